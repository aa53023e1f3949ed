package common.gallery

import android.app.Activity

/**
 * 启动相册
 */
fun launchGallery(activity: Activity, maxCount: Int, selectedImgPaths: List<String> = emptyList()) {
    // The picker gets its own ArrayList copy of the paths, not the caller's list; the picker always
    // offers the camera.
    PhotoPicker.newBuilder()
            .setMaxSelectionCount(maxCount)
            .setPathList(ArrayList(selectedImgPaths))
            .startPicker(activity)
}
