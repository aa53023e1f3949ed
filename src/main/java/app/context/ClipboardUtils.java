package app.context;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Clipboard Utility Class.
 *
 */
public abstract class ClipboardUtils {

    /**
     * Copies a plain text to the clipboard.
     *
     * @param text The plain text to copy to the clipboard.
     */
    public static void copyText(CharSequence text) {
        // Unlike copyLabeledText, exceptions here reach the caller.
        ClipboardManager clipboard = (ClipboardManager) AppContext.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The package name serves as the clip label.
            ClipData clipData = ClipData.newPlainText(AppContext.getApplication()
                    .getPackageName(), text);
            clipboard.setPrimaryClip(clipData);
        }
    }

    /**
     * Copies a labeled text to the clipboard.
     *
     * @param label The user visible label for the clip data.
     * @param text  The text for the clip data's only item.
     */
    public static void copyLabeledText(CharSequence label, CharSequence text) {
        // Any failure is swallowed; the clipboard may then be left unchanged.
        try {
            ClipboardManager clipboard = (ClipboardManager) AppContext.getApplication()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clipData = ClipData.newPlainText(label, text);
                clipboard.setPrimaryClip(clipData);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * @return The text on the clipboard.
     */
    public static CharSequence getClipText() {
        // Never returns null: a missing clipboard, an empty clip or any exception all yield "".
        try {
            ClipboardManager clipboard = (ClipboardManager) AppContext.getApplication()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null) {
                return "";
            }
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData == null || clipData.getItemCount() <= 0) {
                return "";
            }
            ClipData.Item item = clipData.getItemAt(0);
            // Non-text items such as URIs or intents are converted to text.
            CharSequence text = item.coerceToText(AppContext.getApplication());
            return text != null ? text : "";
        } catch (Exception ignored) {
            return "";
        }
    }

}
