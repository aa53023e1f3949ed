/*
 * Plays chat voice messages one after another from a queue whose head is the item being played,
 * and switches the audio route by the proximity sensor. An item starts only while recording is
 * true, which resume() sets. startPlayback plays a valid local file or downloads it first, then on
 * the UI thread registers the sensor and calls player.play. Player events come back as handler
 * messages to handleMessage, which tracks currentVoice and its remaining time. It then dequeues
 * the finished item and starts the next one, or asks the LoadNextCallback for one. All of this
 * state lives in the instance returned by getInstance().
 */
package app.chat.message;

import app.context.AppContext;
import app.context.FileUtils;
import app.handler.MessageListener;
import app.handler.WeakHandler;
import app.prefs.UserSettings;

import toast.ToastUtils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import api.web.MessageWebApi;

import audio3.AudioRouteHandler;
import audio3.AudioRouteListener;

import common.audio.AudioSingletonProvider;
import common.audio.audioroute.AudioOutputManager;

import compat.permission.PermissionCompat;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

import kotlin.Unit;

import media.player.AudioPlayer;

import message.model.Message;
import message.model.VoiceAttachmentData;
import message.model.VoiceMp3AttachmentData;

import logging.Logger2;

public class VoiceMessageManager implements SensorEventListener, MessageListener {

	/**
	 * The what codes posted by the player callbacks and read in handleMessage.
	 */
	private static final int MESSAGE_PLAY_ON = 0;

	private static final int MESSAGE_PLAY_PROGRESS = 1;

	private static final int MESSAGE_PLAY_FINISH = 2;

	private static final int MESSAGE_PLAY_ERROR = 4;

	public static interface LoadNextCallback {
		VoiceItem onLoadNextVoice(long lastSmsId);
	}

	public static interface PlaybackController {
		void start();

		void stop();
	}

	public static interface DownloadCallback {
		void onResult(boolean success, VoiceItem voice);
	}

	/**
	 * Holds one voice attachment; both constructors copy the same five values from either
	 * attachment type.
	 */
	public static class VoiceItem {
		private long smsId;
		private String localPath;
		private String webPath;
		private String fileName;
		private int duration;

		public VoiceItem(long smsId, VoiceAttachmentData data) {
			this.smsId = smsId;
			this.localPath = data.getLocalPath();
			this.webPath = data.getWebPath();
			this.fileName = data.getFileName();
			this.duration = data.getDuration();
		}

		public VoiceItem(long smsId, VoiceMp3AttachmentData data) {
			this.smsId = smsId;
			this.localPath = data.getLocalPath();
			this.webPath = data.getWebPath();
			this.fileName = data.getFileName();
			this.duration = data.getDuration();
		}

		public String getFileName() {
			return fileName;
		}

		public String getLocalPath() {
			return localPath;
		}

		public int getDuration() {
			return duration;
		}

		public String getWebPath() {
			return webPath;
		}

		public long getSmsId() {
			return smsId;
		}
	}

	/**
	 * The head is the item playing or being prepared; FINISH and ERROR poll it before the next one
	 * starts.
	 */
	private final Queue<VoiceItem> queue = new LinkedList<>();

	private WeakReference<LoadNextCallback> loadListener;

	/**
	 * enqueueVoice rejects any other type. playSingle sets it and reset() sets it to -1.
	 */
	private int currentType;

	/**
	 * Gates startPlayback. resume() sets it true, and stopPlayback() and reset() set it false.
	 */
	private boolean recording;

	private boolean continuous;

	private boolean nextEnabled = true;

	private VoiceItem currentVoice;

	/**
	 * Remaining seconds of currentVoice, or -1 when nothing is current.
	 */
	private int position;

	private static VoiceMessageManager instance;

	/**
	 * -1 means no reading since the sensor was last released, so the first event only sets the
	 * baseline.
	 */
	private float lastProximity = -1;

	private WeakHandler handler = new WeakHandler(this);

