/*
 * Callback contract for chat room events: mic and seat lists, online and member lists, room
 * status, info and extra data, closure, kick-out, summon-all, gift counts and praise crits. Every
 * method except onPraiseCritReceived takes a reason code first; that one takes a room ID instead.
 * List parameters are raw List types.
 */
package app.chatroom.room;

import chatroom.core.model.RoomEx;
import chatroom.core.model.RoomInfo;
import chatroom.core.model.RoomOnlineInfo;
import chatroom.core.model.SummonAllPeopleInfo;

import java.util.List;

import message.model.PraiseCritData;

public interface RoomEventListener {

    void onMicSeatsUpdated(int reason, int rtCode, int count, List seats, int owner);

    void onRoomStatus(int reason, int status);

    void onOnlineListUpdated(int reason, List userInfoList);

    void onMemberListUpdated(int reason, List userInfoList);

    void onSummonAllPeople(int reason, SummonAllPeopleInfo roomEx);

    void onRoomClosed(int reason);

    void onRoomExUpdated(int reason, RoomEx roomEx);

    void onRoomInfoChanged(int reason, RoomInfo roomInfo);

    void onKickedOut(int reason);

    void onSeatListUpdated(int reason, List seat);

    void onRoomInfoUpdated(int reason, int msgCount, RoomInfo roomJoin, int checkTime);

    void onRoomOnlineInfoUpdated(int reason, RoomOnlineInfo roomOnlineInfo);

    void onGiftCountUpdated(int reason, int sendCount, int total, int seconds);

    void onPraiseCritReceived(int roomId, PraiseCritData praiseCritData);
}
