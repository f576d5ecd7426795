package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Static draw routines for firework effects (streaks, bursts, orbs,
 * sparks, flames and similar patterns).
 *
 * Every routine adds to a few private counters of the primitives it draws.
 */
public final class FireworkRenderer {
    /** Global animation tick counter used to add motion to primitives. */
    public static int tick = 0;

    /** Phase offset used by several animated primitives. */
    public static int phase = 0;

    // Counters of the primitives drawn.
    private static int lineCount = 0;    // number of lines drawn
    private static int starCount = 0;    // number of stars drawn with a filled centre
    private static int circleCount = 0;  // number of circle/fillArc calls
    private static int drawCount  = 0;   // number of draw calls

    // Working space for gradients between two colors (up to 8 stops).
    private static int[] colorRamp = new int[8];

    /**
     * Draws a single line from the start point back by (length, height).
     *
     * @param graphics  target Graphics
     * @param startX    start X position
     * @param startY    start Y position
     * @param length    horizontal length of streak
     * @param height    vertical drop
     * @param color     RGB color
     */
    public static void drawStreak(Graphics graphics, int startX, int startY, int length, int height, int color) {
        graphics.setColor(color);
        graphics.drawLine(startX, startY, startX - length, startY - height);

        lineCount++;
        drawCount++;
    }

    /**
     * Draws a glowing gradient streak (gradually fading to a second color).
     *
     * @param graphics  target Graphics
     * @param startX    start X (fixed-point 8.8)
     * @param startY    start Y (fixed-point 8.8)
     * @param length    horizontal length (fixed-point)
     * @param height    vertical drop (fixed-point)
     * @param dx        X velocity (fixed-point)
     * @param dy        Y velocity (fixed-point)
     * @param steps     number of segments, also the starting thickness
     * @param color1    start color
     * @param color2    end color
     */
    public static void drawFadingStreak(Graphics graphics, int startX, int startY, int length, int height, int dx, int dy, int steps, int color1, int color2) {
        // Coordinates and extents are 8.8 fixed point. They are shifted to pixels only at draw
        // time, so sub-pixel motion builds up across steps. The first segment is drawn at the full
        // thickness steps.
        graphics.setColor(color1);
        drawStreakLines(graphics, startX >> 8, startY >> 8, (startX - length) >> 8, (startY - height) >> 8, steps);

        // Each pass moves the start to the previous end, then changes the extent by the velocity.
        // The thickness falls from steps to 1.
        for (int i = 0; i < steps; i++) {
            startX -= length;
            startY -= height;
            length -= dx;
            height -= dy;

            // blendColor truncates each channel, so the last segment only nears color2. For
            // example, red 0 to 255 over 4 steps gives 63, 126, 189, 252.
            graphics.setColor(blendColor(color1, color2, i + 1, steps));
            drawStreakLines(graphics, startX >> 8, startY >> 8, (startX - length) >> 8, (startY - height) >> 8, steps - i);
        }

        drawCount += steps;
    }

    /**
     * Draws a beam segment (thin line plus a 3px highlight).
     *
     * @param graphics  target Graphics
     * @param startX    start X
     * @param startY    start Y
     * @param length    horizontal length
     * @param height    vertical drop
     * @param dx        X velocity offset
     * @param dy        Y velocity offset
     * @param size      thickness factor (>1 enables raised highlight layers)
     * @param color     primary color
     * @param color2    highlight color for vertical AA
     */
    public static void drawBeam(Graphics graphics, int startX, int startY, int length, int height, int dx, int dy, int size, int color, int color2) {
        graphics.setColor(color);
        graphics.drawLine(startX, startY, startX - length, startY - height);

        // Size 1 draws only the base line. Larger sizes add the highlight above, three one-pixel
        // offsets and a trailing segment, which is five more lines.
        if (size > 1) {
            graphics.setColor(color2);
            graphics.drawLine(startX, startY - 1, startX - length, startY - height);

            graphics.setColor(color);
            graphics.drawLine(startX + 1, startY, startX - length, startY - height);
            graphics.drawLine(startX - 1, startY, startX - length, startY - height);
            graphics.drawLine(startX, startY + 1, startX - length, startY - height);
            // Extends past the end point by (length - dx, height - dy).
            graphics.drawLine(startX - length, startY - height, startX - length - (length - dx), startY - height - (height - dy));

            drawCount += 2;
            lineCount += 5;
        }

        drawCount++;
        lineCount++;
    }

