/*
 * Takes a request to enter a chat room through to a join attempt, then turns the join result into
 * navigation or error UI. Depending on the entry point, the path runs through room-type selection,
 * network and record-audio checks, an online-info lookup, blocks for game matching, single
 * matching, calls and random matching, and switch confirmation. Every path that joins ends in
 * joinWithPassword or joinRoomWithoutCheck. Before calling RoomHelper.joinRoom, each of these
 * replaces the static joinHandler with a fresh JoinResultHandler for messages 40120003 and
 * 40120295. Dispatcher moves work between the common thread and the UI thread, and the
 * owner-joined flag in ChatRoomManager decides which error UI a failure gets.
 */
package app.chatroom.room;

import app.call.CallManager;

import singlematch.SingleMatchManager;

import app.game.GameMatchManager;
import app.game.GameRoomManager;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.context.AppContext;
import app.ids.ReuseIdTracker;
import app.log.MatchGameManager;
import logging.Logger2;
import app.navigator.RoomNavigator;
import app.roomrecord.RoomRecordManager;
import app.request.ChatRoomRequest;
import app.analytics.OperationGuard;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission.PermissionSettingsHelper;
import toast.ToastUtils;

import chatroom.elbelia.ForbiddenTipHelper;
import chatroom.core.RoomOfflineInfoUI;
import chatroom.core.dialog.RoomMusicTypeSelectDialog;
import chatroom.core.dialog.RoomNormalTypeSelectDialog;
import chatroom.core.model.JoinRoom;
import chatroom.core.model.JoinRoomResponseParam;
import chatroom.core.model.RandomRoomParams;
import chatroom.core.model.Room;
import chatroom.core.model.RoomInfo;
import chatroom.core.model.RoomOnlineInfo;
import chatroom.core.widget.EnterPwdDialog;
import chatroom.list.RoomListManager;
import chatroom.zenlario.manager.MusicListManager;
import chatroom.zenlario.widget.EnterIntoAlertDialog;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewCompat;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.lmkit.utils.MD5Util;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.debug.ui.NetworkDiagnosticsUI;
import common.ui.BaseActivity;
import common.ui.WaitingDialogHost;
import common.widget.TimerText;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import login.LoginDialogUI;

/**
 * Holds only static members and is never instantiated. The one piece of state shared between calls
 * is joinHandler, plus the flags and pending room kept in ChatRoomManager.
 */
public abstract class RoomEntryManager {
    /**
     * Permission array handed to PermissionRequester. It holds the same string as
     * Manifest.permission.RECORD_AUDIO, which is used for the self-check.
     */
    private static final String[] recordPermissions = {"android.permission.RECORD_AUDIO"};
    /**
     * Handler for the join attempt in flight. joinWithPassword and joinRoomWithoutCheck replace it
     * on the UI thread, unregistering the old instance first. JoinResultHandler sets it to null
     * through setJoinHandler once the final result arrives.
     */
    private static Handler joinHandler;

