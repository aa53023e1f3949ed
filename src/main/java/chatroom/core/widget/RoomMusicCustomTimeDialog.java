/*
 * Lets the user pick a custom hour-and-minute countdown after which room music closes, starting
 * from the timer's current remaining time. Two RoomMusicTimeSelectionView pickers report the
 * chosen hour and minute strings into mSelectedHour and mSelectedMinute. Each change re-evaluates
 * whether confirm is enabled. Confirming converts the pair to total minutes, starts the timer
 * through RoomMusicTimer, closes this dialog and reopens the preset list dialog. show refuses to
 * open a second copy while one with the same tag is already attached.
 */
package chatroom.core.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.velmeria.pengpeng.R;

import common.widget.dialog.YWDialogFragment;

import app.chatroom.room.RoomMusicTimer;

public class RoomMusicCustomTimeDialog extends YWDialogFragment {

    /**
     * Fragment tag used both to show the dialog and to detect an existing instance in show.
     */
    private static final String DIALOG_TAG = "RoomMusicCustomTimeDialog";
    private static final int COLOR_CONFIRM_ENABLE = Color.parseColor("#FFFFFF");
    private static final int COLOR_CONFIRM_DISABLE = Color.parseColor("#66FFFFFF");

    private RoomMusicTimeSelectionView mHourSelectionView;
    private RoomMusicTimeSelectionView mMinuteSelectionView;
    private TextView mConfirmView;
    /**
     * Defaults match the first picker items, hour "0" and minute "00", so with no running timer
     * the pickers start at zero and confirm stays disabled.
     */
    private String mSelectedHour = "0";
    private String mSelectedMinute = "00";

    /**
     * Combines the picked strings into total minutes, e.g. hour "1" and minute "05" give 1 * 60 +
     * 5 = 65.
     */
    private int getSelectedMinutes() {
        return parseInt(mSelectedHour) * 60 + parseInt(mSelectedMinute);
    }

    /**
     * Seeds the picker defaults from the running timer and leaves them at zero when nothing is
     * running. For example, 75 remaining minutes gives hour "1" and minute "15", and 65 gives "1"
     * and "05". The minute is zero-padded so it matches the two-digit strings that setMinuteItems
     * puts in the list.
     */
    private void initDefaultTime() {
        int remainingMinutes = RoomMusicTimer.getRemainingMinutes();
        if (remainingMinutes <= 0) {
            return;
        }
        int hour = remainingMinutes / 60;
        int minute = remainingMinutes % 60;
        mSelectedHour = String.valueOf(hour);
        mSelectedMinute = minute < 10 ? "0" + minute : String.valueOf(minute);
    }

    /**
     * Unparseable text counts as 0 so a bad picker value cannot throw. It only lowers the total,
     * which can leave confirm disabled.
     */
    private int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void show(FragmentActivity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG) != null) {
            return;
        }
        RoomMusicCustomTimeDialog dialog = new RoomMusicCustomTimeDialog();
        dialog.show(activity, DIALOG_TAG);
    }

    /**
     * Confirm is enabled only for a positive total, so "0" and "00" cannot start a zero-length
     * timer. The null check covers calls that arrive before onViewCreated has found the view.
     */
    private void updateConfirmState() {
        if (mConfirmView == null) {
            return;
        }
        boolean enabled = getSelectedMinutes() > 0;
        mConfirmView.setEnabled(enabled);
        mConfirmView.setTextColor(enabled ? COLOR_CONFIRM_ENABLE : COLOR_CONFIRM_DISABLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(R.layout.ui_chat_room_music_custom_time_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background and MATCH_PARENT width with bottom gravity make the
        // dialog layout render as a full-width bottom sheet over a half-dimmed screen.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.music_player_animation);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.5f;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mHourSelectionView = view.findViewById(R.id.room_music_time_hour);
        mMinuteSelectionView = view.findViewById(R.id.room_music_time_minute);
        mConfirmView = view.findViewById(R.id.room_music_custom_time_confirm);

        // Defaults must be computed before setHourItems and setMinuteItems receive them as the
        // initial selection.
        initDefaultTime();
        // Listeners are bound before the items are set, so page selections triggered by the
        // initial positioning also reach mSelectedHour and mSelectedMinute.
        mHourSelectionView.bind(this, item -> {
            mSelectedHour = item;
            updateConfirmState();
        });
        mMinuteSelectionView.bind(this, item -> {
            mSelectedMinute = item;
            updateConfirmState();
        });
        mHourSelectionView.setHourItems(mSelectedHour);
        mMinuteSelectionView.setMinuteItems(mSelectedMinute);

        view.findViewById(R.id.room_music_custom_time_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        // The total is re-checked here as well as through the enabled state, so a click with zero
        // minutes does nothing.
        mConfirmView.setOnClickListener(v -> {
            int minutes = getSelectedMinutes();
            if (minutes <= 0) {
                return;
            }
            // The activity is read before dismissing so the preset list dialog can be reopened on
            // it afterwards. showNow skips that dialog's 1200 ms debounce.
            FragmentActivity activity = getActivity();
            RoomMusicTimer.startTimedCloseNow(minutes);
            dismissAllowingStateLoss();
            if (activity != null) {
                RoomMusicTimeDialog.showNow(activity);
            }
        });

        // Sets the confirm state for the default time right away, because the pickers deliver
        // their selection callbacks later through a posted runnable.
        updateConfirmState();
    }
}
