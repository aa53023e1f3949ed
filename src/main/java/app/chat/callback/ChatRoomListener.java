/*
 * Declares the callbacks a chat room implementation invokes for room events: publish info per
 * channel, seat and member changes, kicks, notices, room status, messages, media state and paged
 * member lists. The interface itself fixes no thread or call order.
 */
package app.chat.callback;

import zalvira.model.ZalviRaPublishInfo;

import java.util.List;

import message.model.Message;

/**
 * 直播语音厅相关回调
 */

public interface ChatRoomListener {
    void onPublishInfoReceived(int channelId, ZalviRaPublishInfo info);
    void onSeatChanged(int type, int index);
    void onNoticeReceived(int noticeId, String title, String desc, int duration);
    void onMemberStateChanged(int roomId, int uid, int state);
    void onMemberKicked(int uid);
    void onRoomStatusChanged(int roomId, int status, int reason, int playAddrRequestFlag);
    void onMessageReceived(int roomId, int linkId, Message message);
    void onMediaStateChanged(int roomId, int uuid, long sid, long streamId, int traffic, int param3, int param4);
    void onMemberListUpdated(int roomId, int result, List mems, boolean endFlag);
}
