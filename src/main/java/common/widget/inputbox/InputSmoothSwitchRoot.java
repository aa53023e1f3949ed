/*
 * The root layout of the input area; it turns height-only size changes, such as the soft keyboard
 * opening or closing, into calls on an InputBoxBase. onMeasure saves the latest measure specs, and
 * onSizeChanged passes the height change to the input box, measures again when the box asks, then
 * reports the keyboard height to the box and to an optional listener. The box is either set
 * directly or found once by searching the view tree, then cached.
 */
package common.widget.inputbox;

import softinput.SoftInputHeightListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.velmeria.lmkit.ui.ViewHelper;

import common.widget.inputbox.core.InputBoxBase;

/**
 * 平滑切换根布局，接管高度变化
 */

public class InputSmoothSwitchRoot extends LinearLayout {
    /**
     * Cached after the first search finds it, so later size changes skip the tree walk.
     */
    InputBoxBase inputBox;
    private int measuredWidthSpec;
    private int measuredHeightSpec;
    private SoftInputHeightListener softInputListener;

    public interface OnSizeChangedListener {
    }

    public InputSmoothSwitchRoot(Context context) {
        super(context);
    }

    public InputSmoothSwitchRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Depth-first search of the descendants; the first InputBoxBase found is cached in inputBox
     * and returned.
     */
    private InputBoxBase findInputBox(ViewGroup root) {
        if (inputBox != null) {
            return inputBox;
        }

        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof InputBoxBase) {
                inputBox = (InputBoxBase) child;
                return inputBox;
            } else if (child instanceof ViewGroup) {
                InputBoxBase found = findInputBox((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }

        return null;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Saved so onSizeChanged can measure again with the same constraints.
        measuredWidthSpec = widthMeasureSpec;
        measuredHeightSpec = heightMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 仅处理宽度不变的尺寸变化
        if (w == oldw && oldw != 0 && oldh != 0) {
            // Positive when the root shrinks, e.g. 1800 to 1100 gives 700; negative when it grows
            // back.
            int heightDiff = oldh - h;
            if (heightDiff != 0) {
                // 高度差先交给输入框处理，需要时重新测量
                if (findInputBox(this) != null) {
                    if (inputBox.onVerticalSwipe(heightDiff)) {
                        // getWidth() and getHeight() already equal w and h here, so this measures
                        // again with the specs saved by the last onMeasure.
                        measure(measuredWidthSpec - w + getWidth(),
                                measuredHeightSpec - h + getHeight());
                    }
                }
            }

            // 同步软键盘高度
            if (heightDiff != 0) {
                // The keyboard height is read again on every height change and passed to the box
                // first, then to the listener.
                int soft = ViewHelper.getKeyBoardHeight(getContext());

                if (findInputBox(this) != null) {
                    inputBox.setSoftInputHeight(soft);
                }
                if (softInputListener != null)
                    softInputListener.onHeightChanged(soft);
            }
        }
    }

    /**
     * Setting this skips the tree search in findInputBox.
     */
    public void setInputBox(InputBoxBase inputBox) {
        this.inputBox = inputBox;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
    }

    public void setSoftInputHeightListener(SoftInputHeightListener listener) {
        softInputListener = listener;
    }
}
