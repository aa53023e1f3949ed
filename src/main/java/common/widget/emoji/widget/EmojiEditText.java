/*
 * An EditText that, on every text change, passes the whole current text to
 * ParseIOSEmoji.getContainFaceString with the BIG emoji type.
 */
package common.widget.emoji.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.EditText;

import cn.velmeria.lmkit.utils.ParseIOSEmoji;

/**
 * 表情文本框
 */
@SuppressLint("AppCompatCustomView")
@Deprecated
public class EmojiEditText extends EditText {

    /**
     * This is the only constructor, and it takes just a Context, so layout inflation, which calls
     * the (Context, AttributeSet) constructor, cannot build this view; create it in code.
     */
    public EmojiEditText(Context context) {
        super(context);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        ParseIOSEmoji.getContainFaceString(this.getContext(), text, ParseIOSEmoji.EmojiType.BIG);
    }
}
