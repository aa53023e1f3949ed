/*
 * Gives this emulator's traces: a lower-case hardware keyword, two binaries and a library under
 * /system that any app can see, and two app data folders under /data seen only with root.
 */
package cn.velmeria.lmkit.protect.emulator;

public class MicrovirtEmulator extends Emulator {

    @Override
    public String getName() {
        return "逍遥模拟器";
    }

    @Override
    public String[] hardwares() {
        return new String[]{"microvirt"};
    }

    @Override
    public String[] getNoRootIdentifyPaths() {
        return new String[]{"/system/bin/microvirt-prop", "/system/bin/microvirtd", "/system/lib/libmicrovirt.so"};
    }

    @Override
    public String[] getRootIdentifyPaths() {
        return new String[]{"/data/data/com.microvirt.launcher", "/data/data/com.microvirt.guide"};
    }
}
