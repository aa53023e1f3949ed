/*
 * Shows a moment's video attachment as a muted, looping clip over its thumbnail, with a loading
 * spinner, a play button and a delete button. setData binds a moment, stops and clears the
 * previous clip, loads the first attachment as the thumbnail and, when auto-play is allowed, opens
 * the second attachment from the local cache or else through a proxy URL. A state adapter on the
 * texture view switches the thumbnail, spinner and play button as the player prepares, renders,
 * stops, completes or fails. A handler registered with MessageProxy reopens the clip when its file
 * has been cached and stops playback on request.
 */
package moment.widget;

import app.moment.VideoProxyManager;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import app.moment2.MomentMediaHelper;

import app.context.FileUtils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;

import moment.model.AttachInfo;
import moment.model.MomentInfo;

import logging.Logger2;

public class VideoView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "VideoView";

    private WebImageProxyView thumbnail;
    private VideoTextureView videoTextureView;
    private ImageView playButton;
    private ImageView deleteButton;
    private ProgressBar loadingBar;

    /**
     * Source that startPlayback hands to the texture view; null after resetVideo.
     */
    private String videoUrl;
    private MomentInfo momentInfo;
    private Handler messageHandler;

    public interface VideoClickListener {

    }

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.custom_moment_video_view, this);
        videoTextureView = view.findViewById(R.id.video_play);
        thumbnail = view.findViewById(R.id.video_image);
        playButton = view.findViewById(R.id.play);
        deleteButton = view.findViewById(R.id.video_delete);
        loadingBar = view.findViewById(R.id.loading);
        deleteButton.setOnClickListener(this);
        // Tapping the video, the thumbnail or the play button all stop playback; none of them
        // starts it.
        videoTextureView.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                stopPlayback();
            }
        });
        thumbnail.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                stopPlayback();
            }
        });
        playButton.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                stopPlayback();
            }
        });
        // Set once here and read by initPlayer on each open, so every clip this view plays is
        // muted.
        videoTextureView.setMutePlay(true);
        videoTextureView.setVideoStateListener(new VideoTextureView.VideoStateAdapter() {
            @Override
            public void onPreparing() {
                // While preparing, the play button hides and the spinner shows, but the thumbnail
                // stays up until the first frame renders.
                playButton.setVisibility(GONE);
                loadingBar.setVisibility(VISIBLE);
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                loadingBar.setVisibility(GONE);
                thumbnail.setVisibility(VISIBLE);
                playButton.setVisibility(VISIBLE);
            }

            @Override
            public void onError(MediaPlayer mp, int what, int extra) {
                loadingBar.setVisibility(GONE);
                thumbnail.setVisibility(VISIBLE);
                playButton.setVisibility(VISIBLE);
            }

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    // The thumbnail hides only once the first frame is drawn, so no blank texture
                    // shows between prepare and render.
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        thumbnail.setVisibility(GONE);
                        break;
                }
                return super.onInfo(mp, what, extra);
            }

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Leaves the thumbnail alone; onInfo hides it when rendering starts.
                loadingBar.setVisibility(GONE);
                playButton.setVisibility(GONE);
            }

            @Override
            public void onStop() {
                loadingBar.setVisibility(GONE);
                thumbnail.setVisibility(VISIBLE);
                playButton.setVisibility(VISIBLE);
            }
        });
        // Registration also happens here in the constructor, so the view can receive messages
        // before its first attach.
        messageHandler = new MessageHandler(this);
        MessageProxy.register(messageIds, messageHandler);
    }

    private static class MessageHandler extends Handler {
        /**
         * The weak reference keeps the registered handler from holding the view in memory; each
         * message re-reads it and skips a collected view.
         */
        private WeakReference viewRef;

        public MessageHandler(VideoView view) {
            viewRef = new WeakReference(view);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 40200036: // 视频附件已缓存, 播放本地文件
                    VideoView videoView = (VideoView) viewRef.get();
                    if (videoView != null) {
                        AttachInfo attachInfo = (AttachInfo) msg.obj;
                        // Only the second attachment is the video; the clip is reopened from the
                        // cache path, looping, only when that attach equals the one reported as
                        // cached.
                        if (videoView.momentInfo != null && videoView.momentInfo.getMomentAttach().getAttachList().size() > 1) {
                            AttachInfo videoAttachInfo = videoView.momentInfo.getMomentAttach().getAttachList().get(1);
                            if (videoAttachInfo != null && videoAttachInfo.equals(attachInfo)) {
                                videoView.openVideo(MomentMediaHelper.getAttachCachePath(attachInfo), true);
                            }
                        }
                    }
                    break;
                case 40200037: // 停止正在播放的视频
                    videoView = (VideoView) viewRef.get();
                    // A stop request for a collected or idle view is ignored, so idle views do not
                    // fire onStop.
                    if (videoView == null || videoView.videoTextureView == null || !videoView.videoTextureView.isPlaying()) {
                        break;
                    }
                    videoView.videoTextureView.stop();
                    break;
            }
        }
    }

    /**
     * This field initializer runs right after the RelativeLayout constructor returns and before
     * initViews, so the array is filled when the constructor registers it.
     */
    private int[] messageIds = {
            40200036,
            40200037
    };

    private void stopPlayback() {
        videoTextureView.stop();
    }

    public WebImageProxyView getThumbnailView() {
        return thumbnail;
    }

    public void openVideo(String url, boolean loopPlay) {
        Logger2.info(TAG, "openVideo video new url: " + url);
        this.videoUrl = url;
        startPlayback(loopPlay);
    }

    public void startPlayback(boolean loop) {
        Logger2.info(TAG, "openVideo video url: " + videoUrl);
        videoTextureView.setLoopPlay(loop);
        videoTextureView.setDataSource(videoUrl);
        videoTextureView.openVideo();
    }

    /**
     * Clearing the texture view's source makes any later openVideo on it return without playing
     * until a new source is set.
     */
    public void resetVideo() {
        videoUrl = null;
        WebImageManager.INSTANCE.getPresenter().reset(thumbnail);
        videoTextureView.setDataSource(null);
    }

    public void setData(MomentInfo momentInfo) {
        this.momentInfo = momentInfo;
        videoTextureView.stop();
        resetVideo();
        // A null moment or fewer than two attachments leaves the view cleared. Example:
        // attachments [image, video] with the video file cached plays the file path; without the
        // file it plays the proxy URL built from the video's attach URL.
        if (this.momentInfo != null && this.momentInfo.getMomentAttach().getAttachList().size() > 1) {
            ImageLoader2.getInstance().displayAttach(this.momentInfo.getMomentAttach().getAttachList().get(0), thumbnail, ImageLoader2.getInstance().getDefaultOptions(), "l");
            if (MomentMediaHelper.canAutoPlayVideo()) {
                String cacheVideoUrl = MomentMediaHelper.getAttachCachePath(this.momentInfo.getMomentAttach().getAttachList().get(1));
                if (FileUtils.exists(cacheVideoUrl)) {
                    openVideo(cacheVideoUrl, true);
                } else {
                    String videoUrl = VideoProxyManager.getInstance().getProxy().getProxyUrl(MomentMediaHelper.getAttachUrl(this.momentInfo.getMomentAttach().getAttachList().get(1)), true);
                    Logger2.info(TAG, "set data video url");
                    openVideo(videoUrl, true);
                }
            }
        }

    }

    public void setDeleteVisibility(int visibility) {
        deleteButton.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Stops playback only for the play, video and thumbnail ids; any other id returns without
        // action.
        if (id != R.id.play && id != R.id.video_play && id != R.id.video_image) {
            return;
        }
        stopPlayback();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops messages from reaching a view that is off screen.
        MessageProxy.unregister(messageIds, messageHandler);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The handler is removed before being added again because the constructor has already
        // registered it by the first attach.
        MessageProxy.unregister(messageIds, messageHandler);
        MessageProxy.register(messageIds, messageHandler);
    }

    public void setOnVideoClickListener(VideoClickListener clickListener) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
