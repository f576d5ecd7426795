/*
 * Logs every player event and marks its clip ready again only on endOfMedia, matched
 * case-insensitively, so SoundBank can replay it.
 */
package unnamed;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

final class SoundEndListener implements PlayerListener
{
    private SoundClip clip;
    
    SoundEndListener(final SoundClip clip) {
        this.clip = clip;
    }
    
    public final void playerUpdate(final Player player, final String s, final Object o) {
        System.out.println("event: " + s);
        if (s.equalsIgnoreCase("endOfMedia")) {
            this.clip.ready = true;
        }
    }
}
