/*
 * Gives this emulator's traces: the same lower-case keyword for hardware, board, flavor and model,
 * five binaries and libraries under /system that any app can see, and one app data folder under
 * /data seen only with root.
 */
package cn.velmeria.lmkit.protect.emulator;

public class NoxEmulator extends Emulator {

    @Override
    public String getName() {
        return "夜神模拟器";
    }

    @Override
    public String[] hardwares() {
        return new String[]{"nox"};
    }

    @Override
    public String[] boards() {
        return new String[]{"nox"};
    }

    @Override
    public String[] flavors() {
        return new String[]{"nox"};
    }

    @Override
    public String[] models() {
        return new String[]{"nox"};
    }

    @Override
    public String[] getNoRootIdentifyPaths() {
        return new String[]{"/system/bin/nox-prop", "/system/bin/noxd", "/system/bin/nox-vbox-sf", "/system/lib/libnoxspeedup.so", "/system/lib/libnoxd.so"};
    }

    @Override
    public String[] getRootIdentifyPaths() {
        return new String[]{"/data/data/com.bignox.appcenter"};
    }
}
