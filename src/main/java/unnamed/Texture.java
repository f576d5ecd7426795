package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Width and height stay 0 and image stays null until TextureManager.loadAtlas loads it.
 */
public class Texture {
    public int height;
    public Image image;
    public String name;
    public int scaleX = 1;
    public int scaleY = 1;
    public int width;

    public Texture(String name) {
        this.name = name;
    }

    public Texture() {
    }
}
