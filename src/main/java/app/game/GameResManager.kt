/*
 * Downloads, verifies and installs zipped game resources under the game-room cache directory,
 * publishing each step through resState as numeric GameRoomResState codes. downloadResource
 * registers one TaskHolder per packet name in tasks and starts the web download. Its
 * DownloadCallback reports progress, checks the file's MD5 and hands the zip to
 * installZipResource, which unzips it into a temporary directory, validates it, prunes older
 * versions and copies it into gameId/key. The tasks map and the install steps are guarded by lock.
 * A callback whose holder is no longer the map's entry for its packet drops its results. A
 * resource counts as installed when its directory holds a non-empty web-mobile/index.html.
 */
package app.game

import android.text.TextUtils
import analytics2.StatisticsReporter
import api.web.HttpResult
import app.analytics.CachePaths
import app.chatroom.room.ChatRoomManager
import app.context.FileUtils
import app.events2.OnceHolder
import chatroom.game.model.GameRoomResState
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.MD5Util
import download.MusicCallback
import game.web.GameRoomWebApi
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.zip.ZipFile
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger2
import okhttp3.Call

object GameResManager {
    @JvmStatic
    val resState = MutableStateFlow(OnceHolder<GameRoomResState?>(null))
    private val lock = Any()
    /**
     * Maps a packet name to the holder of its in-flight download. downloadResource clears the map
     * before inserting, and other paths only remove or clear, so it holds at most one entry.
     * Callbacks compare their holder by identity against it to tell whether they are still
     * current.
     */
    private val tasks = HashMap<String, TaskHolder>()

    private fun log(msg: String) {
        Logger2.debug("GameRoomTag", msg)
    }

    fun createZipTempPath(): String {
        // The temporary zip is named by the current millisecond, so two calls in the same
        // millisecond get the same path.
        return CachePaths.gameRoomDir() + "/" + System.currentTimeMillis() + ".zip"
    }

    // -------- 资源路径/有效性 --------
    @JvmStatic
    fun isResourceExists(gameId: Int, fileName: String): Boolean {
        return isResourceValid(getGameResourceDir(gameId, fileName))
    }

    @JvmStatic
    fun getGameResourceDir(gameId: Int, fileName: String): String {
        // Resources live at gameRoomDir/gameId/fileName; game 7 with file v2 gives .../7/v2.
        return getBaseResourceDir("$gameId/$fileName")
    }

    @JvmStatic
    fun getBaseResourceDir(fileName: String): String {
        return CachePaths.gameRoomDir() + "/" + fileName
    }

    private fun isResourceValid(resDir: String): Boolean {
        val dir = File(resDir)
        val indexHtml = File(dir, "web-mobile/index.html")
        // Validity needs an existing directory containing a non-empty web-mobile/index.html; a
        // missing or zero-length entry file makes the resource invalid.
        return dir.isDirectory && indexHtml.isFile && indexHtml.length() > 0
    }

    fun isResourceReady(gameId: Int, fileName: String): Boolean = isResourceValid(getGameResourceDir(gameId, fileName))

    @JvmStatic
    fun deleteResource(gameId: Int, fileName: String) {
        val path = getGameResourceDir(gameId, fileName)
        log("删除游戏资源 gameId:$gameId fileName:$fileName path:$path")
        FileUtils.delete(path)
    }

    // -------- 内部工具 --------
    private fun checkResource(onChecked: ((Boolean) -> Unit)?, gameId: Int, key: String) {
        // State 100 is published and the check made under the lock, so the check cannot interleave
        // with an install, which holds the same lock.
        val exists = synchronized(lock) {
            resState.value = OnceHolder(GameRoomResState(100))
            isResourceValid(getGameResourceDir(gameId, key))
        }
        val need = !exists
        // When the resource is already valid, any running download is cancelled and state 92
        // published; onChecked receives true only when a download is needed.
        if (exists) {
            cancelAllTasks()
            resState.value = OnceHolder(GameRoomResState(92))
        }
        log("检测资源是否需要下载 $need")
        onChecked?.invoke(need)
    }

