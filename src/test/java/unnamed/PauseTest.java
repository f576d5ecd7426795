/*
 * Tests pausing through Back, the pause screen's items and hiding the MIDlet, in one emulator
 * start that all the tests share. Before each test, the setup waits for a settled scene and brings
 * the game back into play from wherever the last test left it. Back leaves a pause and PLAY leaves
 * the main menu. Play counts as reached when no scene shows, the game is at state 2 and the board
 * at 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.briveren.fireworks.Game;

/** Job J7: Back or hiding the MIDlet pauses play; RESUME, Back, RESTART and MAIN MENU leave the pause. */
public class PauseTest {
    private static Game game;

    @BeforeClass
    public static void start() {
        game = Host.start();
    }

    @Before
    public void playing() {
        Host.waitFor(new Host.Condition() {
            public boolean holds() {
                return Host.scene() == null || Host.settled(Host.scene().getClass());
            }
        });
        if (Host.scene() instanceof PauseScreen) {
            Host.back();
        } else if (Host.scene() instanceof MainMenuScreen) {
            Host.play();
        }
        Host.waitFor(new Host.Condition() {
            public boolean holds() {
                return Host.scene() == null && Host.state(game) == 2 && Host.state(Host.board()) == 1;
            }
        });
    }

    /**
     * Reads the font of the HUD's score value, which the tests compare with the game's two big
     * fonts.
     */
    private static BitmapFont hudFont() {
        return ((TextSprite) Host.get(game.getScoreHud().panel, "scoreValue")).font;
    }

    private static void pause() {
        Host.back();
        Host.waitSettled(PauseScreen.class);
        assertEquals(4, Host.state(game));
    }

    @Test
    public void backPausesOverTheDimmedBoardAndResumeGoesOn() {
        pause();
        // While paused, the HUD score uses getFontBig50; back in play it uses getFontBig again.
        assertSame(game.getFontBig50(), hudFont());
        Host.tapItem(1);
        Host.waitFor(new Host.Condition() {
            public boolean holds() {
                return Host.scene() == null;
            }
        });
        assertEquals(2, Host.state(game));
        assertSame(game.getFontBig(), hudFont());
    }

    @Test
    public void backOnThePauseScreenResumes() {
        pause();
        // No wait is needed, because Host.back returns only after the game has handled the key.
        Host.back();
        assertEquals(2, Host.state(game));
        assertSame(game.getFontBig(), hudFont());
    }

    @Test
    public void restartStartsANewGameThroughReady() {
        // A nonzero score makes the reset to 0 visible.
        BloxBoard.getScoreData().score = 500;
        pause();
        Host.tapItem(2);
        // The board passes through state 4 before reaching play's state 1.
        Host.waitFor(new Host.Condition() {
            public boolean holds() {
                return Host.scene() == null && Host.state(Host.board()) == 4;
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean holds() {
                return Host.state(Host.board()) == 1;
            }
        });
        assertEquals(0, BloxBoard.getScoreData().score);
    }

    @Test
    public void mainMenuClearsTheBoardAndTheHud() {
        pause();
        Host.tapItem(3);
        Host.waitSettled(MainMenuScreen.class);
        for (int i = 0; i < 56; i++) {
            assertEquals(null, Host.board().blocks[i]);
        }
        assertTrue(!game.getScoreHud().isFinished());
    }

    @Test
    public void hidingTheMidletPausesAndTheClockGoesOnWhereItStopped() {
        Displayable canvas = Host.display().getCurrent();
        // Showing a Form over the canvas hides the MIDlet, which must pause by itself at state 4.
        Host.display().setCurrent(new Form("call"));
        Host.waitFor(new Host.Condition() {
            public boolean holds() {
                return Host.state(game) == 4;
            }
        });
        long hidden = GameEngine.getCurrentTime();
        Host.sleep(1500);
        Host.display().setCurrent(canvas);
        Host.waitSettled(PauseScreen.class);
        // The engine clock must not count the 1500 ms spent hidden.
        assertTrue(GameEngine.getCurrentTime() - hidden < 1500);
    }
}
