package unnamed;

public class Toggle {
  public boolean triggered = false;

  public Toggle() {
  }

  /**
   * Sets the flag only; the scene is ignored and nothing here clears it.
   */
  public void trigger(Scene s) {
    triggered = true;
  }

  public void update(long delta) {
  }
}
