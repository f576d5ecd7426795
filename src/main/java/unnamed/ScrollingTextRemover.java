package unnamed;

final class ScrollingTextRemover extends Tickable
{
    private ScrollingText text;
    
    ScrollingTextRemover(final ScrollingText text) {
        this.text = text;
    }
    
    public final void tick() {
        // Ticks that come before the scale drops under 0.01 do nothing, so only a near-vanished
        // sprite is recycled.
        if (this.text.getScale() < 0.01f) {
            this.text.recycle();
        }
    }
}
