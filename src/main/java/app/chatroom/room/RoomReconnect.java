/*
 * Drives the rejoin of a chat room after it drops, as a state machine kept in static fields.
 * startReconnect, allowed only from idle, backs up three room switches, resets the room through
 * RoomManagerHub and, when the user is online, calls reconnectIfNeeded, which counts attempts and
 * starts a join. handleJoinResult then fails on known error codes or schedules another attempt
 * after a growing delay on other errors. On success it restores the backup and returns to idle,
 * asking the user first when the reported room type differs. setState guards the transitions, so a
 * cancel or stop blocks later retries and a running join can't be pushed back to idle.
 */
package app.chatroom.room;

import android.app.Activity;
import android.app.Dialog;

import app.context.AppContext;
import app.request.ChatRoomRequest;

import chatroom.core.model.JoinRoom;
import chatroom.core.model.Room;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.danmaku.DanmakuPlugin;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import java.util.concurrent.TimeUnit;

import logging.Logger2;

/**
 * 聊天室重连状态机。
 * <p>
 * 负责聊天室异常后的自动重试、取消重连、用户手动退出、重连结果处理。
 * 重试前会先备份房间状态，加入成功后再恢复这些状态和弹幕开关。
 */
public abstract class RoomReconnect {

    /**
     * Set by startReconnect; each attempt uses only its id, room type and scene id, and it is
     * nulled on failure so that no further attempt runs.
     */
    private static Room room = null;
    /**
     * Attempts made in the current reconnect: 0 before the first, 1 to 10 each start a join, and
     * 11 fails.
     */
    private static int retryCount = 0;

    // 状态流转：空闲 -> 等待重试 -> 加入中 -> 成功/失败/取消 -> 空闲/等待下一次重试
    // 状态值：1 空闲，2 停止，3 等待重试，5 加入中，6 失败，7 完成，8 用户取消
    private static int reconnectState = 1;
    /**
     * Backup taken before the room reset; it is cleared once restored after a successful join.
     */
    private static SavedRoomState savedRoomState = null;

    /**
     * 空闲。
     */
    public static void returnToIdle() {
        // Refused while a join is in progress (state 5); from failed, done, stopped or cancelled
        // it returns to 1.
        setState(1);
    }

    /**
     * 停止重连。
     */
    public static void cancelReconnect() {
        // State 2 is always accepted, and afterwards setState refuses 3 and 5, so a scheduled
        // retry does nothing.
        setState(2);
    }

    /**
     * 重连中点击退出聊天室：
     * <pre>
     *  -  设置状态为"用户主动退出"
     *  -  记录退出场景
     *  -  发送退出房间请求
     *  -  通知 UI 层重连状态已变化
     * </pre>
     */
    public static void exitRoomOnReconnectClick() {
        // Like stop, state 8 blocks any later move to waiting or joining, and getRetryHint then
        // shows the cancel text.
        setState(8);
        ChatRoomManager.setRoomSceneType(5);
        ChatRoomRequest.exitChatRoomByUser("重连中点击退出房间");
        MessageProxy.sendEmptyMessage(40120243);
    }

    /**
     * 获取重试中的提示语。输出用户可读提示
     */
    public static String getRetryHint() {

        // Order matters: cancel wins first, then the zero-attempt cases, then the over-limit case.
        if (reconnectState == 8) {
            return AppContext.getApplication().getString(R.string.vst_string_chat_room_retry_cancel);
        }

        if (retryCount == 0 && !NetworkHelper.isConnected(AppContext.getApplication())) {
            return AppContext.getApplication().getString(R.string.vst_string_chat_room_retry_wait_network);
        }

        if (retryCount == 0) {
            return AppContext.getApplication().getString(R.string.chat_room_retry_ready);
        }

        if (retryCount > 10) {
            return AppContext.getApplication().getString(R.string.vst_string_chat_room_retry_failed);
        }

        // Example: retryCount 3 formats the counter text with "3" and "10".
        return AppContext.getApplication().getString(R.string.vst_string_new_room_connectting_an, String.valueOf(retryCount), String.valueOf(10));
    }

    /**
     * 获取重试延迟时间（秒级）。
     *
     * @return 计算结果
     * <pre>
     *      重连策略：
     *      * 第 1次失败：等待 10秒[10 + (1-1) * 10]后重试，第 2次：等待 20秒[10 + (2-1) * 10]
     * </pre>
     */
    public static int getRetryDelaySeconds() {
        // Example: retryCount 1 gives 10 s, 3 gives 30 s, and 10 gives 100 s; it is used only
        // after a failed join, so retryCount is at least 1.
        return 10 + (retryCount - 1) * 10;
    }

