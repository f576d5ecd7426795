package unnamed;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.briveren.fireworks.Game;

/** Job J11, with J8's saving: YES on the exit screen stores the sound setting and ends the MIDlet. */
public class ExitTest {
    @Test
    public void yesStoresTheSoundSettingForTheNextStartAndEndsTheMidlet() {
        final Game game = Host.start();
        Game.soundEnabled = false;
        Host.tapItem(5);
        Host.waitSettled(ExitConfirmScreen.class);
        Host.tapItem(0);
        Host.waitFor(new Host.Condition() {
            public boolean holds() {
                return MIDletBridge.getCurrentMIDlet() != game;
            }
        });
        Game.soundEnabled = true;
        game.onStart();
        assertFalse(Game.soundEnabled);
    }
}
