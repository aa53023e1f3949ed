/*
 * Decodes an image file or raw resource into a BitmapDrawable in two passes that share one
 * BitmapFactory.Options. A bounds-only pass fills outWidth and outHeight, and computeSampleSize
 * turns them into a power-of-two inSampleSize. A private helper then clears inJustDecodeBounds and
 * decodes the pixels. When useCache is set, the drawable is looked up in and stored to the
 * BitmapCache under the file name or the resource name.
 */
package bitmap

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import app.context.AppContext
import chatroom.core.widget.frameAnim.BitmapCache

object BitmapLoader {
    /**
     * Makes the output mutable and, if the cache returns a bitmap for these options, sets it as
     * inBitmap so the decoder writes into it. A null cache or no match leaves inBitmap unset.
     */
    private fun configureReuse(options: BitmapFactory.Options, cache: BitmapCache?) {
        options.inMutable = true
        val reusableBitmap = cache?.getReusableBitmap(options)
        if (reusableBitmap != null) {
            options.inBitmap = reusableBitmap
        }
    }

    private fun computeSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int,
    ): Int {
        if (reqHeight == 0 || reqWidth == 0) {
            return 1
        }
        val height = options.outHeight
        val width = options.outWidth
        if (height <= reqHeight && width <= reqWidth) {
            return 1
        }
        // Doubles the factor while both halved sides, divided by it, still exceed the request.
        // Example: 4000x3000 to 500x500 gives halves 2000x1500; sizes 1 and 2 pass, and at 4 the
        // height test gives 375, which fails, so the result is 4 and the decode is 1000x750.
        var halfHeight = height / 2
        var halfWidth = width / 2
        var sampleSize = 1
        while (halfHeight / sampleSize > reqHeight && halfWidth / sampleSize > reqWidth) {
            sampleSize *= 2
        }
        return sampleSize
    }

    private fun decodeFile(
        filename: String,
        cache: BitmapCache,
        options: BitmapFactory.Options,
    ): BitmapDrawable {
        configureReuse(options, cache)
        // These options come from the bounds pass, so the flag must be cleared here or the decode
        // yields no bitmap.
        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFile(filename, options)
        return BitmapDrawable(AppContext.getContext().resources, bitmap)
    }

    private fun decodeResource(
        resources: Resources,
        resId: Int,
        cache: BitmapCache,
        options: BitmapFactory.Options,
    ): BitmapDrawable {
        options.inJustDecodeBounds = false
        val bitmap = resources.openRawResource(resId).use { BitmapFactory.decodeStream(it, null, options) }
        return BitmapDrawable(resources, bitmap)
    }

    fun loadFileDrawable(
        filename: String,
        reqWidth: Int,
        reqHeight: Int,
        cache: BitmapCache,
        useCache: Boolean,
    ): BitmapDrawable {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(filename, options)
        options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight)

        return if (useCache) {
            // The key is the file name alone, so a hit returns whatever was first decoded for that
            // file, whatever size is now requested. A miss decodes and stores the result.
            cache.get(filename) ?: decodeFile(filename, cache, options).also { drawable ->
                cache.put(filename, drawable)
            }
        } else {
            decodeFile(filename, cache, options)
        }
    }

    fun loadResourceDrawable(
        resources: Resources,
        resId: Int,
        reqWidth: Int,
        reqHeight: Int,
        cache: BitmapCache,
        useCache: Boolean,
    ): BitmapDrawable {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        resources.openRawResource(resId).use { BitmapFactory.decodeStream(it, null, options) }
        options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight)

        return if (useCache) {
            val name = resources.getResourceName(resId)!!
            cache.get(name) ?: decodeResource(resources, resId, cache, options).also { drawable ->
                cache.put(name, drawable)
            }
        } else {
            decodeResource(resources, resId, cache, options)
        }
    }
}
