/*
 * Drives a chat-room owner's switch to another room. startInvite and sendInvite send the invite,
 * the RoomSwitchListener callbacks take the server's replies, and restoreAfterSwitch ends the
 * switch. All of them share state: switching and switchTargetId mark a switch in progress,
 * pendingRequestId holds the id returned by removeFromSeat, and inviteIntervalSeconds with
 * lastInviteTime throttles repeat invites. A successful reply snapshots the speak-lock, sync and
 * danmaku flags and clears room-local state such as graffiti, seat order, recording, video and
 * playlist before it posts the switch messages. resetSwitch drops a switch without restoring
 * anything.
 */
package app.chatroom.owner;

import app.context.AppContext;
import app.context.FileUtils;

import app.chatroom.video.ChatRoomVideoHelper;
import app.chatroom.video.VideoManager;

import app.roomrecord.RoomRecordManager;

import toast.ToastUtils;

import app.game.GameRoomManager;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.danmaku.DanmakuPlugin;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;
import app.chatroom.room.SeatOrderManager;

import app.request.ChatRoomRequest;

import app.ui.SelvoVexDataStore;

import flicker.AudioRouteController;

import app.analytics.UserCardManager;

import app.playlist.PlaylistManager;

public class RoomOwnerSwitchPresenter implements RoomSwitchListener {

    /**
     * Wall-clock millis of the last startInvite call. It stays 0 until then, so sendInvite is
     * never throttled before the first startInvite while the interval is nonnegative.
     */
    private long lastInviteTime;
    /**
     * Request id from removeFromSeat; 0 means none, which makes cancelPending do nothing. Only
     * resetSwitch sets it back to 0.
     */
    private int pendingRequestId;
    /**
     * Copy of ChatRoomManager.isSpeakLocked taken when a switch succeeds, read back through
     * isMicOpen.
     */
    private boolean micOpen = false;
    /**
     * Copy of ChatRoomManager.isSyncing taken when a switch succeeds, read back through
     * isCameraOpen.
     */
    private boolean cameraOpen = false;
    /**
     * Set by a successful switch callback and cleared by restoreAfterSwitch or resetSwitch;
     * restoreAfterSwitch does nothing while it is false.
     */
    private boolean switching;
    private int switchTargetId;
    /**
     * Minimum gap between invites, in seconds. It starts at 20, is replaced by the server's
     * interval in onSwitchError when ret is 0, and is zeroed by every onSwitchNotified reply,
     * which lifts the throttle.
     */
    private int inviteIntervalSeconds = 20;
    private boolean danmakuOpen;

    /**
     * Acts only when a removeFromSeat id is held. It passes that id with a null second argument to
     * startRecordWithPermission and leaves the field set.
     */
    private void cancelPending() {
        if (pendingRequestId != 0) {
            ChatRoomManager.startRecordWithPermission(pendingRequestId, null);
        }
    }

    /**
     * Falls back to the numeric id when no user name is known, so id 1024 with no name gives
     * "1024". The name is then colored inside the formatted string before the toast is shown on
     * the activity.
     */
    private void showOwnerToast(BaseActivity activity, int newOwnerId) {
        String name = UserCardManager.getUserName4(newOwnerId);
        if (name == null) name = newOwnerId + "";
        String template = activity.getString(R.string.vst_string_chat_room_member_switch_to_new_room, name);
        CharSequence content = ParseIOSEmoji.getColorString(template, name, -10973504);
        activity.showToast(content);
    }

    /**
     * Recorder state 4 resets the recorder and deletes its file; every other state only clears the
     * file name and stops the recording service.
     */
    private void resetRoomState() {
        if (RoomRecordManager.getInstance().getState() == 4) {
            RoomRecordManager.getInstance().reset();
            FileUtils.deleteFile(RoomRecordManager.getInstance().getFileName());
        } else {
            RoomRecordManager.getInstance().clearFileName();
            RoomRecordManager.getInstance().stopRecordingService();
        }
    }

