package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FrameSprite extends Sprite {
  private int frameIndex;
  private int columns;
  private int rows;
  private boolean hasFrame;
  private Texture frame;
  private int glowDuration;
  private long glowStart;
  private boolean glowing;
  private Image glowImage;

  public FrameSprite(float w, float h) {
    this(w, h, null);
  }

  private FrameSprite(float w, float h, Texture f) {
    super(0, 0, w, h);
    if(f != null)
      setFrame(f);
    reset();
  }

  /**
   * f must be non-null. The logical size is the texture size divided by its scale factor.
   */
  public FrameSprite(Texture f) {
    this(0f, 0f, f);
    setWidth(f.width/f.scaleX);
    setHeight(f.height/f.scaleY);
  }

  /**
   * Unlike the other constructors, this accepts a null texture and falls back to a 1 by 1 size.
   */
  public FrameSprite(Texture f, byte layer) {
    this(0f, 0f, f);
    if(f != null) {
      setWidth(f.width/f.scaleX);
      setHeight(f.height/f.scaleY);
    }
    else {
      setWidth(1);
      setHeight(1);
    }
  }

  /**
   * The frame name must contain "." when shrinking, or substring throws. Below scale 1, a missing
   * "50" variant keeps the current frame; at 1 or above, a frame without "50" is kept.
   */
  public void setScale(float s) {
    if(s == scale) {
      return;
    }
    super.setScale(s);
    Texture n;
    // Below full scale the half-size variant is used when it exists
    if(s < 1.0f) {
      if((n = TextureManager.findTexture(frame.name.substring(0, frame.name.indexOf(
                        ".")) + "50.png")) != null) {
        frame = n;
      }
    }
    else if(frame.name.indexOf("50") != -1)
      frame = TextureManager.findTexture(frame.name.substring(0, frame.name.indexOf("50")) + ".png");
  }

  public final void setFrame(Texture t) {
    frame = t;
    columns = 1;
    rows = 1;
    setWidth(t.width/t.scaleX);
    setHeight(t.height/t.scaleY);
  }



  public void render(Graphics g) {
    if(!visible || hidden || !onScreen) {
      return;
    }

    hasFrame = frame != null;
    frameIndex = 0;
    while(frameIndex < 3) {
      frameIndex++;
    }

    if(hasFrame) {
      g.drawImage(frame.image, (int)x, (int)y, 0);
      // The glow overlay lasts glowDuration after startGlow. The first frame past that drops it,
      // and its image is looked up once, then cached.
      if(glowing) {
        if(GameEngine.getCurrentTime() - glowStart >= glowDuration) {
          glowing = false;
          return;
        }
        if(glowImage == null) {
          glowImage = TextureManager.findTexture("glow.png").image;
        }
        g.drawImage(glowImage, (int)x, (int)y, 0);
      }
    }
  }

  public void update(long delta) {
    // Dead or hidden sprites keep their position.
    if(dead || hidden) {
      return;
    }
    super.update(delta);
  }

  public final void startGlow(int duration) {
    glowStart = GameEngine.getCurrentTime();
    glowDuration = duration;
    glowing = true;
  }

  public void recycle() {
    super.recycle();
  }
}
