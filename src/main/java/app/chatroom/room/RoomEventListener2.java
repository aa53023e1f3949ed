/*
 * Declares one callback contract of void methods, each named for a chat room event and receiving
 * that event's data as positional arguments. None has a default body, so every implementation must
 * define every method, even ones it ignores. Many slots use raw List, Map, SparseArray and Triple
 * types, so the compiler checks no element types and implementers must cast what they read. No
 * parameter carries a nullability annotation, so the signatures promise nothing about null
 * objects.
 */
package app.chatroom.room;

import android.util.SparseArray;
import android.util.SparseIntArray;

import app.couple.RankEntry;

import chatroom.core.model.AllRoomMsg;
import chatroom.core.model.AllRoomReceiveGiftModel;
import chatroom.core.model.AnswerBookResult;
import chatroom.core.model.DeliveryUserModel;
import chatroom.core.model.GiftMessageBulletinBO;
import chatroom.core.model.JoinRoomResponseParam;
import chatroom.core.model.LuckyDrawNoticeBean;
import chatroom.core.model.MemberGiftPraisePower;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.MemberWealthInfo;
import chatroom.core.model.PraiseGiftCntModel;
import chatroom.core.model.RoomLikeModel;
import chatroom.core.model.RoomMonutsAnimInfo;
import chatroom.core.model.ScrawlStartModel;
import chatroom.core.model.seatlock.ASeatLock;
import chatroom.roomlist.model.RecommendChatroomListModel;
import chatroom.slots.model.NorveRiaBet;
import chatroom.slots.model.SlotsRankList;
import chatroom.universe.model.MyRewardFlickerList;
import chatroom.universe.model.NotifyShareFlicker;

import java.util.List;
import java.util.Map;

import message.model.GiftNotifyData;

import kotlin.Triple;

public interface RoomEventListener2 {

     /**
      * Parameter names such as first, second or text give only position and type; what each value
      * means is fixed by the caller that invokes the method.
      */
     void onSelfSetPraiseCost(int first, int second, PraiseGiftCntModel praiseGiftCntModel);
     void onSelfSetBlackList(int first, int second, int count);
     void onSelfSetEnterLimit(int first, int second, int third, int fourth);
     void onApplyCancelForbid(int first);
     void onMemberStopGraffiti(int first, int second, int third);
     void onMemberStartGraffiti(int first, ScrawlStartModel model);
     /**
      * Eight positional slots mix ints, a raw List, a PraiseGiftCntModel and a boolean, so every
      * call must keep this exact order.
      */
     void onNotifySettingChg(int first, int second, int third, List list, PraiseGiftCntModel model, int sixth, int seventh, boolean flag);
     void onMemberAllRoomBlindBox(int first, int second, int third);
     void onNotifyRewardFlicker(int first, NotifyShareFlicker flicker);
     void onMemberTips(int first, String text);
     void onSetCostRoomCoin(int first);
     void onMemberDynamicExpression(int first, int second, int third);
     void onSelfStopSolo(int first, int second);
     void onSelfLockSeat(int first, int second, ASeatLock seatLock);
     void onSelfChangeSeatState(int first, int second, int third, int fourth);
     void onSelfSendNotification(int first);
     void onSelfKickOut(int first, int second, String text);
     void onSelfSetDynamicExpression(int first, int second);
     /**
      * Methods with no arguments, like this one, onNotifyDisconnectChatroom and onStartMedia, carry nothing
      * beyond the call itself.
      */
     void onChatRoomRestore();
     /**
      * The raw kotlin.Triple exposes its three parts through getFirst, getSecond and getThird as
      * Object, so each must be cast.
      */
     void onSelfQueryChatRoomNamePlate(Triple model);
     void onMemberShakeResponse(List list);
     void onSelfApplyCancelForbid(int first);
     void onQueryRoomCoin(int first, int second, int third);
     void onSetEnterLimit(int first);
     void onMemberKickToListen(int first, int second, int third, int fourth, String text);
     void onSelfSetTimeLimitSpeakState(int first, int second, int third);
     void onMemberSeatStateChanged(int first, int second, String text, MemberWealthInfo model);
     /**
      * The trailing list is raw, so its elements arrive as Object.
      */
     void onReconnectChatroomSyncFinish(int first, int second, List list);
     void onMemberRequestTransfer(DeliveryUserModel userModel);
     void onNotifyApplyFollowMode(int first, int second);
     void onSelfUnApplyCancelForbidSpeak(int first);
     /**
      * This method and onShareFlicker take a long second argument, the only slot in either
      * signature that holds values beyond the int range.
      */
     void onUseFlicker(int first, long number, int third);
     void onMemberScreenVideoStateChange(int first, List list, boolean flag);
     void onSelfModifyChatRoomNamePlate(Triple triple);
     void onSelfSetInteractExpression(int first, int second, int third);
     void onClearSupport(int first);
     void onNotifyShareFlicker(int first, NotifyShareFlicker flicker);
     void onMemberAllRoomMsgs(AllRoomMsg roomMsg, int second);
     void onSelfExitChatRoom(int first);
     void onAudioError(int first);
     void onSelfGetMemberList(int first, List list, int third, int fourth, boolean flag);
     void onGetRecommendChatroomList(int first, RecommendChatroomListModel listModel);
     void onMemberAllRoomLotteryDraw(int first, LuckyDrawNoticeBean model, int third);
     void onMemberReceiveGift(GiftNotifyData model, int second);
     void onSelfSetSkin(int first, int second);
     void onMemberGiftPraisePower(MemberGiftPraisePower praisePower);
     void onSelfOperateSpeakOrder(int first, int second, int third, int fourth);
     void onSetTimeLimitSpeakState(int first, int second, String text,int count, String secondText, boolean flag);
     void onSelfSendAllRoomMsgs(int first, AllRoomMsg roomMsg);
     void onQueryUserGiftInfo(int first, MemberInfo memberInfo);
     void onMemberShakeResult(List list);
     void onMemberRankParam(int first, int second, int count, int fourth);
     void onMemberNotification(int first, String msg);
     void onNotifyDisconnectChatroom();
     void onRoomCoinNotifyID(int first);
     void onSelfSetManager(int first, List list);

