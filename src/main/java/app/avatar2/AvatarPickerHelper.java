/*
 * Lets the user pick and upload a topic avatar: openGallery starts a one-photo picker that writes
 * a square crop to the cache upload path, handleResult reacts to the activity result, and
 * uploadAvatar uploads the file at that same path for the topic. The picker and the upload share
 * only that CachePaths path.
 */
package app.avatar2;

import app.moment.upload.UploadListener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.gallery.PhotoPicker;

import fileprovider.FileProviderHelper;

import toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import app.analytics.CachePaths;

import logging.Logger2;

public abstract class AvatarPickerHelper {

    /**
     * Call this from the activity's result callback. A cancelled result or any other request code
     * is logged and ignored, and the Intent data is never read.
     */
    public static void handleResult(Activity activity, int requestCode, int resultCode, Intent data, int topicId) {
        Logger2.log("onSelectCallback, requestCode:" + requestCode + " resultCode:" + resultCode);
        if (activity == null) {
            return;
        }
        // 20088: request code of the photo picker
        if (resultCode == Activity.RESULT_OK && requestCode == 20088) {
            uploadAvatar(topicId);
        }
    }

    /**
     * Limits the picker to one photo (this picker shows no camera cell). Its output goes through a FileProvider uri
     * for the upload file.
     */
    public static void openGallery(Activity activity) {
        // The crop output Uri wraps the same file that uploadAvatar later reads, so the result
        // Intent does not need to carry a path.
        Uri uri = FileProviderHelper.getUriForFile(activity, new File(CachePaths.uploadTopicAvatarDir()));
        // One photo, cropped square into the upload file.
        PhotoPicker.newBuilder()
                .setPathList(new ArrayList<>())
                .setMaxSelectionCount(1)
                .cropSquare(uri)
                .startPicker(activity);
    }

    public static void uploadAvatar(int topicId) {

        String avatar = CachePaths.uploadTopicAvatarDir();
        TopicIconUploadTask uploadTask = new TopicIconUploadTask(topicId, avatar);
        // The listener is set before the task is dispatched, so it is in place for every callback.
        // Progress updates are dropped.
        uploadTask.setListener(new UploadListener() {
            @Override
            public void onProgress(String path, int progress) {

            }

            @Override
            public void onItemComplete(String path, Object remotePath) {
                // remotePath is cast to String, so a non-String value throws ClassCastException
                // here.
                onAvatarUploaded(path, (String) remotePath);

            }

            public void onAvatarUploaded(String filePath, String newPath) {
                ToastUtils.showResourceDefault(R.string.vst_string_topic_upload_avatar_suc_tip);
                // Broadcasts the topic id and the new remote path through MessageProxy.
                MessageProxy.sendMessage(40030073, 0, topicId, newPath);
            }

            @Override
            public void onError(String path) {
                ToastUtils.showResourceDefault(R.string.common_upload_failed);
            }
        });

        Dispatcher.runOnCommonThread(uploadTask);
    }

}