    private fun cancelAllTasks() {
        // The map is cleared before the calls are cancelled, so any callback from a cancelled call
        // finds no matching holder and returns without touching state; cancel() itself runs
        // outside the lock.
        val calls = ArrayList<Call>()
        synchronized(lock) {
            for (h in tasks.values) {
                h.call?.let { calls.add(it) }
            }
            if (calls.isNotEmpty()) log("取消所有任务 ${calls.size}")
            tasks.clear()
        }
        for (c in calls) c.cancel()
    }

    @JvmStatic
    fun setFailedState() {
        resState.value = OnceHolder(GameRoomResState(99))
    }

    // -------- 动作 --------
    private fun installZipResource(
        gameId: Int,
        key: String,
        zipPath: String,
        addLoadingStat: Boolean,
        onInstalled: (() -> Unit)?
    ) {
        // The whole install runs under the lock, so checks and new downloads wait for it. The zip
        // is unpacked into gameRoomDir/key, a directory separate from the final
        // gameRoomDir/gameId/key.
        synchronized(lock) {
            val zipTempDir = getBaseResourceDir(key)
            try {
                log("删除zip文件 zipDir:$zipTempDir ")
                // Removing leftovers first keeps files from an earlier attempt out of the new
                // extraction.
                FileUtils.delete(zipTempDir)
                resState.value = OnceHolder(GameRoomResState(95))
                log("开始解压文件 zipFilePath:$zipPath zipDir:$zipTempDir ")
                unzipFile(zipPath, zipTempDir)
                log("解压文件完成")

                // Validation runs twice: on the extracted tree before anything is pruned, and on
                // the copied tree afterwards. A bad archive therefore fails before old versions
                // are deleted.
                if (!isResourceValid(zipTempDir)) throw IOException("游戏资源缺少入口文件")
                clearOldBackups(gameId)

                val resDir = getGameResourceDir(gameId, key)
                log("开始文件copy resDir:$resDir")
                FileUtils.copyDir(zipTempDir, resDir)
                if (!isResourceValid(resDir)) throw IOException("游戏资源安装不完整")

                log("文件copy完成")
                // onInstalled runs inside the lock before state 92 is published; the statistics
                // events and resumeMatchGame follow only on success.
                onInstalled?.invoke()
                resState.value = OnceHolder(GameRoomResState(92))

                if (ChatRoomManager.isInRoomActive()) {
                    StatisticsReporter.report(309)
                }
                if (addLoadingStat) {
                    StatisticsReporter.report(315, gameId)
                }
                GameMatchManager.resumeMatchGame()
            } catch (e: Exception) {
                resState.value = OnceHolder(GameRoomResState(99))
                log("文件解压copy失败 ${e.message}")
            } finally {
                // Both the downloaded zip and the temporary extraction are removed, on success and
                // on failure alike.
                FileUtils.deleteSilently(zipPath)
                FileUtils.delete(zipTempDir)
            }
        }
    }

