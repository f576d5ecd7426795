/*
 * Keeps a pool of "READY?" text sprites. obtain() reuses the last pooled banner or builds one,
 * registers it with the engine and the update list, and tracks it in activeTexts. trigger() sets
 * up the ease tween, whose ReadyBannerRemover listener calls recycle(). recycle() returns the
 * banner to the pool and runs any onFinished callback. releaseAll() detaches every banner ever
 * created.
 */
package unnamed;

import com.briveren.fireworks.Game;

/**
 * Pooled "READY?" banner on sprite layer 8; recycle can hand control to an onFinished callback.
 */
public final class ReadyBanner extends TextSprite implements Updatable
{
    private final EaseInOutTween scroll;
    private static ObjectPool pool;
    private static ObjectPool activeTexts;
    /**
     * Count of banners obtained and not yet recycled; releaseAll() resets it to zero.
     */
    private static int liveCount;
    private static ReadyBanner lastCreated;
    private Tickable onFinished;
    
    private ReadyBanner(final String s, final BitmapFont bitmapFont) {
        super(s, bitmapFont, 0, 0, (byte)2);
        this.scroll = new EaseInOutTween();
        this.scroll.setListener(new ReadyBannerRemover(this));
        this.addModifier(this.scroll);
    }
    
    // Scrolls the banner from just off the left edge across the screen over 2000 ms.
    public final void trigger() {
        this.scroll.easeMode = 1;
        this.scroll.elapsed = 0.0f;
        // Starts half a width left of zero; with width 100 and screenWidth 240, startValue is -50
        // and delta is 340.
        this.scroll.startValue = -(this.width / 2.0f);
        this.scroll.delta = GameEngine.screenWidth + this.width;
        this.scroll.duration = 2000.0f;
        this.scroll.active = true;
    }
    
    public final void update(final float n) {
        System.out.println("Scrollable text fadeTo:" + n);
        // Below 1.0 the getFontBig50 font is used, otherwise the normal big font.
        if (n < 1.0f) {
            this.font = Game.getInstance().getFontBig50();
            return;
        }
        this.font = Game.getInstance().getFontBig();
    }
    
    public final void recycle() {
        super.recycle();
        this.hide();
        ReadyBanner.pool.push(this);
        --ReadyBanner.liveCount;
        // The callback runs after the banner is already back in the pool, so it may get this same
        // banner from obtain().
        if (this.onFinished != null) {
            this.onFinished.tick();
        }
    }
    
    public static ReadyBanner obtain() {
        ++ReadyBanner.liveCount;
        final int size = ReadyBanner.pool.size();
        if (size != 0) {
            // A pooled banner is returned without registering it again, since creation already
            // added it to layer 8 and the update list.
            return (ReadyBanner)ReadyBanner.pool.pop(size - 1);
        }
        final ReadyBanner readyBanner = new ReadyBanner("READY?", Game.getInstance().getFontBig());
        GameEngine.getInstance().addSprite(readyBanner, 8);
        Game.addUpdatable(readyBanner);
        ReadyBanner.lastCreated = readyBanner;
        ReadyBanner.activeTexts.push(ReadyBanner.lastCreated);
        return ReadyBanner.lastCreated;
    }
    
    public static void releaseAll() {
        ReadyBanner.pool.clear();
        ReadyBanner.liveCount = 0;
        // activeTexts holds every banner created, pooled or not, so the loop detaches all of them
        // from the engine.
        for (int size = ReadyBanner.activeTexts.size(), i = 0; i < size; ++i) {
            final ReadyBanner readyBanner = (ReadyBanner)ReadyBanner.activeTexts.get(i);
            readyBanner.resetModifiers();
            GameEngine.getInstance().removeSprite(readyBanner, 8);
            Game.removeUpdatable(readyBanner);
        }
        ReadyBanner.activeTexts.clear();
        ReadyBanner.liveCount = 0;
    }
    
    public final void setOnFinished(final Tickable onFinished) {
        this.onFinished = onFinished;
    }
    
    static {
        ReadyBanner.pool = new ObjectPool();
        ReadyBanner.activeTexts = new ObjectPool();
        ReadyBanner.liveCount = 0;
    }
}