	/**
	 * Each callback receives the VoiceItem passed to player.play and forwards it as a handler
	 * message, so queue and state changes all happen in handleMessage.
	 */
	private AudioPlayer player = new AudioPlayer(AppContext.getApplication(), new AudioRouteHandler() {

		@Override
		public void onStop(Object object) {
			super.onStop(object);
			VoiceItem item = (VoiceItem) object;
			handler.obtainMessage(MESSAGE_PLAY_ON, item).sendToTarget();
			AudioSingletonProvider.getMessageVoiceAudio().setExclusive(lastProximity != 0 && UserSettings.getVoicePlayMode() == 0);
		}

		@Override
		public void onResume(Object object) {
            AudioSingletonProvider.getMessageVoiceAudio().stop();
            super.onResume(object);
			Logger2.log("VoiceMessageManager", "play voice end");
			handler.sendEmptyMessage(MESSAGE_PLAY_FINISH);
		}

		@Override
		public void onFormatChanged(Object object, int type, int errorCode, ExoPlaybackException error) {
			Logger2.log("VoiceMessageManager", "play voice onError");
			VoiceItem item = object instanceof VoiceItem ? (VoiceItem) object : null;
			if (item != null) {
				long length = FileUtils.getFileLength(item.getLocalPath());
				Logger2.log("VoiceMessageManager", "play voice error smsId=" + item.getSmsId() + " localPath=" + item.getLocalPath() + " remotePath=" + item.getWebPath() + " fileLength=" + length);
				if (FileUtils.isFileExist(item.getLocalPath())) {
					FileUtils.deleteFile(item.getLocalPath());
				}
			}
			Logger2.log("VoiceMessageManager", "play voice exception=" + describeThrowable(error));
			handler.sendEmptyMessage(MESSAGE_PLAY_ERROR);
            AudioSingletonProvider.getMessageVoiceAudio().stop();
		}

		@Override
		public void onProgress(Object object, long curPosition, long maxPosition) {
			// curPosition is narrowed to int for arg1, and handleMessage divides it by 1000.
			handler.obtainMessage(MESSAGE_PLAY_PROGRESS, (int) curPosition, 0).sendToTarget();
		}
	});

