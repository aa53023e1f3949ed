/*
 * Handles room-owner events for the fun room UI. collectSubPresenters maps message ids to
 * handlers, most of which read arg1 and arg2 from the Message and hand them to the public methods
 * below. Those handlers apply a new room limit type, run a countdown dialog for an owner change,
 * show the announcement once, clear the scrawl-active flag, and report blacklist and friend-apply
 * results. Other ids exit the room or record the room manager. The presenter keeps no fields of
 * its own and reads and writes room state through ChatRoomManager and RoomUIManager.
 */
package chatroom.gift.anim2;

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

import app.context.AppContext;

import farm.Debouncer;

import app.ids.ReuseIdTracker;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;

import app.prefs.UserSettings;

import app.request.ChatRoomRequest;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomUIManager;

import toast.ToastUtils;

public class FunRoomOwnerPresenter extends BasePresenter<FunRoomUI> {

    public FunRoomOwnerPresenter(FunRoomUI container) {
        super(container);
    }

    //房主变更确认Dialog 倒计时展示
    private void showOwnerChangeDialog(final int coutTime) {
        // Returns early when the activity is not running, since both inflating the layout and
        // showing the dialog need a live activity.
        if (!ActivityHelper.isActivityRunning(getContainer().getActivity())) {
            return;
        }
        View contentView = LayoutInflater.from(getContainer().getActivity()).inflate(R.layout.custom_dialog_text_view, null);
        if (contentView != null) {
            Debouncer debouncer = new Debouncer();
            final TextView content = contentView.findViewById(R.id.text_custom);
            content.setText(getContainer().getString(R.string.vst_string_room_change_owner_agree, coutTime));
            final WeakReference<Debouncer> debouncerWeakReference = new WeakReference<>(debouncer);
            // Both buttons get listeners that share one weak reference to the debouncer, built
            // with 1 for the confirm button and 0 for cancel.
            final RoomUI.LeaveRoomListener listener = new RoomUI.LeaveRoomListener(1, debouncerWeakReference);
            final RoomUI.LeaveRoomListener reject = new RoomUI.LeaveRoomListener(0, debouncerWeakReference);

            AlertDialog dialog = DialogUtil.showCustomDialog(getContainer().getActivity(), contentView,
                    getContainer().getString(R.string.common_prompt), getContainer().getString(R.string.vst_string_common_ok),
                    getContainer().getString(R.string.common_cancel), listener, reject);
            // A one-element array lets the lambda change the counter. It starts at coutTime + 1
            // and each tick decrements it before display. With coutTime 5, the text reads 5 at
            // first, 5 again after one second, then 4 down to 0. At 0 the timer stops and the
            // dialog closes.
            final int[] time = new int[]{coutTime + 1};
            AlertDialog finalDialog = dialog;
            debouncer.start(1000, 1000, () -> {
                // The decremented value is copied into a final local so the posted UI lambda shows
                // this tick's value.
                final int tempTime = --time[0];
                // Stopping the timer, dismissing the dialog and updating the text are all posted
                // to the UI thread.
                Dispatcher.runOnUiThread(() -> {
                    if (tempTime <= 0) {
                        debouncer.stop();
                    }
                    if (tempTime <= 0 && finalDialog != null) {
                        finalDialog.dismiss();
                    }
                    // The final tick still redraws the text, so it shows 0 with the number
                    // highlighted by getColorString.
                    content.setText(ParseIOSEmoji.getColorString(
                            AppContext.getApplication().getString(R.string.vst_string_room_change_owner_agree, tempTime),
                            "" + tempTime, -902581));

                });
                return Unit.INSTANCE;
            });
        }
    }

    //房间设置type消息
    private void onRoomSettingMessage(Message message) {
        // arg1 carries the result code and arg2 the new limit type; the room comes from
        // ChatRoomManager.
        updateRoomLimitResult(ChatRoomManager.getRoom(), message.arg1, message.arg2);
    }

    private void onOwnerAgreeMessage(Message message) {
        showOwnerChangeDialog(message.arg1);
    }

    //显示公告消息
    private void onShowNoticeMessage(Message message) {
        showNoticeDialog();
    }

    private void onClearPendingMessage(Message message) {
        clearPendingFlag();
    }