    /**
     * Draws a line rotating with the animation counters, with a thickened base.
     *
     * @param graphics  target Graphics
     * @param startX    base X
     * @param startY    base Y
     * @param direction sign selects the rotation direction
     * @param waveAmp   line length
     * @param color1    base color
     * @param color2    glow color
     */
    public static void drawRainbowArc(Graphics graphics, int startX, int startY, int direction, int waveAmp, int color1, int color2) {
        // Rotation runs at 30 degrees per unit of phase + tick, and the sign of direction picks
        // the way round.
        int degreesPerTick = direction > 0 ? 30 : -30;
        int wavePoint1 = waveAmp * sinDegrees((phase + tick) * degreesPerTick) >> 8;
        int wavePoint2 = waveAmp * sinDegrees((phase + tick) * degreesPerTick - 90) >> 8;
        // Points 3 and 4 are the end point one tick ahead. The final line runs from the end point
        // by the reverse of that step, so it trails the motion.
        int wavePoint3 = waveAmp * sinDegrees((phase + tick + 1) * degreesPerTick) >> 8;
        int wavePoint4 = waveAmp * sinDegrees((phase + tick + 1) * degreesPerTick - 90) >> 8;

        graphics.setColor(color1);
        graphics.drawLine(startX, startY, startX - wavePoint1, startY - wavePoint2);
        graphics.setColor(color2);
        graphics.drawLine(startX, startY - 1, startX - wavePoint1, startY - wavePoint2);

        graphics.setColor(color1);
        graphics.drawLine(startX + 1, startY, startX - wavePoint1, startY - wavePoint2);
        graphics.drawLine(startX - 1, startY, startX - wavePoint1, startY - wavePoint2);
        graphics.drawLine(startX, startY + 1, startX - wavePoint1, startY - wavePoint2);
        graphics.drawLine(startX - wavePoint1, startY - wavePoint2, startX - wavePoint1 - (wavePoint1 - wavePoint3), startY - wavePoint2 - (wavePoint2 - wavePoint4));

        drawCount += 3;
        lineCount += 6;
    }

    /**
     * Draws a line shortened by dividing its extent by (segments + 1).
     */
    public static void drawTaperedLine(Graphics graphics, int startX, int startY, int length, int height, int segments, int color) {
        graphics.setColor(color);
        // segments must not be -1, since that divides by zero. For example, length 40 with
        // segments 3 draws 10 pixels.
        graphics.drawLine(startX, startY, startX - length / (segments + 1), startY - height / (segments + 1));

        drawCount++;
        lineCount++;
    }

    /**
     * Draws a two-layer orb (outer circle + inner circle) with a white highlight pixel.
     */
    public static void drawOrb(Graphics graphics, int cx, int cy, int radius, int outerColor, int innerColor) {
        // innerColor fills the full radius first. outerColor is painted over it one pixel smaller
        // and shifted up-left, leaving an innerColor rim on the lower right. radius << 1 is the
        // box side.
        graphics.setColor(innerColor);
        graphics.fillArc(cx - radius, cy - radius, radius << 1, radius << 1, 0, 360);

        radius--;
        cx--;
        cy--;

        graphics.setColor(outerColor);
        graphics.fillArc(cx - radius, cy - radius, radius << 1, radius << 1, 0, 360);

        // The white pixel lands two pixels up-left of the original centre.
        cx--;
        cy--;
        graphics.setColor(0xffffff);
        graphics.drawLine(cx, cy, cx, cy);

        drawCount += 3;
        circleCount += 2;
        lineCount++;
    }

    /**
     * Draws a line perpendicular to (dx, dy), thickened when crossCount > 1.
     */
    public static void drawCrossSpark(Graphics graphics, int cx, int cy, int dx, int dy, int crossCount, int color) {
        // (-dy, dx) is perpendicular to (dx, dy). Halving it makes the line as long as (dx, dy),
        // centred on (cx, cy).
        int dxi = -dy / 2;
        int dyi = dx / 2;

        graphics.setColor(color);
        graphics.drawLine(cx - dxi, cy - dyi, cx + dxi, cy + dyi);

        // Four copies, each shifted one pixel along an axis, thicken the line.
        if (crossCount > 1) {
            graphics.drawLine(cx - 1 - dxi, cy - dyi, cx - 1 + dxi, cy + dyi);
            graphics.drawLine(cx + 1 - dxi, cy - dyi, cx + 1 + dxi, cy + dyi);
            graphics.drawLine(cx - dxi, cy - 1 - dyi, cx + dxi, cy - 1 + dyi);
            graphics.drawLine(cx - dxi, cy + 1 - dyi, cx + dxi, cy + 1 + dyi);

            lineCount += 4;
        }

        drawCount++;
        lineCount++;
    }

    /**
     * Draws a sharp spark at the given position, alternating between a plus and an x shape.
     */
    public static void drawSparkle(Graphics graphics, int cx, int cy, int size) {
        graphics.setColor(0xf5f590);

        // On even ticks the shape is a plus with arms of size; otherwise it is an x.
        if (tick % 2 == 0) {
            graphics.drawLine(cx, cy - size, cx, cy + size);
            graphics.drawLine(cx - size, cy, cx + size, cy);
        } else if (size == 1) {
            // Size 1 becomes a 2x2 block instead of a diagonal x.
            graphics.fillRect(cx, cy, 2, 2);
        } else {
            // The diagonal arms shrink by one, and size 0 leaves a single point.
            if (size > 0) {
                size--;
            }
            graphics.drawLine(cx - size, cy - size, cx + size, cy + size);
            graphics.drawLine(cx - size, cy + size, cx + size, cy - size);
        }

        drawCount++;
        lineCount += 2;
    }

