/*
 * Runs a fixed pool of 64 short-lived particle effects drawn on a Graphics canvas, kept as
 * parallel arrays indexed by slot. spawnEffectGroup expands a group number into a burst of typed
 * effects through addEffect, which takes a free slot or recycles the oldest non-background one;
 * spawnFx is the public entry and always asks for group 41. update() steps every live slot once
 * per frame: it counts down start delays, expires and culls effects, applies per-type motion
 * rules, then integrates velocity and position in 1/256-pixel fixed point. render() draws live,
 * started effects layer by layer through FireworkRenderer, so both methods share all slot arrays
 * and the frame counter, and the screen fields must be assigned before either runs.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class EffectPool
{
    /**
     * Layer values set the drawing order in render(), 0 first and 2 on top. Background effects are
     * never picked for recycling by addEffect and are never culled for leaving the screen.
     */
    private static final int LAYER_BACKGROUND = 0;
    private static final int LAYER_POST = 1;
    private static final int LAYER_FOREGROUND = 2;
    /**
     * Slot count for every parallel array; addEffect always returns an index below it.
     */
    private static final int CAPACITY = 64;

    /**
     * Screen size and culling slack, in whole pixels. They start at -1 and must be set before
     * update() or render(), which clip to and cull against them.
     */
    public static int screenWidth = -1;
    public static int screenHeight = -1;
    /**
     * update() drops non-background effects more than marginX pixels left or right of the screen
     * or marginY above it; the lower limit is twice screenHeight and does not use marginY.
     */
    public static int marginX = -1;
    public static int marginY = -1;

    /**
     * Type -1 marks a free slot. A fresh array holds type 0 with duration 0, which update() frees
     * on its first pass because age 0 is not below duration 0.
     */
    private static byte[] types = new byte[CAPACITY];
    private static byte[] layers = new byte[CAPACITY];
    /**
     * Lifetimes and ages count update() calls. A negative age is a start delay during which the
     * slot is neither moved nor drawn, so age -2 waits two updates.
     */
    private static short[] durations = new short[CAPACITY];
    private static short[] ages = new short[CAPACITY];
    /**
     * Position, velocity and acceleration are fixed point with 8 fraction bits: 256 is one pixel,
     * so velX 512 moves two pixels per update.
     */
    private static int[] posX = new int[CAPACITY];
    private static int[] posY = new int[CAPACITY];
    private static int[] velX = new int[CAPACITY];
    private static int[] velY = new int[CAPACITY];
    private static int[] accelX = new int[CAPACITY];
    private static int[] accelY = new int[CAPACITY];
    /**
     * extras and colors carry per-type data: usually a start and end color, but also angles,
     * lengths, a state flag (extras of types 20 and 36) or, in colors, the floor row in pixels for
     * types 20, 35, 36 and 37.
     */
    private static int[] extras = new int[CAPACITY];
    private static int[] colors = new int[CAPACITY];
    /**
     * Counts update() calls; spawn groups 57, 64, 68 and 70 read it for throttling and phase, and
     * render() uses it for wobble and hands it to FireworkRenderer.
     */
    private static int frameCount = 0;

    public EffectPool()
    {
    }

    private static Random random =
        new Random(System.currentTimeMillis());

    // Non-negative random value below bound.
    private static int randomInt(int bound)
    {
        // Shifting left and then unsigned right clears the sign bit, leaving 0..2^31-1 before the
        // modulus. bound must be non-zero; with a positive bound the result is 0..bound-1.
        return ((random.nextInt() << 1) >>> 1) % bound;
    }

    private static int randomRange(int min, int max)
    {
        // Half-open range: randomRange(6, 12) gives 6..11. max must exceed min, since an equal
        // pair makes the bound zero.
        return randomInt(max - min) + min;
    }

    private static int randomSigned(int limit)
    {
        // Symmetric range -limit..limit-1; randomSigned(3584) spans about ±14 pixels in fixed
        // point.
        return randomInt(limit * 2) - limit;
    }

    private static int addEffectWithDefaults(
        int type, int layer, int duration, int x, int y, int vx, int vy, int ay)
    {
        // Short form with no horizontal acceleration and both data words set to zero.
        return addEffect(type, layer, duration, x, y, vx, vy, 0, ay, 0, 0);
    }

    // Takes a free slot; when full, recycles the oldest non-background effect
    // (or the last slot if there is none).
    private static int addEffect(int type, int layer, int duration, int x,
        int y, int vx, int vy, int ax, int ay, int extra, int color)
    {
        int slot = -1;
        int oldest = -1;

        // The scan stops at the first free slot, so the oldest candidate matters only when no slot
        // is free. Ties in age keep the lowest index because the comparison is strict.
        for (int i = 0; i < CAPACITY; i++)
        {
            if (types[i] < 0)
            {
                slot = i;
                break;
            }

            if (layers[i] != LAYER_BACKGROUND)
            {
                if (oldest == -1)
                {
                    oldest = i;
                }
                else if (ages[i] > ages[oldest])
                {
                    oldest = i;
                }
            }
        }

        if (slot == -1)
        {
            // When every slot is on the background layer, the last slot is overwritten whatever
            // its layer.
            slot = (oldest != -1) ? oldest : (CAPACITY - 1);
            types[slot] = -1;
        }

        // Every field is rewritten, so nothing from a recycled effect carries over. The age starts
        // at 0, and callers that want a delay lower it afterwards.
        types[slot] = (byte)type;
        layers[slot] = (byte)layer;
        durations[slot] = (short)duration;
        ages[slot] = 0;
        posX[slot] = x;
        posY[slot] = y;
        velX[slot] = vx;
        velY[slot] = vy;
        accelX[slot] = ax;
        accelY[slot] = ay;
        extras[slot] = extra;
        colors[slot] = color;

        return slot;
    }

    // Always spawns group 41 on the foreground layer; type and layer are ignored.
    public static final int spawnFx(int type, int layer, int x, int y)
    {
        return spawnEffectGroup(41, LAYER_FOREGROUND, x, y);
    }

    /**
     * Expands a group number into effects around (x, y) in fixed point and returns the slot last
     * stored in result. It returns 0 when nothing was assigned: group 57 never sets it, and groups
     * 51, 64 and 70 are random or frame-gated. Groups without a case spawn one effect whose type
     * equals the group number, lasting 10 updates. Locals declared in one case stay in scope for
     * later cases, which is why dx and dy are assigned without declaration further down.
     */
    private static int spawnEffectGroup(int group, int layer, int x, int y)
    {
        int result = 0;
        int color1 = 0;
        int color2 = 0;

        switch (group)
        {
            case 40:
                // Ten sparks each start offset by their own velocity, so a spark placed dx away
                // also moves dx per update. dy is lifted one pixel (256), and gravity 128 pulls
                // the sparks down. The first three get ages 0, -1 and -2, so they appear on
                // consecutive updates.
                for (int i = 0; i < 10; i++)
                {
                    color1 = (i % 2 == 0) ? 0x367EC3 : 0x54B5FF;
                    color2 = (i % 2 == 0) ? 0x54B5FF : 0xFFFFFF;
                    int dx = randomSigned(3584);
                    int dy = randomSigned(1792) - 256;
                    int slot = addEffect(i < 5 ? 15 : 16, layer,
                            randomRange(6, 12), x + dx, y + dy, dx, dy, 0, 128,
                            color1, color2);
                    if (i < 3)
                    {
                        ages[slot] = (short)(-i);
                    }
                }

                // The cross and ring use the colors left from the last loop pass (i = 9: 0x54B5FF
                // and 0xFFFFFF); the cross is held back one update.
                result = addEffect(21, layer, 10, x, y, 0, 0, 0, 0, color1,
                        color2);
                ages[result] = -1;
                // The ring's extras gets color1 and its colors gets a random 0..359; render case
                // 18 passes extras as startAngle and colors as the color.
                addEffect(18, layer, 13, x, y, 0, 0, 0, 0, color1,
                        randomInt(360));

                // Two stars fall under gravity 64; the second starts one update later (age 0, then
                // -1).
                for (int i = 0; i < 2; i++)
                {
                    int dx = randomSigned(768);
                    int dy = randomSigned(768);
                    result = addEffectWithDefaults(17, layer,
                            randomRange(16, 24), x + 2 * dx, y + 2 * dy, dx, dy,
                            64);
                    ages[result] -= i;
                }
                break;

            case 41:
                // Each pass places a type 25 orb and a type 15 arc at the same start, the arc
                // moving twice as fast. An ax of about -dx/4 opposes the sideways drift and ay -64
                // lifts them, while type 15 also loses an eighth of its velocity and acceleration
                // per update.
                for (int i = 0; i < 5; i++)
                {
                    color1 = (i % 2 == 0) ? 0x367EC3 : 0x54B5FF;
                    color2 = (i % 2 == 0) ? 0x54B5FF : 0xFFFFFF;
                    int dx = randomSigned(1280);
                    int dy = randomSigned(1280);
                    addEffect(25, layer, randomRange(10, 20), x + 2 * dx,
                            y + 2 * dy, dx, dy, -dx >> 2, -64, color1, color2);
                    addEffect(15, layer, randomRange(10, 20), x + 2 * dx,
                            y + 2 * dy, 2 * dx, 2 * dy, -dx >> 2, -64, color1,
                            color2);
                }

                result = addEffect(21, layer, 10, x, y, 0, 0, 0, 0, 0x54B5FF,
                        0xFFFFFF);
                ages[result] = -1;
                // color1 here is the value from the last pass (i = 4, 0x367EC3).
                addEffect(18, layer, 13, x, y, 0, 0, 0, 0, color1,
                        randomInt(360));

                for (int i = 0; i < 2; i++)
                {
                    int dx = randomSigned(768);
                    int dy = randomSigned(768);
                    result = addEffectWithDefaults(17, layer,
                            randomRange(16, 24), x + 2 * dx, y + 2 * dy, dx, dy,
                            64);
                    ages[result] -= i;
                }
                break;

            case 42:
                addEffect(18, layer, 13, x, y, 0, 0, 0, 0, 0xFFFF33,
                        randomInt(360));
                result = addEffect(21, layer, 10, x, y, 0, 0, 0, 0, 0xFFFF33,
                        0xFFFF80);

                for (int i = 0; i < 8; i++)
                {
                    int dx = randomSigned(1024);
                    int dy = randomSigned(1024);
                    result = addEffectWithDefaults(17, layer, 5, x + 2 * dx,
                            y + 2 * dy, dx, dy, 256);
                    // i >> 2 delays the last four stars (i = 4..7) by one update.
                    ages[result] -= (i >> 2);
                }
                break;

            case 49:
                // dy = -randomInt(2560) keeps every spark at or above y and moving up at first,
                // until gravity 512 brings it back. The first four use the darker greens and the
                // first six are type 15.
                for (int i = 0; i < 12; i++)
                {
                    int dx = randomSigned(2048);
                    int dy = -randomInt(2560);
                    color1 = (i < 4) ? 0x1CA322 : 0x2FC235;
                    color2 = (i < 4) ? 0x2FC235 : 0x4FF245;
                    addEffect(i < 6 ? 15 : 16, layer, randomRange(6, 12),
                            x + dx, y + dy, dx, dy, 0, 512, color1, color2);
                }

                // The ring takes color1 from i = 11, which is 0x2FC235.
                result = addEffect(18, layer, 13, x, y, 0, 0, 0, 0, color1,
                        randomInt(360));
                break;

            case 51:
                // Spawns on about half the calls, always on the post layer, within ±12 pixels,
                // drifting sideways up to 2 pixels per update and accelerating upward by half a
                // pixel.
                if (randomInt(2) != 0)
                {
                    result = addEffect(19, LAYER_POST, 8, x + randomSigned(3072),
                            y + randomSigned(3072), randomSigned(512), 0, 0,
                            -128, 0x2FC235, 0x1CA322);
                }
                break;

            case 58:
                result = addEffect(18, layer, 13, x, y, 0, 0, 0, 0, 0xFFFF33,
                        randomInt(360));

                for (int i = 0; i < 8; i++)
                {
                    int dx = randomSigned(1792);
                    int dy = -randomInt(1792);
                    result = addEffect(27, layer, randomRange(6, 12), x + dx,
                            y + dy, dx, dy, 0, 128, 0xFFFF33, 0x000000);
                    // As in group 42, the second half of each batch starts one update late.
                    ages[result] -= (i >> 2);
                }
                for (int i = 0; i < 8; i++)
                {
                    int dx = randomSigned(1024);
                    int dy = randomSigned(1024);
                    result = addEffectWithDefaults(14, layer, 5, x + 2 * dx,
                            y + 2 * dy, dx, dy, 256);
                    ages[result] -= (i >> 2);
                }
                break;

            case 59:
                for (int i = 0; i < 2; i++)
                {
                    // randomSigned(4096) >> 1 halves the spread to about ±8 pixels; these sparkles
                    // do not move.
                    result = addEffectWithDefaults(14, layer, 5,
                            x + (randomSigned(4096) >> 1),
                            y + (randomSigned(4096) >> 1), 0, 0, 0);
                }
                break;

            case 68:
                // Two bolts with duration 1 whose velocity holds the line vector. They start 32
                // pixels left and right of x with vectors dx + 8192 and dx - 8192, so both end at
                // x + dx and meet at one point up to 16 pixels from x. sway shifts that point
                // vertically in step with frameCount.
                int sway = ((FireworkRenderer.sinDegrees((frameCount << 5)) * 16));
                int dx = randomSigned(4096);
                addEffect(32, LAYER_POST, 1, x - 8192, y, dx + 8192, sway, 0, 0,
                        0xFFFFFF, 0x00DDFF);
                result = addEffect(32, LAYER_POST, 1, x + 8192, y, dx - 8192, sway, 0,
                        0, 0xFFFFFF, 0x00DDFF);

                // Each side separately adds a loose spark on about a quarter of the calls.
                if (randomInt(4) == 0)
                {
                    result = addEffect(12, LAYER_POST, randomRange(6, 10), x - 8192, y,
                            randomSigned(512), randomSigned(512), 0, 64,
                            0xFFFFFF, 0x00DDFF);
                }
                if (randomInt(4) == 0)
                {
                    result = addEffect(12, LAYER_POST, randomRange(6, 10), x + 8192, y,
                            randomSigned(512), randomSigned(512), 0, 64,
                            0xFFFFFF, 0x00DDFF);
                }
                break;

            case 67:
                // Ignores x and y: both bolts start at pixel (20, 10) with a vector of 50..149
                // pixels across and 150 down; the second is delayed one update.
                for (int i = 0; i < 2; i++)
                {
                    result = addEffect(32, LAYER_POST, 1, 5120, 2560,
                            (((randomInt(100) + 50)) << 8), 38400, 0, 0, 0xFFFFFF,
                            0xFFDD00);
                    ages[result] -= i;
                }
                break;

            case 50:
                // Falling flare: vy of 0.5..2 pixels per update, a random horizontal acceleration
                // in ax, and colors set to screenHeight as the floor row. Update case 20 turns
                // this into a swaying descent.
                result = addEffect(20, layer, 100, x, y, 0,
                        randomRange(128, 512), randomSigned(2048), 0,
                        0, screenHeight);
                break;
                
            case 66:
                // An emitter with no motion and no drawing case; update case 66 sheds sparkles
                // from it over its 32 updates and then spawns group 62.
                result = addEffectWithDefaults(66, layer, 32, x, y, 0, 0, 0);
                break;
                
            case 63:
                // A flame with up to one pixel of sideways drift, accelerating upward by half a
                // pixel per update.
                result = addEffect(28, LAYER_POST, randomRange(12, 18), x, y,
                        randomSigned(256), 0, 0, -128, 0xFFFF88, 0xBB0000);
                break;

            case 64:
                // Only on every fourth frame, with half the sideways drift.
                if (frameCount % 4 == 0)
                {
                    result = addEffect(29, LAYER_POST, randomRange(16, 24), x, y,
                            (randomSigned(256)) / 2, 0, 0, -64, 0xFFFF88,
                            0xBB0000);
                }
                break;

            case 65:
                // A duration-1 effect that stays put, because update case 30 cancels its
                // integration. Its acceleration fields carry the drawn sizes, 42..45 and 32..35
                // pixels once render shifts them down by 8, and it sits 8 pixels above y.
                result = addEffect(30, LAYER_POST, 1, x, y - 2048, 0, 0,
                        (randomRange(42, 46)) << 8,
                        (randomRange(32, 36)) << 8, 0xFFFFBB,
                        7790336);

                // About one call in eight also adds a tail on the foreground layer.
                if (randomInt(8) == 0)
                {
                    result = addEffect(29, LAYER_FOREGROUND, randomRange(8, 12), x + randomSigned(3072), y,
                            randomSigned(256), 0, 0, -128, 0xFFFFBB,
                            7790336);
                }       
                break;

            case 57:
            {
                // A cross every tenth frame, plus one short star per call at 12 times the sine and
                // cosine of frameCount * 32 around (x, y). dx reuses the variable declared for
                // group 68.
                int localFrame = frameCount;
                if (localFrame % 10 == 0)
                {
                    addEffect(21, LAYER_POST, 10, x, y, 0, 0, 0, 0, 0xFFFF33, 0xFFFF80);
                }

                int angle = (localFrame << 5);
                dx = (12 * FireworkRenderer.sinDegrees(angle));
                int dy = (12 * FireworkRenderer.cosDegrees(angle));
                addEffectWithDefaults(17, LAYER_POST, 4, x + dx, y + dy, 0, 0, 0);
                break;
            }

            case 61:
                // One base point within ±4 pixels and one up-left direction of 4..8 pixels per
                // axis are shared by all four beams, which differ only in duration. The baseX % 3
                // test does not change across the loop, so either all four passes add a spark or
                // none do.
                int baseX = x + randomSigned(1024);
                int baseY = y + randomSigned(1024);
                int dirX = -randomRange(1024, 2048);
                int dirY = -randomRange(1024, 2048);
                for (int i = 0; i < 4; i++)
                {
                    result = addEffect(16, layer, randomRange(6, 12),
                            baseX + dirX, baseY + 2 * dirY, dirX, dirY, 0, 512,
                            0xFCF4C3, 0xFFFFFF);
                    if (baseX % 3 == 0)
                    {
                        addEffect(12, layer, 6, baseX, baseY,
                                randomSigned(1024), randomSigned(1024), 0, 128,
                                0xFCF4C3, 0xFFFFFF);
                    }
                }
                break;

            case 62:
                // Five spokes, one in each 72-degree sector (angle i*72 + 0..71), each made as a
                // pair: type 23 on the foreground and type 22 behind it on the post layer, with
                // extras as a length of 20..29.
                for (int i = 0; i < 5; i++)
                {
                    int extra = randomRange(20, 30);
                    int angle = i * 72 + randomInt(72);
                    addEffect(23, LAYER_FOREGROUND, 4, x, y, 0, 0, 0, 0, extra, angle);
                    addEffect(22, LAYER_POST, 4, x, y, 0, 0, 0, 0, extra, angle);
                }
                result = addEffect(18, layer, 13, x, y, 0, 0, 0, 0, 0xFFFF33,
                        randomInt(360));
                // The ring starts one update into its life.
                ages[result]++;
                break;

            case 75:
                // Eight chain links stacked 3 pixels apart above y ((i * 3) << 8, since * binds
                // before <<), moving right at 1 to just under 5 pixels per update under gravity
                // 256. colors holds the floor row 12..23 pixels below y, where update case 37
                // bounces them.
                for (int i = 0; i < 8; i++)
                {
                    int extra = randomRange(256, 1280);
                    int color = randomRange(12, 24);
                    result = addEffect(37, LAYER_FOREGROUND, randomRange(16, 24), x,
                            y - (i * 3 << 8), extra, 0, 0, 256, 0xDDDDDD,
                            (y >> 8) + color);
                }
                break;

            case 74:
                // Six rays launched upward at 4..8 pixels per update, with ax opposing their
                // sideways drift. Update case 36 switches each one to a slow swaying fall once it
                // starts dropping and stops it at its floor row, 12..23 pixels below y.
                for (int i = 0; i < 6; i++)
                {
                    dx = randomSigned(1536);
                    int dy = -randomRange(1024, 2048);
                    int color = randomRange(12, 24);
                    result = addEffect(36, LAYER_POST, 100, x, y, dx, dy, -dx / 16, 256, 0, (y >> 8) + color);
                }
                break;

            case 73:
                // A glint that leaps 3..6 pixels upward, with extras a value in -45..44 and colors
                // its floor row; update case 35 bounces it until it is slow.
                dx = randomSigned(512);
                int dy = -randomRange(768, 1536);
                int color = randomRange(12, 24);
                result = addEffect(35, LAYER_POST, randomRange(20, 30), x, y, dx, dy, 0, 256,
                        randomInt(90) - 45, ((y >> 8) + color));
                break;


            case 72:
                for (int i = 0; i <= 0; i++)
                {
                    // The loop runs once. Java's % keeps the sign of the dividend, so
                    // randomInt(-256) gives 0..255 and dx falls in -1024..-769. dy2 is 193..256,
                    // so the spark starts moving left and down.
                    dx = -1024 - (-randomInt(-256));
                    int dy2 = (256 - randomInt(64));
                    result = addEffect(34, LAYER_FOREGROUND, randomRange(4, 8), x, y, dx, dy2, 0,
                            -64, 0xFFD700, 0xFCF4C3);
                }
               
                break;

            case 71:
                for (int i = 0; i < 6; i++)
                {
                    // Six puffs alternate left and right at 3..5 pixels per update, and type 34
                    // drag in update slows each by one eighth per frame.
                    int speed = randomRange(768, 1280);
                    int direction = (i % 2 == 0) ? -1 : 1;
                    result = addEffect(34, LAYER_POST, randomRange(6, 10), x, y,
                            speed * direction, 0, 0, -16, 0xBBBBBB,
                            0x444444);
                }
                break;

            case 70:
                // Only on every other frame.
                if (frameCount % 2 == 0)
                {
                    result = addEffect(33, LAYER_POST, randomRange(10, 16), x, y,
                            randomSigned(256) / 2, 0, 0, -64, 0xBBBBBB,
                            0x444444);
                }
                break;

            case 69:
                // Placed anywhere within ±50 pixels. Update case 11 leaves position and velocity
                // unchanged, so the random velocity and acceleration only shape the drawn streak.
                result = addEffect(11, LAYER_POST, 4, x + randomSigned(12800), y + randomSigned(12800),
                        randomSigned(1536), randomSigned(1536), randomSigned(256),
                        randomSigned(256), 0x00DDFF, 0xFFFFFF);
                break;

            case 52:
                // Each pass puts two smoke puffs (one at 4/5 speed) and a spray on one start point
                // and direction. The random 4..7 sets their durations, with the spray living twice
                // as long under a constant acceleration of -1/16 of its starting velocity.
                for (int i = 0; i < 3; i++)
                {
                    dx = randomSigned(2560);
                    int dy2 = randomSigned(2560);
                    int radius = randomRange(4, 8);
                    addEffect(34, layer, radius + 2, x + dx, y + dy2, dx, dy2, 0, 0, 0x666666, 0x888888);
                    addEffect(34, layer, radius + 1, x + dx, y + dy2, (dx << 2) / 5,
                            (dy2 << 2) / 5, 0, 0, 0x666666, 0x888888);
                    addEffect(31, layer, radius << 1, x + dx, y + dy2, dx, dy2,
                            -dx / 16, -dy2 / 16, 0xE36432, 0xFAEFC3);
                }
                // Seven embers rise 2 pixels per update with their pixel offsets in extras and
                // colors. Each gets a smoke puff of 15..28 updates, delayed by i/2 updates (0, 0,
                // 1, 1, 2, 2, 3).
                for (int i = 0; i < 7; i++)
                {
                    dx = randomSigned(2560);
                    dy = randomSigned(2560);
                    addEffect(24, layer, 4, x + (dx >> 1),
                            y + (dy >> 1), 0, -512, 0, 0, dx >> 8, dy >> 8);
                    int dx2 = randomSigned(1280) / 2;
                    int dy2 = randomSigned(1280) / 2;
                    int slot = addEffect(33, layer, randomRange(10, 20) * 3 / 2,
                            x + (dx >> 1), y + (dy >> 1), dx2 / 4,
                            dy2 / 2, 0, -16, 0x888888, 0x666666);
                    ages[slot] -= i / 2;
                }
                result = addEffect(18, layer, 13, x, y, 0, 0, 0, 0, 0x888888,
                        randomInt(360));
                break;

            case 76:
                // The direction is fixed at 3 times the cosine and sine of 180, so every call aims
                // the same way. The smoke starts twice that offset out and one update into its
                // life, and five one-update sparks fly at four times the vector plus jitter.
                dx = 3 * (FireworkRenderer.cosDegrees(180));
                dy = 3 * (FireworkRenderer.sinDegrees(180));
                int slot = addEffect(34, LAYER_POST, randomRange(6, 10), x + 2 * dx, y + 2 * dy, dx, dy, 0,
                        -8, 0xBBBBBB, 0x444444);
                ages[slot]++;
                result = addEffect(38, LAYER_POST, 4, x, y, dx, dy, 0, 0, 0xD88830,
                        0xF8F8F8);
                for (int i = 0; i < 5; i++)
                {
                    result = addEffect(12, LAYER_POST, 1, x, y, (dx << 2) + randomSigned(1024),
                            (dy << 2) + randomSigned(1024), 0, 0, 0xD88830,
                            0xF8F8F8);
                }
                break;

            case 60:
                for (int i = 0; i < 2; i++)
                {
                    // Each pass creates a foreground type 39 and copies its duration, position,
                    // extras and colors into a type 40 on the post layer and a type 41 on the
                    // background layer, so the three stay aligned.
                    result = addEffect(39, LAYER_FOREGROUND, randomRange(6, 12), x + randomSigned(4096),
                            y + randomSigned(3072), 0, 0, 0, 0,
                            randomRange(8, 12), randomRange(16, 24));
                    addEffect(40, LAYER_POST, durations[result],
                            posX[result], posY[result], 0, 0, 0, 0,
                            extras[result], colors[result]);
                    addEffect(41, LAYER_BACKGROUND, durations[result],
                            posX[result], posY[result], 0, 0, 0, 0,
                            extras[result], colors[result]);
                }

                // Two separate coin flips may add a background arc and a post-layer star; the
                // background arc is neither recycled nor culled.
                if (randomInt(2) == 0)
                {
                    dx = randomSigned(1280);
                    dy = randomSigned(1280);
                    result = addEffect(15, LAYER_BACKGROUND, randomRange(10, 20), x + 4 * dx, y + 2 * dy, 2 * dx,
                            2 * dy, -dx >> 2, -64, 0xE8E1D9, 0xEBEBEB);
                }
                
                if (randomInt(2) == 0)
                {
                    dx = randomSigned(1536);
                    dy = randomSigned(1536);
                    result = addEffectWithDefaults(17, LAYER_POST, randomRange(16, 24), x + 2 * dx, y + 2 * dy, dx, dy, 64);
                }
                break;

            default:
                // Unknown groups become a single effect of that type, lasting 10 updates.
                result = addEffectWithDefaults(group, layer, 10, x, y, 0, 0, 0);
                break;
        }

        return result;
    }

    /**
     * Call once per frame, since frameCount and every started age advance by one per call. For
     * each slot: a delayed slot only counts up; an expired or off-screen non-background one is
     * freed; otherwise the type rule runs, then velocity gains acceleration, position gains
     * velocity, and the age rises.
     */
    public static final void update()
    {
        for (int i = 0; i < CAPACITY; i++)
        {
            if (types[i] == -1)
            {
                continue;
            }

            // A slot delayed to age -2 spends two calls here and is first moved on the third.
            if (ages[i] < 0)
            {
                ages[i]++;
                continue;
            }
            // Expiry is tested before culling and motion, so an effect moves at ages
            // 0..duration-1. A duration-1 effect is moved once and freed on the next call.
            if (ages[i] >= durations[i])
            {
                types[i] = -1;
                continue;
            }

            // Effects off screen are dropped, except on the background layer.
            if ((((posX[i] >> 8) < -marginX)
                    || ((posX[i] >> 8) > (screenWidth + marginX))
                    || ((posY[i] >> 8) < -marginY)
                    || ((posY[i] >> 8) > screenHeight + screenHeight))
                && (layers[i] != LAYER_BACKGROUND))
            {
                types[i] = -1;
                continue;
            }

            switch (types[i])
            {
                case 15:
                case 16:
                case 34:
                case 13:
                    // Drag: each of these loses one eighth of its velocity and acceleration per
                    // update, e.g. 1024, 896, 784. Positive values below 8 stop shrinking because
                    // the shift gives 0.
                    velX[i] -= velX[i] >> 3;
                    velY[i] -= velY[i] >> 3;
                    accelX[i] -= accelX[i] >> 3;
                    accelY[i] -= accelY[i] >> 3;
                    break;

                case 11:
                    // These subtractions cancel the generic integration below, so position and
                    // velocity stay fixed and only shape the drawing.
                    posX[i] -= velX[i];
                    posY[i] -= velY[i];
                    velX[i] -= accelX[i];
                    velY[i] -= accelY[i];
                    break;

                case 30:
                    // This cancels the velocity step below; velocity stays 0, so the effect stays
                    // put and accelX and accelY serve only as sizes.
                    velX[i] -= accelX[i];
                    velY[i] -= accelY[i];
                    break;

                case 37:
                    // Below its floor row (colors, in pixels) the link is clamped to it and
                    // bounces with half its vertical and horizontal speed, e.g. velY 1024 becomes
                    // -512.
                    if (posY[i] > (colors[i] << 8))
                    {
                        posY[i] = colors[i] << 8;
                        velY[i] = -velY[i];
                        velY[i] /= 2;
                        velX[i] /= 2;
                    }
                    break;

                case 35:
                    // On reaching the floor while moving less than one pixel per update, it is
                    // freed. Otherwise, once below the floor, it bounces at half speed with a new
                    // sideways drift and a new extras value.
                    if ((velY[i] < 256 && velY[i] > -256)
                        && posY[i] >= (colors[i] << 8))
                    {
                        types[i] = -1;
                    }
                    else if (posY[i] > (colors[i] << 8))
                    {
                        posY[i] = colors[i] << 8;
                        velY[i] = -velY[i];
                        velY[i] /= 2;
                        velX[i] = randomSigned(512);
                        extras[i] = randomInt(90) - 45;
                    }
                    break;

                case 20:
                case 36:
                    // Landing below the floor while still moving sideways stops all motion and
                    // sets the age so 10 updates remain. Afterwards velocity is 0, and neither
                    // sway test below can restart it, so this happens once.
                    if (posY[i] > (colors[i] << 8) && velX[i] != 0)
                    {
                        velX[i] = 0;
                        velY[i] = 0;
                        accelX[i] = 0;
                        accelY[i] = 0;
                        ages[i] = (short)(durations[i] - 10);
                    }

                    // extras is a state flag: 0 while launched, 1 once falling. In state 0, the
                    // first update with velY above 2 (moving down) replaces the motion with a slow
                    // fall of 0.5..2 pixels per update and no gravity. In state 1, a sideways
                    // speed beyond a random 1..4 pixel threshold sets accelX to +128 for leftward
                    // drift (here) or -128 for rightward (next test), so the effect sways.
                    if ((velX[i] >> 8 < -(4 - randomInt(4)) && extras[i] != 0)
                        || (velY[i] > 2 && extras[i] == 0))
                    {
                        if (extras[i] == 0)
                        {
                            extras[i] = 1;
                            velY[i] = randomRange(128, 512);
                            accelY[i] = 0;
                        }
                        else
                        {
                            accelX[i] = 128;
                        }
                    }

                    if (velX[i] >> 8 >= (4 - randomInt(4)) && extras[i] != 0)
                    {
                        if (extras[i] == 0)
                        {
                            extras[i] = 1;
                            velY[i] = randomRange(128, 512);
                            accelY[i] = 0;
                        }
                        else
                        {
                            accelX[i] = -128;
                        }
                    }
                    break;

                case 32:
                    posX[i] -= velX[i];
                    posY[i] -= velY[i];
                    break;
                    
                case 66:
                    // Sheds one sparkle per update on a spiral: the distance shrinks as age grows,
                    // the angle steps 50 per update, and dy adds a climb of half a pixel per
                    // update. With duration 32 and age 4, distance is (32 - 2) / 4 = 7 and angle
                    // 200, so that sparkle goes on the post layer behind; angles up to 180 go on
                    // the foreground.
                    int distance = (durations[i] - (ages[i] / 2)) / 4;
                    int angle = (ages[i] * 50) % 360;
                    int dx = distance * (FireworkRenderer.cosDegrees(angle));
                    int dy = -((distance / 2) * (FireworkRenderer.sinDegrees(angle))) - ((ages[i] << 8) / 2);
                    if (angle > 180 && angle < 360)
                    {
                        // A new sparkle may land in a later slot and then be stepped in this same
                        // call.
                        addEffectWithDefaults(14, LAYER_POST, 5, posX[i] + dx, posY[i] + dy, 0, 0, 0);
                    }
                    else
                    {
                        addEffectWithDefaults(14, LAYER_FOREGROUND, 5, posX[i] + dx, posY[i] + dy, 0, 0, 0);
                    }
                    // On the last moving update (age duration-1), the spiral ends in group 62 at
                    // the emitter's x and the last sparkle's height.
                    if (ages[i] == durations[i] - 1)
                    {
                        spawnEffectGroup(62, 1, posX[i], posY[i] + dy);
                    }
                    break;
            }

            // Velocity is stepped first, and position uses the new velocity, so vy 0 with ay 128
            // moves half a pixel on the first update.
            velX[i] += accelX[i];
            velY[i] += accelY[i];
            posX[i] += velX[i];
            posY[i] += velY[i];

            ages[i]++;
        }

        // frameCount advances once per call, after all slots.
        frameCount++;
    }

    /**
     * Draws only slots that are live, on the current layer pass and past their delay; ages are not
     * checked against durations here because update() frees expired slots. Types without a case,
     * such as the group 66 emitter, draw nothing.
     */
    public static final void render(Graphics graphics)
    {
        // Effects are drawn clipped to the screen, one layer after another: background, post,
        // then foreground on top.
        graphics.setClip(0, 0, screenWidth, screenHeight);

        for (int layer = LAYER_BACKGROUND; layer <= LAYER_FOREGROUND; layer++)
        for (int i = 0; i < CAPACITY; i++)
        {            
            if ((types[i] == -1) || (layers[i] != layer)
                || (ages[i] < 0))
            {
                continue;
            }

            // Pixel values for the renderer; case 11 passes the raw fixed-point fields instead.
            int drawX = posX[i] >> 8;
            int drawY = posY[i] >> 8;
            int velocityX = velX[i] >> 8;
            int velocityY = velY[i] >> 8;
            int accelerationX = accelX[i] >> 8;
            int accelerationY = accelY[i] >> 8;
            int color;
            int size;

            // FireworkRenderer reads these statics, so they are set before each draw: tick to the
            // slot index and phase to the frame counter.
            FireworkRenderer.tick = i;
            FireworkRenderer.phase = frameCount;

            switch (types[i])
            {
                case 10:
                    FireworkRenderer.drawStreak(graphics, drawX, drawY, velocityX, velocityY,
                            extras[i]);
                    break;

                case 13:
                    color = FireworkRenderer.blendColor(extras[i], colors[i], ages[i],
                            durations[i]);
                    // The fifth size argument is the remaining life plus one.
                    FireworkRenderer.drawCrossSpark(graphics, drawX, drawY, velocityX, velocityY,
                            durations[i] - ages[i] + 1, color);
                    break;

                case 11:
                    // Trail length is four times the remaining life, and the raw fixed-point
                    // position, velocity and acceleration are passed.
                    int trailLength = (durations[i] - ages[i]) << 2;
                    FireworkRenderer.drawFadingStreak(graphics, posX[i], posY[i], velX[i], velY[i],
                            accelX[i], accelY[i], trailLength, extras[i],
                            colors[i]);
                    break;

                case 12:
                    color = FireworkRenderer.blendColor(extras[i], colors[i], ages[i],
                            durations[i]);
                    FireworkRenderer.drawTaperedLine(graphics, drawX, drawY, velocityX, velocityY,
                            ages[i], color);
                    break;

                case 14:
                    // Size grows to the midpoint of the lifetime, then shrinks.
                    size = ages[i];
                    // With duration 5, durations/2 is 2, so ages 0, 1, 2, 3, 4 give sizes 0, 1, 3,
                    // 2, 1, because from age 2 the size is |age - 5|.
                    if (ages[i] >= durations[i] / 2)
                    {
                        size -= durations[i];
                    }
                    if (size < 0)
                    {
                        size = -size;
                    }
                    FireworkRenderer.drawSparkle(graphics, drawX, drawY, size);
                    break;

                case 15:
                    // The length argument is the remaining life, capped at 8.
                    FireworkRenderer.drawRainbowArc(
                        graphics, drawX, drawY, velocityX,
                        (durations[i] - ages[i]) > 8
                            ? 8 : (durations[i] - ages[i]), extras[i],
                        colors[i]);
                    break;

                case 16:
                    // Width 3 until the final update of life, then 1.
                    FireworkRenderer.drawBeam(graphics, drawX, drawY, velocityX,
                            velocityY, accelerationX, accelerationY,
                            ages[i] < (durations[i] - 1) ? 3 : 1, extras[i],
                            colors[i]);
                    break;

                case 17:
                    // Star size is the remaining life, so it shrinks by one per update.
                    FireworkRenderer.drawStar(graphics, drawX, drawY, durations[i] - ages[i]);
                    break;

                case 18:
                    int startAngle = extras[i];
                    color = colors[i];
                    FireworkRenderer.drawRadialRing(graphics, drawX, drawY,
                            ages[i], durations[i], color, startAngle);
                    break;

                case 19:
                    // The orb grows by one every four updates, starting from 4.
                    FireworkRenderer.drawOrb(graphics, drawX, drawY, 4 + ages[i] / 4,
                            extras[i], colors[i]);
                    break;

                case 20:
                    FireworkRenderer.drawFlare(graphics, drawX, drawY, velocityX);
                    break;

                case 21:
                    // Size is four times the remaining life, halved for the second argument. Both
                    // colors come from blendColor called with the fixed fractions 1/3 and 2/3
                    // instead of age and duration.
                    size = (durations[i] - ages[i]) << 2;
                    FireworkRenderer.drawCrossMark(graphics, drawX, drawY, size, size / 2,
                            FireworkRenderer.blendColor(extras[i], colors[i], 1, 3),
                            FireworkRenderer.blendColor(extras[i], colors[i], 2, 3));
                    break;

                case 22:
                case 23:
                    startAngle = extras[i];
                    // extras holds the spoke length from group 62, and the size shrinks linearly
                    // from it, reaching half at age equal to duration; length 24, duration 4, age
                    // 2 gives (8 - 2) * 24 / 8 = 18. The spread of 20..29 comes from the slot
                    // index, so it stays fixed for the effect's life, and colors, the spoke angle
                    // from group 62, goes in as the color argument.
                    size = (2 * durations[i] - ages[i]) * startAngle
                           / (2 * durations[i]);
                    int extentAngle = 20 + (i % 10);
                    color = colors[i];
                    if (types[i] == 23)
                    {
                        FireworkRenderer.drawArcSegment(graphics, drawX, drawY, size, extentAngle, color, 0xFFFF33);
                    } else
                    {
                        // The post-layer copy is a quarter shorter, e.g. 18 becomes 14, and uses
                        // white as its second color.
                        FireworkRenderer.drawArcSegment(graphics, drawX, drawY, size - size / 4, extentAngle, color, 0xFFFFFF);
                    }
                    break;

                case 24:
                    // Size drops by 2 per update from 2*duration+4. extras, a pixel offset from
                    // group 52, is divided by age+1 so it shrinks toward 0, e.g. 8 at age 3 gives
                    // 2.
                    size = 2 * (durations[i] - ages[i]) + 4;
                    startAngle = extras[i] / (ages[i] + 1);
                    int[] sizes = colors;
                    short[] ages2 = ages;
                    FireworkRenderer.drawTripleOrb(graphics, drawX, drawY, startAngle, size);
                    break;

                case 25:
                    // Half the remaining life plus 3, capped at 6.
                    size = ((durations[i] - ages[i]) / 2) + 3;
                    if (size > 6)
                    {
                        size = 6;
                    }
                    FireworkRenderer.drawDoubleOrb(graphics, drawX, drawY, size, extras[i], colors[i]);
                    break;

                case 27:
                    // Half the remaining life plus 4, so it shrinks by one every two updates.
                    size = ((durations[i] - ages[i]) >> 1) + 4;
                    FireworkRenderer.drawJitterLines(graphics, drawX, drawY, size, extras[i]);
                    break;

                case 28:
                    size = durations[i] - ages[i];
                    // The remaining life is scaled to 0..16 of the duration; duration 15 at age 5
                    // gives 10 * 16 / 15 = 10.
                    FireworkRenderer.drawFlame(graphics, drawX, drawY, size * 16 / durations[i],
                            FireworkRenderer.blendColor(extras[i], colors[i], ages[i], durations[i]));
                    break;

                case 29:
                    // Length is twice the width plus a wobble of ((size/4) * sinDegrees(frameCount
                    // * 32)) >> 8, since * binds before >>.
                    int tailWidth = durations[i] - ages[i];
                    size = tailWidth << 1;
                    FireworkRenderer.drawFountainTail(graphics, drawX, drawY, tailWidth, size + ((size/4) * FireworkRenderer.sinDegrees((frameCount << 5))>>8), extras[i], colors[i]);
                    break;

                case 30:
                    // Sizes come from the acceleration fields set by group 65, with the same
                    // wobble on the second one.
                    size = accelX[i] >> 8;
                    int size2 = accelY[i] >> 8;
                    FireworkRenderer.drawFountainTail(graphics, drawX, drawY, size, size2 + ((size2/4) * FireworkRenderer.sinDegrees((frameCount << 5))>>8), extras[i], colors[i]);
                    break;

                case 31:
                    // Starts one velocity ahead and spans three times the velocity; its length is
                    // the remaining life.
                    FireworkRenderer.drawSpray(graphics, drawX + velocityX,
                            drawY + velocityY, velocityX * 3, velocityY * 3,
                            durations[i] - ages[i], extras[i], colors[i]);
                    break;

                case 32:
                    // The last argument is the vector's taxicab length over 32, at least 3; a
                    // vector of (100, 150) gives 250 / 32 = 7. The two lines offset one pixel left
                    // and down use colors, and the centre line drawn last uses extras.
                    startAngle = (velocityX < 0 ? -velocityX : velocityX)
                                 + (velocityY < 0 ? -velocityY : velocityY);
                    extentAngle = startAngle / 32;
                    if (extentAngle < 3)
                    {
                        extentAngle = 3;
                    }
                    FireworkRenderer.drawJaggedLine(graphics, drawX - 1, drawY, drawX + velocityX - 1,
                            drawY + velocityY, colors[i], extentAngle);
                    FireworkRenderer.drawJaggedLine(graphics, drawX, drawY + 1, drawX + velocityX,
                            drawY + velocityY + 1, colors[i], extentAngle);
                    FireworkRenderer.drawJaggedLine(graphics, drawX, drawY, drawX + velocityX,
                            drawY + velocityY, extras[i], extentAngle);
                    break;

                case 33:
                    // Constant size of half the duration, while type 34 below grows instead: 4
                    // plus half the age.
                    size = durations[i] / 2;
                    color = FireworkRenderer.blendColor(extras[i], colors[i], ages[i],
                            durations[i]);
                    FireworkRenderer.drawSparkRain(graphics, drawX, drawY,
                            ages[i], durations[i], size, color);
                    break;

                case 34:
                    size = 4 + (ages[i] / 2);
                    color = FireworkRenderer.blendColor(extras[i], colors[i], ages[i],
                            durations[i]);
                    FireworkRenderer.drawSparkRain(graphics, drawX, drawY,
                            ages[i], durations[i], size, color);
                    break;

                case 35:
                    FireworkRenderer.drawGlint(graphics, drawX, drawY, extras[i]);
                    break;

                case 36:
                    FireworkRenderer.drawRayBurst(graphics, drawX, drawY, velocityX);
                    break;

                case 37:
                    // Half the remaining life, capped at 3.
                    size = (durations[i] - ages[i]) / 2;
                    if (size > 3)
                    {
                        size = 3;
                    }
                    FireworkRenderer.drawChain(graphics, drawX, drawY, size, extras[i]);
                    break;

                case 38:
                    // The spray points opposite the velocity at six times its length, and its
                    // length argument is four times the remaining life.
                    FireworkRenderer.drawSpray(
                        graphics, drawX, drawY, velocityX * -6, velocityY * -6,
                        (durations[i] - ages[i]) * 4, extras[i], colors[i]);
                    break;
            }
        }
    }
}
