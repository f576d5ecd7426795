/*
 * Tween that, in ease mode 1, moves a sprite's x from startValue to startValue + delta over
 * duration milliseconds; mode 0 and any other value leave the sprite untouched. start only sets
 * active, so the other fields must be set first.
 */
package unnamed;

public final class EaseInOutTween extends Tween {
    public float delta;
    public int easeMode;
    public float duration;
    public float startValue;
    public float elapsed;

    public final void start() {
        this.active = true;
    }

    public final void update(Sprite sprite, long elapsedMs) {
        if(!this.active) {
            return;
        }

        // Past the end, elapsed is clamped and the listener ticks before the switch, so this last
        // frame still writes the exact end value with time equal to total.
        this.elapsed += (float)elapsedMs;
        if(this.elapsed > this.duration) {
            this.elapsed = this.duration;
            this.active = false;
            if(this.listener != null) {
                this.listener.tick();
            }
        }

        float time;
        float start;
        float total;
        float change;
        float t;
        switch(this.easeMode) {
            case 0:
            default:
                break;
            case 1:
                // Example: duration 400, startValue 0, delta 100 and elapsed 100 give t 0.5 and x
                // 37.5; elapsed 400 takes the second branch with t 1 and x 100.
                time = this.elapsed;
                total = this.duration;
                start = this.startValue;
                change = this.delta;
                // quadratic easing, one curve for each half of the duration
                sprite.x = time < total / 2.0F ? -(change / 2.0F) * (t = time * 2.0F / total) * (t - 2.0F) + start
                        : change / 2.0F * (t = (time * 2.0F - total) / total) * t + (start + change / 2.0F);
        }

    }
}
