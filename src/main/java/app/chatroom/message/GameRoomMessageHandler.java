/*
 * Dispatches room protocol messages to handlers that update the GameRoomFragment and shared room
 * state. collectSubPresenters binds each integer message id to one handler, and each handler reads
 * arg1 or arg2 from the Android Message and passes them to a helper, a static manager or a
 * request. Shared state lives in the static ChatRoomManager room and the RoomUIManager flags and
 * title text, so each handler acts on whatever room is current when its message arrives. UI work
 * goes through the fragment returned by getContainer(), as toasts and dialogs.
 */
package app.chatroom.message;

import app.context.AppContext;

import app.ids.ReuseIdTracker;

import android.app.AlertDialog;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomUIManager;
import app.prefs.UserSettings;
import app.request.ChatRoomRequest;

import chatroom.core.model.Room;
import chatroom.core.viewmodels.RoomTitleViewModel;
import chatroom.core.widget.SummonAllPeopleDialog;
import chatroom.game.fragment.GameRoomFragment;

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
 * 游戏房间消息处理
 */
public class GameRoomMessageHandler extends BasePresenter<GameRoomFragment> {

    public GameRoomMessageHandler(GameRoomFragment fragment) {
        super(fragment);
    }

    /**
     * Shows a confirm/cancel dialog whose text counts down from code seconds. Both listeners hold
     * only a weak reference to the same Debouncer, tagged 1 for confirm and 0 for cancel.
     */
    private void showOwnerChangeCountdown(int code) {

        // Returns early when the activity is not running, because inflating and showing a dialog
        // needs a live activity.
        if (!ActivityHelper.isActivityRunning(getContainer().getActivity())) return;

        LayoutInflater inflater = LayoutInflater.from(getContainer().getActivity());
        View parent = inflater.inflate(R.layout.custom_dialog_text_view, null);
        // If inflation yields no view there is nothing to show, and no timer is started.
        if (null == parent) {
            return;
        }

        Debouncer scheduler = new Debouncer();
        TextView textContent = parent.findViewById(R.id.text_custom);
        textContent.setText(getContainer().getString(R.string.vst_string_room_change_owner_agree, code));

        WeakReference<Debouncer> wrs = new WeakReference<>(scheduler);
        GameRoomFragment.ReferencedClickListener confirmListener = new GameRoomFragment.ReferencedClickListener(1, wrs);
        GameRoomFragment.ReferencedClickListener cancelListener = new GameRoomFragment.ReferencedClickListener(0, wrs);

        AlertDialog dialog = DialogUtil.showCustomDialog(getContainer().getActivity(), parent, getContainer().getString(R.string.common_prompt),
                getContainer().getString(R.string.vst_string_common_ok), getContainer().getString(R.string.common_cancel),
                confirmListener, cancelListener);

        // 倒计时提示，每秒刷新一次
        final int[] countdown = {code + 1};
        // The counter starts at code + 1 because each tick decrements before it displays. With
        // code 5, the first tick after 1000 ms shows 5, and the sixth tick reaches 0, stops the
        // timer and dismisses the dialog. A one-element array lets the lambda change the count.
        scheduler.start(1000, 1000, () -> {
            int remainTime = --countdown[0];
            // Text and dialog changes are posted to the UI thread. remainTime is captured per
            // tick, so each posted runnable sees the value for its own tick.
            Dispatcher.runOnUiThread(() -> {
                if(remainTime <= 0){
                    scheduler.stop();
                }
                if (remainTime <= 0&&null!=dialog){
                    dialog.dismiss();
                }

                String content = AppContext.getApplication().getString(R.string.vst_string_room_change_owner_agree, remainTime);
                // Highlights the remaining-seconds digits inside the formatted string with a fixed
                // color.
                textContent.setText(ParseIOSEmoji.getColorString(content, remainTime + "", -902581));
            });
            return Unit.INSTANCE;
        });
    }


    /**
     * 房间限制类型设置结果回调
     *
     * @param msg arg1 为结果码，arg2 为限制类型
     */
    private void handleLimitTypeMessage(Message msg) {
        // arg1 carries the result code and arg2 the new limit type. The room is read from
        // ChatRoomManager when the message is handled.
        Room room = ChatRoomManager.getRoom();
        applyLimitTypeResult(room, msg.arg1, msg.arg2);
    }


    private void handleOwnerChangeMessage(Message msg) {
        showOwnerChangeCountdown(msg.arg1);
    }

    /**
     * 显示待提示消息弹窗
     *
     * @param message 未使用
     */
    private void handleShowMessageDialog(Message message) {
        showPendingMessage();
    }

    /**
     * 处理重置提示
     *
     * @param message 未使用
     */

