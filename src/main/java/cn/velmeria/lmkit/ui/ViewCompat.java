package cn.velmeria.lmkit.ui;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * Theme helpers for views and dialogs.
 */
public final class ViewCompat {

    private ViewCompat() {
    }

    /** The context wrapped in the device's light theme, so dialogs made from it come out light. */
    public static Context getLightContextThemeWrapper(Context context) {
        return new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
    }
}
