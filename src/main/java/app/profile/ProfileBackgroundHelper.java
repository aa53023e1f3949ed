/*
 * Lets the user choose one image as the profile background and uploads it. openGallery opens the
 * picker for a single image, cropped into the upload-background path, with request code 20098.
 * onSelectResult starts uploadBackground only for that code and a RESULT_OK result. The upload
 * sends the file at that same path; on success with a result it sets the master's background URL,
 * and on failure it posts a message carrying the user id.
 */
package app.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;

import api.web.ProfileBackgroundApi;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.io.File;
import java.util.ArrayList;

import app.request.UserProfileRequest;

import app.analytics.CachePaths;

import logging.Logger2;

import common.gallery.PhotoPicker;

import fileprovider.FileProviderHelper;

public abstract class ProfileBackgroundHelper {

    /**
     * Ignores a null activity and any result other than RESULT_OK; only code 20098, the code
     * openGallery uses, starts an upload.
     */
    public static void onSelectResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger2.debug("onSelectCallback, requestCode:" + requestCode + " resultCode:" + resultCode);
        if (activity == null) {
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 20098) {
            uploadBackground();
        }
    }

    public static void openGallery(final Activity activity) {
        if (activity == null) {
            return;
        }
        // The cropped image is written through this file Uri to the same path that
        // uploadBackground later reads.
        Uri fileUri = FileProviderHelper.getUriForFile(activity, new File(CachePaths.uploadBackgroundDir()));
        // The same 960 by 540 rectangle, a 16:9 shape, is passed for both crop size arguments.
        Rect cropRect = new Rect(0, 0, 960, 540);
        PhotoPicker.newBuilder()
                .setPathList(new ArrayList<>())
                .setMaxSelectionCount(1)
                .cropWithAspectSize(fileUri, cropRect, cropRect)
                .startPickerForResult(activity, 20098);
    }

    public static void uploadBackground(){
        int userId = MasterManager.getMasterId();
        String userName;
        // If reading the master name throws, the upload goes ahead with an empty name.
        try{
            userName = MasterManager.getMasterName();
        }catch (Exception e){
            userName = "";
        }
        ProfileBackgroundApi.uploadBackground(userId, userName,
                CachePaths.uploadBackgroundDir(),
                1, (resultCode, resultList) -> {
            // A successful upload with a null result list changes nothing; with a result, a new
            // UserCard for the master is given that value as its background URL and pushed through
            // setUserCardProperties.
            if (resultCode) {
                if (resultList != null) {
                    UserCard userCard = new UserCard(MasterManager.getMasterId());
                    userCard.setBgUrl(resultList);
                    UserProfileRequest.setUserCardProperties(userCard);
                }
            }else {
                MessageProxy.sendMessage(40030033, -1, userId);
            }
        });
    }
}