    /**
     * Has the same logic as showRoomTypeChoice. If the cached music list yields exactly one type,
     * that type is used without asking. Otherwise a dialog offers common (type 0, or a
     * sub-dialog), music (type 1, or a sub-dialog) and type 2. Each choice ends in enterRoom or in
     * a sub-dialog given the same JoinRoom.
     */
    public static void showEnterTypeDialog(BaseActivity baseActivity, JoinRoom targetRoom) {
        // Example: a cached list of [1] gives 1, so the room type is set to 1 and enterRoom runs
        // without a dialog. A null or empty list gives Integer.MIN_VALUE, which triggers a refresh
        // and then the dialog. Two or more entries give -3498, which shows the dialog without a
        // refresh.
        int matchResult = getMatchedRoomType();
        if (matchResult >= 0) {
            targetRoom.setRoomType(matchResult);
            enterRoom(baseActivity, targetRoom);
            return;
        }
        // The refresh happens only when nothing usable is cached, so a later call may find a
        // single entry and skip the dialog.
        if (matchResult == Integer.MIN_VALUE) {
            MusicListManager.INSTANCE.refresh();
        }
        EnterIntoAlertDialog.Builder builder = new EnterIntoAlertDialog.Builder(baseActivity);
        builder.setCommonRoomListener((dialog, id) -> {
            // The normal-type sub-dialog opens when either condition holds. Only when both are
            // false is type 0 applied and the room entered at once.
            if (PrisePowerHelper.hasPrisePower() || FunRoomManager.containsMgcSceneResource()) {
                RoomNormalTypeSelectDialog.showDialog(AppContext.getTopActivity(), targetRoom, 2);
            } else {
                targetRoom.setRoomType(0);
                enterRoom(baseActivity, targetRoom);
            }
            dialog.dismiss();
        });
        builder.setZenlaRioListener((dialog, id) -> {
            // Same pattern for the music choice: with scene resources the sub-dialog picks the
            // type, otherwise type 1 is used directly.
            if (FunRoomManager.containsSceneResource()) {
                RoomMusicTypeSelectDialog.showDialog(AppContext.getTopActivity(), targetRoom, 2);
            } else {
                targetRoom.setRoomType(1);
                enterRoom(baseActivity, targetRoom);
            }
            dialog.dismiss();
        });
        builder.setElbeLiaListener((dialog, id) -> {
            targetRoom.setRoomType(2);
            enterRoom(baseActivity, targetRoom);
            dialog.dismiss();
        });
        // The builder takes an int, so the room id is cast down to int here.
        EnterIntoAlertDialog dialog = builder.create((int) targetRoom.getRoomId());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Reduces the cached list to one of three outcomes. The single cached value means auto-pick,
     * and the callers only act on it when it is >= 0. Integer.MIN_VALUE means null or empty. -3498
     * means more than one entry. The null check must come before size() to avoid a
     * NullPointerException.
     */
    private static int getMatchedRoomType() {
        List<Integer> cached = MusicListManager.INSTANCE.getCachedList().get();
        if (cached == null) {
            return Integer.MIN_VALUE;
        }
        if (cached.size() == 1) {
            return cached.get(0);
        } else if (cached.isEmpty()) {
            return Integer.MIN_VALUE;
        }
        return -3498;
    }

    /**
     * Null activity or room returns silently. If the user is already active in their own room with
     * the same type and scene, that room is reopened and no join is made. Otherwise, if the user
     * is in a room or owns the current one, an exit request is sent first. That exit goes out
     * before enterRoomDirectly runs its network and permission checks, so it is sent even when
     * those checks stop the new entry.
     */
    public static void enterRoom(Activity activity, JoinRoom joinRoom) {
        if (activity == null || joinRoom == null) {
            return;
        }
        // joinRoom.getRoom() is dereferenced here, so a JoinRoom must carry a Room object.
        if (isCurrentRoom(joinRoom.getRoomType(), joinRoom.getRoom().getSceneId())) {
            RoomLauncher.enterRoom(activity, ChatRoomManager.getRoom());
            return;
        }
        if (ChatRoomManager.isInRoomActive() || ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            ChatRoomRequest.exitChatRoomByCode("进入其他房间");
        }
        enterRoomDirectly(activity, joinRoom);
    }

    /**
     * True only when all four conditions hold: active in a room, the room's owner is the current
     * user, the same room type and the same scene id. Changing the type or scene for your own room
     * therefore takes the exit-and-rejoin path.
     */
    private static boolean isCurrentRoom(int roomType, int sceneId) {
        return ChatRoomManager.isInRoomActive()
                && ChatRoomManager.isOwnerId(MasterManager.getMasterId())
                && ChatRoomManager.getRoom().getRoomType() == roomType
                && ChatRoomManager.getSceneId() == sceneId;
    }

    // 检测网络是否可用
    private static boolean checkNetworkAvailable(Activity activity, Room room) {
        // Returns true only when the room is non-null, the activity is a WaitingDialogHost, and
        // showNetworkUnavailableIfNeed returns false. Every other case returns false, and callers
        // treat false as "stop".
        if ((room != null) && (activity instanceof WaitingDialogHost)) {
            return !((WaitingDialogHost) activity).showNetworkUnavailableIfNeed();
        }
        return false;
    }

    /**
     * Builds the join continuation first, then runs it either at once or after the permission
     * request. The audio check applies only to the user's own room id with a room type other than
     * 1. Example: own room with type 0 and no permission leads to a permission request. Own room
     * with type 1, or anyone else's room, runs the continuation directly.
     */
    private static void checkRecordPermissionAndJoin(Activity activity, final Fragment fragment, JoinRoom joinRoom) {
        final Runnable enterRoomRunnable = buildJoinRunnable(activity, joinRoom);
        boolean checkAudio = (joinRoom.getRoomId() == MasterManager.getMasterId())
                && (joinRoom.getRoomType() != 1);
        if (checkAudio && ContextCompat.checkSelfPermission(
                AppContext.getApplication(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Logger2.info("GameRoomMatchTag", "start match game no permission to join room");
            GameMatchManager.logMatchStep("检查录音权限", "未拥有，开始申请权限");
            // The join continues only from onNeutral, and onAccept is left empty. Rejection shows
            // a settings rationale and never runs the continuation.
            PermissionCallback cb = new PermissionCallback() {
                @Override
                public void onNeutral(String permissionName) {
                    GameMatchManager.logMatchStep("检查录音权限", "已授权，继续创建/进入房间");
                    enterRoomRunnable.run();
                }

                @Override
                public void onAccept(String permissionName) {
                }

                @Override
                public void onReject(String permissionName) {
                    GameMatchManager.logMatchStep("检查录音权限", "用户拒绝，无法创建/进入房间");
                    // The rationale is posted to the UI thread, and its callback ignores the
                    // result, so a rejected request ends this entry attempt.
                    Dispatcher.runOnUiThread(() -> {
                        PermissionSettingsHelper.getInstance().showPermissionRationale(activity, R.string.vst_string_permission_denied_dialog_record, (dialog, disturb) -> {
                        });
                    });
                }
            };
            // enterRoomDirectly passes a null fragment, so this path requests through the
            // activity. That request casts it to FragmentActivity, which therefore has to hold.
            if (fragment != null) {
                PermissionRequester.INSTANCE.requestPermissionsFromFragment(fragment, recordPermissions, cb);
            } else {
                PermissionRequester.INSTANCE.requestPermissionsFromActivity((FragmentActivity) activity, recordPermissions, cb);
            }
        } else {
            if (checkAudio) {
                GameMatchManager.logMatchStep("检查录音权限", "已拥有，继续创建/进入房间");
            }
            enterRoomRunnable.run();
        }
    }

    /**
     * Join types 71 and 73 count as match joins. They get special handling for room id 0 (start a
     * match instead of joining) and their own confirmation text.
     */
    public static boolean isMatchJoinType(int joinType) {
        return joinType == 71
                || joinType == 73;
    }

    /**
     * Looks up the room's online info first. Results arrive on the callback's thread and are
     * posted to the UI thread, and only while the top activity is running. Found info updates the
     * local limit and type, then goes through checkAndJoinRoom. No info for the user's own room id
     * means it must be created, subject to the same activity blocks. No info for anyone else's
     * room shows the room-closed dialog.
     */
    private static Runnable buildJoinRunnable(Activity activity, JoinRoom joinRoom) {
        return () -> {
            // The cast relies on the activity being a WaitingDialogHost. enterRoomDirectly only
            // builds this path after that check passes.
            WaitingDialogHost act = (WaitingDialogHost) activity;
            RoomListManager.requestOnlineInfo(joinRoom.getRoomId(), true, (CallbackCache.Callback<RoomOnlineInfo>) (success, onlineInfo) -> {
                // The running check is made on the current top activity, not on the captured one.
                // The UI work is still posted through the captured activity.
                if (ActivityHelper.isActivityRunning(AppContext.getTopActivity())) {
                    activity.runOnUiThread(() -> {
                        act.dismissWaitingDialog();
                        if (onlineInfo != null) {
                            // Server values replace the local limit and type before
                            // checkAndJoinRoom, so later checks use current data.
                            joinRoom.getRoom().setLimitType(onlineInfo.getLimitType());
                            joinRoom.getRoom().setRoomType(onlineInfo.getRoomType());
                            checkAndJoinRoom(activity, joinRoom);
                            return;
                        }

                        // 房间不存在的情况
                        if (joinRoom.getRoomId() == MasterManager.getMasterId()) {

                            // The blocks are tested in order and the first match wins, each with
                            // its own toast. Example: during a call with no game match in the
                            // foreground and no single match, the calling toast is shown and
                            // nothing is joined.
                            if (GameRoomManager.isInForeground()) {
                                ToastUtils.showResourceDefault(R.string.vst_string_game_match_processing_tip);
                            } else if (SingleMatchManager.isMatching()) {
                                ToastUtils.showResourceDefault(R.string.single_matching_prompt);
                            } else if (CallManager.isCallActive2()) {
                                ToastUtils.showResourceDefault(R.string.vst_common_toast_calling_not_operate);
                            } else if (MatchGameManager.isMatchStarted()) {
                                ToastUtils.showResourceDefault(R.string.common_toast_random_match_not_operate);
                            } else {
                                // Reuse ids are reset only on the path that goes on to create or
                                // join.
                                ReuseIdTracker.resetAll();
                                // A blocked operation ends here; the waiting dialog was already
                                // dismissed above.
                                if (OperationGuard.isCallingBlocked()) {
                                    act.dismissWaitingDialog();
                                    return;
                                }
                                // In a room and not join type 26: the same valid room id reopens
                                // that room, and any other id asks to switch with isSwitch true.
                                // Join type 26 skips this and always rejoins.
                                if (ChatRoomManager.isInRoomActive() && joinRoom.getJoinType() != 26) {
                                    if (ChatRoomManager.getRoom() != null && ChatRoomManager.getRoom().isValid() && ChatRoomManager.getRoom().getId() == joinRoom.getRoomId()) {
                                        RoomLauncher.enterRoom(activity, ChatRoomManager.getRoom());
                                    } else {
                                        confirmSwitchRoom(activity, joinRoom, true);
                                    }
                                    return;
                                }

                                // Join type 26 resets room state and joins with the switch flag
                                // true. Every other type joins with false.
                                if (joinRoom.getJoinType() == 26) {
                                    RoomManagerHub.resetRoomState();
                                    joinWithPassword(activity, joinRoom, "", true);
                                } else {
                                    joinWithPassword(activity, joinRoom, "", false);
                                }
                            }
                        } else {
                            // 房间不存在, 提示房间已关闭
                            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
                            // The room is gone. Both buttons remove it from the list and send
                            // 40120017 (-1, true) and 40120069 with the room id. Only the positive
                            // button also opens the offline info screen.
                            builder.setTitle(R.string.common_prompt);
                            builder.setMessage(R.string.vst_string_chat_room_shutdown_normal);
                            // 查看房间信息
                            builder.setPositiveButton(R.string.vst_string_chat_room_shutdown_view_info, (dialog, which) -> {
                                // 跳房间结束页面
                                RoomOfflineInfoUI.startActivity(activity, (int) joinRoom.getRoomId());
                                // 从推荐列表中移除房间
                                RoomListManager.removeRoom(joinRoom.getRoomId());
                                // The same two messages go out from both buttons, so listeners
                                // update the same way whichever one is chosen.
                                MessageProxy.sendMessage(40120017, -1, true);
                                MessageProxy.sendMessage(40120069, (int) joinRoom.getRoomId());
                            });
                            // 我知道了
                            builder.setNegativeButton(R.string.vst_string_common_new_i_known, (dialog, which) -> {
                                // 从推荐列表中移除房间
                                RoomListManager.removeRoom(joinRoom.getRoomId());
                                MessageProxy.sendMessage(40120017, -1, true);
                                MessageProxy.sendMessage(40120069, (int) joinRoom.getRoomId());
                            });
                            builder.create().show();
                        }
                    });
                }
            });
        };
    }

    // 切换房间
    private static void switchRoom(Activity activity, JoinRoom targetRoom, boolean isSwitchRoom) {
        // A match join with room id 0 has no room to switch to, so the match screen opens instead
        // (argument 0). If there is no top activity, nothing happens.
        if (targetRoom != null && isMatchJoinType(targetRoom.getJoinType()) && targetRoom.getRoomId() == 0) {
            if (AppContext.getTopActivity() != null) {
                RoomNavigator.openMatch(AppContext.getTopActivity(), 0);
            }
            return;
        }
        // In switch mode nothing is joined here. The target is stored as the pending join room and
        // an exit is requested, and handleJoinResult later clears that pending room.
        if (isSwitchRoom) {
            ChatRoomManager.setPendingJoinRoom(targetRoom);
            ChatRoomRequest.exitChatRoomByCode("切换房间");
        } else {
            // In direct mode, 40120004 is sent with 0, then the common thread records whether a
            // room was active, resets room state and joins with that flag.
            MessageProxy.sendMessage(40120004, 0);
            Dispatcher.runOnCommonThread(() -> {
                // Read before resetRoomState, so the flag reflects the state before the reset.
                boolean switchRoom = ChatRoomManager.isInRoomActive();
                ChatRoomManager.logRoom("click switch, isSwitch = " + switchRoom);
                RoomManagerHub.resetRoomState();
                // 直接加入房间
                joinWithPassword(activity, targetRoom, "", switchRoom);
            });
        }
    }

    // 带密码进入房间
    static void joinRoomWithPassword(Activity activity, JoinRoom joinRoom, String password, boolean safeSwitch) {
        // Package-level entry to joinWithPassword, so other classes can pass a hashed password and
        // the switch flag.
        joinWithPassword(activity, joinRoom, password, safeSwitch);
    }

    /**
     * Clears the owner-joined flag, so a failure of this attempt goes to handleJoinError rather
     * than to the switch-failure dialog. The instanceof test repeats a condition
     * checkNetworkAvailable already requires for a true result.
     */
    public static void enterRoomDirectly(Activity activity, JoinRoom joinRoom) {
        ChatRoomManager.setOwnerJoined(false);
        if (checkNetworkAvailable(activity, joinRoom.getRoom()) && (activity instanceof WaitingDialogHost)) {
            checkRecordPermissionAndJoin(activity, null, joinRoom);
        }
    }

    // 随机房间匹配到房间id后, 直接进房
    public static void enterRandomRoom(Activity activity, JoinRoom joinRoom) {
        // Sets the owner-joined flag, so any failure is reported through showSwitchError. The join
        // then skips the network, permission and block checks and uses an empty password with
        // safeSwitch true.
        ChatRoomManager.setOwnerJoined(true);
        joinRoomWithoutCheck(activity, joinRoom, "", true);
    }

    // 不检测权限和网络, 直接进房
    private static void joinRoomWithoutCheck(Activity activity, JoinRoom joinRoom, String password, boolean safeSwitch) {
        // Runs on the UI thread. The previous handler is unregistered from both messages before a
        // new one is registered, so only this attempt receives them. No waiting dialog is shown on
        // this path.
        Dispatcher.runOnUiThread(() -> {
            MessageProxy.unregister(40120003, joinHandler);
            MessageProxy.unregister(40120295, joinHandler);
            // The assignment inside the argument stores the new handler in the static field, and
            // the next line registers that same instance for 40120295.
            MessageProxy.register(40120003, joinHandler = new JoinResultHandler(activity, joinRoom));
            MessageProxy.register(40120295, joinHandler);
            RoomHelper.joinRoom(joinRoom, password, safeSwitch);
        });
    }

    /**
     * The network check runs on the caller's thread. The decision runs on the common thread, and
     * the first matching branch wins. Example: not in a room, join type 73 and room id 0 starts a
     * match with type 73. In a room with join type 26, the last branch runs and joins with the
     * switch flag true.
     */
    public static void checkAndJoinRoom(Activity activity, JoinRoom joinRoom) {
        if (!checkNetworkAvailable(activity, joinRoom.getRoom())) {
            return;
        }
        // Safe to cast only because checkNetworkAvailable returned true, which requires a
        // WaitingDialogHost.
        WaitingDialogHost act = (WaitingDialogHost) activity;
        Dispatcher.runOnCommonThread(() -> {
            if (GameRoomManager.isInForeground()) {
                Dispatcher.runOnUiThread(() -> {
                    act.dismissWaitingDialog();
                    ToastUtils.showResourceDefault(R.string.vst_string_game_match_processing_tip);
                });
            } else if (SingleMatchManager.isMatching()) {
                Dispatcher.runOnUiThread(() -> {
                    act.dismissWaitingDialog();
                    ToastUtils.showResourceDefault(R.string.single_matching_prompt);
                });
            } else if (CallManager.isCallActive2()) {
                Dispatcher.runOnUiThread(() -> {
                    act.dismissWaitingDialog();
                    ToastUtils.showResourceDefault(R.string.vst_common_toast_calling_not_operate);
                });
            } else if (MatchGameManager.isMatchStarted()) {
                Dispatcher.runOnUiThread(() -> {
                    act.dismissWaitingDialog();
                    ToastUtils.showResourceDefault(R.string.common_toast_random_match_not_operate);
                });
            } else if (!ChatRoomManager.isInRoomActive() && isMatchJoinType(joinRoom.getJoinType()) && (joinRoom.getRoomId() == 0)) {
                Logger2.info("GameRoomMatchTag", "MATCH_CREATE_ROOM_START_GAME");
                if (AppContext.getTopActivity() != null) {
                    RoomNavigator.startMatch(AppContext.getTopActivity(), joinRoom.getJoinType());
                }
            } else if (ChatRoomManager.isInRoomActive() && joinRoom.getJoinType() != 26) {
                Dispatcher.runOnUiThread(() -> {
                    ((WaitingDialogHost) activity).dismissWaitingDialog();
                    if (ChatRoomManager.getRoom() != null && ChatRoomManager.getRoom().isValid() && ChatRoomManager.getRoom().getId() == joinRoom.getRoomId() && !joinRoom.ismCreateObvaNorRoom()) {
                        RoomLauncher.enterRoom(activity, ChatRoomManager.getRoom());
                    } else {
                        confirmSwitchRoom(activity, joinRoom, false);
                    }
                });
            } else {
                // Reached when there is no block and no room conflict, or for join type 26 while
                // in a room.
                ReuseIdTracker.resetAll();
                if (joinRoom.getJoinType() == 26) {
                    joinWithPassword(activity, joinRoom, "", true);
                } else {
                    joinWithPassword(activity, joinRoom, "", false);
                }
            }
        });
    }

    /**
     * Common join step. password is empty for normal joins and the MD5 of the typed text after a
     * password prompt, and switchTo is passed to RoomHelper.joinRoom unchanged. All work,
     * including the handler swap, runs on the UI thread. A null activity returns before anything
     * is registered.
     */
    private static void joinWithPassword(Activity activity, JoinRoom joinRoom, String password, boolean switchTo) {
        Logger2.verbose("joinWithPassword");
        if (activity == null) {
            return;
        }

        Dispatcher.runOnUiThread(() -> {
            // Unregistering the previous handler first means an earlier attempt's handler no
            // longer receives 40120003 or 40120295.
            MessageProxy.unregister(40120003, joinHandler);
            MessageProxy.unregister(40120295, joinHandler);
            MessageProxy.register(40120003, joinHandler = new JoinResultHandler(activity, joinRoom));
            MessageProxy.register(40120295, joinHandler);
            if (activity instanceof WaitingDialogHost) {
                ((WaitingDialogHost) activity).showFlyWaitingDialog(R.string.vst_string_chat_room_join_waiting, 0);
            }
            ((WaitingDialogHost) activity).showFlyWaitingDialog(R.string.vst_string_chat_room_entry_tips, 0);

            // The request is sent only after the handler is registered, so a result message cannot
            // be posted before a receiver exists.
            RoomHelper.joinRoom(joinRoom, password, switchTo);
        });
    }

    public static void enterGameMatchRoom(Activity activity, int source, int subSource, int roomId, int gameId) {
        Logger2.info("GameRoomMatchTag", "MATCH_CREATE_ROOM_START");
        Dispatcher.runOnCommonThread(() -> {
            // 自己有房间且在房间中, 直接带游戏进入当前房间
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId()) && ChatRoomManager.isInRoomActive()) {
                Logger2.info("ChatRoomEntryProxy", "  自己有房item:" + gameId);
                Dispatcher.runOnUiThread(() -> RoomLauncher.enterRoomWithGame(AppContext.getTopActivity(), ChatRoomManager.getRoom(), 1, gameId));
                return;
            }
            // The game is saved as pending before the join, so it is available once the room
            // opens.
            GameRoomManager.setPendingGame(gameId, 1, 0);
            // Join type 71 is a match join. With room id 0 and no active room, checkAndJoinRoom
            // starts a match rather than joining.
            JoinRoom joinRoom = new JoinRoom(roomId, 71);
            checkAndJoinRoom(activity, joinRoom);
        });
    }

    /**
     * Asks the server for a random room id within a transaction keyed by the user's id with a
     * 15-second timeout. The request is sent only when newTransaction reports the transaction as
     * new. A null result, creation and timeout all do nothing, so a timeout ends the flow
     * silently.
     */
    public static void joinRandomRoom(Activity activity, int requestType, int joinType, int source) {
        if (!TransactionManager.newTransaction("getRandomRoomId_" + MasterManager.getMasterId(),
                MasterManager.getMaster(), 15000L, new ClientTransaction.TransactionListener() {
            @Override
            public void onTransactionCompleted(Object transaction, Object result) {
                RandomRoomParams params = (RandomRoomParams) result;
                if (params != null) {
                    JoinRoom joinRoom = new JoinRoom(params.getRoomId(), params.getJoinType());
                    // getFrom 4 or 5 goes through enterRandomRoom, which skips the checks. Any
                    // other value, for example 7, goes through checkAndJoinRoom with its network
                    // and block checks.
                    if (params.getGetFrom() != 4 && params.getGetFrom() != 5) {
                        checkAndJoinRoom(activity, joinRoom);
                        return;
                    }
                    enterRandomRoom(activity, joinRoom);
                }
            }

            @Override
            public void onTransactionCreated(Object transaction, boolean created) {
            }

            @Override
            public void onTransactionTimeout(Object transaction) {
            }
        }).isRepeated()) {
            // This entry point always sends 0 as the last argument; joinRandomRoomForGame passes
            // its own extra value.
            ChatRoomRequest.getRandomRoomId(requestType, joinType, source, 0);
        }
    }

    /**
     * Uses the same transaction key as joinRandomRoom, so while either is pending, a call to the
     * other does not send a second request.
     */
    public static void joinRandomRoomForGame(Activity activity, int requestType, int joinType, int source, int extra, int gameMode) {
        if (!TransactionManager.newTransaction("getRandomRoomId_" + MasterManager.getMasterId(),
                MasterManager.getMaster(), 15000L, new ClientTransaction.TransactionListener() {
            @Override
            public void onTransactionCompleted(Object transaction, Object result) {
                RandomRoomParams params = (RandomRoomParams) result;
                if (params != null) {
                    // getFrom 7 while the user owns and is active in a room opens the game in that
                    // room instead of joining the returned one.
                    if (params.getGetFrom() == 7 && ChatRoomManager.isOwnerId(MasterManager.getMasterId()) && ChatRoomManager.isInRoomActive()) {
                        Logger2.info("ChatRoomEntryProxy", "  自己有房item:" + params.getGameId());
                        RoomLauncher.enterRoomWithGame(AppContext.getTopActivity(), ChatRoomManager.getRoom(), 1, params.getGameId());
                        return;
                    }
                    // getFrom 7 with room id 0 swaps in the caller's joinType and saves the game
                    // with gameMode. If joinType is a match type, checkAndJoinRoom then starts a
                    // match rather than joining room 0.
                    if (params.getGetFrom() == 7 && params.getRoomId() == 0) {
                        params.setJoinType(joinType);
                        GameRoomManager.setPendingGame(params.getGameId(), gameMode, 0);
                    }
                    JoinRoom joinRoom = new JoinRoom(params.getRoomId(), params.getJoinType());
                    if (params.getGetFrom() != 4 && params.getGetFrom() != 5) {
                        checkAndJoinRoom(activity, joinRoom);
                        return;
                    }
                    enterRandomRoom(activity, joinRoom);
                }
            }

            @Override
            public void onTransactionCreated(Object transaction, boolean created) {
            }

            @Override
            public void onTransactionTimeout(Object transaction) {
            }
        }).isRepeated()) {
            ChatRoomRequest.getRandomRoomId(requestType, joinType, source, extra);
        }
    }


    // 进入自己的房间; 若当前已在房间中, 则直接打开当前房间
    public static void enterOwnRoom(BaseActivity activity, int joinType, int relatedId, int inviteeId) {
        // getMyRoomInfo is dereferenced for the name and id, so it must not return null here.
        RoomInfo roomInfo = RoomInfoManager.getMyRoomInfo();
        // The room id is the user's own id, so this targets the user's own room and the later
        // record-audio check applies.
        JoinRoom jr = new JoinRoom(MasterManager.getMasterId(), joinType);
        jr.setRelatedId(relatedId);
        jr.setRelatedName("");
        jr.getRoom().setName(roomInfo.getRoomName());
        // inviteeId is the chat peer that asked for it (an apprentice's tutor-task step): the peer
        // is invited into the room. In a room, the current room is reopened and the invite sent
        // whatever its owner; a null room object does nothing. Otherwise entry starts with room
        // type 0 and the invite goes out at once, before the join outcome is known.
        if (ChatRoomManager.isInRoomActive()) {
            Room room = ChatRoomManager.getRoom();
            if (room != null) {
                // 埋点
                ChatRoomRequest.inviteFriendToRoom(room.getId(), room.getName(), 0L, 0, new int[]{inviteeId});
                RoomLauncher.enterRoom(activity, room);
            }
        } else {
            jr.setRoomType(0);
            enterRoomDirectly(activity, jr);
            ChatRoomRequest.inviteFriendToRoom(roomInfo.getRoomId(), roomInfo.getRoomName(), 0L, 0, new int[]{inviteeId});
        }
    }

    // 创建并进入房间
    public static boolean createAndEnterRoom(BaseActivity activity, int joinType, int relatedId) {
        // Builds a JoinRoom for the user's own room like enterOwnRoom does, but leaves the room
        // type to enterRoomWithCheck and its type dialogs.
        RoomInfo roomInfo = RoomInfoManager.getMyRoomInfo();
        JoinRoom jr = new JoinRoom(MasterManager.getMasterId(), joinType);
        jr.setRelatedId(relatedId);
        jr.setRelatedName("");
        jr.getRoom().setName(roomInfo.getRoomName());
        enterRoomWithCheck(activity, jr);
        // Returns true regardless of outcome, since the entry continues asynchronously.
        return true;
    }

    /**
     * Reads the active flag on the common thread, then decides on the UI thread. Only when a room
     * is active and the store manager reports switching: an owner reopens the current room, and
     * otherwise the type is carried over (3 or 0) and the entry goes straight to
     * enterRoomDirectly. In every other case the type dialog is shown.
     */
    private static void enterRoomWithCheck(BaseActivity baseActivity, JoinRoom joinRoom) {
        Dispatcher.runOnCommonThread(() -> {
            boolean isInRoom = ChatRoomManager.isInRoomActive();
            Dispatcher.runOnUiThread(() -> {
                if (isInRoom && RoomManagerHub.getStoreManager().isSwitching()) {
                    // 当前已在自己的房间，直接进入房间
                    if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                        RoomLauncher.enterRoom(baseActivity, ChatRoomManager.getRoom());
                        return;
                    }
                    if (joinRoom.getRoom().getOwnerId() == MasterManager.getMasterId() && !RoomManagerHub.getStoreManager().isSwitching()) {
                        if (joinRoom.getJoinType() == 44) {
                            showEnterTypeDialog(baseActivity, joinRoom);
                        } else {
                            showRoomTypeChoice(baseActivity, joinRoom);
                        }
                        return;
                    }
                    // Keeps type 3 when the current room has it, and falls back to type 0
                    // otherwise.
                    if (ChatRoomManager.isRoomTypeThree()) {
                        joinRoom.setRoomType(3);
                    } else {
                        joinRoom.setRoomType(0);
                    }
                    enterRoomDirectly(baseActivity, joinRoom);
                    return;
                }
                // Join type 44 uses showEnterTypeDialog and all others use showRoomTypeChoice;
                // both methods choose the same way.
                if (joinRoom.getJoinType() == 44) {
                    showEnterTypeDialog(baseActivity, joinRoom);
                } else {
                    showRoomTypeChoice(baseActivity, joinRoom);
                }
            });
        });
    }

