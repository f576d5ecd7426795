/*
 * Updatable wrapper that registers a score panel with the engine at argument 8. It forwards
 * visibility, update and the finished check to that panel, and update's float goes to the panel's
 * setAlpha, which switches its fonts.
 */
package unnamed;

public final class ScoreHud
  implements Updatable
{
  ScoreHudPanel panel = new ScoreHudPanel();
  
  public ScoreHud()
  {
    GameEngine.getInstance().addSprite(this.panel, 8);
  }
  
  public final void setVisible(boolean visible)
  {
    this.panel.setVisible(visible);
  }
  
  public final void update(float alpha)
  {
    this.panel.setAlpha(alpha);
  }
  
  public final boolean isFinished()
  {
    return this.panel.isFinished();
  }
}
