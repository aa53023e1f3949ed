/*
 * Uploads one moment attachment on a worker thread and reports the outcome to an UploadListener
 * and a shared CountDownLatch. The runnable finds a local file path for the attach type and posts
 * the file as multipart form data. On a code 0 response it copies the cached local files to the
 * name the server returns and renames the AttachInfo. setLatch and setListener must be called
 * before the runnable runs, because the run path and callbacks call both. totalSize and
 * currentSize are read by the manager to work out overall progress.
 */
package app.moment.upload;

import app.context.FileUtils;
import farm.friend.diff.AppDatabase;
import app.events2.ApiUrls;
import app.gift.ImageLoader2;
import logging.Logger2;
import app.moment2.MomentManager;
import app.moment2.MomentMediaHelper;
import app.moment2.MomentRecordManager;

import android.text.TextUtils;

import api.web.HttpRequestBuilder;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.lmkit.network.http.callbacks.FileUploadProgressListener;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import database.table.function.AttachInfoTable;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import moment.model.AttachInfo;

import okhttp3.Headers;

import org.json.JSONObject;

public class AttachUploader implements UploadTask {

    /**
     * Bound once, so getRunnable returns the same instance on every call.
     */
    private Runnable runnable = this::prepareAndUpload;
    private AttachInfo attachInfo;
    private CountDownLatch latch;
    private UploadListener listener;
    private int index;
    private long totalSize;
    private long currentSize;

    public AttachUploader(AttachInfo attachInfo, int index) {
        this.attachInfo = attachInfo;
        this.index = index;
    }

    /**
     * Types 3 and 8 use the large ("l") image path, type 4 the record path and type 6 the media
     * cache path. Any other type completes without uploading.
     */
    private void prepareAndUpload() {
        if (listener == null || latch == null) {
            try {
                throw new Throwable("must setCountDownLatch and setOnThreadResultListener!");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        String attachName = attachInfo.getAttachName();
        String attachPath = null;
        int attachType = attachInfo.getAttachType();
        switch (attachType) {
            case 3:
            case 8:
                attachPath = ImageLoader2.getInstance().resolveAttachPath(attachInfo, "l");
                break;
            case 4:
                attachPath = MomentRecordManager.getAttachPath(attachInfo);
                break;
            case 6:
                attachPath = MomentMediaHelper.getAttachCachePath(attachInfo);
                break;

            default:
                // Nothing to upload for this type
                listener.onItemComplete(attachName, attachInfo);
                // Counting down here keeps the waiting thread from blocking on an item that has
                // nothing to upload.
                latch.countDown();

                break;
        }

        // In the default case attachPath stays null, so this block is skipped. An empty path from
        // a resolver also skips the upload, and then no callback is made.
        if (!TextUtils.isEmpty(attachPath)) {
            File file = new File(attachPath);

            // A missing file reports onError and does not count down the latch.
            if (!file.exists()) {
                listener.onError(attachName);
                return;
            }

            upload(attachInfo, file, attachName);
        }
    }

    /**
     * Copies the large, small and medium variants of the image from the local name to the server
     * name.
     */
    private void copyMultiSizeImages(String fileName, String responseName) {
        String largePathImagePath = ImageLoader2.getInstance().getImagePath(fileName, "l");
        String smallPathImagePath = ImageLoader2.getInstance().getImagePath(fileName, "s");
        String mediumImagePath = ImageLoader2.getInstance().getImagePath(fileName, "m");

        String largePathResponseImagePath = ImageLoader2.getInstance().getImagePath(responseName, "l");
        String smallPathResponseImagePath = ImageLoader2.getInstance().getImagePath(responseName, "s");
        String mediumResponseImagePath = ImageLoader2.getInstance().getImagePath(responseName, "m");

        FileUtils.copyFile(largePathImagePath, largePathResponseImagePath);
        FileUtils.copyFile(smallPathImagePath, smallPathResponseImagePath);
        FileUtils.copyFile(mediumImagePath, mediumResponseImagePath);
    }

    private void copyPlainAttachment(String fileName, String responseName) {
        FileUtils.copyFile(MomentRecordManager.getRecordPath(fileName), MomentRecordManager.getRecordPath(responseName));
    }

    private void copyMediaAttachment(String fileName, String responseName) {
        FileUtils.copyFile(MomentMediaHelper.getCachePath(fileName), MomentMediaHelper.getCachePath(responseName));
    }

    /**
     * totalSize is set from the file length before the request, so progress callbacks have a
     * denominator. Any exception thrown while starting the request marks the upload state -1 and
     * reports onError.
     */
    private void upload(AttachInfo attachInfo, File file, final String attachName) {
        try {
            totalSize = file.length();
            JsonCallback handler = createCallback(attachInfo, attachName);
            FileUploadProgressListener progressListener = createProgressListener(attachName, totalSize);

            Http.postMutiFileAsyncWithProgress(getUploadUrl(), "multipart/form-data", file, buildParams(attachInfo), handler, progressListener);
        } catch (Exception e) {
            e.printStackTrace();
            attachInfo.setUploadState(-1);
            listener.onError(attachName);
        }
    }

    /**
     * On success the callback counts down the latch. A non-zero code or a transport failure sets
     * the state to -1 and calls onError, and in those cases the latch is not counted down.
     */
    private JsonCallback createCallback(AttachInfo attachInfo, final String attachName) {
        return new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                if (handleResponse(response, attachInfo)) {
                    listener.onItemComplete(attachName, attachInfo);
                    latch.countDown();
                } else {
                    attachInfo.setUploadState(-1);
                    listener.onError(attachName);
                }
            }

            @Override
            public void onFailure(Exception e) {
                Logger2.error("MomentUpload", "MomentUpload uploadFile onFailure getUrl = " + getUploadUrl() + " error = " + e.toString());
                Logger2.exception(e, "MomentUpload", true);

                attachInfo.setUploadState(-1);
                listener.onError(attachName);
            }
        };
    }

