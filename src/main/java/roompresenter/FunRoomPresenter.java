/*
 * Routes room messages to handlers that update the shared room state in ChatRoomManager and
 * RoomUIManager and show dialogs and toasts through the container. collectSubPresenters binds each
 * message id to a lambda that reads arg1 and arg2 of the Message. initRoom and refreshOnResume are
 * public as well, so the screen can call them on load and resume besides their messages. The
 * owner-change dialog counts down with a Debouncer whose ticks are posted to the UI thread.
 */
package roompresenter;

import app.context.AppContext;
import app.ids.ReuseIdTracker;
import app.prefs.UserSettings;
import app.request.ChatRoomRequest;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomUIManager;

import android.app.AlertDialog;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import chatroom.core.RoomUI;
import chatroom.core.model.Room;
import chatroom.core.viewmodels.RoomTitleViewModel;
import chatroom.core.widget.SummonAllPeopleDialog;
import chatroom.funroom.FunRoomUI;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.utils.DialogUtil;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.ui.BasePresenter;
import common.ui.MessageHandlerList;

import farm.Debouncer;

import kotlin.Unit;

import toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The fun room screen's presenter: the room messages that are not the screen's own (limit type,
 * owner change, pending notice, blacklist, owner card, friend apply, manager change), and the
 * pending notice and scrawl flag the screen asks for when it loads and resumes. The same work
 * RoomMessageHandler does for the chat room screen.
 */
public class FunRoomPresenter extends BasePresenter<FunRoomUI> {

    public FunRoomPresenter(FunRoomUI view) {
        super(view);
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlers) {
        // For the limit-type message arg1 is the result and arg2 the new type; the current room is
        // read from ChatRoomManager when the message arrives, and 40000006 exits the room without
        // touching the screen.
        return handlers.bind(40120063, msg -> onLimitTypeResult(ChatRoomManager.getRoom(), msg.arg1, msg.arg2))
                .bind(40120284, msg -> showChangeOwnerDialog(msg.arg1))
                .bind(40120281, msg -> initRoom())
                .bind(40120273, msg -> refreshOnResume())
                .bind(40120023, msg -> onBlacklistAddResult(msg.arg1))
                .bind(40000006, msg -> ChatRoomRequest.exitChatRoom())
                .bind(40120293, msg -> SummonAllPeopleDialog.showSummonDialog(getContext(), ChatRoomManager.getRoom().getOwnerId()))
                .bind(40120097, msg -> onFriendApplyResult(msg.arg1))
                .bind(40120308, msg -> ChatRoomManager.setRoomManager(msg.arg1))
                .getBindings();
    }

    /**
     * Shows the notice left for the room screen (RoomUIManager's title text) once.
     */
    public void initRoom() {
        String pending = RoomUIManager.getTitleText();
        // Only an empty string counts as no notice.
        if ("".equals(pending)) {
            return;
        }
        getContainer().showMessageDialog(getContainer().getString(R.string.common_prompt), pending,
                getContainer().getString(R.string.vst_string_common_new_i_known));
        // Cleared after showing, so a later load or resume does not show it again.
        RoomUIManager.setTitleText("");
    }

    /**
     * Back on screen: the scrawl flag is cleared when it is on and the people-enter setting is on.
     */
    public void refreshOnResume() {
        // Both must hold; nothing changes when the flag is already off.
        if (RoomUIManager.isScrawlActive() && UserSettings.isOpenChatRoomOnPeopleEnter()) {
            RoomUIManager.setScrawlActive(false);
        }
    }

    private void onFriendApplyResult(int result) {
        if (result == 0) {
            getContainer().showToast(R.string.vst_string_friends_toast_task_friend_apply_success);
        }
    }

    private void onBlacklistAddResult(int result) {
        // The waiting dialog is dismissed even for a hidden screen; only the toast is skipped
        // then.
        getContainer().dismissWaitingDialog();
        if (!getContainer().isVisible()) {
            return;
        }
        if (result == 0) {
            ToastUtils.showResourceDefault(R.string.chat_room_add_blacklist_success);
        } else {
            // The code is appended in parentheses, so result 3 shows the failure text followed by
            // "(3)".
            ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.chat_room_add_blacklist_failed) + "(" + result + ")");
        }
    }

    private void onLimitTypeResult(Room room, int result, int limitType) {
        getContainer().dismissWaitingDialog();
        if (result == 0) {
            // The tracker reads the old type before setLimitType overwrites it.
            ReuseIdTracker.onDisplayModeChanged(room.getLimitType(), limitType);
            room.setLimitType(limitType);
            getContainer().showToast(R.string.vst_string_profile_toast_chat_setting_success);
        } else if (result == 26) {
            // Result 26 shows its own tip instead of the generic failure with a code.
            getContainer().showToast(R.string.chat_room_lock_golden_coin_not_enough_tip);
        } else {
            getContainer().showToast(getContainer().getStringEx(R.string.chat_room_forbid_failed) + "(" + result + ")");
        }
        // The online info is fetched in every branch, success or failure.
        getContainer().getViewModel(RoomTitleViewModel.class).fetchRoomOnlineInfo(room);
    }

    /**
     * Asks the user to accept the room owner role, counting the seconds down; the dialog closes at 0.
     */
    private void showChangeOwnerDialog(int time) {
        // The dialog needs a running activity to show in.
        if (!ActivityHelper.isActivityRunning(getContainer().getActivity())) {
            return;
        }
        View contentView = LayoutInflater.from(getContainer().getActivity()).inflate(R.layout.custom_dialog_text_view, null);
        if (contentView == null) {
            return;
        }
        Debouncer debouncer = new Debouncer();
        TextView contentText = contentView.findViewById(R.id.text_custom);
        contentText.setText(getContainer().getString(R.string.vst_string_room_change_owner_agree, time));
        // Both button listeners get the Debouncer only through this WeakReference.
        WeakReference<Debouncer> reference = new WeakReference<>(debouncer);
        AlertDialog dialog = DialogUtil.showCustomDialog(
                getContainer().getActivity(),
                contentView,
                getContainer().getString(R.string.common_prompt),
                getContainer().getString(R.string.vst_string_common_ok),
                getContainer().getString(R.string.common_cancel),
                new RoomUI.LeaveRoomListener(1, reference),
                new RoomUI.LeaveRoomListener(0, reference));
        // An array, so the lambda can change the count; each tick decrements before use, so with
        // time 5 the ticks show 5, 4, 3, 2, 1 and the sixth, at 0, stops the Debouncer and
        // dismisses the dialog.
        int[] left = {time + 1};
        debouncer.start(1000L, 1000L, () -> {
            // A final copy of this tick's value, read later by the posted runnable.
            final int number = --left[0];
            // The dialog and text view are changed only on the UI thread.
            Dispatcher.runOnUiThread(() -> {
                if (number <= 0) {
                    debouncer.stop();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                String content = AppContext.getApplication().getString(R.string.vst_string_room_change_owner_agree, number);
                // The number is colored inside the countdown text.
                contentText.setText(ParseIOSEmoji.getColorString(content, "" + number, 0xFFF23A4B));
            });
            // The Debouncer takes a Kotlin function, so Unit is returned.
            return Unit.INSTANCE;
        });
    }
}
