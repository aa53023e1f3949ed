/*
 * Room recording callbacks; RoomRecordResponse implements them and updates RoomRecordManager and
 * chat room state.
 */
package app.roomrecord;

public interface RoomRecordListener {

    void onAudioRecordEnd(int stopType, int recordTime);

    void onSelfRequireAudioRecord(int result);

    void onPayAudioRecord(boolean isDeduct);

    void onPlayAudioEnd();

    void onRoomRecordState(int recordState);
}
