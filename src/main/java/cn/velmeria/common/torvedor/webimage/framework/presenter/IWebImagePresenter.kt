package cn.velmeria.common.torvedor.webimage.framework.presenter

import android.net.Uri
import cn.velmeria.common.torvedor.webimage.framework.view.IWebImageView

/**
 * Shows images in views of type [V].
 */
interface IWebImagePresenter<V : IWebImageView> {

    /** Clears the view: no image, no stored options. */
    fun reset(imageView: V)

    fun display(uri: Uri, imageView: V)

    fun display(uri: Uri?, imageView: V, options: DisplayOptions?)

    fun displayResource(resourceId: Int, imageView: V)

    fun displayResource(resourceId: Int, imageView: V, options: DisplayOptions?)
}
