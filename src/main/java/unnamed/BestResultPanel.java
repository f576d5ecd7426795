/*
 * Full-screen sprite that draws the best-result block of the high-score page: a centered title
 * over four label/value rows. The constructor builds the sprites, update repositions them every
 * frame against the panel's x, and render draws the title and then each label with its value. The
 * value sprites are public so the owning screen can overwrite their text, and the time row shows
 * the raw stored number until it does.
 */
package unnamed;

import com.briveren.fireworks.Game;

import javax.microedition.lcdui.Graphics;

final class BestResultPanel
  extends Sprite
{
  private TextSprite title;
  private TextSprite[] labels = new TextSprite[4];
  public TextSprite[] values = new TextSprite[4];
  /**
   * This is the fixed top of the block. Update measures rows from this value and not from the
   * panel's y, so only horizontal movement shifts the rows.
   */
  private int startY2 = 70;
  
  public BestResultPanel()
  {
    super(0.0F, 0.0F, GameEngine.screenWidth, GameEngine.screenHeight);
    int i = this.startY2;
    BitmapFont localBitmapFont = Game.getInstance().getFontSmall();
    int j = GameEngine.screenWidth - 30;
    this.title = new TextSprite("YOUR BEST RESULT", Game.getInstance().getFontBig());
    this.title.setPosition((GameEngine.screenWidth - this.title.width) / 2.0F, i);
    i += 10;
    this.labels[0] = new TextSprite("SCORE", localBitmapFont);
    this.labels[0].setPosition(30.0F, i);
    this.values[0] = new TextSprite(String.valueOf(Game.bestScore), localBitmapFont, j, i, (byte)1);
    i += 10;
    this.labels[1] = new TextSprite("LEVEL", localBitmapFont);
    this.labels[1].setPosition(30.0F, i);
    this.values[1] = new TextSprite(String.valueOf(Game.bestLevel), localBitmapFont, j, i, (byte)1);
    i += 10;
    this.labels[2] = new TextSprite("TIME", localBitmapFont);
    this.labels[2].setPosition(30.0F, i);
    this.values[2] = new TextSprite(String.valueOf(Game.bestTime), localBitmapFont, j, i, (byte)1);
    i += 10;
    this.labels[3] = new TextSprite("BLOCKS EXPLODED", localBitmapFont);
    this.labels[3].setPosition(30.0F, i);
    this.values[3] = new TextSprite(String.valueOf(Game.bestBlocks), localBitmapFont, j, i, (byte)1);
  }
  
  public final void update(long delta)
  {
    super.update(delta);
    int i = this.startY2;
    // Values hang 16 pixels in from the panel's right edge and labels 16 pixels in from its left.
    // With startY2 at 70, the title sits at 70 and the rows at 90, 110, 130 and 150, replacing the
    // constructor's 10-pixel spacing from the first update on.
    int j = (int)(this.x + getLayoutWidth() - 16.0F);
    this.title.setPosition(this.x + (int)(getLayoutWidth() - this.title.width) / 2, i);
    i += 20;
    this.labels[0].setPosition(this.x + 16.0F, i);
    this.values[0].setPosition(j, i);
    i += 20;
    this.labels[1].setPosition(this.x + 16.0F, i);
    this.values[1].setPosition(j, i);
    i += 20;
    this.labels[2].setPosition(this.x + 16.0F, i);
    this.values[2].setPosition(j, i);
    i += 20;
    this.labels[3].setPosition(this.x + 16.0F, i);
    this.values[3].setPosition(j, i);
  }
  
  public final void render(Graphics g)
  {
    this.title.render(g);
    for (int i = 0; i < this.labels.length; i++)
    {
      this.labels[i].render(g);
      this.values[i].render(g);
    }
  }
  
  public final void recycle()
  {
    this.title.recycle();
  }
}
