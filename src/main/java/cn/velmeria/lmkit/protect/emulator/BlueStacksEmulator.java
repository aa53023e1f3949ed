/*
 * Gives the emulator named by getName its traces: one lower-case hardware keyword, four files
 * under /sys and /system/bin that any app can see, and three paths under /data seen only with
 * root.
 */
package cn.velmeria.lmkit.protect.emulator;

public class BlueStacksEmulator extends Emulator {

    @Override
    public String getName() {
        return "BlueStacks";
    }

    @Override
    public String[] hardwares() {
        return new String[]{"bst"};
    }

    @Override
    public String[] getNoRootIdentifyPaths() {
        return new String[]{"/sys/module/bstinput", "/sys/module/bstpgaipc", "/system/bin/bstfolder", "/system/bin/bstsvcmgrtest"};
    }

    @Override
    public String[] getRootIdentifyPaths() {
        return new String[]{"/data/.bluestacks.prop", "/data/bluestacks.prop", "/data/data/com.bluestacks.home"};
    }
}
