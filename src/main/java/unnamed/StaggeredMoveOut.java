/*
 * Transition that sends a scene's actors away from their anchors one at a time, 100 ms apart,
 * starting with the last actor. Mode 0 targets a point one screen height below the anchor, mode 1
 * one screen height to its right. Once the first actor's move finishes, it clears triggered and
 * pauses the scene.
 */
package unnamed;

public final class StaggeredMoveOut extends Transition {
    private Actor current;
    private int index;
    private Scene scene;
    private long timer;
    private byte mode;

    public StaggeredMoveOut() {
        this.mode = 0;
    }

    // Any argument selects the horizontal mode.
    public StaggeredMoveOut(byte flag) {
        this.mode = 1;
    }

    public final void trigger(Scene scene) {
        super.trigger(scene);
        this.scene = scene;
        // Counts down to -1, which update treats as every actor having been sent.
        this.index = this.scene.actors.size() - 1;
    }

    public final void update(long elapsed) {
        if(this.triggered) {
            this.timer -= elapsed;
            if(this.index == -1) {
                if(this.current.sprite.isFinished()) {
                    this.triggered = false;
                    this.scene.pause();
                }
            } else if(this.timer < 0L) {
                // move the next actor off screen every 100 ms, last one first
                this.timer = 100L;
                this.current = (Actor)this.scene.actors.get(this.index);
                switch(this.mode) {
                    case 0:
                        this.current.moveTo(this.current.anchorX, this.current.anchorY + GameEngine.screenHeight);
                        break;
                    case 1:
                        this.current.moveTo(this.current.anchorX + GameEngine.screenHeight, this.current.anchorY);
                }

                --this.index;
            }
        }

    }
}