    private void handleResetTipMessage(Message message) {
        resetGuideTip();
    }

    /**
     * 添加黑名单结果回调
     *
     * @param message 包括返回结果
     */
    private void handleBlacklistMessage(Message message) {
        showBlacklistResult(message.arg1, message.arg2);
    }


    /**
     * 退出聊天室
     *
     * @param message 未使用
     */
    private void handleExitRoomMessage(Message message) {
        ChatRoomRequest.exitChatRoom();
    }

    /**
     * 召唤全员弹窗
     * @param message 未使用
     */
    private void handleFriendApplyMessage(Message message) {
        // Needs a current room, because its owner id is read directly from it.
        SummonAllPeopleDialog.showSummonDialog(getContext(), ChatRoomManager.getRoom().getOwnerId());
    }

    /**
     * 好友申请结果
     * @param msg arg1 为结果码
     */
    private void handleFriendApplyResult(Message msg) {
        // Only result code 0 shows a toast, and any other code is ignored.
        if (msg.arg1 == 0){
            getContainer().showToast(R.string.vst_string_friends_toast_task_friend_apply_success);
        }
    }

    private void handleSetRoomManager(Message msg) {
        ChatRoomManager.setRoomManager(msg.arg1);
    }

    /**
     * 添加黑名单结果数据提示
     *
     * @param result 结果
     * @param type   类型
     */
    private void showBlacklistResult(int result, int type) {
        // The waiting dialog is dismissed for every result, but toasts appear only while the
        // fragment is visible. A failure toast appends the code, so result 3 gives the failure
        // text followed by (3).
        getContainer().dismissWaitingDialog();
        if (result == 0) {
            if (getContainer().isVisible()) {
                ToastUtils.showResourceDefault(R.string.chat_room_add_blacklist_success);
            }
        } else {
            if (getContainer().isVisible()) {
                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.chat_room_add_blacklist_failed) + "(" + result + ")");
            }
        }
    }


    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        // Each message id maps to one handler lambda in a single chain, and getBindings returns
        // the collected bindings.
        return handlerList.bind(40120063, msg -> handleLimitTypeMessage(msg)).bind(40120284, msg -> handleOwnerChangeMessage(msg)).bind(40120281, msg -> handleShowMessageDialog(msg)).bind(40120273, msg -> handleResetTipMessage(msg)).bind(40120023, msg -> handleBlacklistMessage(msg)).bind(40000006, msg -> handleExitRoomMessage(msg)).bind(40120293, msg -> handleFriendApplyMessage(msg)).bind(40120097, msg -> handleFriendApplyResult(msg)).bind(40120308, msg -> handleSetRoomManager(msg)).getBindings();

    }


    /**
     * On result 0 the tracker gets the old and new limit types before setLimitType overwrites the
     * old one, and then a success toast shows. Result 26 shows the not-enough-coins tip, and any
     * other code shows the failure text plus the code. Online info is fetched again after every
     * outcome.
     */
    void applyLimitTypeResult(Room room, int result, int type) {
        getContainer().dismissWaitingDialog();
        if (result == 0) {
            ReuseIdTracker.onDisplayModeChanged(room.getLimitType(), type);
            room.setLimitType(type);
            getContainer().showToast(R.string.vst_string_profile_toast_chat_setting_success);
        } else {
            if (result == 26) {
                getContainer().showToast(R.string.chat_room_lock_golden_coin_not_enough_tip);
            } else {
                getContainer().showToast(getContainer().getStringEx(R.string.chat_room_forbid_failed) + "(" + result + ")");
            }
        }
        RoomTitleViewModel viewModel = getContainer().getViewModel(RoomTitleViewModel.class);
        viewModel.fetchRoomOnlineInfo(room);
    }

    /**
     * Clears the scrawl flag only when it is set and UserSettings.isOpenChatRoomOnPeopleEnter() is
     * true; otherwise nothing changes.
     */
    public void resetGuideTip() {
        if (RoomUIManager.isScrawlActive()) {
            if (UserSettings.isOpenChatRoomOnPeopleEnter()) {
                RoomUIManager.setScrawlActive(false);
            }
        }
    }


    /**
     * Shows the pending title text once and then clears it to an empty string, so later calls show
     * nothing until new text is set. An empty string means nothing is pending.
     */
    public void showPendingMessage() {
        String tips = RoomUIManager.getTitleText();
        if ("".equals(tips)) {
            return;
        }
        getContainer().showMessageDialog(getContainer().getString(R.string.common_prompt), tips,
                getContainer().getString(R.string.vst_string_common_new_i_known));
        RoomUIManager.setTitleText("");
    }

}
