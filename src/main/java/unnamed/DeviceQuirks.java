/*
 * Static flag that applyWorkaround sets; this class never clears it.
 */
package unnamed;

public class DeviceQuirks {
    public static boolean devicePatched;

    public static void applyWorkaround() {
        devicePatched = true;
    }

    static {
        DeviceQuirks.class.getName();
    }
}
