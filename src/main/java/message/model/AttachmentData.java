/*
 * Attachment payload of message type 2 built on CommonContentData. It records the attachment kind,
 * the file name, the web and local paths, an upload source and an upload peer id. buildData writes
 * all six values. parseData requires the first four keys and falls back to defaults for the last
 * two, so a payload without the upload keys still parses.
 */
package message.model;

import cn.velmeria.lmkit.utils.DataUtils;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class AttachmentData extends CommonContentData {

    protected static final String FIELD_ATTACH_TYPE = "at";
    protected static final String FIELD_FILE_NAME = "fn";
    protected static final String FIELD_WEB_PATH = "wp";
    protected static final String FIELD_LOCAL_PATH = "lp";
    protected static final String FIELD_UPLOAD_SOURCE = "us";
    protected static final String FIELD_UPLOAD_PEER_ID = "upid";

    private int mAttachType;
    private String mFileName;
    private String mWebPath;
    private String mLocalPath;
    /**
     * Starts as UploadSource.DEFAULT (0), so a new object carries a valid source without calling
     * the setter.
     */
    private int mUploadSource = UploadSource.DEFAULT;
    private int mUploadPeerId;

    /**
     * Values for mAttachType; they are not contiguous, and 4, 5 and 7 have no constant here.
     */
    public static class AttachType {

        // 语音
        public static final int VOICE = 1;
        // 图片
        public static final int PICTURE = 2;
        // 长文本
        public static final int LONG_TEXT = 3;
        // 视频
        public static final int VIDEO = 6;
        // gif
        public static final int GIF = 8;
        // mp3
        public static final int MP3_RECORD = 9;
    }

    public static class UploadSource {

        public static final int DEFAULT = 0;
        public static final int SINGLE_CHAT = 1;
        public static final int RANDOM_MATCH = 2;
    }

    public AttachmentData() {
        super(2);
    }

    /**
     * Apart from parseData, only this constructor sets the attach type; there is no setter.
     */
    public AttachmentData(int attachType) {
        super(2);
        mAttachType = attachType;
    }

    @Override
    public String buildData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(FIELD_ATTACH_TYPE, mAttachType);
            jsonObject.put(FIELD_FILE_NAME, getFileName());
            jsonObject.put(FIELD_WEB_PATH, getWebPath());
            jsonObject.put(FIELD_LOCAL_PATH, getLocalPath());
            jsonObject.put(FIELD_UPLOAD_SOURCE, getUploadSource());
            jsonObject.put(FIELD_UPLOAD_PEER_ID, getUploadPeerId());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build AttachmentData Error", false);
        }
        return "";
    }

    @Override
    public void parseData(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Fields are assigned in key order, so a missing file name throws after the attach
            // type has already changed and leaves the object partly updated.
            mAttachType = jsonObject.getInt(FIELD_ATTACH_TYPE);
            setFileName(jsonObject.getString(FIELD_FILE_NAME));
            setWebPath(jsonObject.getString(FIELD_WEB_PATH));
            setLocalPath(jsonObject.getString(FIELD_LOCAL_PATH));
            // Payloads without "us" or "upid" parse as UploadSource.DEFAULT and 0.
            setUploadSource(jsonObject.optInt(FIELD_UPLOAD_SOURCE, UploadSource.DEFAULT));
            setUploadPeerId(jsonObject.optInt(FIELD_UPLOAD_PEER_ID, 0));
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse AttachmentData Error", false);
        }
    }

    public int getAttachType() {
        return mAttachType;
    }

    public String getFileName() {
        return DataUtils.ensureStrNonNull(mFileName);
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public String getWebPath() {
        return DataUtils.ensureStrNonNull(mWebPath);
    }

    public void setWebPath(String webPath) {
        mWebPath = webPath;
    }

    public String getLocalPath() {
        return DataUtils.ensureStrNonNull(mLocalPath);
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    public int getUploadSource() {
        return mUploadSource;
    }

    public void setUploadSource(int uploadSource) {
        mUploadSource = uploadSource;
    }

    public int getUploadPeerId() {
        return mUploadPeerId;
    }

    public void setUploadPeerId(int uploadPeerId) {
        mUploadPeerId = uploadPeerId;
    }
}
