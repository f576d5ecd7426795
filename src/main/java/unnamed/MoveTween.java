/*
 * Tween that moves a coordinate pair linearly from the sprite centre to targetValue over 200 ms,
 * then ticks the listener and stops. The start centre is captured on the first update after start,
 * and each active update ends with sprite.refreshSize.
 */
package unnamed;

public final class MoveTween extends Tween {
    private float deltaX;
    private float deltaY;
    private float duration;
    private float elapsed;
    private float progress;
    private float startX;
    private float startY;
    private float targetValue;
    private float currentX;
    private float currentY;

    public MoveTween(Tickable listener) {
        this.duration = 200.0F;
        this.targetValue = 1.0F;
        this.listener = listener;
    }

    public final void start() {
        this.startX = -1.0F;
        this.currentX = -1.0F;
        this.elapsed = 0.0F;
        this.active = true;
    }

    public final void update(Sprite sprite, long elapsedMs) {
        if(!this.active) {
            return;
        }

        // -1 marks that the start values still have to be captured
        if(this.startX == -1.0F) {
            this.startX = Sprite.getCenterX();
            this.startY = Sprite.getCenterY();
            this.deltaX = this.targetValue - this.startX;
            this.deltaY = this.targetValue - this.startY;
        }

        this.elapsed += (float)elapsedMs;
        // Example: start 0, target 1 and elapsed 50 give progress 0.25 and current 0.25; at 200 ms
        // or later progress reaches 1 and the else branch snaps both axes to the target.
        this.progress = this.elapsed / this.duration;
        if(this.progress < 1.0F) {
            this.currentX = this.startX + this.deltaX * this.progress;
            this.currentY = this.startY + this.deltaY * this.progress;
        } else {
            this.currentX = this.targetValue;
            this.currentY = this.targetValue;
            if(this.listener != null) {
                this.listener.tick();
            }

            this.active = false;
        }

        sprite.refreshSize();
    }
}
