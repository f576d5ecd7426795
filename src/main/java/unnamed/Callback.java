/*
 * Empty listener; onHit and onPointer do nothing until a subclass overrides them.
 */
package unnamed;

public class Callback {
  public Callback() {
  }

  public void onHit(Hotspot hotspot, int id) {
  }

  public void onPointer(int x, int y, int button) {
  }
}
