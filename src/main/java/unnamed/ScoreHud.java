package unnamed;

public final class ScoreHud
  implements Updatable
{
  ScoreHudPanel panel = new ScoreHudPanel();
  
  public ScoreHud()
  {
    GameEngine.getInstance().addSprite(this.panel, 8);
  }
  
  public final void setVisible(boolean paramBoolean)
  {
    this.panel.setVisible(paramBoolean);
  }
  
  /**
   * The value is used as alpha. Anything below 1.0 selects the 50 font variants.
   */
  public final void update(float paramFloat)
  {
    this.panel.setAlpha(paramFloat);
  }
  
  public final boolean isFinished()
  {
    return this.panel.isFinished();
  }
}
