/*
 * Pools empty-text sprites on sprite layer 8, each carrying a scale-bounce tween and a show tween.
 * The show tween's ScrollingTextRemover recycles the sprite once its scale has shrunk below 0.01.
 * obtain() reuses the most recently pooled sprite or creates and registers a new one. recycle()
 * hides it and returns it to the pool, and releaseAll() detaches every created sprite and empties
 * both lists.
 */
package unnamed;

import com.briveren.fireworks.Game;

public final class ScrollingText extends TextSprite implements Updatable
{
    private ScaleBounceTween scroll;
    private ShowTween fadeTimer;
    private static ObjectPool pool;
    private static ObjectPool activeTexts;
    private static int liveCount;
    private static ScrollingText lastCreated;
    
    private ScrollingText(final String s, final BitmapFont bitmapFont) {
        super(s, bitmapFont, 0, 0, (byte)2);
        this.scroll = new ScaleBounceTween();
        this.addModifier(this.scroll);
        this.fadeTimer = new ShowTween(new ScrollingTextRemover(this));
        this.addModifier(this.fadeTimer);
    }
    
    public final void trigger() {
        // Clears any listener on the scale tween; the constructor sets none.
        this.scroll.setListener(null);
    }
    
    public final void update() {
        // Starts the scale tween on every call to update().
        this.scroll.start();
    }
    
    public final void update(final float n) {
        if (n < 1.0f) {
            this.font = Game.getInstance().getFontBig50();
            return;
        }
        this.font = Game.getInstance().getFontBig();
    }
    
    public final void recycle() {
        super.recycle();
        this.hide();
        ScrollingText.pool.push(this);
        // Undoes the increment made by obtain().
        --ScrollingText.liveCount;
    }
    
    public static ScrollingText obtain() {
        ++ScrollingText.liveCount;
        final int size = ScrollingText.pool.size();
        if (size != 0) {
            return (ScrollingText)ScrollingText.pool.pop(size - 1);
        }
        final ScrollingText scrollingText = new ScrollingText("", Game.getInstance().getFontBig());
        GameEngine.getInstance().addSprite(scrollingText, 8);
        Game.addUpdatable(scrollingText);
        ScrollingText.lastCreated = scrollingText;
        ScrollingText.activeTexts.push(ScrollingText.lastCreated);
        return ScrollingText.lastCreated;
    }
    
    public static void releaseAll() {
        ScrollingText.pool.clear();
        // liveCount is zeroed both before and after the loop; the loop itself never reads it.
        ScrollingText.liveCount = 0;
        for (int size = ScrollingText.activeTexts.size(), i = 0; i < size; ++i) {
            final ScrollingText scrollingText = (ScrollingText)ScrollingText.activeTexts.get(i);
            scrollingText.resetModifiers();
            GameEngine.getInstance().removeSprite(scrollingText, 8);
            Game.removeUpdatable(scrollingText);
        }
        ScrollingText.activeTexts.clear();
        ScrollingText.liveCount = 0;
    }
    
    static {
        ScrollingText.pool = new ObjectPool();
        ScrollingText.activeTexts = new ObjectPool();
        ScrollingText.liveCount = 0;
    }
}
