/*
 * Base activity for a record-then-send voice screen. A record tap goes through the RECORD_AUDIO
 * permission flow and then starts RecordManager with a RecordListener. The listener's callbacks
 * move to the UI thread to update the seconds counter and to switch the views between the idle,
 * recording, finished and failed layouts. Takes are capped at MAX_RECORD_SECONDS, and a stop under
 * two whole seconds counts as a failure that returns to idle after one second. A finished take can
 * be played back through AudioPlayer, whose callbacks drive the listen button's timer, or
 * re-recorded, or sent; sending checks the silence flag and hands path, length and a format code
 * to onBeginSend. Views must be bound in onInitView and the player created in onInitData before
 * the click paths that use them run.
 */
package common.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import audio5.AudioFormat;
import app.config.TextPoolTable;
import app.configtable.ConfigTableManager;
import app.device.StatusBarPadding;
import app.context.FileUtils;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission.PermissionSettingsHelper;
import audio3.AudioRouteHandler;
import app.roomrecord.RoomRecordManager;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.google.android.exoplayer2.ExoPlaybackException;

import common.configtable.model.TextCase;
import common.widget.SoundWaveView;
import common.widget.TimerText;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

import media.player.AudioPlayer;

import recorder.RecordManager;
import toast.ToastUtils;
import logging.Logger2;

public abstract class BaseRecordUI extends BaseActivity implements View.OnClickListener, TimerText.TimeChangeListener {

    static final String TAG = "BaseRecordUI";

    /**
     * Upper bound in whole seconds; updateTimer stops the recorder once the elapsed count reaches
     * it.
     */
    public final static int MAX_RECORD_SECONDS = 60;
    public final static int TYPE_VOICE_INTRO = 0;
    public final static int TYPE_VOICE = 1;
    public final static int TYPE_VOICE_FRIEND_APPLY = 2;
    public final static int TYPE_VOICE_GROUP_APPLY = 3;
    public final static int TYPE_TASK_VOICE_FRIEND_APPLY = 4;
    public final static int TYPE_RECORD = 0;
    public final static int TYPE_RECORD_NOT = 1;

    protected TextView mRecordTitle;
    protected TimerText mTestBtn;
    protected ImageView mRecordBtn;
    protected String mRecordFilePath;
    protected TextView mRecordTime;
    protected SoundWaveView mRecordWave;
    protected TextView mRecordChange;// 换一个
    protected TextView mRecordIntr;// 字词句
    protected TextView mRecordTip;
    protected TextView mStartText;
    protected ImageView mIvRecordFailed;//录制失败
    /**
     * Resource id used as the message of the silence dialog shown on send; set through
     * titleMessage.
     */
    protected int sss;// 小弹窗标题
    /**
     * Silence flag from the latest recorder stop: 1 makes send offer a re-record, 0 lets it send,
     * and any other value does nothing on send.
     */
    private int mIsSilence;
    private TextView mIvRecordTips;
    protected String mTitle;

    private TextView mTvTimeChangeListener;

    protected TextView mSendBtn;

    protected TextView mReRecordBtn;
    private LinearLayout mRecordChangeLayout;

    /**
     * True from onStartRecord until a stop, cancel or playback-end callback; the record button
     * starts or stops a take depending on it.
     */
    private boolean mIsRecord = false;
    private long mStortTime;
    /**
     * Changed only by the player callbacks; decides whether the listen button starts or stops
     * playback.
     */
    private boolean isPlaying;
    private AudioPlayer mAudioPlayer;
    /**
     * Whole seconds of the last finished take, used as the playback timer limit and checked again
     * before sending.
     */
    protected int mDuration;
    /**
     * Send label cached in onInitView so changeInitStatus can restore it after onRecordFail blanks
     * it.
     */
    private String mSendBtnText;