    //加入黑名单结果消息
    private void onBlacklistMessage(Message message) {
        showBlacklistResult(message.arg1, message.arg2);
    }

    private void onShowOwnerMessage(Message message) {
        SummonAllPeopleDialog.showSummonDialog(getContext(), ChatRoomManager.getRoom().getOwnerId());
    }

    //好友申请消息
    private void onFriendApplyMessage(Message message) {
        // Only arg1 equal to 0 shows the success toast; any other value is silent.
        if (message.arg1 == 0) {
            getContainer().showToast(R.string.vst_string_friends_toast_task_friend_apply_success);
        }
    }

    //加入黑名单结果
    private void showBlacklistResult(int code, int userId) {
        // The waiting dialog is dismissed before either branch. Toasts appear only while the
        // container is visible, and a failure appends the code, for example "(3)".
        getContainer().dismissWaitingDialog();
        if (code == 0) {
            if (getContainer().isVisible()) {
                ToastUtils.showResourceDefault(R.string.chat_room_add_blacklist_success);
            }
        } else if (getContainer().isVisible()) {
            ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.chat_room_add_blacklist_failed) + "(" + code + ")");
        }
    }

    @Override
    public List collectSubPresenters(MessageHandlerList list) {
        // Each bind returns the list for chaining, and getBindings returns the collected handlers
        // to the base presenter.
        return list.bind(40120063, msg -> {
            Message message = msg;
            onRoomSettingMessage(message);
        }).bind(40120284, msg -> {
            Message message = msg;
            onOwnerAgreeMessage(message);
        }).bind(40120281, msg -> {
            Message message = msg;
            onShowNoticeMessage(message);
        }).bind(40120273, msg -> {
            Message message = msg;
            onClearPendingMessage(message);
        }).bind(40120023, msg -> {
            Message message = msg;
            onBlacklistMessage(message);
        }).bind(40000006, msg -> ChatRoomRequest.exitChatRoom()

        ).bind(40120293, msg -> {
            Message message = msg;
            onShowOwnerMessage(message);
        }).bind(40120097, msg -> {
            Message message = msg;
            onFriendApplyMessage(message);
        }).bind(40120308, msg -> {
            // arg1 is passed straight to ChatRoomManager.setRoomManager.
            ChatRoomManager.setRoomManager(msg.arg1);
        }).getBindings();
    }


    /**
     * 房间限制类型修改结果的回调
     *
     * @param room
     * @param result
     * @param limitType
     */
    public void updateRoomLimitResult(Room room, int result, int limitType) {
        // The waiting dialog closes first, whatever the result.
        getContainer().dismissWaitingDialog();
        switch (result) {
            case 0: {
                // The tracker needs the old limit type, so it must be called before setLimitType
                // overwrites it.
                ReuseIdTracker.onDisplayModeChanged(room.getLimitType(), limitType);
                room.setLimitType(limitType);
                getContainer().showToast(R.string.vst_string_profile_toast_chat_setting_success);
            }
            break;
            // Result 26 has its own toast; any other non-zero code shows the generic failure text
            // with the code appended.
            case 26: {
                getContainer().showToast(R.string.chat_room_lock_golden_coin_not_enough_tip);
                break;
            }
            default: {
                getContainer().showToast(getContainer().getStringEx(R.string.chat_room_forbid_failed) + "(" + result + ")");
            }
        }
        // Online info is refetched in every branch, success or not.
        getContainer().getViewModel(RoomTitleViewModel.class).fetchRoomOnlineInfo(room);
    }

    /**
     * 条件满足时清除相关标示属性
     */
    public void clearPendingFlag() {
        // The flag is cleared only when scrawl is active and the people-enter setting is on.
        if (RoomUIManager.isScrawlActive() && UserSettings.isOpenChatRoomOnPeopleEnter()) {
            RoomUIManager.setScrawlActive(false);
        }
    }

    /**
     * 显示公告内容
     */
    public void showNoticeDialog() {
        String notice = RoomUIManager.getTitleText();
        // An empty title means there is nothing to show. After showing it, the text is reset to
        // empty so the same notice appears only once.
        if ("".equals(notice)) {
            return;
        }
        getContainer().showMessageDialog(getContainer().getString(R.string.common_prompt), notice, getContainer().getString(R.string.vst_string_common_new_i_known));
        RoomUIManager.setTitleText("");
    }
}
