/*
 * Frame sprite holding the in-game score and level text: the SCORE: label and its number share one
 * line at the top-left, and the level sits below in the small font. setScore and setLevel only
 * change text, and render draws the texts after the frame only while visible. setScale and recycle
 * forward to all three text sprites.
 */
package unnamed;

import com.briveren.fireworks.Game;

import javax.microedition.lcdui.Graphics;

final class ScoreHudPanel
  extends FrameSprite
{
  private TextSprite scoreLabel;
  private TextSprite scoreValue;
  private TextSprite levelLabel;
  
  public ScoreHudPanel()
  {
    super(0.0F, 0.0F);
    BitmapFont localBitmapFont = Game.getInstance().getFontBig();
    this.scoreLabel = new TextSprite("SCORE:", localBitmapFont);
    this.scoreLabel.setPosition(4.0F, 2.0F + this.scoreLabel.height);
    this.scoreValue = new TextSprite("0", localBitmapFont);
    // The number starts 10 pixels right of the label's end, so a label 60 pixels wide at x 4 puts
    // it at 74.
    this.scoreValue.setPosition(this.scoreLabel.x + this.scoreLabel.width + 10.0F, 2.0F + this.scoreLabel.height);
    this.levelLabel = new TextSprite("LEVEL: 1", Game.getInstance().getFontSmall());
    this.levelLabel.setPosition(4.0F, 36.0F);
  }
  
  public final void setLevel(int level)
  {
    this.levelLabel.setText("LEVEL: " + level);
  }
  
  public final void setScore(int score)
  {
    this.scoreValue.setText(String.valueOf(score));
  }
  
  public final void render(Graphics g)
  {
    super.render(g);
    if (this.visible)
    {
      this.scoreLabel.render(g);
      this.scoreValue.render(g);
      this.levelLabel.render(g);
    }
  }
  
  public final void recycle()
  {
    this.scoreLabel.recycle();
    this.scoreValue.recycle();
    this.levelLabel.recycle();
  }
  
  public final void setScale(float scale)
  {
    this.scoreLabel.setScale(scale);
    this.scoreValue.setScale(scale);
    this.levelLabel.setScale(scale);
  }
  
  public final void setAlpha(float alpha)
  {
    // An alpha at or above 1 restores the normal fonts. Anything lower, such as 0.3 from the pause
    // scene, switches to the getFontBig50 and getFontSmall50 variants; only the font changes.
    if (alpha >= 1.0F)
    {
      this.scoreLabel.font = Game.getInstance().getFontBig();
      this.scoreValue.font = Game.getInstance().getFontBig();
      this.levelLabel.font = Game.getInstance().getFontSmall();
      return;
    }
    this.scoreLabel.font = Game.getInstance().getFontBig50();
    this.scoreValue.font = Game.getInstance().getFontBig50();
    this.levelLabel.font = Game.getInstance().getFontSmall50();
  }
}
