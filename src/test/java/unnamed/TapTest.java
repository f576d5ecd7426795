/*
 * Tests matching, row clearing and level-up by starting the game once through Host, then loading a
 * cell layout, tapping one cell and checking the board and score. Score and level are read
 * statically from BloxBoard and carry over between tests, so each test compares against the value
 * it read just before its tap.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.briveren.fireworks.Game;

/** Jobs J3 to J5: matches, special blocks and level up, tapped through the host. */
public class TapTest {
    private static Game game;

    @BeforeClass
    public static void startAndPlay() {
        game = Host.start();
        Host.play();
    }

    @Test
    public void tappingAGroupOfThreeRemovesItAndScores() {
        int[] colours = Host.cells(-1);
        // Gives cells 49 to 51 the same value; tapping the middle one expects all three removed
        // and the score up by 30.
        colours[49] = colours[50] = colours[51] = 2;
        BloxBoard board = Host.playLayout(colours);
        int score = BloxBoard.getScoreData().score;
        Host.tapCell(board, 50);
        assertEquals(score + 30, BloxBoard.getScoreData().score);
        assertNull(board.blocks[49]);
        assertNull(board.blocks[50]);
        assertNull(board.blocks[51]);
    }

    @Test
    public void tappingARowClearerClearsItsRow() {
        int[] colours = Host.cells(-1);
        int[] row = {10, 0, 1, 2, 3, 4, 0};
        // Copies the seven values into cells 49 to 55; tapping cell 49 expects all seven cleared
        // and 70 points.
        System.arraycopy(row, 0, colours, 49, 7);
        BloxBoard board = Host.playLayout(colours);
        int score = BloxBoard.getScoreData().score;
        Host.tapCell(board, 49);
        assertEquals(score + 70, BloxBoard.getScoreData().score);
        for (int i = 49; i < 56; i++) {
            assertNull(board.blocks[i]);
        }
    }

    @Test
    public void clearingFiftyBlocksRaisesTheLevel() {
        BloxBoard board = Host.playLayout(Host.cells(3));
        int level = BloxBoard.getScoreData().level;
        Host.tapCell(board, 0);
        assertEquals(level + 1, BloxBoard.getScoreData().level);
        assertEquals("LEVEL: " + (level + 1), Host.text((TextSprite) Host.get(game.getScoreHud().panel, "levelLabel")));
        // After the level rises, Host.scene() is expected to be null.
        assertTrue(Host.scene() == null);
    }
}