    /**
     * Public twin of showEnterTypeDialog: auto-picks the single cached type, otherwise shows the
     * three-choice dialog, refreshing the music list first when nothing is cached.
     */
    public static void showRoomTypeChoice(BaseActivity baseActivity, JoinRoom joinRoom) {
        int matchResult = getMatchedRoomType();
        if (matchResult >= 0) {
            joinRoom.setRoomType(matchResult);
            enterRoom(baseActivity, joinRoom);
            return;
        }
        if (matchResult == Integer.MIN_VALUE) {
            MusicListManager.INSTANCE.refresh();
        }
        EnterIntoAlertDialog.Builder builder = new EnterIntoAlertDialog.Builder(baseActivity);
        builder.setCommonRoomListener((dialog, id) -> {
            if (PrisePowerHelper.hasPrisePower() || FunRoomManager.containsMgcSceneResource()) {
                RoomNormalTypeSelectDialog.showDialog(AppContext.getTopActivity(), joinRoom, 2);
            } else {
                joinRoom.setRoomType(0);
                enterRoom(baseActivity, joinRoom);
            }
            dialog.dismiss();
        });
        builder.setZenlaRioListener((dialog, id) -> {
            if (FunRoomManager.containsSceneResource()) {
                RoomMusicTypeSelectDialog.showDialog(AppContext.getTopActivity(), joinRoom, 2);
            } else {
                joinRoom.setRoomType(1);
                enterRoom(baseActivity, joinRoom);
            }
            dialog.dismiss();
        });
        builder.setElbeLiaListener((dialog, id) -> {
            joinRoom.setRoomType(2);
            enterRoom(baseActivity, joinRoom);
            dialog.dismiss();
        });

        EnterIntoAlertDialog dialog = builder.create((int) joinRoom.getRoomId());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Shown for result 60. Its one button sends empty messages 40120033 and 40120016 before
     * dismissing, and a null activity shows nothing.
     */
    private static void showBlacklistOwnerDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(R.string.vst_string_chat_room_join_failed_blacklist_for_owner);
        builder.setNegativeButton(R.string.vst_string_common_new_i_known, (dialog, which) -> {
            MessageProxy.sendEmptyMessage(40120033);
            MessageProxy.sendEmptyMessage(40120016);
            dialog.dismiss();
        });
        builder.create().show();
    }

