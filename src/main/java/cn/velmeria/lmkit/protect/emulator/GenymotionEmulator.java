/*
 * Gives the emulator named by getName its traces: lower-case keywords for manufacturer, hardware,
 * fingerprint and model, and two socket files under /dev that any app can see. It overrides no
 * root-only paths, so that hook stays null.
 */
package cn.velmeria.lmkit.protect.emulator;

public class GenymotionEmulator extends Emulator {

    @Override
    public String getName() {
        return "Genymotion";
    }

    @Override
    public String[] manufacturers() {
        return new String[]{"genymotion"};
    }

    @Override
    public String[] hardwares() {
        return new String[]{"vbox86"};
    }

    @Override
    public String[] fingerprints() {
        return new String[]{"vbox86p", "genymotion"};
    }

    @Override
    public String[] models() {
        return new String[]{"genymotion"};
    }

    @Override
    public String[] getNoRootIdentifyPaths() {
        return new String[]{"/dev/socket/genyd", "/dev/socket/baseband_genyd"};
    }
}
