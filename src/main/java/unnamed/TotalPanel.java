/*
 * Full-screen sprite for the totals block of the high-score page: a TOTAL title and three
 * label/value rows for score, playing time and exploded blocks. It follows the same build,
 * per-frame layout and render pattern as the best-result panel. Its value sprites are public so
 * the owning screen can refresh them, and the time row shows the raw stored number until then.
 */
package unnamed;

import com.briveren.fireworks.Game;

import javax.microedition.lcdui.Graphics;

final class TotalPanel
  extends Sprite
{
  private TextSprite title;
  private TextSprite[] labels = new TextSprite[3];
  public TextSprite[] values = new TextSprite[3];
  /**
   * This is the top of the block, below the best-result panel's rows. Update measures from here
   * rather than from the panel's y.
   */
  private int startY3 = 190;
  
  public TotalPanel()
  {
    super(0.0F, 0.0F, GameEngine.screenWidth, GameEngine.screenHeight);
    int i = this.startY3;
    BitmapFont localBitmapFont = Game.getInstance().getFontSmall();
    int j = GameEngine.screenWidth - 30;
    this.title = new TextSprite("TOTAL", Game.getInstance().getFontBig());
    this.title.setPosition((GameEngine.screenWidth - this.title.width) / 2.0F, i);
    i += 10;
    this.labels[0] = new TextSprite("SCORES EARNED", localBitmapFont);
    this.labels[0].setPosition(30.0F, i);
    this.values[0] = new TextSprite(String.valueOf(Game.totalScore), localBitmapFont, j, i, (byte)1);
    i += 10;
    this.labels[1] = new TextSprite("TIME SPENT PLAYING", localBitmapFont);
    this.labels[1].setPosition(30.0F, i);
    this.values[1] = new TextSprite(String.valueOf(Game.totalTime), localBitmapFont, j, i, (byte)1);
    i += 10;
    this.labels[2] = new TextSprite("BLOCKS EXPLODED", localBitmapFont);
    this.labels[2].setPosition(30.0F, i);
    this.values[2] = new TextSprite(String.valueOf(Game.totalBlocks), localBitmapFont, j, i, (byte)1);
  }
  
  public final void update(long delta)
  {
    super.update(delta);
    int i = this.startY3;
    // Rows are 20 pixels apart: the title is at 190 and the rows at 210, 230 and 250, with values
    // 16 pixels in from the panel's right edge.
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