    /**
     * Draws an animated star.
     */
    public static void drawStar(Graphics graphics, int cx, int cy, int size) {
        // Rotation is 10 degrees per unit of tick + phase, and its direction flips every tick.
        int degree = (tick + phase) * 10 * (tick % 2 == 0 ? -1 : 1);

        // Size is capped at 4. sinDegrees values are scaled by 256, so the >> 8 below turns them
        // into pixels.
        if (size > 4) {
            size = 4;
        }

        graphics.setColor(0xffff80);

        int x = size * sinDegrees(degree);
        int y = size * sinDegrees(degree - 90);

        // (i << 1) % 5 visits vertices 2, 4, 1, 3, 0 of a 72-degree pentagon. This traces a
        // pentagram whose fifth line returns to the starting vertex 0.
        for (int i = 1; i <= 5; i++) {
            int nx = size * sinDegrees(72 * ((i << 1) % 5) + degree);
            int ny = size * sinDegrees(72 * ((i << 1) % 5) + degree - 90);
            graphics.drawLine(cx + (x >> 8), cy + (y >> 8), cx + (nx >> 8), cy + (ny >> 8));

            x = nx;
            y = ny;
        }

        // Only the capped size 4 gets a filled centre, and only that case counts in starCount.
        if (size > 3) {
            graphics.fillRect(cx - size / 2, cy - size / 2, size, size);
        }

        drawCount++;
        lineCount += 5;

        if (size > 3) {
            starCount++;
        }
    }

    /**
     * Draws a ring of ten short arc segments on a rotated ellipse.
     */
    public static void drawRadialRing(Graphics graphics, int cx, int cy, int radius, int segments, int ringRadius, int color) {
        graphics.setColor(color);

        // The ellipse half-axes grow from 0 to 32 (x) and to 4 (y) as radius goes from 0 to
        // segments, following 1 - ((segments - radius) / segments)^2. segments must not be 0. For
        // example, segments 10 and radius 5 give 24 and 3.
        int outerX = ((segments << 5) * segments - 32 * (segments - radius) * (segments - radius)) / (segments * segments);
        int outerY = (4 * segments * segments - 4 * (segments - radius) * (segments - radius)) / (segments * segments);

        int degree = tick * (cx + cy) % 360;
        // The arc span shrinks from 36 degrees to 0 as radius reaches segments; it is 18 in the
        // example above.
        int dxi = 36 * (segments - radius) / segments;
        // ringRadius is used as the tilt angle of the ellipse.
        int cos = sinDegrees(ringRadius - 90);
        int sin = sinDegrees(ringRadius);

        for (int i = 0; i < 10; i++) {
            int x1 = outerX * sinDegrees(degree - dxi / 2);
            int y1 = outerY * sinDegrees(degree - dxi / 2 - 90);
            int x2 = outerX * sinDegrees(degree + dxi / 2);
            int y2 = outerY * sinDegrees(degree + dxi / 2 - 90);

            // Two 256 scalings, axis times sine and then the rotation, are removed by the double
            // >> 8.
            graphics.drawLine(cx + (x1 * cos - y1 * sin >> 8 >> 8), cy + (x1 * sin + y1 * cos >> 8 >> 8),
                    cx + (x2 * cos - y2 * sin >> 8 >> 8), cy + (x2 * sin + y2 * cos >> 8 >> 8));

            // Steps of 72 to 87 degrees place the ten arcs a little over twice round the ring,
            // shifting every frame.
            degree += 72 + (tick + degree + phase) % 16;
        }

        drawCount++;
        lineCount += 10;
    }

    /**
     * Draws a mini flare starburst.
     */
    public static void drawFlare(Graphics graphics, int cx, int cy, int size) {
        graphics.setColor(0x417033);

        // The angle depends only on size, at 22 degrees per unit. The two 4-pixel rays sit 100
        // degrees either side of it.
        int angleProbe = -90 - 22 * (4 + size);
        int probeLength = 4;
        int spread = 100;

        int angle1 = angleProbe - spread;
        int angle2 = angleProbe + spread;

        int x1 = probeLength * sinDegrees(angle1) >> 8;
        int y1 = probeLength * sinDegrees(angle1 - 90) >> 8;
        int x2 = probeLength * sinDegrees(angle2) >> 8;
        int y2 = probeLength * sinDegrees(angle2 - 90) >> 8;

        graphics.drawLine(cx, cy, cx + x1, cy + y1);
        graphics.drawLine(cx, cy - 1, cx + x1, cy + y1);
        graphics.drawLine(cx, cy + 1, cx + x1, cy + y1);

        graphics.drawLine(cx, cy, cx + x2, cy + y2);
        graphics.drawLine(cx, cy - 1, cx + x2, cy + y2);

        // Only the last line uses the second color.
        graphics.setColor(0x8d9c45);
        graphics.drawLine(cx, cy + 1, cx + x2, cy + y2);

        drawCount += 2;
        lineCount += 6;
    }

