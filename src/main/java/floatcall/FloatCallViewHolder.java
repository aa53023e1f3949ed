package floatcall;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.call.CallManager;
import app.call.DragTouchListener;
import app.call.FloatCallWindowManager;
import app.call.VideoCallManager;

import cn.teldatix.avsdk.video.display.LMVGLSurfaceView;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.databinding.ViewFloatCallBinding;

/**
 * The floating window of a minimised video call in one activity (FloatCallWindowManager keeps one
 * per activity). It shows the other side's video on the manager's shared surface, can be dragged,
 * and a tap brings the call screen back. While the video is paused it shows the last captured
 * frame.
 */
public class FloatCallViewHolder {

    private static final float WIDTH_DP = 90f;
    private static final float HEIGHT_DP = 160f;

    private ViewFloatCallBinding binding;
    private FrameLayout.LayoutParams layoutParams;
    private ImageView capturedView;

    public void attach(Activity activity) {
        binding = ViewFloatCallBinding.inflate(LayoutInflater.from(activity));
        capturedView = new ImageView(activity);
        capturedView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        capturedView.setVisibility(View.GONE);

        int width = ViewHelper.dp2px(WIDTH_DP);
        int height = ViewHelper.dp2px(HEIGHT_DP);
        layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.START);
        Point position = FloatCallWindowManager.getInstance().getPosition();
        if (position == null) {
            // First window: the top end corner of the screen.
            int margin = ViewHelper.dp2px(12f);
            position = new Point(activity.getResources().getDisplayMetrics().widthPixels - width - margin, ViewHelper.dp2px(80f));
            FloatCallWindowManager.getInstance().updatePosition(position.x, position.y);
        }
        layoutParams.leftMargin = position.x;
        layoutParams.topMargin = position.y;

        View root = binding.getRoot();
        DragTouchListener dragTouchListener = new DragTouchListener(new DragTouchListener.DragListener() {
            @Override
            public void onDown(int x, int y) {
            }

            @Override
            public void onMove(int x, int y, int dx, int dy) {
                layoutParams.leftMargin += dx;
                layoutParams.topMargin += dy;
                root.setLayoutParams(layoutParams);
            }

            @Override
            public void onUp(int x, int y) {
                FloatCallWindowManager.getInstance().updatePosition(layoutParams.leftMargin, layoutParams.topMargin);
            }
        });
        root.setOnTouchListener(dragTouchListener::onTouch);
        // A tap (no drag) returns to the call screen.
        root.setOnClickListener(v -> CallManager.getInstance().restoreActivity());

        bindSurface();
    }

    /**
     * Moves the shared video surface into this window (it has one parent at a time) and plays the
     * displayed stream on it.
     */
    private void bindSurface() {
        if (binding == null) {
            return;
        }
        LMVGLSurfaceView surfaceView = FloatCallWindowManager.getInstance().getSurfaceView();
        ViewGroup parent = (ViewGroup) surfaceView.getParent();
        if (parent != binding.rlVideoRoot) {
            if (parent != null) {
                parent.removeView(surfaceView);
            }
            binding.rlVideoRoot.addView(surfaceView, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (capturedView.getParent() == null) {
            binding.rlVideoRoot.addView(capturedView, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        long ssrc = VideoCallManager.INSTANCE.getDisplayingSsrc().get();
        FloatCallWindowManager.getInstance().setSsrc(ssrc);
        VideoCallManager.INSTANCE.resetDisplay(surfaceView);
    }

    public View getView() {
        return binding != null ? binding.getRoot() : null;
    }

    public FrameLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    /** The activity came back to the front: the surface returns to this window. */
    public void resume() {
        if (capturedView != null) {
            capturedView.setVisibility(View.GONE);
        }
        bindSurface();
    }

    public void setVisible(boolean visible) {
        if (binding != null) {
            binding.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        FloatCallWindowManager.getInstance().setVisible(visible);
    }

    /** The last frame of the paused video stands in for it. */
    public void setCapturedBitmap(Bitmap bitmap) {
        if (capturedView != null) {
            capturedView.setImageBitmap(bitmap);
            capturedView.setVisibility(View.VISIBLE);
        }
    }

    public void release() {
        if (binding != null) {
            binding.rlVideoRoot.removeAllViews();
            binding.getRoot().setOnTouchListener(null);
            binding.getRoot().setOnClickListener(null);
        }
        if (capturedView != null) {
            capturedView.setImageBitmap(null);
        }
    }
}
