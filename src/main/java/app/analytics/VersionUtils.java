/*
 * Packs a dotted major.minor.patch string into one int and unpacks it back, and separately holds a
 * settable static major/minor/patch triple. For example, "1.2.3" becomes 100000 + 2000 + 30 =
 * 102030.
 */
package app.analytics;

public abstract class VersionUtils {
    private static int versionMajor = 0;
    private static int versionMinor = 0;
    private static int versionPatch = 0;

    /**
     * The string needs at least three numeric dot-separated parts, else it throws; extra parts are
     * ignored, and minor and patch must stay below 100 to round-trip.
     */
    public static int parseVersion(String versionStr) {
        String[] parts = versionStr.split("\\.");
        int major = Integer.valueOf(parts[0]);
        int minor = Integer.valueOf(parts[1]);
        int patch = Integer.valueOf(parts[2]);
        return major * 100000 + minor * 1000 + patch * 10;
    }

    /**
     * Reverses parseVersion: 102030 gives 1, 2030 / 1000 = 2 and 30 / 10 = 3, i.e. prefix +
     * "1.2.3".
     */
    public static String formatVersion(String prefix, int version) {
        int major = version / 100000;
        int minor = (version % 100000) / 1000;
        int patch = (version % 1000) / 10;
        return prefix + major + "." + minor + "." + patch;
    }

    public static int getVersionMinor() {
        return versionMinor;
    }

    public static int getVersionPatch() {
        return versionPatch;
    }

    public static int getVersionMajor() {
        return versionMajor;
    }

    public static void setVersionMinor(int value) {
        versionMinor = value;
    }

    public static void setVersionPatch(int value) {
        versionPatch = value;
    }

    public static void setVersionMajor(int value) {
        versionMajor = value;
    }
}
