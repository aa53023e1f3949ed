/*
 * Filters edits to a numeric text field. It accepts only digit input, limits edits after an
 * existing decimal point to two places, and refuses values above 9999999 by keeping the text being
 * replaced. Each check looks at the text as it would be after the edit, since Android passes the
 * source and the dest range it replaces.
 */
package app.format;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    Pattern numberPattern;

    public DecimalInputFilter() {
        this.numberPattern = Pattern.compile("([0-9])*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        if (TextUtils.isEmpty(source)) {
            // Empty source is a deletion. Deleting the first character of a value like 5.3 returns
            // 0 instead, so the field becomes 0.3.
            return (dstart == 0 && destText.indexOf(".") == 1) ? "0" : "";
        }
        Matcher matcher = this.numberPattern.matcher(source);
        if (destText.contains(".")) {
            if (!matcher.matches()) {
                return "";
            }
            if (".".equals(source)) {
                return "";
            }
            int pointIndex = destText.indexOf(".");
            // At most two characters after the decimal point
            if (destText.trim().length() - pointIndex > 2 && dstart > pointIndex) {
                return "";
            }
        } else {
            if (!matcher.matches()) {
                return "";
            }
            if (".".equals(sourceText) && dstart == 0) {
                return "0.";
            }
            if ("0".equals(sourceText) && dstart == 0) {
                return "0";
            }
        }
        // The value checked is dest with the source replacing the range dstart..dend.
        double value = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend, destText.length()));
        if (value > 9999999.0d) {
            // Returning the replaced range leaves dest unchanged. Typing 9 after 9999999 would
            // give 99999999, so the keystroke is refused.
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }
}
