/*
 * Bundles the settings used to display an image, such as scaling, placeholders, blur, resizing and
 * listeners, in one mutable value.
 */
package cn.velmeria.common.torvedor.webimage.framework.presenter

import android.graphics.drawable.Drawable
import android.net.Uri
import cn.velmeria.common.torvedor.webimage.fresco.interfaces.ControllerListenerImp

/**
 * Every property is a var with a default, so DisplayOptions() is valid; copy() and equals() cover
 * all properties, including the drawables and listeners.
 */
data class DisplayOptions(

    var scaleType: DisplayScaleType = DisplayScaleType.CENTER_INSIDE,

    var grayscale: Boolean = false,

    var fadeDuration: Int = 0,

    var placeholderImageResID: Int = 0,
    var placeholderDrawable: Drawable? = null,

    var failureImageResID: Int = 0,

    var autoPlayAnimation: Boolean = false,

    var blurRadius: Int = 0,

    var resizeOptions: DisplayResizeOptions? = null,

    var disableMemoryCache: Boolean = false,

    var overlayImage: Drawable? = null,

    var listener: DisplayListener? = null,
    var lowResUri: Uri? = null,
    var multiUri: List<Uri>? = null,
    var controllerListener: ControllerListenerImp? = null,
)
