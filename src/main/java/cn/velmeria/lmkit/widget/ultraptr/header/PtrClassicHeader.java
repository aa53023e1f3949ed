/*
 * Drives a pull-to-refresh header image through the PtrUIHandler callbacks. Each position change
 * reports the current Y offset to an optional height listener. While status is 2 and the offset is
 * under 220, it also swaps in one of seven still pull frames scaled to that offset. Refresh
 * prepare shows the first frame, refresh begin swaps in the refreshing drawable and starts it if
 * it animates, refresh complete shows the normal image, and reset stops whatever animation is
 * current. All of these changes go through the one ImageView set up in initViews.
 */
package cn.velmeria.lmkit.widget.ultraptr.header;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.velmeria.lmkit.R;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrUIHandler;
import cn.velmeria.lmkit.widget.ultraptr.indicator.PtrIndicator;

public class PtrClassicHeader extends FrameLayout implements PtrUIHandler {

    /**
     * Offset below which pull frames are chosen; the range from 0 up to this value is split evenly
     * across the frame names.
     */
    private static final float HEADER_DEFAULT_CALC_HEIGHT = 220f;

    /**
     * Drawable resource names, resolved by name at run time, in the order they are shown as the
     * pull gets deeper.
     */
    private static final String[] mPullAnimImageNames = new String[]{
            "ptr_refresh_pull_end_image_frame_01", "ptr_refresh_pull_end_image_frame_02",
            "ptr_refresh_pull_end_image_frame_03", "ptr_refresh_pull_end_image_frame_04",
            "ptr_refresh_pull_end_image_frame_05", "ptr_refresh_pull_end_image_frame_06",
            "ptr_refresh_pull_end_image_frame_07",
    };

    private ImageView mAnimImage;
    private OnHeaderHeightChangeListener listener;

    public PtrClassicHeader(Context context) {
        super(context);
        initViews();
    }

    private void startAnimation() {
        Drawable drawable = mAnimImage.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    /**
     * Acts only while the image holds an AnimationDrawable, so it does nothing once a still image
     * has replaced the refreshing drawable.
     */
    private void stopAnimation() {
        Drawable drawable = mAnimImage.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }

    protected void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View header = inflater.inflate(R.layout.ptr_classic_header, this);
        mAnimImage = (ImageView) header.findViewById(R.id.iv_refresh_header);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        int currentY = ptrIndicator.getCurrentPosY();
        // The listener receives every offset, whatever the status.
        if (null != listener) {
            listener.onHeightChange(currentY);
        }
        // Pick the pull frame that matches how far the header has been pulled
        if (status == 2) {
            if (currentY < HEADER_DEFAULT_CALC_HEIGHT) {
                // Maps the offset to a frame index: for example an offset of 110 gives 110 / 220 *
                // 7 = 3.5, truncated to 3, so the fourth name is used.
                int position = (int) ((currentY / HEADER_DEFAULT_CALC_HEIGHT) * mPullAnimImageNames.length);
                if (position >= mPullAnimImageNames.length) {
                    position = mPullAnimImageNames.length - 1;
                }
                String name = mPullAnimImageNames[position];
                // The name is turned into a drawable id through ViewHelper and decoded into a
                // fresh bitmap on each qualifying position change.
                int id = ViewHelper.getDrawableIdWithName(getContext(), name);
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), id);
                mAnimImage.setImageBitmap(bmp);
            }
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Replaces any still pull frame with the refreshing drawable before starting it, so
        // startAnimation finds an AnimationDrawable if that resource is one.
        mAnimImage.setImageResource(R.drawable.ptr_refresh_anim_pull_refreshing);
        startAnimation();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mAnimImage.setImageResource(R.drawable.ptr_refresh_pull_image_normal);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mAnimImage.setImageResource(R.drawable.ptr_refresh_pull_end_image_frame_01);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        stopAnimation();
    }

    public void setHeaderHeightChangeListener(OnHeaderHeightChangeListener listener) {
        this.listener = listener;
    }

    public interface OnHeaderHeightChangeListener {
        void onHeightChange(int currentPosY);
    }
}