    private static void showLimitRoomToast() {
        ToastUtils.showResourceDefault(R.string.vst_string_chat_room_can_not_enter_limit_room);
    }

    /**
     * owner is the extra value from the join result. It is compared with the current user to pick
     * the creator text or the visitor text. A positive timeout drives a countdown, and zero or
     * less hides the timer line.
     */
    private static void showSysForbidDialog(Activity activity, int owner, int timeout) {
        if (!ActivityHelper.isActivityRunning(activity)) {
            return;
        }
        boolean isSelfOwner = (owner == MasterManager.getMasterId());

        View contentView = View.inflate(ViewCompat.getLightContextThemeWrapper(activity), R.layout.view_sys_forbid_dialog, null);
        TextView tvTip = contentView.findViewById(R.id.tip);
        // The layout is inflated with a light theme wrapper, so the view takes a light theme.
        tvTip.setText(isSelfOwner ? R.string.chat_room_in_sys_blacklist_by_create : R.string.vst_string_user_in_sys_blacklist_for_into_chat_room_an);

        TimerText tvTime = contentView.findViewById(R.id.time);
        tvTime.setOrder(0);
        tvTime.setFormat(3);
        tvTime.setPrefixSuffix(activity.getString(R.string.chat_room_in_sys_blacklist_time_out), "");
        // timeout comes from handleJoinResult and is 0 when the result object was not an Integer,
        // which hides the countdown.
        if (timeout > 0) {
            tvTime.setMaxDuration(timeout);
        } else {
            tvTime.setVisibility(View.GONE);
        }

        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
        builder.setTitle(R.string.common_prompt);
        builder.setView(contentView);
        builder.setPositiveButton(R.string.vst_string_common_new_i_known, null);
        Dialog dialog = builder.create();
        // The timer is reset and started when the dialog appears, so the countdown starts when it
        // becomes visible.
        dialog.setOnShowListener(dialog1 -> {
            tvTime.reset();
            tvTime.startTimerWithDefaults();
        });
        dialog.show();
    }

