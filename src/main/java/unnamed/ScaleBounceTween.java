/*
 * Tween that pops a sprite in and out as a phase machine. Phase 0 grows scale to 1.7, phase 3
 * settles it to 1.0 and starts an upward velocity, phase 1 holds for 800 ms then stops the sprite,
 * phase 2 shrinks to 0 and ticks the listener, and phase 7 deactivates and recycles the sprite.
 * Each change of scale is followed by sprite.refreshSize.
 */
package unnamed;

public final class ScaleBounceTween extends Tween {
    private long phaseTime;
    private byte phase;
    private float growSpeed;
    private float shrinkSpeed;
    private float scale;

    public ScaleBounceTween() {
        this.listener = null;
        this.growSpeed = 0.01F;
        this.shrinkSpeed = 0.005F;
        this.scale = 0.0F;
        this.phase = 0;
    }

    public final void start() {
        this.scale = 0.0F;
        this.phase = 0;
        this.active = true;
    }

    public final void update(Sprite sprite, long elapsed) {
        if(!this.active) {
            return;
        }

        switch(this.phase) {
            case 0:
                // Example: at 25 ms per update scale rises 0.25 each time, passing 1.67 on the
                // seventh update (1.75) and snapping to 1.7.
                this.scale += this.growSpeed * (float)elapsed;
                if(this.scale > 1.67F) {
                    this.scale = 1.7F;
                    sprite.refreshSize();
                    this.phase = 3;
                    this.phaseTime = 0L;
                } else {
                    sprite.refreshSize();
                }
                break;
            case 1:
                this.phaseTime += elapsed;
                if(this.phaseTime > 800L) {
                    sprite.setVelocity(0.0F, 0.0F);
                    this.phase = 2;
                }
                break;
            case 2:
                this.scale -= this.shrinkSpeed * (float)elapsed;
                if(this.scale < 0.1F) {
                    this.scale = 0.0F;
                    if(this.listener != null) {
                        this.listener.tick();
                        // Clearing the listener makes it tick at most once, even if start runs
                        // again; a new listener needs setListener.
                        this.listener = null;
                    }

                    // Recycling waits for the next update, which runs phase 7.
                    this.phase = 7;
                }

                sprite.refreshSize();
                break;
            case 3:
                this.scale -= this.growSpeed * (float)elapsed;
                if(this.scale < 1.01F) {
                    this.scale = 1.0F;
                    sprite.refreshSize();
                    this.phase = 1;
                    this.phaseTime = 0L;
                    sprite.setVelocity(0.0F, -20.0F);
                } else {
                    sprite.refreshSize();
                }
                break;
            case 4:
            case 5:
            case 6:
            default:
                break;
            case 7:
                this.active = false;
                sprite.recycle();
        }

    }
}
