/*
 * Saves the image shown in a BigImageView into the gallery and passes the outcome to an
 * OnPreviewSavePicturesListener. A save first installs an ImageSaveCallback on the view that
 * forwards success and failure, then starts the view's own save; exceptions thrown during that
 * call also go to the listener. A pending view and listener pair can wait for a permission result
 * with WES_REQUEST_CODE. When that result arrives, the image is saved, or the listener hears
 * whether to show a rationale or that permission was denied. Every step is logged through
 * ImagePreview.logHelper.
 */
package cn.velmeria.imagepreview.ui.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import androidx.annotation.WorkerThread
import androidx.core.app.ActivityCompat
import cn.velmeria.imagepreview.ImagePreview
import cn.velmeria.imagepreview.component.bigimageview.view.BigImageView
import cn.velmeria.imagepreview.component.bigimageview.view.ImageSaveCallback
import cn.velmeria.imagepreview.listener.OnPreviewSavePicturesListener

class SaveImageHelper(private val aty: Activity) {

    /**
     * View and listener waiting on a permission result; null when nothing is pending.
     */
    private var saveImagePair: Pair<BigImageView, OnPreviewSavePicturesListener>? = null

    @SuppressLint("MissingPermission")
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        ImagePreview.logHelper.write("SaveImageHelper#onRequestPermissionsResult")
        when (requestCode) {
            // Results with another request code, or with no pending pair, are ignored. The pair is
            // cleared before processing, so a repeated result cannot act on it again.
            WES_REQUEST_CODE -> saveImagePair?.let { pair ->
                saveImagePair = null
                // grantResults is read at the same index as permissions, so both arrays are
                // expected to have the same length.
                permissions.forEachIndexed { index, permission ->
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        ImagePreview.logHelper.write("SaveImageHelper#onRequestPermissionsResult#success")
                        onSaveImageIntoGallery(pair.first, pair.second)
                    } else {
                        ImagePreview.logHelper.write("SaveImageHelper#onRequestPermissionsResult#fail")
                        // Android returns true here when the user has denied before without
                        // choosing not to be asked again; otherwise the denial is reported as
                        // final.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(aty, permission)) {
                            pair.second.onShowRequestPermissionRationale()
                        } else {
                            pair.second.onRequestPermissionDenied()
                        }
                    }
                }
            }
        }
    }

    /**
     * 在WorkerThread线程，保存单张图片
     */
    @WorkerThread
    fun onSaveImageIntoGallery(view: BigImageView, listener: OnPreviewSavePicturesListener) {
        ImagePreview.logHelper.write("SaveImageHelper#onSaveImageIntoGallery")
        // 保存完成
        view.imageSaveCallback = object : ImageSaveCallback {

            override fun onFail(e: Throwable?) {
                ImagePreview.logHelper.write("SaveImageHelper#onSaveImageIntoGallery#onFail: t=${e?.message}")
                listener.onFail(e)
            }

            override fun onSuccess(s: String?) {
                ImagePreview.logHelper.write("SaveImageHelper#onSaveImageIntoGallery#onSuccess")
                listener.onSuccess(s)
            }
        }
        // The callback is assigned before saving so results reported by the view reach this
        // listener; a synchronous exception from the call goes to listener.onFail instead.
        try {
            view.saveImageIntoGallery()
        } catch (e: Exception) {
            ImagePreview.logHelper.write("SaveImageHelper#onSaveImageIntoGallery#onError: e=${e.message}")
            listener.onFail(e)
        }
    }

    /**
     * 保存单张图片
     */
    fun saveImageIntoGallery(view: BigImageView, listener: OnPreviewSavePicturesListener) {
        ImagePreview.logHelper.write("SaveImageHelper#saveImageIntoGallery")
        ImagePreview.logHelper.write("SaveImageHelper#saveImageIntoGallery#onSaveImageIntoGallery")
        onSaveImageIntoGallery(view, listener)
    }

    companion object {
        /**
         * Request code that onRequestPermissionsResult matches to pick out results meant for this
         * helper.
         */
        private const val WES_REQUEST_CODE = 10001
    }
}
