/*
 * Uses reflection to clear three private InputMethodManager fields when each holds a View whose
 * context is the given one, so the manager stops referring to those views. It runs only on API
 * level 23 and below, and does nothing for a null context or a missing service.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public abstract class InputMethodLeakFixer {
    public static void fixInputMethodLeak(Context context) {
        if (Build.VERSION.SDK_INT > 23 || context == null)
            return;
        InputMethodManager inputMethodManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;
        String[] fieldNames = {"mCurRootView",
                "mServedView",
                "mNextServedView" };
        // Fields are checked in the listed order.
        for (int i = 0; i < fieldNames.length; i++) {
            String fieldName = fieldNames[i];
            try {
                Field field = inputMethodManager.getClass().getDeclaredField(fieldName);
                if (!field.isAccessible())
                    field.setAccessible(true);
                Object obj = field.get(inputMethodManager);
                // A null or non-View value moves on to the next field.
                if (!(obj instanceof View))
                    continue;
                if (((View) obj).getContext() == context) {
                    field.set(inputMethodManager, null);
                    continue;
                }
                // A view that belongs to a different context ends the whole scan, so any later
                // fields stay untouched.
                return;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                continue;
            }
        }
    }
}
