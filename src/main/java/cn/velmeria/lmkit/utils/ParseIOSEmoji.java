/*
 * Renders face-name tokens in text as inline image spans, and builds coloured, underlined or bold
 * highlights and width-limited names for display. A lazily created single instance holds the
 * face-name list from FaceList and two drawable caches, one per EmojiType, indexed by a name's
 * position in that list. The name list and FaceList's thumbnail id arrays must therefore stay in
 * the same order. getContainFaceString and getContainFaceColorString wrap the text in a new
 * builder and pass it to replaceFacename, which finds tokens with a regex built once from the same
 * names.
 */
package cn.velmeria.lmkit.utils;

import app.context.AppContext;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import androidx.appcompat.content.res.AppCompatResources;

import cn.velmeria.lmkit.R;
import cn.velmeria.lmkit.model.FaceList;
import cn.velmeria.lmkit.text.VerticalImageSpan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseIOSEmoji {

    public enum EmojiType {
        SMALL,
        BIG,
    }

    /**
     * This is declared before EMOJI_PATTERN because static initializers run in textual order;
     * swapping them would pass null to Pattern.compile.
     */
    private static final String EMOJI_REGEX = buildEmojiRegex();
    private static final Pattern EMOJI_PATTERN = Pattern.compile(EMOJI_REGEX);

    /**
     * Instance initializers run in order, so the list must come before the two arrays sized from
     * it. A null slot in an array means that face has not been loaded yet.
     */
    private List<String> strings = Arrays.asList(FaceList.getFacenameStr());
    private Drawable[] bigFaceDrawables = new Drawable[strings.size()];
    private Drawable[] smallFaceDrawables = new Drawable[strings.size()];
    private static ParseIOSEmoji sParseIOSEmoji;

    private ParseIOSEmoji() {
    }

    /**
     * Each alternative is a quoted name without its first character, placed after one shared
     * leading '/', so a match is '/' plus that remainder. replaceFacename keeps a match only if
     * its full text is in the list, which holds for names that start with '/'. Alternatives are
     * tried in list order, so an earlier name that is a prefix of a later one wins at that
     * position.
     */
    private static String buildEmojiRegex() {
        StringBuilder builder = new StringBuilder("/(");
        String[] regexs = FaceList.getFacenameStr();
        for (int i = 0; i < regexs.length; i++) {
            if (i > 0) {
                builder.append("|");
            }
            builder.append(Pattern.quote(regexs[i].substring(1)));
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * Measures width on the big-endian UTF-16 bytes that the "Unicode" charset writes after its
     * byte order mark. A char's low byte always counts one, and its high byte counts one more when
     * non-zero, so ASCII has width 1 and CJK has width 2. An odd stop index means a wide char was
     * only half counted, so that char is dropped rather than split. Example with len 2 on "a中b":
     * the count reaches 2 at the high byte of 中, index becomes 4, and the result is "a".
     */
    private static String byteSubstring(String strSrc, int len) throws UnsupportedEncodingException {
        byte[] buf = strSrc.getBytes("Unicode");
        int cnt = 0, index = 0;
        // Skip the two byte order mark bytes and count until len bytes are taken.
        for (index = 2; index < buf.length && cnt < len; index++) {
            if (index % 2 == 1 || buf[index] != 0) {
                cnt++;
            }
        }
        if (index % 2 == 1 && buf[index - 1] != 0) {
            index -= 1;
        } else if (index % 2 == 1) {
            index += 1;
        }
        return new String(buf, 0, index, "Unicode");
    }

    /**
     * The limit is doubled, so length counts wide characters. For example, cutUserName("abcdef",
     * 2) keeps "abcd" and appends "...". A name that fits is returned unchanged, and any
     * exception, including a null name, returns the input as given.
     */
    public static String cutUserName(String userName, int length) {
        String newUserName = userName;
        try {
            length *= 2;
            newUserName = byteSubstring(userName, length);
            if (!newUserName.equals(userName)) {
                newUserName += "...";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newUserName;
    }

    /**
     * Marks only the first occurrence. The underline is inclusive at its end, so text inserted
     * right after the match is also underlined, while the colour span does not grow.
     */
    public static SpannableStringBuilder getColorAndUnderlineString(String str, String subStr, int color) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
        try {
            if (subStr == null || subStr.length() == 0) {
                return spannableString;
            }

            int index = str.indexOf(subStr);

            if (index == -1) {
                return spannableString;
            }

            ForegroundColorSpan span = new ForegroundColorSpan(color);
            spannableString.setSpan(span, index, index + subStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            UnderlineSpan spanCorner = new UnderlineSpan();
            spannableString.setSpan(spanCorner, index, index + subStr.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * Colour-only form of getColorAndUnderlineString. An empty or absent substring returns the
     * text without spans.
     */
    public static SpannableStringBuilder getColorString(String str, String subStr, int color) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
        try {
            if (subStr == null || subStr.length() == 0) {
                return spannableString;
            }

            int index = str.indexOf(subStr);

            if (index == -1) {
                return spannableString;
            }

            ForegroundColorSpan span = new ForegroundColorSpan(color);
            spannableString.setSpan(span, index, index + subStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }


    /**
     * Changes the given builder in place and returns it. Both subStr1 and content must occur, and
     * content serves only as a presence check. Then subStr, if present, becomes bold in color2,
     * and subStr1 takes color1. A null content throws inside the try and leaves the builder
     * unchanged.
     */
    public static SpannableStringBuilder getColorStringByEnterRoom(SpannableStringBuilder spannableString,
                                                                   String subStr1, String content, String subStr, int color1, int color2, int charStringColor) {

        //"欢迎"XXX"进入房间"
        try {
            if (TextUtils.isEmpty(subStr1)) {
                return spannableString;
            }
            int index1 = spannableString.toString().indexOf(subStr1);
            int index2 = spannableString.toString().indexOf(content);

            if (index1 == -1 || index2 == -1) {
                return spannableString;
            }
            if (!TextUtils.isEmpty(subStr)) {
                int index = spannableString.toString().indexOf(subStr);
                if (index != -1) {
                    StyleSpan span1 = new StyleSpan(Typeface.BOLD);
                    spannableString.setSpan(span1, index, index + subStr.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan span2 = new ForegroundColorSpan(color2);
                    spannableString.setSpan(span2, index, index + subStr.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            ForegroundColorSpan span = new ForegroundColorSpan(color1);
            spannableString.setSpan(span, index1, index1 + subStr1.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * In-place form of getColorString, for a builder that may already carry spans.
     */
    public static SpannableStringBuilder getColorStringEx(SpannableStringBuilder spannableString, String subStr, int color) {
        try {
            if (subStr == null || subStr.length() == 0) {
                return spannableString;
            }
            int index = spannableString.toString().indexOf(subStr);
            if (index == -1) {
                return spannableString;
            }
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            spannableString.setSpan(span, index, index + subStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * Highlights characters one by one rather than the substring as a whole. Every character of
     * str that equals any character of subStr turns yellow, with letters compared ignoring case.
     * For example, "Hello" with "LO" colours both l's and the o. The cost is the length of subStr
     * times the length of str, and a null subStr yields an empty builder.
     */
    public static SpannableStringBuilder getContainFaceColorString(Context context, String str,
                                                                   String subStr, EmojiType type) {
        if (context == null || TextUtils.isEmpty(str)) {
            return new SpannableStringBuilder("");
        }
        try {
            ParseIOSEmoji parseIOSEmoji = ParseIOSEmoji.getInstance();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(str);

            if (TextUtils.isEmpty(str)) {
                return getContainFaceString(context, str, type);
            } else {
                for (int j = 0; j < subStr.length(); j++) {
                    for (int i = 0; i < str.length(); i++) {
                        char strChar = str.charAt(i);
                        char substrChar = subStr.charAt(j);
                        if (Character.isLetter(strChar) && Character.isLetter(substrChar)) {
                            if (Character.toLowerCase(strChar) == Character.toLowerCase(substrChar)) {
                                ForegroundColorSpan span = new ForegroundColorSpan(AppContext.getApplication()
                                        .getResources().getColor(R.color.common_text_yellow));
                                spannableString.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        } else {
                            if ((subStr.charAt(j) + "").equals(str.charAt(i) + "")) {
                                ForegroundColorSpan span = new ForegroundColorSpan(AppContext.getApplication().getResources().getColor(R.color.common_text_yellow));
                                spannableString.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }

                }
                return parseIOSEmoji.replaceFacename(context, spannableString, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new SpannableStringBuilder("");
        }
    }


    /**
     * Copies str and any spans it carries into a new builder, so the caller's text is left as it
     * was. A null context or empty text gives an empty builder.
     */
    public static SpannableStringBuilder getContainFaceString(Context context, CharSequence str, EmojiType type) {
        if (context == null || TextUtils.isEmpty(str)) {
            return new SpannableStringBuilder("");
        }
        try {
            ParseIOSEmoji parseIOSEmoji = ParseIOSEmoji.getInstance();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
            return parseIOSEmoji.replaceFacename(context, spannableString, type);
        } catch (Exception e) {
            e.printStackTrace();
            return new SpannableStringBuilder("");
        }
    }

    /**
     * Covers exactly three characters from start with one face image, so start + 3 must not exceed
     * the builder length. Unlike replaceFacename, it loads a new drawable on every call, using the
     * given context.
     */
    static SpannableStringBuilder getExpressionString(Context context, int start,
                                                      int emoticonPosition, SpannableStringBuilder stringBuilder, EmojiType type) {
        Drawable drawable = type == EmojiType.BIG ? context.getResources().getDrawable(FaceList.getBThumbIds()[emoticonPosition]) :
                context.getResources().getDrawable(FaceList.getThumbIds()[emoticonPosition]);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
        stringBuilder.setSpan(imageSpan, start, start + 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    /**
     * Returns only the builder's text as a String, so the spans are not kept. Null or empty input
     * gives an empty string.
     */
    public static String getFaceString(String str, EmojiType type) {
        Context context = AppContext.getApplication();
        return getContainFaceString(context, str, type).toString();
    }


    /**
     * The instance is created on the first call and then reused, so the drawable caches last for
     * the process.
     */
    public static ParseIOSEmoji getInstance() {
        if (sParseIOSEmoji == null) {
            sParseIOSEmoji = new ParseIOSEmoji();
        }
        return sParseIOSEmoji;
    }


    public static String getSmallFaceString(String str) {
        return getFaceString(str, EmojiType.SMALL);
    }

    /**
     * Reads lines of the form key-value, trimmed and lowercased with the default locale. The key
     * ends at the last '-' and the value starts after the first, so "ab-cd-ef" gives key "ab-cd"
     * and value "cd-ef". A later duplicate key overwrites the earlier one, and a non-blank line
     * without '-' throws StringIndexOutOfBoundsException, which this method does not catch.
     */
    @SuppressWarnings("unused")
    private HashMap<String, String> parseFile(InputStream is) {
        HashMap<String, String> map = new HashMap<>();
        String line;
        Reader inputReader = null;

        try {
            inputReader = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(inputReader);

            while ((line = reader.readLine()) != null) {
                String trim = line.trim().toLowerCase(
                        Locale.getDefault());
                if (trim.equals("")) {
                    continue;
                }

                String key = trim.substring(0, trim.lastIndexOf("-"));
                String value = trim.substring(trim.indexOf("-") + 1);
                map.put(key, value);
            }
        } catch (IOException e) {
            // Keep the entries read so far.
        } finally {
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return map;

    }

    /**
     * Splits the string into code points, so a surrogate pair becomes one entry. A 3-char string
     * holding one letter and one character outside the Basic Multilingual Plane gives 2 ints.
     */
    private int[] toCodePointArray(String str) {
        char[] ach = str.toCharArray();
        int len = ach.length;
        int[] acp = new int[Character.codePointCount(ach, 0, len)];
        int j = 0;

        for (int i = 0, cp; i < len; i += Character.charCount(cp)) {
            cp = Character.codePointAt(ach, i);
            acp[j++] = cp;
        }

        return acp;
    }

    /**
     * setSpan leaves the text unchanged, so the matcher's positions stay valid while it scans the
     * same builder it marks.
     */
    public SpannableStringBuilder replaceFacename(Context context, SpannableStringBuilder stringBuilder, EmojiType type) {
        Matcher matcher = EMOJI_PATTERN.matcher(stringBuilder);
        while (matcher.find()) {
            String find = matcher.group();
            // A match that is not in the list stays plain text.
            int index = strings.indexOf(find);
            if (index == -1) {
                continue;
            }
            Drawable drawable;
            // Each face is loaded once per size through the application context, sized to its
            // intrinsic bounds and cached, and every later span of that face shares the same
            // Drawable. getBThumbIds and getThumbIds must be at least as long as the name list and
            // in the same order.
            if (type == EmojiType.BIG) {
                drawable = bigFaceDrawables[index];
                if (drawable == null) {
                    drawable = AppCompatResources.getDrawable(AppContext.getApplication(), FaceList.getBThumbIds()[index]);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        bigFaceDrawables[index] = drawable;
                    }
                }
            } else {
                drawable = smallFaceDrawables[index];
                if (drawable == null) {
                    drawable = AppCompatResources.getDrawable(AppContext.getApplication(), FaceList.getThumbIds()[index]);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        smallFaceDrawables[index] = drawable;
                    }
                }
            }
            stringBuilder.setSpan(new VerticalImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stringBuilder;
    }

}
