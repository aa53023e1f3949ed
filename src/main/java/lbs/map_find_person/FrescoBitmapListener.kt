package lbs.map_find_person

import android.graphics.Bitmap
import cn.velmeria.lmkit.graphics.fresco.FrescoBitmapCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Every outcome resumes the continuation. Failure and cancel give null instead of throwing, so the
 * caller must handle null.
 */
internal class FrescoBitmapListener(
    private val continuation: Continuation<Bitmap?>
) : FrescoBitmapCallback {
    override fun onSuccess(s: String?, o: Any?) {
        // A payload that is not a Bitmap throws ClassCastException here.
        onBitmapLoaded(s, o as Bitmap?)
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
