/*
 * Routes numbered chat-room Messages to handlers that react to results. collectSubPresenters binds
 * each message id to a lambda, and the lambda reads arg1 and arg2 as result codes, user ids or
 * seconds. Most handlers dismiss the container's waiting dialog and show a toast, or open a
 * dialog. Room state is read and changed through the static ChatRoomManager and RoomUIManager. The
 * change-owner prompt runs a per-second countdown that updates its text on the UI thread and
 * closes the dialog at zero.
 */
package chatroom.core;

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

import chatroom.core.model.Room;
import chatroom.core.viewmodels.RoomTitleViewModel;
import chatroom.core.widget.SummonAllPeopleDialog;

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

class RoomMessageHandler extends BasePresenter<RoomUI> {
    RoomMessageHandler(RoomUI view) {
        super(view);
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        // Each bind pairs one message id with its handler and returns the list, so the chain ends
        // with getBindings; the id 40000006 and 40120308 entries call ChatRoomManager or
        // ChatRoomRequest directly instead of going through a private method.
        return handlerList.bind(  40120063, msg -> handleSetLimitType(msg))
                .bind(  40120284, msg -> handleChangeOwner(msg))
                .bind(  40120281, msg -> handleShowNotice(msg))
                .bind(  40120273, msg -> handleClearPending(msg))
                .bind(  40120023, msg -> handleBlacklistAdd(msg))
                .bind(  40000006, msg -> ChatRoomRequest.exitChatRoom())
                .bind(  40120293, msg -> handleOpenOwnerCard(msg))
                .bind(  40120097, msg -> handleFriendApply(msg))
                .bind(  40120308, msg -> ChatRoomManager.setRoomManager(msg.arg1))
                .getBindings();
    }

    private void handleSetLimitType(Message msg) {
        // The room is fetched when the message arrives, so the result is applied to whichever room
        // ChatRoomManager holds at that moment.
        onLimitTypeResult(ChatRoomManager.getRoom(), msg.arg1, msg.arg2);
    }

    private void handleChangeOwner(Message msg) {
        showChangeOwnerDialog(msg.arg1);
    }

    private void handleShowNotice(Message msg) {
        showPendingNotice();
    }

    private void handleClearPending(Message msg) {
        resetPendingFlag();
    }

    private void handleBlacklistAdd(Message msg) {
        onBlacklistAddResult(msg.arg1, msg.arg2);
    }

    private void handleOpenOwnerCard(Message msg) {
        // Assumes ChatRoomManager.getRoom() returns a room; its owner id selects the user the
        // dialog opens for.
        SummonAllPeopleDialog.showSummonDialog(getContext(), ChatRoomManager.getRoom().getOwnerId());
    }

    private void handleFriendApply(Message msg) {
        // Only a zero result shows the success toast; any other value is ignored without feedback.
        if (msg.arg1 == 0) {
            getContainer().showToast(R.string.vst_string_friends_toast_task_friend_apply_success);
        }
    }

