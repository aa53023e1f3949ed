/*
 * Runs a single-image pick-and-crop flow for the couple details background and uploads the cropped
 * file when the result comes back. openImagePicker writes the crop to
 * CachePaths.coupleDetailsBgPath() under request code 20099. handleActivityResult must be called
 * from the activity's result callback so that this same path gets uploaded.
 */
package app.chat.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;

import api.web.CoupleHttpApi;
import api.web.ProfileBackgroundApi;

import app.analytics.CachePaths;

import common.gallery.PhotoPicker;

import java.io.File;
import java.util.ArrayList;

/**
 * 情侣信息图片选择
 */

public abstract class ImagePicker {

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Context context,
                                            ProfileBackgroundApi.UploadCallback callback) {
        // Both checks must hold; a cancelled pick or any other request code uploads nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 20099) {
            CoupleHttpApi.uploadCpImage(CachePaths.coupleDetailsBgPath(), context, callback);
        }
    }

    public static void openImagePicker(Activity activity) {
        if (activity == null) {
            return;
        }
        Uri outputUri = Uri.fromFile(new File(CachePaths.coupleDetailsBgPath()));
        Rect highlightCropRect = new Rect();
        // The crop size is the window's visible display frame, and the 1.0 factor leaves it
        // unchanged: a 1080 by 2200 frame gives a 1080 by 2200 crop rect at the origin.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(highlightCropRect);
        int cropWidth = (int) (1.0 * highlightCropRect.width());
        int cropHeight = (int) (1.0 * highlightCropRect.height());
        Rect mCropRect = new Rect(0, 0, cropWidth, cropHeight);
        PhotoPicker.newBuilder()
                .setPathList(new ArrayList<>())
                .setMaxSelectionCount(1)
                .cropWithAspectSize(outputUri, mCropRect, highlightCropRect)
                .setShowSelectionCount(false)
                .startPickerForResult(activity, 20099);
    }
}
