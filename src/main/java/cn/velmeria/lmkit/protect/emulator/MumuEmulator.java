/*
 * Gives this emulator's traces: a lower-case model keyword, two binaries and a library under
 * /system that any app can see, and two app data folders under /data seen only with root.
 */
package cn.velmeria.lmkit.protect.emulator;

public class MumuEmulator extends Emulator {

    @Override
    public String getName() {
        return "MuMu模拟器";
    }

    @Override
    public String[] models() {
        return new String[]{"mumu"};
    }

    @Override
    public String[] getNoRootIdentifyPaths() {
        return new String[]{"/system/bin/nemuVM-prop", "/system/lib/libnemuVMprop.so", "/system/bin/nemuvideo"};
    }

    @Override
    public String[] getRootIdentifyPaths() {
        return new String[]{"/data/data/com.mumu.launcher", "/data/data/com.mumu.store"};
    }
}