    @NonNull
    private final String[] arrPermissions = {
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Every view update is posted with runOnUiThread, so the work lands on the UI thread whichever
     * thread delivers the callback; startTime and lastSecond are wall-clock bookkeeping for the
     * seconds counter.
     */
    private class RecordListener implements audio5.RecordListener {

        long startTime;
        int lastSecond;
        TextView timeView;

        public RecordListener(TextView timeView) {
            super();
            this.timeView = timeView;
        }

        private void showStartTime() {
            // The pattern appends a literal double quote, so 0 renders as 00" and 7 as 07".
            DecimalFormat decimalFormat = new DecimalFormat("00\"");
            timeView.setText(decimalFormat.format(0));
            onStartRecord();
        }

        private void notifyStop(int duration) {
            onStopRecord(duration);
        }

        private void updateTimer(int seconds) {
            // Reaching the cap stops the recorder instead of showing the number. Below the cap
            // seconds is at most 59, so the modulo leaves it unchanged (59 % 60 = 59).
            if (seconds >= MAX_RECORD_SECONDS) {
                stopRecord();
            } else {
                int displaySeconds = seconds % 60;
                DecimalFormat decimalFormat = new DecimalFormat("00\"");
                timeView.setText(decimalFormat.format(displaySeconds));
            }
        }

        @Override
        public void onStart(String path) {
            Logger2.debug("dly", " onRecordStart String   " + path);
            // onData measures elapsed time from this moment, not from the amount of audio data
            // received.
            startTime = System.currentTimeMillis();
            lastSecond = 0;
            runOnUiThread(() -> showStartTime());
        }

        @Override
        public void onStop(String path, int duration, int isSilence) {
            mIsSilence = isSilence;
            // Integer division truncates: 1999 ms becomes 1 and fails the duration > 1 check in
            // onStopRecord, while 2000 ms becomes 2 and passes.
            int seconds = duration / 1000;
            Logger2.debug("dly", " onRecordStop String   " + path + "  int  " + duration);
            runOnUiThread(() -> notifyStop(seconds));
        }

        @Override
        public void onCancel(String path) {
            // Only the flag is cleared; the layout is not switched back.
            mIsRecord = false;
        }

        @Override
        public void onData(String path, byte[] buffer, int bytes) {
            // Posts at most once per whole second. Buffers at 450 ms and 980 ms both give 0, equal
            // to lastSecond, and return; one at 1020 ms gives 1 and updates the counter. Second 0
            // is never posted because showStartTime already shows it.
            long timems = System.currentTimeMillis() - startTime;
            int seconds = (int) (timems / 1000);
            if (seconds == lastSecond)
                return;
            lastSecond = seconds;
            runOnUiThread(() -> updateTimer(seconds));
        }

    }

    protected abstract String getTitleText();

    /**
     * Subclasses override this to supply the recording file. startRecord stores the result in
     * mRecordFilePath, which playback and sendRecordFile reuse.
     */
    protected String getLocalPath() {
        return "";
    }

    protected String getServerPath() {
        return "";
    }


    /**
     * Shows the failure layout and blanks the send label. After 1000 ms on the activity handler it
     * returns to idle through changeInitStatus, which restores the label.
     */
    protected void onRecordFail() {
        mRecordTime.setVisibility(View.INVISIBLE);
        mIvRecordTips.setVisibility(View.INVISIBLE);
        mRecordWave.setVisibility(View.GONE);
        mRecordBtn.setVisibility(View.GONE);
        mRecordChange.setVisibility(View.GONE);
        mSendBtn.setText("");
        mSendBtn.setVisibility(View.GONE);
        mRecordTip.setVisibility(View.GONE);
        mRecordIntr.setText(R.string.vst_string_record_failed_tips);
        mRecordTitle.setText(R.string.vst_string_record_fial_record_label);
        mRecordTitle.setVisibility(View.VISIBLE);
        mIvRecordFailed.setVisibility(View.VISIBLE);
        getHandler().postDelayed(this::changeInitStatus, 1000);
    }

    /**
     * Reached from the listener's onStart on the UI thread; setting mIsRecord makes the next
     * record tap stop the take instead of starting one.
     */
    protected void onStartRecord() {
        mIsRecord = true;
        mStortTime = System.currentTimeMillis();
        mRecordIntr.setVisibility(View.VISIBLE);
        mRecordWave.setVisibility(View.VISIBLE);
        mRecordWave.startWave();
        mStartText.setVisibility(View.VISIBLE);
        mStartText.setText(R.string.record_start_recording_label);
        mSendBtn.setVisibility(View.GONE);
        mRecordTime.setVisibility(View.VISIBLE);
        mIvRecordTips.setVisibility(View.VISIBLE);
        mIvRecordFailed.setVisibility(View.GONE);
    }

    /**
     * duration is whole seconds from onStop; 2 or more is a usable take, while 0 or 1 goes to
     * onRecordFail.
     */
    protected void onStopRecord(int duration) {
        mIsRecord = false;
        mRecordIntr.setVisibility(View.VISIBLE);
        mStartText.setVisibility(View.INVISIBLE);
        if (duration > 1) {
            mTestBtn.setVisibility(View.VISIBLE);
            mTvTimeChangeListener.setVisibility(View.VISIBLE);
            mReRecordBtn.setVisibility(View.VISIBLE);
            onRecordFinish(duration);
        } else {
            onRecordFail();
        }
    }

    /**
     * Stores the length for playback and sending and shows the finished layout with the send
     * button; onStopRecord has already made the listen and re-record buttons visible.
     */
    protected void onRecordFinish(int duration) {
        mDuration = duration;
        mRecordTime.setVisibility(View.INVISIBLE);
        mIvRecordTips.setVisibility(View.INVISIBLE);
        mRecordTitle.setText(R.string.vst_string_record_finish_record_label);
        mRecordTitle.setVisibility(View.VISIBLE);
        mRecordWave.setVisibility(View.GONE);
        mRecordBtn.setVisibility(View.GONE);
        mSendBtn.setVisibility(View.VISIBLE);
        mRecordTip.setVisibility(View.GONE);
        mRecordChange.setVisibility(View.GONE);
        mRecordIntr.setVisibility(View.INVISIBLE);
        mIvRecordFailed.setVisibility(View.GONE);
        mTvTimeChangeListener.setText(R.string.record_test);
    }

    /**
     * Subclass hook for the upload; gets the file path, whole seconds and the format code chosen
     * in sendRecordFile. Does nothing by default.
     */
    protected void onBeginSend(String filepath, int seconds, int type) {
    }

    /**
     * Stores the resource id used as the silence dialog message and returns it unchanged.
     */
    protected int titleMessage(int sss) {
        this.sss = sss;
        return sss;
    }

    protected void onRecordChange() {
    }

    protected String getSendText() {
        return getString(R.string.vst_string_family_basic_submit);
    }

    /**
     * Picks a random type-1 text from the config table, colours all of it with trade_text_red and
     * shows it as the prompt; a null list leaves the current prompt in place. Also runs when the
     * change-prompt row is tapped.
     */
    protected void setInroduce() {
        TextPoolTable textPoolTable = ConfigTableManager.INSTANCE.getTable(TextPoolTable.class);
        List<TextCase> textCases = textPoolTable.getCasesByType(1);
        if (textCases != null) {
            int index = new Random().nextInt(textCases.size());
            SpannableString string = new SpannableString(textCases.get(index).getText());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.trade_text_red));
            string.setSpan(foregroundColorSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mRecordIntr.setText(string);
        }
    }

