/*
 * A two-pane overlay that inflates a left and a right VideoView and starts both closed, each with
 * a surface created but hidden. It hands the panes out so callers can set each one's state. Only
 * the left pane has its close, clarity and camera controls hidden, and only the right pane can be
 * given a VideoEventListener here. The show flag is bookkeeping for callers and does not change
 * this view's visibility.
 */
package call.singlematch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.velmeria.pengpeng.R;

/**
 * 闪聊 双方视频浮层
 */
public class SingleMatchVideoContainer extends RelativeLayout {
    private VideoView leftVideoView;
    private VideoView rightVideoView;
    private boolean show = false;

    public SingleMatchVideoContainer(Context context) {
        this(context, null);
    }

    public SingleMatchVideoContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleMatchVideoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_single_match_video_container, this);
        initViews();
    }

    private void initViews() {
        leftVideoView = findViewById(R.id.left_video_view);
        rightVideoView = findViewById(R.id.right_video_view);
        leftVideoView.setTag("mLeftVideoView");
        rightVideoView.setTag("mRightVideoView");
        // Neither pane has a surface yet at this point, so the hideSurface call inside the close
        // state does nothing. attachSurface below creates each surface and hides it.
        setLeftVideoState(VideoView.VIDEO_STATE_CLOSE);
        setRightVideoState(VideoView.VIDEO_STATE_CLOSE);
        leftVideoView.hideControls();
        leftVideoView.attachSurface();
        rightVideoView.attachSurface();
    }

    /**
     * True only when both panes report VIDEO_STATE_CLOSE. A single pane in the blur or clear state
     * makes this false.
     */
    public boolean isBothVideoClosed() {
        return leftVideoView.getVideoState() == VideoView.VIDEO_STATE_CLOSE
                && rightVideoView.getVideoState() == VideoView.VIDEO_STATE_CLOSE;
    }

    public boolean isShow() {
        return show;
    }

    public void setLeftVideoState(int videoState) {
        leftVideoView.setVideoState(videoState);
    }

    public void setRightVideoState(int videoState) {
        rightVideoView.setVideoState(videoState);
    }

    public VideoView getLeftVideoView() {
        return leftVideoView;
    }

    public VideoView getRightVideoView() {
        return rightVideoView;
    }

    public void setRightVideoEventListener(VideoView.VideoEventListener listener) {
        // rightVideoView is null only if the inflated layout has no right_video_view id, and in
        // that case the listener is dropped.
        if (null != rightVideoView) {
            rightVideoView.setListener(listener);
        }
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
