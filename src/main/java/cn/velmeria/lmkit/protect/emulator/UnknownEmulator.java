/*
 * Gives the widest set of traces of all the emulator classes shown here. It has lower-case
 * keywords for hardware, fingerprint, model, flavor, platform and baseband. It also lists five
 * device, socket and library files that any app can see, and two binaries seen only with root. It
 * overrides every hook of the base class except boards and manufacturers.
 */
package cn.velmeria.lmkit.protect.emulator;

public class UnknownEmulator extends Emulator {

    @Override
    public String getName() {
        return "未知模拟器";
    }

    @Override
    public String[] hardwares() {
        return new String[]{"goldfish", "ranchu"};
    }

    @Override
    public String[] fingerprints() {
        return new String[]{"generic/sdk", "generic_x86", "sdk_gphone"};
    }

    @Override
    public String[] models() {
        return new String[]{"android sdk built for", "emulator"};
    }

    @Override
    public String[] flavors() {
        return new String[]{"sdk_gphone", "vbox"};
    }

    @Override
    public String[] platforms() {
        return new String[]{"android_x86"};
    }

    @Override
    public String[] baseBands() {
        return new String[]{"qemu"};
    }

    @Override
    public String[] getNoRootIdentifyPaths() {
        return new String[]{"/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props"};
    }

    @Override
    public String[] getRootIdentifyPaths() {
        return new String[]{"/system/bin/androVM-prop", "/system/bin/androVM-vbox-sf"};
    }
}
