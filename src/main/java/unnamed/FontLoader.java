/*
 * Parses a binary bitmap-font resource into a BitmapFont. The resource is a 4-byte header whose
 * last byte is a version, then four blocks, each a type byte and a little-endian 32-bit size
 * followed by that many bytes. The first and third blocks are skipped, the second supplies two
 * line metrics, and the fourth holds 20-byte glyph records copied into parallel arrays on the
 * font. Blocks are taken in fixed order and their type bytes are only printed. Any exception is
 * printed and leaves the font partly filled.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;

public final class FontLoader {
    private BitmapFont fontData;

    // Reads a binary font descriptor made of typed, length-prefixed blocks.
    public FontLoader(String path, BitmapFont fontData) {
        InputStream resource = null;
        try {
            this.fontData = fontData;
            System.out.println(" ========================!!!!!!!!!!!!");
            resource = this.getClass().getResourceAsStream("/" + path);
            DataInputStream stream = new DataInputStream(resource);
            byte[] header = new byte[4];
            stream.read(header);
            System.out.println("ver: " + header[3]);
            int type = stream.read();
            System.out.println("type: " + type);
            byte[] sizeBytes = new byte[4];
            int readBytes = stream.read(sizeBytes);
            int blockSize = ByteUtils.readInt(sizeBytes);
            System.out.println("readBytes: " + readBytes);
            System.out.println("blockSize: " + blockSize);
            stream.skip(blockSize);

            type = stream.read();
            System.out.println("type: " + type);
            sizeBytes = new byte[4];
            stream.read(sizeBytes);
            blockSize = ByteUtils.readInt(sizeBytes);
            byte[] shortBytes = new byte[2];
            // remaining starts at the block size and drops by the bytes each read returns, so the
            // skip below lands at the end of the block whatever extra content it holds.
            int remaining = blockSize - stream.read(shortBytes);
            short lineHeight = readShort(shortBytes);
            System.out.println("lineHeight: " + lineHeight);
            this.fontData.lineAdvance = lineHeight;
            remaining -= stream.read(shortBytes);
            short base = readShort(shortBytes);
            System.out.println("base: " + base);
            this.fontData.lineHeight = base;
            stream.skip(remaining);

            type = stream.read();
            System.out.println("type: " + type);
            sizeBytes = new byte[4];
            stream.read(sizeBytes);
            stream.skip(ByteUtils.readInt(sizeBytes));

            type = stream.read();
            System.out.println("type: " + type);
            sizeBytes = new byte[4];
            stream.read(sizeBytes);
            blockSize = ByteUtils.readInt(sizeBytes);
            System.out.println("blockSize: " + blockSize);
            // each glyph record is 20 bytes long
            byte[] record = new byte[20];
            // Example: a 60-byte block gives 3 glyphs.
            int glyphCount = blockSize / 20;
            this.fontData.glyphIndices = new int[glyphCount];
            this.fontData.glyphX = new short[glyphCount];
            this.fontData.glyphY = new short[glyphCount];
            this.fontData.glyphWidth = new short[glyphCount];
            this.fontData.glyphHeight = new short[glyphCount];
            this.fontData.glyphOffsetX = new short[glyphCount];
            this.fontData.glyphOffsetY = new short[glyphCount];
            this.fontData.glyphAdvance = new short[glyphCount];
            // With less than one full record the arrays stay at length 0 and parsing stops here.
            if(blockSize <= 19) {
                return;
            }

            int glyph = 0;

            do {
                // Each pass subtracts the bytes actually read; the loop ends once the block's byte
                // count reaches zero.
                blockSize -= stream.read(record);
                // Record layout: a 32-bit glyph index in bytes 0-3, then seven 16-bit fields for
                // x, y, width, height, x offset, y offset and advance; bytes 18-19 are not read.
                this.fontData.glyphIndices[glyph] = ByteUtils.readInt(new byte[]{record[0], record[1], record[2], record[3]});
                this.fontData.glyphX[glyph] = readShort(new byte[]{record[4], record[5]});
                this.fontData.glyphY[glyph] = readShort(new byte[]{record[6], record[7]});
                this.fontData.glyphWidth[glyph] = readShort(new byte[]{record[8], record[9]});
                this.fontData.glyphHeight[glyph] = readShort(new byte[]{record[10], record[11]});
                this.fontData.glyphOffsetX[glyph] = readShort(new byte[]{record[12], record[13]});
                this.fontData.glyphOffsetY[glyph] = readShort(new byte[]{record[14], record[15]});
                this.fontData.glyphAdvance[glyph] = readShort(new byte[]{record[16], record[17]});
                // Every stored advance is the file value plus one.
                ++this.fontData.glyphAdvance[glyph];
                ++glyph;
            } while(blockSize > 0);

            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            // Runs on success, early return and failure alike, closing the resource stream.
            try {
                resource.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Reads a little-endian 16-bit value from the first two bytes.
    private static short readShort(byte[] bytes) {
        // Example: bytes {16, 1} give 1 * 256 + 16 = 272; a high byte of 128 or more yields a
        // negative short.
        return (short)(((bytes[1] & 255) << 8) + (bytes[0] & 255));
    }
}
