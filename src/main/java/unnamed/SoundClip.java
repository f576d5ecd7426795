/*
 * Wraps one prefetched WAV player loaded from the classpath root, with a ready flag that SoundBank
 * clears on play and SoundEndListener sets at end of media.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

final class SoundClip
{
    Player player;
    boolean ready;
    
    public SoundClip(final String s) {
        this.ready = true;
        try {
            this.player = Manager.createPlayer(this.getClass().getResourceAsStream("/" + s), "audio/x-wav");
            this.player.realize();
            this.player.prefetch();
            this.player.addPlayerListener(new SoundEndListener(this));
        }
        catch (IOException ex) {}
        catch (MediaException ex2) {}
    }
}