    @Throws(IOException::class)
    private fun unzipFile(zipFilePath: String, destDirectory: String) {
        log("开始解压文件 zipFilePath:$zipFilePath destDirectory:$destDirectory ")
        val destDir = File(destDirectory)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        // Canonical paths resolve '..' segments, which the containment check below relies on.
        val destPath = destDir.canonicalPath
        ZipFile(zipFilePath).use { zip ->
            val entries = zip.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                val file = File(destDir, entry.name)
                // 条目路径不得落在解压目录之外
                val filePath = file.canonicalPath
                // For destination /cache/g, an entry named ../x resolves to /cache/x. That path
                // neither equals the destination nor starts with /cache/g/, so extraction stops
                // with an IOException. The added separator also stops a sibling such as /cache/g2
                // from passing.
                if (filePath != destPath && !filePath.startsWith(destPath + File.separator)) {
                    throw IOException("压缩包条目路径非法 ${entry.name}")
                }
                if (entry.isDirectory) {
                    file.mkdirs()
                    continue
                }
                val parentFile = file.parentFile
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs()
                }
                // Each file entry is streamed in 8 KB chunks until read returns -1; use closes
                // both streams even on error.
                zip.getInputStream(entry).use { input ->
                    FileOutputStream(file).use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) {
                                break
                            }
                            output.write(buffer, 0, read)
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun clearOldBackups(gameId: Int) {
        try {
            val old = getBaseResourceDir(gameId.toString())
            log("删除旧文件 oldFile:$old")
            val file = File(old)
            if (!file.exists()) return
            val files = file.listFiles() ?: return
            if (files.size < 2) return
            val names = ArrayList<String>()
            for (d in files) {
                if (!TextUtils.isEmpty(d?.name)) names.add(d?.name ?: "")
            }
            names.sort()
            // 按名称排序后保留最后两个，其余的删除
            val keep = ArrayList<String>()
            // With sorted names a, b, c, d, removeLeft starts at 2, so the loop collects a and b
            // for deletion and c and d remain.
            var removeLeft = names.size - 2
            if (removeLeft < 0) return
            for (n in names) {
                if (removeLeft > 0) {
                    keep.add(n)
                    removeLeft--
                }
            }
            for (k in keep) {
                val target = getGameResourceDir(gameId, k)
                val f = File(target)
                Logger2.debug("GameRoomTag", "clearFarthestBackUp# start")
                f.deleteRecursively()
                Logger2.debug("GameRoomTag", "clearFarthestBackUp# end")
                Logger2.debug("GameRoomTag", "clearFarthestBackUp  ${f.absolutePath}")
            }
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun isDownloading(gamePacket: String): Boolean {
        // True only while gamePacket is the packet of the current in-flight download.
        val containsKey = synchronized(lock) { tasks.containsKey(gamePacket) }
        if (containsKey) {
            log("当前任务正在执行")
            return true
        }
        return false
    }

    fun stopAllDownloads(isExitRoom: Boolean = false) {
        // Statistics event 313 (room exit) or 314 (otherwise) is reported only when a download was
        // in progress; the state is then reset to a holder of null.
        val isNoTask = synchronized(lock) { tasks.isEmpty() }
        if (!isNoTask) {
            if (isExitRoom) StatisticsReporter.report(313)
            else StatisticsReporter.report(314)
        }
        cancelAllTasks()
        resState.value = OnceHolder(null)
    }

    fun checkResourceAsync(gameId: Int, fileName: String, onChecked: ((Boolean) -> Unit)?) {
        // The check and the onChecked call both run on the common thread, not on the caller's
        // thread.
        Dispatcher.runOnCommonThread { checkResource(onChecked, gameId, fileName) }
    }

    fun downloadResource(
        gameId: Int, gamePacket: String, gamePacketMD5: String,
        addLoadingStat: Boolean, onInstalled: (() -> Unit)?
    ) {
        // An empty packet name or MD5 cancels any download and publishes state 93 without starting
        // a request.
        if (TextUtils.isEmpty(gamePacket) || TextUtils.isEmpty(gamePacketMD5)) {
            cancelAllTasks()
            log("game config is null")
            resState.value = OnceHolder(GameRoomResState(93))
            return
        }
        var toCancel: List<Call> = emptyList()
        var staleCall: Call? = null
        val self = TaskHolder()
        // Under the lock the previous calls are gathered, the map is replaced by this packet's
        // holder, and the request is started. A callback for this request therefore finds self
        // already in place.
        synchronized(lock) {

            toCancel = java.util.ArrayList<Call>().apply {
                tasks.values.forEach { h -> h.call?.let { add(it) } }
            }

            tasks.clear()
            tasks[gamePacket] = self

            resState.value = OnceHolder(GameRoomResState(97))
            if (ChatRoomManager.isInRoomActive()) {
                StatisticsReporter.report(308)
            }
            if (addLoadingStat) {
                StatisticsReporter.report(298, gameId)
            }
            log("开始下载资源 $gamePacket")
            val call =
                GameRoomWebApi.downloadRoomGameFile(gamePacket, DownloadCallback(gameId, gamePacketMD5, gamePacket, addLoadingStat, onInstalled, self))
            // The call is stored on the holder so cancelAllTasks can reach it later.
            self.call = call

            // 任务已不在表中时，本次请求不再需要
            if (tasks[gamePacket] !== self) {
                staleCall = call
            }
        }
        // Superseded calls, and this call if it was already superseded, are cancelled outside the
        // lock.
        for (c in toCancel) c.cancel()
        staleCall?.cancel()
    }


/**
 * Identity of this holder, not the packet name, marks a download as current. A re-download of the
 * same packet gets a new holder, so callbacks of the old one are ignored.
 */
private class TaskHolder {
    var call: Call? = null
}
/**
 * Receives progress and completion for one download and acts only while its holder is still the
 * map's entry for its packet.
 */
private class DownloadCallback : MusicCallback {
    private var gameId: Int = 0

    /**
     * Holds the expected MD5, passed in as gamePacketMD5.
     */
    private var packetCRC: String = ""

    private var gamePacket: String = ""

    private var addLoadingStat: Boolean = false

    private var onInstalled: (() -> Unit)? = null

    private var holder: TaskHolder? = null

    constructor(
        gameId: Int, packetCRC: String,
        gamePacket: String,
        addLoadingStat: Boolean,
        onInstalled: (() -> Unit)?,
        holder: TaskHolder?
    ) {
        this.gameId = gameId
        this.packetCRC = packetCRC
        this.gamePacket = gamePacket
        this.addLoadingStat = addLoadingStat
        this.onInstalled = onInstalled
        this.holder = holder
    }

    override fun onProgressChanged(progress: Long, total: Long) {
        val isMatch = synchronized(lock) { tasks[gamePacket] === holder }
        if (!isMatch) return
        val percent = BigDecimal(progress)
            .divide(BigDecimal(total), 2, RoundingMode.HALF_DOWN)
        resState.value = OnceHolder(GameRoomResState(96, percent.toFloat()))
    }

    override fun onCompleted(result: HttpResult) {
        // The entry is removed only if it is still this download's holder, so a stale completion
        // neither clears a newer task nor changes state.
        val keep = synchronized(lock) {
            if (tasks[gamePacket] !== holder) return@synchronized false
            tasks.remove(gamePacket)
            true
        }
        if (!keep) return

        if (!result.isSuccess) {
            // Result code -10 maps to state 90; every other failure maps to 99.
            val stateVal = if (result.code == -10) 90 else 99
            resState.value = OnceHolder(GameRoomResState(stateVal))
            log("下载游戏资源失败 gameId:$gameId code:${result.code}")
            return
        }

        log("下载游戏资源成功 gameId:$gameId")
        val ok = result.`object` as File?
        if (ok == null || !ok.exists()) {
            resState.value = OnceHolder(GameRoomResState(99))
            log("资源文件不存在 gameId:$gameId")
            return
        }

        val fileCRC = MD5Util.getFileMD5String(ok)
        // The check is exact string equality between the computed and the configured MD5.
        if (fileCRC != packetCRC) {
            resState.value = OnceHolder(GameRoomResState(99))
            log("资源文件MD5值不相等 gameId:$gameId fileMd5:$fileCRC configMd5:$packetCRC")
            return
        }

        log("开始解压资源文件 gameId:$gameId file:${ok.absolutePath}")
        // Installation runs on the thread that delivers this callback, blocking it while the lock
        // is held.
        installZipResource(gameId, gamePacket, ok.absolutePath, addLoadingStat, onInstalled)
    }
}
}
