package app;

import android.text.TextUtils;

import appenv.SystemPropertyHelper;

/**
 * WebView work-arounds for vendor ROMs.
 */
public abstract class WebViewCompat {

    /**
     * Version properties the large vendor ROMs (MIUI, EMUI, ColorOS, Funtouch OS) set.
     */
    private static final String[] ROM_VERSION_PROPERTIES = {
            "ro.miui.ui.version.name",
            "ro.build.version.emui",
            "ro.build.version.opporom",
            "ro.vivo.os.version",
    };

    private static Boolean specialRom;

    /**
     * Whether the device runs a vendor ROM rather than stock Android, whose WebView differs in
     * places (BrowserUI leaves whole-document drawing off there on Android 8.1).
     */
    public static synchronized boolean isSpecialRom() {
        if (specialRom == null) {
            boolean found = false;
            for (String property : ROM_VERSION_PROPERTIES) {
                if (!TextUtils.isEmpty(SystemPropertyHelper.get(property))) {
                    found = true;
                    break;
                }
            }
            specialRom = found;
        }
        return specialRom;
    }
}
