/*
 * Downloads, verifies and unpacks ornament resource zips into folders under
 * CachePaths.homeShowDir(), laid out as <ornamentId>/<fileName>. ensureResource checks on a common
 * thread whether that folder exists. If it is missing, downloadZip starts an async request into a
 * temporary zip and tracks the call in pendingCalls by fileName. On completion the zip's MD5 is
 * compared with the expected one, and a match is unzipped into a staging folder. The ornament's
 * old folder is then removed, the staging folder copied into place, and the temporary files
 * deleted. One lock guards pendingCalls and the unzip-and-copy step.
 */
package ornament.cache

import android.text.TextUtils
import api.web.HttpRequest
import api.web.HttpResult
import api.web.OrnamentApi
import app.analytics.CachePaths
import app.context.FileUtils
import logging.Logger2
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.network.http.callbacks.FileCallback
import cn.velmeria.lmkit.utils.MD5Util
import transfer.TransferListener
import okhttp3.Call
import okhttp3.Headers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.zip.ZipFile

object OrnamentResourceManager {
    private val lock = Any()
    /**
     * Holds in-flight download calls keyed by fileName; entries are removed when a download
     * completes, and getPendingCalls exposes this same map.
     */
    private val pendingCalls = HashMap<String, Call>()

    @JvmStatic
    fun getPendingCalls(): HashMap<String, Call> = pendingCalls

    @JvmStatic
    fun clearResourceDir() {
        FileUtils.delete(CachePaths.homeShowDir())
    }

    @JvmStatic
    fun checkResourceAsync(ornamentId: Int, fileName: String, onResult: ((needsDownload: Boolean) -> Unit)?) {
        // onResult is invoked on the common thread, not the caller's.
        Dispatcher.runOnCommonThread { checkResourceExists(ornamentId, fileName, onResult) }
    }

    @JvmStatic
    fun ensureResource(ornamentId: Int, zipTimestamp: String, zipMd5: String, onResult: ((Boolean) -> Unit)?) {
        checkResourceAsync(ornamentId, zipTimestamp) { needsDownload ->
            if (!needsDownload) {
                // An existing folder counts as success; the callback is posted to the UI thread.
                Dispatcher.runOnUiThread { notifySuccess(onResult) }
            } else {
                // The download holds only a weak reference to the callback, so if it is collected
                // before completion no result is delivered.
                val weakCallback = WeakReference(onResult)
                downloadZip(ornamentId, zipTimestamp, zipMd5) { success ->
                    val callback = weakCallback.get()
                    Dispatcher.runOnUiThread { callback?.invoke(success) }
                }
            }
        }
    }

    // Reports true when the resource directory is missing and has to be downloaded
    private fun checkResourceExists(ornamentId: Int, fileName: String, onResult: ((Boolean) -> Unit)?) {
        val resourceDir = getResourceDir(ornamentId, fileName)
        // Only the folder's existence is checked; its contents are not verified.
        onResult?.invoke(!FileUtils.exists(resourceDir))
    }

    @JvmStatic
    fun getResourceFilePath(ornamentId: Int, zipTimestamp: String, filename: String): String =
        "${CachePaths.homeShowDir()}/$ornamentId/$zipTimestamp/$filename"

    @JvmStatic
    fun getResourceDir(ornamentId: Int, fileName: String): String =
        "${CachePaths.homeShowDir()}/$ornamentId/$fileName"

    private fun getTempZipPath(): String =
        "${CachePaths.homeShowDir()}/${System.currentTimeMillis()}.zip"

    @JvmStatic
    fun getBaseFilePath(fileName: String): String =
        "${CachePaths.homeShowDir()}/${fileName}"

    @JvmStatic
    fun downloadZip(ornamentId: Int, fileName: String, zipMd5: String, onResult: ((Boolean) -> Unit)?) {
        synchronized(lock) {
            // An id of 0 or an empty name fails at once without a request.
            if (ornamentId == 0 || TextUtils.isEmpty(fileName)) {
                onResult?.invoke(false)
                logMessage(" config is null")
                return
            }
            Logger2.log("HomeShowManager", "开始下载资源 $fileName")
            val callback = onResult
            // Set inside onCompleted; if the download finishes on this thread before startDownload
            // returns, the reentrant lock lets it run and the flag keeps the finished call from
            // being registered below.
            var completed = false
            val call = startDownload(ornamentId, fileName, object : TransferListener {
                override fun onCompleted(result: HttpResult) {
                    synchronized(lock) {
                        completed = true
                        // Removal happens under the lock, so it cannot interleave with the
                        // registration in downloadZip.
                        pendingCalls.remove(fileName)
                    }
                    if (!result.isSuccess) {
                        callback?.invoke(false)
                        logMessage("下载主页秀资源失败 ornamentId:$ornamentId")
                        return
                    }
                    logMessage("下载主页秀资源成功 ornamentId:$ornamentId")
                    // ResourceDownloadCallback stores the downloaded File as the result object on
                    // success.
                    val downloadedFile = result.`object` as File?
                    if (downloadedFile != null && downloadedFile.exists()) {
                        val fileMD5 = MD5Util.getFileMD5String(downloadedFile)
                        // The expected MD5 must match exactly; on a mismatch the zip is deleted
                        // and false is reported.
                        if (fileMD5 == zipMd5) {
                            logMessage("开始解压资源文件 ornamentId:$ornamentId file:${downloadedFile.absolutePath}")
                            // Runs the unzip and copy under the lock, so the callback is also
                            // invoked while the lock is held.
                            unzipAndCopy(ornamentId, fileName, downloadedFile.absolutePath, callback)
                        } else {
                            callback?.invoke(false)
                            logMessage("资源文件MD5值不相等 ornamentId:$ornamentId fileMd5:$fileMD5 configMd5:$zipMd5")
                            logMessage("删除zip文件 zipDir:${downloadedFile.absolutePath} ")
                            FileUtils.delete(downloadedFile.absolutePath)
                        }
                    } else {
                        callback?.invoke(false)
                        logMessage("资源文件不存在 ornamentId:$ornamentId")
                    }
                }
                override fun onProgressChanged(current: Long, total: Long) { }
            })
            if (!completed) pendingCalls[fileName] = call
        }
    }

