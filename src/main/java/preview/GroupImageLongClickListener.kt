/*
 * Handles a long press on a group chat preview image by offering to save the file currently shown,
 * passing this listener's user id.
 */
package preview

import android.app.Activity

import cn.velmeria.imagepreview.component.bigimageview.metadata.ImageInfoExtractor
import cn.velmeria.imagepreview.component.bigimageview.view.BigImageView
import cn.velmeria.imagepreview.listener.OnPreviewLongClickListener
import cn.velmeria.imagepreview.model.PreviewData
import cn.velmeria.imagepreview.ui.hosting.IActivityHosting

class GroupImageLongClickListener(private val userId: Int) : OnPreviewLongClickListener {

    override fun onPreviewLongClick(
        aty: Activity,
        hosting: IActivityHosting,
        view: BigImageView,
        position: Int,
        data: PreviewData
    ) {
        // Returns without action while the view holds no image file.
        val imageFile = view.currentImageFile ?: return
        val storeType =
            if (ImageInfoExtractor.getImageType(imageFile) == 1) {
                8
            } else {
                2
            }
        SaveImageHelper2.showSaveDialog(imageFile.absolutePath, aty, storeType, userId)
    }
}
