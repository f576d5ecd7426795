/*
 * Checks the board's tap, scoring, level, landing and game-end rules on BloxBoard instances made
 * here. Blocks are put in place through Host.place, and time is advanced by calling update with
 * milliseconds. Scores come from the shared BloxBoard.getScoreData, so each check compares with
 * the score read before its taps. Cells count row by row, seven to a row, so 49 is the bottom-left
 * cell.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The board's rules on boards laid out here, while the started game waits on its main menu (which
 * leaves these boards' blocks to the test).
 */
public class BoardRulesTest {
    @BeforeClass
    public static void start() {
        Host.start();
    }

    private static void tap(BloxBoard board, int cell) {
        board.onTap(board.cellX(cell) + 1, board.cellY(cell) + 1);
    }

    private static int score() {
        return BloxBoard.getScoreData().score;
    }

    /**
     * The diagonal 49, 43, 37 of colour 0 scores 30, which is 10 a block; the colour-1 pair scores
     * nothing and leaves the tapped block at colour 12.
     */
    @Test
    public void aGroupFollowsDiagonalsAndNeedsThreeBlocks() {
        BloxBoard board = new BloxBoard();
        Host.place(board, 49, 0);
        Host.place(board, 43, 0);
        Host.place(board, 37, 0);
        Host.place(board, 51, 1);
        Host.place(board, 52, 1);
        int score = score();
        tap(board, 55);
        board.onTap(120, 20);
        assertEquals(score, score());
        tap(board, 49);
        assertEquals(score + 30, score());
        assertNull(board.blocks[49]);
        assertNull(board.blocks[43]);
        assertNull(board.blocks[37]);
        tap(board, 51);
        assertEquals(score + 30, score());
        assertEquals(12, board.blocks[51].color);
        assertEquals(1, board.blocks[52].color);
    }

    /**
     * Colour 10 clears its row (49 and 50) and colour 11 clears its column (48 and 41), at 10
     * points a block, skipping the blocks set to state 5. The colour-5 block takes the colour-0
     * blocks at 0 and 15 but not the colour-1 block at 21.
     */
    @Test
    public void specialBlocksClearTheirLineOfSettledBlocksOrTheirColour() {
        BloxBoard board = new BloxBoard();
        Host.place(board, 49, 10);
        Host.place(board, 50, 0);
        Host.place(board, 51, 1).state = 5;
        Host.place(board, 48, 11);
        Host.place(board, 41, 2);
        Host.place(board, 34, 3).state = 5;
        Host.place(board, 45, 5);
        Host.place(board, 0, 0);
        Host.place(board, 15, 0);
        Host.place(board, 21, 1);
        Host.place(board, 47, 12);
        int score = score();
        tap(board, 49);
        assertEquals(score + 20, score());
        assertNull(board.blocks[50]);
        assertNotNull(board.blocks[51]);
        tap(board, 48);
        assertEquals(score + 40, score());
        assertNull(board.blocks[41]);
        assertNotNull(board.blocks[34]);
        tap(board, 45);
        assertNull(board.blocks[45]);
        assertNull(board.blocks[0]);
        assertNull(board.blocks[15]);
        assertNotNull(board.blocks[21]);
        score = score();
        tap(board, 47);
        assertEquals(score, score());
        assertNotNull(board.blocks[47]);
    }

    private static int clear(BloxBoard board, int blocks) {
        for (int cell = 0; cell < blocks; cell++) {
            Host.place(board, cell, 0);
        }
        tap(board, 0);
        return BloxBoard.getScoreData().level;
    }

    /**
     * Worked trace: 53 blocks lift level 1 to 2. The next 52 fall short, because the 3 extra were
     * dropped, yet 3 more are then enough, so needs of 50 and then 55 fit. The 40 after that stay
     * below level 3's need.
     */
    @Test
    public void theLevelNeedsFiveMoreBlocksEachTimeDropsTheSurplusAndRestartsWithANewGame() {
        BloxBoard board = new BloxBoard();
        BloxBoard.getScoreData().level = 1;
        assertEquals(2, clear(board, 53));
        assertEquals(2, clear(board, 52));
        assertEquals(3, clear(board, 3));
        assertEquals(3, clear(board, 40));
        // After startReady and 2001 ms, 45 blocks leave the level at 1, which shows the new game
        // reset it.
        board.startReady();
        board.update(2001);
        assertEquals(1, clear(board, 45));
    }

    @Test
    public void aBlockLandsOnTheStackTopOfItsColumn() {
        BloxBoard board = new BloxBoard();
        assertEquals(52, board.findStackTop(3));
        Host.place(board, 52, 0);
        assertEquals(45, board.findStackTop(3));
        Host.place(board, 10, 0);
        assertEquals(3, board.findStackTop(3));
        // The block claims its landing cell 45 on its first update; the loop, capped at 1000
        // rounds, runs 20 ms steps until the block settles.
        board.blocks[10].release();
        FallingBlock block = Host.place(board, 3, 1);
        block.setDropSpeed(400);
        block.update();
        assertSame(block, board.blocks[45]);
        assertNull(board.blocks[3]);
        for (int i = 0; i < 1000 && block.state != 2; i++) {
            block.update(20L);
            block.update();
        }
        assertEquals(board.cellY(45), block.getIntY());
    }

    @Test
    public void theGameEndsOnlyAfterAColumnStaysFullAndSettledForThreeSeconds() {
        BloxBoard board = new BloxBoard();
        for (int cell = 7; cell < 56; cell += 7) {
            Host.place(board, cell, cell / 7 % 2);
        }
        // update(10) has put a block in cell 0, which a settled one replaces to fill column 0; its
        // alternating colours never form a group.
        board.update(10);
        board.blocks[0].release();
        Host.place(board, 0, 0);
        // Time before cell 21 turns unsettled, and while it is, does not count. After it settles
        // again, 2000 + 990 = 2990 ms leaves state 2, and 20 ms more (3010) turns the column to 8.
        board.update(1000);
        board.blocks[21].state = 1;
        board.update(1000);
        board.blocks[21].state = 2;
        board.update(2000);
        board.update(990);
        assertEquals(2, board.blocks[0].state);
        board.update(20);
        for (int cell = 0; cell < 56; cell += 7) {
            assertEquals(8, board.blocks[cell].state);
        }
    }
}