    private void onBlacklistAddResult(int result, int userId) {
        // The waiting dialog is dismissed on every outcome before any toast is chosen.
        getContainer().dismissWaitingDialog();

        if (result == 0) {
            // Toasts appear only while the container is visible, so a result that arrives in the
            // background is dropped silently.
            if (getContainer().isVisible()) {
                ToastUtils.showResourceDefault(R.string.chat_room_add_blacklist_success);
            }
        } else {
            if (getContainer().isVisible()) {
                // The failure code is appended to the message, so a result of 5 shows the failed
                // text followed by "(5)".
                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.chat_room_add_blacklist_failed) + "(" + result + ")");
            }
        }
    }

    /**
     * 房间类型设置结果
     * @param room
     * @param result 结果
     * @param limitType 限制类型
     */
    void onLimitTypeResult(Room room, int result, int limitType) {
        getContainer().dismissWaitingDialog();
        if (result == 0) {
            // The tracker receives the old and the new limit type, so it must run before
            // setLimitType overwrites the old value on the room.
            ReuseIdTracker.onDisplayModeChanged(room.getLimitType(), limitType);
            room.setLimitType(limitType);
            getContainer().showToast(R.string.vst_string_profile_toast_chat_setting_success);
        } else if (result == 26) {
            getContainer().showToast(R.string.chat_room_lock_golden_coin_not_enough_tip);
        } else {
            getContainer().showToast(getContainer().getStringEx(R.string.chat_room_forbid_failed) + "(" + result + ")");
        }
        // Runs after every branch, so online info is refreshed whether the change succeeded or
        // failed.
        getContainer().getViewModel(RoomTitleViewModel.class).fetchRoomOnlineInfo(room);
    }

    /**
     * 展示修改房主的对话框
     * @param time 倒计时秒数
     */
    private void showChangeOwnerDialog(int time) {
        // A dialog cannot be shown for an activity that is no longer running, so the method
        // returns early.
        if (!ActivityHelper.isActivityRunning(getContainer().getActivity())) {
            return;
        }
        View contentView = LayoutInflater.from(getContainer().getActivity()).inflate(R.layout.custom_dialog_text_view, null);
        if (contentView == null) {
            return;
        }

        Debouncer debouncer = new Debouncer();
        TextView contentText = contentView.findViewById(R.id.text_custom);
        // The text starts at the full number of seconds before the first tick arrives.
        contentText.setText(getContainer().getString(R.string.vst_string_room_change_owner_agree, time));
        // Both button listeners share this one reference to the debouncer that drives the
        // countdown.
        WeakReference<Debouncer> reference = new WeakReference<>(debouncer);
        AlertDialog dialog = DialogUtil.showCustomDialog(
                getContainer().getActivity(),
                contentView,
                getContainer().getString(R.string.common_prompt),
                getContainer().getString(R.string.vst_string_common_ok),
                getContainer().getString(R.string.common_cancel),
                new RoomUI.LeaveRoomListener(1, reference),
                new RoomUI.LeaveRoomListener(0, reference));

        // 每秒倒计时一次，到 0 时关闭对话框
        int[] reputationType = {time + 1};
        // The counter is held in an array because a lambda can only capture effectively final
        // locals. It starts at time + 1, so the first tick shows time again. With time 3 the ticks
        // show 3, 2, 1 and then 0, and the zero tick stops the debouncer and closes the dialog.
        debouncer.start(1000L, 1000L, () -> {
            // The decremented value is copied into a final local, so the UI runnable shows the
            // count for this tick even if a later tick changes the array first.
            final int number = --reputationType[0];
            Dispatcher.runOnUiThread(() -> {
                if (number <= 0) {
                    debouncer.stop();
                }
                if (number <= 0) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                // The text is rebuilt on every tick, and the number's string form is passed
                // separately so that part can be styled within the message.
                String content = AppContext.getApplication().getString(R.string.vst_string_room_change_owner_agree, number);
                contentText.setText(ParseIOSEmoji.getColorString(content, "" + number, 0xFFF23A4B));
            });
            return Unit.INSTANCE;
        });
    }

    /**
     * 重置pending标识
     */
    void resetPendingFlag() {
        // The scrawl flag is cleared only when it is active and the user setting is on; in every
        // other case it is left as it is.
        if (RoomUIManager.isScrawlActive() && UserSettings.isOpenChatRoomOnPeopleEnter()) {
            RoomUIManager.setScrawlActive(false);
        }
    }

    /**
     * 显示待展示的提醒
     */
    void showPendingNotice() {
        String pendingStr = RoomUIManager.getTitleText();
        // Only an exactly empty string counts as "nothing pending".
        if ("".equals(pendingStr)) {
            return;
        }
        getContainer().showMessageDialog(getContainer().getString(R.string.common_prompt), pendingStr, getContainer().getString(R.string.vst_string_common_new_i_known));
        // The stored text is cleared after the dialog is shown, so each pending notice appears
        // only once.
        RoomUIManager.setTitleText("");
    }
}
