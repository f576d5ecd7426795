/*
 * Plays in the emulator until a full column ends the game, then checks the saved best and total,
 * the game-over panel, record 2 of the record store, and RESTART.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import com.briveren.fireworks.Game;

/** Job J6: a column full for 3 s ends the game, which is saved and shown, and RESTART plays again. */
public class GameOverTest {
    @Test
    public void aFullColumnEndsTheGameWhichIsSavedShownAndRestarted() throws Exception {
        Host.start();
        Host.play();
        int[] colours = Host.cells(-1);
        // Column 0 alternates colours so it can never clear, and the three colour-4 blocks tapped
        // at 55 score 30.
        for (int cell = 0; cell < 56; cell += 7) {
            colours[cell] = cell / 7 % 2;
        }
        colours[53] = colours[54] = colours[55] = 4;
        final BloxBoard board = Host.playLayout(colours);
        Host.tapCell(board, 55);
        Host.waitSettled(GameOverMenu.class);
        assertEquals(30, Game.bestScore);
        assertEquals(30, Game.totalScore);
        TextSprite[] values = (TextSprite[]) Host.get(((GameOverMenu) Host.scene()).gameOverPanel, "values");
        assertEquals("30", Host.text(values[0]));
        DataInputStream stored = new DataInputStream(new ByteArrayInputStream(
                RecordStore.openRecordStore(RecordStore.listRecordStores()[0], false).getRecord(2)));
        assertEquals(30, stored.readInt());
        // Item 3 is RESTART; the board back at state 1 with a score of 0 shows a new game.
        Host.tapItem(3);
        Host.waitFor(new Host.Condition() {
            public boolean holds() {
                return Host.scene() == null && Host.state(board) == 1;
            }
        });
        assertEquals(0, BloxBoard.getScoreData().score);
    }
}