    /**
     * 启动重连。先备份当前房间临时状态，再进入重连等待流程
     * 状态流转：
     * 空闲（1）
     * ↓ startReconnect()
     * 等待重试（3）
     * ↓ retryCount++ （重试次数+1）
     * ↓ 检查重试次数
     * ├─ 超过限制 → 失败（6）→ 显示失败提示 → 清理房间
     * └─ 未超过限制 → 加入中（5）
     * ↓ 生成新房间对象
     * ↓ 创建加入请求
     * ↓ RoomJoiner.joinRoom()
     * ↓ 加入结果 → handleJoinResult()
     */
    public static void startReconnect(Room newRoom) {
        log("startReconnect");
        //只有在空闲状态下才能启动
        if (reconnectState != 1) {
            return;
        }
        setState(3);
        room = newRoom;
        retryCount = 0;
        savedRoomState = new SavedRoomState();
        // 暂存(备份)房间状态和弹幕开关状态，用于加入成功后恢复
        savedRoomState.speakLocked = ChatRoomManager.isSpeakLocked();
        savedRoomState.syncing = ChatRoomManager.isSyncing();
        savedRoomState.danmakuOpen = DanmakuPlugin.isDanmakuTempOpen();

        // 重置房间状态
        RoomManagerHub.resetRoomState();
        MessageProxy.sendEmptyMessage(40120239);

        // When offline, the state stays at 3 with retryCount 0 until reconnectIfNeeded is called
        // again, and the hint shows the network wait text.
        if (NetworkHelper.isConnected(AppContext.getApplication()) && MasterManager.isUserOnline()) {
            reconnectIfNeeded();
        }
    }

    /**
     * 重连中时请求加入聊天室
     * <p>
     *  -  判断当前房间配置是否存在
     *  -  构建加入房间的请求
     *  -  配置加入房间的基本参数
     *  -  执行加入房间操作
     * </p>
     */
    public static void reconnectIfNeeded() {
        log("chatRoomReconnectIfNeed, sState = " + reconnectState + ", sRoom=null?" + (room == null) + ", isJoining = " + ChatRoomManager.isSceneFour());

        // Runs only while waiting to retry, with a room held and while
        // ChatRoomManager.isSceneFour() is false.
        if (reconnectState == 3 && room != null && !ChatRoomManager.isSceneFour()) {
            // Counted before the limit check, so the eleventh call fails instead of joining.
            retryCount++;
            //通知 聊天室界面 更新状态（显示第几次重连）
            MessageProxy.sendEmptyMessage(40120243);

            // 重连次数超过限制(10次)，标记重连失败，清理状态
            if (retryCount > 10) {
                setState(6);
                room = null;
                MessageProxy.sendMessage(40120244, 6, R.string.vst_string_chat_room_retry_failed);
            } else {
                // Coming from state 3, setState's guard lets this switch to 5 through.
                if (setState(5)) {
                    log("willJoin");
                    //聊天室重试加入
                    Room tempRoom = new Room();
                    tempRoom.setId(room.getId());
                    tempRoom.setRoomType(room.getRoomType());
                    tempRoom.setSceneId(room.getSceneId());
                    JoinRoom joinRoom = new JoinRoom(tempRoom);
                    joinRoom.setJoinType(62);
                    RoomHelper.joinRoom(joinRoom, RoomHelper.getRoomPassword(), false);
                }
            }
        }
    }

