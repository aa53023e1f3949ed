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

import common.Triple;

/**
 * Every method is abstract with no default body, so each implementer must provide all of them.
 * Adding a method here breaks every existing implementer until it adds that method too.
 */
public interface RoomEventListener2 {

     void onRoomEvent01(int first, int second, PraiseGiftCntModel praiseGiftCntModel);
     void onRoomEvent02(int first, int second, int count);
     /**
      * Several int parameters sit next to each other here and in many other methods. A caller that
      * swaps two of them still compiles, so a disagreement about order shows up only at run time.
      */
     void onRoomEvent03(int first, int second, int third, int fourth);
     void onRoomEvent04(int first);
     void onRoomEvent05(int first, int second, int third);
     void onRoomEvent06(int first, ScrawlStartModel model);
     /**
      * List is used raw here and in the other List parameters, so element types are not checked at
      * compile time. An implementer that casts the elements gets a ClassCastException if the
      * caller put in something else.
      */
     void onRoomEvent07(int first, int second, int third, List list, PraiseGiftCntModel model, int sixth, int seventh, boolean flag);
     void onRoomEvent08(int first, int second, int third);
     void onRoomEvent09(int first, NotifyShareFlicker flicker);
     void onRoomEvent10(int first, String text);
     void onRoomEvent11(int first);
     void onRoomEvent12(int first, int second, int third);
     void onRoomEvent13(int first, int second);
     void onRoomEvent14(int first, int second, ASeatLock seatLock);
     void onRoomEvent15(int first, int second, int third, int fourth);
     void onRoomEvent16(int first);
     void onRoomEvent17(int first, int second, String text);
     void onRoomEvent18(int first, int second);
     /**
      * Methods with no arguments, like this one, onRoomEvent54 and onRoomEvent144, carry nothing
      * beyond the call itself.
      */
     void onRoomEvent19();
     /**
      * Triple is used raw, so the types of its three values are not checked at compile time.
      */
     void onRoomEvent20(Triple model);
     void onRoomEvent21(List list);
     void onRoomEvent22(int first);
     void onRoomEvent23(int first, int second, int third);
     void onRoomEvent24(int first);
     void onRoomEvent25(int first, int second, int third, int fourth, String text);
     void onRoomEvent26(int first, int second, int third);
     void onRoomEvent27(int first, int second, String text, MemberWealthInfo model);
     void onRoomEvent28(int first, int second, List list);
     void onRoomEvent29(DeliveryUserModel userModel);
     void onRoomEvent30(int first, int second);
     void onRoomEvent31(int first);
     /**
      * This method and onRoomEvent61 take a long second argument, the only slot in either
      * signature that holds values beyond the int range.
      */
     void onRoomEvent32(int first, long number, int third);
     void onRoomEvent33(int first, List list, boolean flag);
     void onRoomEvent34(Triple triple);
     void onRoomEvent35(int first, int second, int third);
     void onRoomEvent36(int first);
     void onRoomEvent37(int first, NotifyShareFlicker flicker);
     void onRoomEvent38(AllRoomMsg roomMsg, int second);
     void onRoomEvent39(int first);
     void onRoomEvent40(int first);
     void onRoomEvent41(int first, List list, int third, int fourth, boolean flag);
     void onRoomEvent42(int first, RecommendChatroomListModel listModel);
     void onRoomEvent43(int first, LuckyDrawNoticeBean model, int third);
     void onRoomEvent44(GiftNotifyData model, int second);
     /**
      * Map is also raw, so the implementer must cast its keys and values.
      */
     void onRoomEvent45(int first, int second);
     void onRoomEvent46(MemberGiftPraisePower praisePower);
     void onRoomEvent47(int first, int second, int third, int fourth);
     void onRoomEvent48(int first, int second, String text,int count, String secondText, boolean flag);
     void onRoomEvent49(int first, AllRoomMsg roomMsg);
     void onRoomEvent50(int first, MemberInfo memberInfo);
     void onRoomEvent51(List list);
     void onRoomEvent52(int first, int second, int count, int fourth);
     void onRoomEvent53(int first, String msg);
     void onRoomEvent54();
     void onRoomEvent55(int first);
     void onRoomEvent56(int first, List list);

     void onRoomEvent57(SparseIntArray array, int second);
     /**
      * With ten parameters of mixed types, adding or reordering one changes the signature, and
      * every caller and implementer must change with it.
      */
     void onRoomEvent58(int first, String text, int third, int fourth, int fifth);
     void onRoomEvent59(int first, int second, int third, int fourth, int fifth);
     void onRoomEvent60(int first, String text, int third, int fourth,int fifth, int sixth, int seventh);
     void onRoomEvent61(int first, long number, int third, int fourth);
     void onRoomEvent62(int first, List peerIds);
     void onRoomEvent63(int first, String msg, String text);
     void onRoomEvent64(int first, int second, int third, int fourth);
     void onRoomEvent65(DeliveryUserModel userModel);
     void onRoomEvent66(SparseIntArray array, boolean flag);

