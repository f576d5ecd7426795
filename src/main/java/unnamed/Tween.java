/*
 * Base tween: start and update do nothing here; active and listener are shared with subclasses.
 */
package unnamed;

public class Tween {
    public boolean active;
    protected Tickable listener;

    public void start() {
    }

    public final void setListener(Tickable listener) {
        this.listener = listener;
    }

    public void update(Sprite sprite, long elapsed) {
    }
}
