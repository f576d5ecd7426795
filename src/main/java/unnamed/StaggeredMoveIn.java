/*
 * Transition that parks a scene's actors off screen when triggered, then sends them back to their
 * anchors one at a time, 100 ms apart, in list order. It ends once the last actor sent reports its
 * sprite finished.
 */
package unnamed;

public final class StaggeredMoveIn extends Transition {
    private Actor current;
    private int index;
    private Scene scene;
    private long timer;
    private byte mode;

    public StaggeredMoveIn() {
        this.mode = 0;
    }

    // Any argument selects the horizontal mode.
    public StaggeredMoveIn(byte flag) {
        this.mode = 1;
    }

    public final void trigger(Scene scene) {
        super.trigger(scene);
        this.scene = scene;
        ObjectPool actors = this.scene.actors;
        int i;
        Actor actor;
        Sprite sprite;
        switch(this.mode) {
            case 0:
                // place every actor one screen below its anchor
                for(i = 0; i < actors.size(); ++i) {
                    actor = (Actor)actors.get(i);
                    actor.sprite.setY(GameEngine.screenHeight + actor.anchorY);
                }
                break;
            case 1:
                for(i = 0; i < actors.size(); ++i) {
                    sprite = ((Actor)actors.get(i)).sprite;
                    // Horizontal mode uses a fixed x of 240 for every actor.
                    sprite.setX(240.0F);
                }
        }

        this.index = 0;
    }

    public final void update(long elapsed) {
        if(this.triggered) {
            // The first actor leaves on the first update that drives timer below 0; example: with
            // 3 actors they start about 100 ms apart, and the transition ends when the third one's
            // sprite is finished.
            this.timer -= elapsed;
            if(this.index >= this.scene.actors.size()) {
                if(this.current.sprite.isFinished()) {
                    this.triggered = false;
                }
            } else if(this.timer < 0L) {
                // send the next actor back to its anchor every 100 ms
                this.timer = 100L;
                this.current = (Actor)this.scene.actors.get(this.index);
                this.current.moveTo(this.current.anchorX, this.current.anchorY);
                ++this.index;
            }
        }

    }
}
