/*
 * Drives a fixed-pace render loop on a MIDP Canvas. start spawns a thread that runs runLoop, which
 * times each frame, pads it to about 25 ms, asks for a repaint and then blocks until paint has
 * finished drawing. The loop and paint share the static lock and frameReady flag, so a new frame
 * waits for paint's signal. Show/hide, touch and the Back command are forwarded to the engine and
 * its activity.
 */
package unnamed;

import com.briveren.engine.GameActivity;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements CommandListener {
    private static final Object lock = new Object();
    /**
     * Set by paint and cleared by runLoop before each repaint; only touched while holding lock.
     */
    private static boolean frameReady = false;
    private static long frameTime;
    /**
     * Only slot 0 of these counters is used: frames and milliseconds since the last per-second
     * reset, and the last published frames per second.
     */
    private static int[] frameCount = new int[2];
    private static int[] elapsedMs = new int[2];
    private static int[] fps = new int[2];
    private boolean running;
    private Command backCommand;

    public GameCanvas() {
        new Bootstrap();
        // Type 2 is Command.BACK in MIDP, with priority 0.
        this.backCommand = new Command("Back", 2, 0);
        this.addCommand(this.backCommand);
        this.setCommandListener(this);
    }

    protected final void hideNotify() {
        super.hideNotify();
        if(GameActivity.instance != null) {
            GameActivity.instance.onPause();
        }

    }

    protected final void showNotify() {
        super.showNotify();
        if(GameActivity.instance != null) {
            GameActivity.instance.onInit();
        }

    }

    public final void start() {
        Thread thread = new Thread(new GameLoopRunnable(this));
        // running is set before the thread starts so the loop's first check sees true.
        this.running = true;
        thread.start();
    }

    public final void stop() {
        // The loop exits after its current frame; its wait loop also checks this flag, so it stops
        // within one 100 ms wait.
        this.running = false;
    }

    static void runLoop(GameCanvas canvas) {
        long lastTime = System.currentTimeMillis();

        while(canvas.running) {
            try {
                // The lock stays held through the sleep, so paint cannot run then; lock.wait below
                // releases it for paint.
                synchronized(lock) {
                    long now = System.currentTimeMillis();
                    frameTime = now - lastTime;
                    lastTime = now;
                    // keep frames at least 25 ms apart
                    if(frameTime + 1L < 25L) {
                        try {
                            // Example: a 10 ms frame sleeps 15 ms; since lastTime is taken before
                            // sleeping, the sleep is counted in the next frameTime.
                            Thread.sleep(Math.min(25L, 25L - frameTime));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    frameCount[0]++;
                    elapsedMs[0] += frameTime;
                    // At 25 ms per frame about 40 frames pass before the count is published to fps
                    // and reset.
                    if(elapsedMs[0] > 1000) {
                        fps[0] = frameCount[0];
                        frameCount[0] = 0;
                        elapsedMs[0] = 0;
                    }

                    frameReady = false;
                    canvas.repaint();

                    // wait until paint() has drawn the frame, or stop() has cleared running
                    while(!frameReady && canvas.running) {
                        try {
                            lock.wait(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Runs under the same lock as runLoop; setting frameReady and calling notifyAll releases the
     * waiting loop thread.
     */
    protected final void paint(Graphics graphics) {
        synchronized(lock) {
            if(GameEngine.getInstance() != null) {
                GameEngine.getInstance().paint(graphics);
            }

            EffectPool.update();
            EffectPool.render(graphics);
            frameReady = true;
            lock.notifyAll();
        }
    }

    protected final void pointerDragged(int x, int y) {
        super.pointerDragged(x, y);
    }

    protected final void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        GameEngine.getInstance().onTouch(new PointerEvent(x, y));
        System.out.println("pointerPressed: x: " + x + " y: " + y);
    }

    protected final void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
    }

    protected final void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        System.out.println("keyPressed: " + keyCode);
    }

    public final int getGameAction(int keyCode) {
        System.out.println("getGameAction: " + keyCode);
        return super.getGameAction(keyCode);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if(command == this.backCommand) {
            GameEngine.getInstance().getActivity().onKeyEvent(2, new Message());
        }

    }
}
