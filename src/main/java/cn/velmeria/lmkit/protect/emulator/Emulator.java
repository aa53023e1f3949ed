package cn.velmeria.lmkit.protect.emulator;

/**
 * The traces one kind of emulator leaves: lower-case keywords of its system properties and the
 * files only it has (some readable only with root). Null means the emulator gives no sign there.
 */
public abstract class Emulator {

    public abstract String getName();

    public String[] baseBands() {
        return null;
    }

    public String[] boards() {
        return null;
    }

    public String[] fingerprints() {
        return null;
    }

    public String[] flavors() {
        return null;
    }

    public String[] hardwares() {
        return null;
    }

    public String[] manufacturers() {
        return null;
    }

    public String[] models() {
        return null;
    }

    public String[] platforms() {
        return null;
    }

    /** Files that tell the emulator apart but can only be seen with root. */
    public String[] getRootIdentifyPaths() {
        return null;
    }

    /** Files that tell the emulator apart and any app can see. */
    public String[] getNoRootIdentifyPaths() {
        return null;
    }
}
