/*
 * Plays GIF and animated WebP and shows thumbnails in Fresco SimpleDraweeViews, which fit the
 * image to the view by default. Each load method quietly does nothing when the view is not a
 * SimpleDraweeView or there is no file or URI.
 */
package cn.velmeria.imagepreview.factory

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import java.io.File

/**
 * Plays animated images (GIF, animated WebP) and shows thumbnails through Fresco; still images
 * stay with the zoomable view of [DefaultImageViewFactory].
 */
class FrescoImageViewFactory : DefaultImageViewFactory() {

    /**
     * Never returns null, and ImageViewFactory.createMainView falls back to a still view only on
     * null.
     */
    override fun createAnimatedImageView(context: Context, imageType: Int): View {
        return SimpleDraweeView(context).apply {
            hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
        }
    }

    override fun loadAnimatedContent(view: View?, imageType: Int, imageFile: File?) {
        val draweeView = view as? SimpleDraweeView ?: return
        val file = imageFile ?: return
        // Passing the old controller lets Fresco reuse it. Auto-play starts the animation as soon
        // as it is decoded.
        draweeView.controller = Fresco.newDraweeControllerBuilder()
            .setUri(Uri.fromFile(file))
            .setAutoPlayAnimations(true)
            .setOldController(draweeView.controller)
            .build()
    }

    override fun createThumbnailView(context: Context, scaleType: ImageView.ScaleType?): View {
        return SimpleDraweeView(context).apply {
            hierarchy.actualImageScaleType = toFrescoScaleType(scaleType)
        }
    }

    override fun loadThumbnailContent(view: View?, thumbnail: Uri?) {
        val draweeView = view as? SimpleDraweeView ?: return
        // A null thumbnail returns before anything is set, so the view keeps what it showed
        // before.
        draweeView.setImageURI(thumbnail ?: return, null)
    }

    /**
     * ImageView scale types with a Fresco match map one to one. MATRIX, FIT_CENTER and null fall
     * to FIT_CENTER, so MATRIX shows fit-centred.
     */
    private fun toFrescoScaleType(scaleType: ImageView.ScaleType?): ScalingUtils.ScaleType = when (scaleType) {
        ImageView.ScaleType.CENTER -> ScalingUtils.ScaleType.CENTER
        ImageView.ScaleType.CENTER_CROP -> ScalingUtils.ScaleType.CENTER_CROP
        ImageView.ScaleType.CENTER_INSIDE -> ScalingUtils.ScaleType.CENTER_INSIDE
        ImageView.ScaleType.FIT_XY -> ScalingUtils.ScaleType.FIT_XY
        ImageView.ScaleType.FIT_START -> ScalingUtils.ScaleType.FIT_START
        ImageView.ScaleType.FIT_END -> ScalingUtils.ScaleType.FIT_END
        else -> ScalingUtils.ScaleType.FIT_CENTER
    }
}
