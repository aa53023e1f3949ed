/*
 * A refresh header with no text that shows a 15dp arrow while the user pulls and a 15dp spinner
 * while refreshing, centred in a horizontal row. The refresh layout drives it through state
 * changes, onStartAnimator and onFinish. onFinish hides the whole header, and it becomes visible
 * again only when the state returns to None or PullDownToRefresh.
 */
package ui.recyclerview.refresh;

import cn.velmeria.lmkit.ui.ViewHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

/**
 * 简单的实现缺省显示的View
 */

public class NoTextClassicsHeader extends LinearLayout implements RefreshHeader {

    private ProgressDrawable progressDrawable;
    private ImageView progressView;
    private ImageView arrowView;

    public NoTextClassicsHeader(Context context) {
        this(context, null);
    }

    /**
     * Both image views are added side by side at 15dp square, and the minimum height keeps the
     * header at least tall enough to hold them.
     */
    public NoTextClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);

        progressDrawable = new ProgressDrawable();
        arrowView = new ImageView(context);
        progressView = new ImageView(context);
        progressView.setImageDrawable(progressDrawable);
        arrowView.setImageDrawable(new ArrowDrawable());

        addView(progressView, ViewHelper.dp2px(15.0f), ViewHelper.dp2px(15.0f));
        addView(arrowView, ViewHelper.dp2px(15.0f), ViewHelper.dp2px(15.0f));

        setMinimumHeight(ViewHelper.dp2px(15.0f));
    }


    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * The arrow points one way at rotation 0 while pulling and turns 180 degrees once a release
     * would start a refresh; entering Refreshing swaps it for the spinner. Other states leave the
     * views unchanged.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            // These states also restore the header's own visibility, which onFinish set to GONE.
            case PullDownToRefresh:
                this.setVisibility(VISIBLE);
                arrowView.setVisibility(VISIBLE);
                progressView.setVisibility(GONE);
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
                progressView.setVisibility(VISIBLE);
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                arrowView.animate().rotation(180);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    /**
     * The spinner animation runs from here until onFinish stops it.
     */
    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        progressDrawable.start();
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move with the content as the list is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    /**
     * Hiding the whole header also removes its height from the layout. Returning 0 asks the
     * refresh layout to close without waiting after the finish.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        progressDrawable.stop();
        progressView.setVisibility(GONE);
        //实现完成加载后就得把自己变成GONE，缺省效果，包含高度去掉
        this.setVisibility(GONE);
        return 0;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
