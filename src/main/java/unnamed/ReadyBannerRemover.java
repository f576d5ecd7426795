package unnamed;

/**
 * Scroll-tween listener whose tick recycles its banner, which may then run onFinished.
 */
final class ReadyBannerRemover extends Tickable
{
    private ReadyBanner banner;
    
    ReadyBannerRemover(final ReadyBanner banner) {
        this.banner = banner;
    }
    
    public final void tick() {
        this.banner.recycle();
    }
}
