/*
 * Drives a camera recording screen: once camera and microphone access are granted, onResume builds
 * a GL preview view and starts EffectRenderer's preview with fixed video and audio settings,
 * adding beauty effects when they are ready. The shutter toggles between starting or resuming and
 * pausing a recording. The choice between a new file, a resume and a pause is made from
 * VideoRecordProgress's state (NONE, PAUSE, RECORDING, FINISH). Recording stops when the progress
 * bar completes or next step is tapped, and the renderer's onRecordFinished then opens the preview
 * screen. The preview screen's result either resets this screen for a retake or returns the output
 * path to the caller.
 */
package moment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import beauty.manager.BeautyManager;

import config.CameraConfig2;

import chatroom.video.widget.LMVGLSurfaceView2;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import com.tencent.xmagic.XmagicApi;

import common.audio.mode.AudioModeHelper;
import common.ui.BaseActivity;

import app.context.AppContext;
import app.context.FileUtils;

import app.event2.EventDispatcher;

import moment.widget.VideoRecordProgress;
import moment.widget.VideoRecordTakeView;

import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission.PermissionSettingsHelper;

import app.prefs.PrefsStore;

import video.screenrecord.EffectRenderer;

import app.task.VideoSessionManager;

import app.analytics.CachePaths;

import toast.ToastUtils;

public class MomentVideoRecordUI extends BaseActivity implements View.OnClickListener, VideoRecordTakeView.VideoRecordListener, VideoRecordProgress.OnProgressListener, View.OnTouchListener {
    /**
     * Intent extra holding the file path to record into; the caller supplies it and, on RESULT_OK,
     * the same path is sent back under this key.
     */
    public static final String EXTRA_OUTPUT_PATH = "extra_output_path";
    public static final int REQUEST_CODE = 0x01;
    private RelativeLayout mVideoContainer;
    private VideoRecordProgress mRecordProgress;
    private ImageView mBack;
    private ImageView mCameraSwith;
    private VideoRecordTakeView mShutter;
    private ImageView mNextStep;
    private ImageView mStickers;
    private long mLastClickTime;
    private boolean mIsShowStickersUI = false;
    private VideoSessionManager.UiOrientation mOrientation = VideoSessionManager.UiOrientation.kUIOrientationUnknown;

    private OrientationEventListener mOrientationListener;
    private String mOutputPath;
    /**
     * 2 * 60 = 120, handed to mRecordProgress.setMax in onInitData; the progress bar's onFinish
     * callback is what stops the renderer.
     */
    private final int mMaxRecordTime = 2 * 60;
    //最小运行存储空间
    public static final long MIN_STORAGE_SIZE_NEED = 16 * 1024 * 1024;


    /**
     * Both capture configs stay null until startPreviewVideo builds them, and resumeRecordVideo
     * starts a new recording only when the video config exists.
     */
    VideoSessionManager.VideoCaptureConfig mVideoCaptureConfig; //  录制选项
    EffectRenderer.AudioCaptureConfig mAudioCaptureConfig;       // 录制音频选项

