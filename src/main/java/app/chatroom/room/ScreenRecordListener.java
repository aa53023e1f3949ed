/*
 * Receives screen-recording callbacks from EffectRenderer. A successful start (error 0) starts the
 * audio callback with 11011, which stopRecordScreen later stops. On stop, the room id, type 3 and
 * the file path are posted only if stopRecordScreen marked the recording for the album.
 */
package app.chatroom.room;

import android.opengl.GLSurfaceView;

import logging.Logger2;
import app.roomrecord.RoomRecordManager;
import app.request.ChatRoomRequest;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import video.screenrecord.EffectRenderer;

class ScreenRecordListener implements EffectRenderer.RecordListener {
	ScreenRecordListener() {
	}

	@Override
	public void onSurfaceChanged(GLSurfaceView gl, int width, int height) {
	}

	@Override
	public void onRecordStopped() {
		Logger2.debug("tryRecordScreen", "onRecordStopped :");
		if (RoomRecordManager.getInstance().isSaveToAlbum()) {
			MessageProxy.sendMessage(40120319, (int) ChatRoomManager.getRoom().getId(), 3, RoomHelper.getRecordFilePath());
		}
	}

	@Override
	public void onRecordStarted(int errorNo) {
		Logger2.debug("tryRecordScreen", "onRecordStarted :" + errorNo);
		if (errorNo == 0) {
			ChatRoomRequest.startAudioCallback(11011);
		}
	}
}
