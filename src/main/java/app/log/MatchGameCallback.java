/*
 * Receives match game events, applies them to shared match state held in MatchGameManager,
 * MatchGameTopicManager and CallSwitch, and posts each outcome as a numbered message through
 * MessageProxy for registered handlers. Most handlers treat a zero hostId as success and change
 * local state only then, while several still post their message on failure so listeners see the
 * result either way. Members leave the active list during the waiting phase and the matched list
 * during the round phase. onMemberSuccess builds a two-entry dialing and called list, and
 * onCalleeReady searches a match list for the local user and the user it likes to dial when
 * auto-dial is on.
 */
package app.log;

import app.context.AppContext;

import app.call.RandomMatchConfig;

import toast.ToastUtils;

import android.content.ActivityNotFoundException;
import android.util.SparseIntArray;

import call.matchgame.model.MatchGameMember;
import call.matchgame.model.MatchGameSelectInfo;
import call.matchgame.model.MatchGameTotalProgress;
import call.model.DanmakuInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import farm.friend.diff.AppDatabase;

import database.table.function.GiftNotifyTable;

import java.util.ArrayList;
import java.util.List;

import message.model.GiftNotifyData;

import app.permission.PermissionSettingsHelper;

import app.prefs.UserSettings;

/**
 * Receives match game events, updates the local match state and forwards them through {@link MessageProxy}.
 */
public class MatchGameCallback implements MatchGameEventListener {

    @Override
    public void onMemberUpdateTopic(int hostId, String text) {
        // A zero hostId is the success case; on any other value the topic is left unchanged.
        if (hostId == 0) {
            MatchGameTopicManager.INSTANCE.setTopic(text);
        }
    }

    @Override
    public void onJoinMaskedBall(int hostId, int matchMode, int matchRound, int totalRound, int matchType, List<MatchGameMember> members) {
        // A zero hostId counts as success. Voice starts and the message is posted on both
        // outcomes, but the round, phase and member list are reset only on success, so a failed
        // join keeps the previous members.
        final boolean matchSuccess = hostId == 0;
        if (matchSuccess) {
            MatchGameManager.setMatchRound(matchRound);
            MatchGameManager.setPhase(matchMode);
            MatchGameManager.resetMembers(members);
        }
        MatchGameManager.startVoice(matchSuccess);
        MessageProxy.sendMessage(40250002,hostId, totalRound, matchType);
    }

    @Override
    public void onShutDown(int hostId, int matchMode) {
        // Same stop-and-notify pair as onSeatStateChange, with matchMode in the second argument
        // slot.
        MatchGameManager.stopVoiceMatch(hostId,matchMode);
        MessageProxy.sendMessage(40250013,hostId, matchMode);
    }

    @Override
    public void onMemberJoin(int hostId, MatchGameMember member) {
        if (hostId == 0 && member != null) {
            MatchGameManager.placeMember(member);
            // sendMessage returns false when nothing handled the message; the join is then logged
            // and posted once more after 500 ms so a handler that registers late still receives
            // it. No further retry is made.
            if (!MessageProxy.sendMessage(40250008, member)) {//抛出匹配成员加入消息
                MatchGameManager.logDebug("成员加入无消息处理 " + member.toString());
                MessageProxy.sendMessageDelay(40250008, 0, member, 500);
            }
           MatchGameManager.logDebug(member.getUserSeat() + "号成员加入 : " + member.toString());
        }
    }