    /**
     * Requested together in onInitDataRequestPermission; onResume checks each one separately
     * before starting the preview.
     */
    private String[] arrPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
    };

    /**
     * One callback object is handed to both startPreview and startRecord, so size, finish and
     * error events from either phase arrive here.
     */
    EffectRenderer.RecorderEvents mLMRecorderEvents = new EffectRenderer.RecorderEvents() {
        @Override
        public void onSizeChanged(GLSurfaceView view, final int width, final int height) {
            // The view is resized on the UI thread, and only when it is an LMVGLSurfaceView2.
            Dispatcher.runOnUiThread(() -> {
                if (view instanceof LMVGLSurfaceView2) {
                    ((LMVGLSurfaceView2) view).setVideoSize(width, height);
                }
            });
        }

        @Override
        public void onRecordFinished() { //录制完成
            // Navigation happens only when the progress bar is in FINISH, which the next-step
            // button sets through finish(); other stop or cancel paths do not open the preview.
            if (mRecordProgress.getCurrentState() == VideoRecordProgress.ProgressState.FINISH) {
                //最后一帧写完后跳转到预览界面
                MomentVideoRecordPreviewUI.startActivityForResult(MomentVideoRecordUI.this, mOutputPath);
            }
        }

        @Override
        public void onRecordError(int result) {
            // Code 10 shows its own message string, any other non-zero code shows the generic
            // start-error string, and both leave through backRecord; a result of 0 is ignored.
            if (result == 10) {
                showToast(R.string.common_record_audio_error);
                backRecord();
            } else if (result != 0) {
                showToast(R.string.moment_video_record_start_error_tip);
                backRecord();
            }
        }
    };

    @Override
    protected void onPreInitView() {
        // Nothing can be recorded without an output path, so the screen closes at once;
        // resumeRecordVideo also returns early on an empty path.
        mOutputPath = getIntent().getStringExtra(EXTRA_OUTPUT_PATH);
        if (TextUtils.isEmpty(mOutputPath)) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_video_record);
        registerMessages(1000000000, 1000000001);
    }

    @Override
    protected void onInitData() {
        // A grant needs no action in the callback, because onResume starts the preview whenever
        // both permissions are held.
        onInitDataRequestPermission();
        mOrientationListener = new OrientationEventListener(getApplicationContext(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Only readings within 10 degrees of 0, 90, 180 or 270 change mOrientation;
                // anything between keeps the last value. For example, 45 leaves it unchanged and
                // 95 selects reverse landscape. The stored value is copied into the capture config
                // when a recording starts.
                if (rotation > 350 || rotation < 10) {
                    mOrientation = VideoSessionManager.UiOrientation.kUIOrientationPortrait;
                } else if (rotation > 80 && rotation < 100) {
                    mOrientation = VideoSessionManager.UiOrientation.kUIOrientationReverseLandscape;
                } else if (rotation > 170 && rotation < 190) {
                    mOrientation = VideoSessionManager.UiOrientation.kUIOrientationReversePortrait;
                } else if (rotation > 260 && rotation < 280) {
                    mOrientation = VideoSessionManager.UiOrientation.kUIOrientationLandscape;
                }
            }
        };
        // Uses mMaxRecordTime (120) as the progress bar's maximum.
        mRecordProgress.setMax(mMaxRecordTime);
    }

    private void onInitDataRequestPermission() {
        // Any rejected permission shows a dialog whose two actions either open the system
        // permission settings or not, and both close this screen.
        PermissionRequester.INSTANCE.requestPermissionsWithFallback(this, arrPermissions, new PermissionCallback() {
            @Override
            public void onAccept(String permission) {
                // The preview starts in onResume once both permissions are granted.
            }

            @Override
            public void onReject(String permission) {
                PermissionSettingsHelper.getInstance().showPermissionDialog(MomentVideoRecordUI.this,
                        R.string.permission_denied_dialog_record_and_camera,
                        (v, extra) -> openSettingsAndFinish(v, extra),
                        (v, extra) -> finishOnDenied(v, extra));
            }

            @Override
            public void onNeutral(String permission) {

            }

            private void openSettingsAndFinish(View v, boolean flag) {
                PermissionSettingsHelper.getInstance().openPermissionSettings(MomentVideoRecordUI.this);
                finish();
            }

            private void finishOnDenied(View v, boolean flag) {
                finish();
            }
        });
    }

    @Override
    protected void onInitView() {
        mVideoContainer = findViewById(R.id.video_surface_view_container);
        mRecordProgress = findViewById(R.id.video_progress_view);
        mBack = findViewById(R.id.video_back);
        mCameraSwith = findViewById(R.id.video_switch);
        mShutter = findViewById(R.id.video_shutter);
        mNextStep = findViewById(R.id.video_next_step);
        mStickers = findViewById(R.id.video_stickers);
        // The sticker button appears only when the beauty engine reports ready; the same check is
        // repeated every time the button is shown again.
        if (BeautyManager.getBeautyReady()) {
            mStickers.setVisibility(View.VISIBLE);
        } else {
            mStickers.setVisibility(View.GONE);
        }

        mRecordProgress.setOnProgressListener(this);
        mBack.setOnClickListener(this);
        mCameraSwith.setOnClickListener(this);
        mShutter.setVideoRecordButtonListener(this);
        mShutter.setBtnTextVisible(false);
        // Next step and stickers are wrapped with OnSingleClickListener.wrap(1000, ...) to filter
        // repeated taps, while back, switch and shutter call onClick directly.
        mNextStep.setOnClickListener(OnSingleClickListener.wrap(1000, this));
        mStickers.setOnClickListener(OnSingleClickListener.wrap(1000, this));

    }

    @Override
    protected void setStatusBar() {
        setStatusBarKeyboard(true);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onVideoBtnClick() {
        mRecordProgress.setVisibility(View.VISIBLE);
        if (mRecordProgress.getCurrentState() == VideoRecordProgress.ProgressState.NONE) {
            mShutter.startRingAnimation();
            resumeRecordVideo(true);
        } else if (mRecordProgress.getCurrentState() == VideoRecordProgress.ProgressState.PAUSE) {
            mShutter.startRingAnimation();
            resumeRecordVideo(false);
        } else if (mRecordProgress.getCurrentState() == VideoRecordProgress.ProgressState.RECORDING) {
            mShutter.resetToIdle();
            pauseRecordVideo();
        }
    }

    @Override
    public void onVideoBtnPressStart() {
        mRecordProgress.setVisibility(View.VISIBLE);
        if (mRecordProgress.getCurrentState() == VideoRecordProgress.ProgressState.NONE) {
            mShutter.startRingAnimation();
            resumeRecordVideo(true);
        } else if (mRecordProgress.getCurrentState() == VideoRecordProgress.ProgressState.PAUSE) {
            mShutter.startRingAnimation();
            resumeRecordVideo(false);
        }
    }

    @Override
    public void onVideoBtnPressOver() {
        if (mRecordProgress.getCurrentState() == VideoRecordProgress.ProgressState.RECORDING) {
            mShutter.resetToIdle();
            pauseRecordVideo();
        }
    }

    private void pauseRecordVideo() {
        System.currentTimeMillis();
        // Restores the controls that resumeRecordVideo hid, so back, switch and next step are
        // usable while paused.
        mCameraSwith.setVisibility(View.VISIBLE);
        mBack.setVisibility(View.VISIBLE);
        mNextStep.setVisibility(View.VISIBLE);
        if (BeautyManager.getBeautyReady()) {
            mStickers.setVisibility(View.VISIBLE);
        }
        EffectRenderer.getInstance().pauseRecord();
        mRecordProgress.pause();
    }

    /**
     * When isForceCreateOutputFile is true, the storage check runs and startRecord begins a new
     * recording into mOutputPath; when it is false, the paused renderer is resumed. Both paths
     * then start the progress bar.
     */
    private void resumeRecordVideo(boolean isForceCreateOutputFile) {
        if (TextUtils.isEmpty(mOutputPath)) {
            return;
        }
        mCameraSwith.setVisibility(View.GONE);
        mBack.setVisibility(View.GONE);
        mNextStep.setVisibility(View.GONE);
        mStickers.setVisibility(View.GONE);

        if (isForceCreateOutputFile) {
            //未创建过文件才检测余存
            long size = MIN_STORAGE_SIZE_NEED;
            // If space is short, the hidden controls come back (next step stays hidden), the ring
            // stops and the method returns before the progress bar starts, so the state stays NONE
            // and the next tap tries again.
            if (!FileUtils.hasAvailableSpace(size)) {
                ToastUtils.showResourceDefault(R.string.common_sdcardsize_notenough);
                mCameraSwith.setVisibility(View.VISIBLE);
                mBack.setVisibility(View.VISIBLE);
                if (BeautyManager.getBeautyReady()) {
                    mStickers.setVisibility(View.VISIBLE);
                }
                mShutter.stopRingAnimation();
                return;
            }
            // The orientation is captured at start time, so rotating during a recording does not
            // change it; startRecord runs only once startPreviewVideo has built the config.
            if (mVideoCaptureConfig != null) {
                mVideoCaptureConfig.uiOrientation = mOrientation;
                EffectRenderer.getInstance().startRecord(mOutputPath, mVideoCaptureConfig, mAudioCaptureConfig, mLMRecorderEvents);
            }
        } else {
            EffectRenderer.getInstance().resumeRecord();
        }

        mRecordProgress.start();
        mLastClickTime = System.currentTimeMillis();
    }

    @Override
    public void onCurrentProgress(int progress) {
    }

    @Override
    public void onFinish() {
        EffectRenderer.getInstance().stopRecord();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Orientation tracking runs only while the screen is in the foreground and only if the
        // sensor can report orientation.
        if (mOrientationListener != null) {
            if (mOrientationListener.canDetectOrientation()) {
                mOrientationListener.enable();
            } else {
                mOrientationListener.disable();
            }
        }

        // mIsShowStickersUI is set when the beauty dialog opens, and it stops the pause/resume
        // pair from cancelling the recording and rebuilding the preview. It is cleared on every
        // resume, so only one such pair is skipped.
        if (!mIsShowStickersUI) {
            if (PermissionRequester.INSTANCE.isPermissionGranted(Manifest.permission.CAMERA) &&
                    PermissionRequester.INSTANCE.isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
                startPreviewVideo();
            }
        }

        mIsShowStickersUI = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }

        // Leaving the screen for anything other than the beauty dialog abandons the recording. A
        // running recording is paused first so the controls and progress bar match, and the
        // renderer's recording is then cancelled.
        if (!mIsShowStickersUI) {
            if (mRecordProgress.getCurrentState() == VideoRecordProgress.ProgressState.RECORDING) {
                pauseRecordVideo();
                EffectRenderer.getInstance().cancelRecord();
            } else {
                EffectRenderer.getInstance().cancelRecord();
            }
        }
    }


    private void backRecord() {
        // A session that never started is cancelled, while one that is recording or paused is
        // stopped; the progress bar is then reset before the screen finishes.
        if (mRecordProgress.getCurrentState() == VideoRecordProgress.ProgressState.NONE) {
            EffectRenderer.getInstance().cancelRecord();
        } else {
            EffectRenderer.getInstance().stopRecord();
        }
        //清除进度状态
        mRecordProgress.reset();
        finish();
    }

    /**
     * Rebuilds the preview from scratch on each call: a fresh surface view replaces any earlier
     * one, and new configs go into the fields that resumeRecordVideo reads.
     */
    private void startPreviewVideo() {
        // 设置 log 输出级别
        VideoSessionManager.getInstance().initialize(getApplicationContext());
        VideoSessionManager.getInstance().setLogConfig(3, 3, CachePaths.videoLogFile());
        // 初始化渲染器
        EffectRenderer.getInstance().initRenderer(getApplicationContext());

        // create view and start
        mVideoContainer.removeAllViews();

        LMVGLSurfaceView2 videoView = new LMVGLSurfaceView2(this);
        videoView.setMode(3);
        mVideoContainer.addView(videoView);
        videoView.setZOrderMediaOverlay(false);
        // Besides the fixed rate settings, this config carries the preview view and the current
        // orientation; resumeRecordVideo overwrites uiOrientation again just before startRecord.
        mVideoCaptureConfig = new VideoSessionManager.VideoCaptureConfig();
        mVideoCaptureConfig.previewView = videoView;
        mVideoCaptureConfig.resolutionType = 4;
        mVideoCaptureConfig.uiOrientation = mOrientation;
        mVideoCaptureConfig.h264BitRate = 800;
        mVideoCaptureConfig.fps = 15;
        mAudioCaptureConfig = new EffectRenderer.AudioCaptureConfig();
        mAudioCaptureConfig.bitRate = 64000;
        mAudioCaptureConfig.sampleRate = 44100;
        mAudioCaptureConfig.channelCount = 1;
        // The audio source comes from the shared audio-mode adapter's record source type instead
        // of a fixed value.
        mAudioCaptureConfig.audioSource = AudioModeHelper.getAdapter().getConfig().getRecordSourceType();

        // start preview
        EffectRenderer.getInstance().startPreview(mVideoCaptureConfig, mAudioCaptureConfig, mLMRecorderEvents);

        // Beauty effects are set up only when ready. A reset event reloads the defaults under the
        // same "recordBeautyFrom" key that the stickers dialog uses.
        if (BeautyManager.getBeautyReady()) {
            CameraConfig2 cameraConfig = new CameraConfig2();
            cameraConfig.effectMode = PrefsStore.getDeviceEffectMode();
            cameraConfig.resourcePath = CachePaths.beautyFilterDir();
            cameraConfig.eventListener = new EventDispatcher() {
                @Override
                public void onReset() {
                    BeautyManager.loadAndUseDefault("recordBeautyFrom");
                }
            };
            cameraConfig.tipsListener = new XmagicApi.XmagicTipsListener() {
                @Override
                public void tipsNeedShow(String tips, String tipsIcon, int type, int duration) {
                    // Tips arrive through the beauty listener and are translated, then shown as a
                    // toast on the UI thread.
                    Dispatcher.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showTextDefault(BeautyManager.translateTips(tips));
                        }
                    });
                }

                @Override
                public void tipsNeedHide(String tips, String tipsIcon, int type) {

                }
            };
            EffectRenderer.getInstance().setBeautyConfig(AppContext.getApplication(), cameraConfig);
            EffectRenderer.getInstance().setBeautyEnabled(true);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int viewId = v.getId();
        // Ignores every view except the shutter and always returns false, so the event still
        // reaches the view's other handlers.
        if (viewId != mShutter.getId()) {
            return false;
        }

        //开始录制
        mRecordProgress.setVisibility(View.VISIBLE);
        if (mRecordProgress.getCurrentState() == VideoRecordProgress.ProgressState.NONE) {
            mShutter.startRingAnimation();
            resumeRecordVideo(true);
        } else if (mRecordProgress.getCurrentState() == VideoRecordProgress.ProgressState.PAUSE) {
            mShutter.startRingAnimation();
            resumeRecordVideo(false);
        } else if (mRecordProgress.getCurrentState() == VideoRecordProgress.ProgressState.RECORDING) {
            mShutter.resetToIdle();
            pauseRecordVideo();
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 is handled here. Result code 3 resets the screen for a new take and
        // keeps it open, RESULT_OK returns mOutputPath to the caller, and any other result just
        // closes the screen.
        if (requestCode == 2) {
            if (resultCode == 3) {  //预览重新录制
                // Clearing the orientation means the next start uses whatever the sensor listener
                // reports next, or Unknown if it reports nothing.
                mOrientation = VideoSessionManager.UiOrientation.kUIOrientationUnknown;
                mRecordProgress.reset();
                mRecordProgress.setVisibility(View.GONE);
                mNextStep.setVisibility(View.GONE);
                mBack.setVisibility(View.VISIBLE);
                mCameraSwith.setVisibility(View.VISIBLE);
                if (BeautyManager.getBeautyReady()) {
                    mStickers.setVisibility(View.VISIBLE);
                }

                mShutter.stopRingAnimation();
                return;
            } else if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_OUTPUT_PATH, mOutputPath);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through backRecord, so the renderer is cancelled or stopped
        // before the screen finishes.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            backRecord();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.video_back) {
            backRecord();

        } else if (viewId == R.id.video_switch) {
            EffectRenderer.getInstance().switchCamera();
        } else if (viewId == R.id.video_shutter) {
            mRecordProgress.setVisibility(View.VISIBLE);
            if (mRecordProgress.getCurrentState() == VideoRecordProgress.ProgressState.NONE) {
                mShutter.startRingAnimation();
                resumeRecordVideo(true);
            } else if (mRecordProgress.getCurrentState() == VideoRecordProgress.ProgressState.PAUSE) {
                mShutter.startRingAnimation();
                resumeRecordVideo(false);
            } else if (mRecordProgress.getCurrentState() == VideoRecordProgress.ProgressState.RECORDING) {
                mShutter.resetToIdle();
                pauseRecordVideo();
            }
        } else if (viewId == R.id.video_next_step) {
            // Stopping the renderer and then calling finish() puts the progress bar into FINISH,
            // the state that onRecordFinished requires before it opens the preview.
            EffectRenderer.getInstance().stopRecord();
            //手动结束录制视频
            mRecordProgress.finish();
        } else if (viewId == R.id.video_stickers) {
            // Setting this flag keeps onPause and onResume from cancelling the recording and
            // rebuilding the preview while the dialog covers the screen.
            BeautyManager.showBeautyDialog("recordBeautyFrom");
            mIsShowStickersUI = true;
        }
    }

    /**
     * The caller supplies the output path and request code; on RESULT_OK the same path comes back
     * under EXTRA_OUTPUT_PATH.
     */
    public static void startActivityForResult(Activity activity, String outputPath, int requestCode) {
        Intent intent = new Intent(activity, MomentVideoRecordUI.class);
        intent.putExtra(EXTRA_OUTPUT_PATH, outputPath);
        activity.startActivityForResult(intent, requestCode);
    }
}
