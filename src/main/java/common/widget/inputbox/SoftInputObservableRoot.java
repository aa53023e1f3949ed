/*
 * A RelativeLayout that, after inflation, locates the first descendant whose class is named by the
 * childPackageName XML attribute. It then treats that view as an EmojiPanelHost. When only the
 * height changes, as a soft keyboard does, it pushes the keyboard height to that view and reports
 * the height difference to an optional listener. It then asks the view via onSoftInputChanged
 * whether to measure again. The height is set before onSoftInputChanged, so the view already knows
 * the keyboard height when it handles the change.
 */
package common.widget.inputbox;

import input.EmojiPanelHost;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

public class SoftInputObservableRoot<T extends View & EmojiPanelHost> extends RelativeLayout {

    /**
     * Found once in onFinishInflate; stays null if the class cannot be loaded or no descendant
     * matches.
     */
    private View targetView;
    private String targetClassName;
    private Class targetClass;
    private int lastWidthSpec;
    private int lastHeightSpec;
    private OnObservableSizeChangedListener sizeChangedListener;

    public SoftInputObservableRoot(Context context) {
        super(context);
    }

    public SoftInputObservableRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((Activity)this.getContext()).getWindow().getDecorView().setBackground(this.getBackground());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SoftInputObservableRoot);
        // A fully qualified class name, loaded with Class.forName in onFinishInflate.
        targetClassName = a.getString(R.styleable.SoftInputObservableRoot_childPackageName);
        a.recycle();
    }

    /**
     * Depth-first search in child order. The first match is stored in targetView, and the
     * recursion's result stops the outer loop.
     */
    private View findTargetView(ViewGroup parent) {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            if (targetClass.isInstance(childView)) {
                targetView = childView;
                break;
            } else if (childView instanceof ViewGroup) {
                View view = findTargetView((ViewGroup) childView);
                if (view != null) {
                    targetView = view;
                    break;
                }
            }
        }

        return targetView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // If the class is not found, the trace is printed and targetView stays null, so size
        // changes then reach only the listener.
        try {
            targetClass = Class.forName(targetClassName);
            findTargetView(this);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        lastWidthSpec = widthMeasureSpec;
        lastHeightSpec = heightMeasureSpec;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Skips the first layout, where old sizes are 0, and changes that also alter the width.
        if (w == oldw && oldw != 0 && oldh != 0) {
            int diff = oldh - h;
            if (diff != 0 && targetView != null) {
                ((EmojiPanelHost) targetView).setSoftInputHeight(ViewHelper.getKeyBoardHeight(getContext()));
            }
            if (sizeChangedListener != null) {
                sizeChangedListener.onSizeChanged(diff);
            }

            // The short-circuit means onSoftInputChanged is called only when a target exists; a
            // true result triggers the re-measure with the saved specs.
            if (diff != 0 && targetView != null && ((EmojiPanelHost) targetView).onSoftInputChanged(diff)) {
                this.measure(lastWidthSpec - w + getWidth(), lastHeightSpec - h + getHeight());
            }
        }
    }

    public void setOnSizeChangedListener(OnObservableSizeChangedListener onSizeChangedListener) {
        this.sizeChangedListener = onSizeChangedListener;
    }

    public interface OnObservableSizeChangedListener {
        void onSizeChanged(int diff);
    }
}
