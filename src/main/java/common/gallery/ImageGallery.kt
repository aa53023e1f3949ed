package common.gallery

import android.app.Activity

/**
 * 启动相册
 */
fun launchGallery(activity: Activity, maxCount: Int, selectedImgPaths: List<String> = emptyList()) {
    // The picker gets its own ArrayList copy of the paths, not the caller's list; the camera is
    // always offered.
    PhotoPicker.newBuilder()
            .setMaxCount(maxCount)
            .setShowCamera(true)
            .setSelected(ArrayList(selectedImgPaths))
            .start(activity)
}
