/*
 * Shows the room music sleep-timer options as five rows: off, three presets and a custom entry.
 * The row matching the timer state is highlighted. While the timer runs, a subtitle counts down
 * once per second by re-posting mCountdownRunnable on a main-thread Handler. The runnable is
 * removed when the timer reaches zero or the view is destroyed. Tapping a preset starts
 * RoomMusicTimer with that minute count and closes the dialog. Tapping the custom row swaps this
 * dialog for RoomMusicCustomTimeDialog, which comes back here through showNow. The non-forced show
 * path is throttled through a shared static timestamp.
 */
package chatroom.core.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.velmeria.pengpeng.R;

import common.widget.dialog.YWDialogFragment;

import app.chatroom.room.RoomMusicTimer;

public class RoomMusicTimeDialog extends YWDialogFragment implements View.OnClickListener {

    private static final String DIALOG_TAG = "RoomMusicTimeDialog";
    private static final int COLOR_SELECTED = Color.parseColor("#FFE248");
    private static final int COLOR_NORMAL = Color.parseColor("#FFFFFF");
    /**
     * Static time of the last non-forced show, shared by all instances, used to drop repeated show
     * requests within 1200 ms.
     */
    private static long sLastShowDialogTime;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The rows, texts and icons arrays are parallel: position i in each refers to the same option.
     * The view tag set on each row is that i, and the last index is the custom option.
     */
    private final int[] mRows = {
            R.id.music_time_none,
            R.id.music_time_ten,
            R.id.music_time_twenty,
            R.id.music_time_thirty,
            R.id.music_time_custom
    };
    private final int[] mTexts = {
            R.id.music_time_none_text,
            R.id.music_time_ten_text,
            R.id.music_time_twenty_text,
            R.id.music_time_thirty_text,
            R.id.music_time_custom_text
    };
    private final int[] mSelectedIcons = {
            R.id.music_time_none_selected,
            R.id.music_time_ten_selected,
            R.id.music_time_twenty_selected,
            R.id.music_time_thirty_selected,
            R.id.music_time_custom_selected
    };

    private int mSelectedIndex;
    /**
     * Refreshes subtitle and highlight once per tick. It does nothing once the view is gone, in
     * case a tick runs after the view is torn down.
     */
    private final Runnable mCountdownRunnable = () -> {
        View view = getView();
        if (view != null) {
            updateSelectedState(view);
        }
    };

    /**
     * Maps timer state to a row index. A close-after-round timer with time left always picks the
     * custom row (4). Otherwise 10, 30 and 60 remaining minutes pick rows 1, 2 and 3, which is the
     * inverse of getMinutesByIndex. Any other positive value, such as 45, falls to the custom row,
     * and no time left picks row 0.
     */
    private int getSelectedIndex() {
        int remainingMinutes = RoomMusicTimer.getRemainingMinutes();
        if (RoomMusicTimer.isCloseAfterRound() && remainingMinutes > 0) {
            return 4;
        }
        if (remainingMinutes == 10) {
            return 1;
        }
        if (remainingMinutes == 30) {
            return 2;
        }
        if (remainingMinutes == 60) {
            return 3;
        }
        if (remainingMinutes > 0) {
            return 4;
        }
        return 0;
    }

    public static void show(FragmentActivity activity) {
        show(activity, false);
    }

    public static void showNow(FragmentActivity activity) {
        show(activity, true);
    }

