package cn.velmeria.lmkit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls (marquee) only while the user has selected it, else it ends with
 * an ellipsis.
 */
public class UserSelectMarquee extends AppCompatTextView {

    public UserSelectMarquee(Context context) {
        this(context, null);
    }

    public UserSelectMarquee(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public UserSelectMarquee(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setMarqueeRepeatLimit(-1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setEllipsize(selected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
    }
}
