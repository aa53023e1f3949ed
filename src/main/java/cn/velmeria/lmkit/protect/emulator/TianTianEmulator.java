/*
 * Gives this emulator's traces: a lower-case hardware keyword, two binaries and a library under
 * /system that any app can see, and one app data folder under /data seen only with root.
 */
package cn.velmeria.lmkit.protect.emulator;

public class TianTianEmulator extends Emulator {

    @Override
    public String getName() {
        return "天天模拟器";
    }

    @Override
    public String[] hardwares() {
        return new String[]{"ttvm"};
    }

    @Override
    public String[] getNoRootIdentifyPaths() {
        return new String[]{"/system/bin/ttVM-prop", "/system/bin/ttVM_x86_64", "/system/lib/libttvmutils.so"};
    }

    @Override
    public String[] getRootIdentifyPaths() {
        return new String[]{"/data/data/com.tiantian.ime"};
    }
}
