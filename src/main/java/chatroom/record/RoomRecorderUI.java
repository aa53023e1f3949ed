/*
 * Shows a bottom-anchored recording panel that drives the shared RoomRecordManager and mirrors its
 * integer state (0 to 4) in the start/pause button, done button, timer, start tips and sound wave.
 * Button clicks call the manager. The registered message codes arrive in handleMessage, which
 * re-reads the manager's state and redraws only the views each code affects. Code 40120104 locks
 * close, minimize, back and outside taps, and 40120102 unlocks them. The static showing flag is
 * raised in onPreInitView and lowered in onPause when finishing, and message 40120110 is sent once
 * the views are first filled and again when the panel finishes.
 */
package chatroom.record;

import app.context.FileUtils;

import app.roomrecord.RoomRecordManager;

import app.moment2.MomentHelper;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import api.web.chatroom.RoomTraceLog;

import booter.ActivityLifecycleTracker;

import app.common.util.TimeFormatter;

import chatroom.core.model.Room;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.text.TextHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewExtension;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.widget.SoundWaveView;

import app.chatroom.room.ChatRoomManager;

public class RoomRecorderUI extends BaseActivity {

    private Button mClose;
    private Button mMinimize;
    private Button mStartPause;
    private Button mDone;
    private TextView mTime;
    private TextView mStartTips;
    private SoundWaveView mVoiceView;
    /**
     * Color for the total duration and the slash in the timer text; the elapsed part uses
     * mCurrentSecondsColor instead.
     */
    private int mDurationColor;
    private int mCurrentSecondsColor;
    /**
     * True from message 40120104 until 40120102; while it is set, the back key is swallowed and
     * close and minimize stay disabled.
     */
    private boolean mIsDisabling;

    /**
     * Public static flag that other classes can read; it is true from onPreInitView until onPause
     * sees the activity finishing.
     */
    public static boolean showing = false;