    /**
     * Idle layout: shows the record button, change-prompt row and tip; hides playback, re-record
     * and send; restores the send label from mSendBtnText; and loads a fresh random prompt.
     */
    protected void changeInitStatus() {
        mReRecordBtn.setVisibility(View.INVISIBLE);
        mTestBtn.setVisibility(View.INVISIBLE);
        mTvTimeChangeListener.setVisibility(View.INVISIBLE);
        mRecordWave.setVisibility(View.GONE);
        mSendBtn.setText(mSendBtnText);
        mSendBtn.setVisibility(View.GONE);
        mRecordBtn.setVisibility(View.VISIBLE);
        mRecordChange.setVisibility(View.VISIBLE);
        mRecordTip.setVisibility(View.VISIBLE);
        mRecordIntr.setVisibility(View.VISIBLE);
        mIvRecordFailed.setVisibility(View.GONE);
        mRecordTitle.setText("");
        setInroduce();
        mStartText.setVisibility(View.VISIBLE);
        mStartText.setText(R.string.vst_string_record_start_record_label);
    }

    /**
     * Hides the finished-state controls and starts RecordManager with a listener that writes the
     * counter into mRecordTime. The recording views appear only when the listener's onStart calls
     * onStartRecord.
     */
    protected void startRecord() {
        // a room recording in state 2 or 3 blocks a new recording
        if (RoomRecordManager.getInstance().getState() == 2 || RoomRecordManager.getInstance().getState() == 3) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_recording_tips);
            return;
        }
        mRecordTitle.setText(R.string.record_recording_label);
        mReRecordBtn.setVisibility(View.INVISIBLE);
        mRecordTitle.setVisibility(View.INVISIBLE);
        mRecordChange.setVisibility(View.VISIBLE);
        mRecordTip.setVisibility(View.VISIBLE);
        mTestBtn.setVisibility(View.INVISIBLE);
        mTvTimeChangeListener.setVisibility(View.INVISIBLE);
        mIvRecordFailed.setVisibility(View.GONE);
        // Read fresh on each start, so a re-record uses whatever getLocalPath returns at that
        // moment.
        mRecordFilePath = getLocalPath();
        RecordManager.getInstance().startRecord(mRecordFilePath, new RecordListener(mRecordTime));
    }

    private void releaseRes() {
        RecordManager.getInstance().stopRecord();
    }

    /**
     * mAudioPlayer is created in onInitData, so this must not run before that.
     */
    protected void stopTestPlay() {
        mAudioPlayer.resetAsync();
    }

    private void startTestPlay() {
        // Resets the listen icon before playback; the player's onStop callback then swaps in the
        // stop icon and starts the timer.
        mTestBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_record_test_btn_selector, 0, 0);
        mAudioPlayer.play(mRecordFilePath, android.media.AudioManager.STREAM_MUSIC, false, null);
    }

    /**
     * The null check lets this run even when the views were never bound.
     */
    private void stopRecord() {
        if (mRecordWave != null) {
            mRecordWave.stopWave();
        }
        releaseRes();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.zoomout);
        stopRecord();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            releaseRes();
            finish();
        } else if (id == R.id.start_btn) {
            // The record toggle runs only in onNeutral. onAccept is empty, and onReject shows a
            // rationale dialog whose button adds no action of its own.
            PermissionRequester.INSTANCE.requestPermissionsFromActivity(this, arrPermissions, new PermissionCallback() {
                @Override
                public void onAccept(String permission) {

                }

                @Override
                public void onReject(String permission) {
                    PermissionSettingsHelper.getInstance().showPermissionRationale(BaseRecordUI.this, R.string.vst_string_permission_denied_dialog_record, (dialog, which) -> {

                    });
                }

                @Override
                public void onNeutral(String permission) {
                    if (!mIsRecord) {
                        startRecord();
                    } else {
                        stopRecord();
                    }
                    // Disables the record button for 500 ms so a double tap cannot start and then
                    // immediately stop a take.
                    mRecordBtn.setEnabled(false);
                    getHandler().postDelayed(this::enableRecordButton, 500);
                }

                private void enableRecordButton() {
                    mRecordBtn.setEnabled(true);
                }
            });

        } else if (id == R.id.record_intr_change_layout) {
            setInroduce();
        } else if (id == R.id.send_btn) {
            // The dialog lets the user re-record, which resets playback first, or cancel back to
            // the idle layout.
            if (mIsSilence == 1) {
                AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
                builder.setTitle(R.string.common_prompt);
                builder.setMessage(sss);
                builder.setPositiveButton(R.string.vst_string_common_new_record_re_record, (dialog, which) -> {
                    mAudioPlayer.resetAsync();
                    mRecordBtn.setVisibility(View.VISIBLE);
                    startRecord();
                });
                builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> changeInitStatus());
                builder.create().show();
            } else {
                if (mIsSilence == 0) {
                    // The recorder's current format is passed along so sendRecordFile can map it
                    // to a type code.
                    AudioFormat audioFormat = RecordManager.getInstance().getAudioFormat();
                    sendRecordFile(audioFormat);
                }
            }
        } else if (id == R.id.test_linsten) {
            // isPlaying changes only in the player callbacks; the 500 ms lockout below blocks
            // repeated taps in the meantime.
            if (!isPlaying) {
                startTestPlay();
            } else {
                stopTestPlay();
                mTvTimeChangeListener.setText(R.string.record_test);
            }
            mTestBtn.setEnabled(false);
            getHandler().postDelayed(() -> mTestBtn.setEnabled(true), 500);
        } else if (id == R.id.re_record_btn) {
            // Read before stopTestPlay. When playback was running, recording starts 100 ms after
            // the reset request instead of straight away.
            boolean isNeedDelay = mAudioPlayer.isPlaying();
            stopTestPlay();
            mRecordBtn.setVisibility(View.VISIBLE);
            mSendBtn.setVisibility(View.GONE);
            if (isNeedDelay) {
                getHandler().postDelayed(this::startRecord, 100);
            } else {
                startRecord();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The enter animation pairs with the zoom-out exit in finish.
        overridePendingTransition(R.anim.zoomin, R.anim.fade_out);
        setContentView(R.layout.common_record_ui);
    }

    @Override
    protected void onInitView() {
        StatusBarPadding.setStatusBarPadding(findViewById(R.id.v5_common_header));
        findViewById(R.id.close_btn).setOnClickListener(this);
        mRecordTitle = findViewById(R.id.record_title);
        mRecordTime = findViewById(R.id.record_time);
        mRecordTip = findViewById(R.id.record_tip);
        mRecordChange = findViewById(R.id.record_intr_change);
        mRecordChangeLayout = findViewById(R.id.record_intr_change_layout);
        mRecordIntr = findViewById(R.id.record_intr);
        mReRecordBtn = findViewById(R.id.re_record_btn);
        mSendBtn = findViewById(R.id.send_btn);
        mRecordBtn = findViewById(R.id.start_btn);
        mRecordWave = findViewById(R.id.record_wave);
        mTestBtn = findViewById(R.id.test_linsten);
        mStartText = findViewById(R.id.start_text);
        mIvRecordFailed = findViewById(R.id.iv_record_failed);
        mIvRecordTips = findViewById(R.id.record_tips);
        mTvTimeChangeListener = findViewById(R.id.tv_listener);
        mSendBtnText = getSendText();
        // Must come after the view lookups and the mSendBtnText assignment, because it touches
        // those views and restores the label.
        changeInitStatus();
        mReRecordBtn.setOnClickListener(this);
        mSendBtn.setOnClickListener(this);
        mTestBtn.setOnClickListener(this);
        mRecordBtn.setOnClickListener(this);
        mRecordWave.setOnClickListener(this);
        mRecordChangeLayout.setOnClickListener(this);
        mTestBtn.setOnTimeChangeListener(this);
        mTestBtn.setFormat(1);
        // Sets the default silence-dialog message; a later titleMessage call replaces it.
        titleMessage(R.string.vst_string_record_friend_add_record_tip);
    }

    @Override
    protected void onInitData() {
        // The player callbacks drive mTestBtn's timer and icon as well as the isPlaying flag
        // (AudioPlayer reports playing as onStop, the end as onResume and an error as
        // onFormatChanged).
        mAudioPlayer = new AudioPlayer(this, new AudioRouteHandler() {
            @Override
            public void onStop(Object o) {
                super.onStop(o);
                isPlaying = true;
                // Caps the listen timer at the take's whole-second length stored by
                // onRecordFinish.
                mTestBtn.setMaxDuration(mDuration);
                mTestBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_record_test_stop_btn_selector, 0, 0);
                mTestBtn.setOrder(0);
                mTestBtn.reset();
                mTestBtn.startTimerWithDefaults();
            }

            @Override
            public void onResume(Object o) {
                super.onResume(o);
                mTestBtn.reset();
                mTestBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_record_test_btn_selector, 0, 0);
                isPlaying = false;
                // Also clears mIsRecord, so the next record tap starts a new take.
                mIsRecord = false;
                mTvTimeChangeListener.setText(R.string.record_test);
            }

            @Override
            public void onFormatChanged(Object o, int i, int count, ExoPlaybackException exoPlaybackException) {
                super.onFormatChanged(o, i, count, exoPlaybackException);
                mTestBtn.reset();
                mTestBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_record_test_btn_selector, 0, 0);
                isPlaying = false;
                mIsRecord = false;
                mTvTimeChangeListener.setText(R.string.record_test);
            }
        });
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void addLocalBroadcastFilter(@NonNull IntentFilter filter) {
        super.addLocalBroadcastFilter(filter);
        // Registers the call broadcast handled in onReceiveBroadcast.
        filter.addAction("ACTION_CALL");
    }

    @Override
    protected void onReceiveBroadcast(Context context, Intent intent) {
        if (intent.getAction().equals("ACTION_CALL")) {
            String reason = intent.getStringExtra("call_reason");
            // Only these two reasons stop the recorder, through releaseRes, which does not touch
            // the wave view.
            if (reason.equals("system_talking") || reason.equals("app_incoming")) {
                releaseRes();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any test playback whenever the activity pauses; recording is not stopped here.
        mAudioPlayer.resetAsync();
    }

    @Override
    protected void onDestroy() {
        // Detaches this activity from the listen button's timer, then disables the headset
        // receiver and releases the player; the null check covers destruction before onInitData
        // ran.
        mTestBtn.clearTimeChangeListener();
        if (mAudioPlayer != null) {
            mAudioPlayer.setHeadsetReceiverEnabled(false);
            mAudioPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onTimeChanged(String time) {
        // Timer ticks during playback land here and show the elapsed time under the listen button.
        mTvTimeChangeListener.setText(time);
    }

    /**
     * Returns without sending when the network check reports true, when the file is missing or
     * when the stored length is under one second. MP3 maps to type 9 and every other format to 1;
     * for example, a 12-second MP3 calls onBeginSend(path, 12, 9).
     */
    protected void sendRecordFile(AudioFormat format) {
        if (showNetworkUnavailableIfNeed()) {
            return;
        }
        String localFile = mRecordFilePath;
        if (FileUtils.exists(localFile)) {
            int Duration = mDuration;
            if (Duration < 1) {
                return;
            }
            int type = 1;
            if (format == AudioFormat.FORMAT_MP3) {
                type = 9;
            }
            onBeginSend(localFile, Duration, type);
        }
    }
}