    /**
     * Only ret 0 with state 1 starts a switch here. Ret 0 with any other state does nothing, and
     * any nonzero ret shows the failure toast.
     */
    @Override
    public void onSwitchResult(int ret, int state, int roomId) {
        if (ret == 0) {
            if (state == 1) {
                switching = true;
                switchTargetId = roomId;
                // An open graffiti session is closed locally and the close is posted before the
                // room changes.
                if (RoomUIManager.isScrawlActive()) {
                    RoomUIManager.setScrawlActive(false);
                    RoomUIManager.setScrawlStartModel(null);
                    RoomUIManager.setScrawlMode(1);
                    MessageProxy.sendMessage(40120279, 1);
                }
                AudioRouteController.reset();
                RoomUIManager.clearDynamicGift();
                RoomHelper.stopRecordScreen(false);
                // Snapshot taken before leaving the room, exposed through isMicOpen, isCameraOpen
                // and isDanmakuOpen.
                micOpen = ChatRoomManager.isSpeakLocked();
                cameraOpen = ChatRoomManager.isSyncing();
                danmakuOpen = DanmakuPlugin.isDanmakuTempOpen();
                MessageProxy.sendMessage(40120285, 0, roomId);
                MessageProxy.sendMessage(40120033, 1);
                MessageProxy.sendEmptyMessage(40120343);
            }
        } else {
            ToastUtils.showResource(R.string.vst_string_chat_room_owner_switch_failed);
        }
    }

    @Override
    public void onInviteSent(int msgType) {
        MessageProxy.sendMessage(40120284, msgType);
    }

