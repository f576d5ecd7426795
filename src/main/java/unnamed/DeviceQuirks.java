package unnamed;

/**
 * devicePatched starts false and becomes true only through applyWorkaround.
 */
public class DeviceQuirks {
    public static boolean devicePatched;

    /**
     * Only sets the flag; nothing else changes.
     */
    public static void applyWorkaround() {
        devicePatched = true;
    }

    static {
        DeviceQuirks.class.getName();
        String[] testedDevices = new String[]{"HTC Dream", "T-Mobile G1", "Era G1", "HTC Magic", "HTC Sapphire", "T-Mobile myTouch 3G", "Docomo HT-03A"};
        String[] otherDevices = new String[]{"Nexus One", "HTC Desire", "Milestone", "X10i", "HTC EVO 4G", "ADR6300"};
    }
}
