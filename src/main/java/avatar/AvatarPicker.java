/*
 * Handles avatar changes for the signed-in user. openGallery opens a single-image picker that
 * crops the image square into the avatar upload path. An OK result passed to onActivityResult
 * starts uploadAvatar, which uploads that same path on a common background thread. Completion
 * sends message 40030005 with status 0 and an error sends status -1, both carrying the user id.
 * Because the crop output and the upload input share one path, both must keep using
 * CachePaths.uploadAvatarDir.
 */
package avatar;

import app.moment.upload.UploadListener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import common.gallery.PhotoPicker;

import fileprovider.FileProviderHelper;

import java.io.File;
import java.util.ArrayList;

import app.analytics.CachePaths;
import app.analytics.UserCardManager;

import logging.Logger2;

/**
 * 设置头像的辅助工具类
 */
public abstract class AvatarPicker {
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger2.debug("onSelectCallback, requestCode:" + requestCode + " resultCode:" + resultCode);
        if (activity != null) {
            // -1 is Activity.RESULT_OK. Any other result, any request code other than 20088, or a
            // null activity is ignored.
            if (resultCode == -1) {
                if (requestCode == 20088) {
                    uploadAvatar();
                    return;
                }
            }
        }
    }

    public static void openGallery(Activity activity) {
        Uri saveUri = FileProviderHelper.getUriForFile(activity, new File(CachePaths.uploadAvatarDir()));
        // No preselected paths and a limit of one, so at most one image is picked and cropped into
        // saveUri.
        PhotoPicker.newBuilder().setPathList(new ArrayList<>()).setMaxSelectionCount(1).cropSquare(saveUri).startPicker(activity);
    }

    public static void uploadAvatar() {
        int userId = MasterManager.getMasterId();
        // The name is not used; failures are ignored
        try {
            MasterManager.getMasterName();
        } catch (Exception e) {
        }

        String filePath = CachePaths.uploadAvatarDir();

        AvatarUploadTask task = new AvatarUploadTask(userId, filePath);
        task.setCallback(new UploadListener() {
            @Override
            public void onProgress(String key, int progress) {

            }

            @Override
            public void onItemComplete(String key, Object result) {
                // A null or non-String result becomes null, which TextUtils.isEmpty treats as
                // empty. The card and cache are then left alone, but the status-0 message below is
                // still sent.
                String avatarFileName = result instanceof String ? (String) result : null;
                if (!TextUtils.isEmpty(avatarFileName)) {
                    UserCard userCard = UserCardManager.getMasterCard();
                    userCard.setAvatarFileName(avatarFileName);
                    OrnamentAvatarHelper.evictAvatarCache(userCard.getUserId(), "");
                }
                MessageProxy.sendMessage(40030005, 0, userId);
            }

            @Override
            public void onError(String message) {
                MessageProxy.sendMessage(40030005, -1, userId);
            }
        });

        Dispatcher.runOnCommonThread(task);
    }
}
