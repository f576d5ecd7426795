/*
 * Holds a game object's id, its sprite and the sprite's position at construction as an anchor,
 * plus an optional Hotspot built on the same sprite; onUpdate is an empty hook for subclasses.
 */
package unnamed;

public class Actor {

  public int id;
  public boolean active;
  public int anchorX;
  public int anchorY;
  public Sprite sprite;
  public Scene scene;
  public long lastTime;
  public Hotspot follower;

  public Actor(int id, Sprite sprite, boolean requireFollower) {
    lastTime = 0;
    this.id = id;
    this.sprite = sprite;
    anchorX = this.sprite.getIntX();
    anchorY = this.sprite.getIntY();
    if (requireFollower) {
      follower = new Hotspot(this.sprite);
    }
  }

  public void onUpdate() {
  }

  public final void moveTo(float x, float y) {
    // Each move sets a speed of 500 on both axes before the target is given.
    sprite.setVelocity(500, 500);
    sprite.moveTo(x, y);
  }
}
