/*
 * Shows the room's recording timer and keeps a non-owner's recording in line with the permission
 * state the room sends. Handlers bound in collectSubPresenters lead to three paths:
 * showRecordError for start results, applyRecordState for permission changes, and
 * refreshRecordControls, which draws the timer from the state, type, elapsed time and maximum time
 * of the RoomRecordManager singleton. When a recording stops with arg1 of 0, the file is passed on
 * for publishing before the manager is reset.
 */
package app.room.ui;

import app.context.AppContext;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomHelper;
import app.common.util.TimeFormatter;
import app.moment2.MomentHelper;
import app.roomrecord.RoomRecordManager;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chatroom.core.BaseRoomUI;
import chatroom.core.model.Room;
import chatroom.record.RoomRecorderUI;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.widget.RippleView;
import common.widget.dialog.YWAlertDialog;

import toast.ToastUtils;

import java.util.List;

public class RecordTimePanel extends Presenter<BaseRoomUI> {

    private TextView timeText;
    private RelativeLayout timeLayout;
    private RelativeLayout rootLayout;
    /**
     * Caches the last permission state applied. It starts at -1 until a state message arrives, and
     * the owner's is forced to 0.
     */
    private int recordState = -1;
    private RippleView recordIndicator;
    private RelativeLayout controlLayout;

    public RecordTimePanel(BaseRoomUI container) {
        super(container);
        timeText = (TextView) findViewById(R.id.chat_room_recording_time);
        timeLayout = (RelativeLayout) findViewById(R.id.chat_room_recording_time_layout);
        rootLayout = (RelativeLayout) findViewById(R.id.chat_room_root_layout);
        recordIndicator = (RippleView) findViewById(R.id.chat_room_recording_time_img);
        controlLayout = (RelativeLayout) findViewById(R.id.chat_room_recording_time_control);
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        return handlerList
                .bind(40120106, msg -> onRecordResult(msg))
                .bind(40120117, msg -> onRecordStateChanged(msg))
                .bindAll(new int[]{40120102, 40120103, 40120101, 40120110}, msg -> onRecordRefresh(msg))
                .bind(40120105, msg -> onRecordStopped(msg))
                .getBindings();
    }

    private void onRecordResult(Message msg) {
        showRecordError(msg.arg1);
    }

    private void onRecordStateChanged(Message msg) {
        // Only non-owners get the state carried in arg1. For the owner the cached state becomes 0
        // and no recording is stopped.
        if (!ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            applyRecordState(msg.arg1);
        } else {
            recordState = 0;
        }
    }

