/*
 * Shows toasts from any thread by posting the work to the UI thread.
 */
package toast;

import app.context.TaskUtils;
import app.context.AppContext;
import cn.velmeria.common.torvedor.thread.Dispatcher;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import torvedor.base.R;

public abstract class ToastUtils {

    /**
     * lastToast and lastText are shared by every method and are only touched inside UI-thread
     * runnables, so the posted actions see them in order.
     */
    private static Toast lastToast;
    private static CharSequence lastText;

    /**
     * 取消正在显示的吐司
     */
    public static void cancelToast() {
        Dispatcher.runOnUiThread(() -> {
            if (lastToast != null) {
                lastToast.cancel();
            }
            // Replaces the cancelled toast with an empty one that is never shown, so lastToast
            // stays non-null after a cancel.
            lastToast = Toast.makeText(AppContext.getApplication(), "", Toast.LENGTH_SHORT);
        });
    }

    public static void showResource(int resId) {
        showText(AppContext.getApplication().getString(resId));
    }

    /**
     * Unlike the other show methods, this one always cancels the previous toast, whatever its
     * text, and ignores any exception from show().
     */
    public static void showText(CharSequence text) {
        Dispatcher.runOnUiThread(() -> {
            if (lastToast != null) {
                lastToast.cancel();
            }
            lastText = text;
            lastToast = Toast.makeText(AppContext.getApplication(), text, Toast.LENGTH_SHORT);
            ToastHooker.hook(lastToast);
            try {
                lastToast.show();
            } catch (Exception ignored) {
            }
        });
    }

    public static void showResourceDefault(int resId) {
        showTextDefault(AppContext.getApplication().getString(resId));
    }

    public static void showTextDefault(CharSequence text) {
        showTextWithDuration(text, Toast.LENGTH_SHORT);
    }

    /**
     * duration is passed straight to Toast.makeText, so it should be one of the Toast length
     * constants.
     */
    public static void showTextWithDuration(CharSequence text, int duration) {
        Dispatcher.runOnUiThread(() -> {
            //CallUI 在前台时不显示该提示
            if (TaskUtils.isTopActivity("CallUI", AppContext.getApplication()) && text.equals(AppContext.getApplication().getString(R.string.stringFirst))) {
                return;
            }

            //SingleMatchNewUI 在前台时不显示该提示
            if (TaskUtils.isTopActivity("SingleMatchNewUI", AppContext.getApplication()) && text.equals(AppContext.getApplication().getString(R.string.stringFirst))) {
                return;
            }

            // Only an identical repeat replaces the visible toast; different text is shown while
            // the earlier toast is still visible.
            if (lastToast != null && text.equals(lastText)) {
                lastToast.cancel();
            }

            lastText = text;
            lastToast = Toast.makeText(AppContext.getApplication(), text, duration);
            ToastHooker.hook(lastToast);
            try {
                lastToast.show();
            } catch (NullPointerException e) {
            }
        });
    }

    public static void showResourceIfNotEmpty(int resId) {
        String mes = AppContext.getApplication().getString(resId);
        if (!mes.isEmpty()) {
            showCenteredText(mes);
        }
    }

    public static void showFormattedResource(int resId, Object... formatArgs) {
        String mes = AppContext.getApplication().getString(resId, formatArgs);
        if (!mes.isEmpty()) {
            showCenteredText(mes);
        }
    }

    public static void showCenteredText(CharSequence text) {
        // Checked before posting, so null or empty text never reaches the UI thread.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        Dispatcher.runOnUiThread(() -> {
            if (lastToast != null && text.equals(lastText)) {
                lastToast.cancel();
            }

            lastText = text;
            lastToast = Toast.makeText(AppContext.getApplication(), text, Toast.LENGTH_SHORT);
            // Centres the toast with no offset. Unlike the other show methods, an exception from
            // show() is not caught here.
            lastToast.setGravity(Gravity.CENTER, 0, 0);
            ToastHooker.hook(lastToast);
            lastToast.show();
        });
    }
}
