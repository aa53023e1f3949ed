/*
 * Uploads the MP3 attachment of a chat message. The constructor passes the message's
 * VoiceMp3AttachmentData to AttachmentUploadTask and keeps the message. The overrides supply the
 * audio/mp3 content type and a request to the chat_video_upload path on the background base URL,
 * carrying fixed operation codes, the app's minor version, and the attachment's name and length.
 */
package app.chat.message;

import upload.AttachmentUploadTask;

import api.web.HttpRequestBuilder;

import app.analytics.VersionUtils;
import app.context.FileUtils;
import app.events2.ApiUrls;

import message.model.Message;
import message.model.VoiceMp3AttachmentData;

public class VoiceMp3UploadTask extends AttachmentUploadTask {
    protected Message message;

    public VoiceMp3UploadTask(Message message) {
        // The attachment is taken from the message's VoiceMp3AttachmentData entry before the
        // message itself is stored.
        super(message.getData(VoiceMp3AttachmentData.class));
        this.message = message;
    }

    @Override
    protected String getContentType() {
        return "audio/mp3";
    }

    @Override
    protected HttpRequestBuilder createUploadRequest() {
        String url = ApiUrls.getBackgroundUrl() + "/chat_video_upload";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("op_type", 4072);
        builder.addParam("client_version", VersionUtils.getVersionMinor());
        builder.addParam("task_id", 1);
        builder.addParam("attach_type", 9);
        builder.addParam("attach_name", attachment.getFileName());
        // The length is read from the local file when the request is built, so it reflects the
        // file as it is at that moment.
        builder.addParam("file_length", FileUtils.getFileLength(attachment.getLocalPath()));
        return builder;
    }
}
