/*
 * A pull-down refresh header that shows a still frame chosen by drag progress and then plays an
 * animated drawable while refreshing. The refresh layout drives it through callbacks.
 * onInitialized configures the layout. onMoving maps the drag percent to one of seven named frames
 * through showFrame. onStateChanged sets an image when pulling starts. onStartAnimator installs a
 * drawable and starts it, and onFinish installs another and stops animation. All of these act on
 * one shared ImageView, and whatever drawable it currently holds decides whether start and stop
 * have any effect.
 */
package ui.refresh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import torvedor.base.R;

/**
 * 刷新动画
 */
public class VstRefreshGifHeader extends LinearLayout implements RefreshHeader {

    /**
     * The image view inside the inflated layout. It is set once by the three-argument constructor,
     * which the other two constructors reach by chaining.
     */
    private ImageView imageView;
    // 下拉过程中按进度依次显示的帧
    private static final String[] pullEndFrames = new String[] {
            "srl_refresh_pull_end_image_frame_01",
            "srl_refresh_pull_end_image_frame_02",
            "srl_refresh_pull_end_image_frame_03",
            "srl_refresh_pull_end_image_frame_04",
            "srl_refresh_pull_end_image_frame_05",
            "srl_refresh_pull_end_image_frame_06",
            "srl_refresh_pull_end_image_frame_07"
    };

    public VstRefreshGifHeader(Context context) {
        this(context, null);
    }

    public VstRefreshGifHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VstRefreshGifHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with this view as its root and attached to it, so idSecond is
        // searched for inside this header.
        View headerView = inflate(context, R.layout.layoutFirstId, this);
        imageView = headerView.findViewById(R.id.idSecond);
    }

    private int getFrameResourceId(Context context, String imageName) {
        // Resolves a drawable by name at run time rather than through R. getIdentifier returns 0
        // when no drawable of that name exists in the package.
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    private void showFrame(float percent) {
        int totalFrames = pullEndFrames.length;
        // Example: with 7 frames, percent 0.5 gives index 3 (frame_04), and percent 1.0 gives 7,
        // which the clamp below turns into 6, the last frame.
        int index = (int) (percent * totalFrames);
        if (index >= totalFrames) {
            index = totalFrames - 1;
        }
        int frameResourceId = this.getFrameResourceId(this.getContext(), pullEndFrames[index]);
        // A new bitmap is decoded on every call, so each onMoving event within range decodes one
        // frame image.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), frameResourceId);
        imageView.setImageBitmap(bitmap);
    }

    private void startFrameAnimation() {
        Drawable animation = this.imageView.getDrawable();
        // Only an AnimationDrawable can be started or stopped here. Any other drawable is left as
        // it is.
        if (animation instanceof AnimationDrawable) {
            ((AnimationDrawable) animation).start();
        }
    }

    private void stopFrameAnimation() {
        Drawable animation = this.imageView.getDrawable();
        if (animation instanceof AnimationDrawable) {
            ((AnimationDrawable) animation).stop();
        }
    }

    public void setImageMarginTop(int marginTop) {
        // The cast requires the image view's params to be LinearLayout.LayoutParams; otherwise it
        // throws.
        LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
        lp.topMargin = marginTop;
        imageView.setLayoutParams(lp);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the header moves together with the pulled distance instead of staying
        // fixed behind the content.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Percent goes above 1 when the user drags past the header height. Those moves leave the
        // last shown frame in place.
        if (percent <= 1) {
            showFrame(percent);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // The drawable must be set first because startFrameAnimation reads the image view's
        // current drawable. That ordering is why this new drawable is the one that gets started.
        imageView.setImageResource(R.drawable.drawableThirdId);
        startFrameAnimation();
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        imageView.setImageResource(R.drawable.drawableFifthId);
        stopFrameAnimation();
        // Returning 0 asks the layout to close the header with no extra delay after the refresh
        // finishes.
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            default:
                break;
            case PullDownToRefresh:
                // This image shows only until the next in-range onMoving call, which replaces it
                // with a pull frame.
                imageView.setImageResource(R.drawable.drawableFourthId);
                break;
            case RefreshReleased:
                break;
        }
    }

    public interface OnHeaderMovingListener {
    }

    public void setOnHeaderMovingListener(OnHeaderMovingListener onHeaderMovingListener) {
    }

    @Override
    public void onInitialized(RefreshKernel refreshKernel, int height, int maxDragHeight) {
        // Allows the user to drag beyond the scroll bounds, and makes the content move down
        // together with the header.
        refreshKernel.getRefreshLayout().setEnableOverScrollDrag(true);
        refreshKernel.getRefreshLayout().setEnableHeaderTranslationContent(true);
        refreshKernel.requestFloorDuration(0);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
