/*
 * Shows images chosen by file name: CoinUtils.getNftPath turns the name into a path, which is
 * parsed as a Uri and sent to WebImageManager.presenter with a DisplayOptions. One options object
 * built in init is the default for both methods.
 */
package app.image.display

import android.net.Uri
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayResizeOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.fresco.view.FrescoImageView
import cn.velmeria.pengpeng.R
import app.wallet.CoinUtils
import app.gift.WebImageManager

/**
 * 按文件名展示图片
 */
class FileImageLoader {
    private val options: DisplayOptions

    init {
        options = DisplayOptions()
        options.placeholderImageResID = R.drawable.nft_icon_loading
        options.failureImageResID = R.drawable.nft_icon_loading
        options.scaleType = DisplayScaleType.FIT_XY
        options.fadeDuration = 100
    }

    fun displayResized(
        fileName: String,
        imageView: FrescoImageView,
        reqWidth: Int,
        reqHeight: Int,
        options: DisplayOptions? = this.options
    ) {
        // Writes into the options passed in. With the default argument this changes the shared
        // options, so the size stays set for later calls that pass no options.
        options?.resizeOptions = DisplayResizeOptions(reqWidth, reqHeight)
        val urlPath = CoinUtils.getNftPath(fileName)
        WebImageManager.presenter.display(Uri.parse(urlPath), imageView, options)
    }

    fun displayAsync(
        fileName: String,
        imageView: FrescoImageView,
        options: DisplayOptions? = this.options
    ) {
        // Posting runs the display after the view's queued work, usually after layout, so width
        // and height are more likely to be set.
        imageView.post { displayWhenLaidOut(imageView, options, fileName) }
    }

    private fun displayWhenLaidOut(
        imageView: FrescoImageView,
        options: DisplayOptions?,
        fileName: String
    ) {
        // A zero width or height skips the resize and keeps whatever resizeOptions the options
        // already hold.
        if (imageView.width != 0 && imageView.height != 0) {
            options?.resizeOptions = DisplayResizeOptions(imageView.width, imageView.height)
        }
        val urlPath = CoinUtils.getNftPath(fileName)
        WebImageManager.presenter.display(Uri.parse(urlPath), imageView, options)
    }

}
