/*
 * Gives a rectangle a float position, size and motion that update advances from a delta in
 * milliseconds. moveTo points the current speed at a target, and update lands on that target when
 * the next step would reach it, then calls reset. accelLimits ramps the vertical speed until it
 * meets limitY. After every update, onScreen tells whether the rectangle overlaps the GameEngine
 * screen bounds.
 */
package unnamed;

public abstract class Movable {

  protected boolean visible;
  public boolean xReached;
  public boolean yReached;
  private boolean arrived = true;
  public boolean onScreen = true;
  private float frameDelta, timeScale = 1f;
  private float velocityX, targetX, targetY;
  public float velocityY;
  public float x;
  public float y;
  public float startX;
  public float startY;
  public float width;
  public float height;
  public float initialWidth;
  public float initialHeight;
  public float accelX;
  public float accelY;
  public float limitY;
  public boolean clampEnabled;

  public Movable(float x, float y, float width, float height) {
    this.x = x;
    this.y = y;
    startX = x;
    startY = y;
    initialWidth = width;
    initialHeight = height;
    this.width = initialWidth;
    this.height = initialHeight;
    visible = true;
  }

  /**
   * Only the signs of the speeds change here, so setVelocity must run first to give their size. If
   * both dx and dy are nonzero, the y branch runs last and zeroes velocityX, so the motion is
   * vertical. For example, from (0,0) to (10,20) at speed (500,500) the velocity becomes (0,500).
   * The int casts drop gaps under one unit, and such a gap leaves that axis's velocity unchanged.
   */
  public final void moveTo(float x, float y) {
    int dx, dy;
    dy = (int)(y - this.y);
    if ((dx = (int)(x - this.x)) > 0) {
      this.velocityX = Math.abs(this.velocityX);
      this.velocityY = 0f;
    }
    else if (dx < 0) {
      this.velocityX = -Math.abs(this.velocityX);
      this.velocityY = 0f;
    }
    if (dy > 0) {
      this.velocityY = Math.abs(this.velocityY);
      this.velocityX = 0f;
    }
    else if (dy < 0) {
      this.velocityY = -Math.abs(this.velocityY);
      this.velocityX = 0f;
    }
    this.accelX = 0f;
    this.accelY = 0f;
    this.targetX = x;
    this.targetY = y;
    this.arrived = false;
  }

  public final boolean isArrived() {
    return arrived;
  }

  public static float scaleX() {
    return 1f;
  }

  public static float scaleY() {
    return 1f;
  }

  public final void refreshSize() {
    // The scale factors are fixed at 1, so the size is always current.
  }

  public void setX(float x) {
    this.x = x;
  }

  public void setY(float y) {
    this.y = y;
  }

  public void setPosition(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public final float getX() {
    return x;
  }

  public final int getIntX() {
    return (int)x;
  }

  public final float getY() {
    return y;
  }

  public final int getIntY() {
    return (int)y;
  }

  public final void setWidth(float width) {
    initialWidth = width;
    this.width = initialWidth;
  }

  public final void setHeight(float height) {
    initialHeight = height;
    this.height = initialHeight;
  }

  public final float getWidth() {
    return width;
  }

  public final float getHeight() {
    return height;
  }

  public float getLayoutWidth() {
    return width;
  }

  public final float getLayoutHeight() {
    return height;
  }

  public final int getIntHeight() {
    return (int)height;
  }

  public void update(long delta) {
    if(accelX != 0f || accelY != 0f || velocityX != 0f || velocityY != 0f) {
      // delta is in milliseconds. For example, 40 ms at timeScale 1 gives 0.04 s, so a speed of
      // 500 moves 20 units.
      frameDelta = ((float)delta / 1000f) * timeScale;
      if (accelX != 0f || accelY != 0f) {
        velocityX += (accelX * frameDelta);
        velocityY += (accelY * frameDelta);
        if (clampEnabled) {
          if ((xReached == false
           && ((accelX > 0f && velocityX > 0f)
           || (accelX == 0f && velocityX == 0f)
           || (accelX < 0f && velocityX < 0f)))) {
            accelX = 0f;
            velocityX = 0f;
            xReached = true;
          }
          // Once vertical speed passes limitY in the direction of acceleration, it is held at
          // limitY and acceleration stops. For example, accel 100 with limit 50 stops rising at
          // 50.
          if ((yReached == false
           && ((accelY > 0f && velocityY > limitY)
           || (accelY == 0f && velocityY == limitY)
           || (accelY < 0f && velocityY < limitY)))) {
            accelY = 0f;
            velocityY = limitY;
            yReached = true;
          }
        }
      }
      if (arrived == false) {
        // Snaps when the remaining distance fits within this frame's step, so the target is not
        // overshot. For example, 15 units left at a step of 20 lands exactly on it.
        if (x != targetX && Math.abs(x - targetX) <= Math.abs(velocityX * frameDelta)) {
          velocityX = 0f;
          accelX = 0f;
          x = targetX;
        }
        if (y != targetY && Math.abs(y - targetY) <= Math.abs(velocityY * frameDelta)) {
          velocityY = 0f;
          accelY = 0f;
          y = targetY;
        }
        // reset clears speed and target and sets arrived, so isArrived turns true.
        if (x == targetX && y == targetY) {
          reset();
        }
      }
      x += (velocityX * frameDelta);
      y += (velocityY * frameDelta);
    }
    // Runs even when nothing moved. The rectangle counts as off screen only when it lies wholly
    // outside 0..screenWidth by 0..screenHeight, and FrameSprite.render skips drawing in that
    // case.
    onScreen = !(x + width < 0 || x > GameEngine.screenWidth
            || y + height < 0 || y > GameEngine.screenHeight);
  }

  public final void reset() {
    limitY = 0f;
    clampEnabled = false;
    velocityX = 0f;
    velocityY = 0f;
    accelX = 0f;
    accelY = 0f;
    targetX = 0f;
    targetY = 0f;
    arrived = true;
  }

  /**
   * Accelerates vertically until the speed passes limit, which update then holds.
   */
  public final void accelLimits(float accel, float limit) {
    accelY = accel;
    limitY = limit;
    clampEnabled = true;
    yReached = false;
  }

  public final void setVelocity(float velocityX, float velocityY) {
    this.velocityX = velocityX;
    this.velocityY = velocityY;
  }

  public final void setVisible(boolean visible) {
    this.visible = visible;
  }

  public final boolean isFinished() {
    return visible;
  }
}
