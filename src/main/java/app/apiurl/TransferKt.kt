/*
 * Turns callback-based network work (result callbacks, client transactions, download observers and
 * multipart uploads) into suspend functions. Each helper opens a suspendCancellableCoroutine
 * inside runSuspend, builds a listener, hands it to the underlying API, and resumes the coroutine
 * from that listener. Failures and timeouts resume with null, or with a file built from the last
 * known path, rather than throwing. The listener is always built before the caller's lambda or the
 * HTTP call starts the work, so no early event is missed.
 */
package app.apiurl

import api.web.HttpResult
import api.web.ResultCallback
import app.download.DownloadInfo
import app.download.DownloadObserver
import cn.velmeria.common.support.transmgr.ClientTransaction
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.lmkit.network.http.Http
import cn.velmeria.lmkit.network.http.callbacks.FileUploadProgressListener
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import coroutine.runSuspend
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Headers
import org.json.JSONObject
import java.io.File
import kotlin.coroutines.resume

/**
 * Suspends until the callback passed to block reports a result, then resumes with the result's
 * object cast to T.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> awaitCallback(block: (ResultCallback) -> Unit): T? = runSuspend {
    suspendCancellableCoroutine<T?> { continuation ->
        block( object : ResultCallback {
            override fun onCompleted(result: HttpResult) {
                val value = result.getObject()
                // A result that arrives after cancellation is dropped; a failed result and a
                // successful one with a null object both resume with null.
                if (continuation.isActive) {
                    if (result.isSuccess && value != null) {
                        continuation.resume(value as T)
                    } else {
                        continuation.resume(null)
                    }
                }
            }
        } )
    }
}

/**
 * Registers a transaction under key with timeoutMillis, forwards each listener event to the
 * optional hooks, and resumes with the response on completion or with null on timeout.
 */
@Suppress("UNCHECKED_CAST")
suspend  fun <T> requestTransaction(key:String, timeoutMillis: Long = 3000L, onTransactionCreated: ((transactionId: Any?, isRepeated: Boolean) -> Unit)? = null, onTransactionCompleted: ((transactionId: Any?, response: Any?)-> Unit)? = null, onTransactionTimeout: ((transactionId: Any?) -> Unit)? = null, retryAction: () -> Unit): T?
= runSuspend {
    suspendCancellableCoroutine<T?> { continuation ->
        // Guards against resuming the continuation twice from competing callbacks
        val lock = Any()
        val transaction = TransactionManager.newTransaction(key, true, timeoutMillis, object : ClientTransaction.TransactionListener {
            override fun onTransactionCompleted(
                transactionId: Any?,
                response: Any?
            ) {
                // The hook runs before the active check, so it still fires after the coroutine is
                // cancelled.
                onTransactionCompleted?.invoke(transactionId, response)
                if (continuation.isActive) {
                    // The outer check skips the lock in the common case; the re-check inside it
                    // ensures that only the first of completion and timeout resumes.
                    synchronized(lock) {
                        if (continuation.isActive) {
                            continuation.resume(response as T?)
                        }
                    }
                }
            }

            override fun onTransactionCreated(transactionId: Any?, isRepeated: Boolean) {
                onTransactionCreated?.invoke(transactionId, isRepeated)
            }

            override fun onTransactionTimeout(transactionId: Any?) {
                onTransactionTimeout?.invoke(transactionId)
                if (continuation.isActive) {
                    synchronized(lock) {
                        if (continuation.isActive) {
                            continuation.resume(null)
                        }
                    }
                }
            }
        })
        // Clearing the callback on cancellation stops later transaction events from reaching this
        // continuation.
        continuation.invokeOnCancellation {
            transaction.setCallback(null)
        }
        // A repeated transaction waits for the result of the one already running
        if (!transaction.isRepeated) {
            retryAction()
        }
    }
}

 /**
  * Suspends until a download that block subscribes the given observer to finishes, reporting
  * progress with finished=false for each item and finished=true at the end.
  */
 suspend fun downloadFile(
    progressCallback: ((progress: Long?, max: Long?, finished:Boolean )->Unit)?,
    block: (DownloadObserver) -> Unit
): File {
    return runSuspend {
        suspendCancellableCoroutine<File> { continuation ->
           val observer =  object : DownloadObserver() {
                // The cancellation handler disposes the subscription only when one exists and is
                // not yet disposed.
                init {
                    continuation.invokeOnCancellation {
                        if(subscription?.isDisposed == false)
                            subscription?.dispose()
                    }
                }

                override fun onNext(value: Any) {
                    setDownloadInfo(value as DownloadInfo)
                }

                override fun setDownloadInfo(downloadInfo: DownloadInfo) {
                    super.setDownloadInfo(downloadInfo)
                    progressCallback?.invoke(downloadInfo.downloadedLength, downloadInfo.totalLength, false)
                }

                override fun onComplete() {
                    // If no DownloadInfo has arrived yet, progress is reported as 0 of 0, and the
                    // file path falls back to an empty string.
                    progressCallback?.invoke(downloadInfo?.downloadedLength?:0, downloadInfo?.totalLength?:0, true)
                    continuation.resume(File(downloadInfo?.path?:""))
                }

                override fun onError(e: Throwable) {
                    // An error does not throw; it resumes exactly as completion does, so the
                    // caller gets a File either way and must check it itself.
                    super.onError(e)
                    progressCallback?.invoke(downloadInfo?.downloadedLength?:0, downloadInfo?.totalLength?:0, true)
                    continuation.resume(File(downloadInfo?.path?:""))
                }

            }
            block(observer)
        }
    } ?: File("")
}

 /**
  * Posts file under fileKey with params and resumes with whatever responseParser returns, or with
  * null after onFailure has run.
  */
 suspend fun uploadFile(url : String, fileKey : String, file : File, params : String, onFailure : (error: Exception?)-> Unit, responseParser:((response: JSONObject?, headers: Headers?) -> Any?), progresslistener: FileUploadProgressListener?): Any?
        = runSuspend {
    suspendCancellableCoroutine<Any?> { continuation ->
        val jsonCallback: JsonCallback = object : JsonCallback() {
            override fun onResponse(response: JSONObject?, headers: Headers?) {
                val result = responseParser(response, headers)
                continuation.resume(result)
            }

            override fun onFailure(e: Exception?) {
               onFailure.invoke(e)
                continuation.resume(null)
            }
        }
        // The upload starts only after jsonCallback exists, and its outcome reaches the coroutine
        // only through that callback.
        Http.postMutiFileAsyncWithProgress(url, fileKey, file, params, jsonCallback, progresslistener)
    }
}

/**
 * requestTransaction with its default timeout and callbacks, giving the response as the type the
 * caller expects (null on timeout).
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> requestTransactionWithDefaults(key: String, timeoutMillis: Long = 3000L, retryAction: () -> Unit): T =
    requestTransaction<T>(key, timeoutMillis, retryAction = retryAction) as T
