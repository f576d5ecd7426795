/*
 * Keeps two static atlas tables sized by Config.atlasCapacity. register fills the first free slot
 * of atlases, loadAtlas loads the images of one registered atlas and then lists it in
 * lookupAtlases, and findTexture searches only that lookup table. So init must run before
 * register, and a texture is found by name only after its atlas has been loaded. Atlases are
 * searched in slot order and the first match wins.
 */
package unnamed;

import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class TextureManager {
    private static TextureAtlas[] atlases;
    private static TextureAtlas[] lookupAtlases;
    private static int index;
    private static int slotIndex;
    private static int atlasCount;

    static {
        TextureManager.class.getName();
    }

    public static void init() {
        atlases = new TextureAtlas[Config.atlasCapacity];
        lookupAtlases = new TextureAtlas[Config.atlasCapacity];
        atlasCount = 0;
    }

    public static void register(TextureAtlas atlas) {
        // When every slot is taken the atlas is not stored and nothing is logged. Example: an
        // unnamed atlas put in slot 0 is named tl_0.
        for(index = 0; index < atlases.length; ++index) {
            if(atlases[index] == null) {
                if(atlas.name.length() == 0) {
                    atlas.name = "tl_" + index;
                }

                atlases[index] = atlas;
                ++atlasCount;
                return;
            }
        }

    }

    private static void registerLookup(TextureAtlas atlas) {
        for(slotIndex = 0; slotIndex < lookupAtlases.length; ++slotIndex) {
            if(lookupAtlases[slotIndex] == null) {
                lookupAtlases[slotIndex] = atlas;
                return;
            }
        }

        // Reached only when every lookup slot is in use.
        Log.warn("TextureAtlas limit reached max=" + Config.atlasCapacity);
    }

    public static void loadAtlas(int atlasIndex) {
        if(GameEngine.getInstance() == null) {
            return;
        }

        if(atlasIndex == 0) {
            GameEngine.getDefaultScale();
        }

        if(atlases[atlasIndex] != null) {
            Enumeration textures = atlases[atlasIndex].getTextures().elements();

            while(textures.hasMoreElements()) {
                Texture texture = (Texture)textures.nextElement();
                System.out.println("i: " + atlasIndex);
                System.out.println("texture._assetName: " + texture.name);

                try {
                    System.out.println("Loading: /" + texture.name);
                    // Image paths are the texture name under the resource root; a failed load is
                    // printed and skipped, leaving that texture's image null and size 0.
                    texture.image = Image.createImage("/" + texture.name);
                    texture.width = texture.image.getWidth();
                    texture.height = texture.image.getHeight();
                    System.out.println("_width: " + texture.width);
                    System.out.println("_height: " + texture.height);
                } catch (Exception e) {
                    System.out.println("Error while loading : " + texture.name);
                    e.printStackTrace();
                }
            }
        }

        // Loading the same index twice lists the atlas in two lookup slots.
        registerLookup(atlases[atlasIndex]);
    }

    public static Texture findTexture(String name) {
        for(index = 0; index < lookupAtlases.length; ++index) {
            if(lookupAtlases[index] != null && lookupAtlases[index].getTexture(name) != null) {
                return lookupAtlases[index].getTexture(name);
            }
        }

        return null;
    }

    /**
     * Gives the table capacity from the last init, or 0 before init, not the count of registered
     * atlases kept in atlasCount.
     */
    public static int getAtlasCount() {
        return atlases == null?0:atlases.length;
    }
}