	private VoiceMessageManager() {
		player.setSpeakerSwitch(new AudioRouteListener());
		sensorManager = (SensorManager) AppContext.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/**
	 * Formats as "Type: message, cause=Type: message", writing "null" for a missing throwable or
	 * cause.
	 */
	private static String describeThrowable(Throwable throwable) {
		if (throwable == null) {
			return "null";
		}
		Throwable cause = throwable.getCause();
		String causeText = cause != null ? cause.getClass().getSimpleName() + ": " + cause.getMessage() : "null";
		return throwable.getClass().getSimpleName() + ": " + throwable.getMessage() + ", cause=" + causeText;
	}

	/**
	 * While recording is set the queue is kept and the stop message carries the current item.
	 * Otherwise the queue is emptied and the message carries null. In both cases the current item
	 * and position clear and the sensor is released.
	 */
	private void resetPlayback() {
		if (!recording) {
			// 清空队列
			queue.clear();
			MessageProxy.sendMessage(40070012, null);
		} else {
			MessageProxy.sendMessage(40070012, currentVoice);
		}
		currentVoice = null;
		position = -1;
		Logger2.log("VoiceMessageManager", "restore sensor state");
		unregisterSensor();
	}

	public static VoiceMessageManager getInstance() {
		if (instance == null) {
			instance = new VoiceMessageManager();
		}
		return instance;
	}

	/**
	 * item is the VoiceItem returned by the download, and currentItem, the one requested, is used
	 * only in the failure log.
	 */
	private void onDownloadResult(VoiceItem currentItem, boolean success, VoiceItem item) {
		if (!success) {
			Logger2.log("VoiceMessageManager", "download voice failed smsId=" + currentItem.getSmsId() + " localPath=" + currentItem.getLocalPath() + " remotePath=" + currentItem.getWebPath() + " attachName=" + currentItem.getFileName());
			ToastUtils.showResourceDefault(R.string.vst_string_message_attach_download_failed);
			resetPlayback();
			return;
		}
		Dispatcher.runOnUiThread(new SensorRegisterTask(item));
	}

	private void startPlayback(VoiceItem item) {
		if (item == null || !recording) {
			return;
		}
		if (FileUtils.isFileExist(item.localPath) && !FileUtils.isFileInvalid(item.localPath)) {
			// nextEnabled is true only when no other item waits behind this one.
			nextEnabled = queue.size() <= 1;
			Dispatcher.runOnUiThread(new SensorRegisterTask(item));
		} else {
			MessageWebApi.downloadVoice(item, (success, downloadItem) -> onDownloadResult(item, success, downloadItem));
		}
	}

	/**
	 * reset() also sets currentType to -1, so enqueueVoice throws until playSingle sets a type
	 * again.
	 */
	public void stopPlayback() {
		recording = false;
		reset();
		if (player.isPlaying()) {
			player.resetAsync();
			Logger2.log("VoiceMessageManager", "stop player and restore sensor state");
			unregisterSensor();
		}
	}

	/**
	 * MP3 data wins when a message has both. Type 2 is passed, so this throws unless the last
	 * playSingle used type 2.
	 */
	public static void enqueueFromMessage(Message message) {
		VoiceMp3AttachmentData mp3Data = message.getData(VoiceMp3AttachmentData.class);
		VoiceAttachmentData amrData = message.getData(VoiceAttachmentData.class);
		if (mp3Data == null && amrData == null) {
			return;
		}
		VoiceItem voiceItem = mp3Data != null ? new VoiceItem(message.getSmsId(), mp3Data) : new VoiceItem(message.getSmsId(), amrData);
		VoiceMessageManager.getInstance().enqueueVoice(voiceItem, 2);
	}

	public void enqueueVoice(VoiceItem item, int type) {
		// This also throws after reset() has set currentType to -1.
		if (type != currentType) {
			throw new RuntimeException(" Type is different ");
		}
		// With a non-empty queue the item waits its turn. Otherwise it becomes the head and
		// starts at once.
		queue.add(item);
		if (queue.size() == 1) {
			startPlayback(item);
		}
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
			case MESSAGE_PLAY_ON:
				if (controller != null) {
					controller.start();
				}
				currentVoice = (VoiceItem) msg.obj;
				if (currentVoice != null) {
					// position starts at the full duration and counts down on PROGRESS.
					position = currentVoice.duration;
				}
				MessageProxy.sendMessage(40070011, currentType, currentVoice);
				break;
			case MESSAGE_PLAY_PROGRESS:
				int progress = msg.arg1;
				if (currentVoice != null) {
					// Integer division: a duration of 10 and a progress of 3500 give 10 - 3 = 7.
					position = currentVoice.getDuration() - progress / 1000;
				}
				break;
			case MESSAGE_PLAY_FINISH:
			case MESSAGE_PLAY_ERROR:
				// An event that arrives after resetPlayback finds no current item and changes
				// nothing.
				if (currentVoice != null) {
					if (controller != null) {
						controller.stop();
					}
					// 当前音频播放完出队
					queue.poll();
					VoiceItem next = queue.peek();
					VoiceItem stopItem = currentVoice;
					if (next != null) {
						// The next item is already queued, so it starts directly and the stopped
						// item is announced.
						startPlayback(next);
						MessageProxy.sendMessage(40070012, stopItem);
						currentVoice = null;
						position = -1;
					} else if (stopItem != null && loadListener != null) {
						LoadNextCallback loadNextCallback = loadListener.get();
						if (loadNextCallback != null) {
							// The queue is empty here, so enqueueVoice makes the returned item the
							// head and starts it at once.
							VoiceItem nextVoice = loadNextCallback.onLoadNextVoice(stopItem.smsId);
							if (nextVoice != null) {
								enqueueVoice(nextVoice, currentType);
								MessageProxy.sendMessage(40070012, stopItem);
								currentVoice = null;
								position = -1;
							} else {
								resetPlayback();
							}
						} else {
							resetPlayback();
						}
					} else {
						resetPlayback();
					}
				}
				break;
		}
	}

	public boolean getNextEnabled() {
		return nextEnabled;
	}

	/**
	 * Returns the remaining seconds only for the current item, and -1 for any other smsId.
	 */
	public int getPositionForSms(long smsId) {
		if (isCurrentVoice(smsId)) {
			return position;
		}
		return -1;
	}

