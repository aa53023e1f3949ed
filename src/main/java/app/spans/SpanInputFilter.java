/*
 * Input filter that drops text typed at offset 0 of non-empty text holding user tag spans; every
 * other edit passes unchanged.
 */
package app.spans;

import android.text.InputFilter;
import android.text.Spanned;

import app.chat.message.MessageUtils;

/**
 * 目标文本含有标签 span 时，拒绝在开头插入内容
 */
public class SpanInputFilter implements InputFilter {
    
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dest.length() > 0) {
            if (dstart == 0) {
                //起始位置
                TextTagSpan textTagSpan[] = MessageUtils.getUserSpans(dest);
                if (textTagSpan != null && textTagSpan.length > 0) {
                    // Returning "" still lets dstart..dend be deleted but inserts nothing, while
                    // null accepts the source as typed.
                    return "";
                }
            }
        }
        return null;
    }
}
