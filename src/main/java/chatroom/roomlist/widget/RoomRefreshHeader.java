/*
 * A pull-to-refresh header for the SmartRefreshLayout library: it inflates a layout holding one
 * image and reacts to the layout's callbacks. While the user drags, onMoving scales the image with
 * the pull distance, and once refreshing begins onStartAnimator plays the image's frame animation.
 * onFinish stops that animation. The header only animates if the image's drawable is an
 * AnimationDrawable; with any other drawable the scaling still works but start and stop do
 * nothing.
 */
package chatroom.roomlist.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.velmeria.pengpeng.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class RoomRefreshHeader extends LinearLayout implements RefreshHeader {
    private ImageView imageView;

    public RoomRefreshHeader(Context context) {
        this(context, null);
    }

    public RoomRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates straight into this LinearLayout, so the image is found right after inflation and is
     * never null in later callbacks.
     */
    private void initView(Context context) {
        inflate(context, R.layout.header_room_refresh, this);
        imageView = findViewById(R.id.iv_refresh_header);
    }


    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        startAnimation();
    }

    /**
     * Runs once when attached; turning on content translation makes the list slide down with the
     * header instead of the header covering it.
     */
    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        kernel.getRefreshLayout().setEnableHeaderTranslationContent(true);
        kernel.getRefreshLayout().setEnableFooterTranslationContent(true);
        kernel.requestFloorDuration(0);
    }

    @Override
    public void onHorizontalDrag(float percentX, int offset, int extendHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    /**
     * Scale follows the pull ratio but is capped at full size: percent 0.5 draws the image at half
     * size, while 1.4 (pulled past the header height) stays at 1.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
        imageView.setScaleX(percent > 1 ? 1 : percent);
        imageView.setScaleY(percent > 1 ? 1 : percent);
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    /**
     * Translate makes the header move with the content rather than stretch.
     */
    @Override
    public @NonNull
    SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    /**
     * The returned value is the delay in milliseconds before the header closes, so 0 closes it
     * right after the animation stops.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        stopAnimation();
        return 0;
    }

    public void setOnHeaderMovingListener(OnHeaderMovingListener listener) {
    }

    /**
     * The type check guards against a static drawable, which has no frames to start.
     */
    private void startAnimation() {
        Drawable d = imageView.getDrawable();
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).start();
        }
    }

    private void stopAnimation() {
        Drawable d = imageView.getDrawable();
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).stop();
        }
    }

    public interface OnHeaderMovingListener {
    }
}
