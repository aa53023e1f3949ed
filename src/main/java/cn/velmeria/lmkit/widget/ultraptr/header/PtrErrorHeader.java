/*
 * Shows a network-error placeholder with an icon and a reload control, inflating one of two
 * layouts chosen by view type. A click on the reload control goes to the OnReloadClickListener set
 * through setOnReloadClickListener, if there is one. startErrorAnim puts an animated background on
 * the icon and runs it, and stopErrorAnim halts it. The drawable they share is cached in
 * mAnimationDrawable.
 */
package cn.velmeria.lmkit.widget.ultraptr.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.velmeria.lmkit.R;

public class PtrErrorHeader extends FrameLayout {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_FROM_NEW_MOMENT = 1;

    private ImageView mErrorIcon;
    private AnimationDrawable mAnimationDrawable;
    private OnReloadClickListener mOnReloadClickListener;

    public PtrErrorHeader(Context context) {
        super(context);
        initViews(null, TYPE_DEFAULT);
    }

    public PtrErrorHeader(Context context, int viewType) {
        super(context);
        initViews(null, viewType);
    }


    public PtrErrorHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, TYPE_DEFAULT);
    }

    public PtrErrorHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs, TYPE_DEFAULT);
    }

    protected void initViews(AttributeSet attrs, int viewType) {
        if (viewType == TYPE_DEFAULT) {
            View.inflate(getContext(), R.layout.ptr_with_list_net_error, this);
        } else if (viewType == TYPE_FROM_NEW_MOMENT) {
            View.inflate(getContext(), R.layout.ptr_with_list_net_error_in_vi, this);
        }

        // Both views are looked up across the whole header, so they must exist in whichever layout
        // was inflated.
        mErrorIcon = (ImageView) findViewById(R.id.ptr_with_list_view_network_error_icon);
        findViewById(R.id.ptr_with_list_view_network_error_reload).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before a listener is set are dropped.
                if (mOnReloadClickListener != null) {
                    mOnReloadClickListener.reload();
                }
            }
        });
    }

    public void setOnReloadClickListener(OnReloadClickListener reloadClickListener) {
        mOnReloadClickListener = reloadClickListener;
    }

    public void setTopMargin(int margin) {
        // The icon's parent must be a LinearLayout for this cast. Setting the params again applies
        // the margin.
        LinearLayout.LayoutParams errorIconLp = (LinearLayout.LayoutParams) mErrorIcon.getLayoutParams();
        errorIconLp.topMargin = margin;
        mErrorIcon.setLayoutParams(errorIconLp);
    }

    public void startErrorAnim() {
        if (mErrorIcon != null) {
            // The cast below requires this resource to be an animation drawable. Only the first
            // call stores the background, and later calls reuse the stored one.
            mErrorIcon.setBackgroundResource(R.drawable.ptr_with_list_network_error_anim);
            if (mAnimationDrawable == null) {
                mAnimationDrawable = (AnimationDrawable) mErrorIcon.getBackground();
            }
            if (!mAnimationDrawable.isRunning()) {
                mAnimationDrawable.start();
            }
        }
    }

    public void stopErrorAnim() {
        // Does nothing if startErrorAnim never stored a drawable or the animation is already
        // stopped.
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
    }

    public interface OnReloadClickListener {
        void reload();
    }

}