    /**
     * Draws two opposite three-line spokes.
     */
    public static void drawRayBurst(Graphics graphics, int cx, int cy, int size) {
        graphics.setColor(0x417033);

        // This uses the same layout as drawFlare, but the 3-pixel rays sit 90 degrees either side,
        // so they point in opposite directions. Each ray is three parallel lines.
        int angleProbe = -90 - 22 * (4 + size);
        int probeLength = 3;
        int spread = 90;

        int angle1 = angleProbe - spread;
        int angle2 = angleProbe + spread;

        int x1 = probeLength * sinDegrees(angle1) >> 8;
        int y1 = probeLength * sinDegrees(angle1 - 90) >> 8;
        int x2 = probeLength * sinDegrees(angle2) >> 8;
        int y2 = probeLength * sinDegrees(angle2 - 90) >> 8;

        graphics.drawLine(cx, cy, cx + x1, cy + y1);
        graphics.drawLine(cx, cy - 1, cx + x1, cy + y1 - 1);
        graphics.drawLine(cx, cy + 1, cx + x1, cy + y1 + 1);

        graphics.drawLine(cx, cy, cx + x2, cy + y2);
        graphics.drawLine(cx, cy - 1, cx + x2, cy + y2 - 1);
        graphics.drawLine(cx, cy + 1, cx + x2, cy + y2 + 1);

        drawCount++;
        lineCount += 6;
    }

    /**
     * Draws a short rotating glint line with a dark end pixel.
     */
    public static void drawGlint(Graphics graphics, int cx, int cy, int size) {
        // Spin speed scales with size, and the line reaches up to 2 pixels either side of the
        // centre.
        int angle = tick * size + phase * size;
        int dx = 2 * sinDegrees(angle) >> 8;
        int dy = 2 * sinDegrees(angle - 90) >> 8;

        graphics.setColor(0xddcc00);

        // The glint flashes white on frames where tick * phase % 12 == 1.
        if (tick * phase % 12 == 1) {
            graphics.setColor(0xffffff);
        }

        graphics.drawLine(cx - dx, cy - dy, cx + dx, cy + dy);
        graphics.setColor(0x444444);
        // A zero-length line plots the single dark end pixel.
        graphics.drawLine(cx - dx, cy - dy, cx - dx, cy - dy);

        drawCount += 2;
        lineCount += 2;
    }

    /**
     * Draws a cross, outlined in the main color when dx > 3.
     */
    public static void drawCrossMark(Graphics graphics, int cx, int cy, int dx, int dy, int mainColor, int highlightColor) {
        // dx sets the vertical arm and dy the horizontal one. Arms over 3 get a one-pixel outline
        // at half length on both sides, drawn first so the highlight lies on top.
        if (dx > 3) {
            graphics.setColor(mainColor);
            graphics.drawLine(cx - 1, cy - (dx >> 1), cx - 1, cy + (dx >> 1));
            graphics.drawLine(cx + 1, cy - (dx >> 1), cx + 1, cy + (dx >> 1));
            graphics.drawLine(cx - (dy >> 1), cy - 1, cx + (dy >> 1), cy - 1);
            graphics.drawLine(cx - (dy >> 1), cy + 1, cx + (dy >> 1), cy + 1);

            drawCount++;
            lineCount += 4;
        }

        graphics.setColor(highlightColor);
        graphics.drawLine(cx, cy - dx, cx, cy + dx);
        graphics.drawLine(cx - dy, cy, cx + dy, cy);

        drawCount++;
        lineCount += 2;
    }

    /**
     * Draws a pie slice of extent startAngle centred on the direction endAngle.
     */
    public static void drawArcSegment(Graphics graphics, int cx, int cy, int radius, int startAngle, int endAngle, int color) {
        graphics.setColor(color);

        // The circle of the slice is moved radius pixels from (cx, cy) in a direction set by
        // endAngle.
        int dx = radius * sinDegrees(endAngle - 90) >> 8;
        int dy = radius * sinDegrees(endAngle) >> 8;

        // + binds tighter than <<, so the box side is (radius + 1) * 2. The slice starts half its
        // extent before endAngle, which centres it on endAngle.
        graphics.fillArc(cx + dx - radius, cy + dy - radius, radius + 1 << 1, radius + 1 << 1,
                endAngle - startAngle / 2, startAngle);

        drawCount++;
        circleCount++;
    }

    /**
     * Draws three offset orbs for a stack effect.
     */
    public static void drawTripleOrb(Graphics graphics, int cx, int cy, int offset, int radius) {
        // Each later orb is shifted left by offset and down by one, and is painted over the
        // earlier ones.
        graphics.setColor(0xe36432);
        graphics.fillArc(cx - radius, cy - radius, radius << 1, radius << 1, 0, 360);

        int x = cx - offset;
        int y = cy + 1;

        graphics.setColor(0xeda54c);
        graphics.fillArc(x - radius, y - radius, radius << 1, radius << 1, 0, 360);

        x = x - offset;
        y = y + 1;

        graphics.setColor(0xfaefc3);
        graphics.fillArc(x - radius, y - radius, radius << 1, radius << 1, 0, 360);

        drawCount += 3;
        circleCount += 3;
    }

