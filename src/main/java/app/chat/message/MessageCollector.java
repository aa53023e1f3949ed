package app.chat.message;

import android.text.TextUtils;

import api.web.HttpResult;
import api.web.MessageCollectWebApi;
import api.web.MessageWebApi;
import api.web.ResultCallback;

import app.context.FileUtils;

import message.model.LongTextAttachmentData;
import message.model.Message;
import message.model.PictureAttachmentData;
import message.model.TextData;
import message.model.VideoAttachmentData;
import message.model.VoiceAttachmentData;

/**
 * Puts chat messages into the user's favorites (text, voice, picture and video) and builds the
 * urls of collected files. Collect types: 1 text, 2 voice, 3 image, 4 video. Source types: 1 a
 * private chat, 2 a group.
 */
public abstract class MessageCollector {

    public static final int COLLECT_TEXT = 1;
    public static final int COLLECT_VOICE = 2;
    public static final int COLLECT_IMAGE = 3;
    public static final int COLLECT_VIDEO = 4;

    /**
     * The collect type of the message, or 0 when it can't be collected.
     */
    private static int collectTypeOf(Message message) {
        if (message == null) {
            return 0;
        }
        if (message.getData(TextData.class) != null || message.getData(LongTextAttachmentData.class) != null) {
            return COLLECT_TEXT;
        }
        if (message.getData(VoiceAttachmentData.class) != null) {
            return COLLECT_VOICE;
        }
        if (message.getData(VideoAttachmentData.class) != null) {
            return COLLECT_VIDEO;
        }
        if (message.getData(PictureAttachmentData.class) != null) {
            return COLLECT_IMAGE;
        }
        return 0;
    }

    public static boolean canCollect(Message message) {
        return collectTypeOf(message) != 0;
    }

    /**
     * Whether the message carries something to keep: text that isn't blank, or a file the server
     * has.
     */
    public static boolean hasContent(Message message) {
        switch (collectTypeOf(message)) {
            case COLLECT_TEXT:
                return !TextUtils.isEmpty(textOf(message).trim());
            case COLLECT_VOICE:
                return !TextUtils.isEmpty(message.getData(VoiceAttachmentData.class).getWebPath());
            case COLLECT_VIDEO:
                return !TextUtils.isEmpty(message.getData(VideoAttachmentData.class).getVideoWebPath());
            case COLLECT_IMAGE:
                return !TextUtils.isEmpty(message.getData(PictureAttachmentData.class).getWebPath());
            default:
                return false;
        }
    }

    private static String textOf(Message message) {
        TextData text = message.getData(TextData.class);
        if (text != null) {
            return text.getText() == null ? "" : text.getText();
        }
        LongTextAttachmentData longText = message.getData(LongTextAttachmentData.class);
        if (longText == null) {
            return "";
        }
        if (!TextUtils.isEmpty(longText.getCachedLongText())) {
            return longText.getCachedLongText();
        }
        String fileText = FileUtils.readText(longText.getLocalPath());
        return TextUtils.isEmpty(fileText) ? longText.getShortText() : fileText;
    }

    /**
     * Sends the message to the favorites. A message that can't be collected reports a failed
     * result at once.
     *
     * @param sourceType 1 private chat, 2 group
     * @param sourceId   the peer's user id or the group id
     * @param sourceName the group's name; null for a private chat
     */
    public static void collectMessage(Message message, int sourceType, int sourceId, String sourceName,
                                      ResultCallback callback) {
        int collectType = collectTypeOf(message);
        if (collectType == 0) {
            if (callback != null) {
                callback.onCompleted(new HttpResult(false));
            }
            return;
        }
        String content = "";
        String filePath = "";
        String fileName = "";
        String coverFilePath = "";
        String coverFileName = "";
        int duration = 0;
        switch (collectType) {
            case COLLECT_TEXT:
                content = textOf(message);
                break;
            case COLLECT_VOICE: {
                VoiceAttachmentData voice = message.getData(VoiceAttachmentData.class);
                filePath = voice.getWebPath();
                fileName = voice.getFileName();
                duration = voice.getDuration();
                break;
            }
            case COLLECT_VIDEO: {
                VideoAttachmentData video = message.getData(VideoAttachmentData.class);
                filePath = video.getVideoWebPath();
                fileName = video.getVideoFileName();
                coverFilePath = video.getWebPath();
                coverFileName = video.getFileName();
                duration = video.getDuration();
                break;
            }
            default: {
                PictureAttachmentData picture = message.getData(PictureAttachmentData.class);
                filePath = picture.getWebPath();
                fileName = picture.getFileName();
                break;
            }
        }
        MessageCollectWebApi.addCollect(collectType, sourceType, sourceId, sourceName,
                message.getUserId(), message.getUserName(), content, filePath, fileName,
                coverFilePath, coverFileName, duration, message.getLeaveDT(), callback);
    }

    /**
     * The url of a collected file: "image", "voice" or "video". "" when the file is unknown.
     */
    public static String buildCollectUrl(String kind, String filePath, String fileName) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName)) {
            return "";
        }
        if ("video".equals(kind)) {
            return MessageWebApi.buildChatVideoUrl(filePath, fileName);
        }
        return MessageWebApi.buildSmsFileUrl(filePath, fileName);
    }

    public static String getCollectResourceUrl(String kind, String filePath, String fileName) {
        return buildCollectUrl(kind, filePath, fileName);
    }

    public static String getCollectImageThumbnailUrl(String filePath, String fileName) {
        return MessageWebApi.buildSmsSmallFileUrl(filePath, fileName);
    }
}
