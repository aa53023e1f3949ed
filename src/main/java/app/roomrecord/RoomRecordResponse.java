/*
 * Handles room recording callbacks by updating RoomRecordManager and the chat room, then posting
 * MessageProxy messages for the UI.
 */
package app.roomrecord;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import app.chatroom.room.RoomVoiceAssets;
import app.chatroom.room.ChatRoomManager;

public class RoomRecordResponse implements RoomRecordListener {

    @Override
    public void onAudioRecordEnd(int type, final int time) {
        ChatRoomManager.logRoom("----------RoomRecordResponse.onAudioRecordEnd(), type:" + type + ", time:" + time);
        // reset comes first and sets IDLE, so only end type 0 finishes in FINISHED and every other
        // type stays IDLE.
        RoomRecordManager.getInstance().reset();
        if (type == 0) {
            RoomRecordManager.getInstance().markFinished();
        }
        MessageProxy.sendMessage(40120105, type);
    }

    @Override
    public void onSelfRequireAudioRecord(int result) {
        ChatRoomManager.logRoom("----------RoomRecordResponse.onSelfRequireAudioRecord(), result:" + result);
        // Any result other than 0 is only logged.
        if (result == 0) {
            // 申请成功
            RoomRecordManager.getInstance().reset();
            RoomRecordManager.getInstance().setAudioEnabled(true);
            MessageProxy.sendMessage(40120106, result);
        }
    }

    @Override
    public void onPayAudioRecord(boolean isDeduct) {
        ChatRoomManager.logRoom("----------RoomRecordResponse.onPayAudioRecord(), isDeduct:" + isDeduct);
        RoomRecordManager.getInstance().setAudioEnabled(isDeduct);
    }

    @Override
    public void onPlayAudioEnd() {
        ChatRoomManager.logRoom("----------RoomRecordResponse.onPlayAudioEnd()");
        RoomVoiceAssets.setReady(false);
        // Starts the type 2 recording once playback ends, the same way the countdown timer's final
        // tick does.
        RoomRecordManager.getInstance().beginRecording(0, 2);
        MessageProxy.sendEmptyMessage(40120102);
        MessageProxy.sendEmptyMessage(40120311);
    }

    @Override
    public void onRoomRecordState(int recordState) {
        ChatRoomManager.logRoom("----------RoomRecordResponse.onRoomRecordState(), state:" + recordState);
        // Only state 1 locks the room, and every other value unlocks it.
        ChatRoomManager.setRoomLocked(recordState == 1);
        MessageProxy.sendEmptyMessage(40120101);
    }
}
