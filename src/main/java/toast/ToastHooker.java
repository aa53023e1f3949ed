/*
 * Uses reflection to swap a Toast's internal handler for a ToastHandler wrapper, so exceptions in
 * that handler are logged instead of thrown.
 */
package toast;

import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public abstract class ToastHooker {
    private static Field tnField;
    private static Field handlerField;

    static {
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hook(Toast toast) {
        // Only hooked below Android 8.0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            hook25AndBelow(toast);
        }
    }

    private static void hook25AndBelow(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            // The original handler keeps doing the work; the wrapper only catches exceptions.
            handlerField.set(tn, new ToastHandler(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
