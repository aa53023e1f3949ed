package cn.velmeria.lmkit.text;

import android.content.Context;
import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Turns Chinese characters into pinyin for sorting names: "张三" becomes "ZHANGSAN". Other
 * characters are kept (Latin letters upper-cased). Made once by {@link #init(Context)}; until then
 * {@link #getInstance()} is null.
 */
public final class HanziToPinyinEx {

    private static volatile HanziToPinyinEx sInstance;

    private final Transliterator mTransliterator;

    private HanziToPinyinEx() {
        mTransliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Any-Upper");
    }

    public static void init(Context context) {
        if (sInstance == null) {
            synchronized (HanziToPinyinEx.class) {
                if (sInstance == null) {
                    sInstance = new HanziToPinyinEx();
                }
            }
        }
    }

    public static HanziToPinyinEx getInstance() {
        return sInstance;
    }

    /** The pinyin of the text, syllables run together, upper case; "" for empty text. */
    public String getPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String latin;
        synchronized (mTransliterator) {
            latin = mTransliterator.transliterate(text);
        }
        return latin.replace(" ", "").toUpperCase(Locale.ROOT);
    }

    /**
     * The pinyin as a sort key: a text that doesn't start with a letter gets "#" in front, so it
     * sorts after the lettered ones.
     */
    public String getPinyinEx(String text) {
        String pinyin = getPinyin(text);
        if (pinyin.isEmpty()) {
            return "#";
        }
        char first = pinyin.charAt(0);
        return first >= 'A' && first <= 'Z' ? pinyin : "#" + pinyin;
    }
}
