package app.format;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Accepts digits only, with at most two places after an existing point and a value cap of 9999999.
 */
public class DecimalInputFilter implements InputFilter {
    Pattern numberPattern;

    public DecimalInputFilter() {
        this.numberPattern = Pattern.compile("([0-9])*");
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        String charSequence2 = charSequence.toString();
        String spanned2 = spanned.toString();
        if (TextUtils.isEmpty(charSequence)) {
            // An empty source is a deletion. Removing the leading digit of "5.3" gives "0.3"
            // instead of ".3".
            return (i3 == 0 && spanned2.indexOf(".") == 1) ? "0" : "";
        }
        Matcher matcher = this.numberPattern.matcher(charSequence);
        if (spanned2.contains(".")) {
            if (!matcher.matches()) {
                return "";
            }
            if (".".equals(charSequence)) {
                return "";
            }
            // For "12.3" the point is at 2 and 4 - 2 = 2, so one more digit after it is accepted.
            // At "12.34" the difference is 3, so further digits there are refused.
            int indexOf = spanned2.indexOf(".");
            // At most two characters after the decimal point
            if (spanned2.trim().length() - indexOf > 2 && i3 > indexOf) {
                return "";
            }
        } else {
            if (!matcher.matches()) {
                return "";
            }
            if (".".equals(charSequence2) && i3 == 0) {
                return "0.";
            }
            if ("0".equals(charSequence2) && i3 == 0) {
                return "0";
            }
        }
        // The value checked is dest with the source replacing the range dstart..dend.
        double parseDouble = Double.parseDouble(spanned2.substring(0, i3) + charSequence2 + spanned2.substring(i4, spanned2.length()));
        if (parseDouble > 9999999.0d) {
            // Above the cap, the replaced range is returned, which leaves the field as it was.
            return spanned.subSequence(i3, i4);
        }
        return charSequence2;
    }
}
