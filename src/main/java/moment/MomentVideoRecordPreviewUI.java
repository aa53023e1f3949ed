/*
 * Plays back a just-recorded moment video and lets the user keep it or record again. The caller
 * passes the file path through startActivityForResult(). The page answers with RESULT_OK for "use"
 * or RESULT_REPEAT for "record again", and it also sends RESULT_REPEAT when the file does not
 * exist. Wide videos get a player whose height is fitted to the screen width before playback
 * starts.
 */
package moment;

import app.context.FileUtils;

import app.moment2.MomentMediaHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.velmeria.lmkit.device.ScreenHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import moment.video.YwVideoPlayer;

/**
 * 录制动态小视频-预览
 */
public class MomentVideoRecordPreviewUI extends BaseActivity implements View.OnClickListener {

    public static final int REQUEST_CODE = 2;
    /**
     * Chosen so it differs from RESULT_OK (-1) and RESULT_CANCELED (0); the caller uses it to
     * start recording again.
     */
    public static final int RESULT_REPEAT = 3;
    private static final String EXTRA_VIDEO_PATH = "extra_video_path";

    private YwVideoPlayer mVideoView;
    private TextView mRepeat, mUseVideo;
    private String videoPath;

    public static void startActivityForResult(Activity activity, String path) {
        Intent intent = new Intent(activity, MomentVideoRecordPreviewUI.class);
        intent.putExtra(EXTRA_VIDEO_PATH, path);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.repeat) {
            // Both buttons close the page, so the caller always decides the next step from the
            // result code.
            setResult(RESULT_REPEAT);
            finish();
        }else if (id == R.id.ok){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_video_record_preview);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.release();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onInitData() {
        // A path that is set but points to no file is answered like "record again" rather than
        // shown as an empty player.
        if (FileUtils.isFileExist(videoPath)){
            float videoRatio = MomentMediaHelper.getVideoRatio(videoPath);
            if (videoRatio > 1){
                //宽高比大于1时，按视频宽高比设置播放容器的高度。
                int height = (int) (ScreenHelper.getWidth(this) / videoRatio);
                // Example: screen width 1080 and ratio 16/9 give 1080 / 1.777… = 607.5, cast down
                // to a height of 607; ratios of 1 or less keep the layout's own height.
                ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
                layoutParams.height = height;
                mVideoView.setLayoutParams(layoutParams);
            }
            mVideoView.setDataSource(videoPath, null, true);
            mVideoView.setNeedCrop(true);
            mVideoView.start();
        }else {
            setResult(RESULT_REPEAT);
            finish();
        }


    }

    @Override
    protected void onInitView() {
        mVideoView = findViewById(R.id.video_play_view);
        mRepeat = findViewById(R.id.repeat);
        mUseVideo = findViewById(R.id.ok);
        mRepeat.setOnClickListener(this);
        mUseVideo.setOnClickListener(this);
    }

    @Override
    protected void onPreInitView() {
        videoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        // Without a path nothing can be played, so the page closes without setting a result.
        if (TextUtils.isEmpty(videoPath)){
            finish();
        }
    }
}
