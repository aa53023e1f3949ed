package cn.velmeria.imagepreview.ui.hosting

import android.app.Activity
import android.os.Bundle
import cn.velmeria.imagepreview.component.bigimageview.view.BigImageView
import cn.velmeria.imagepreview.listener.OnPreviewSavePicturesListener

/**
 * What a preview activity hands its work to: the activity calls these from its own lifecycle.
 */
interface IActivityHosting {

    val aty: Activity

    /** The background's opacity, 0 to 1. */
    var alpha: Float

    fun onSuperCreateBefore()

    fun initData()

    /** Whether there is anything to preview. */
    fun checkData(): Boolean

    fun onSuperCreateAfter(bundle: Bundle?)

    fun finishNoneTransition()

    fun onBackPressed()

    fun onFinish()

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)

    fun saveImageIntoGallery(view: BigImageView, listener: OnPreviewSavePicturesListener)
}
