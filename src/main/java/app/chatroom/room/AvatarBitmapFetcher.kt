/*
 * Loads a user's avatar as a Bitmap for coroutine callers. It builds the xxs ornament URI from the
 * user id and checks the Fresco disk cache first. On a miss it prefetches the image into the disk
 * cache and suspends until the private callback resumes the coroutine with the bitmap or with
 * null.
 */
package app.chatroom.room

import android.graphics.Bitmap
import avatar.OrnamentAvatarHelper
import cn.velmeria.lmkit.graphics.fresco.FrescoBitmapCallback
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.Logger2

/**
 * 头像 Bitmap 获取器
 *
 * 优先从 Fresco 磁盘缓存读取用户 xxs 尺寸头像，未命中时预取到磁盘缓存后返回。
 */
object AvatarBitmapFetcher {

    /**
     * Failures and cancels come back as null rather than as exceptions. The call stays suspended
     * until one of the callback methods resumes the continuation.
     */
    suspend fun fetchBitmap(userId: Int): Bitmap? {
        val uri = OrnamentAvatarHelper.obtainOrnamentUri(userId, "xxs")
        val cached = FrescoHelper.getBitmapFormDiskCache(uri)
        if (cached != null) return cached
        return suspendCoroutine { continuation ->
            FrescoHelper.prefetchImageToDiskCallbackInCommonThread(uri.toString(), null, AvatarFetchCallback(continuation, userId))
        }
    }

    private class AvatarFetchCallback(
        private val continuation: Continuation<Bitmap?>,
        private val userId: Int
    ) : FrescoBitmapCallback<Bitmap> {
        override fun onSuccess(imageRequest: String?, bitmap: Bitmap?) {
            // A null bitmap resumes with null, as a failure does.
            onBitmapReady(imageRequest, bitmap)
        }

        private fun onBitmapReady(imageRequest: String?, bitmap: Bitmap?) {
            if (bitmap != null) {
                continuation.resume(bitmap)
            } else {
                continuation.resume(null)
            }
        }

        /**
         * The failure is logged with the user id and then reported as null, the same value a
         * cancel gives.
         */
        override fun onFailure(imageRequest: String?, throwable: Throwable?) {
            Logger2.log("Failed to fetch avatar for user $userId: ${throwable?.message}")
            continuation.resume(null)
        }

        override fun onCancel(imageRequest: String?) {
            continuation.resume(null)
        }
    }
}