    /**
     * 处理重连时加入房间的结果。
     * @param roomId 加入房间的房间ID
     * @param result 加入房间的结果码（0 代表成功，其他为错误码）
     * @param playPos 加入房间后的房间类型 (the room type the join reports)
     * <pre>
     *      如果处于加入中，处理加入结果
     *      明确的错误码：标记失败并提示
     *      其他错误码：延迟后继续重连
     *      成功但位置变化：弹窗询问是否留在房间
     *      成功：恢复备份的状态，回到空闲状态
     * </pre>
     */
    public static void handleJoinResult(int roomId, int result, int playPos) {
        log("handlerRoomRetryIfNeed, result = " + result);

        // Results that arrive outside the joining state, for example after a cancel, are dropped.
        if (reconnectState != 5) {
            return;
        }

        // -1 means the result has no mapped message and is not treated as a final failure.
        int errorMsgTipResId = -1;
        switch (result) {
            case 22: {
                errorMsgTipResId = R.string.vst_string_chat_room_join_failed_blacklist;
            }
            break;
            case 43: {
                errorMsgTipResId = R.string.chat_room_limit_friend_tip_1;
            }
            break;
            case 52: {
                errorMsgTipResId = R.string.chat_room_not_been_invite;
            }
            break;
            case 60: {
                errorMsgTipResId = R.string.vst_string_chat_room_join_failed_blacklist_for_owner;
            }
            break;
            case 1040003: {
                errorMsgTipResId = R.string.vst_string_room_change_give_flower_tips;
            }
            break;
            case 1100034: {
                errorMsgTipResId = R.string.vst_string_chat_room_limit_family_join_error;
            }
            break;
            case 28: {
                errorMsgTipResId = R.string.chat_room_limit_password_tip;
            }
            break;
            case 29: {
                // The message differs when the room id equals the current user's id.
                if (roomId == MasterManager.getMasterId()) {
                    errorMsgTipResId = R.string.chat_room_in_sys_blacklist_by_create;
                } else {
                    errorMsgTipResId = R.string.vst_string_user_in_sys_blacklist_for_into_chat_room_an;
                }
            }
            break;
            default:
                break;
        }

        // 1.加入聊天室失败，且 errorMsgTipResId 是一个有效（非默认）的提示语资源
        if (errorMsgTipResId != -1) {
            // State 6 is always accepted, and nulling the room keeps reconnectIfNeeded from trying
            // again.
            setState(6);
            room = null;
            MessageProxy.sendMessage(40120244, 6, errorMsgTipResId);
            // 2.加入聊天室失败，其他错误码，延迟后继续重连
        } else if (result != 0) {
            // The state stays 5 during the wait; if the user cancels or stops meanwhile,
            // setState(3) is refused and reconnectIfNeeded then does nothing. Example: after the
            // third attempt fails, the next one starts 30 s later.
            Dispatcher.runOnScheduledThread(() -> {
                setState(3);
                reconnectIfNeeded();
            }, getRetryDelaySeconds(), TimeUnit.SECONDS);
        } else {
            // In this branch the state is 5, so this is true whenever the reported type differs
            // from the stored reconnect type.
            if (RoomReconnect.isJoiningOrReconnecting() && playPos != RoomUIManager.getReconnectRoomType()) {
                Activity activity = AppContext.getTopActivity();
                // The dialog is shown only when the top activity is running, but the state returns
                // to idle either way.
                if (ActivityHelper.isActivityRunning(activity)) {
                    Dispatcher.runOnUiThread(() -> {
                        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
                        builder.setTitle(R.string.common_prompt);
                        builder.setMessage(RoomUIManager.getShutdownMessage(6));
                        builder.setNegativeButton(AppContext.getApplication().getString(R.string.common_cancel), (dialog, which) -> {
                            MessageProxy.sendEmptyMessage(40120004);
                            MessageProxy.sendEmptyMessage(40120016);
                            ChatRoomRequest.exitChatRoomByNotice("ROOM_TYPE_CHANGED");
                            dialog.dismiss();
                        });
                        builder.setPositiveButton(AppContext.getApplication().getString(R.string.vst_string_common_ok), (dialog, which) -> {
                            MessageProxy.sendEmptyMessage(40120033);
                            MessageProxy.sendEmptyMessage(40120016);
                            MessageProxy.sendMessage(40120341, roomId);
                            dialog.dismiss();
                        });
                        Dialog dialog = builder.create();
                        // Neither back nor an outside touch closes it, so the user must choose to
                        // leave or to stay.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    });
                }
                // Moves to 7 first because setState(1) is refused while the state is still 5.
                setState(7);
                returnToIdle();
            } else {
                // 取出保存的房间状态，并应用到当前房间。
                // 这些状态已经在startReconnect中保存了
                if (savedRoomState != null) {
                    ChatRoomManager.setSpeakLocked(savedRoomState.speakLocked);
                    ChatRoomManager.setSyncing(savedRoomState.syncing);
                    DanmakuPlugin.setDanmakuTempOpen(savedRoomState.danmakuOpen);
                    savedRoomState = null;
                }

                setState(7);
                returnToIdle();
                // Stores the reported type so the next reconnect compares against it.
                RoomUIManager.setReconnectRoomType(playPos);
                MessageProxy.sendEmptyMessage(40120058);
            }
        }
        // Sent for every result handled while joining, including failures and scheduled retries.
        MessageProxy.sendMessage(40120241, result);
    }

    /**
     * 检查是否处于等待重试或加入中的状态
     */
    public static boolean isJoiningOrReconnecting() {
        return reconnectState == 3 || reconnectState == 5;
    }

    /**
     * 检查是否处于空闲状态
     */
    public static boolean isIdle() {
        return reconnectState == 1;
    }

    /**
     * 设置重连状态。
     * @return 状态是否已切换为 state
     */
    public static boolean setState(int state) {
        // 1 is refused while joining, 3 and 5 are refused after stop (2) or cancel (8), and every
        // other value is always set.
        switch (state) {
            case 1:
                // 加入中时不回到空闲
                if (reconnectState != 5) {
                    reconnectState = state;
                }
                break;
            case 3:
            case 5:
                // 用户取消或已停止重连时，不再进入等待重试或加入中
                if (reconnectState != 8 && reconnectState != 2) {
                    reconnectState = state;
                }
                break;
            default:
                reconnectState = state;
        }
        log("setState, state = " + state);
        // Example: setState(1) while the state is 5 leaves it at 5 and returns false.
        return (reconnectState == state);
    }

    /**
     * 重连log
     */
    public static void log(String msg) {
        Logger2.log("ChatRoomReconnect", msg, false);
    }

    /** The room's speak-lock, syncing (hands-free) and danmaku switches, kept across a reconnect. */
    private static final class SavedRoomState {
        boolean speakLocked;
        boolean syncing;
        boolean danmakuOpen;
    }
}
