/*
 * Builds and shows several kinds of modal dialogs: a custom view, a text message with two buttons,
 * a guide overlay that closes when tapped, number pickers, a single-choice list and one-button
 * prompts. It also keeps a registry from names to dialogs, used in pairs: dialogWillShow records a
 * dialog under a name, dialogDetached forgets it, and isDialogShowing asks whether that dialog is
 * still on screen. Entries hold weak references, so registration never keeps a dialog alive, and
 * dead entries are pruned when they are queried. Most of the show methods return early when
 * context is null.
 */
package cn.velmeria.lmkit.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewCompat;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.lmkit.widget.NumberPickerDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class DialogUtil {

    /**
     * One process-wide map keyed by names the caller chooses; calling dialogWillShow again with
     * the same name replaces the earlier entry.
     */
    private static HashMap<String, WeakReference<Dialog>> sDialogs = new HashMap();

    public static void dialogDetached(String name) {
        sDialogs.remove(name);
    }

    public static void dialogWillShow(String name, Dialog dialog) {
        sDialogs.put(name, new WeakReference<>(dialog));
    }

    /**
     * Returns true only when a dialog is registered under name, has not been garbage collected and
     * reports isShowing. An entry whose dialog was collected is removed here, so dead references
     * do not pile up in the map.
     */
    public static boolean isDialogShowing(String name) {
        WeakReference<Dialog> reference = sDialogs.get(name);
        if (reference != null) {
            if (reference.get() != null) {
                return reference.get().isShowing();
            } else {
                sDialogs.remove(name);
            }
        }

        return false;
    }


    /**
     * Returns null and shows nothing when context or view is null. Otherwise the dialog gets the
     * title, the custom view and both buttons, and touching outside it does not close it. The
     * shown dialog is returned so the caller can dismiss it later.
     */
    public static AlertDialog showCustomDialog(final Context context, View view, final CharSequence titleText, final CharSequence positiveText, final CharSequence negativeText,
                                               final DialogInterface.OnClickListener onPositiveButtonClickListener, final DialogInterface.OnClickListener onNegativeButtonClickListener) {
        if (context == null) {
            return null;
        }

        if (view == null) {
            return null;
        }

        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
        builder.setTitle(titleText);
        builder.setView(view);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        builder.setCanceledOnTouchOutside(false);
        return builder.show();
    }

    /**
     * Same setup as showCustomDialog, but with a text message in place of a view. Nothing is
     * returned, so the button listeners are the caller's only hook into the dialog.
     */
    public static void showCustomTextDialog(final Context context, final CharSequence titleText, final CharSequence messageText, final CharSequence positiveText, final CharSequence negativeText,
                                            final DialogInterface.OnClickListener onPositiveButtonClickListener, final DialogInterface.OnClickListener onNegativeButtonClickListener) {
        if (context == null) {
            return;
        }

        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
        builder.setTitle(titleText);
        builder.setMessage(messageText);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        builder.setCanceledOnTouchOutside(false);
        builder.create().show();
    }

    public static void showGuideDialog(Context context, int layoutId) {
        final Dialog dialog = new Dialog(context);
        // Applies the no-title style to the dialog's own theme before the content is set, so no
        // title bar sits above the guide layout.
        dialog.getContext().getTheme().applyStyle(android.R.style.Theme_NoTitleBar, true);
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // Any touch-down on the inflated layout dismisses the dialog, so the whole guide works as
        // a close button. Other touch actions return false and are not consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // A transparent window background lets the guide layout show over the screen beneath it
        // without the usual dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    public interface OnDatePickListener {
        public void onPicked(int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * Has no null check on context. value is the initial number and minValue and maxValue set the
     * pickable range; the listener receives the chosen number.
     */
    public static void showNumberPickerDialog(Context context, int value, int minValue, int maxValue, NumberPickerDialog.OnNumberSetListener listener) {
        NumberPickerDialog dialog = new NumberPickerDialog(ViewCompat.getLightContextThemeWrapper(context), value);
        dialog.setRange(minValue, maxValue);
        dialog.setOnNumberSetListener(listener);
        dialog.show();
    }

    public static AlertDialog showPromptDialog(Context context, String title, String message, String positiveButton) {
        // The cast means context must be an Activity. A null context, or an activity that
        // ActivityHelper reports as not running, returns null and shows no dialog.
        if (context == null || !ActivityHelper.isActivityRunning((Activity) context)) {
            return null;
        }

        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(ViewCompat.getLightContextThemeWrapper(context));
        builder.setTitle(title);
        builder.setMessage(message);
        // A null listener means the button only closes the dialog.
        builder.setPositiveButton(positiveButton, null);
        AlertDialog dialog = builder.create();
        dialog.show();

        return dialog;
    }

    /**
     * Sets only the message here: no title and no buttons.
     */
    public static void showPromptDialogWithIKnown(Context context, String message) {
        if (context == null) {
            return;
        }
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(ViewCompat.getLightContextThemeWrapper(context));
        builder.setMessage(message);
        builder.create().show();
    }

    public static void showSelectDialog(Context context, String title, String[] items, int checkedItem, DialogInterface.OnClickListener listener, String negativeButtonText) {
        if (context == null) {
            return;
        }
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(ViewCompat.getLightContextThemeWrapper(context));
        builder.setTitle(title);
        // checkedItem is the index preselected in items. The listener gets the index of the tapped
        // row, and the negative button just closes the list.
        builder.setSingleChoiceItems(items, checkedItem, listener);
        builder.setNegativeButton(negativeButtonText, null);
        builder.create().show();
    }

    /**
     * Builds the same dialog as showCustomTextDialog but returns it, so the caller keeps a handle
     * for later dismissal.
     */
    public static AlertDialog showShareTextDialog(Context context, CharSequence titleText, CharSequence messageText, CharSequence positiveText, CharSequence negativeText,
                                                  DialogInterface.OnClickListener onPositiveButtonClickListener, DialogInterface.OnClickListener onNegativeButtonClickListener) {
        if (context == null) {
            return null;
        }

        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
        builder.setTitle(titleText);
        builder.setMessage(messageText);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        builder.setCanceledOnTouchOutside(false);
        AlertDialog dialog = builder.create();
        dialog.show();

        return dialog;
    }

    public static void showSpecialNumberPickerDialog(Context context, int value, int minValue, int maxValue, int minSpecial, int maxSpecial, boolean includeSpecial,
                                                     NumberPickerDialog.OnNumberSetListener listener) {
        NumberPickerDialog dialog = new NumberPickerDialog(ViewCompat.getLightContextThemeWrapper(context), value);
        // All five range arguments go straight to setSpecialRange, which decides which values the
        // picker offers.
        dialog.setSpecialRange(minValue, maxValue, minSpecial, maxSpecial, includeSpecial);
        dialog.setOnNumberSetListener(listener);
        dialog.show();
    }
}
