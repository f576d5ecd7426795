package unnamed;

import javax.microedition.media.MediaException;

public final class SoundBank
{
    private SoundClip[] clips;
    
    public SoundBank() {
        // Only 0 and 1 are valid arguments to play(); other values throw
        // ArrayIndexOutOfBoundsException.
        this.clips = new SoundClip[2];
        this.clips[0] = new SoundClip("pop2.wav");
        this.clips[1] = new SoundClip("miss.wav");
    }
    
    // Starts the clip only if it is not already playing.
    public final void play(final int n) {
        final SoundClip soundClip = this.clips[n];
        if (soundClip.ready) {
            // Cleared before start(); SoundEndListener sets it again at endOfMedia, or a failed
            // start sets it again at once.
            soundClip.ready = false;
            try {
                soundClip.player.start();
            }
            catch (MediaException ex) {
                soundClip.ready = true;
                ex.printStackTrace();
            }
        }
    }
    
    static {
        new ObjectPool();
        new ObjectPool();
    }
}