    /**
     * Draws two offset orbs.
     */
    public static void drawDoubleOrb(Graphics graphics, int cx, int cy, int radius, int color1, int color2) {
        graphics.setColor(color1);
        graphics.fillArc(cx - radius, cy - radius, radius << 1, radius << 1, 0, 360);

        radius--;
        cx--;
        cy--;

        graphics.setColor(color2);
        graphics.fillArc(cx - radius, cy - radius, radius << 1, radius << 1, 0, 360);

        drawCount += 2;
        circleCount += 2;
    }

    /**
     * Draws a noisy jitter line effect.
     */
    public static void drawJitterLines(Graphics graphics, int cx, int cy, int size, int color) {
        // size must not be 0. For non-negative cx * tick the offset lies in [-size, size). Java %
        // keeps the sign of the dividend, so a negative product, including int wraparound as tick
        // grows, gives a larger negative offset.
        int jx = cx * tick % (size << 1) - size;
        int jy = cy * tick % (size << 1) - size;

        cx -= jx >> 1;
        cy -= jy >> 1;

        // A non-negative product gives 1 to size strokes. A negative one can leave zero or fewer,
        // and then nothing is drawn.
        int strokeCount = cx * cy * tick % size + 1;

        if (cx * cy * tick % 5 == 0) {
            graphics.setColor(0xffffff);
        } else {
            graphics.setColor(color);
        }

        for (int i = 0; i < strokeCount; i++) {
            // The parity of jx picks vertical or horizontal stacking of the strokes.
            if (jx % 2 == 0) {
                graphics.drawLine(cx, cy + i, cx + jx, cy + i + jy);
            } else {
                graphics.drawLine(cx + i, cy, cx + i + jx, cy + jy);
            }
        }

        drawCount++;
        lineCount += strokeCount;
    }

    /**
     * Draws a pseudo-random closed three-segment zig-zag.
     */
    public static void drawChain(Graphics graphics, int cx, int cy, int spread, int color) {
        graphics.setColor(color);

        // A non-positive spread draws one pixel and returns before the modulo by zero, without
        // touching the counters.
        if (spread <= 0) {
            graphics.drawLine(cx, cy, cx, cy);
            return;
        }

        // Offsets fall in [-spread, spread) while the dividend is non-negative.
        int seed1 = (cy + cx * tick + phase) % (spread << 1) - spread;
        int seed2 = (cx + cy * tick + phase) % (spread << 1) - spread;
        int x = seed1;
        int y = seed2;

        int dx = phase + 1;
        int dy = phase + 2;

        for (int i = 0; i < 3; i++) {
            if (i == 2) {
                // The last segment closes the loop back to the first point.
                dx = seed1;
                dy = seed2;
            } else {
                // dy uses the dx computed on the line above.
                dx = (dy + dx * tick + phase) % (spread << 1) - spread;
                dy = (dx + dy * tick + phase) % (spread << 1) - spread;
            }

            graphics.drawLine(cx + x, cy + y, cx + dx, cy + dy);

            x = dx;
            y = dy;
        }

        drawCount++;
        lineCount += spread > 0 ? 3 : 1;
    }

    /**
     * Draws a tapering fountain strip (gradient trail that falls down).
     */
    public static void drawFountainTail(Graphics graphics, int cx, int downColor, int segments, int speed, int endColor, int startColor) {
        // Negative speed mirrors the strip upwards. The arithmetic below runs on the positive
        // magnitude.
        int speedSign = speed < 0 ? -1 : 1;

        // Fills three ramp entries, from startColor at index 0 to endColor at index 2.
        buildGradient(startColor, endColor, 2);
        int randomSeed = 1;
        // downColor is used as a y coordinate. x1, segments / 2 below it, is the baseline the
        // columns rise from.
        int x1 = downColor + segments / 2;

        // The loop runs only when segments >= 2, so the divisions by segments never see zero.
        // Column x is mirrored at cx - x and cx + x.
        for (int x = 0; x < segments / 2; x++) {
            int currentSpeed = speed * speedSign;
            // The base lift is 3 * x^2 / segments; for example, segments 20 and x 5 give 3.
            int yOffset = 3 * x * x / segments;

            for (int i = 0; i < 3; i++) {
                // The outermost column is lifted one more pixel. Through the break below, it is
                // drawn only in the first color.
                if (x == segments / 2 - 1) {
                    yOffset++;
                }

                graphics.setColor(colorRamp[i]);
                drawCount++;

                // Column tops jitter with tick and phase. The value of the right column feeds the
                // next left one through randomSeed.
                int yOff = currentSpeed + (tick + phase + randomSeed) % (1 + currentSpeed / 4) - currentSpeed / 8;

                // A line is drawn only while its top stays above the lifted base.
                if (yOff - yOffset > 0) {
                    graphics.drawLine(cx - x, x1 - yOff * speedSign, cx - x, x1 - yOffset * speedSign - i * speedSign);
                    lineCount++;
                }

                randomSeed = currentSpeed + (tick + phase + yOff) % (1 + currentSpeed / 4) - currentSpeed / 8;

                if (randomSeed - yOffset > 0) {
                    graphics.drawLine(cx + x, x1 - randomSeed * speedSign, cx + x, x1 - yOffset * speedSign - i * speedSign);
                    lineCount++;
                }

                if (x == segments / 2 - 1) {
                    break;
                }

                // Each later color layer is shorter by speed / 5 + 1.
                currentSpeed -= (speed / 5) * speedSign + 1;
            }

            // Speed drops by a further (x + 1) / segments share per column, which tapers the tail.
            speed -= speed * (x + 1) / segments;
        }
    }

