/*
 * Uploads one message attachment file to the sms_attach_upload endpoint and reports the outcome
 * through UploadTask's notify methods. A constructor stores the attachment, derives the URL and
 * chooses the local file. start2 logs the start and queues uploadFileOnThread on the upload
 * thread. That method notifies start, fails early if the file is missing, and posts the file. The
 * JSON callback routes the body through onResponse2, which parses it in handleResponse before the
 * base class passes the raw string on to the observers. Attachments of type 2 or 8 also get start
 * and end log lines.
 */
package upload;

import android.text.TextUtils;

import api.web.HttpRequestBuilder;

import app.analytics.VersionUtils;
import app.context.FileUtils;
import app.events2.ApiUrls;
import toast.ToastUtils;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;
import cn.velmeria.pengpeng.R;

import java.io.File;

import message.model.AttachmentData;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class AttachmentUploadTask
extends UploadTask {
    protected AttachmentData attachment;

    public AttachmentUploadTask() {
    }

    /**
     * A null attachment counts as false, so the logging helpers return without touching it.
     */
    private boolean isPictureAttachment() {
        if (attachment == null) {
            return false;
        }

        int type = attachment.getAttachType();
        return type == 2 || type == 8;
    }

    /**
     * onStart goes out before the existence check, so a missing file produces onStart, then
     * onError, and an end log with code -1.
     */
    private void uploadFileOnThread() {
        notifyStart();
        File file = new File(getLocalPath());
        if (!file.exists()) {
            logUploadEnd(-1, null);
            notifyError();
            return;
        }

        HttpRequestBuilder builder = createUploadRequest();
        postFile(file, builder);
    }

    /**
     * Turns the remaining count into an uploaded count. For example, a total of 1000 with 250
     * remaining reports 750 of 1000. The done flag is not used.
     */
    private void onProgressUpdate(long totalBytes, long remaining, boolean done) {
        long uploaded = totalBytes - remaining;
        notifyProgress(uploaded, totalBytes);
    }

    /**
     * The error field is the exception's simple class name, or "none" for server-side outcomes.
     */
    private void logUploadEnd(int code, Exception exception) {
        if (!isPictureAttachment()) {
            return;
        }
        String errType = exception == null ? "none" : exception.getClass().getSimpleName();
        Logger2.error("ImageSend", "stage=upload_end id=" + attachment.getFileName() + " code=" + code + " error=" + errType);
    }

    /**
     * An empty path or a missing file logs exists=false with 0 bytes, and the upload is still
     * queued afterwards.
     */
    private void logUploadStart() {
        if (!isPictureAttachment()) {
            return;
        }
        String path = getLocalPath();
        File file = TextUtils.isEmpty(path) ? null : new File(path);
        boolean exists = file != null && file.exists();
        long fileSize = exists ? file.length() : 0L;
        Logger2.error("ImageSend", "stage=upload_start id=" + attachment.getFileName() + " exists=" + exists + " bytes=" + fileSize);
    }

    /**
     * A null JSON body becomes an empty string, which handleResponse cannot parse, so that case
     * ends in notifyError. Progress comes back through onProgressUpdate.
     */
    private void postFile(File file, HttpRequestBuilder builder) {
        builder.uploadFileAsync(file, getContentType(), new JsonCallback() {

            @Override
            public void onResponse(JSONObject jsonObject, Headers headers) {
                String resp = (jsonObject == null) ? "" : jsonObject.toString();
                onResponse2(resp);
            }

            @Override
            public void onFailure(Exception e) {
                logUploadEnd(-1, e);
                notifyError();
            }
        }, this::onProgressUpdate);
    }

    /**
     * Called for server code -1000 before the toast is shown. It is empty here so that subclasses
     * can react.
     */
    protected void onSensitiveContent() {
    }

    /**
     * Code 0 stores "path" as the attachment's web path and notifies success. Any other code
     * notifies error. A body that is not JSON, or that has no integer "code", throws JSONException
     * and also ends in error.
     */
    protected void handleResponse(String resp) {
        try {
            JSONObject jsonObject = new JSONObject(resp);

            Logger2.info("uploadMessageFile", "AttachmentUploadTask result: " + resp);

            int code = jsonObject.getInt("code");

            if (code == 0) {
                logUploadEnd(code, null);
                attachment.setWebPath(jsonObject.optString("path"));
                notifySuccess();
            } else {
                logUploadEnd(code, null);
                // Code -1000 additionally shows the sensitive-picture toast, posted to the UI
                // thread because this runs on a network callback.
                if (code == -1000) {
                    onSensitiveContent();
                    Dispatcher.runOnUiThread(() -> ToastUtils.showResourceDefault(R.string.vst_string_sms_send_sensitive_pic_tips));
                }
                notifyError();
            }
        } catch (JSONException e) {
            logUploadEnd(-1, e);
            e.printStackTrace();

            notifyError();
        }
    }

    /**
     * Returns at once; the file check and the request both happen on the upload thread.
     */
    public void start2() {
        logUploadStart();
        Dispatcher.runOnUploadThread(this::uploadFileOnThread);
    }

    /**
     * handleResponse runs first, so onSuccess or onError reaches the TaskListener before the base
     * class sends onMessage with the raw body.
     */
    @Override
    protected void onResponse2(String resp) {
        handleResponse(resp);
        super.onResponse2(resp);
    }

    /**
     * file_length is read from the upload path kept by setLocalPath, or from the attachment's own
     * local path while that is not yet set.
     */
    protected HttpRequestBuilder createUploadRequest() {
        // Also called from the constructors through getUploadUrl, so the attachment field must be
        // set before either use.
        HttpRequestBuilder builder = new HttpRequestBuilder(ApiUrls.getServerUrl() + "/sms_attach_upload");
        builder.addParam("op_type", 4013);
        builder.addParam("client_version", VersionUtils.getVersionMinor());
        builder.addParam("task_id", 1);
        builder.addParam("file_name", attachment.getFileName());
        builder.addParam("file_type", attachment.getAttachType());
        String lengthPath = TextUtils.isEmpty(getLocalPath()) ? attachment.getLocalPath() : getLocalPath();
        builder.addParam("file_length", FileUtils.getFileLength(lengthPath));
        return builder;
    }

    /**
     * Builds a whole request just to read its base URL, which means it reads the attachment too.
     */
    protected String getUploadUrl() {
        return createUploadRequest().getBaseUrl();
    }

    /**
     * The attachment must be non-null. While getUploadUrl runs, the local path is still null, so
     * file_length is read from the attachment's own path.
     */
    public AttachmentUploadTask(AttachmentData attachment) {
        this.attachment = attachment;
        setUrl(getUploadUrl());

        // Picture messages upload the file stored with the "_L" suffix.
        if (this.attachment.getAttachType() == 2) {
            setLocalPath(attachment.getLocalPath() + "_L");
        } else {
            setLocalPath(attachment.getLocalPath());
        }
    }

    /**
     * The thumbnail path uses the attachment path as it is, with no "_L" suffix. When isThumbnail
     * is false no local path is set, and it must be supplied with setLocalPath before start2.
     */
    public AttachmentUploadTask(AttachmentData attachment, boolean isThumbnail) {
        this.attachment = attachment;
        setUrl(getUploadUrl());

        if (isThumbnail) {
            setLocalPath(attachment.getLocalPath());
        }
    }

}
