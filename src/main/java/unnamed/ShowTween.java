/*
 * Tween whose start only sets active; its update is the inherited no-op.
 */
package unnamed;

public final class ShowTween extends Tween {
    public ShowTween(Tickable listener) {
        this.listener = listener;
    }

    public final void start() {
        this.active = true;
    }
}