    /**
     * Draws a fan / spray of colored beams (gradient-filled pointy burst).
     */
    public static void drawSpray(Graphics graphics, int cx, int cy, int length, int segments, int speed, int startColor, int endColor) {
        // A non-positive speed draws nothing, and this return keeps the division by speed below
        // from seeing zero.
        if (speed <= 0) {
            return;
        }

        // There are at most 3 layers, and buildGradient fills exactly gradientSteps entries.
        int gradientSteps = speed > 3 ? 3 : speed;
        buildGradient(startColor, endColor, gradientSteps - 1);

        int currentSpeed = segments;
        int outerSpeed = length;

        if (length < 0) {
            outerSpeed = -length;
        }
        if (segments < 0) {
            currentSpeed = -segments;
        }
        if (outerSpeed < currentSpeed) {
            int tmp = currentSpeed;
            currentSpeed = outerSpeed;
            outerSpeed = tmp;
        }

        // Approximates the vector length from the larger and the smaller component with shifts.
        int distance = (((outerSpeed << 8) + (outerSpeed << 3) - (outerSpeed << 4) - (outerSpeed << 1)) + ((currentSpeed << 7) - (currentSpeed << 5) + (currentSpeed << 3) - (currentSpeed << 1))) >> 8;

        // For example, sides 3 and 4 give distance 5, from 246/256 of the larger plus 102/256 of
        // the smaller side. Speed 6 then gives ringInc 5 / 4 = 1, taken off each ring.
        int ringInc = distance / (speed / 2 + 1);

        // dxi and dyi are 256-scaled sines of the angle derived from (segments, length).
        int arcAngle = atan2Degrees(segments, length) + 90;
        int dxi = sinDegrees(arcAngle - 90);
        int dyi = sinDegrees(arcAngle);

        // The origin is in 8.8 so the 256-scaled offsets can be added before >> 8.
        int originX = cx << 8;
        int originY = cy << 8;

        // Sprays with speed up to 3 use half the reach.
        if (speed <= 3) {
            distance /= 2;
        }

        for (int i = 0; i < speed / 2; i++) {
            int vx = i * dxi;
            int vy = i * dyi;
            int arcRadius = distance;

            // t is the base offset 3 * i^2 / speed, raised by one per drawn layer.
            int t = 3 * i * i / speed;

            for (int j = 0; j < gradientSteps; j++) {
                // Each layer pulls the tip in by a quarter plus a small frame-based jitter, and
                // the ring stops once the tip reaches the base.
                int delta = arcRadius / 4 + (arcRadius + i + j + tick + phase) % (arcRadius / 8 + 1);
                arcRadius -= delta;

                if (t + 1 >= arcRadius) {
                    break;
                }

                int prev = ++t;

                graphics.setColor(colorRamp[j]);
                // The two lines mirror each other about the origin.
                graphics.drawLine(originX + vx - arcRadius * dyi >> 8, originY - vy - arcRadius * dxi >> 8,
                        originX + vx - prev * dyi >> 8, originY - vy - prev * dxi >> 8);
                graphics.drawLine(originX - vx - arcRadius * dyi >> 8, originY + vy - arcRadius * dxi >> 8,
                        originX - vx - prev * dyi >> 8, originY + vy - prev * dxi >> 8);

                // The side offset narrows by an eighth per layer.
                vx -= vx / 8;
                vy -= vy / 8;

                drawCount++;
                lineCount += 2;
            }

            distance -= ringInc;
        }
    }

