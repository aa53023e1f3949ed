/*
 * A video pane with three states, closed, blurred and clear, shown by changing the visibility of
 * child views in its layout; it adds an LMVGLSurfaceView to video_layout only when first needed.
 * setVideoState is the one place that maps a state to visibility. The close and clarity buttons
 * call it and the camera button flips a flag; each then reports to a VideoEventListener. initViews
 * must run before attachSurface or showSurface, because those add the surface into the layout
 * field that initViews assigns.
 */
package call.singlematch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;
import cn.teldatix.avsdk.video.display.LMVGLSurfaceView;

/**
 * 针对闪聊模块定制的视频视图
 */
public class VideoView extends RelativeLayout implements View.OnClickListener {
    /**
     * Any state other than VIDEO_STATE_CLOSE and VIDEO_STATE_CLEAR, including VIDEO_STATE_BLUR or
     * an unknown int, takes the blur branch of setVideoState.
     */
    public static final int VIDEO_STATE_CLOSE = 0;
    public static final int VIDEO_STATE_BLUR = 1;
    public static final int VIDEO_STATE_CLEAR = 2;
    private LMVGLSurfaceView surfaceView;
    private int videoState;
    /**
     * Starts true. The camera-switch button flips it, and setUseFrontCamera overwrites it without
     * a callback.
     */
    private boolean useFrontCamera = true;
    private VideoEventListener listener;
    RelativeLayout layout;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
        initViews();
    }

    /**
     * 创建视频预览视图（如尚未创建）并先隐藏
     */
    public void attachSurface() {
        if (surfaceView == null) {
            surfaceView = new LMVGLSurfaceView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Index 0 places the surface beneath any children video_layout already has, so they
            // draw on top of the video.
            layout.addView(surfaceView, 0, params);
        }
        hideSurface();
    }

    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_single_match_video_view, this);
    }

    public void hideControls() {
        findViewById(R.id.video_close).setVisibility(View.GONE);
        findViewById(R.id.video_clarity_switch).setVisibility(View.GONE);
        findViewById(R.id.video_camera_switch).setVisibility(View.GONE);
    }

    public void initViews() {
        layout = findViewById(R.id.video_layout);
        findViewById(R.id.video_close).setOnClickListener(this);

        findViewById(R.id.video_clarity_switch).setOnClickListener(this);
        findViewById(R.id.video_camera_switch).setOnClickListener(this);

        setClipChildren(false);
        setClipToPadding(false);

        // Runs while surfaceView is still null, so hideSurface returns early here.
        setVideoState(VIDEO_STATE_CLOSE);
        findViewById(R.id.video_blur_mask).setAlpha(0.99f);
    }

    public void hideSurface() {
        // The surface stays null until attachSurface or showSurface creates it, so hiding it
        // before then does nothing.
        if (null == surfaceView) {
            return;
        }
        surfaceView.setVisibility(View.INVISIBLE);
    }

    public void showSurface() {
        if (surfaceView == null) {
            surfaceView = new LMVGLSurfaceView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layout.addView(surfaceView, 0, params);
        }
        surfaceView.setVisibility(View.VISIBLE);
    }

    public void setVideoState(int state) {
        videoState = state;
        if (state == VIDEO_STATE_CLOSE) {
            findViewById(R.id.video_layout).setVisibility(View.GONE);
            findViewById(R.id.video_bg).setVisibility(View.VISIBLE);
            findViewById(R.id.video_not_open_tips).setVisibility(View.VISIBLE);
            hideSurface();
        } else {
            findViewById(R.id.video_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.video_bg).setVisibility(View.INVISIBLE);
            findViewById(R.id.video_not_open_tips).setVisibility(View.INVISIBLE);
            if (state == VIDEO_STATE_CLEAR) {
                findViewById(R.id.video_blur_mask).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.video_clarity_switch)).setText(R.string.vst_string_clean);
            } else {
                findViewById(R.id.video_blur_mask).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.video_clarity_switch)).setText(R.string.vst_string_blurry);
            }
            // Every open state shows the surface, and creates it here if attachSurface was never
            // called.
            showSurface();
        }
    }

    public int getVideoState() {
        return videoState;
    }

    public LMVGLSurfaceView getVideoView() {
        return surfaceView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_close) {
            setVideoState(VIDEO_STATE_CLOSE);
            if (listener != null) {
                // After a close the listener gets onClarityChange with VIDEO_STATE_CLOSE (0), so
                // this callback also signals closing.
                listener.onClarityChange(videoState);
            }
        } else if (v.getId() == R.id.video_clarity_switch) {
            // Clear and blur swap with each other. In the closed state nothing changes, but the
            // listener below is still called with 0.
            if (videoState == VIDEO_STATE_CLEAR) {
                setVideoState(VIDEO_STATE_BLUR);
            } else if (videoState == VIDEO_STATE_BLUR) {
                setVideoState(VIDEO_STATE_CLEAR);
            }
            if (listener != null) {
                listener.onClarityChange(videoState);
            }
        } else if (v.getId() == R.id.video_camera_switch) {
            // The new value is reported: for example, true becomes false and onCameraSwitch(false)
            // is called.
            useFrontCamera = !useFrontCamera;
            if (listener != null) {
                listener.onCameraSwitch(useFrontCamera);
            }
        }
    }

    public void setListener(VideoEventListener listener) {
        this.listener = listener;
    }

    public void setUseFrontCamera(boolean useFrontCamera) {
        this.useFrontCamera = useFrontCamera;
    }

    public interface VideoEventListener {
        void onClarityChange(int state);

        void onCameraSwitch(boolean useFrontCamera);
    }
}