     /**
      * SparseIntArray maps int keys to int values without boxing; read it through get, or through
      * keyAt and valueAt by index.
      */
     void onPlayDiceGame(SparseIntArray array, int second);
     void onMemberAllRoomFlicker(int first, String text, int third, int fourth, int fifth);
     void onHarvestRemainReward(int first, int second, int third, int fourth, int fifth);
     void onMemberGameWinGold(int first, String text, int third, int fourth,int fifth, int sixth, int seventh);
     void onShareFlicker(int first, long number, int third, int fourth);
     /**
      * The list is raw even though it is named peerIds, so nothing enforces Integer elements.
      */
     void onSpeakOrderListChg(int first, List peerIds);
     void onMemberSettingChange(int first, String msg, String text);
     void onMemberRandomExpression(int first, int second, int third, int fourth);
     void onSelfTransferElbeLia(DeliveryUserModel userModel);
     void onMemberAction(SparseIntArray array, boolean flag);

     void onSelfReceiveBeckonGift(int first, int second, int third);
     void onSelfQuerySpeakOrderListSize(int first, int second);
     void onGetNorveRiaRank(int first, SlotsRankList model);
     void onMemberTransferRoom(DeliveryUserModel userModel);
     void onMemberStartSolo(int first, int second, String text);
     void onMemberShakeState(int first, int second);
     void onMemberVideoStateChange(int first, List moveOrder, boolean stopMove);
     void onMemberExitChatRoom(int first, String text,int third);
     void onSetChatRoomWarn(String text, int second);
     void onAnswerBookResult(AnswerBookResult model);
     void onQueryFlickerList(int first, MyRewardFlickerList model);
     void onMemberAllRoomGift(int first, AllRoomReceiveGiftModel model);
     /**
      * The boolean comes first here, ahead of the raw list, while most signatures lead with an
      * int.
      */
     void onMemberGiftInfo(boolean isReply, List seat);
     void onMdsAliveDelay(int first, int second);
     void onForbidSpeak(int first, int second, int third, int fourth, int fifth, String text);
     void onSelfChatroomShake(int first, int second);
     /**
      * Two long slots, three raw lists and a raw Map make this one of the widest signatures; the
      * Map's key and value types are unchecked too.
      */
     void onGetRoomLotteryDrawCfg(int first, int second, long number, long secondNumber, List list, List secondList, Map map, List thirdList);
     void onSelfKickMemberToListen(int first, int second);
     void onSelfQuerySpeakOrderList(int first, List list);
     void onZenlaRioGiftBulletin(GiftMessageBulletinBO model);
     void onHandleFollowMode(int first, int second, int third);
     void onNotifyInviteChgSeat(int first, int second);
     void onSelfSupportSpeaker(int first, int second, SparseIntArray array);
     void onMemberGraffitiColourChg(int first, int second, int third);
     void onMemberCalteZa(int first, RankEntry  rankEntry, int third);
     void onVideoInvite(int first, int second, int third, int fourth, String text);
     void onMemberAdminKickOut(int first, String text);
     void onSetShineName(int first);
     void onSelfInviteChgSeat(int first, int second);
     void onSelfSetSubsSpeakerOrderState(int first, boolean flag);
     /**
      * Ten arguments, with the long in sixth place between two strings and four trailing ints.
      */
     void onMemberSpreadFlowers(int first, int second, String text, int fourth, String secondText, long number, int seventh, int eighth,int ninth, int tenth);
     void onMemberUseCoupleSeatTips(int first, int second, int third, String text, String secondText, int sixth, int seventh);
     void onNotifyChatroomOpen(int first, int second, int third, int fourth, String text);
     void onMemberSpeaking(int first, boolean flag);
     void onMemberInteractExpression(int first, int second, int third, int fourth);
     void onSelfSetAction(int first, int second, int third);
     void onMemberReceiveBestGift(GiftNotifyData model);
     void onMemberCoupleToTieTheKnot(int first, int second, int third);
     /**
      * Ten arguments, including two model objects in seventh and eighth place, so positional
      * mistakes are easy.
      */
     void onMemberJoinChatRoom(int first, String text, int third, int fourth, int fifth, String secondText, MemberWealthInfo wealthInfo, RoomMonutsAnimInfo info, int ninth, int tenth);
     void onSelfPlayDiceGame(int first, int second);
     void onSelfGetChatRoomMemberList(int first, List list, int third, boolean flag);
     void onNotifyJoinChatroom(DeliveryUserModel userModel);
     void onMemberUnApplyCancelForbidSpeak(int first);
     void onSelfUnlockSeat(int first, int second);
     /**
      * Takes a long in fifth place, another slot wider than int.
      */
     void onMemberAllRoomSeriesGift(int first, String text, int third, int fourth, long number, String secondText, int seventh);
     void onQuerySlotRewardRank(int first, String text);
     void onMemberSpeakerOrderCnt(int first, int second);
     void onSelfStartSolo(int first, int second);
     void onSpinSlot(int first, String text);
     /**
      * Leads with a boolean named delaySend, followed by a raw list.
      */
     void onMemberSupportSpeaker(boolean delaySend, List list);
     void onPcsAliveDelay(int first, int second);
     void onMemberLiveModeChg(int first);
     void onMemberRoomSpecialPower(int first, List list);
     void onNotifyReconnectChatroom(String text, int second, List list);
     void onScreenVideoInvite(int first, int second, int third, int fourth, String text);
     void onRoomFamilyBattleFinish(int first, String text, String secondText);
     void onQueryMagicInfo(int first, MemberInfo peerList);
     void onThumbUpFlowerGift(GiftNotifyData model);
     void onSelfStartCalteZa(int first, int second, int third);
     void onSelfAudioMix(int first, int second);
     void onMemberPlayRoomAudio(int first, int second, int third);
     void onMemberKickOut(int first, String text, int third, int fourth, int fifth, String secondText);
     void onChatRoomShutDown(int first, int second);
     void onSelfPlayRoomAudio(int first, int second);
     void onSelfJoinChatRoom(int first, JoinRoomResponseParam model);
     void onNorveRiaGuess(int first, int second, int third);
     void onNotifyFollowUserRoomID(int first, int second, int third, int fourth);
     void onSelfSetBackground(int first, int second);
     void onRoomFamilyBattleStart(int first, String text, String secondText, int fourth);
     void onSelfSetRandomExpression(int first, int second, int third, int fourth, int fifth);
     void onQueryRemainReward(int first, List list);
     void onSelfShakeResponse(int first, int second);
     void onSelfDealTransfer(DeliveryUserModel userModel);
     void onSelfGetRoomPraiseList(int first, RoomLikeModel likeModel);
     void onMemberStopSolo(int first);
     void onQueryFollowMode(int first, int second, int third);
     void onNorveRiaBet(int first, NorveRiaBet model);
     void onStartMedia();
     void onSelfForbidSpeak(int first, int second, int third, int fourth);
     void onNotifyChatroomMiniGameRankReward(int first);
     void onMemberBeckonGift(int first, int second, int third, int fourth);
     /**
      * The SparseArray is raw here, so its values come back as Object.
      */
     void onMemberLockSeat(int first, boolean flag, SparseArray array);
     void onRoomLotteryDraw(int first, List msg);
     /**
      * Leads with a String and ends with an int named type.
      */
     void onMemberNotifyMsg(String text, int second, int type);

}