    /**
     * Draws a wavering flame: a disc topped by shrinking horizontal lines.
     */
    public static void drawFlame(Graphics graphics, int cx, int cy, int spread, int color2) {
        graphics.setColor(color2);
        // The wobble angle grows with tick squared, and the offset below is at most 4 pixels
        // either side.
        int sinAngle = phase * 10 + 10 * tick * tick;
        int numSegments = spread;

        for (int i = 0; i < numSegments; i++) {
            int cos = 4 * sinDegrees(sinAngle + i * 20) >> 8;
            int px = cx + cos;

            if (i == 0) {
                // The first segment is a full disc of diameter spread, since an extent of 360
                // covers the whole circle.
                graphics.fillArc(px - spread / 2, cy - spread / 2, spread, spread, 180, 360);
            } else {
                if (spread > 0) {
                    graphics.drawLine(px - spread / 2, cy, px + spread / 2, cy);
                }
            }

            // Each later line is one pixel shorter and one pixel higher. After the disc, the rise
            // is a quarter of the shrunken spread.
            spread--;
            cy -= i == 0 ? spread / 4 : 1;
        }

        drawCount++;
        // numSegments keeps the starting spread, because spread changes inside the loop.
        lineCount += numSegments;
        circleCount++;
    }

    /**
     * Draws a jagged line between two points.
     */
    public static void drawJaggedLine(Graphics graphics, int x, int y, int x2, int y2, int color, int segments) {
        graphics.setColor(color);

        // segments must not be 0. The jitter is at least 6 pixels on each axis.
        int slopeX = (x2 - x) / segments;
        int slopeY = (y2 - y) / segments;
        int jitterX = slopeX < 0 ? -slopeX : slopeX;
        int jitterY = slopeY < 0 ? -slopeY : slopeY;

        if (jitterX < 6) {
            jitterX = 6;
        }
        if (jitterY < 6) {
            jitterY = 6;
        }

        int dx = phase + 1;
        int dy = phase + 2;

        for (int i = 0; i < segments; i++) {
            // For non-negative tick, offsets lie in [-jitter, jitter). They are built from tick,
            // phase and the previous offset, so equal tick and phase give the same shape.
            dx = (tick + dx * dx + i) % (jitterX << 1) - jitterX;
            dy = (tick + dy * dy + i) % (jitterY << 1) - jitterY;

            // The last segment always ends exactly at (x2, y2).
            if (i == segments - 1) {
                graphics.drawLine(x, y, x2, y2);
            } else {
                graphics.drawLine(x, y, x + slopeX + dx, y + slopeY + dy);
            }

            // A matching pass keeps the start point and lengthens the loop by one. At most one in
            // four i values matches, so the loop still ends.
            if (i % 4 == phase % 3) {
                segments++;
            } else {
                x = x + slopeX + dx;
                y = y + slopeY + dy;
            }
        }

        drawCount++;
        lineCount += segments;
    }

    /**
     * Draws a shower of short falling sparks.
     */
    public static void drawSparkRain(Graphics graphics, int cx, int cy, int yOffset, int xOffset, int length, int color) {
        graphics.setColor(color);

        int angle = 1;
        // xOffset must not be 0. spread is the sway amplitude, and each streak shortens as varX =
        // i^2 / length grows.
        int spread = length * yOffset / xOffset;
        // Starts length pixels higher, so the outer columns end near cy.
        cy = cy - length;

        for (int i = 0; i < length; i++) {
            int varX = i * i / length;
            int lengthOn = 2 * (length - varX) * (xOffset - yOffset) / xOffset;
            int delta = spread * sinDegrees(angle * tick + i * 20 + tick * 30) >> 8;

            // Every third left column sways a quarter as far.
            if (i % 3 == 1) {
                delta /= 4;
            }

            graphics.drawLine(cx - i, cy + varX - delta, cx - i, cy + varX - delta + lengthOn);
            // angle now holds the sway of the right column, and it also becomes the speed factor
            // of the left column in the next pass.
            angle = -spread * sinDegrees(delta * tick + i * 30 + tick * 20 - 90) >> 8;

            if (i % 3 == 2) {
                angle /= 4;
            }

            graphics.drawLine(cx + i, cy + varX - angle, cx + i, cy + varX - angle + lengthOn);
        }

        drawCount++;
        // Two lines per column, mirrored at cx - i and cx + i.
        lineCount += length << 1;
    }

    /**
     * Draws a thick line by adding parallel copies offset along its normal.
     */
    private static void drawStreakLines(Graphics graphics, int startX, int startY, int length, int height, int size) {
        // length and height are the end point here. A size of 0 or less draws nothing.
        if (size <= 0) {
            return;
        }

        // The 256-scaled sines of this angle give the side offset per unit of thickness.
        int angle = atan2Degrees(height - startY, length - startX) + 90;
        int cos = sinDegrees(angle - 90);
        int sin = sinDegrees(angle);

        graphics.drawLine(startX, startY, length, height);

        for (int i = 0; i < size / 2; i++) {
            // Adding 128 rounds to the nearest pixel before >> 8.
            int dx = i * cos + 128 >> 8;
            int dy = -(i * sin + 128 >> 8);

            // Each step adds a line on both sides of the centre, each doubled one pixel to the
            // right.
            graphics.drawLine(startX + dx, startY + dy, length + dx, height + dy);
            graphics.drawLine(startX + dx + 1, startY + dy, length + dx + 1, height + dy);
            graphics.drawLine(startX - dx, startY - dy, length - dx, height - dy);
            graphics.drawLine(startX - dx + 1, startY - dy, length - dx + 1, height - dy);
        }

        lineCount += size << 1;
    }