    private static void show(FragmentActivity activity, boolean forceShow) {
        // Non-forced calls within 1200 ms of the previous one are dropped. Forced calls neither
        // check nor update the timestamp, so the return from the custom dialog cannot suppress a
        // later normal open.
        if (!forceShow && System.currentTimeMillis() - sLastShowDialogTime <= 1200) {
            return;
        }
        if (!forceShow) {
            sLastShowDialogTime = System.currentTimeMillis();
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG) != null) {
            return;
        }
        RoomMusicTimeDialog dialog = new RoomMusicTimeDialog();
        dialog.show(activity, DIALOG_TAG);
    }

    private void updateSelectedState(View view) {
        updateSubtitle(view);
        mSelectedIndex = getSelectedIndex();
        int remainingMinutes = RoomMusicTimer.getRemainingMinutes();
        TextView customValueView = view.findViewById(R.id.music_time_custom_value);
        // The exact remaining time is shown beside the custom row only for a close-after-round
        // timer. getSelectedIndex also sends that case to the custom row.
        boolean showCustomValue = RoomMusicTimer.isCloseAfterRound() && remainingMinutes > 0;
        customValueView.setVisibility(showCustomValue ? View.VISIBLE : View.GONE);
        if (showCustomValue) {
            customValueView.setText(RoomMusicTimer.formatMinutes(remainingMinutes));
        }

        for (int i = 0; i < mTexts.length; i++) {
            TextView textView = view.findViewById(mTexts[i]);
            ImageView selectedIcon = view.findViewById(mSelectedIcons[i]);
            boolean selected = i == mSelectedIndex;
            textView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            selectedIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Keeps the once-per-second countdown going. Any pending tick is always removed before a new
     * one is posted, so calls from onViewCreated, onClick and the runnable itself never stack into
     * several parallel loops. A non-positive remaining time shows the disabled text and ends the
     * loop.
     */
    private void updateSubtitle(View view) {
        TextView subtitleView = view.findViewById(R.id.music_time_subtitle);
        long remainingMillis = RoomMusicTimer.getRemainingMillis();
        if (remainingMillis <= 0) {
            subtitleView.setText(R.string.vst_string_room_music_timer_disabled);
            mHandler.removeCallbacks(mCountdownRunnable);
            return;
        }

        String time = RoomMusicTimer.formatDuration(remainingMillis);
        String fullText = getString(R.string.vst_string_room_music_timer_countdown_prefix, time);
        SpannableString spannableString = new SpannableString(fullText);
        // Colors only the formatted time inside the localized sentence. If the format string does
        // not contain the time verbatim, indexOf returns -1 and the text is shown without the
        // span.
        int start = fullText.indexOf(time);
        if (start >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(COLOR_SELECTED), start, start + time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        subtitleView.setText(spannableString);
        mHandler.removeCallbacks(mCountdownRunnable);
        mHandler.postDelayed(mCountdownRunnable, 1000L);
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (!(tag instanceof Integer)) {
            return;
        }
        // Tags are Integer row indices assigned in onViewCreated, so views with any other tag are
        // ignored.
        int index = (int) tag;
        mSelectedIndex = index;
        // The custom row starts no timer and only replaces this dialog with the custom picker.
        if (index == mRows.length - 1) {
            dismissAllowingStateLoss();
            RoomMusicCustomTimeDialog.show(getActivity());
            return;
        }

        // Row 0 maps to 0 minutes through getMinutesByIndex. For example, row 2 starts a 30-minute
        // close.
        RoomMusicTimer.startTimedClose(getMinutesByIndex(index));
        View rootView = getView();
        if (rootView != null) {
            updateSelectedState(rootView);
        }
        dismissAllowingStateLoss();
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
        return inflater.inflate(R.layout.ui_chat_room_music_time_dialog, container, false);
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown before the view is released, so no tick keeps running against a
        // destroyed view.
        mHandler.removeCallbacks(mCountdownRunnable);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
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
        for (int i = 0; i < mRows.length; i++) {
            View row = view.findViewById(mRows[i]);
            row.setTag(i);
            row.setOnClickListener(this);
        }
        mSelectedIndex = getSelectedIndex();
        updateSelectedState(view);
    }

    /**
     * Row-to-minutes table for the preset rows, mirroring getSelectedIndex. Row 0 and any other
     * index give 0.
     */
    private int getMinutesByIndex(int index) {
        if (index == 1) {
            return 10;
        }
        if (index == 2) {
            return 30;
        }
        if (index == 3) {
            return 60;
        }
        return 0;
    }
}
