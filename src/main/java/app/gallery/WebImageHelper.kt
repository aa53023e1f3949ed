/*
 * Displays images in a WebImageProxyView through the shared WebImageManager presenter. A local
 * path becomes a file Uri and goes through displayUriSafe to displayUri, which sets the round
 * parameters on the view before asking the presenter to display.
 */
package app.gallery

import android.net.Uri
import app.gift.WebImageManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import image.view.WebImageProxyView

internal abstract class WebImageHelper {

    companion object {

        @JvmStatic
        @JvmOverloads
        fun displayPath(
            iv: WebImageProxyView,
            imgPath: String,
            options: DisplayOptions? = null,
            params:RoundParams?=null
        )
        = displayUriSafe(iv,toFileUri(imgPath),options,params)

        /**
         * @param params 显示用的圆角参数
         * */
        fun displayUri(iv:WebImageProxyView, uri: Uri?, options: DisplayOptions?, params: RoundParams?=null){
           iv.setRoundParams(params)
            WebImageManager.presenter.display(uri,iv,options)
        }
        /**
         * 直接转调displayUri
         * @param params 显示用的圆角参数
         * */
        fun displayUriSafe(iv:WebImageProxyView, uri: Uri?, options: DisplayOptions?, params: RoundParams?=null) = displayUri(iv,uri,options,params)

        private fun toFileUri(path: String) = Uri.parse("file://$path")

        /**
         * Each call builds a new instance, so a caller can change it without affecting other
         * callers.
         */
        @JvmStatic
        fun createDefaultOptions(): DisplayOptions = DisplayOptions().apply {
            scaleType = DisplayScaleType.CENTER_CROP
        }
    }
}