    private void onRecordRefresh(Message msg) {
        refreshRecordControls(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
    }

    private void onRecordStopped(Message msg) {
        // arg1 of 0 is the only case that saves the file and resets the manager. Any other value
        // just redraws the controls.
        if (msg.arg1 == 0) {
            saveRecordFile();
            RoomRecordManager.getInstance().reset();
        }
        refreshRecordControls(ChatRoomManager.isOwnerId(MasterManager.getMasterId()));
    }

    private void showRecordError(int result) {
        // Result 0 opens the record options, 26 shows the not-enough toast and every other code
        // shows the generic open-failed toast.
        if (result == 0) {
            RoomHelper.showRecordOptions(getContainer().getContext());
        } else if (result == 26) {
            getContainer().showToast(R.string.vst_string_chat_room_record_not_enough);
        } else {
            getContainer().showToast(R.string.chat_room_record_open_failed);
        }
    }

    private void saveRecordFile() {
        String filename = RoomRecordManager.getInstance().getFileName();
        // The file name is cleared only after the file passes validation. Message 40120319 with
        // the room id, 2 and the file name is sent only if a room exists and the user is the owner
        // or the room's limit type is 0.
        if (MomentHelper.isRecordFileValid(filename)) {
            RoomRecordManager.getInstance().clearFileName();
            Room room = ChatRoomManager.getRoom();
            if (room != null && (ChatRoomManager.isOwnerId(MasterManager.getMasterId()) || room.getLimitType() == 0)) {
                MessageProxy.sendMessage(40120319, (int) room.getId(), 2, filename);
            }
        }
    }

    private void applyRecordState(int recordState) {
        this.recordState = recordState;
        if (!ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            // A non-zero state stops an active recording: type 3 goes through stopRecordScreen and
            // type 2 through the recording service. The disabled toast shows whenever a recording
            // was active, whatever its type.
            if (recordState != 0 && RoomRecordManager.getInstance().getState() != 0) {
                if (RoomRecordManager.getInstance().getType() == 3) {
                    RoomHelper.stopRecordScreen(false);
                } else if (RoomRecordManager.getInstance().getType() == 2) {
                    RoomRecordManager.getInstance().stopRecordingService();
                }
                RoomRecordManager.getInstance().showRecordDisabledToast(recordState);
            }
        }
    }

    public void refreshRecordControls(boolean isOwner) {
        // States 2 and 3 count as recording. The color, ripple and layouts are set only when the
        // timer is not yet visible, so repeated refreshes don't restart the ripple. The click
        // listener and text are replaced on every call.
        if (RoomRecordManager.getInstance().getState() == 2 || RoomRecordManager.getInstance().getState() == 3) {
            if (timeLayout.getVisibility() != View.VISIBLE) {
                recordIndicator.setColor("#f23a4b");
                recordIndicator.startRipple();
                timeLayout.setVisibility(View.VISIBLE);
                controlLayout.setVisibility(View.VISIBLE);
            }
            // Taps on the timer are debounced with 1000. A tap opens the recorder screen for type
            // 2, or for type 3 in state 2 asks whether to stop screen recording.
            timeLayout.setOnClickListener(new OnSingleClickListener(1000) {
                @Override
                public void onSingleClick(View v) {
                    if (RoomRecordManager.getInstance().getType() == 2) {
                        getContainer().startActivity(new Intent(getContainer().getActivity(), RoomRecorderUI.class));
                    } else if (RoomRecordManager.getInstance().getType() == 3 && RoomRecordManager.getInstance().getState() == 2) {
                        // Screen recordings with elapsed time under 4 are not stopped, and the
                        // toast formats that same 4 into its text. For example, elapsed 3 shows
                        // the toast and returns before audio mode is enabled.
                        if (RoomRecordManager.getInstance().getElapsed() < 4) {
                            ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.screen_record_time_too_short, String.valueOf(4)));
                            return;
                        }
                        // Audio mode is switched on before the dialog opens. The positive button
                        // stops the screen recording and the negative button switches audio mode
                        // back off.
                        RoomHelper.enableAudioMode();
                        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
                        builder.setTitleRes(R.string.vst_string_room_stop_screen_dialog_title);
                        builder.setPositiveButton(R.string.vst_string_common_done, (view, isChecked) -> RoomHelper.stopRecordScreen(true));
                        builder.setNegativeButton(R.string.vst_string_common_continue, (view, isChecked) -> RoomHelper.disableAudioMode());

                        builder.create(false).show(getContainer().getActivity(), "StopRecordScreenDialog");
                    }
                }
            });

            // Both values are formatted by formatMinSec and joined with a slash, giving elapsed
            // time over maximum duration.
            int elapsed = RoomRecordManager.getInstance().getElapsed();
            int duration = RoomRecordManager.getInstance().getMaxDuration();
            String timeElapsed = TimeFormatter.formatMinSec(elapsed);
            String timeDuration = TimeFormatter.formatMinSec(duration);
            timeText.setText(timeElapsed + "/" + timeDuration);
        } else {
            if (timeText != null) {
                timeLayout.setVisibility(View.GONE);
                controlLayout.setVisibility(View.GONE);
                recordIndicator.stopRipple();
            }
        }
    }
}
