package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Ingame labels
 */
public final class LabelSprite extends FrameSprite {

  private TextSprite label;
  private byte alignment = ALIGN_RIGHT;
  private static final byte ALIGN_RIGHT = 1;
  private static final byte ALIGN_CENTER = 2;
  private static final byte ALIGN_BELOW = 3;

  /**
   * Constructs a LabelSprite object
   * @param frame the label frame
   * @param text the text for the label
   * @param font the font for drawing label text
   */
  public LabelSprite(Texture frame, String text, BitmapFont font) {
    super(frame);
    new FrameSprite(10, 10);
    if (text != null) {
      alignment = ALIGN_RIGHT;
      label = new TextSprite(text, font);
      // Every move, text change and update re-runs layout, so the label follows the frame.
      layoutLabel(this.x, this.y);
    }
  }

  /**
   * Changes the label text
   * @param text the new text
   */
  public final void setText(String text) {
    if (label != null) {
      label.setText(text);
      layoutLabel(x, y);
    }
  }

  /**
   * Sets the position of the label
   * @param x the new x-position
   * @param y the new y-position
   */
  public final void setPosition(float x, float y) {
    // Goes through setX and setY so the label is laid out again.
    setX(x);
    setY(y);
  }

  /**
   * Sets the x-position of the label
   * @param x the new x-position
   */
  public final void setX(float x) {
    super.setX(x);
    if (label != null) {
      layoutLabel(this.x, y);
    }
  }

  /**
   * Sets the y-position of the label
   * @param y the new y-position
   */
  public final void setY(float y) {
    super.setY(y);
    if (label != null) {
      layoutLabel(x, this.y);
    }
  }

  public final void update(long delta) {
    super.update(delta);
    if (label != null) {
      layoutLabel(x, y);
    }
  }

  /**
   * Takes care of alignment
   */
  private void layoutLabel(float x, float y) {
    switch (alignment) {
    case ALIGN_RIGHT:
      // Puts the text right of the frame, centred vertically plus one line height: frame height
      // 40, line 12 gives y + 14 + 12 = y + 26.
      label.setPosition(x + ((int)super.getLayoutWidth()), y + ((int)(this.height - label.getLineHeight()) / 2) + label.getLineHeight());
      break;
    case ALIGN_CENTER:
      label.setPosition(x + ((int)(super.getLayoutWidth() - label.width) / 2), y + ((int)(this.height - label.getLineHeight()) / 2) + label.getLineHeight());
      break;
    case ALIGN_BELOW:
      // Centres the text horizontally under the frame, one line height below its bottom edge.
      label.setPosition(x + ((int)(super.getLayoutWidth() - label.width) / 2), y + ((int)this.height) + label.getLineHeight());
      break;
    }
  }

  public final void render(Graphics g) {
    super.render(g);
    if (label != null) {
      label.render(g);
    }
  }

  /**
   * Retrieves the width of the label taking the button image and the label text into account
   * @return the width of the full label
   */
  public final float getLayoutWidth() {
    // Right alignment adds the two widths, centre takes the larger: frame 40, label 60 gives 100
    // or 60. Below alignment uses the frame width alone.
    float x = super.getLayoutWidth();
    if (label != null) {
      switch (alignment) {
      case ALIGN_RIGHT:
        x = super.getLayoutWidth() + label.width;
        break;
      case ALIGN_CENTER:
        x = Math.max(super.getLayoutWidth(), label.width);
        break;
      }
    }
    return x;
  }

  public final void onSpawn() {
    super.onSpawn();
    if (label != null) {
      label.onSpawn();
    }

  }
}
