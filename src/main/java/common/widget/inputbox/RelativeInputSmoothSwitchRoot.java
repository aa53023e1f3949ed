/*
 * A RelativeLayout root that reacts when only its height changes, the way a soft keyboard opening
 * or closing resizes it. On such a change it finds the InputBoxBase in its subtree, or uses the
 * one that was set. It offers that box the height difference and measures itself again if the box
 * returns true. It then passes the keyboard height from ViewHelper to the box and to an optional
 * SoftInputHeightListener. onMeasure records the specs that this re-measure reuses.
 */
package common.widget.inputbox;

import softinput.SoftInputHeightListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.velmeria.lmkit.ui.ViewHelper;

import common.widget.inputbox.core.InputBoxBase;

public class RelativeInputSmoothSwitchRoot extends RelativeLayout {

    /**
     * Set by setInputBox or by a successful search; once set, findInputBox returns it without
     * searching.
     */
    InputBoxBase inputBox;
    private int lastWidthSpec;
    private int lastHeightSpec;
    private SoftInputHeightListener softInputHeightListener;

    public RelativeInputSmoothSwitchRoot(Context context) {
        super(context);
    }

    public RelativeInputSmoothSwitchRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Depth-first search in child order. A direct child match is stored in the field, and a match
     * in a nested group is returned at once.
     */
    private InputBoxBase findInputBox(ViewGroup parent) {
        if (inputBox != null) return inputBox;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof InputBoxBase) {
                inputBox = (InputBoxBase) child;
                break;
            } else if (child instanceof ViewGroup) {
                InputBoxBase inputBox = findInputBox((ViewGroup) child);
                if (inputBox != null) return inputBox;
            }
        }
        return inputBox;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Saved so onSizeChanged can measure again with the same specs.
        lastWidthSpec = widthMeasureSpec;
        lastHeightSpec = heightMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Skips the first layout, where old sizes are 0, and any change that alters the width.
        if (w == oldw && oldw != 0 && oldh != 0) {//仅限于hight变化

            // A positive diff means the view shrank, for example from 1800 to 1100 px, giving 700.
            int diff = oldh - h;
            //<0表示键盘隐藏，>0表示键盘显示
            if (diff != 0 && findInputBox(this) != null) {
                if (inputBox.onVerticalSwipe(diff)) {
                    // Measures again with the saved specs, each offset by the difference between
                    // the current getWidth or getHeight and the new size.
                    this.measure(lastWidthSpec - w + getWidth(), lastHeightSpec - h + getHeight());
                }
            }

            if(diff != 0)
            {
                //存储键盘高度
                int KEY_KEYBOARD_HEIGHT = ViewHelper.getKeyBoardHeight(getContext());
                if (findInputBox(this) != null) {

                    inputBox.setSoftInputHeight(KEY_KEYBOARD_HEIGHT);

                }

                if(softInputHeightListener!=null)
                    softInputHeightListener.onHeightChanged(KEY_KEYBOARD_HEIGHT);

            }
        }
    }

    public void setOnSizeChangedListener(RelativeInputSmoothSwitchRoot.OnSmoothSwitchSizeChangedListener onSizeChangedListener) {
    }

    public void setInputBox(InputBoxBase inputBox) {
        this.inputBox = inputBox;
    }

    public void setSoftInputHeightListener(SoftInputHeightListener softInputHeightListener) {
        this.softInputHeightListener = softInputHeightListener;
    }

    public interface OnSmoothSwitchSizeChangedListener {
    }
}
