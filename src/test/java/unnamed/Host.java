package unnamed;

import java.lang.reflect.Field;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.briveren.fireworks.Game;

import host.EmulatorLauncher;

/**
 * Starts the game in MicroEmulator as the README does, gives tests the player's input (taps through
 * the host's pointer path, Back through its command path) and reads the game's state.
 */
final class Host {
    interface Condition {
        boolean holds();
    }

    static Game start() {
        Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320",
                "com.briveren.fireworks.Game"});
        waitFor(new Condition() {
            public boolean holds() {
                return GameEngine.getInstance() != null && settled(MainMenuScreen.class);
            }
        });
        return Game.getInstance();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Taps, and returns once the host has handed the touch to the game. */
    static void tap(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        handled();
    }

    static void handled() {
        final boolean[] done = new boolean[1];
        display().getDisplay().callSerially(new Runnable() {
            public void run() {
                done[0] = true;
            }
        });
        waitFor(new Condition() {
            public boolean holds() {
                return done[0];
            }
        });
    }

    /** Presses Back as the README's run does for Escape. */
    static void back() {
        EmulatorLauncher.pressBack();
        handled();
    }

    static Scene scene() {
        return GameEngine.getInstance().getScene();
    }

    /** The current scene is of that type and its items have moved in. */
    static boolean settled(Class type) {
        Scene scene = scene();
        if (!type.isInstance(scene) || (scene.enterTransition != null && scene.enterTransition.triggered)) {
            return false;
        }
        for (int i = 0; i < scene.actors.size(); i++) {
            Actor actor = (Actor) scene.actors.get(i);
            if (!actor.sprite.isArrived() || actor.sprite.getIntX() != actor.anchorX || actor.sprite.getIntY() != actor.anchorY) {
                return false;
            }
        }
        return true;
    }

    static void waitSettled(final Class type) {
        waitFor(new Condition() {
            public boolean holds() {
                return settled(type);
            }
        });
    }

    /** Taps the middle of the current scene's item with that id, once the scene has moved in. */
    static void tapItem(int id) {
        waitSettled(scene().getClass());
        Actor actor = item(id);
        tap(actor.anchorX + 10, actor.anchorY + 10);
    }

    /** The current scene's touchable item with that id. */
    static Actor item(int id) {
        for (int i = 0; i < scene().actors.size(); i++) {
            Actor actor = (Actor) scene().actors.get(i);
            if (actor.id == id && actor.follower != null) {
                return actor;
            }
        }
        throw new AssertionError("no item " + id);
    }

    static BloxBoard board() {
        return (BloxBoard) get(Game.getInstance(), "gameplay");
    }

    static int state(Object target) {
        return ((Integer) get(target, "state")).intValue();
    }

    static String text(TextSprite sprite) {
        return (String) get(sprite, "text");
    }

    /**
     * Taps PLAY and waits until the board spawns blocks, so it has run a frame of play and has
     * started each column's 3 s grace.
     */
    static BloxBoard play() {
        tapItem(1);
        waitFor(new Condition() {
            public boolean holds() {
                if (scene() != null || state(board()) != 1) {
                    return false;
                }
                for (int cell = 0; cell < 56; cell++) {
                    if (board().blocks[cell] != null) {
                        return true;
                    }
                }
                return false;
            }
        });
        return board();
    }

    /**
     * Pauses, lays the board out with settled blocks (a colour or -1 for an empty cell, from cell
     * 0), resumes and waits until play goes on.
     */
    static BloxBoard playLayout(int[] colours) {
        back();
        waitSettled(PauseScreen.class);
        layout(board(), colours);
        back();
        waitFor(new Condition() {
            public boolean holds() {
                return scene() == null;
            }
        });
        return board();
    }

    static void layout(BloxBoard board, int[] colours) {
        board.releaseAll();
        for (int i = 0; i < colours.length; i++) {
            if (colours[i] >= 0) {
                place(board, i, colours[i]);
            }
        }
    }

    static FallingBlock place(BloxBoard board, int cell, int colour) {
        FallingBlock block = FallingBlock.obtain(board);
        block.setColor(colour);
        block.setPosition(board.cellX(cell), board.cellY(cell));
        block.cell = cell;
        block.state = 2;
        block.show();
        board.blocks[cell] = block;
        return block;
    }

    static void tapCell(BloxBoard board, int cell) {
        tap(board.cellX(cell) + 17, board.cellY(cell) + 17);
    }

    static int[] cells(int fill) {
        int[] colours = new int[56];
        java.util.Arrays.fill(colours, fill);
        return colours;
    }

    static Object get(Object target, String name) {
        try {
            Class type = target.getClass();
            while (true) {
                try {
                    Field field = type.getDeclaredField(name);
                    field.setAccessible(true);
                    return field.get(target);
                } catch (NoSuchFieldException e) {
                    type = type.getSuperclass();
                    if (type == null) {
                        throw e;
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            sleep(20);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
