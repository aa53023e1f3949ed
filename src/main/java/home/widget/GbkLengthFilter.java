/*
 * Limits text input by a width measure where each GBK byte counts as half a unit, rounded up, so a
 * CJK character counts 1 and an ASCII character counts half. gbkLength does the measuring, with
 * isXmlChar picking out characters that get a fixed weight instead of their GBK bytes. filter uses
 * that measure to accept an edit whole, or to keep the longest prefix of the inserted text that
 * stays within the maximum given to the constructor.
 */
package home.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;

public class GbkLengthFilter implements InputFilter {
    private final int mMax;
    public GbkLengthFilter(int max) {
        mMax = max;
    }


    /**
     * 中文算2个长度, 即1， 英文算1个长度
     */
    public static int gbkLength(String text) {
        // The total is kept in GBK bytes. Flagged characters alternate between adding 4 and adding
        // 0, so a surrogate pair adds 4 bytes in all.
        int total = 0;
        boolean isSurrogate = false;
        try {
            for (int i = 0; i < text.length(); ) {
                char c = text.charAt(i++);
                if (isXmlChar(c)) {
                    if (isSurrogate) {
                        isSurrogate = false;
                    }
                    else {
                        isSurrogate = true;
                        total += 4;
                    }
                }
                else {
                    total += String.valueOf(c).getBytes("GBK").length;
                }
            }
            // Rounding example: "a中" gives 1 + 2 = 3 bytes, then (3 + 1) / 2 = 2; an empty string
            // gives (0 + 1) / 2 = 0.
            total++;    // 长度除以2向上取整
            return total / 2;
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Without a GBK charset, the plain char count is returned instead.
            return text.length();
        }
    }

    /**
     * 判断字符是否落在合法的XML字符范围之外（如代理字符），制表符、换行符、回车符和0除外。
     *
     * @param ch 要判断的字符。
     * @return 不在合法XML字符范围内则返回true，否则返回false。
     */
    private static boolean isXmlChar(char ch) {
        // True for control characters other than NUL, tab, LF and CR, for surrogates U+D800 to
        // U+DFFF, and for U+FFFE and U+FFFF.
        return (ch != '\0')
                && (ch != '\t')
                && (ch != '\n')
                && (ch != '\r')
                && ((ch < ' ') || (ch > '\ud7ff'))
                && ((ch < '\ue000') || (ch > '\ufffd'))
                && ((ch < 65536) || (ch > 1114111));
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rebuilds the text the edit would produce: dest before dstart, then the inserted slice,
        // then dest after dend.
        String preStr = dest.subSequence(0, dstart).toString();
        String text = source.subSequence(start, end).toString();
        String postStr = dest.subSequence(dend, dest.length()).toString();
        String newText = preStr + text + postStr;
        if (gbkLength(newText) <= mMax) {
            // Returning null tells the framework to keep the source unchanged.
            return null;
        }

        // Grows the inserted prefix one char at a time until the result goes over, leaving i as
        // the count that still fit. Example with max 3 and dest "abcd": pasting "中文" measures 6
        // bytes (3 units) and then 8 bytes (4 units), so only "中" is kept.
        int i = 0;
        for (; i < source.length(); i++) {
            text = source.subSequence(start, i + start + 1).toString();
            newText = preStr + text + postStr;
            if (gbkLength(newText) > mMax) {
                break;
            }
        }

        if (i == 0) {
            // An empty string rejects the whole insertion.
            return "";
        }
        else {
            return source.subSequence(start, i + start);
        }
    }

}
