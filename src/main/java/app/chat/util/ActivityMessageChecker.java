/*
 * Reports whether a handler Message can still be used: both arguments are non-null, ActivityHelper
 * says the activity is running, and msg.obj is non-null.
 */
package app.chat.util;

import android.app.Activity;
import android.os.Message;

import cn.velmeria.lmkit.ui.ActivityHelper;

public abstract class ActivityMessageChecker {

    public static boolean isActivityMessageValid(Activity activity, Message msg) {
        if (activity == null || msg == null) {
            return false;
        }
        if (!ActivityHelper.isActivityRunning(activity)) {
            return false;
        }
        if (msg.obj == null) {
            return false;
        }
        return true;
    }
}
