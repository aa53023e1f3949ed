/*
 * Stacks a plain red dot and a numbered badge in one frame, with at most one of them shown: hide()
 * shows neither, showDot() shows only the dot, and setCount() shows only the badge. Both children
 * are created in the constructor but attached only in onFinishInflate, which runs after XML
 * inflation. The size, padding and text-size setters forward to the badge.
 */
package common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.context.AppContext;
import cn.velmeria.lmkit.ui.ViewHelper;

public class RedCompoundView extends FrameLayout {
    private RedDotView redDotView;
    private RedDotCountView redDotCountView;

    public RedCompoundView(@NonNull Context context) {
        this(context, null);
    }

    public RedCompoundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedCompoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        redDotView = new RedDotView(context);
        redDotCountView = new RedDotCountView(context);
    }

    public void hide() {
        setVisibility(GONE);
        redDotCountView.setVisibility(GONE);
        redDotView.setVisibility(GONE);
    }

    public void showDot() {
        setVisibility(VISIBLE);
        redDotCountView.setVisibility(GONE);
        redDotView.setVisibility(VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(redDotView);
        addView(redDotCountView);
    }

    /**
     * The container turns visible even for zero; the badge then hides itself, so setCount(0)
     * leaves an empty visible frame.
     */
    public void setCount(int count) {
        setVisibility(VISIBLE);
        redDotCountView.setVisibility(VISIBLE);
        redDotView.setVisibility(GONE);
        redDotCountView.setCount(count);
    }

    /**
     * w is in dp and sets both width and height. Call this only after the badge is attached,
     * because before that it has no layout params.
     */
    public void setMinW(int w) {
        if (redDotCountView != null) {
            FrameLayout.LayoutParams layoutParams = (LayoutParams) redDotCountView.getLayoutParams();
            layoutParams.width = ViewHelper.dp2px(AppContext.getApplication(), w);
            layoutParams.height = ViewHelper.dp2px(AppContext.getApplication(), w);
            redDotCountView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The new padding is only stored, and it shows on the next setCount.
     */
    public void setPad(int pad) {
        if (redDotCountView != null) {
            redDotCountView.setPad(pad);
        }
    }

    public void setTextSize(int textSize) {
        if (redDotCountView != null) {
            redDotCountView.setSize(textSize);
        }
    }
}
