/*
 * Scene transition whose trigger only sets triggered and ignores the scene; update is an empty
 * hook.
 */
package unnamed;

public class Transition {
  public boolean triggered = false;

  public Transition() {
  }

  public void trigger(Scene s) {
    triggered = true;
  }

  public void update(long delta) {
  }
}