	public void reset() {
		recording = false;
		nextEnabled = true;
		currentType = -1;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] values = event.values;
		if (values == null || event.sensor.getType() != Sensor.TYPE_PROXIMITY) {
			return;
		}
		// With a wired, USB or Bluetooth A2DP headset the route is left alone.
		if (AudioOutputManager.hasWiredOrUsbHeadset() || AudioOutputManager.isBluetoothA2dpConnected()) {
			return;
		}
		float v = values[0];
		Logger2.log("VoiceMessageManager", "onSensorChanged value=" + v + " lastValue=" + lastProximity);
		// Only the direction of change counts: a drop means closer and a rise means farther.
		if (lastProximity != -1) {
			if (v < lastProximity) {
				// 近距离
				if (player.isPlaying()) {
					player.setSpeakerOn(false);
					MessageProxy.sendMessage(40070025, 1, 1);
				}
			} else if (v > lastProximity) {
				// 远距离
				int type = 1;
				// The speaker turns back on only in play mode 0. Type 2 reports that switch, and
				// type 1 reports that it stayed off.
				if (player.isPlaying() && UserSettings.getVoicePlayMode() == 0) {
					player.setSpeakerOn(true);
					type = 2;
				}
				// Once playback has stopped, moving away releases the sensor here.
				if (!player.isPlaying()) {
					Logger2.log("VoiceMessageManager", "unregister proximity sensor because player stopped");
					sensorManager.unregisterListener(VoiceMessageManager.this);
				}
				MessageProxy.sendMessage(40070025, 0, type);
			}
		}
		lastProximity = v;
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	public boolean isCurrentVoice(long smsId) {
		return currentVoice != null && currentVoice.getSmsId() == smsId;
	}

	/**
	 * Replaces the queue with one item and sets the session type but starts nothing; resume()
	 * starts it.
	 */
	public void playSingle(VoiceItem item, int type, boolean continuous1) {
		stopPlayback();
		currentType = type;
		queue.clear();
		queue.add(item);
		continuous = continuous1;
	}

	public void setLoadListener(LoadNextCallback listener) {
		this.loadListener = new WeakReference<>(listener);
	}

	public void disableSpeaker() {
		if (player != null) {
			player.setHeadsetReceiverEnabled(false);
		}
	}

	public void unregisterSensor() {
		// Mode 0 reports 0 when the last reading was above 0 and 2 otherwise, including the -1 of
		// no reading; other modes report 1.
		int type = 0;
		if (UserSettings.getVoicePlayMode() == 0) {
			type = lastProximity > 0.0f ? 0 : 2;
		} else {
			type = 1;
		}
		// Clearing the baseline makes the next registration begin without a previous reading.
		lastProximity = -1;
		Logger2.log("VoiceMessageManager", "unregister proximity sensor");
		sensorManager.unregisterListener(this);
		MessageProxy.sendMessage(40070025, 0, type);
	}

	private SensorManager sensorManager;

	private PlaybackController controller;

	public void setController(PlaybackController controller) {
		this.controller = controller;
	}

	public void setSpeakerOn(boolean on) {
		player.setSpeakerOn(on);
	}

	/**
	 * Once the Bluetooth connect permission request calls back, registers the singleton as
	 * proximity listener and plays the item.
	 */
	class SensorRegisterTask implements Runnable {
		private VoiceItem voice;

		SensorRegisterTask(VoiceItem voice) {
			this.voice = voice;
		}

		@Override
		public void run() {
			Logger2.log("VoiceMessageManager", "register proximity sensor");
			PermissionCompat.requestBluetoothConnectWithCallback(AppContext.getTopActivity(), this::registerSensorAndPlayResult);
		}

		private Unit registerSensorAndPlayResult() {
			registerSensorAndPlay();
			// Returns null to fit the Unit-returning callback type.
			return null;
		}

		private void registerSensorAndPlay() {
			sensorManager.registerListener(instance, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
			player.play(voice.localPath, 0, false, voice);
		}
	}

	/**
	 * Stops any playing item and restarts from the queue head; with an empty queue peek gives null
	 * and startPlayback does nothing.
	 */
	public void resume() {
		recording = true;
		if (player != null) {
			if (player.isPlaying()) {
				player.resetAsync();
			}
		}
		startPlayback(queue.peek());
	}
}
