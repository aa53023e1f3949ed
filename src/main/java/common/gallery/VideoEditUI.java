/*
 * Activity that hosts VideoEditorFragment to trim a video and returns the clipped file with its
 * dimensions. onPreInitView reads the source path and duration (in milliseconds) from the intent,
 * and onInitView then builds the fragment and the duration label. Show-off mode, set by
 * FROM_SHOW_OFF, limits the editor and label to 15 seconds and warns about source videos of 16
 * seconds or longer; otherwise the limit is 120. Pressing OK clips on a common worker thread and
 * then finishes on the UI thread, or stays open with an error toast.
 */
package common.gallery;

import app.moment2.MomentMediaHelper;

import app.video.compress.VideoCompressor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;
import cn.teldatix.avsdk.aveditor.preview.VideoEditorFragment;

import common.ui.BaseActivity;

import java.io.Serializable;

import kotlin.Pair;

import publish.ShowOffVideoPublishManager;

import toast.ToastUtils;

public class VideoEditUI extends BaseActivity implements View.OnClickListener {

    public static final int REQUEST_CODE = 6666;
    public static final String EDIT_VIDEO_SRC_PATH = "srcPath";
    public static final String EDIT_VIDEO_DST_PATH = "dstPath";
    public static final String EDIT_VIDEO_WIDTH = "width";
    public static final String EDIT_VIDEO_HEIGHT = "height";
    public static final String EDIT_VIDEO_DURATION = "duration";
    public static final String FROM_SHOW_OFF = "from_show_off";

    private VideoEditorFragment mFragment;

    private Button mEditCancelVideo;
    private TextView mEditDurationVideo;
    private Button mEditOkVideo;

    private String mSrcVideoPath;
    private String mDstVideoPath;
    /**
     * Milliseconds. Starts as the intent's duration and is replaced by each selection length the
     * editor reports.
     */
    private long mVideoDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_edit_layout);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        initView();
        if (getIntent().getBooleanExtra(FROM_SHOW_OFF, false)) {
            // Depends on onPreInitView having filled mVideoDuration first. 16000 ms is the first
            // value whose whole-second label exceeds 15: 15999 ms shows "15s" without a warning.
            if (mVideoDuration >= 16000) {
                new AlertDialogEx.Builder(this)
                        .setMessage(getString(R.string.vst_video_feed_edit_dialog))
                        .setPositiveButton(getString(R.string.vst_video_feed_edit_dialog_ok), (dialog, which) -> {
                            dialog.dismiss();
                        }).show();
            }

        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
    }

    @Override
    protected void onPreInitView() {
        super.onPreInitView();
        Intent intent = getIntent();
        mSrcVideoPath = intent.getStringExtra(EDIT_VIDEO_SRC_PATH);
        // A missing extra gives 0, which the label shows as "0s".
        mVideoDuration = intent.getLongExtra(EDIT_VIDEO_DURATION, 0);
        TextUtils.isEmpty(mSrcVideoPath);
    }

    @Override
    protected boolean handleMessage(Message message) {
        return false;
    }

    private void initView() {
        mEditCancelVideo = findViewById(R.id.video_edit_cancel);
        mEditDurationVideo = findViewById(R.id.video_edit_duration);
        mEditOkVideo = findViewById(R.id.video_edit_ok);
        mEditOkVideo.setOnClickListener(this);
        mEditCancelVideo.setOnClickListener(this);

        if (getIntent().getBooleanExtra(FROM_SHOW_OFF, false)) {
            // The second argument matches the caps used by setVideoDuration: 15 in show-off mode,
            // 120 otherwise.
            mFragment = VideoEditorFragment.newInstance(mSrcVideoPath, 15L);
        } else {
            mFragment = VideoEditorFragment.newInstance(mSrcVideoPath, 120L);
        }

        // Keeps the label in step with the trim range chosen in the editor.
        mFragment.setOnVideoSelectedChangeListener(aLong -> {
            mVideoDuration = aLong;
            setVideoDuration();
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.video_edit_fragment, mFragment);
        fragmentTransaction.commit();
        // Shows the intent's duration until the editor reports its first selection.
        setVideoDuration();
    }

    private void setVideoDuration() {
        boolean fromShowOff = getIntent().getBooleanExtra(FROM_SHOW_OFF, false);
        // Integer division truncates. 130500 ms gives 130, which becomes 120 below, and 15 in
        // show-off mode.
        int incremental = (int) ((mVideoDuration) / 1000);
        // The 120 cap applies in both modes and the 15 cap only to show-off. Both checks run, so
        // the lower show-off cap still applies after the 120 cap.
        if (incremental > 120) {
            incremental = 120;
        }
        if (fromShowOff && incremental > 15) {
            incremental = 15;
        }
        mEditDurationVideo.setText(String.valueOf(incremental) + "s");
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.video_edit_cancel) {
            finish();
        } else if (id == R.id.video_edit_ok) {
            // The dialog stays up until one of the UI-thread runnables below dismisses it.
            showWaitingDialog(getString(R.string.moment_edit_video_isloading), 0);
            Dispatcher.runOnCommonThread(() -> {
                // A new output path is chosen on every OK press, so a retry after an error never
                // reuses a partly written file.
                mDstVideoPath = MomentMediaHelper.newVideoPath();
                // One-element arrays act as out-parameters that getDuration fills with the trim
                // start and length.
                long[] startTime = new long[1];
                long[] duration = new long[1];
                mFragment.getDuration(startTime, duration);
                int result = VideoCompressor.clipVideo(mSrcVideoPath, mDstVideoPath, startTime[0], duration[0]);
                // Only a return value of 0 counts as success; any other value shows the error
                // toast, and the activity stays open so the user can try again.
                if (result == 0) {
                    Pair<Integer, Integer> pairInfo = ShowOffVideoPublishManager.INSTANCE.readVideoSize("file://" + mDstVideoPath);
                    // Views and the activity result may only be touched on the UI thread, so the
                    // worker hands the outcome back there.
                    Dispatcher.runOnUiThread(() -> {
                        dismissWaitingDialog();
                        Intent intent = new Intent();
                        intent.putExtra(EDIT_VIDEO_DST_PATH, mDstVideoPath);
                        intent.putExtra(EDIT_VIDEO_WIDTH, (Serializable) pairInfo.getFirst());
                        intent.putExtra(EDIT_VIDEO_HEIGHT, (Serializable) pairInfo.getSecond());
                        setResult(RESULT_OK, intent);
                        finish();
                    });
                } else {
                    Dispatcher.runOnUiThread(() -> {
                        dismissWaitingDialog();
                        ToastUtils.showTextDefault(getString(R.string.moment_edit_video_error));
                    });
                }
            });
        }
    }
}
