/*
 * Routes room messages to handlers by integer id: collectSubPresenters binds each id to a method,
 * and the handlers read their values from the message's arg1 and arg2. A notice is taken from the
 * title text held by RoomUIManager and then cleared, so it is shown only once. A room-limit result
 * updates the room and refetches the header's online info, and a blacklist result shows a toast
 * only while the container is visible. The scrawl prompt is switched off both on its message and
 * when the handlers are cleared. The one state kept here is the last invite dialog.
 */
package chatroom.gift.anim;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.InviteDialogHelper;
import app.chatroom.room.RoomUIManager;
import app.context.AppContext;
import app.ids.ReuseIdTracker;
import app.prefs.UserSettings;

import android.os.Message;
import android.text.TextUtils;

import chatroom.core.model.Room;
import chatroom.core.widget.SummonAllPeopleDialog;
import chatroom.zenlario.ZenlaRioUI;
import chatroom.header.RoomHeaderViewModel;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.BasePresenter;
import common.ui.MessageHandlerList;
import common.widget.dialog.NormalDialog;

import toast.ToastUtils;

import java.util.List;

/**
 * The room-message presenter of the music room screen ZenlaRioUI (its counterpart for FunZenlaRioUI is
 * chatroom.gift.anim2.FunZenlaRioMessageHandler): the room notice, the limit-type and blacklist
 * results, the owner's summon card, the invite dialog and the scrawl prompt.
 */
public class ZenlaRioPresenter extends BasePresenter<ZenlaRioUI> {

    /**
     * Last invite dialog shown; passed back to InviteDialogHelper.getInviteMessage with the next
     * invite message, and replaced whenever that yields a non-empty message.
     */
    private NormalDialog dialog;

    public ZenlaRioPresenter(ZenlaRioUI ui) {
        super(ui);
        // Shows a notice whose title text was set before this presenter was created.
        showNotice();
    }

    private void onNoticeMessage(Message msg) {
        showNotice();
    }

    private void onPromptMessage(Message msg) {
        clearPrompt();
    }

    private void onBlacklistResult(Message msg) {
        showBlacklistResult(msg.arg1, msg.arg2);
    }

    private void onOwnerCardRequest(Message msg) {
        SummonAllPeopleDialog.showSummonDialog(getContext(), ChatRoomManager.getRoom().getOwnerId());
    }

    private void onDialogMessage(Message msg) {
        // The dialog needs a BaseActivity to be shown in, so in any other context the message is
        // dropped.
        if (!(getContext() instanceof BaseActivity)) {
            return;
        }
        String message = InviteDialogHelper.getInviteMessage(dialog, msg);
        if (!TextUtils.isEmpty(message)) {
            dialog = InviteDialogHelper.createInviteDialog(message);
            dialog.show(((BaseActivity) getContext()), "");
        }
    }

    private void onLimitTypeResult(Message msg) {
        updateRoomLimit(ChatRoomManager.getRoom(), msg.arg1, msg.arg2);
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        // Apart from 40120308, whose arg1 goes straight to ChatRoomManager.setRoomManager, each id
        // is handled by a method of this class.
        return handlerList
                .bind(40120063, msg -> onLimitTypeResult(msg))
                .bind(40120281, msg -> onNoticeMessage(msg))
                .bind(40120273, msg -> onPromptMessage(msg))
                .bind(40120023, msg -> onBlacklistResult(msg))
                .bind(40120293, msg -> onOwnerCardRequest(msg))
                .bind(40120308, msg -> ChatRoomManager.setRoomManager(msg.arg1))
                .bind(40120356, msg -> onDialogMessage(msg))
                .getBindings();
    }

    /**
     * Result 0 is success; any other code is shown after the failure text, e.g. result 5 gives
     * "...(5)", except 26, which has its own message. The tracker is given the room's old limit
     * type before setLimitType overwrites it. The online info is refetched whatever the result.
     */
    void updateRoomLimit(Room room, int result, int type) {
        getContainer().dismissWaitingDialog();
        if (result == 0) {
            ReuseIdTracker.onDisplayModeChanged(room.getLimitType(), type);
            room.setLimitType(type);
            getContainer().showToast(R.string.vst_string_profile_toast_chat_setting_success);
        } else if (result == 26) {
            getContainer().showToast(R.string.chat_room_lock_golden_coin_not_enough_tip);
        } else {
            getContainer().showToast(getContainer().getStringEx(R.string.chat_room_forbid_failed) + "(" + result + ")");
        }
        RoomHeaderViewModel headerViewModel = getContainer().getViewModel(RoomHeaderViewModel.class);
        headerViewModel.fetchOnlineInfo(room);
    }

    public void clearPrompt() {
        // Scrawl is turned off only when it is active and the enter-notice setting is on;
        // otherwise nothing changes.
        if (RoomUIManager.isScrawlActive() && UserSettings.isOpenChatRoomOnPeopleEnter()) {
            RoomUIManager.setScrawlActive(false);
        }
    }

    void showNotice() {
        String notice = RoomUIManager.getTitleText();
        // An empty title means no pending notice; resetting it to "" after the dialog keeps a
        // repeated message from showing the same notice again.
        if ("".equals(notice)) {
            return;
        }

        getContainer().showMessageDialog(getContainer().getString(R.string.common_prompt), notice, getContainer().getString(R.string.vst_string_common_new_i_known));
        RoomUIManager.setTitleText("");
    }

    void showBlacklistResult(int result, int userId) {
        // The waiting dialog is dismissed in every case, even when the toast is skipped because
        // the container isn't visible.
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
    protected void clearMessageHandler() {
        super.clearMessageHandler();
        // Called after the base class clears its handlers, so leaving the screen also switches off
        // an active scrawl.
        clearPrompt();
    }
}
