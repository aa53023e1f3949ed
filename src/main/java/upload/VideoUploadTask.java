/*
 * Sends a video message by making sure a compressed video exists and then uploading its thumbnail
 * and video file as one batch. start2 goes to compressVideo, which reuses an existing compressed
 * file or compresses the source first. uploadVideo then hands two VideoUploader items to the batch
 * runner. Batch progress is copied into the attachment's upload percent and the weak
 * UploadListener. Completion sends success and then onResponse2 with an empty string; cancellation
 * clears the web paths and notifies error. The inherited attachment field is never assigned here,
 * and the inherited request building is not used.
 */
package upload;

import app.context.FileUtils;
import app.moment.upload.UploadManager;
import app.moment.upload.UploadBatchListener;
import toast.ToastUtils;
import video.compress.CompressCallback;
import video.compress.VideoCompressor;

import java.util.ArrayList;
import java.util.List;

import message.model.VideoAttachmentData;

import logging.Logger2;

public class VideoUploadTask
        extends AttachmentUploadTask {
    /**
     * The only attachment this class reads. It is set by the constructor and shared with both
     * VideoUploader items, which write their web paths into it.
     */
    private VideoAttachmentData videoAttachment;

    /**
     * An existing compressed file skips compression entirely. A missing source returns after
     * logging and notifies no observer. Progress is set to 5 before compression starts.
     */
    private void compressVideo() {
        if (FileUtils.fileExists(videoAttachment.getVideoLocalPath())) {
            uploadVideo();
            return;
        }
        if (!FileUtils.fileExists(videoAttachment.getVideoSrcPath())) {
            Logger2.error("uploadMessageFile", "video compress error src file not exists");
            return;
        }
        Logger2.debug("uploadMessageFile", "start video file compress");
        setProgress(5);
        VideoCompressor.getInstance()
                .compress(videoAttachment.getVideoSrcPath(), videoAttachment.getVideoLocalPath(), new CompressCallback() {
                    @Override
                    public void onSuccess(final int requestId) {
                        // The attachment gets the compressed file's size before the batch upload
                        // starts.
                        videoAttachmentOf(VideoUploadTask.this).setVideoFileSize(FileUtils.getFileLength(videoAttachmentOf(VideoUploadTask.this).getVideoLocalPath()));
                        Logger2.debug("uploadMessageFile", "video file compress success");
                        startUploadAfterCompress(VideoUploadTask.this);
                    }

                    @Override
                    public void onFailure(final int error) {
                        // Error 6 also shows a toast. Every failure code ends in notifyError.
                        if (error == 6) {
                            ToastUtils.showTextDefault("");
                        }
                        notifyError();
                        Logger2.error("uploadMessageFile", "video file compress error");
                    }

                });
    }

    /**
     * The percent is stored on the attachment and forwarded to the weak UploadListener if it is
     * still alive. The TaskListener and the progress listener are not told.
     */
    private void setProgress(int percent) {
        videoAttachment.setUploadProgress(percent);
        if (listenerRef != null && listenerRef.get() != null) {
            ((UploadListener) listenerRef.get()).onPercentChanged(percent);
        }
    }

    /**
     * Needs both the compressed video and the thumbnail, which is the attachment's local path, or
     * it notifies error before any request.
     */
    private void uploadVideo() {
        if (!FileUtils.fileExists(videoAttachment.getVideoLocalPath())
                || !FileUtils.fileExists(videoAttachment.getLocalPath())) {
            notifyError();
            Logger2.error("uploadMessageFile", "upload error video file not exists or video thumb file not exists");
            return;
        }
        // Mode 0 uploads the thumbnail picture, mode 1 the video file.
        List<app.moment.upload.UploadTask> list = new ArrayList<>();
        // Item order is thumbnail first, then video. The size check below always passes with these
        // two entries.
        list.add(new VideoUploader(videoAttachment, 0));
        list.add(new VideoUploader(videoAttachment, 1));
        if (list.size() > 0) {
            // This UploadManager is the imported app.moment.upload batch runner, not the registry
            // class of this package.
            UploadManager manager = new UploadManager();
            manager.setListener(new UploadBatchListener() {
                @Override
                public void onItemProgress(String key, int progress) {
                    Logger2.debug("uploadMessageFile", "upload message video progress change percent: " + progress);
                    setProgress(progress);
                }

                @Override
                public void onItemDone(String key, Object obj) {

                }

                @Override
                public void onAllDone() {
                    Logger2.debug("uploadMessageFile", "upload message video success ");
                    // The TaskListener receives onSuccess and then onMessage with an empty string.
                    // In this package's UploadManager, that onMessage is what unregisters the
                    // task.
                    notifySuccess();
                    VideoUploadTask.this.onResponse2("");
                }

                // Clears the video path, video file name and thumbnail path, so results from a
                // partly finished batch are not kept on the attachment.
                @Override
                public void onCancelled() {
                    Logger2.error("uploadMessageFile", "upload message video failed ");

                    videoAttachmentOf(VideoUploadTask.this).setVideoWebPath("");
                    videoAttachmentOf(VideoUploadTask.this).setVideoFileName("");
                    videoAttachmentOf(VideoUploadTask.this).setWebPath("");
                    notifyError();
                }
            });
            // onStart is sent only once the batch begins, so observers hear nothing while
            // compression runs.
            notifyStart();
            manager.start(list);
            Logger2.debug("uploadMessageFile", "start video file upload");
        }
    }

    /**
     * Left empty because onAllDone passes an empty string, which the inherited parser would reject
     * with an error. The web paths are already set by the VideoUploader items.
     */
    @Override
    protected void handleResponse(String resp) {
    }

    /**
     * Does not call the inherited start2, so there is no start log and no hop to the upload
     * thread. The file checks in compressVideo run on the caller's thread.
     */
    @Override
    public void start2() {
        compressVideo();
    }

    /**
     * Getter of field {@link #videoAttachment}.
     */
    public VideoAttachmentData getVideoAttachment() {
        return videoAttachment;
    }

    /**
     * The inherited chain calls the empty handleResponse above and then fans the response out to
     * the observers.
     */
    @Override
    protected void onResponse2(String resp) {
        super.onResponse2(resp);
    }

    /**
     * Only the video attachment is stored. The URL, local path and inherited attachment are left
     * unset.
     */
    public VideoUploadTask(VideoAttachmentData attaData) {
        videoAttachment = attaData;
    }

    /**
     * Static accessors let the anonymous callbacks reach private members of the enclosing task.
     */
    static VideoAttachmentData videoAttachmentOf(VideoUploadTask task) {
        return task.videoAttachment;
    }

    static void reportProgress(VideoUploadTask task, int progress) {
        task.setProgress(progress);
    }

    static void startUploadAfterCompress(VideoUploadTask task) {
        task.uploadVideo();
    }
}
