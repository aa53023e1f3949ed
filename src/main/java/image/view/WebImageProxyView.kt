/*
 * Open base for the image views in this package. It adds no behaviour to FrescoImageView beyond
 * its constructors and two public fields, waitReload and avatarConformityCallback, which callers
 * set and read.
 */
package image.view

import avatar.AvatarConformityCallback
import android.content.Context
import android.util.AttributeSet
import cn.velmeria.common.torvedor.webimage.fresco.view.FrescoImageView

/**
 * 网络图片展示容器
 */
open class WebImageProxyView : FrescoImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    var waitReload = false

    var avatarConformityCallback: AvatarConformityCallback? = null

    private val getThis: WebImageProxyView
        get() = this
}
