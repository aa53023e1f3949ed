/*
 * Callback for a long press on a previewed image. It is given the activity, its hosting, the
 * pressed view, the pager position and the page's data.
 */
package cn.velmeria.imagepreview.listener

import android.app.Activity
import cn.velmeria.imagepreview.component.bigimageview.view.BigImageView
import cn.velmeria.imagepreview.model.PreviewData
import cn.velmeria.imagepreview.ui.hosting.IActivityHosting

/** Told when a previewed image is long-pressed. */
interface OnPreviewLongClickListener {
    fun onPreviewLongClick(aty: Activity, hosting: IActivityHosting, view: BigImageView, position: Int, data: PreviewData)
}