    private fun unzipAndCopy(ornamentId: Int, fileName: String, zipFilePath: String, onResult: ((Boolean) -> Unit)?) {
        synchronized(lock) { unzipAndCopyLocked(ornamentId, fileName, zipFilePath, onResult) }
    }

    private fun startDownload(ornamentId: Int, fileName: String, listener: TransferListener): Call {
        // ResourceDownloadCallback fills in this shared result before passing it to the listener.
        val result = HttpResult(false)
        val downloadUrl = OrnamentApi.zipUrl(ornamentId, fileName)
        return HttpRequest(downloadUrl).getAsyncCall2(ResourceDownloadCallback(getTempZipPath(), result, listener), false)
    }

    private fun unzipAndCopyLocked(ornamentId: Int, fileName: String, zipFilePath: String, onResult: ((Boolean) -> Unit)?) {
        // The staging folder is <homeShow>/<fileName>, e.g. <homeShow>/t1, separate from the final
        // <homeShow>/<ornamentId>/t1.
        val zipDir = getBaseFilePath(fileName)
        try {
            logMessage("删除zip文件 zipDir:$zipDir ")
            // Clears the staging folder first, so leftovers from an earlier run do not mix into
            // this one.
            FileUtils.delete(zipDir)
            logMessage("开始解压文件 zipFilePath:$zipFilePath zipDir:$zipDir ")
            unzip(zipFilePath, zipDir)
            logMessage("解压文件完成")
            val oldFile = getBaseFilePath(ornamentId.toString())
            logMessage("删除旧文件 oldFile:$oldFile")
            // Deletes the whole <homeShow>/<ornamentId> folder, dropping every earlier version of
            // this ornament before the new one is copied in.
            FileUtils.delete(oldFile)
            val resourceDir = getResourceDir(ornamentId, fileName)
            logMessage("开始文件copy resDir:$resourceDir")
            FileUtils.copyDir(zipDir, resourceDir)
            logMessage("文件copy完成")
            // True is reported only after the copy has finished.
            onResult?.invoke(true)
        } catch (e: Exception) {
            onResult?.invoke(false)
            logMessage("文件解压copy失败 ${e.message}")
        } finally {
            // On both success and failure, the temporary zip and the staging folder are removed.
            FileUtils.deleteFile(zipFilePath)
            FileUtils.delete(zipDir)
        }
    }

    @Throws(IOException::class)
    private fun unzip(zipFilePath: String, destDirectory: String) {
        logMessage("开始解压文件 zipFilePath:$zipFilePath destDirectory:$destDirectory ")
        val destDir = File(destDirectory)
        if (!destDir.exists()) destDir.mkdirs()
        // The trailing separator stops a sibling folder such as "dest2" from passing the prefix
        // test for "dest".
        val destPath = destDir.canonicalPath + File.separator
        ZipFile(zipFilePath).use { zipFile ->
            for (entry in zipFile.entries()) {
                val entryName = entry.name
                val entryFile = File(destDir, entryName)
                // Skip entries whose path would escape the destination directory
                if (!entryFile.canonicalPath.startsWith(destPath)) continue
                // Directory entries are created as they appear.
                if (entry.isDirectory) entryFile.mkdirs()
                else {
                    // Creates missing parent folders for file entries that have no directory
                    // entry, or whose directory entry comes later.
                    entryFile.parentFile?.takeIf { !it.exists() }?.mkdirs()
                    zipFile.getInputStream(entry).use { input ->
                        FileOutputStream(entryFile).use { out ->
                            val buf = ByteArray(8192)
                            var len: Int
                            // Copies in 8 KB chunks until read returns -1 at end of stream.
                            while (input.read(buf).also { len = it } != -1) out.write(buf, 0, len)
                        }
                    }
                }
            }
        }
    }

    private fun logMessage(msg: String) { Logger2.log("HomeShowManager", msg) }
    private fun notifySuccess(onResult: ((Boolean) -> Unit)?) { onResult?.invoke(true) }

    /**
     * Bridges the file download callback to a TransferListener, recording the outcome in the
     * shared HttpResult before calling onCompleted.
     */
    private class ResourceDownloadCallback(
        path: String,
        private val result: HttpResult,
        private val listener: TransferListener
    ) : FileCallback(path) {
        /**
         * Success stores the downloaded file as the result object.
         */
        override fun onResponse(response: File, headers: Headers) { result.setSuccess(true); result.setObject(response); listener.onCompleted(result) }
        override fun onProgressChanged(current: Long, total: Long) { listener.onProgressChanged(current, total) }
        /**
         * Failure only sets success to false; this class leaves the object unset.
         */
        override fun onFailure(e: Exception) { result.setSuccess(false); listener.onCompleted(result) }
    }
}
