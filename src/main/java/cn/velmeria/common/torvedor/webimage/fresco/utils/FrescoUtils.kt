/*
 * Sets up the global Fresco pipeline over the shared OkHttp client, and offers helpers that map
 * display scale types and pull bitmaps out of pipeline results. initialize sets 16-bit bitmaps, a
 * 512 MiB disk cache under the given directory, the progressive JPEG policy, a trim callback and
 * ALWAYS downsampling. It then passes the built config to Fresco.initialize, so it has to run
 * before images are loaded. The two bitmap helpers share one path: the data-source variant hands
 * its result to the reference variant, which copies a live bitmap and closes the reference in
 * every branch.
 */
package cn.velmeria.common.torvedor.webimage.fresco.utils

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.debug.DebugConfig
import cn.velmeria.lmkit.graphics.fresco.BitmapMemoryCacheParamsSupplier
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.lmkit.network.http.Http
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.components.DraweeEventTracker
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.facebook.imagepipeline.core.DownsampleMode
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.CloseableImage
import logging.Logger2
import java.io.File

class FrescoUtils {

    companion object {

        @JvmStatic
        fun convertScaleType(scaleType: DisplayScaleType): ScalingUtils.ScaleType {
            // The when covers every DisplayScaleType, so a new constant will not compile until it
            // gets a mapping here; each case maps to the Fresco type of the same name.
            return when (scaleType) {
                DisplayScaleType.FIT_XY -> ScalingUtils.ScaleType.FIT_XY
                DisplayScaleType.FIT_START -> ScalingUtils.ScaleType.FIT_START
                DisplayScaleType.FIT_CENTER -> ScalingUtils.ScaleType.FIT_CENTER
                DisplayScaleType.FIT_END -> ScalingUtils.ScaleType.FIT_END
                DisplayScaleType.CENTER -> ScalingUtils.ScaleType.CENTER
                DisplayScaleType.CENTER_CROP -> ScalingUtils.ScaleType.CENTER_CROP
                DisplayScaleType.CENTER_INSIDE -> ScalingUtils.ScaleType.CENTER_INSIDE
            }
        }

        @JvmStatic
        fun initialize(context: Context, baseDirectoryPath: File) {
            val client = Http.client()
            val factory = OkHttpImagePipelineConfigFactory.newBuilder(context, client)
            // RGB_565 uses 2 bytes per pixel and drops alpha, so a 1000x1000 image takes about 2
            // MB instead of 4 MB with ARGB_8888.
            factory.setBitmapsConfig(Bitmap.Config.RGB_565)
            factory.setBitmapMemoryCacheParamsSupplier(BitmapMemoryCacheParamsSupplier(context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager))
            // The disk cache lives under the caller's directory and is capped at 512 * 1024 * 1024
            // = 536,870,912 bytes.
            factory.setMainDiskCacheConfig(DiskCacheConfig.newBuilder(context)
                    .setBaseDirectoryPath(baseDirectoryPath)
                    .setMaxCacheSize(512L * 1024 * 1024)
                    .build())

            val noOpMemoryTrimmableRegistry = NoOpMemoryTrimmableRegistry.getInstance()
            noOpMemoryTrimmableRegistry.registerMemoryTrimmable { trimType ->
                Logger2.log("Fresco", String.format("Fresco onCreate suggestedTrimRatio : %.2f", trimType.suggestedTrimRatio))
                // Matching is by suggested ratio, so any trim type whose ratio equals one of these
                // three also clears the bitmap cache; other ratios are only logged.
                if (MemoryTrimType.OnCloseToDalvikHeapLimit.suggestedTrimRatio == trimType.suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInBackgroundLowSeverity.suggestedTrimRatio == trimType.suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.suggestedTrimRatio == trimType.suggestedTrimRatio) {
                    FrescoHelper.clearBitmapCache()
                }
            }

            factory.setProgressiveJpegConfig(FrescoProgressiveJpegConfig())
            factory.setMemoryTrimmableRegistry(noOpMemoryTrimmableRegistry)
            factory.setDownsampleMode(DownsampleMode.ALWAYS)
            // Drawee event tracking stays on only while debugging is enabled.
            if (!DebugConfig.isEnabled()) {
                DraweeEventTracker.disable()
            }
            val config = factory.build()
            Fresco.initialize(context, config)
        }

        @JvmStatic
        fun safelyGetBitmapFromCloseableReference(reference: CloseableReference<CloseableImage>?): Bitmap? {
            // A null reference or a non-bitmap image skips this block.
            if (reference?.get() is CloseableBitmap) {
                try {
                    val closeableBitmap = reference.get() as CloseableBitmap
                    val originBitmap = closeableBitmap.underlyingBitmap
                    // A missing or recycled bitmap yields null, and the finally block still closes
                    // the reference.
                    if (originBitmap == null || originBitmap.isRecycled) {
                        return null
                    }

                    // The pixels are copied with the same config and mutability because closing
                    // the reference below may release the original bitmap; a null config makes the
                    // result null.
                    val config = originBitmap.config
                    return config?.let {
                        originBitmap.copy(it, originBitmap.isMutable)
                    }
                } finally {
                    CloseableReference.closeSafely(reference)
                }
            }
            // Reached for null references or non-bitmap images; closeSafely accepts null.
            CloseableReference.closeSafely(reference)
            return null
        }

        @JvmStatic
        fun safelyGetBitmapFromDataSource(dataSource: DataSource<CloseableReference<CloseableImage>>): Bitmap? {
            // A data source with no result yet passes null, which leads to a null return.
            return safelyGetBitmapFromCloseableReference(dataSource.result)
        }
    }
}
