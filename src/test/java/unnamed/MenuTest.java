/*
 * Drives the main menu in one emulator start that all the tests share: the sound toggle, the
 * hi-scores and help screens, and Back to the exit question. Each test must end back on the main
 * menu, which the @After check waits for, because the next test taps items there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.briveren.fireworks.Game;

/** Jobs J8 (the sound toggle), J9 and J10, and the Back key on the menu's screens. */
public class MenuTest {
    private static Game game;

    @BeforeClass
    public static void start() {
        game = Host.start();
    }

    @After
    public void backOnTheMenu() {
        Host.waitSettled(MainMenuScreen.class);
    }

    @Test
    public void soundFlipsItsLabelAndTheSettingAndPlaysOnlyWhenOn() {
        // A one-element array lets the anonymous listener count; any player event, such as a
        // start, counts as played.
        final int[] played = new int[1];
        Player player = ((SoundClip[]) Host.get(Host.get(game, "sound"), "clips"))[0].player;
        player.addPlayerListener(new PlayerListener() {
            public void playerUpdate(Player p, String event, Object data) {
                played[0]++;
            }
        });
        final TextSprite label = (TextSprite) Host.get(Host.item(6).sprite, "label");
        Host.tapItem(6);
        Host.waitFor(new Host.Condition() {
            public boolean holds() {
                return " SOUND: OFF".equals(Host.text(label));
            }
        });
        assertFalse(Game.soundEnabled);
        // Half a second gives an off sound time to show up if it were played.
        Host.sleep(500);
        assertEquals(0, played[0]);
        Host.tapItem(6);
        Host.waitFor(new Host.Condition() {
            public boolean holds() {
                return played[0] > 0;
            }
        });
        assertEquals(" SOUND: ON", Host.text(label));
        assertTrue(Game.soundEnabled);
    }

    @Test
    public void hiScoresShowsTheBestResultAndTotalsAndBackReturns() {
        Game.bestScore = 1200;
        Game.bestLevel = 3;
        // 3725000 ms is 1 h 2 min 5 s, shown as 1:2:5; 90061000 ms is 25 h 1 min 1 s, shown as
        // 25:1:1, so hours do not wrap at 24.
        Game.bestTime = 3725000L;
        Game.bestBlocks = 120;
        Game.totalScore = 5000;
        Game.totalTime = 90061000L;
        Game.totalBlocks = 500;
        Host.tapItem(3);
        Host.waitSettled(HiScoresScreen.class);
        BestResultPanel best = (BestResultPanel) ((Actor) Host.scene().actors.get(1)).sprite;
        TotalPanel totals = (TotalPanel) ((Actor) Host.scene().actors.get(2)).sprite;
        String[] shown = {Host.text(best.values[0]), Host.text(best.values[1]), Host.text(best.values[2]),
                Host.text(best.values[3]), Host.text(totals.values[0]), Host.text(totals.values[1]), Host.text(totals.values[2])};
        assertEquals("[1200, 3, 1:2:5, 120, 5000, 25:1:1, 500]", java.util.Arrays.asList(shown).toString());
        Host.back();
    }

    @Test
    public void helpShowsItsTextInsideTheScreenAndBackReturns() {
        Host.tapItem(2);
        Host.waitSettled(HelpScreen.class);
        assertEquals(8, Host.scene().actors.size());
        // Each of the help screen's eight lines must fit within the 240-pixel width and start no
        // lower than 320.
        for (int i = 0; i < Host.scene().actors.size(); i++) {
            Sprite line = ((Actor) Host.scene().actors.get(i)).sprite;
            assertTrue(line.getX() >= 0 && line.getX() + line.getWidth() <= 240 && line.getY() <= 320);
        }
        Host.back();
    }

    @Test
    public void backOnTheMainMenuAsksToExitAndNoReturns() {
        Host.back();
        Host.waitSettled(ExitConfirmScreen.class);
        // Item 1 answers NO, which leaves the main menu in place for the @After check.
        Host.tapItem(1);
    }
}
