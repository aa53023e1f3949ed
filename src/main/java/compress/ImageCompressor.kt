/*
 * Configured by chaining on one instance: with() wraps the application context, load, ignoreBy and
 * setTargetPath fill the fields, and compress reads them. compress throws IOException when the
 * source or target path is unset, the source is missing, or the file cannot be decoded. The
 * target's parent folders are created first, and the target is overwritten in both the copy case
 * and the JPEG case.
 */
package compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Shrinks a picture for upload: a source no larger than ignoreBy kilobytes is copied to the target
 * as it is; a larger one is subsampled until its long side is at most 1920 px, turned upright by
 * its EXIF orientation and written to the target as JPEG.
 */
class ImageCompressor private constructor(private val context: Context) {

    private var sourcePath: String? = null
    /**
     * Threshold in kilobytes; compress compares it against the file length in bytes.
     */
    private var ignoreKb = 100
    private var targetPath: String? = null

    fun load(path: String): ImageCompressor {
        sourcePath = path
        return this
    }

    fun ignoreBy(kb: Int): ImageCompressor {
        ignoreKb = kb
        return this
    }

    fun setTargetPath(path: String): ImageCompressor {
        targetPath = path
        return this
    }

    /**
     * Writes the target file and returns it.
     */
    @Throws(IOException::class)
    fun compress(): File {
        val source = File(sourcePath ?: throw IOException("no source image"))
        if (!source.exists()) {
            throw IOException("source image missing: $source")
        }
        val target = File(targetPath ?: throw IOException("no target path"))
        target.parentFile?.mkdirs()
        // The product is taken as a Long, so a large kb value cannot overflow Int. With the
        // default 100, a 102400-byte file is copied and a 102401-byte file is re-encoded.
        if (source.length() <= ignoreKb * 1024L) {
            source.copyTo(target, overwrite = true)
            return target
        }

        // This first pass reads only the dimensions and allocates no pixels. When the file cannot
        // be decoded, the sizes stay non-positive and the check below rejects it.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(source.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw IOException("not an image: $source")
        }
        var sampleSize = 1
        val longSide = maxOf(bounds.outWidth, bounds.outHeight)
        // Doubles the sample size using integer division. For 4032x3024: 4032/1 and 4032/2=2016
        // both exceed 1920, and 4032/4=1008 does not, so sampleSize ends at 4.
        while (longSide / sampleSize > MAX_LONG_SIDE) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        var bitmap = BitmapFactory.decodeFile(source.absolutePath, options)
            ?: throw IOException("decode failed: $source")

        val degrees = readRotation(source.absolutePath)
        if (degrees != 0) {
            val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
            val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // createBitmap may return the same instance when nothing changes; recycling it then
            // would free the bitmap still being written.
            if (rotated != bitmap) {
                bitmap.recycle()
                bitmap = rotated
            }
        }

        FileOutputStream(target).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)
        }
        // Recycled only after use() has closed the stream.
        bitmap.recycle()
        return target
    }

    private fun readRotation(path: String): Int {
        return try {
            // Only the three pure rotations map to degrees; mirrored orientations, a missing tag
            // and unreadable EXIF all give 0.
            when (ExifInterface(path).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: IOException) {
            0
        }
    }

    companion object {
        private const val MAX_LONG_SIDE = 1920
        private const val QUALITY = 75

        @JvmStatic
        fun with(context: Context): ImageCompressor = ImageCompressor(context.applicationContext)
    }
}
