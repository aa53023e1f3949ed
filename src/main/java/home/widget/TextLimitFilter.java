/*
 * Measures and truncates text by a unit where each GBK byte counts as half, rounded up, so a CJK
 * character is 1 and an ASCII letter is half. Characters flagged by isXmlChar, surrogate pairs
 * among them, are weighed at 2 or 4 bytes per pair depending on the method. The truncate methods
 * cut a string or an EditText's content to a number of units, and the EditText versions call an
 * OnBeyondListener first. As an InputFilter, filter accepts every edit unchanged.
 */
package home.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import cn.velmeria.lmkit.utils.ParseIOSEmoji;

import java.io.UnsupportedEncodingException;

public class TextLimitFilter implements InputFilter {
    private OnBeyondListener listener;
    private int maxLength;

    public TextLimitFilter(int maxLength) {
        super();
        // The limit is stored doubled, in GBK-byte units.
        this.maxLength = maxLength * 2;
    }

    public TextLimitFilter(int maxLength, OnBeyondListener listener) {
        this.maxLength = maxLength * 2;
        this.listener = listener;
    }

    /**
     * 获取字符的字节长度，中文字符或其它占两个长度，英文字符占一个长度，Surrogate 类型字符占两个长度。
     */
    public static int getTextLength(String text) {
        // Flagged characters alternate between adding 2 and adding 0, so a pair counts 2 bytes;
        // "a😀" gives (1 + 2 + 1) / 2 = 2.
        int total = 0;
        boolean isSurrogate = false;
        try {
            for (int i = 0; i < text.length();) {
                char c = text.charAt(i++);
                if (isXmlChar(c)) {
                    if (isSurrogate) {
                        isSurrogate = false;
                    } else {
                        isSurrogate = true;
                        total += 2;
                    }
                } else {
                    total += String.valueOf(c).getBytes("GBK").length;
                }
            }
            total++;
            return total / 2;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return text.length();
        }
    }

    /**
     * 获取字符的字节长度，中文字符或其它占两个长度，英文字符占一个长度，Surrogate 类型字符占四个长度。
     */
    public static int getTextLengthSurrogate4(String text) {
        // Same as getTextLength except that a pair adds 4 bytes; "a😀" gives (1 + 4 + 1) / 2 = 3.
        int total = 0;
        boolean isSurrogate = false;
        try {
            for (int i = 0; i < text.length();) {
                char c = text.charAt(i++);
                if (isXmlChar(c)) {
                    if (isSurrogate) {
                        isSurrogate = false;
                    } else {
                        isSurrogate = true;
                        total += 4;
                    }
                } else {
                    total += String.valueOf(c).getBytes("GBK").length;
                }
            }
            total++;
            return total / 2;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return text.length();
        }
    }

    /**
     * 获取字符的字节长度，中文字符或其它占两个长度，英文字符占一个长度，Surrogate 类型字符占两个长度。
     */
    public static int getTextLengthLegacy(String text) {
        // Weighs a pair at 2 bytes, the same as getTextLength; truncateText measures with this
        // one.
        int total = 0;
        boolean isSurrogate = false;
        try {
            for (int i = 0; i < text.length();) {
                char c = text.charAt(i++);
                if (isXmlChar(c)) {
                    if (isSurrogate) {
                        isSurrogate = false;
                    } else {
                        isSurrogate = true;
                        total += 2;
                    }
                } else {
                    total += String.valueOf(c).getBytes("GBK").length;
                }
            }
            total++;
            return total / 2;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return text.length();
        }
    }

    /**
     * 判断字符是否落在合法的XML字符范围之外（如代理字符），制表符、换行符、回车符和0除外。
     * 
     * @param c
     *            要判断的字符。
     * @return 不在合法XML字符范围内则返回true，否则返回false。
     */
    public static boolean isXmlChar(char c) {
        // Returns true for control characters other than NUL, tab, LF and CR, for surrogates, and
        // for U+FFFE and U+FFFF.
        return c != 0x00 && c != 0x09 && c != 0x0A && c != 0x0D && (c < 0x20 || c > 0xD7FF) && (c < 0xE000 || c > 0xFFFD) && (c < 0x010000 || c > 0x10FFFF);
    }

