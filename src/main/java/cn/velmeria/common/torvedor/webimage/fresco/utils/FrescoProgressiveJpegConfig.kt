/*
 * Makes Fresco decode JPEGs progressively, stepping two scans at a time from the given scan, and
 * marks results from scan 5 onward as good enough but never as full quality.
 */
package cn.velmeria.common.torvedor.webimage.fresco.utils

import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig
import com.facebook.imagepipeline.image.ImmutableQualityInfo
import com.facebook.imagepipeline.image.QualityInfo

internal class FrescoProgressiveJpegConfig : ProgressiveJpegConfig {
    override fun getQualityInfo(scanNumber: Int): QualityInfo {
        val isGoodEnough = scanNumber >= 5
        return ImmutableQualityInfo.of(scanNumber, isGoodEnough, false)
    }

    override fun getNextScanNumberToDecode(scanNumber: Int): Int {
        return scanNumber + 2
    }

    override fun decodeProgressively(): Boolean = true
}
