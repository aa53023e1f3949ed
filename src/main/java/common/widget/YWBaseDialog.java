/*
 * Dialog base that guards show and dismiss against a dead host activity and hides the soft
 * keyboard on dismiss. Both methods unwrap the dialog's context with getBaseContext. They skip the
 * call when that context is an Activity that is finishing or destroyed, and they log any exception
 * instead of throwing it. The input method manager is fetched lazily by hideSoftKeyBoard and
 * cleared on each dismiss, so a later call fetches it again.
 */
package common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import logging.Logger2;

public class YWBaseDialog extends Dialog {
    private InputMethodManager mInputMethodManager;

    public YWBaseDialog(@NonNull Context context) {
        super(context);
    }

    public YWBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before the window goes away, while the focused view still has a
        // window token.
        hideSoftKeyBoard();
        mInputMethodManager = null;

        // With no window, dismiss does nothing at all.
        if (getWindow() != null) {
            try {
                // A context that is not a ContextWrapper throws here; the exception is logged and
                // the dialog stays up.
                Context context = ((ContextWrapper) getContext()).getBaseContext();
                if (context != null && context instanceof Activity) {
                    if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                        return;
                    }
                }
                super.dismiss();
            } catch (Exception e) {
                Logger2.log(getClass().getSimpleName() + ".dismiss() throw Exception: " + e.getMessage());
            }
        }
    }

    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        // Fetched on first use; a null context leaves it null, and the keyboard is then left
        // alone.
        if (mInputMethodManager == null && getContext() != null) {
            mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (localView != null && mInputMethodManager != null) {
            // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
            mInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void show() {
        try {
            // Same guard as dismiss: a finishing or destroyed activity, a failed cast or any
            // exception from showing all end without the dialog appearing.
            Context context = ((ContextWrapper) getContext()).getBaseContext();
            if (context != null && context instanceof Activity) {
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    return;
                }
            }
            super.show();
        } catch (Exception e) {
            Logger2.log(getClass().getSimpleName() + ".show() throw Exception: " + e.getMessage());
        }
    }
}
