/*
 * Extends the attachment JSON produced by AttachmentData with video metadata. buildData takes the
 * base class's JSON text, parses it, adds aspect ratio, duration, file size, the name and three
 * path strings and the upload progress, then serialises it again. parseData first lets the base
 * class read the same text, then reads the video keys. Failures are caught as JSONException and
 * logged: building then returns an empty string, and parsing stops part-way.
 */
package message.model;

import cn.velmeria.lmkit.utils.DataUtils;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class VideoAttachmentData extends AttachmentData {
	private static final String FIELD_ASPECT_RATIO = "ar";
	private static final String FIELD_DURATION = "dt";
	private static final String FIELD_VIDEO_FILE_SIZE = "v_fs";
	private static final String FIELD_VIDEO_FILE_NAME = "v_fn";
	private static final String FIELD_VIDEO_WEB_PATH = "v_wp";
	private static final String FIELD_VIDEO_LOCAL_PATH = "v_lp";
	private static final String FIELD_VIDEO_SRC_PATH = "v_sp";
	private static final String FIELD_UPLOAD_PROGRESS = "up_pro";

	private int mAspectRatio;
	private int mDuration;
	private long mVideoFileSize;
	private String mVideoFileName;
	private String mVideoWebPath;
	private String mVideoLocalPath;
	private String mVideoSrcPath;
	private int mUploadProgress;

	/**
	 * Passes 6 to the AttachmentData constructor.
	 */
	public VideoAttachmentData() {
		super(6);
	}

	@Override
	public String buildData() {
		String attachmentData = super.buildData();
		try {
			// Relies on super.buildData returning JSON object text; anything else throws here and
			// the method returns an empty string.
			JSONObject dataObj = new JSONObject(attachmentData);
			dataObj.put(FIELD_ASPECT_RATIO, getAspectRatio());
			dataObj.put(FIELD_DURATION, getDuration());
			dataObj.put(FIELD_VIDEO_FILE_SIZE, getVideoFileSize());
			dataObj.put(FIELD_VIDEO_FILE_NAME, getVideoFileName());
			dataObj.put(FIELD_VIDEO_WEB_PATH, getVideoWebPath());
			dataObj.put(FIELD_VIDEO_LOCAL_PATH, getVideoLocalPath());
			dataObj.put(FIELD_VIDEO_SRC_PATH, getVideoSrcPath());
			// Upload progress is always written here, though parseData treats it as optional.
			dataObj.put(FIELD_UPLOAD_PROGRESS, getUploadProgress());
			return dataObj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			Logger2.error("Message.Data: Build VideoAttachmentData Error", false);
		}
		return "";
	}

	public int getAspectRatio() {
		return mAspectRatio;
	}

	public int getDuration() {
		return mDuration;
	}

	public int getUploadProgress() {
		return mUploadProgress;
	}

	public String getVideoFileName() {
		// Each string getter passes its field through DataUtils.ensureStrNonNull, and buildData
		// writes these getter results rather than the raw fields.
		return DataUtils.ensureStrNonNull(mVideoFileName);
	}

	public long getVideoFileSize() {
		return mVideoFileSize;
	}

	public String getVideoLocalPath() {
		return DataUtils.ensureStrNonNull(mVideoLocalPath);
	}

	public String getVideoSrcPath() {
		return DataUtils.ensureStrNonNull(mVideoSrcPath);
	}

	public String getVideoWebPath() {
		return DataUtils.ensureStrNonNull(mVideoWebPath);
	}

	@Override
	public void parseData(String data) {
		// The base class parses the same text first, so its fields are filled even when a video
		// key below is missing.
		super.parseData(data);
		try {
			JSONObject dataObj = new JSONObject(data);
			// getInt and getString throw when a key is missing or has the wrong type, so parsing
			// stops at the first such key: fields before it take the new values and the rest keep
			// their old ones.
			setAspectRatio(dataObj.getInt(FIELD_ASPECT_RATIO));
			setDuration(dataObj.getInt(FIELD_DURATION));
			// The size is read with getLong, so a parsed size keeps the full range of the long
			// field.
			setVideoFileSize(dataObj.getLong(FIELD_VIDEO_FILE_SIZE));
			setVideoFileName(dataObj.getString(FIELD_VIDEO_FILE_NAME));
			setVideoWebPath(dataObj.getString(FIELD_VIDEO_WEB_PATH));
			setVideoLocalPath(dataObj.getString(FIELD_VIDEO_LOCAL_PATH));
			setVideoSrcPath(dataObj.getString(FIELD_VIDEO_SRC_PATH));
			// optInt makes a missing progress read as 0, but this line is only reached when all
			// the required keys above were found.
			setUploadProgress(dataObj.optInt(FIELD_UPLOAD_PROGRESS));
		} catch (JSONException e) {
			e.printStackTrace();
			Logger2.error("Message.Data: parse VideoAttachmentData Error", false);
		}
	}

	public void setAspectRatio(int aspectRatio) {
		mAspectRatio = aspectRatio;
	}

	public void setDuration(int duration) {
		mDuration = duration;
	}

	public void setUploadProgress(int uploadProgress) {
		mUploadProgress = uploadProgress;
	}

	public void setVideoFileName(String videoFileName) {
		mVideoFileName = videoFileName;
	}

	public void setVideoFileSize(long videoFileSize) {
		mVideoFileSize = videoFileSize;
	}

	public void setVideoLocalPath(String videoLocalPath) {
		mVideoLocalPath = videoLocalPath;
	}

	public void setVideoSrcPath(String videoSrcPath) {
		mVideoSrcPath = videoSrcPath;
	}

	public void setVideoWebPath(String videoWebPath) {
		mVideoWebPath = videoWebPath;
	}
}