    /**
     * Every reply zeroes the invite interval and ends the "inviteChangeRoom" transaction opened in
     * startInvite, so a new invite can start at once. Ret 1 runs the switch, ret 2 shows the
     * failure toast, and any other ret shows the refused toast only to the owner.
     */
    @Override
    public void onSwitchNotified(int ret, int roomId) {
        inviteIntervalSeconds = 0;
        TransactionManager.endTransaction("inviteChangeRoom", null);
        if (ret == 1) {
            switching = true;
            switchTargetId = roomId;
            // A non-owner leaves the seat and keeps the returned request id for cancelPending; the
            // owner instead sends a graffiti stop request when graffiti is active.
            if (!ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                pendingRequestId = RoomManagerHub.getZenlaRioManager().removeFromSeat(MasterManager.getMasterId());
            } else if (RoomUIManager.isScrawlActive()) {
                ChatRoomRequest.stopGraffiti();
            }
            micOpen = ChatRoomManager.isSpeakLocked();
            cameraOpen = ChatRoomManager.isSyncing();
            danmakuOpen = DanmakuPlugin.isDanmakuTempOpen();
            // Whichever branch ran above, the local graffiti state is cleared here as well.
            if (RoomUIManager.isScrawlActive()) {
                RoomUIManager.setScrawlActive(false);
                RoomUIManager.setScrawlStartModel(null);
                RoomUIManager.setScrawlMode(1);
                MessageProxy.sendMessage(40120279, 1);
            }
            SeatOrderManager.clearOrder();
            SeatOrderManager.setPreMySelfInOrder(false);
            GameRoomManager.reset();
            SelvoVexDataStore.INSTANCE.resetAsync();
            AudioRouteController.reset();
            RoomUIManager.releaseScrawlCountdown();
            ChatRoomManager.resetSpeakState();
            resetRoomState();
            // The own camera is closed before VideoManager.resetAll clears all video state.
            if (VideoManager.isCaptureActive()) {
                ChatRoomVideoHelper.closeVideo(MasterManager.getMasterId());
            }
            VideoManager.resetAll();
            PlaylistManager.resetAll();
            MessageProxy.sendEmptyMessage(40120116);
            MessageProxy.sendMessage(40120285, roomId);
            MessageProxy.sendMessage(40120033, 1);
            // One more message is posted on the UI thread 2000 ms later, after the reset messages
            // above.
            Dispatcher.delayRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageProxy.sendEmptyMessage(40124014);
                }
            }, 2000);
        } else if (ret == 2) {
            ToastUtils.showResource(R.string.vst_string_chat_room_owner_switch_failed);
        } else if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            ToastUtils.showResourceDefault(R.string.vst_string_other_has_refused_an);
        }
    }

    /**
     * Ret 0 is not an error: it carries the server's invite interval in seconds, which sendInvite
     * then enforces. Codes 24 and 27 show the refused toast, 1110002 shows its own toast, and
     * anything else shows a generic failure.
     */
    @Override
    public void onSwitchError(int ret, int interval, int extra1, int extra2) {
        if (ret == 0) {
            inviteIntervalSeconds = interval;
        } else {
            if (ret == 24 || ret == 27) {
                ToastUtils.showResourceDefault(R.string.vst_string_other_has_refused_an);
            } else if (ret == 1110002) {
                ToastUtils.showResourceDefault(R.string.vst_string_winner_hand_over_in_game);
            } else {
                ToastUtils.showResourceDefault(R.string.common_operate_fail);
            }
        }
    }

    /**
     * Runs once per switch, because the flag is cleared first and a second call returns at once. A
     * non-owner sees a toast naming the new owner, but only when an activity is given. The owner
     * instead notifies the server of the target room that the switch callbacks saved. Afterwards
     * the pending seat request goes to cancelPending and the video manager is initialized again.
     */
    public void restoreAfterSwitch(BaseActivity activity) {
        if (!switching) return;
        switching = false;
        int currentOwnerId = ChatRoomManager.getRoom().getOwnerId();
        if (currentOwnerId != MasterManager.getMasterId() && activity != null) {
            showOwnerToast(activity, currentOwnerId);
        }
        if (currentOwnerId == MasterManager.getMasterId()) {
            ChatRoomRequest.notifyChangeRoom(switchTargetId, MasterManager.getMasterId());
        }
        // Restores the speak-lock, syncing and danmaku states snapshotted when the switch began.
        ChatRoomManager.setSpeakLocked(RoomManagerHub.getStoreManager().isMicOpen());
        ChatRoomManager.setSyncing(RoomManagerHub.getStoreManager().isCameraOpen());
        DanmakuPlugin.setDanmakuTempOpen(RoomManagerHub.getStoreManager().isDanmakuOpen());
        cancelPending();
        VideoManager.initVideoManager(AppContext.getApplication());
    }

    /**
     * Drops an in-progress switch without restoring any flags: it clears the pending request id
     * and the switching flag, then passes the room to ChatRoomRequest.dealChangeRoom.
     */
    public void resetSwitch(int roomId) {
        pendingRequestId = 0;
        switching = false;
        ChatRoomRequest.dealChangeRoom(roomId);
    }

    /**
     * Opens the "inviteChangeRoom" transaction with empty listener callbacks and returns without
     * inviting if isRepeated reports it. Otherwise it records the time for sendInvite's throttle,
     * keeps the request id from removeFromSeat and sends the invite.
     */
    public void startInvite(int roomId) {
        if (TransactionManager.newTransaction("inviteChangeRoom", null, 20000L, 120000L, new ClientTransaction.TransactionListener() {
            @Override
            public void onTransactionCompleted(Object o, Object o1) {
            }

            @Override
            public void onTransactionCreated(Object o, boolean b) {
            }

            @Override
            public void onTransactionTimeout(Object o) {
            }
        }).isRepeated()) return;
        lastInviteTime = System.currentTimeMillis();
        pendingRequestId = RoomManagerHub.getZenlaRioManager().removeFromSeat(roomId);
        ChatRoomRequest.inviteChangeRoom(roomId);
    }

    public boolean isDanmakuOpen() {
        return danmakuOpen;
    }

    public boolean isMicOpen() {
        return micOpen;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public boolean isSwitching() {
        return switching;
    }

    /**
     * Throttles against lastInviteTime. With a 20 s interval and the last invite 5 s ago, 20000 -
     * 5000 = 15000 ms remain, so the toast shows 15 and nothing is sent; integer division
     * truncates, so 14500 ms shows 14. Once the gap is reached, the invite message is posted with
     * the room id.
     */
    public void sendInvite(int roomId) {
        long now = System.currentTimeMillis();
        if (now - lastInviteTime < inviteIntervalSeconds * 1000) {
            String message = AppContext.getApplication().getString(
                    R.string.vst_string_chat_room_owner_switch_invite_frequently,
                    (inviteIntervalSeconds * 1000 - (now - lastInviteTime)) / 1000);
            ToastUtils.showTextDefault(message);
            return;
        }
        MessageProxy.sendMessage(40120283, roomId);
    }
}
