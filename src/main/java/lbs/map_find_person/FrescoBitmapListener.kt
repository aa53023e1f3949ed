/*
 * Bridges a Fresco bitmap callback to a suspended coroutine: success resumes with the bitmap,
 * while failure, cancellation or a null bitmap resume with null. A continuation may be resumed
 * only once, so each instance serves one request.
 */
package lbs.map_find_person

import android.graphics.Bitmap
import cn.velmeria.lmkit.graphics.fresco.FrescoBitmapCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class FrescoBitmapListener(
    private val continuation: Continuation<Bitmap?>
) : FrescoBitmapCallback<Bitmap> {
    override fun onSuccess(s: String?, o: Bitmap?) {
        onBitmapLoaded(s, o)
    }

    private fun onBitmapLoaded(filePath: String?, bitmap: Bitmap?) {
        bitmap?.let {
            continuation.resume(it)
        } ?: continuation.resume(null)
    }

    override fun onFailure(s: String?, throwable: Throwable?) {
        continuation.resume(null)
    }

    override fun onCancel(s: String?) {
        continuation.resume(null)
    }
}