    private FileUploadProgressListener createProgressListener(final String attachName, final long totalSize) {
        return (currentBytes, lastBytes, progress) -> onProgress(attachName, totalSize, currentBytes, lastBytes, progress);
    }

    /**
     * currentSize becomes currentBytes minus lastBytes. For example, totalSize 2000, currentBytes
     * 1500 and lastBytes 500 give 1000, which is 50 percent. A totalSize of 0 reports 100.
     */
    private void onProgress(String attachName, long totalSize, long currentBytes, long lastBytes, boolean progress) {
        this.currentSize = currentBytes - lastBytes;
        listener.onProgress(attachName, totalSize > 0 ? (int) (this.currentSize * 100 / totalSize) : 100);
    }

    /**
     * A response with no code counts as -1, which is a failure. For image types 3 and 8 whose
     * state is already -1, the AttachInfoTable rows for that user and moment are deleted before
     * the copy.
     */
    private boolean handleResponse(JSONObject response, AttachInfo attachInfo) {
        int code = response.optInt("code", -1);

        if (code == 0) {
            MomentManager.logMoment("upload picture success，" + " resJson : " + response.toString());

            if (attachInfo.getAttachType() == 3 || attachInfo.getAttachType() == 8) {
                if (attachInfo.getUploadState() == -1) {
                    DatabaseManager.getDataTable(AppDatabase.class, AttachInfoTable.class)
                            .deleteByUserAndMoment(attachInfo.getUserId(), attachInfo.getMomentId());
                }
            }

            String fileName = attachInfo.getAttachName();
            String responseName = response.optString("attach_name");
            int attachType = attachInfo.getAttachType();
            // Copy the local cached files to the name returned by the server
            switch (attachType) {
                case 6:
                    copyMediaAttachment(fileName, responseName);
                    break;
                case 4:
                    copyPlainAttachment(fileName, responseName);
                    break;
                case 3:
                case 8:
                    copyMultiSizeImages(fileName, responseName);
                    break;
            }

            // The rename happens after the copy, so the copy still reads the cached files under
            // the old local name.
            attachInfo.setAttachName(responseName);
            attachInfo.setUploadState(0);
            return true;
        } else {
            attachInfo.setUploadState(-1);
            return false;
        }
    }

    /**
     * The only parameter is attach_type, sent as a JSON string.
     */
    private String buildParams(AttachInfo attachInfo) {
        HttpRequestBuilder paramsBuilder = new HttpRequestBuilder("");
        paramsBuilder.addParam("attach_type", attachInfo.getAttachType());
        return paramsBuilder.toJsonObject().toString();
    }

    /**
     * The URL is built from the feed base URL on each call.
     */
    private String getUploadUrl() {
        return ApiUrls.getFeedUrl() + "/upload";
    }

    /**
     * Stays 0 until upload has read the file length.
     */
    @Override
    public long getTotalSize() {
        return totalSize;
    }

    @Override
    public void setLatch(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    @Override
    public Runnable getRunnable() {
        return runnable;
    }

    @Override
    public long getCurrentSize() {
        return currentSize;
    }
}
