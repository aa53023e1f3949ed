/*
 * Handles the result of the record-audio permission request made by
 * ChatRoomManager.startRecordWithPermission, and keeps the seat index and seat data of that
 * request. Accept and reject both reset the seat manager's requesting state, and reject also shows
 * a rationale dialog on the UI thread. Neutral starts the room foreground service and then sends
 * the seat change.
 */
package app.chatroom.room;

import app.context.AppContext;
import app.permission.PermissionCallback;
import app.permission.PermissionSettingsHelper;
import app.request.ChatRoomRequest;
import app.room2.RoomForegroundController;
import app.room2.RoomType;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

class RecordPermissionCallback implements PermissionCallback {

    final int seatIndex;

    final String seatData;

    RecordPermissionCallback(int seatIndex, String seatData) {
        this.seatIndex = seatIndex;
        this.seatData = seatData;
    }

    @Override
    public void onAccept(String permission) {
        RoomManagerHub.getZenlaRioManager().resetRequesting();
    }

    @Override
    public void onReject(String permission) {
        RoomManagerHub.getZenlaRioManager().resetRequesting();
        Dispatcher.runOnUiThread(() ->
                PermissionSettingsHelper.getInstance().showPermissionRationale(AppContext.getTopActivity(),
                        R.string.vst_string_permission_denied_dialog_record, null));
    }

    @Override
    public void onNeutral(String permission) {
        RoomForegroundController.startService(RoomType.Room.getCode(), true);
        ChatRoomRequest.changeSeatState(seatIndex, seatData);
    }
}
