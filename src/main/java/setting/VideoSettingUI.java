/*
 * Camera preview screen for choosing the video orientation mode. On init it starts a local video
 * session with no server, begins front-camera capture into the surface view, and loads the mode
 * names into a choose dialog. Picking a mode saves it, updates the label and restarts capture with
 * the new orientation. The session follows the activity: pause and resume are passed on to it, and
 * onDestroy stops it.
 */
package setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.analytics.CachePaths;
import app.chatroom.video.ChatRoomVideoHelper;
import app.chatroom.video.VideoCallbackAdapter;
import app.chatroom.video.VideoManager;
import app.context.AppContext;
import app.prefs.PrefsStore;
import app.task.VideoSessionManager;

import chatroom.video.widget.LMVGLSurfaceView2;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import setting.widget.VideoChooseDialog;

import toast.ToastUtils;

public class VideoSettingUI extends BaseActivity {
    private RelativeLayout mVideoContainer;
    private LMVGLSurfaceView2 mVideoView;
    private ImageButton mBackImgBtn;
    private Button mCompliteBtn;
    private TextView mChooseModesView;
    private RelativeLayout mVideoAutolayout;
    private Dialog mDialog;
    private VideoChooseDialog.Builder mChooseBuilder;
    private VideoSessionManager.UiOrientation mOrientationType;
    private List<String> mData;

    public static void startActivity(Context context) {
        // While VideoManager reports an active video, only a toast is shown and the screen does
        // not open.
        if (VideoManager.isVideoActive()) {
            ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.cannot_adaptation_bg));
        } else {
            context.startActivity(new Intent(context, VideoSettingUI.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_video_setting);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoSessionManager.getInstance().stopSession();
    }

    @Override
    protected void onInitData() {
        // The session is initialized and its logging set up before startSession and restartCapture
        // below use it. This method also relies on mVideoView and mChooseModesView from
        // onInitView.
        VideoSessionManager.getInstance().initialize(this);
        VideoSessionManager.getInstance().initLog(CachePaths.tempSubPath("dump"));
        VideoSessionManager.getInstance().setLogConfig(3, 3, CachePaths.videoLogFile());

        mOrientationType = ChatRoomVideoHelper.toOrientation(PrefsStore.getVideoOrientationMode());

        //不需要建立连接
        VideoSessionManager.SessionInitConfig config = new VideoSessionManager.SessionInitConfig();
        config.serverAddress = "";
        config.sessionMode = 0;
        config.serverPort = 0;
        config.localUserId = 0L;
        VideoSessionManager.getInstance().startSession(config, new VideoCallbackAdapter() {
            @Override
            public void onSurfaceChanged(GLSurfaceView view, int width, int height) {
                // The size is posted through Dispatcher.runOnUiThread before it reaches
                // mVideoView, so the view is only touched on the UI thread.
                Dispatcher.runOnUiThread(() -> applyVideoSize(width, height));
            }

            private void applyVideoSize(int width, int height) {
                mVideoView.setVideoSize(width, height);
            }
        }, null);

        //开始本地采集
        restartCapture();

        String[] items = getResources().getStringArray(R.array.video_modes);
        mData = new ArrayList<>();
        mData.addAll(Arrays.asList(items));
        mChooseBuilder = new VideoChooseDialog.Builder(this);
        mChooseBuilder.setItems(mData);
        mChooseBuilder.setOnItemClickListener(mOnItemClickListener);
        mDialog = mChooseBuilder.create();
        // The label is picked from the video_modes array by orientation code, so the array needs
        // an entry for every code the stored mode can map to.
        mChooseModesView.setText(mData.get(ChatRoomVideoHelper.toOrientationCode(mOrientationType)));
    }

    /**
     * Stops any running capture, then starts one with mVideoView as preview and the current
     * mOrientationType. Every orientation change therefore goes through here.
     */
    private void restartCapture() {
        VideoSessionManager.getInstance().stopCapture();
        VideoSessionManager.VideoCaptureConfig options = new VideoSessionManager.VideoCaptureConfig();
        options.previewView = mVideoView;
        options.resolutionType = 3;
        options.rtpCodecType = 96;
        options.h264BitRate = 800;
        options.fps = 15;
        options.useFrontCamera = true;
        options.uiOrientation = mOrientationType;
        VideoSessionManager.getInstance().startCapture(options,
                VideoSessionManager.VideoResolutionType.kVideoPreviewBigResolution);
    }

    @Override
    protected void onInitView() {
        mVideoContainer = (RelativeLayout) $(R.id.video_container);
        mVideoView = (LMVGLSurfaceView2) $(R.id.video_surfaceview);
        mVideoView.setMode(3);
        mCompliteBtn = (Button) $(R.id.common_header_right_text_btn);
        mBackImgBtn = (ImageButton) $(R.id.common_header_left_icon_btn);
        mChooseModesView = (TextView) $(R.id.video_choose_modes);

        mVideoAutolayout = ((RelativeLayout) $(R.id.video_auto_layout));
        mVideoAutolayout.setOnClickListener(v -> {
            // Marks the stored mode as checked before showing, so the dialog opens on the current
            // choice. mChooseBuilder and mDialog come from onInitData, so this relies on that
            // having run before any tap.
            mChooseBuilder.getAdapter().setSelectedPosition(PrefsStore.getVideoOrientationMode());
            mDialog.show();
        });

        mBackImgBtn.setOnClickListener(v -> finish());

        // Saves the current orientation code, the same value a dialog pick has already stored,
        // then closes. The back button closes without saving, but it does not undo a pick that is
        // already stored.
        mCompliteBtn.setOnClickListener(v -> {
            PrefsStore.setVideoOrientationMode(ChatRoomVideoHelper.toOrientationCode(mOrientationType));
            finish();
        });
    }

    private VideoChooseDialog.Builder.OnItemClickListener2 mOnItemClickListener = new VideoChooseDialog.Builder.OnItemClickListener2() {
        @Override
        public void onItemClick(View v, final int position) {
            mDialog.dismiss();
            // The position becomes an orientation and then its code, so the stored value is that
            // code. The label, though, uses the position directly as an index into mData.
            mOrientationType = ChatRoomVideoHelper.toOrientation(position);
            PrefsStore.setVideoOrientationMode(ChatRoomVideoHelper.toOrientationCode(mOrientationType));
            String content = mData.get(position);
            mChooseModesView.setText(content);
            // 修改方向需要重启
            restartCapture();
        }
    };

    @Override
    protected boolean handleMessage(Message msg) {

        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        VideoSessionManager.getInstance().onActivityPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        VideoSessionManager.getInstance().onActivityResume();
    }
}