    /**
     * Codes registered in onInitView; every one of them has its own branch in handleMessage.
     */
    private int[] mMessages = {
            40120104,
            40120102,
            40120103,
            40120105,
            40120033,
            40120112,
            40120113,
            40120016
    };

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_chat_room_record);

		// Anchors the window at the bottom and, through attributes.y, lifts it 66.6 dp above the
		// bottom edge, converted to pixels for this display.
		getWindow().setGravity(Gravity.BOTTOM);
		overridePendingTransition(R.anim.music_player_slide_up_in, 0);

		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.y = ViewHelper.dp2px(this, 66.6f);
		getWindow().setAttributes(attributes);

		// If the tracker's first record of this class is a different live instance, this new one
		// closes itself, so only one panel stays on screen.
		ActivityLifecycleTracker.ActivityRecord record = ActivityLifecycleTracker.findFirstRecordOf(RoomRecorderUI.class);
		if (record != null && record.getActivity() != this && record.isAlive()) {
			finish();
		}
	}

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set right after super.finish, so the panel slides down instead of
        // using the default transition.
        overridePendingTransition(0, R.anim.music_player_slide_down_out);
    }

	@Override
    protected void onPreInitView() {
        showing = true;
        // Colors are loaded here, before onInitData calls updateTime, which tints the timer with
        // them.
        mCurrentSecondsColor = getResources().getColor(R.color.v5_theme_color);
        mDurationColor = getResources().getColor(R.color.v5_font_level_2_color);
    }

    @Override
    protected boolean handleMessage(Message message) {
        switch (message.what) {
            // Refreshes the button and locks the other controls; they stay locked until 40120102
            // runs enableOtherOperation.
            case 40120104: {
                updatePlayOrPauseButton();
                disableOtherOperation();
                break;
            }
            case 40120103: {
                updateTime();
                updateDoneButton();
                break;
            }
            case 40120105: {
                // Ignored once the activity is finishing. Otherwise arg1 0 closes the panel, 1
                // goes to the share flow, and any other value refreshes every view.
                if (isFinishing()) {
                    break;
                }
                switch (message.arg1) {
                    case 0: {
                        finish();
                        break;
                    }
                    case 1: {
                        showShareRecordUI();
                        break;
                    }
                    default: {
                        updateDoneButton();
                        updatePlayOrPauseButton();
                        updateVoiceView();
                        updateTime();
                        updateStartTips();
                        break;
                    }
                }
                break;
            }
            // Refreshes the views and unlocks close, minimize, back and outside taps.
            case 40120102: {
                updateDoneButton();
                updateTime();
                updatePlayOrPauseButton();
                updateVoiceView();
                enableOtherOperation();
                break;
            }
            case 40120033:
            case 40120016: {
                finish();
                break;
            }
            case 40120112:
            case 40120113: {
                updateVoiceView();
                break;
            }
            default: {
                break;
            }
        }
        return false;
    }

    @Override
    protected void onInitView() {
        mVoiceView = (SoundWaveView) findViewById(R.id.chat_room_recorder_voice_anim_view);
        mTime = (TextView) findViewById(R.id.chat_room_recorder_time);
        mStartTips = (TextView) findViewById(R.id.chat_room_recorder_start_tips);
        mClose = (Button) findViewById(R.id.chat_room_recorder_close);
        mMinimize = (Button) findViewById(R.id.chat_room_recorder_minimize);
        mStartPause = (Button) findViewById(R.id.chat_room_recorder_start_pause);
        mDone = (Button) findViewById(R.id.chat_room_recorder_done);

        mClose.setOnClickListener(v -> close());
        mMinimize.setOnClickListener(v -> finish());
        mStartPause.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                Room room = ChatRoomManager.getRoom();
                // Starting is allowed when the user owns the room, when there is no room, or when
                // the room's limit type is 0. Any other limit type shows the manager's toast for
                // that type and closes the panel.
                if (ChatRoomManager.isOwnerId(MasterManager.getMasterId()) || room == null || room.getLimitType() == 0) {
                    startOrPause();
                } else {
                    RoomRecordManager.getInstance().showRecordDisabledToast(room.getLimitType());
                    finish();
                }
            }
        });
        mDone.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // State 4 resets the manager and moves to sharing. Otherwise fewer than 10 elapsed
                // units only shows a tip: elapsed 9 is refused, while 10 stops the recording
                // service.
                if (RoomRecordManager.getInstance().getState() == 4) {
                    RoomRecordManager.getInstance().reset();
                    showShareRecordUI();
                } else if (RoomRecordManager.getInstance().getElapsed() < 10) {
                    showToast(R.string.vst_string_chat_room_record_time_tips);
                } else {
                    RoomRecordManager.getInstance().stopRecordingService();
                }
            }
        });
        // Registered after every view and listener is bound, so handled codes find the views in
        // place.
        registerMessages(mMessages);
    }

    @Override
    protected void onInitData() {
        // Fills every view from the manager's current state, because the manager keeps its state
        // after the panel is minimized and reopened. It then sends 40120110.
        updatePlayOrPauseButton();
        updateStartTips();
        updateDoneButton();
        updateTime();
        updateVoiceView();
        MessageProxy.sendEmptyMessage(40120110);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && mIsDisabling) {
            return true;   // when disabling operation, consume the back press event
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a finishing pause clears showing and sends 40120110; covering the panel with
        // another activity leaves it marked as showing.
        if (isFinishing()) {
            showing = false;
            MessageProxy.sendEmptyMessage(40120110);
        }
    }

    /**
     * Done is shown for states 2, 3 and 4 and hidden for 0, 1 and any other value.
     */
    private void updateDoneButton() {
        int state = RoomRecordManager.getInstance().getState();
        if (state == 2 || state == 3 || state == 4) {
            mDone.setVisibility(View.VISIBLE);
        } else {
            mDone.setVisibility(View.GONE);
        }
    }

    private void updateStartTips() {
        mStartTips.setVisibility(RoomRecordManager.getInstance().getState() == 0 ?
                View.VISIBLE : View.GONE);
    }

    /**
     * States 0 and 3 show the start icon, 2 the pause icon, 1 a countdown image, and 4 a disabled
     * icon with the button turned off. Other values leave the button as it is.
     */
    private void updatePlayOrPauseButton() {
        switch (RoomRecordManager.getInstance().getState()) {
            case 0:
            case 3:
                mStartPause.setEnabled(true);
                ViewExtension.setBackgroundResource(mStartPause, R.drawable.icon_room_record_start);
                break;
            case 2:
                mStartPause.setEnabled(true);
                ViewExtension.setBackgroundResource(mStartPause, R.drawable.icon_room_record_pause);
                break;
            case 1:
                // The enabled flag is not touched here, so the button keeps whatever the previous
                // state set.
                updatePreparingButton(RoomRecordManager.getInstance().getCountdown());
                break;
            case 4:
                ViewExtension.setBackgroundResource(mStartPause, R.drawable.icon_room_record_disabled);
                mStartPause.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Countdown values 3 and 2 each pick their own image; every other value, such as 1, 0 or a
     * negative number, falls to the last image.
     */
    private void updatePreparingButton(int countdown) {
        int drawableId;
        switch (countdown) {
            case 3:
                drawableId = R.drawable.room_record_preparing_3;
                break;
            case 2:
                drawableId = R.drawable.room_record_preparing_2;
                break;
            default:
                drawableId = R.drawable.room_record_preparing_1;
                break;
        }
        ViewExtension.setBackgroundResource(mStartPause, drawableId);
    }

    /**
     * The timer is visible only in states 2 and 3 and reads elapsed/maximum, with only the elapsed
     * part in the theme color. Other states use INVISIBLE rather than GONE, so the timer keeps its
     * layout space.
     */
    private void updateTime() {
        int state = RoomRecordManager.getInstance().getState();
        if (state == 2 || state == 3) {
            mTime.setVisibility(View.VISIBLE);
            int second = RoomRecordManager.getInstance().getElapsed();
            int total = RoomRecordManager.getInstance().getMaxDuration();
            CharSequence tintedCurrentSeconds = TextHelper.tint(TimeFormatter.formatMinSec(second), mCurrentSecondsColor);
            CharSequence tintedTotalDuration = TextHelper.tint(TimeFormatter.formatMinSec(total), mDurationColor);
            CharSequence tintedSeparator = TextHelper.tint("/", mDurationColor);
            mTime.setText(TextUtils.concat(tintedCurrentSeconds, tintedSeparator, tintedTotalDuration));
        } else {
            mTime.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Also stops outside touches from finishing the activity; enableOtherOperation undoes each of
     * these steps.
     */
    private void disableOtherOperation() {
        mIsDisabling = true;
        mClose.setEnabled(false);
        mClose.setAlpha(0.4f);
        mMinimize.setEnabled(false);
        mMinimize.setAlpha(0.4f);
        setFinishOnTouchOutside(false);
    }

    private void enableOtherOperation() {
        mIsDisabling = false;
        mClose.setEnabled(true);
        mClose.setAlpha(1.0f);
        mMinimize.setEnabled(true);
        mMinimize.setAlpha(1.0f);
        setFinishOnTouchOutside(true);
    }

    /**
     * The wave runs only in state 2. The method ends by refreshing the start/pause button, so
     * every wave update also brings the icon up to date.
     */
    private void updateVoiceView() {
        if (RoomRecordManager.getInstance().getState() == 2) {
            mVoiceView.setVisibility(View.VISIBLE);
            mVoiceView.startWave();
        } else {
            mVoiceView.stopWave();
            mVoiceView.setVisibility(View.GONE);
        }
        updatePlayOrPauseButton();
    }

    /**
     * Click action by state: 0 logs and starts a recording, 2 calls stopRecord, 3 resumes, 1 only
     * redraws the countdown, and 4 or any other value does nothing. Only the 0 and 1 branches
     * redraw views here.
     */
    private void startOrPause() {
        switch (RoomRecordManager.getInstance().getState()) {
            case 0:
                RoomTraceLog.logRoomRecord(2);
                RoomRecordManager.getInstance().startRecord(2);
                updateStartTips();
                updatePlayOrPauseButton();
                break;
            case 2:
                RoomRecordManager.getInstance().stopRecord(2);
                break;
            case 3:
                RoomRecordManager.getInstance().resumeRecord(2);
                break;
            case 1:
                updatePlayOrPauseButton();
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when MomentHelper accepts the stored file name; otherwise the panel stays open.
     * The name is cleared first. Message 40120319 with the room id, 2 and the name is sent only
     * when a room exists and the user owns it or its limit type is 0.
     */
    private void showShareRecordUI() {
        String filename = RoomRecordManager.getInstance().getFileName();
        if (MomentHelper.isRecordFileValid(filename)) {
            RoomRecordManager.getInstance().clearFileName();
            Room room = ChatRoomManager.getRoom();
            if (room != null && (ChatRoomManager.isOwnerId(MasterManager.getMasterId()) || room.getLimitType() == 0)) {
                MessageProxy.sendMessage(40120319, (int) room.getId(), 2, filename);
            }
            finish();
        }
    }

    /**
     * State 0 closes at once; any other state first asks for confirmation in a dialog that only
     * its buttons can dismiss.
     */
    private void close() {
        if (RoomRecordManager.getInstance().getState() == 0) {
            finish();
        } else {
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this);
            builder.setTitle(R.string.common_prompt);
            builder.setMessage(R.string.vst_string_restart_record_tip_message);
            builder.setPositiveButton(R.string.vst_string_common_ok,
                    (dialogInterface, i) -> {
                        // In state 4 the manager is reset and the panel closed before the file
                        // named by getFileName is deleted. In other states the panel closes first,
                        // then the stored name is cleared and the recording service stopped.
                        if (RoomRecordManager.getInstance().getState() == 4) {
                            RoomRecordManager.getInstance().reset();
                            finish();
                            FileUtils.deleteFile(RoomRecordManager.getInstance().getFileName());
                        } else {
                            finish();
                            RoomRecordManager.getInstance().clearFileName();
                            RoomRecordManager.getInstance().stopRecordingService();
                        }
                    });
            builder.setNegativeButton(R.string.common_cancel, null);
            Dialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }
}
