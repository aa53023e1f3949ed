/*
 * Follows the same build and parse flow as VoiceAttachmentData but passes 9 to the AttachmentData
 * constructor. The base JSON text gains only a "dt" duration, and progress and playing state stay
 * in memory.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class VoiceMp3AttachmentData extends AttachmentData {
    private static final String FIELD_DURATION = "dt";

    private int mDuration; // 录音时长
    /**
     * Not serialised; this value changes only through setProgress.
     */
    private int mProgress; // 当前录音的进度
    private boolean mPlaying;

    public VoiceMp3AttachmentData() {
        super(9);
    }

    @Override
    public String buildData() {
        String attachmentData = super.buildData();
        try {
            // The base class output is parsed again so the duration is added beside its keys; if
            // it is not JSON object text, the method logs and returns an empty string.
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
        // super.parseData runs first; a missing or non-integer "dt" then throws, is logged, and
        // leaves mDuration as it was.
        super.parseData(data);
        try {
            JSONObject dataObj = new JSONObject(data);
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
