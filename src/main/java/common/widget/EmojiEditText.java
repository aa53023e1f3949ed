/*
 * Replaces the default paste with one that reads clipboard text through ClipboardUtils, passes it
 * through ParseIOSEmoji with the BIG emoji type, and splices the result over the current
 * selection. The cursor then moves to the end of the pasted part, and every other menu action goes
 * to EditText unchanged.
 */
package common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import app.context.ClipboardUtils;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;

/**
 * 可解析大表情并替换的edittext
 */
@SuppressLint("AppCompatCustomView")
public class EmojiEditText extends EditText {
    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean con = false;
        switch (id) {
            case android.R.id.paste:
                final CharSequence contents = ClipboardUtils.getClipText();
                // An empty clipboard still counts as handled, so nothing is inserted and the
                // built-in paste does not run either.
                if (TextUtils.isEmpty(contents)) {
                    con = true;
                    break;
                }
                SpannableStringBuilder content = ParseIOSEmoji.getContainFaceString(getContext(), contents.toString(), ParseIOSEmoji.EmojiType.BIG);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String origin = getText().toString();
                int start = getSelectionStart();
                int end = getSelectionEnd();
                int contentLength = content.length();
                // With the selection starting before the end, the text becomes prefix + pasted +
                // suffix: "abcd" with 1..3 selected and "XY" pasted gives "aXYd". With the cursor
                // at the end, the whole old text is put in front of the pasted content instead.
                if (origin.length() > start) {
                    builder.append(getText().subSequence(0, start));
                    builder.append(content);
                    if (origin.length() > end) {
                        builder.append(getText().subSequence(end, getText().length()));
                    }
                    setText(builder);
                } else {
                    content.insert(0, getText());
                    setText(content);
                }
                // contentLength was taken before the old text was prepended, so the cursor lands
                // just past the pasted part, clamped to the new length.
                start = start + contentLength;
                setSelection(start > getText().length() ? getText().length() : start);
                con = true;
                break;

        }
        // For paste con is true, so the short circuit keeps the built-in paste from also running.
        return con || super.onTextContextMenuItem(id);
    }
}