    /**
     * Linearly interpolates between two RGB colors.
     *
     * @param startColor  origin color (0xRRGGBB)
     * @param endColor    target color (0xRRGGBB)
     * @param steps       index of the step to compute
     * @param totalSteps  number of steps across the blend
     * @return blended color
     */
    public static final int blendColor(int startColor, int endColor, int steps, int totalSteps) {
        // Equal colors or totalSteps <= 1 return startColor, which also keeps 0 out of the
        // division.
        if (startColor == endColor || totalSteps <= 1) {
            return startColor;
        }

        int numerator = totalSteps;
        int denominator = steps;

        int endB = endColor & 0xff;
        int endG = endColor >> 8 & 0xff;
        int endR = endColor >> 16 & 0xff;

        int startB = startColor & 0xff;
        int startG = startColor >> 8 & 0xff;
        int startR = startColor >> 16 & 0xff;

        // The division comes before the multiply, so channels move in truncated increments; for
        // example, 0 to 255 over 4 at step 2 gives 63 * 2 = 126. With steps in 0 .. totalSteps
        // each channel stays in 0 .. 255, so + packs them without carries.
        int newB = startB + (endB - startB) / numerator * denominator;
        int newG = startG + (endG - startG) / numerator * denominator;
        int newR = startR + (endR - startR) / numerator * denominator;

        return (newR << 16) + (newG << 8) + newB;
    }

    /**
     * Populates the internal color ramp (up to 8 entries) between two RGB colors.
     */
    private static void buildGradient(int startColor, int endColor, int segments) {
        // The clamp lets segments + 1 entries fit the 8-slot ramp. The first argument is the start
        // color and the second the end. Every call overwrites the shared ramp.
        if (segments >= 8) {
            segments = 7;
        }
        // With segments 0 or 1 every entry is the start color, since blendColor returns it for
        // totalSteps <= 1.
        for (int i = 0; i <= segments; i++) {
            colorRamp[i] = blendColor(startColor, endColor, i, segments);
        }
    }

    // -----------------------------------------------------------------------
    //  Minimal math helpers (integer degrees, results scaled by 256)
    // -----------------------------------------------------------------------
    private static final int MAX_DEGREES = 360;
    private static final int HALF_DEGREES = 180;

    /**
     * Fast fixed-point sine approximation returning Q8.8. Input is in degrees.
     */
    public static final int sinDegrees(int degrees) {
        // Raises negative input to 0 or above, so the % below yields [0, 360).
        while (degrees < 0) {
            degrees += MAX_DEGREES;
        }

        // Wraps the angle to [-180, 180). The repeated expression in the return is this value
        // before the absolute value is taken.
        int relative = ((degrees + HALF_DEGREES) % MAX_DEGREES) - HALF_DEGREES;

        if (relative < 0) {
            relative = -relative;
        }

        // Computes the parabola 4x/180 - 4x|x|/180^2 scaled by 256, with +-256 at +-90 and 0 at 0
        // and -180. For example, 90 gives 512 - 256 = 256.
        return ((4 * (((degrees + HALF_DEGREES) % MAX_DEGREES) - HALF_DEGREES) << 8) / HALF_DEGREES) -
                (((4 * (((degrees + HALF_DEGREES) % MAX_DEGREES) - HALF_DEGREES) * relative) << 8) / (HALF_DEGREES * HALF_DEGREES));
    }

    /** Fast fixed-point cosine approximation returning Q8.8. */
    public static final int cosDegrees(int degrees) {
        return sinDegrees(degrees + 90);
    }

    /** Approximate arctangent in degrees of a ratio scaled by 256. */
    private static final int atanReciprocal(int param) {
        if ((param >> 8 > 0 ? param : -param) <= 1) {
            return (param * 14668 >> 8) / (256 + (72 * (param * param >> 8) >> 8));
        }
        return 23040 - param * 14668 / ((param * param >> 8) + 72) >> 8;
    }

    /** Angle in whole degrees of the vector (dx, dy). */
    private static int atan2Degrees(int dx, int dy) {
        // The zero vector gives 0, and the axis cases give fixed angles, which keeps the divisions
        // below from seeing zero.
        if (dx == 0 && dy == 0) {
            return 0;
        }
        if (dx == 0) {
            if (dy > 0) {
                return 0;
            }
            return 180;
        }

        if (dy == 0) {
            if (dx > 0) {
                return 90;
            }
            return 270;
        }

        if (dx < 0 && dy < 0) {
            return HALF_DEGREES + atanReciprocal((-dx << 8) / -dy);
        }
        if (dx > 0 && dy < 0) {
            return HALF_DEGREES - atanReciprocal((dx << 8) / -dy);
        }
        if (dx < 0 && dy > 0) {
            return 360 - atanReciprocal((-dx << 8) / dy);
        }

        return atanReciprocal((dx << 8) / dy);
    }
}
