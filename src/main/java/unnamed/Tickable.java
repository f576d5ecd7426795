/*
 * Base for objects with a tick hook that does nothing by default.
 */
package unnamed;

public class Tickable {
  public Tickable() {
  }

  public void tick() {
  }
}