    /**
     * 按长度截断字符串， 中文字符或其它占两个长度，英文字符占一个长度，Surrogate 类型字符（Emoji）占两个长度。
     */
    public static String truncateString(String text, int maxLength) {
        int total = 0;
        boolean isSurrogate = false;
        // maxLength is given in units, while the loop compares bytes.
        int limit = maxLength * 2;
        try {
            int i = 0;
            // Keeps reading while under the limit, or while exactly at it after a high surrogate,
            // so the pair's second half (which adds 0) is not split off. Example with maxLength 2:
            // "ab😀x" reads a, b, then the pair up to 4 bytes, and stops with "ab😀".
            for (; (total < limit || (isSurrogate && total == limit)) && i < text.length();) {
                char c = text.charAt(i++);
                if (isXmlChar(c)) {
                    if (isSurrogate) {
                        isSurrogate = false;
                    } else {
                        isSurrogate = true;
                        total += 2;
                    }
                } else {
                    total += String.valueOf(c).getBytes("GBK").length;
                }
            }
            // Drops the char that went over. For example, "abc中" with maxLength 2 reaches 5 bytes,
            // so i falls back to 3 and "abc" is returned.
            if (total > limit)
                i--;
            if (i > text.length())
                return text;
            return text.substring(0, i);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // The fallback cuts by char count.
            return text.substring(0, maxLength);
        }
    }

    public static void truncateText(EditText editText, int maxLength, OnBeyondListener listener) {
        String editStr = editText.getText().toString();
        // Nothing happens unless the text is over maxLength units.
        if (getTextLengthLegacy(editStr) > maxLength) {
            if (listener != null) {
                listener.onBeyond();
            }
            int total = 0;
            boolean isSurrogate = false;
            try {
                int i = 0;
                // Being over the limit means at least 2 * maxLength + 1 bytes, so this loop always
                // goes over before it runs out of chars.
                maxLength *= 2;
                for (; total <= maxLength;) {
                    char c = editStr.charAt(i++);
                    if (isXmlChar(c)) {
                        if (isSurrogate) {
                            isSurrogate = false;
                        } else {
                            isSurrogate = true;
                            total += 2;
                        }
                    } else {
                        total += String.valueOf(c).getBytes("GBK").length;
                    }
                }
                // Removes the char that pushed the total past the limit. With maxLength 2, "中文字"
                // counts 2, 4, 6, so the text becomes "中文".
                if (total > maxLength)
                    i--;
                editStr = editStr.substring(0, i);
                editText.setText(editStr);
                // Puts the cursor at the end of the cut text.
                editText.setSelection(editStr.length());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    public static void truncateWithEmoji(EditText editText, int maxLength, OnBeyondListener listener) {
        String editStr = editText.getText().toString();
        // Pairs count as 4 bytes here, matching the loop below, so that loop always goes over the
        // limit before the end of the text.
        if (getTextLengthSurrogate4(editStr) > maxLength) {
            if (listener != null) {
                listener.onBeyond();
            }
            int total = 0;
            boolean isSurrogate = false;
            maxLength *= 2;
            try {
                int i = 0;
                for (; total <= maxLength;) {
                    char c = editStr.charAt(i++);
                    if (isXmlChar(c)) {
                        if (isSurrogate) {
                            isSurrogate = false;
                        } else {
                            isSurrogate = true;
                            total += 4;
                        }
                    } else {
                        total += String.valueOf(c).getBytes("GBK").length;
                    }
                }
                if (total > maxLength)
                    i--;
                editStr = editStr.substring(0, i);
                // The cut text is passed through ParseIOSEmoji with the SMALL type before it is
                // set.
                editText.setText(ParseIOSEmoji.getContainFaceString(editText.getContext(), editStr,
                        ParseIOSEmoji.EmojiType.SMALL));
                editText.setSelection(editStr.length());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning null keeps every edit unchanged.
        return null;
    }

    /**
     * Called once, before the EditText content is replaced.
     */
    public interface OnBeyondListener {
        void onBeyond();
    }
}
