/*
 * One item of a video message's batch upload, following the app.moment.upload.UploadTask contract.
 * The batch runner supplies a CountDownLatch and an UploadListener, then runs getRunnable. Mode 0
 * uploads the thumbnail through an AttachmentUploadTask and stores its web path. Mode 1 posts the
 * compressed video to chat_video_upload and stores the returned path and file name. On success
 * each mode counts the latch down and reports onItemComplete. Server errors, parse failures and
 * transport failures report onError without counting down. Byte counters are exposed through
 * getCurrentSize and getTotalSize.
 */
package upload;

import api.web.HttpRequestBuilder;

import app.analytics.VersionUtils;
import app.context.FileUtils;
import app.events2.ApiUrls;
import app.listener.DefaultTaskListener;
import app.moment.upload.UploadListener;
import app.moment.upload.UploadTask;

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import message.model.AttachmentData;
import message.model.PictureAttachmentData;
import message.model.VideoAttachmentData;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class VideoUploader implements UploadTask {

    /**
     * Both the latch and the listener must be set before the runnable runs; the callbacks
     * dereference them without null checks.
     */
    private CountDownLatch latch;
    private UploadListener listener;
    /**
     * Set only in mode 1, so the total reported for a thumbnail item stays 0.
     */
    private long totalBytes;
    /**
     * Updated by the progress callbacks of both modes.
     */
    private long uploadedBytes;
    /**
     * 0 selects the thumbnail and 1 the video. Any other value makes the runnable do nothing.
     */
    private int mode;
    private VideoAttachmentData attachment;

    public VideoUploader(VideoAttachmentData attachment, int flag) {
        this.attachment = attachment;
        mode = flag;
    }

    /**
     * op_type 4071 and attach_type 6 are fixed. The attachment's file name is only logged, not
     * sent.
     */
    private HttpRequestBuilder createUploadRequest() {
        String baseUrl = ApiUrls.getServerUrl() + "/chat_video_upload";
        HttpRequestBuilder builder = new HttpRequestBuilder(baseUrl);
        builder.addParam("op_type", 4071);
        builder.addParam("client_version", VersionUtils.getVersionMinor());
        builder.addParam("task_id", 1);
        builder.addParam("attach_type", 6);
        builder.addParam("attach_name", "");
        Logger2.info("uploadVideo", "VideoUpload fileName: " + attachment.getFileName());
        return builder;
    }

    /**
     * The totalBytes parameter shadows the field, and only uploadedBytes is stored. The percent is
     * computed in float and truncated. For example, a total of 4000 with 1000 remaining gives 3000
     * uploaded and 75.
     */
    private void onProgressUpdate(String fileName, long totalBytes, long remaining, boolean done) {
        final long uploaded = totalBytes - remaining;
        this.uploadedBytes = uploaded;
        int progress = (int) (uploaded * 1.0f / totalBytes * 100.0f);

        Logger2.debug("VideoUpload", "uploadVideo video file upload  progress change " + "progress: " + progress);
        listener.onProgress(fileName, progress);
    }

    /**
     * A missing listener or latch only prints a stack trace; the upload still goes ahead.
     */
    private void runUpload() {
        if (listener == null || latch == null) {
            try {
                throw new Throwable("must setCountDownLatch and setOnThreadResultListener!");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (mode == 0) {
            uploadThumbnail();
        } else if (mode == 1) {
            uploadVideoFile();
        }
    }

    /**
     * A missing compressed file reports onError under the attachment's file name and returns
     * without counting down.
     */
    private void uploadVideoFile() {
        if (!FileUtils.fileExists(attachment.getVideoLocalPath())) {
            listener.onError(attachment.getFileName());
            Logger2.warn("VideoUpload", "video file not exists");
            return;
        }

        // Captured once and used as the item key in every progress, completion and error callback.
        String paramFileName = attachment.getFileName();

        try {

            File file = new File(attachment.getVideoLocalPath());

            // Read before the request so the batch runner sees the full size while bytes are still
            // being sent.
            totalBytes = file.length();
            Logger2.info("VideoUpload",
                    "uploadVideo request start file=" + file.getName() + ", size=" + totalBytes);

            HttpRequestBuilder builder = createUploadRequest();
            builder.uploadFileAsync(file, "video/mpeg4", new JsonCallback() {
                @Override
                public void onResponse(JSONObject jsonObject, Headers headers) {
                    try {
                        Logger2.info("VideoUpload", "uploadVideo response=" + jsonObject);
                        // A missing code is read as -1 and treated as a rejection. A null body
                        // throws inside optInt and is caught below as an error.
                        int code = jsonObject.optInt("code", -1);
                        if (code == 0) {
                            // getString throws if "path" or "file_name" is absent, so a code-0
                            // reply without them still ends in onError.
                            String path = jsonObject.getString("path");
                            String fileName = jsonObject.getString("file_name");
                            attachmentOf(VideoUploader.this).setVideoWebPath(path);
                            attachmentOf(VideoUploader.this).setVideoFileName(fileName);
                            // Completion is reported before the latch is released; the thumbnail
                            // path does these in the opposite order.
                            listenerOf(VideoUploader.this).onItemComplete(paramFileName, attachmentOf(VideoUploader.this));
                            latchOf(VideoUploader.this).countDown();
                        } else {
                            Logger2.error("VideoUpload",
                                    "uploadVideo server rejected resultCode=" + code
                                            + ", response=" + jsonObject);
                            listenerOf(VideoUploader.this).onError(paramFileName);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.error("VideoUpload", "uploadVideo video file upload error ");
                        listenerOf(VideoUploader.this).onError(paramFileName);
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    exception.printStackTrace();
                    Logger2.error("VideoUpload",
                            "uploadVideo request failed: " + exception.getMessage());
                    listenerOf(VideoUploader.this).onError(paramFileName);
                }
            }, (totalBytes, remaining, done) ->
            {
                onProgressUpdate(paramFileName, totalBytes, remaining, done);
            });

        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(paramFileName);
        }
    }

    /**
     * The thumbnail is sent as a separate PictureAttachmentData that carries the video's file
     * name, through the ordinary attachment upload.
     */
    private void uploadThumbnail() {
        if (!FileUtils.fileExists(attachment.getLocalPath())) {
            listener.onError(attachment.getFileName());
            Logger2.warn("VideoUpload", "thumb file not exists");
            return;
        }

        {
            // upload picture
            AttachmentData attachmentData = new PictureAttachmentData();
            attachmentData.setLocalPath(attachment.getLocalPath());
            attachmentData.setFileName(attachment.getFileName());
            // That task's own handleResponse sets the web path on the temporary data only. The
            // path is copied onto the video attachment in onMessage.
            AttachmentUploadTask task = new AttachmentUploadTask(attachmentData);
            task.setCallback(new DefaultTaskListener() {

                @Override
                public void onMessage(String resp) {
                    try {
                        Logger2.debug("VideoUpload", "uploadVideoThumbPicture result: " + resp);

                        JSONObject jo = new JSONObject(resp);
                        // The response is parsed again here; a missing code is read as -1 and
                        // reported as an error.
                        if (jo.optInt("code", -1) == 0) {
                            String webPath = jo.optString("path");
                            attachmentOf(VideoUploader.this).setWebPath(webPath);
                            // The latch is released before completion is reported.
                            latchOf(VideoUploader.this).countDown();
                            listenerOf(VideoUploader.this).onItemComplete(attachmentOf(VideoUploader.this).getFileName(), attachmentOf(VideoUploader.this));
                        } else {
                            listenerOf(VideoUploader.this).onError(attachmentOf(VideoUploader.this).getFileName());
                            Logger2.warn("VideoUpload", "uploadVideoThumbPicture onError ");
                        }
                    } catch (JSONException e) {
                        listenerOf(VideoUploader.this).onError(attachmentOf(VideoUploader.this).getFileName());
                        Logger2.warn("VideoUpload", "uploadVideoThumbPicture onError ");
                    }
                }

                // Only uploaded bytes are tracked here, since the thumbnail task does not expose
                // its total.
                @Override
                public void onProgress(long uploaded, long total) {
                    setUploadedBytes(VideoUploader.this, uploaded);
                }

                // A rejected reply reaches this method through notifyError and also reaches
                // onMessage, so the listener can hear onError twice for one thumbnail.
                @Override
                public void onError() {
                    listenerOf(VideoUploader.this).onError(attachmentOf(VideoUploader.this).getFileName());
                    Logger2.warn("VideoUpload", "uploadVideoThumbPicture onError");
                }

            });
            task.start2();
        }
    }

    /**
     * Never null: the field initializer runs before the constructor body.
     */
    @Override
    public Runnable getRunnable() {
        return task;
    }

    @Override
    public long getCurrentSize() {
        return uploadedBytes;
    }

    @Override
    public long getTotalSize() {
        return totalBytes;
    }

    @Override
    public void setLatch(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * Dispatches by mode on whatever thread the batch runner uses to run it.
     */
    private Runnable task = () -> runUpload();

    /**
     * Static accessors let the anonymous callbacks reach the private latch, listener, attachment
     * and byte counter.
     */
    static CountDownLatch latchOf(VideoUploader uploader) {
        return uploader.latch;
    }

    static UploadListener listenerOf(VideoUploader uploader) {
        return uploader.listener;
    }

    static VideoAttachmentData attachmentOf(VideoUploader uploader) {
        return uploader.attachment;
    }

    static void setUploadedBytes(VideoUploader uploader, long value) {
        uploader.uploadedBytes = value;
    }
}
