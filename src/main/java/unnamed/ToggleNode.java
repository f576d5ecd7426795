/*
 * Actor whose update flips enabled and whose setEnabled sets it; both report the new value to
 * onEnabledChanged, an empty hook for subclasses.
 */
package unnamed;

public class ToggleNode extends Actor {
    public boolean enabled;

    public ToggleNode(int id, Sprite sprite) {
        super(id, sprite, true);
    }

    public void onUpdate() {
        super.onUpdate();
        this.enabled = !this.enabled;
        this.onEnabledChanged(this.enabled);
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.onEnabledChanged(this.enabled);
    }

    public void onEnabledChanged(boolean enabled) {
    }
}