    /**
     * Package-level wrapper so callers outside this class can report a failed join with a message
     * id and extra data.
     */
    static void handleJoinError(Activity activity, int result, JoinRoom joinRoom, int msgId, int extra, Object obj) {
        handleJoinResult(activity, result, joinRoom, msgId, extra, obj);
    }

    /**
     * Maps a failed join's result code to UI. Some codes set msgId and get a toast at the end.
     * Others show their own dialog or toast, and unknown codes show the network-error dialog.
     * Example: 18 sets the room-full text, which is toasted at the end. 99 matches nothing and
     * opens the network dialog when the activity is non-null.
     */
    private static void handleJoinResult(Activity activity, int result, JoinRoom joinRoom, int msgId, int extra, Object obj) {
        int timeout = 0;
        // The cast needs a WaitingDialogHost, because act is used by several branches and by the
        // final toast.
        WaitingDialogHost act = (WaitingDialogHost) activity;
        // Clears any pending switch target and sends two empty messages before any branch runs, so
        // the steps they start happen for every result code.
        ChatRoomManager.setPendingJoinRoom(null);
        MessageProxy.sendEmptyMessage(40110003);
        MessageProxy.sendEmptyMessage(40120058);

        if (result == 6) {
            RoomHelper.showRecordPermissionDenied(activity, null);
        } else if (result == 7 || result == 8) {
            showRoomClosedDialog(activity, joinRoom);
        } else if (result == 1020063) {
            act.showToast(R.string.vst_string_chat_room_other_room_not_found_random);
        } else if (result == 18) {
            msgId = R.string.chat_room_has_full;
        } else if (result == 22) {
            msgId = R.string.vst_string_chat_room_join_failed_blacklist;
        } else if (result == 60) {
            showBlacklistOwnerDialog(activity);
        } else if (result == 21) {
            msgId = R.string.vst_string_chat_room_join_failed_kick_out;
        } else if (result == 27) {
            msgId = R.string.vst_string_chat_room_client_version_low;
        } else if (result == 32) {
            msgId = R.string.vst_string_chat_room_none_friend_cannot_join_friend_room;
        } else if (result == 26) {
            msgId = R.string.vst_string_chat_room_join_failed_not_enough_coin_an;
        } else if (result == 28) {
            // Code 28: the room needs a password. The room is marked limit type 1 and the list
            // refresh message is sent only when that changes the value, then the password dialog
            // opens.
            Room room = RoomListManager.findRoom(joinRoom.getRoomId());
            if (room == null) {
                room = new Room();
                room.setId(joinRoom.getRoomId());
                // Only a newly built Room is attached to the JoinRoom; a Room found in the list is
                // changed in place.
                joinRoom.setRoom(room);
            }
            if (room.getLimitType() != 1) {
                room.setLimitType(1);
                MessageProxy.sendMessage(40120017, -1, true);
            }
            showPasswordDialog(activity, joinRoom);
        } else if (result == 1100034) {
            // The limit type is updated only when the room id equals the related id. The
            // family-limit toast is shown either way.
            if (joinRoom.getRoomId() == joinRoom.getRelatedId()) {
                Room room = RoomListManager.findRoom(joinRoom.getRoomId());
                if (room == null) {
                    room = new Room();
                    room.setId(joinRoom.getRoomId());
                    joinRoom.setRoom(room);
                }
                if (room.getLimitType() != 2) {
                    room.setLimitType(2);
                    MessageProxy.sendMessage(40120017, -1, true);
                }
            }
            msgId = R.string.vst_string_chat_room_limit_family_join_error;
        } else if (result == 43) {
            // Code 43: when the room is the related one, it is marked limit type 3 and the related
            // name is put into the friend tip. Otherwise a generic limit toast is shown.
            if (joinRoom.getRoomId() == joinRoom.getRelatedId()) {
                Room room = RoomListManager.findRoom(joinRoom.getRoomId());
                if (room == null) {
                    room = new Room();
                    room.setId(joinRoom.getRoomId());
                    joinRoom.setRoom(room);
                }
                if (room.getLimitType() != 3) {
                    room.setLimitType(3);
                    MessageProxy.sendMessage(40120017, -1, true);
                }
                String tipFormat = AppContext.getApplication().getString(R.string.chat_room_limit_friend_tip);
                // enterOwnRoom and createAndEnterRoom set the related name to "", and that value
                // is substituted into the tip unchanged.
                ToastUtils.showTextDefault(String.format(Locale.ENGLISH, tipFormat, joinRoom.getRelatedName()));
            } else {
                showLimitRoomToast();
            }
        } else if (result == 25) {
            showPasswordError(activity);
        } else if (result == 52) {
            // Code 52: the room is marked limit type 4, with the same change-only refresh, and the
            // not-invited toast is queued.
            Room room = RoomListManager.findRoom(joinRoom.getRoomId());
            if (room == null) {
                room = new Room();
                room.setId(joinRoom.getRoomId());
                joinRoom.setRoom(room);
            }
            if (room.getLimitType() != 4) {
                room.setLimitType(4);
                MessageProxy.sendMessage(40120017, -1, true);
            }
            msgId = R.string.chat_room_not_been_invite;
        } else if (result == 29) {
            // 加入房间失败, 被拉入系统黑名单
            try {
                // obj is expected to be an Integer timeout. A null obj (unboxing) or any other
                // type (cast) throws, the exception is caught, and timeout stays 0, which hides
                // the countdown.
                timeout = (Integer) obj;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // extra carries msg.arg2 from JoinResultHandler and is treated as the room owner's id.
            showSysForbidDialog(activity, extra, timeout);
        } else if (result == 30 || result == 31) {
            act.dismissWaitingDialog();
            act.showToast(R.string.chat_room_create_failed_because_exist_room);
        } else if (result == 1020052) {
            act.dismissWaitingDialog();
            act.showToast(R.string.vst_string_chat_room_client_version_too_low_no_join);
        } else if (result == 1040003) {
            act.dismissWaitingDialog();
            act.showToast(R.string.vst_string_room_change_give_flower_tips);
        } else if (result == 1020008) {
            // 用户进入禁止
            act.dismissWaitingDialog();
            // The forbid timeout is shown only when obj is a JoinRoomResponseParam; any other type
            // produces no toast.
            if (obj instanceof JoinRoomResponseParam) {
                JoinRoomResponseParam responseParam = (JoinRoomResponseParam) obj;
                ForbiddenTipHelper.showJoinRoomForbiddenToast(responseParam.getForbidTimeout());
            }
        } else if (result == 1020014) {
            // 进入房间失败, 当前区域不支持
            act.dismissWaitingDialog();
            act.showToast(R.string.vst_string_join_chat_room_error_region);
        } else if (activity != null) {
            showNetworkErrorDialog(activity, result);
        }

        // The toast fires only when a branch set msgId; branches with their own UI leave it at -1.
        if (msgId != -1 && activity != null) {
            act.showToast(msgId);
        }
    }

    /**
     * Own room closed: the user is offered to create it again through enterRoomWithCheck, or to
     * cancel, which removes the room from the list. Another user's room closed: the user is
     * offered its offline info or a dismissal, and both remove it from the list and send the
     * refresh.
     */
    private static void showRoomClosedDialog(Activity activity, JoinRoom joinRoom) {
        if (activity == null) {
            return;
        }
        if (joinRoom.getRoomId() == MasterManager.getMasterId()) {
            // 房间关闭, 提示是否马上去创建房间
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
            builder.setTitle(R.string.common_prompt);
            builder.setMessage(R.string.vst_string_you_chat_room_close);
            builder.setPositiveButton(R.string.vst_string_chat_room_create_now_1, (dialog, which) -> {
                // The creation path casts the activity to BaseActivity, which therefore has to
                // hold here.
                enterRoomWithCheck((BaseActivity) activity, joinRoom);
                MessageProxy.sendMessage(40120017, -1, true);
            });
            builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> {
                // 从推荐列表中移除房间
                RoomListManager.removeRoom(joinRoom.getRoomId());
                MessageProxy.sendMessage(40120017, -1, true);
            });
            builder.create().show();
        } else {
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
            builder.setTitle(R.string.common_prompt);
            builder.setMessage(R.string.chat_room_other_room_not_found);
            // 查看房间信息
            builder.setPositiveButton(R.string.vst_string_chat_room_shutdown_view_info, (dialog, which) -> {
                // 跳房间结束页面
                RoomOfflineInfoUI.startActivity(activity, (int) joinRoom.getRoomId());
                // 从推荐列表中移除房间
                RoomListManager.removeRoom(joinRoom.getRoomId());
                MessageProxy.sendMessage(40120017, -1, true);
            });
            // 我知道了
            builder.setNegativeButton(R.string.vst_string_common_new_i_known, (dialog, which) -> {
                // 从推荐列表中移除房间
                RoomListManager.removeRoom(joinRoom.getRoomId());
                MessageProxy.sendMessage(40120017, -1, true);
            });
            builder.create().show();
        }
    }