    @Override
    public void onMemberLeave(int hostId, int userId, int matchMode) {
        // In the waiting phase the leaving user is looked up or created, so listeners always get a
        // member object, even for a user who was never active.
        if (MatchGameManager.isWaitingState(matchMode)) {//当前处于配对阶段
            MatchGameMember member = MatchGameManager.removeOrCreateMember(userId);
            // When the local user is the one leaving, match state becomes 3 before the removal
            // check below, so that check sees 3.
            if (userId == MasterManager.getMasterId()) {
                MatchGameManager.setMatchState(3);
            }
            if(MatchGameManager.containsActive(member)){//列表存在此成员才移除
                // Active members stay in the list while match state is 4 or 2; state 2 is set by
                // onMemberSelected when the local user is selected.
                if (MatchGameManager.getMatchState() != 4 && MatchGameManager.getMatchState() != 2) {
                    MatchGameManager.removeActiveMember(member);
                }
            }
            MatchGameManager.logDebug("被投出的成员为  userId : " + userId + "   reason " + matchMode);
            MatchGameManager.setMatchCount(userId);
            MessageProxy.sendMessage(40250012, matchMode, member);
        }
        // This runs independently of the waiting branch, so one event can hit both. It also needs
        // a zero hostId and notifies only when a matched member was actually removed.
        if (hostId == 0 && MatchGameManager.isRoundState(matchMode)) {//当前处于轮次阶段
            MatchGameMember matchedMember = MatchGameManager.removeMatchedMember(userId);
            if (matchedMember != null) {
                MatchGameManager.logDebug(matchedMember.getUserSeat() + "号成员离开::" + matchedMember.toString());
                MessageProxy.sendMessage(40250009, matchedMember);
            }
        }
    }

    @Override
    public void onMemberMaster(int hostId, int userId) {
        if (hostId == 0) {
            MatchGameTopicManager.INSTANCE.setSpeakerHolderId(userId);
        }
    }

    @Override
    public void onMemberSms(int hostId, DanmakuInfo danmaku) {
        // Forwarded whatever the hostId.
        MatchGameManager.sendDanmakuSeat(danmaku);
    }

    @Override
    public void onAddHeartProgress(int hostId, MatchGameTotalProgress progress) {
        if (hostId == 0) {
            // Progress is stored only on success but posted always; onQueryHeartProgress follows
            // the same pattern with a different message.
            CallSwitch.updateTotalProgress(progress);
        }
        MessageProxy.sendMessage(40250030, progress);
    }

    @Override
    public void onMemberSelected(int hostId, int userId, int seat, int progress) {
        // The like result is applied for any user. Only when the local user is selected, and state
        // is not already 4, does state move to 2, which stops onMemberLeave from removing active
        // members.
        MatchGameManager.applyLikeResult(userId,seat,progress);
        if (userId == MasterManager.getMasterId()&& MatchGameManager.getMatchState() != 4) {
            MatchGameManager.setMatchState(2);
        }
    }


    @Override
    public void onPlayDice(int hostId, boolean muted) {
        if (hostId == 0) {
            MatchGameTopicManager.INSTANCE.setSpeaking(muted);
        }
    }

    @Override
    public void onMemberReceiveGift(GiftNotifyData gift) {
        // Every gift is queued and posted; only gifts to the local user are also marked played in
        // the gift table, which is skipped when the table cannot be obtained.
        MatchGameManager.enqueueGift(gift);
        MessageProxy.sendMessage(40250023, gift);

        if (gift.getReceiverId() == MasterManager.getMasterId()) {
            GiftNotifyTable table = DatabaseManager.getDataTable(AppDatabase.class, GiftNotifyTable.class);
            if (table != null) {
                table.markPlayed(gift.getProductId(), gift.getReceiveDT());
            }
        }
    }

    @Override
    public void onMemberInfo(int hostId, List<MatchGameSelectInfo> members) {
        if (hostId == 0 && members != null) {
            MatchGameManager.applySelectInfos(members);
        }
    }

    @Override
    public void onMemberPlayDice(int hostId, boolean silent, SparseIntArray indexMap) {
        if (hostId == 0) {
            MatchGameTopicManager.INSTANCE.setDiceResult(silent, indexMap);
        }
    }

    @Override
    public void onUnrequitedLove(int hostId, int userId) {
        if (hostId == 0) {
            // userId goes in the first argument and 0 in the second; onMemberUnrequitedLove posts
            // the same message with seat first and userId second.
            MessageProxy.sendMessage(40250044,userId, 0);
        }
    }

