/*
 * Draws an unread-count badge as centred white single-line text on a rounded background. It hides
 * when the count is zero or less and switches to a separate "more" background above 99. Every
 * change goes through updateBadge. setCount passes the stored text size and padding with no custom
 * colour, so setPad, setSize and setStrokeEnabled only show after the next setCount. init runs on
 * construction and from reset; it turns text on and sets the count to 0, which leaves the badge
 * hidden.
 */
package common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

public class RedDotCountView extends AppCompatTextView {
    private int textSize = 12;
    //内部padding
    private int pad = -1;
    /**
     * Stored by updateBadge even while text is disabled, so getCount still reflects the last
     * number.
     */
    private int count;

    private boolean strokeEnabled;
    private boolean textEnabled;

    public RedDotCountView(Context context) {
        super(context);
        init();
    }

    public RedDotCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setAlpha(1f);
        setSingleLine(true);
        setIncludeFontPadding(false);
        setTextColor(Color.WHITE);

        setTextEnabled(true);
        setCount(0);
    }

    public void reset() {
        init();
    }

    public void updateBadge(int number, int size, int pad, int backgroundColor) {
        // Here -1 selects the default look: a 19 dp minimum width with 4 dp horizontal and 2 dp
        // vertical padding. Any other value gives uniform padding in dp.
        if (pad == -1) {
            setMinWidth(ViewHelper.dp2px(getContext(), 19));
            setPadding(ViewHelper.dp2px(getContext(), 4), ViewHelper.dp2px(getContext(), 2), ViewHelper.dp2px(getContext(), 4), ViewHelper.dp2px(getContext(), 2));
        } else {
            setPadding(ViewHelper.dp2px(getContext(), pad), ViewHelper.dp2px(getContext(), pad), ViewHelper.dp2px(getContext(), pad), ViewHelper.dp2px(getContext(), pad));
        }


        GradientDrawable drawable = null;
        // A colour of 0 means the drawable resources are used instead, with or without a stroke.
        if (backgroundColor != 0) {
            drawable = new GradientDrawable();
            drawable.setColor(backgroundColor);
            drawable.setCornerRadius(ViewHelper.dp2px(getContext(), 14));
        }

        count = number;
        // With text disabled, only count changes; the text, visibility and background stay as they
        // were.
        if (textEnabled) {
            if (number <= 0) {
                setText("0");
                setVisibility(GONE);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                if (drawable != null) {
                    setBackground(drawable);
                } else {
                    setBackgroundResource(strokeEnabled ? R.drawable.common_red_dot_count_with_stroke : R.drawable.common_red_dot_count);
                }
            } else if (number > 99) {
                setText("");
                setVisibility(VISIBLE);
                setBackgroundResource(R.drawable.red_dot_more);
            } else {

                setText(String.valueOf(number));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                setVisibility(VISIBLE);

                if (drawable != null) {
                    setBackground(drawable);
                } else {
                    setBackgroundResource(strokeEnabled ? R.drawable.common_red_dot_count_with_stroke : R.drawable.common_red_dot_count);
                }

                // A different number of digits can change the badge width, so layout is re-run.
                requestLayout();
            }
        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        updateBadge(count, textSize, pad, 0);
    }

    public void setPad(int pad) {
        this.pad = pad;
    }

    public void setSize(int size) {
        textSize = size;
    }

    public void setStrokeEnabled(boolean strokeEnabled) {
        this.strokeEnabled = strokeEnabled;
    }

    public void setTextEnabled(boolean textEnabled) {
        this.textEnabled = textEnabled;
        // Text is cleared at once. Turning text back on does not restore it until the next update.
        if (!textEnabled) {
            setText("");
        }
    }
}
