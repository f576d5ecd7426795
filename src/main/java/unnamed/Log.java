/*
 * Logging helpers plus per-slot sample averages: print writes to standard output, warn prints a
 * stack trace tagged WARNING, and getAverage reads one of two slots.
 */
package unnamed;

public final class Log {
    private static long[] lastResetTime = new long[2];
    private static int[] averages;
    private static int[] sampleCount;
    private static int[] sampleTotal;

    public static void print(String message) {
        System.out.println(message);
    }

    public static void warn(String message) {
        new Exception("WARNING : " + message).printStackTrace();
    }

    public static int getAverage(int slot) {
        // Recomputes the average and clears the slot only when both tests pass; otherwise the
        // stored average is returned unchanged.
        if(0L - lastResetTime[slot] > 300L && sampleTotal[slot] != 0) {
            averages[slot] = sampleTotal[slot] / sampleCount[slot];
            lastResetTime[slot] = 0L;
            sampleCount[slot] = 0;
            sampleTotal[slot] = 0;
        }

        return averages[slot];
    }

    static {
        averages = new int[2];
        sampleCount = new int[2];
        sampleTotal = new int[2];
    }
}
