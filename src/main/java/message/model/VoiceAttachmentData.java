/*
 * Adds a recording duration under "dt" to the attachment JSON from AttachmentData, both when
 * building and when parsing, and keeps playback progress and a playing flag only in memory.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class VoiceAttachmentData extends AttachmentData {
	private static final String FIELD_DURATION = "dt";

	private int mDuration; // 录音时长
	private int mProgress; // 当前录音的进度
	/**
	 * Neither mProgress nor mPlaying is written by buildData or read by parseData, so a freshly
	 * parsed object has 0 and false.
	 */
	private boolean mPlaying;

	public VoiceAttachmentData() {
		super(1);
	}

	@Override
	public String buildData() {
		String attachmentData = super.buildData();
		try {
			JSONObject dataObj = new JSONObject(attachmentData);
			dataObj.put(FIELD_DURATION, getDuration());
			return dataObj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			Logger2.error("Message.Data: Build VoiceAttachmentData Error", false);
		}
		return "";
	}

	public int getDuration() {
		return mDuration;
	}

	public int getProgress() {
		return mProgress;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	@Override
	public void parseData(String data) {
		super.parseData(data);
		try {
			JSONObject dataObj = new JSONObject(data);
			// getInt throws when "dt" is missing or not an integer, which is logged and leaves the
			// duration unchanged.
			setDuration(dataObj.getInt(FIELD_DURATION));
		} catch (JSONException e) {
			e.printStackTrace();
			Logger2.error("Message.Data: parse VoiceAttachmentData Error", false);
		}
	}

	public void setDuration(int duration) {
		mDuration = duration;
	}

	public void setPlaying(boolean playing) {
		mPlaying = playing;
	}

	public void setProgress(int progress) {
		mProgress = progress;
	}

}