     void onRoomEvent67(int first, int second, int third);
     void onRoomEvent68(int first, int second);
     void onRoomEvent69(int first, SlotsRankList model);
     void onRoomEvent70(DeliveryUserModel userModel);
     void onRoomEvent71(int first, int second, String text);
     void onRoomEvent72(int first, int second);
     void onRoomEvent73(int first, List moveOrder, boolean stopMove);
     void onRoomEvent74(int first, String text,int third);
     void onRoomEvent75(String text, int second);
     void onRoomEvent76(AnswerBookResult model);
     void onRoomEvent77(int first, MyRewardFlickerList model);
     void onRoomEvent78(int first, AllRoomReceiveGiftModel model);
     void onRoomEvent79(boolean isReply, List seat);
     void onRoomEvent80(int first, int second);
     void onRoomEvent81(int first, int second, int third, int fourth, int fifth, String text);
     void onRoomEvent82(int first, int second);
     void onRoomEvent83(int first, int second, long number, long secondNumber, List list, List secondList, Map map, List thirdList);
     void onRoomEvent84(int first, int second);
     void onRoomEvent85(int first, List list);
     void onRoomEvent86(GiftMessageBulletinBO model);
     void onRoomEvent87(int first, int second, int third);
     void onRoomEvent88(int first, int second);
     void onRoomEvent89(int first, int second, SparseIntArray array);
     void onRoomEvent90(int first, int second, int third);
     void onRoomEvent91(int first, RankEntry  rankEntry, int third);
     void onRoomEvent92(int first, int second, int third, int fourth, String text);
     void onRoomEvent93(int first, String text);
     void onRoomEvent94(int first);
     void onRoomEvent95(int first, int second);
     void onRoomEvent96(int first, boolean flag);
     void onRoomEvent97(int first, int second, String text, int fourth, String secondText, long number, int seventh, int eighth,int ninth, int tenth);
     void onRoomEvent98(int first, int second, int third, String text, String secondText, int sixth, int seventh);
     void onRoomEvent99(int first, int second, int third, int fourth, String text);
     void onRoomEvent100(int first, boolean flag);
     void onRoomEvent101(int first, int second, int third, int fourth);
     void onRoomEvent102(int first, int second, int third);
     void onRoomEvent103(GiftNotifyData model);
     void onRoomEvent104(int first, int second, int third);
     void onRoomEvent105(int first, String text, int third, int fourth, int fifth, String secondText, MemberWealthInfo wealthInfo, RoomMonutsAnimInfo info, int ninth, int tenth);
     void onRoomEvent106(int first, int second);
     void onRoomEvent107(int first, List list, int third, boolean flag);
     /**
      * SparseArray is raw here, so its values arrive as Object.
      */
     void onRoomEvent108(DeliveryUserModel userModel);
     void onRoomEvent109(int first);
     void onRoomEvent110(int first, int second);
     void onRoomEvent111(int first, String text, int third, int fourth, long number, String secondText, int seventh);
     void onRoomEvent112(int first, String text);
     void onRoomEvent113(int first, int second);
     void onRoomEvent114(int first, int second);
     void onRoomEvent115(int first, String text);
     void onRoomEvent116(boolean delaySend, List list);
     void onRoomEvent117(int first, int second);
     void onRoomEvent118(int first);
     void onRoomEvent119(int first, List list);
     void onRoomEvent120(String text, int second, List list);
     void onRoomEvent121(int first, int second, int third, int fourth, String text);
     void onRoomEvent122(int first, String text, String secondText);
     void onRoomEvent123(int first, MemberInfo peerList);
     void onRoomEvent124(GiftNotifyData model);
     void onRoomEvent125(int first, int second, int third);
     void onRoomEvent126(int first, int second);
     void onRoomEvent127(int first, int second, int third);
     void onRoomEvent128(int first, String text, int third, int fourth, int fifth, String secondText);
     void onRoomEvent129(int first, int second);
     void onRoomEvent130(int first, int second);
     void onRoomEvent131(int first, JoinRoomResponseParam model);
     void onRoomEvent132(int first, int second, int third);
     void onRoomEvent133(int first, int second, int third, int fourth);
     void onRoomEvent134(int first, int second);
     void onRoomEvent135(int first, String text, String secondText, int fourth);
     void onRoomEvent136(int first, int second, int third, int fourth, int fifth);
     void onRoomEvent137(int first, List list);
     void onRoomEvent138(int first, int second);
     void onRoomEvent139(DeliveryUserModel userModel);
     void onRoomEvent140(int first, RoomLikeModel likeModel);
     void onRoomEvent141(int first);
     void onRoomEvent142(int first, int second, int third);
     void onRoomEvent143(int first, NorveRiaBet model);
     void onRoomEvent144();
     void onRoomEvent145(int first, int second, int third, int fourth);
     void onRoomEvent146(int first);
     void onRoomEvent147(int first, int second, int third, int fourth);
     void onRoomEvent148(int first, boolean flag, SparseArray array);
     void onRoomEvent149(int first, List msg);
     void onRoomEvent150(String text, int second, int type);

}