    @Override
    public void onDislike(int hostId, int userId) {
        if (hostId == 0) {
            MatchGameManager.markDislikedUser(userId);
        }
        // Posted on both outcomes, carrying the hostId so listeners can tell them apart.
        MessageProxy.sendMessage(40250006, hostId);
    }

    @Override
    public void onMemberVoiceChange(int hostId, int state, int code, int param) {
        if (hostId == 0) {
            MessageProxy.sendMessage(40250040, state, code);
        }
    }

    @Override
    public void onCalleeReady(int hostId, int userId) {
        MatchGameManager.logDebug("-------被叫准备完毕------");
        // The ready flag is set before handleCalledReady runs.
        CallSwitch.setCalledReady(true);
        CallSwitch.handleCalledReady();
        // With auto-dial on, the local user's entry is found, then the entry of the user it likes,
        // and that entry's real user id is dialed; if either lookup returns null nothing is
        // dialed.
        if (CallSwitch.isAutoDial()) {
            MatchGameMember member = MatchGameManager.findInMatchList(MasterManager.getMasterId());
            if (member != null) {
                MatchGameMember likeUser = MatchGameManager.findInMatchList(member.getLikeUser());
                if (likeUser != null) {
                    CallSwitch.dial(likeUser.getRealUserId());
                }
            }
        }
    }

    @Override
    public void onSendSms(int hostId, long deadlineMs) {
    }

    @Override
    public void onStartMedia() {
        MatchGameManager.resumeAudio();
    }

    @Override
    public void onRandomMatchCount(int hostId, int resultType, int resultStatus, int role) {
        if (hostId == 0) {
            MatchGameManager.resetMatchMode(resultType);
            MatchGameManager.setMatchMode(resultStatus);
            MessageProxy.sendEmptyMessage(40250001);
        }
    }

    @Override
    public void onMemberSuccess(int hostId, int userId, int likeUser, int realUserId, int likeRealUserId) {
        // The pair is built only once per match: if the local user already has a matched user the
        // event is ignored.
        if (hostId == 0 && !MatchGameManager.hasMatchedUser(MasterManager.getMasterId())) {//已经匹配了就不生成匹配列表
            List<MatchGameMember> members = new ArrayList<>();
            // Existing active members are reused so their other fields survive; unknown ids get a
            // new member. Example: userId 7 liking 9 gives [7 dialing, likes 9] and [9 called,
            // likes 7], each with its real user id.
            MatchGameMember master = MatchGameManager.findActiveMemberById(userId);
            master = master == null ? new MatchGameMember(userId) : master;
            master.setCalling(MatchGameMember.CallingType.DIALING);//主叫
            master.setRealUserId(realUserId);
            master.setLikeUser(likeUser);
            members.add(master);
            MatchGameMember slave = MatchGameManager.findActiveMemberById(likeUser);
            slave = slave == null ? new MatchGameMember(likeUser) : slave;
            slave.setCalling(MatchGameMember.CallingType.CALLED);//被叫
            slave.setRealUserId(likeRealUserId);
            slave.setLikeUser(userId);
            members.add(slave);
            MatchGameManager.setMatchList(members);
            MessageProxy.sendMessage(40250007, hostId, members);
        }
    }

    @Override
    public void onLike(int hostId, int resultType) {
        MatchGameManager.onRematch(hostId == 0, resultType);
    }

    @Override
    public void onExitMaskedBall(int hostId, int userId) {
        MatchGameManager.exitMultiMatch(hostId, userId);
        CallSwitch.handleExitResult(hostId);
    }

    @Override
    public void onPublicizeIdentity(int hostId, int status) {
        if (hostId == 0 && CallSwitch.isInCall()) {
            CallSwitch.onIdentityPublished();
        }
    }

    @Override
    public void onPublicizeNotify(int hostId, int status) {
        if (hostId == 0 && CallSwitch.isInCall()) {
            CallSwitch.onPeerIdentityPublished();
        }
    }

    @Override
    public void onMatchCountDown(int hostId, int value, int extra) {
        if (hostId == 0) {
            MessageProxy.sendMessage(40250039, value);
        }
    }

