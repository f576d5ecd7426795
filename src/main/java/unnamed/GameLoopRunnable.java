/*
 * Runnable handed to the render thread; it only runs GameCanvas.runLoop for its canvas.
 */
package unnamed;

final class GameLoopRunnable implements Runnable {
    private GameCanvas canvas;

    GameLoopRunnable(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        GameCanvas.runLoop(this.canvas);
    }
}
