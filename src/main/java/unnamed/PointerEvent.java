package unnamed;

/**
 * A touch at screen position x, y, handed from GameCanvas to GameEngine.onTouch.
 */
public final class PointerEvent {
    public final int x;
    public final int y;

    public PointerEvent(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
