package unnamed;

import java.util.Hashtable;

/**
 * Stores textures by name. An empty name is replaced with a tl_ name when the instance is
 * registered with TextureManager.
 */
public class TextureAtlas {
    public String name = "";
    private Hashtable textures = new Hashtable();

    static {
        TextureAtlas.class.getName();
    }

    public TextureAtlas() {
        new EmptyHolder();
    }

    public final Hashtable getTextures() {
        return textures;
    }

    /**
     * A texture with an existing name replaces the earlier one. A null name throws, because
     * Hashtable rejects null keys.
     */
    public final void addTexture(Texture texture) {
        textures.put(texture.name, texture);
    }

    public final Texture getTexture(String name) {
        return (Texture)textures.get(name);
    }
}
