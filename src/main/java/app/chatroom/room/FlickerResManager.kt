/*
 * Keeps downloaded flicker resources on disk and hands out their paths and parsed configs.
 * ensureRes checks on a background thread whether the resource directory exists; if it does not,
 * downloadRes fetches a zip and installRes unpacks it into a scratch folder and then copies it to
 * its final place under "<flickerDir>/<flickerId>_<resType>/<fileName>". getConfig reads
 * config.json from that place once per flickerId and caches the result in localConfigs. A fresh
 * install removes the cached entry, so the next getConfig call reads the new file.
 */
package app.chatroom.room

import android.text.TextUtils
import android.util.SparseArray
import api.web.ChatRoomFlickerApi
import api.web.HttpResult
import app.analytics.CachePaths
import app.context.FileUtils
import chatroom.core.model.AllRoomMsgFlickerConfig
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.runQuietly
import logging.Logger2
import okhttp3.Call
import org.json.JSONObject
import transfer.TransferListener
import java.io.File
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object FlickerResManager {

    /**
     * Serialises starting downloads against installing them, so only one install touches the
     * flicker directory at a time.
     */
    private val lock = Any()

    /**
     * In-flight download calls keyed by fileName, added when a call starts and removed when it
     * completes.
     */
    private val pendingDownloads = HashMap<String, Call>()

    /**
     * Parsed configs keyed by flickerId; every access except clearCache synchronizes on the array
     * itself.
     */
    private val localConfigs = SparseArray<AllRoomMsgFlickerConfig>()

    /**
     * 确保资源文件存在 或者下载到本地
     */
    @JvmStatic
    fun ensureRes(flickerId: Int, fileName: String, resType: Int, callback: ((Boolean) -> Unit)?) {
        // The callback fires on the UI thread whichever branch runs: true at once when the files
        // already exist, otherwise the download result.
        isResReadyAsync(flickerId, fileName, resType) { needDownload ->
            if (!needDownload) {
                Dispatcher.runOnUiThread {
                    callback?.invoke(true)
                }
                return@isResReadyAsync
            } else {
                downloadRes(flickerId, fileName, resType) {
                    Dispatcher.runOnUiThread {
                        callback?.invoke(it)
                    }
                }
            }

        }
    }

    /**
     * The callback receives true when the resource directory is missing and still has to be downloaded.
     */
    @JvmStatic
    fun isResReadyAsync(flickerId: Int, fileName: String, resType: Int, callback: ((Boolean) -> Unit)?) {
        Dispatcher.runOnCommonThread {
            val needDownload = !FileUtils.exists(getResDir(flickerId, resType, fileName))
            callback?.invoke(needDownload)
        }
    }


    /**
     * A cache hit invokes the callback right away on the caller's thread. A miss loads the file
     * and invokes it later on the UI thread, after caching the result. If config.json is absent,
     * the callback is never invoked.
     */
    fun getConfig(flickerId: Int, resType: Int, fileName: String, callback: ((AllRoomMsgFlickerConfig) -> Unit)?) {
        var localConfig = synchronized(localConfigs) {
            localConfigs.get(flickerId)
        }
        localConfig?.let {
            callback?.invoke(it)
            return
        }
        loadConfigAsync(flickerId, resType, fileName) { config ->
            synchronized(localConfigs) {
                localConfigs.put(flickerId, config)
            }
            callback?.invoke(config)
        }
    }

    private fun loadConfigAsync(flickerId: Int, resType: Int, fileName: String, callback: (AllRoomMsgFlickerConfig) -> Unit) {
        Dispatcher.runOnCommonThread {
            loadConfig(flickerId, resType, fileName, callback)
        }
    }

    private fun loadConfig(flickerId: Int, resType: Int, fileName: String, callback: (AllRoomMsgFlickerConfig) -> Unit) {
        // config.json sits at the top of the installed resource directory, next to main.mp4 and
        // assist.mp4.
        val file = File("${getResDir(flickerId, resType, fileName)}/config.json")
        if (file.exists()) {
            runQuietly {
                parseConfig(file, callback)
            }
        }
    }

    private fun parseConfig(file: File, callback: (AllRoomMsgFlickerConfig) -> Unit) {
        val content = file.readText()
        val json = JSONObject(content)
        // optString falls back to "fit" for main and "fill" for assist when a key is missing.
        val main = json.optString("main", "fit")
        val assist = json.optString("assist", "fill")
        val config = AllRoomMsgFlickerConfig(main, assist)
        Dispatcher.runOnUiThread {
            callback.invoke(config)
        }
    }


    /**
     * For example, flickerId 7, resType 1 and fileName "a" give "<flickerDir>/7_1/a".
     */
    @JvmStatic
    fun getResDir(flickerId: Int, resType: Int, fileName: String) =
        "${CachePaths.flickerDir()}/$flickerId" + "_" + resType + "/$fileName"


    @JvmStatic
    fun downloadRes(flickerId: Int, fileName: String, resType: Int, callback: ((Boolean) -> Unit)?) {
        synchronized(lock) {
            // A zero id or an empty name fails at once, without starting a request.
            if (flickerId == 0 || TextUtils.isEmpty(fileName)) {
                callback?.invoke(false)
                logDebug(" config is null")
                return
            }
            logDebug("开始下载资源 $fileName")
            val call = ChatRoomFlickerApi.downloadFlickerZip(flickerId, fileName, object : TransferListener {
                override fun onCompleted(result: HttpResult) {
                    // The call is dropped from the pending map before the result is checked, so
                    // failed downloads are removed too.
                    pendingDownloads.remove(fileName)
                    if (!result.isSuccess) {
                        callback?.invoke(false)
                        logDebug("下载宇宙闪烁资源失败 flickerId:$flickerId")
                        return
                    }
                    logDebug("下载宇宙闪烁资源成功 flickerId:$flickerId")
                    val file: File? = result.`object` as File?
                    if (file != null && file.exists()) {
                        logDebug("开始解压资源文件 flickerId:$flickerId file:${file.absolutePath}")
                        //解压资源文件
                        installRes(flickerId, fileName, resType, file.absolutePath, callback)
                    } else {
                        callback?.invoke(false)
                        logDebug("资源文件不存在 flickerId:$flickerId")
                    }
                }

                override fun onProgressChanged(current: Long, total: Long) {
                }
            })
            if (call != null) pendingDownloads.put(fileName, call)
        }
    }

    /**
     * Runs under the same lock as downloadRes and reports through the callback on whatever thread
     * delivered the download.
     */
    private fun installRes(flickerId: Int, fileName: String, resType: Int, zipFilePath: String, callback: ((Boolean) -> Unit)?) {
        synchronized(lock) {
            // The scratch folder is "<flickerDir>/<fileName>", a sibling of the "<id>_<type>"
            // folders. It is cleared first so leftovers from an earlier attempt are not copied.
            var zipDir = getFilePath(fileName)
            try {
                logDebug("删除zip文件 zipDir:$zipDir ")
                FileUtils.deleteDirectory(zipDir)
                logDebug("开始解压文件 zipFilePath:${zipFilePath} zipDir:$zipDir ")
                unzipFile(zipFilePath, zipDir)
                logDebug("解压文件完成")
                // Deleting the whole "<id>_<type>" folder removes every earlier fileName for this
                // flicker and type, not only the one being replaced. For 7 and 1 that is
                // "<flickerDir>/7_1".
                val oldFile = getFilePath("${flickerId}_$resType")
                logDebug("删除旧文件 oldFile:$oldFile")
                FileUtils.deleteDirectory(oldFile)
                val resDir = getResDir(flickerId, resType, fileName)
                logDebug("开始文件copy resDir:$resDir")
                FileUtils.copyDirectory(
                    zipDir, resDir
                )
                logDebug("文件copy完成")
                // Dropping the cached config makes the next getConfig read config.json from the
                // new files.
                synchronized(localConfigs) {
                    localConfigs.remove(flickerId)
                }
                callback?.invoke(true)
            } catch (e: java.lang.Exception) {
                callback?.invoke(false)
                logDebug("文件解压copy失败 ${e.message}")
            } finally {
                // Runs on success and on failure, so neither the downloaded zip nor the scratch
                // folder is left behind.
                FileUtils.deleteFile(zipFilePath)
                FileUtils.deleteDirectory(zipDir)
            }
        }
    }

    private fun unzipFile(zipFilePath: String, destDirectory: String) {
        logDebug("开始解压文件 zipFilePath:${zipFilePath} destDirectory:$destDirectory ")
        val destDir = File(destDirectory)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        ZipFile(zipFilePath).use { zipFile ->
            val entries: Enumeration<out ZipEntry> = zipFile.entries()
            while (entries.hasMoreElements()) {
                val entry: ZipEntry = entries.nextElement()
                val newFile = File(destDir, entry.name)
                // Skip entries that would end up outside the destination directory
                if (!newFile.canonicalPath.startsWith(destDir.canonicalPath + File.separator)) {
                    continue
                }
                if (entry.isDirectory) {
                    newFile.mkdirs()
                } else {
                    val parentFile = newFile.parentFile
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs()
                    }
                    zipFile.getInputStream(entry).use { inputStream ->
                        newFile.outputStream().use { outputStream ->
                            val buffer = ByteArray(8192)
                            var len: Int
                            // Copies each entry in 8192-byte chunks until read returns -1.
                            while (inputStream.read(buffer).also { len = it } != -1) {
                                outputStream.write(buffer, 0, len)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun logDebug(msg: String) {
        Logger2.log("FlickerResManagerTag", msg)
    }


    @JvmStatic
    fun getFilePath(fileName: String): String {
        return "${CachePaths.flickerDir()}/$fileName"
    }

    /**
     * The current time in milliseconds makes the zip name differ for calls made at least a
     * millisecond apart.
     */
    fun newZipPath() = "${CachePaths.flickerDir()}/${System.currentTimeMillis()}.zip"

    fun isAssistReady(flickerId: Int, resType: Int, fileName: String) = FileUtils.exists(getAssistPath(flickerId, resType, fileName))

    fun getAssistPath(flickerId: Int, resType: Int, fileName: String) =
        "${getResDir(flickerId, resType, fileName)}/assist.mp4"

    fun getMainPath(flickerId: Int, resType: Int, fileName: String) =
        "${getResDir(flickerId, resType, fileName)}/main.mp4"

    /**
     * Removing the whole flicker directory makes isResReadyAsync report that every resource needs
     * downloading again.
     */
    @JvmStatic
    fun clearCache() {
        localConfigs.clear()
        FileUtils.deleteDirectory(CachePaths.flickerDir())
    }

}