    /**
     * A user id of 0 opens login instead of the prompt, and a missing top activity shows nothing.
     * The typed text is MD5-hashed before joinWithPassword, and the switch flag is always false on
     * this path.
     */
    private static void showPasswordDialog(Activity activity, JoinRoom room) {
        if (MasterManager.getMaster().getUserId() == 0) {
            LoginDialogUI.startActivity(activity);
            return;
        }
        if (AppContext.getTopActivity() == null) {
            return;
        }
        EnterPwdDialog dialog = new EnterPwdDialog(activity);
        dialog.setListener(text -> joinWithPassword(activity, room, MD5Util.getMD5(text), false)
        );
        dialog.show();
        // Focuses the input and raises the soft keyboard once the dialog is shown.
        ActivityHelper.showSoftInput(activity, dialog.focusInput());
    }

    /**
     * Cannot be dismissed by back or an outside touch, so the button is the only way to close it.
     */
    private static void showPasswordError(Activity activity) {
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(R.string.chat_room_pwd_error);
        builder.setPositiveButton(R.string.vst_string_common_new_i_known, null);
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shown when a failed attempt had the owner-joined flag set. With the flag set the message is
     * a generic switch-failure text, and without it the code's own text. Example: 43 with the flag
     * gives switch_room_failed_limit, and without it gives the friend tip. An unlisted code shows
     * the generic join-failed string.
     */
    private static void showSwitchFailDialog(Activity activity, int result, int owner) {
        // -1 means "use otherMsg", which only the fallback branch fills.
        int message = -1;
        String otherMsg = "";
        if (result == 7) {
            // 该房间已关闭
            message = R.string.vst_string_chat_room_switch_room_failed_close;
        } else if (result == 22) {
            if (ChatRoomManager.isOwnerJoined()) {
                message = R.string.vst_string_chat_room_switch_room_failed_black_list;
            } else {
                // 加入房间失败, 被拉入房间黑名单
                message = R.string.vst_string_chat_room_join_failed_blacklist;
            }
        } else if (result == 43) {
            if (ChatRoomManager.isOwnerJoined()) {
                message = R.string.vst_string_chat_room_switch_room_failed_limit;
            } else {
                // 无法进入好友房
                message = R.string.chat_room_limit_friend_tip_1;
            }
        } else if (result == 52) {
            if (ChatRoomManager.isOwnerJoined()) {
                message = R.string.vst_string_chat_room_switch_room_failed_limit;
            } else {
                message = R.string.chat_room_not_been_invite;
            }
        } else if (result == 60) {
            if (ChatRoomManager.isOwnerJoined()) {
                message = R.string.vst_string_chat_room_switch_room_failed_black_list;
            } else {
                message = R.string.vst_string_chat_room_join_failed_blacklist_for_owner;
            }
        } else if (result == 1040003) {
            message = R.string.vst_string_room_change_give_flower_tips;
        } else if (result == 1100034) {
            if (ChatRoomManager.isOwnerJoined()) {
                message = R.string.vst_string_chat_room_switch_room_failed_limit;
            } else {
                // 无法进入家族房
                message = R.string.vst_string_chat_room_limit_family_join_error;
            }
        } else if (result == 28) {
            if (ChatRoomManager.isOwnerJoined()) {
                message = R.string.vst_string_chat_room_switch_room_failed_limit;
            } else {
                message = R.string.chat_room_limit_password_tip;
            }
        } else if (result == 29) {
            // 加入房间失败, 被拉入系统黑名单
            boolean isSelfOwner = (owner == MasterManager.getMasterId());
            if (ChatRoomManager.isOwnerJoined()) {
                message = R.string.vst_string_chat_room_switch_room_failed_black_list;
            } else {
                message = isSelfOwner ? R.string.chat_room_in_sys_blacklist_by_create : R.string.vst_string_user_in_sys_blacklist_for_into_chat_room_an;
            }
        } else {
            otherMsg = AppContext.getApplication().getString(R.string.vst_string_join_chat_room_failed);
            message = -1;
        }

        if (activity != null) {
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
            builder.setTitle(R.string.common_prompt);
            if (message == -1) {
                builder.setMessage(otherMsg);
            } else {
                builder.setMessage(message);
            }
            // 继续
            builder.setPositiveButton(R.string.vst_string_common_go_on, (dialog, which) -> {
                // Continuing sends 40120033 and 40120303 when the flag is clear, and 40120309 when
                // it is set.
                if (!ChatRoomManager.isOwnerJoined()) {
                    MessageProxy.sendEmptyMessage(40120033);
                    MessageProxy.sendEmptyMessage(40120303);
                } else {
                    MessageProxy.sendEmptyMessage(40120309);
                }
                // The owner-joined flag is cleared only here. The cancel button leaves it as it
                // was.
                ChatRoomManager.setOwnerJoined(false);
                dialog.dismiss();
            });
            builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> {
                // Op type 0 declines the room change (1 accepts it, see onSwitchResult) and drops
                // the local switch state.
                RoomManagerHub.getStoreManager().resetSwitch(0);
                MessageProxy.sendEmptyMessage(40120303);
                dialog.dismiss();
            });
            builder.create().show();
        }
    }

