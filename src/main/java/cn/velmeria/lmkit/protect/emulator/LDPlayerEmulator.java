/*
 * Gives this emulator file traces only: two binaries and a library under /system that any app can
 * see, and two app data folders that need root.
 */
package cn.velmeria.lmkit.protect.emulator;

public class LDPlayerEmulator extends Emulator {

    @Override
    public String getName() {
        return "雷电模拟器";
    }

    @Override
    public String[] getNoRootIdentifyPaths() {
        return new String[]{"/system/bin/ldinit", "/system/bin/ldmountsf", "/system/lib/libldutils.so"};
    }

    @Override
    public String[] getRootIdentifyPaths() {
        return new String[]{"/data/data/com.android.flysilkworm", "/data/data/com.ldmnq.launcher3"};
    }
}
