/*
 * Full-screen sprite showing the game-over results: a title and four label/value rows in the big
 * font. The constructor creates the sprites with fixed starting texts, and setResults replaces the
 * value texts. Update lays everything out every frame relative to the panel's position, and render
 * draws the title, then each label and its value.
 */
package unnamed;

import com.briveren.fireworks.Game;

import javax.microedition.lcdui.Graphics;

public final class GameOverPanel
  extends Sprite
{
  private TextSprite title;
  private TextSprite[] labels = new TextSprite[4];
  private TextSprite[] values = new TextSprite[4];
  
  public final void setResults(int score, int level, int blocks)
  {
    // The three ints fill the score, level and blocks rows. The time row reads the game's time.
    this.values[0].setText(String.valueOf(score));
    this.values[1].setText(String.valueOf(level));
    long totalSeconds = BloxBoard.getScoreData().time / 1000L;
    long totalMinutes = totalSeconds / 60L;
    long seconds = totalSeconds % 60L;
    long hours = totalMinutes / 60L;
    // hours:minutes:seconds
    this.values[2].setText(hours + ":" + totalMinutes % 60L + ":" + seconds);
    this.values[3].setText(String.valueOf(blocks));
  }
  
  public GameOverPanel()
  {
    super(0.0F, 0.0F, GameEngine.screenWidth, GameEngine.screenHeight);
    BitmapFont localBitmapFont = Game.getInstance().getFontBig();
    int i = GameEngine.screenWidth - 30;
    this.title = new TextSprite("GAME OVER", Game.getInstance().getFontBig());
    this.title.setPosition((GameEngine.screenWidth - this.title.width) / 2.0F, 20.0F);
    this.labels[0] = new TextSprite("SCORE", localBitmapFont);
    this.labels[0].setPosition(30.0F, 40.0F);
    // Value sprites take the right-side x of screenWidth - 30 and a byte flag of 1. Every position
    // set here is overwritten by the first update.
    this.values[0] = new TextSprite("78000", localBitmapFont, i, 40, (byte)1);
    this.labels[1] = new TextSprite("LEVEL", localBitmapFont);
    this.labels[1].setPosition(30.0F, 50.0F);
    this.values[1] = new TextSprite("15", localBitmapFont, i, 50, (byte)1);
    this.labels[2] = new TextSprite("TIME", localBitmapFont);
    this.labels[2].setPosition(30.0F, 60.0F);
    this.values[2] = new TextSprite("7 MIN. 34 SEC", localBitmapFont, i, 60, (byte)1);
    this.labels[3] = new TextSprite("BLOX EXPLODED", localBitmapFont);
    this.labels[3].setPosition(30.0F, 70.0F);
    this.values[3] = new TextSprite("44000", localBitmapFont, i, 70, (byte)1);
  }
  
  public final void update(long delta)
  {
    super.update(delta);
    // Layout follows both x and y. With y at 0, the title lands at 50 and the rows at 80, 100, 120
    // and 140, with values 16 pixels in from the right edge.
    int i = (int)(50.0F + this.y);
    int j = (int)(this.x + getLayoutWidth() - 16.0F);
    this.title.setPosition(this.x + (int)(getLayoutWidth() - this.title.width) / 2, i);
    i += 30;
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
