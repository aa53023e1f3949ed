/*
 * Builds image preview sessions that open YWImagePreviewActivity, with the YW show and progress
 * indicators preset on every builder that newBuilder returns. showImagePreview creates such a
 * builder, lets the caller configure it through the lambda, then starts it with a callback that
 * launches the activity. buildPreviewData wraps an image uri and a thumbnail uri in PreviewData
 * and attaches an optional transition view.
 */
package preview

import android.content.Context
import android.net.Uri
import android.view.View
import cn.velmeria.imagepreview.ImagePreview
import cn.velmeria.imagepreview.model.ImageUri
import cn.velmeria.imagepreview.model.PreviewData
import imgpreview.YWImagePreviewActivity
import imgpreview.widget.YWProgressIndicator
import imgpreview.widget.YWShowIndicator

object ImagePreviewHelper {

    @JvmStatic
    fun newBuilder(ctx: Context): ImagePreview.Builder {
        return ImagePreview.Builder(ctx).setShowIndicator(YWShowIndicator::class.java)
            .setProgressIndicator(YWProgressIndicator::class.java)
    }

    @JvmStatic
    fun showImagePreview(ctx: Context, unit: (ImagePreview.Builder) -> Unit): ImagePreview.Builder {
        val builder = newBuilder(ctx)
        unit.invoke(builder)
        builder.start { context, builder ->
            ImagePreviewHelper.startPreview(ctx, context, builder!!)
        }
        return builder
    }

    /**
     * 打开预览页面
     */
    private fun startPreview(ctx: Context, context: Context?, builder: ImagePreview.Builder) {
        YWImagePreviewActivity.startPreview(ctx, builder)
    }

    @JvmStatic
    fun buildPreviewData(uri: Uri?,
        thumbUri: Uri?,
        transitionView: View?,
    ): PreviewData {
        val previewData = PreviewData(
            ImageUri(uri = uri),
            ImageUri(uri = thumbUri)
        )
        previewData.setTransitionsView(transitionView)
        return previewData
    }
}
