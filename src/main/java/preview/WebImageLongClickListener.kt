/*
 * Handles a long press on a single web image preview by resolving a file path off the UI thread
 * and then opening the save dialog.
 */
package preview

import android.app.Activity
import android.net.Uri

import async.AsyncTasks

import cn.velmeria.imagepreview.component.bigimageview.view.BigImageView
import cn.velmeria.imagepreview.listener.OnPreviewLongClickListener
import cn.velmeria.imagepreview.model.PreviewData
import cn.velmeria.imagepreview.ui.hosting.IActivityHosting
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper

class WebImageLongClickListener(private val uri: Uri) : OnPreviewLongClickListener {

    override fun onPreviewLongClick(
        aty: Activity,
        hosting: IActivityHosting,
        view: BigImageView,
        position: Int,
        data: PreviewData
    ) {
        AsyncTasks.runAsync(
            backgroundTask = {
                view.currentImageFile?.absolutePath
                    ?: FrescoHelper.getDiskCacheFilePath(uri)
            },
            uiTask = { SaveImageHelper2.showSaveDialog(it as String?, aty, 2, 0) }
        )
    }
}
