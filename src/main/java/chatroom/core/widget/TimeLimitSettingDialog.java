/*
 * Shows a bottom-anchored list of speaking time limits from a resource array, followed by three
 * fixed rows for solo mode, the default limit and switching the limit off. Picking a row only
 * closes the dialog; dismiss applies the checked row, so closing by the minimize button or by the
 * registered message applies it too. The close button skips it. The static show lets at most one
 * dialog open per 1200 ms.
 */
package chatroom.core.widget;

import android.content.Context;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BaseCustomDialog;

import app.chatroom.room.ChatRoomManager;

import app.request.ChatRoomRequest;

import app.prefs.UserSettings;

/**
 * 发言限制时间弹窗
 **/
public class TimeLimitSettingDialog extends BaseCustomDialog implements View.OnClickListener {
    /**
     * Static, so the 1200 ms gap counts across every call to show.
     */
    private static long lastShownTime = 0;

    private ListView timeList;
    private ArrayAdapter durationAdapter;
    private Button closeButton;
    private Button minimizeButton;
    /**
     * Limit values; list rows 0 to length-1 map to them by index.
     */
    private int[] durations;
    /**
     * Set only by the close button, and it makes dismiss skip the checked row.
     */
    private boolean closeClicked;// true：点击了关闭按钮

    /**
     * Codes passed to registerMessages; handleMessage dismisses on this one.
     */
    private int[] registeredMessages = {
            40120016
    };

    /**
     * The window opens at the bottom with the sheet animation; initView sets the animation again.
     */
    public TimeLimitSettingDialog(Context context) {
        super(context);
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.music_player_animation);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Later checks override earlier ones: a duration match, then 0 for the default row, then -1
     * for the off row, and a solo member over all. With durations 30, 60 and 120, rows 3, 4 and 5
     * are solo, default and off; a speak duration of 60 checks row 1, 0 checks row 4, and an
     * unlisted 45 falls back to row 2.
     */
    private void populateDurations() {
        durations = getContext().getResources().getIntArray(R.array.time_limit_speak_duration);

        String[] titles = new String[durations.length + 3];

        int currentlyCheckedIndex = durations.length - 1;
        int currentSpeakDuration = ChatRoomManager.getSpeakDuration();

        int i;
        for (i = 0; i < durations.length; ++i) {
            titles[i] = getContext().getString(R.string.chat_room_set_time_limit_unit, String.valueOf(durations[i]));
            if (currentSpeakDuration == durations[i]) {
                currentlyCheckedIndex = i;
            }
        }
        titles[i] = getContext().getString(R.string.vst_string_chat_room_set_single_limit);
        titles[i + 1] = getContext().getString(R.string.vst_string_chat_room_set_default_time_limit);
        titles[i + 2] = getContext().getString(R.string.vst_string_chat_room_close_time_limit);
        if (currentSpeakDuration == 0) {
            currentlyCheckedIndex = i + 1;
        }
        if (currentSpeakDuration == -1) {
            currentlyCheckedIndex = i + 2;
        }
        if (ChatRoomManager.hasSoloMember()) {
            currentlyCheckedIndex = durations.length;
        }

        durationAdapter = new ArrayAdapter(getContext(), R.layout.item_time_limit_time, R.id.text, titles);

        timeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        timeList.setAdapter(durationAdapter);
        timeList.setItemChecked(currentlyCheckedIndex, true);

        timeList.setOnItemClickListener((parent, view, position, id) -> onDurationPicked(parent, view, position, id));
    }

    /**
     * A pick only closes the dialog; dismiss reads the checked row, which single-choice mode has
     * already updated.
     */
    private void onDurationPicked(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
    }

    public static void show(Context context) {
        if (System.currentTimeMillis() - lastShownTime > 1200) {
            lastShownTime = System.currentTimeMillis();
            TimeLimitSettingDialog dialog = new TimeLimitSettingDialog(context);
            dialog.show();
        }
    }

    /**
     * A duration row sends state 1 with its value and the default row sends state 1 with 0. The
     * off row sends state 0 with 0 when isSpeakRoleOne holds, or else stops solo when a solo
     * member exists. The solo row turns solo on through toggleSoloMusic, first showing a
     * non-cancelable prompt while that flag is set, and does nothing when solo is already on.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        if (!closeClicked) {
            if (timeList.getCheckedItemPosition() < durations.length) {
                ChatRoomRequest.setTimeLimitSpeakState(1, durations[timeList.getCheckedItemPosition()]);
            } else if (timeList.getCheckedItemPosition() == durations.length) {//开启独占模式

                if (ChatRoomManager.hasSoloMember()) {
                    // Solo is already on; leave it as it is.
                } else if (UserSettings.isShowPromptWhenFirstStartSolo()) {
                    AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
                    builder.setTitle(R.string.common_prompt);
                    builder.setMessage(R.string.chat_room_solo_prompt);
                    builder.setPositiveButton(R.string.vst_string_common_new_i_known, (dialog, which) -> {
                        UserSettings.setShowPromptWhenFirstStartSolo(false);
                        ChatRoomManager.toggleSoloMusic();
                    });
                    builder.setCancelable(false);
                    builder.create().show();
                } else {
                    ChatRoomManager.toggleSoloMusic();
                }
            } else if (timeList.getCheckedItemPosition() == durations.length + 1) {
                ChatRoomRequest.setTimeLimitSpeakState(1, 0);
            } else {
                if (ChatRoomManager.isSpeakRoleOne()) {
                    ChatRoomRequest.setTimeLimitSpeakState(0, 0);
                } else if (ChatRoomManager.hasSoloMember()) {
                    ChatRoomRequest.stopSolo();
                }
            }
        } else {
            // After the close button, the limit is switched off, and only when isSpeakRoleOne
            // holds.
            if (ChatRoomManager.isSpeakRoleOne()) {
                ChatRoomRequest.setTimeLimitSpeakState(0, 0);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Closes through dismiss, so the checked row is applied as well.
            case 40120016:
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * populateDurations needs timeList, so the views are found first; the window spans the full
     * width and wraps its content height.
     */
    @Override
    protected void initView() {
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.music_player_animation);
        }
        setContentView(R.layout.ui_chat_room_time_limit);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        timeList = findViewById(R.id.times_list);
        closeButton = findViewById(R.id.chat_room_time_limit_close);
        minimizeButton = findViewById(R.id.chat_room_time_limit_minimize);

        closeButton.setOnClickListener(this);
        minimizeButton.setOnClickListener(this);

        populateDurations();

        registerMessages(registeredMessages);
    }

    /**
     * Close sets closeClicked before dismiss so the checked row is ignored; minimize applies it.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.chat_room_time_limit_close) {
            closeClicked = true;
            dismiss();
        } else if (id == R.id.chat_room_time_limit_minimize) {
            dismiss();
        }
    }
}
