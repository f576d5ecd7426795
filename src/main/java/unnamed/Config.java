package unnamed;

/**
 * Capacities are read when TextureManager.init runs; later changes do not resize tables that already exist.
 */
public final class Config {
    public static int atlasCapacity = 10;
    public static int textureCapacity = 50;
}
