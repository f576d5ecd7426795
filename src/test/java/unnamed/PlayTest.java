/*
 * Starts the game and taps PLAY once for the whole class, then checks the HUD's first values and
 * that a falling block comes to rest on the bottom row.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.briveren.fireworks.Game;

/** Job J2: PLAY starts a game whose blocks fall and stack. */
public class PlayTest {
    private static Game game;

    @BeforeClass
    public static void startAndPlay() {
        game = Host.start();
        Host.play();
    }

    @Test
    public void playShowsTheHudAndBlocksFallAndStack() {
        assertEquals("0", Host.text((TextSprite) Host.get(game.getScoreHud().panel, "scoreValue")));
        assertEquals("LEVEL: 1", Host.text((TextSprite) Host.get(game.getScoreHud().panel, "levelLabel")));
        final BloxBoard board = Host.board();
        // Cell 49 is the bottom-left cell; state 2 is the settled state that Host.place also sets.
        Host.waitFor(new Host.Condition() {
            public boolean holds() {
                return board.blocks[49] != null && board.blocks[49].state == 2;
            }
        });
        assertEquals(board.cellY(49), board.blocks[49].getIntY());
    }
}