    /**
     * owner receives msg.arg2 from JoinResultHandler, the same value handleJoinResult receives as
     * extra.
     */
    private static void showSwitchError(Activity activity, int result, int owner) {
        showSwitchFailDialog(activity, result, owner);
    }

    /**
     * Rules run in order. Recording states 2 and 3 block with a toast. Join type 72 switches
     * without asking, after a one-second delay. Type 52 or the create flag switches without
     * asking. A match join made while in someone else's room and in a game is refused. Everything
     * else gets an OK/cancel dialog, with text for type 59, match types or the default.
     */
    private static void confirmSwitchRoom(Activity activity, JoinRoom joinRoom, boolean isSwitch) {
        // 检测是否在录音, 不允许在录音状态下切换房间
        boolean isInRecording = (RoomRecordManager.getInstance().getState() == 2) ||
                (RoomRecordManager.getInstance().getState() == 3);
        if (isInRecording) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_recording_tips);
            return;
        }

        if (activity == null) {
            return;
        }
        // 直接切换, 无需弹框
        if (joinRoom.getJoinType() == 72) {
            // Read before resetRoomState, so the join's switch flag reflects whether a room was
            // active before the reset.
            boolean finalIsSwitch = ChatRoomManager.isInRoomActive();
            MessageProxy.sendMessage(40120004, 0);
            ChatRoomManager.logRoom("跟随切换房间, isSwitch = " + finalIsSwitch);
            RoomManagerHub.resetRoomState();
            // The join runs on the UI thread one second after the 40120004 message and the state
            // reset.
            Dispatcher.delayRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    joinRoomWithPassword(activity, joinRoom, "", finalIsSwitch);
                }
            }, 1000L);
            return;
        }

        // 不需要弹框
        if (joinRoom.getJoinType() == 52
                || joinRoom.ismCreateObvaNorRoom()) {
            switchRoom(activity, joinRoom, isSwitch);
            return;
        }

        if (isMatchJoinType(joinRoom.getJoinType())) {
            // Refused only when all three hold: active in a room, not its owner, and the user is
            // in a game.
            if (ChatRoomManager.isInRoomActive() && !ChatRoomManager.isOwnerId(MasterManager.getMasterId()) && GameRoomManager.isSelfInGame()) {
                ToastUtils.showTextDefault(AppContext.getString(R.string.vst_string_game_fast_join_in_game));
                return;
            }
        }
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
        builder.setTitle(R.string.common_prompt);
        if (joinRoom.getJoinType() == 59) {
            builder.setMessage(R.string.chat_room_switch_family_war_tips);
        } else if (isMatchJoinType(joinRoom.getJoinType())) {
            builder.setMessage(R.string.vst_string_game_fast_exit_room);
        } else {
            builder.setMessage(R.string.vst_string_are_you_sure_to_change_chat_room_an);
        }

        builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
            // 去加入新房间
            switchRoom(activity, joinRoom, isSwitch);
        });
        // Cancel does nothing. The back button can dismiss the dialog, but an outside touch
        // cannot.
        builder.setNegativeButton(R.string.common_cancel, null);
        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Fallback for unrecognised join results. The positive button opens network diagnostics, and
     * nothing shows if the activity is no longer running.
     */
    private static void showNetworkErrorDialog(Activity activity, int result) {
        if (!ActivityHelper.isActivityRunning(activity)) {
            return;
        }
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
        builder.setMessage(activity.getString(R.string.vst_string_join_chat_room_failed));
        builder.setPositiveButton(R.string.chat_room_guide_network_check, (dialog, id) -> {
            dialog.dismiss();
            NetworkDiagnosticsUI.startActivity(activity);
        });
        builder.setNeutralButton(R.string.common_cancel, (dialog, id) -> dialog.dismiss());
        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Called with null by JoinResultHandler once the final result is handled.
     */
    static void setJoinHandler(Handler joinHandler) {
        RoomEntryManager.joinHandler = joinHandler;
    }

    /**
     * One instance per join attempt. It holds the activity only weakly, so a pending join does not
     * keep the activity in memory.
     */
    private static class JoinResultHandler extends Handler {
        /**
         * Raw type; it is set to null after the final result, so the activityRef != null checks
         * ignore any later message.
         */
        private WeakReference activityRef;
        private JoinRoom joinRoom;

        public JoinResultHandler(Activity activity, JoinRoom joinRoom) {
            this.activityRef = new WeakReference(activity);
            this.joinRoom = joinRoom;
        }

        /**
         * A result of 0 restores state saved for a switch and opens the current room. A non-zero
         * result with the owner-joined flag set goes to the switch-failure dialog, with msgId used
         * as the owner. Otherwise it goes to handleJoinError with no preset message and msgId as
         * extra, then the flag is cleared.
         */
        private void onJoinResult(Activity activity, int errCode, int msgId, Object obj) {
            ChatRoomManager.logRoom("join room result:" + errCode);
            WaitingDialogHost act = (WaitingDialogHost) activity;
            if (errCode == 0) {
                ChatRoomManager.logRoom("join room success, ready jump to RoomFrameworkUI");
                // Casts to BaseActivity before the null check on the next line.
                RoomManagerHub.getStoreManager().restoreAfterSwitch((BaseActivity) activity);
                if (activity != null) {
                    RoomLauncher.enterRoom(activity, ChatRoomManager.getRoom());
                }
            } else if (ChatRoomManager.isOwnerJoined()) {
                showSwitchError(activity, errCode, msgId);
            } else {
                handleJoinError(activity, errCode, joinRoom, -1, msgId, obj);
                ChatRoomManager.setOwnerJoined(false);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // 40120003 carries the final result: arg1 is the code, arg2 the extra value and obj
            // the payload. If the activity has been collected, the method returns before the
            // handler is unregistered.
            if (msg.what == 40120003 && activityRef != null) {
                Activity activity = (Activity) activityRef.get();
                if (activity == null) {
                    return;
                }
                if (activity instanceof WaitingDialogHost) {
                    ((WaitingDialogHost) activity).dismissWaitingDialog();
                }
                // 进入房间
                onJoinResult(activity, msg.arg1, msg.arg2, msg.obj);
                // 取消注册
                MessageProxy.unregister(40120003, this);
                MessageProxy.unregister(40120295, this);
                setJoinHandler(null);
                this.activityRef.clear();
                this.activityRef = null;
            } else if (msg.what == 40120295 && activityRef != null) {
                Activity activity = (Activity) activityRef.get();
                if (activity instanceof WaitingDialogHost) {
                    ((WaitingDialogHost) activity).dismissWaitingDialog();
                }
                MessageProxy.unregister(40120295, this);
            }
        }
    }
}
