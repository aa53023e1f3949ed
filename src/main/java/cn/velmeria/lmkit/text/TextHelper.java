package cn.velmeria.lmkit.text;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small text checks and styling.
 */
public final class TextHelper {

    private static final Pattern NUMERIC = Pattern.compile("[0-9]+");
    /** A mainland China mobile number: 11 digits starting with 1 and a second digit of 3 to 9. */
    private static final Pattern MOBILE = Pattern.compile("1[3-9][0-9]{9}");

    private TextHelper() {
    }

    /** The text in the given color. */
    public static CharSequence tint(CharSequence text, int color) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** Where keyword first appears in text, ignoring case; -1 when it doesn't (or either is null). */
    public static int indexOfIgnoreCase(String text, String keyword) {
        if (text == null || keyword == null) {
            return -1;
        }
        return text.toLowerCase(Locale.ROOT).indexOf(keyword.toLowerCase(Locale.ROOT));
    }

    /** Whether an index found by indexOf is a real position. */
    public static boolean isValidIndex(int index) {
        return index >= 0;
    }

    /** Whether the text is made of digits only (and isn't empty). */
    public static boolean isNumeric(String text) {
        return !TextUtils.isEmpty(text) && NUMERIC.matcher(text).matches();
    }

    public static boolean isMobileNum(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isPhoneNumber(String text) {
        return isMobileNum(text);
    }

    /** Whether the text holds an emoji (a character outside the Basic Multilingual Plane or a symbol of the emoji blocks). */
    public static boolean isContainsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (isEmojiCodePoint(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmojiCodePoint(int codePoint) {
        return codePoint >= 0x1F000
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D
                || codePoint == 0x20E3;
    }
}
