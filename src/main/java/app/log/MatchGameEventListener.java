/*
 * Declares one callback per match game event. Each callback carries the event's fields as plain
 * arguments and returns nothing, so an implementation acts on an event only through its own side
 * effects. The order of the arguments differs from one callback to the next.
 */
package app.log;

import android.util.SparseIntArray;

import call.matchgame.model.MatchGameMember;
import call.matchgame.model.MatchGameSelectInfo;
import call.matchgame.model.MatchGameTotalProgress;
import call.model.DanmakuInfo;

import java.util.List;

import message.model.GiftNotifyData;

/**
 * The match game (masked ball) events that MatchGameResponse and MatchCommonResponse parse from the
 * server, handed on to one listener (MatchGameCallback). The first int of most events is the result
 * type, 0 meaning success.
 */
public interface MatchGameEventListener {

    void onAddHeartProgress(int resultCode, MatchGameTotalProgress progress);

    void onQueryHeartProgress(int resultCode, MatchGameTotalProgress progress);

    /**
     * The user id comes first here, while onCallinReady takes the hang id first; swapping them
     * mixes up the two ids.
     */
    void onCalleeReady(int userId, int hangId);

    void onCallinReady(int hangId, int userId);

    void onExitMaskedBall(int type, int reason);

    void onJoinMaskedBall(int type, int sceneId, int roomId, int round, int durationAdmin, List<MatchGameMember> members);

    void onAudioError(int type);

    void onDislike(int type, int userId);

    void onLike(int type, int userId);

    void onPlayDice(int type, boolean playing);

    void onReport(int type, int userId);

    void onShutDown(int type, int reason);

    /**
     * Takes no arguments, so this event carries no result type.
     */
    void onStartMedia();

    void onUnrequitedLove(int type, int userId);

    void onMatchCountDown(int type, int countDownType, int countDownTime);

    void onMatchOver(int type, int reason);

    void onMemberInfo(int type, List<MatchGameSelectInfo> selectInfos);

    void onMemberJoin(int type, MatchGameMember member);

    void onMemberLeave(int type, int maskedId, int reason);

    void onMemberMaster(int type, int masterId);

    void onMemberAliveDelay(int type, int delay);

    void onMemberPlayDice(int type, boolean playing, SparseIntArray diceMap);

    /**
     * Gets only the gift data, with no result type in front.
     */
    void onMemberReceiveGift(GiftNotifyData gift);

    void onMemberSelected(int type, int userId, int chooseUserId, int countDown);

    void onMemberSms(int type, DanmakuInfo danmaku);

    void onMemberSpeaking(int type, List<Integer> userIds);

    /**
     * Carries two pairs of ids: userId and peerId, then trueUserId and truePeerId, in that order.
     */
    void onMemberSuccess(int type, int userId, int peerId, int trueUserId, int truePeerId);

    /**
     * The peer id comes before the user id here, unlike onUnrequitedLove, which takes only a
     * userId after the type.
     */
    void onMemberUnrequitedLove(int type, int peerId, int userId);

    void onMemberUpdateTopic(int type, String topic);

    void onMemberVoiceChange(int type, int memberId, int pitch, int reverb);

    void onSeatStateChange(int type, int seat);

    void onSelfVoiceChange(int type, int pitch, int reverb);

    void onSendSms(int type, long seqId);

    void onSetRandomAvatar(int type, int avatar);

    /**
     * Here the first int is named result rather than type, as in each callback below it.
     */
    void onPublicizeIdentity(int result, int peerId);

    void onPublicizeNotify(int result, int peerId);

    void onRandomMatchCount(int result, int singleCount, int multiCount, int totalCount);

    void onRandomAvatar(int result, int userId, int gender, int avatar);
}