    @Override
    public void onSetRandomAvatar(int result, int state) {
        // The avatar setting is saved only on result 0, but the result is posted either way.
        if (result == 0) {
            UserSettings.setRandomMatchAvatar(state);
        }
        MessageProxy.sendMessage(40190027,result, state);
    }

    @Override
    public void onAudioError(int result) {
        // Code 113 shows the record error toast and, one second later on the UI thread, the
        // permission dialog. Both buttons end the call state; the confirm button then opens
        // permission settings, showing a toast when no activity can handle that.
        if (result == 113) {
            ToastUtils.showResourceDefault(R.string.vst_string_audio_record_error);
            Dispatcher.delayRunOnUiThread(() -> PermissionSettingsHelper.getInstance().showPermissionDialog(
                    AppContext.getTopActivity(), cn.velmeria.lmkit.R.string.go_settings_open_record_permission,
                    (view, isChecked) -> {
                        MatchGameManager.endCallState();
                        try {
                            PermissionSettingsHelper.getInstance().openPermissionSettings(AppContext.getTopActivity());
                        } catch (ActivityNotFoundException e) {
                            ToastUtils.showResourceDefault(R.string.can_not_open_settings);
                        }
                    },
                    (view, isChecked) -> {
                        MatchGameManager.endCallState();
                    }), 1000);
        } else if (result == 114) {
            ToastUtils.showResourceDefault(R.string.vst_string_audio_record_occupy_error);
        }
    }

    @Override
    public void onRandomAvatar(int result, int userId, int gender, int avatar) {
        if (result == 0) {
            // The avatar is saved only for the local user, but the status send and avatar refresh
            // run for any user on success.
            if (userId == MasterManager.getMasterId()) {
               UserSettings.setRandomMatchAvatar(avatar);
            }
            if (RandomMatchConfig.getMatchMode() == 4) {
                RandomMatchConfig.sendMatchStatus(avatar);
            }
            MatchGameManager.refreshAvatar();
        } else {
            MatchGameManager.logDebug("查询随机速配头像失败 userId : " + userId);
        }
        // An unhandled result is only logged; unlike onMemberJoin there is no delayed retry.
        if (!MessageProxy.sendMessage(40190028,result, userId)) {
            MatchGameManager.logDebug("随机速配查询头像结果无消息处理 userId : " + userId + "   gender : " + gender + "  avatar" + avatar);
        }
    }

    @Override
    public void onReport(int result, int amount) {
        MessageProxy.sendMessage(40120087, result);
    }

    @Override
    public void onMemberSpeaking(int result, List<Integer> members) {
        if (result == 0) {
            MessageProxy.sendMessage(40250010, members);
        }
    }

    @Override
    public void onMatchOver(int hostId, int type) {
        if (hostId == 0) {
            // Active members are cleared only on success; the end message is posted either way.
            MatchGameManager.clearActive();
        }
        MessageProxy.sendMessage(40250028, hostId);
    }

    @Override
    public void onQueryHeartProgress(int hostId, MatchGameTotalProgress progress) {
        if (hostId == 0) {
            CallSwitch.updateTotalProgress(progress);
        }
        MessageProxy.sendMessage(40250031, progress);
    }

    @Override
    public void onCallinReady(int hostId, int state) {
    }

    @Override
    public void onMemberAliveDelay(int hostId, int state) {
    }

    @Override
    public void onSelfVoiceChange(int hostId, int state, int reason) {
    }

    @Override
    public void onSeatStateChange(int hostId, int userId){
        // userId goes in the slot that onShutDown fills with matchMode.
        MatchGameManager.stopVoiceMatch(hostId,userId);
        MessageProxy.sendMessage(40250013,hostId, userId);
    }

    @Override
    public void onMemberUnrequitedLove(int hostId, int userId, int seat) {
        if (hostId == 0) {
            // The user is recorded as matched before the message goes out with seat first.
            MatchGameManager.addMatchedUserId(userId);
            MessageProxy.sendMessage(40250044,seat, userId);
        }
    }
}
