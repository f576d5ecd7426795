package unnamed;

public final class ByteUtils {

    // Reads a little-endian 32-bit integer from the first four bytes.
    public static int readInt(byte[] bytes) {
        // Only the top byte keeps its sign; the lower three bytes are masked to unsigned.
        return (bytes[3] << 24) + ((bytes[2] & 255) << 16) + (((bytes[1] & 255) << 8) + (bytes[0] & 255));
    }
}
