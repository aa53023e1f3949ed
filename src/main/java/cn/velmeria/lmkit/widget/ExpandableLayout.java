/*
 * A vertical layout that shows or hides its second child when its first child is clicked,
 * optionally animating the content's height. Inflation must supply exactly two children; the first
 * becomes the clickable header and the second the content, which starts at zero height outside the
 * layout editor. Each click flips the expanded flag, the header's selected state and fires the
 * matching listener callback. Expanding and collapsing work by rewriting the content's layout
 * height and requesting layout.
 */
package cn.velmeria.lmkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class ExpandableLayout extends LinearLayout {

    private OnExpandListener mOnExpandListener;

    private View mGroupHeader;
    private View mGroupContent;
    /**
     * Animation length in milliseconds for both directions.
     */
    private int mAnimationDuration = 200;

    /**
     * Set as soon as expand or collapse starts, not when its animation ends.
     */
    private boolean mExpanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        mOnExpandListener = onExpandListener;
    }

    public void collapse(boolean animator) {
        // The starting height is taken from the last measure, so the animation shrinks from what
        // is currently shown.
        final int initialHeight = mGroupContent.getMeasuredHeight();
        if(animator) {
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // On the last frame the content goes GONE instead of keeping a zero height;
                    // for example with 300 at time 0.25 the height is 300 - 75 = 225.
                    if (interpolatedTime == 1) {
                        mGroupContent.setVisibility(GONE);
                    } else {
                        mGroupContent.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                        mGroupContent.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            animation.setDuration(mAnimationDuration);
            this.startAnimation(animation);
        } else {
            // Without animation the content keeps its visibility and only drops to zero height.
            setContentHeight(0);
        }
        mExpanded = false;
    }

    public void expand(boolean animator) {
        mGroupContent.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        final int targetHeight = mGroupContent.getMeasuredHeight();

        // Resetting to zero and making it visible undoes a GONE left by an animated collapse
        // before growing.
        mGroupContent.getLayoutParams().height = 0;
        mGroupContent.setVisibility(View.VISIBLE);
        if(animator) {
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // Intermediate frames scale the measured height, for example 300 at time 0.5
                    // gives 150; the last frame switches to WRAP_CONTENT so later content changes
                    // can resize it.
                    setContentHeight(interpolatedTime == 1
                            ? LayoutParams.WRAP_CONTENT
                            : (int) (targetHeight * interpolatedTime));
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            animation.setDuration(mAnimationDuration);
            this.startAnimation(animation);
        } else {
            // Without animation the height is fixed at the measured value rather than
            // WRAP_CONTENT.
            setContentHeight(targetHeight);
        }
        mExpanded = true;
    }

    private void setContentHeight(int value) {
        mGroupContent.getLayoutParams().height = value;
        mGroupContent.requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if(getChildCount() != 2) {
            // Any child count other than two stops inflation with this exception.
            throw new IllegalStateException("ExpandableLayout只能拥有两个子View，第一个子View为Header，第二个子View为Content。");
        }

        mGroupHeader = getChildAt(0);
        mGroupContent = getChildAt(1);

        // In the layout editor the content is left at its declared height so it stays visible in
        // previews.
        if(!isInEditMode()) {
            mGroupContent.getLayoutParams().height = 0;
            mGroupContent.requestLayout();
        }
        mGroupHeader.setOnClickListener(new ToggleListener());
    }

    private class ToggleListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // The listener is told right after the animation starts, not when it finishes.
            if(mExpanded) {
                collapse(true);
                mGroupHeader.setSelected(false);
                if(mOnExpandListener != null)
                    mOnExpandListener.onCollapse();
            } else {
                expand(true);
                mGroupHeader.setSelected(true);
                if(mOnExpandListener != null)
                    mOnExpandListener.onExpand();
            }
        }
    }

    public interface OnExpandListener {

        void onExpand();

        void onCollapse();
    }
}
