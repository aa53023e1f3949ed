/*
 * Downloads, verifies, unpacks and locates room-entry effect resources for each ornament under the
 * dynamic special cache directory. ensureResource checks for the unpacked directory on a
 * background thread and, if it is missing, calls downloadResource. downloadResource puts
 * concurrent requests for the same item and zip under one network call, checks the zip's MD5 and
 * hands the zip to unzipAndInstall. Installation extracts into a scratch directory, replaces the
 * ornament's directory, and then drops and reloads that ornament's parsed config.json.
 * getDynamicConfig keeps parsed configs in configCache, which is guarded by its own monitor; lock
 * guards the download maps and installation.
 */
package app.chatroom.room

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.text.TextUtils
import android.util.SparseArray
import api.web.HttpResult
import api.web.RoomEffectWebApi
import app.analytics.CachePaths
import app.context.FileUtils
import chatroom.core.model.DynamicConfig
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.graphics.BitmapGenerator
import cn.velmeria.lmkit.utils.MD5Util
import cn.velmeria.lmkit.utils.NinePatchChunk
import cn.velmeria.lmkit.utils.runQuietly
import common.widget.TintedDrawable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipFile
import logging.Logger2
import okhttp3.Call
import org.json.JSONObject
import transfer.TransferListener

/**
 * 动态特效管理器 - 处理进房特效资源的下载、解压和安装
 */
object EnterRoomEffectManager {


    /**
     * 全局开关
     */
    @JvmStatic
    var isEnabled: Boolean = false
        /**
         * Changed only through setEnabled, and nothing in this object branches on it.
         */
        private set

    /**
     * 获取特效文件路径
     */
    fun getEffectPath(ornamentId: Int, zipFileName: String): String? {
        // This getter and the two below always return a non-null string, even when the file is
        // absent, so callers must check existence themselves.
        return "${getResourcePath(ornamentId, zipFileName)}/enter_room_frame_effect.webp"
    }
    fun getEffectEndPath(ornamentId: Int, zipFileName: String): String? {
        return "${getResourcePath(ornamentId, zipFileName)}/enter_room_frame_effect_end.webp"
    }


    fun getVideoEffectPath(ornamentId: Int, zipFileName: String): String? {
        return "${getResourcePath(ornamentId, zipFileName)}/enter_room_video_effect.mp4"
    }

    /**
     * 获取本地资源目录路径
     */
    @JvmStatic
    fun getResourcePath(ornamentId: Int, zipFileName: String): String {
        // The zip name becomes a subdirectory of the ornament's directory: ornament 7 with "a.zip"
        // gives <dynamicSpecialDir>/7/a.zip.
        return "${CachePaths.dynamicSpecialDir()}/$ornamentId/$zipFileName"
    }


    fun getTempZipPath(): String {
        // The name comes from the current millisecond time, so two calls in the same millisecond
        // return the same path.
        return "${CachePaths.dynamicSpecialDir()}/${System.currentTimeMillis()}.zip"
    }

    /**
     * 获取主题视频的本地路径
     */
    @JvmStatic
    fun getVideoPath(zipFileName: String): String {
        return "${CachePaths.dynamicSpecialThemeDir()}/$zipFileName.mp4"
    }

    @JvmStatic
    fun getBaseFilePath(filePath: String): String {
        // Installation uses this for two directories: the scratch extraction directory, named
        // after the zip file, and the ornament's parent directory, named after its id.
        return "${CachePaths.dynamicSpecialDir()}/$filePath"
    }

    /**
     * 检查资源是否缺失（异步），回调 true 表示本地资源不存在
     */
    @JvmStatic
    fun checkResourceExists(
        ornamentId: Int,
        zipFileName: String,
        callback: Function1<Any?, Unit>?
    ) {
        // The callback is not posted to the UI thread; it runs on the thread runOnNewThread
        // starts, with true when the directory is missing.
        Dispatcher.runOnNewThread {
            doCheckResourceExists(ornamentId, zipFileName, callback)
        }
    }

    private fun doCheckResourceExists(
        ornamentId: Int,
        zipFileName: String,
        callback: Function1<Any?, Unit>?
    ) {
        // Only the directory's existence is tested, so a partly populated directory counts as
        // present.
        val missing = !FileUtils.isFileExists(getResourcePath(ornamentId, zipFileName))
        callback?.invoke(missing)
    }

    /**
     * Both maps are keyed by buildDownloadKey and touched only while holding lock; an entry in the
     * second holds every callback waiting on the in-flight call in the first.
     */
    private var costomAnimDownloadCalls = HashMap<String, Call>()
    private var costomAnimCallbacks = HashMap<String, MutableList<Function1<Any?, Unit>?>>()
    /**
     * Guards the two download maps and the whole of unzipAndInstall, so installs run one at a
     * time.
     */
    private val lock = Any()

    private const val TAG = "DynamicSpecialTag"

    /**
     * 获取动画配置文件（config.json），优先走缓存
     * @param ornamentId 装扮ID
     * @param zipFileName 压缩包中的文件名
     * @param callback 解析回调
     */
    fun getDynamicConfig(
        ornamentId: Int,
        zipFileName: String,
        callback: Function1<Any?, Unit>? = null
    ) {
        // 1. 先检查缓存
        val cached = synchronized(configCache) { configCache[ornamentId] }
        // A hit is answered synchronously on the caller's thread and ignores zipFileName, because
        // the cache key is the ornament id alone.
        if (cached != null) {
            log("getDynamicConfig use cache, ornamentId=$ornamentId, fileName=$zipFileName, config=$cached")
            callback?.invoke(cached)
            return
        }

        // 2. 缓存未命中时再解析文件，并在回调中缓存一份
        parseDynamicConfig(ornamentId, zipFileName) { result: Any? ->
            val typed = result as DynamicConfig?
            if (typed != null) {
                // Only non-null configs are cached, so a missing or broken config.json is read
                // again on every later call.
                synchronized(configCache) { configCache.put(ornamentId, typed) }
            }
            callback?.invoke(result)
        }
    }

    /**
     * 解析动画配置文件（config.json）
     * @param ornamentId 装扮ID
     * @param zipFileName 压缩包中的文件名
     * @param callback 解析回调
     */
    fun parseDynamicConfig(
        ornamentId: Int,
        zipFileName: String,
        callback: Function1<Any?, Unit>
    ) {
        // 在通用线程池中解析
        Dispatcher.runOnCommonThread {
            val configFile = File(getResourcePath(ornamentId, zipFileName), "config.json")
            log("parseFromFileSync start, ornamentId=$ornamentId, fileName=$zipFileName, path=${configFile.absolutePath}, exists=${configFile.exists()}")
            if (configFile.exists()) {
                runQuietly {
                    try {
                        parseFromFileSync(configFile, callback)
                    } catch (e: Exception) {
                        log("parseFromFileSync failed ${e.message}")
                        Dispatcher.runOnUiThread {
                            callback.invoke(null)
                        }
                    }
                }
            } else {
                // The callback always runs on the UI thread. It receives the parsed config, or
                // null when config.json is absent or cannot be parsed.
                Dispatcher.runOnUiThread {
                    notifyConfigMissing(callback)
                }
            }
        }
    }

    private fun parseFromFileSync(configFile: File, callback: Function1<Any?, Unit>) {
        val jsonString = configFile.readText()
        log("parseFromFileSync json=$jsonString")
        val jsonObject = JSONObject(jsonString)
        // begin_frame, animation_type, animation_duration and end_frame are required: getInt and
        // getLong throw when any of them is absent or not numeric, and the catch in
        // parseDynamicConfig turns that into a null callback.
        val beginFrame = jsonObject.getInt("begin_frame")
        val animationType = jsonObject.getInt("animation_type")
        val animationDuration = jsonObject.getLong("animation_duration")
        val endFrame = jsonObject.getInt("end_frame")
        val specialShow = jsonObject.optInt("special_show") // 可选字段，默认0
        val marginLeft = jsonObject.optInt("margin_left") // 可选字段，默认0

        val config = DynamicConfig(
            animationDuration = animationDuration,
            animationType = animationType,
            beginFrame = beginFrame,
            endFrame = endFrame,
            specialShow = specialShow,
            marginLeft = marginLeft
        )
        log("parseFromFileSync config=$config")

        Dispatcher.runOnUiThread {
            notifyConfigLoaded(callback, config)
        }
    }

    private fun notifyConfigLoaded(callback: Function1<Any?, Unit>, config: DynamicConfig) {
        callback.invoke(config)
    }

    private fun notifyConfigMissing(callback: Function1<Any?, Unit>) {
        log("parseFromFileSync config file not exists")
        callback.invoke(null)
    }

    private fun log(msg: String) {
        Logger2.log(TAG, msg)
    }


    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.isEnabled = enabled
    }


    /**
     * 解压并安装zip文件
     */
    private fun unzipAndInstall(
        ornamentId: Int,
        fileName: String,
        zipFilePath: String,
        callback: Function1<Any?, Unit>?
    ) {
        // Holding lock for the whole install makes installs run one after another. The success and
        // failure callbacks below also run while the lock is held.
        synchronized(lock) {
            // 临时解压目录
            val tempExtractDir = getBaseFilePath(fileName)
            try {
                // 清理临时目录
                log("删除zip文件 zipDir:$tempExtractDir ")
                FileUtils.deleteDirectory(tempExtractDir)

                log("开始解压文件 zipFilePath:$zipFilePath zipDir:$tempExtractDir ")
                unzipFile(zipFilePath, tempExtractDir)
                log("解压文件完成")

                val targetDir = getBaseFilePath(ornamentId.toString())

                // 如果目标目录已存在，先删除
                log("删除旧文件 oldFile:$targetDir")
                // This removes the ornament's whole directory, so resources unpacked from any
                // other zip name for the same ornament are deleted too.
                FileUtils.deleteDirectory(targetDir)

                val resourcePath = getResourcePath(ornamentId, fileName)

                log("开始文件copy resDir:$resourcePath")
                FileUtils.copyDirectory(tempExtractDir, resourcePath)
                log("文件copy完成")

                // The config cache is keyed by ornamentId alone. Any cached config for this
                // ornament is dropped so that the new config.json is read here.
                synchronized(configCache) { configCache.remove(ornamentId) }
                // Called without a callback, this reads config.json into the cache on the common
                // thread; the install result below does not wait for it.
                getDynamicConfig(ornamentId, fileName)

                //解压成功
                callback?.invoke(true)

            } catch (e: Exception) {
                // Any exception from extraction, deletion or copying, including the
                // SecurityException from unzipFile, reports false.
                callback?.invoke(false)
                log("文件解压copy失败 ${e.message}")
            } finally {
                // 清理临时文件和目录
                FileUtils.deleteFile(zipFilePath)
                // This runs on both success and failure, so neither the downloaded zip nor the
                // scratch copy is kept after the install.
                FileUtils.deleteDirectory(tempExtractDir)
            }
        }
    }

    /**
     * 解压 zip 文件到指定目录
     */
    private fun unzipFile(zipFilePath: String, destDirectory: String) {
        log("开始解压文件 zipFilePath:$zipFilePath destDirectory:$destDirectory ")
        val destDir = File(destDirectory)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        val destCanonicalPath = destDir.canonicalPath
        ZipFile(zipFilePath).use { zipFile ->
            val entries = zipFile.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                val entryFile = File(destDir, entry.name)
                val entryCanonicalPath = entryFile.canonicalPath
                // Canonical paths resolve ".." segments, so an entry is accepted only if it lands
                // on the destination itself or beneath it. With destination /d, the entry ../x
                // resolves to /x and aborts the whole extraction. Appending the separator keeps a
                // sibling such as /d2 from passing the prefix test.
                if (entryCanonicalPath != destCanonicalPath &&
                    !entryCanonicalPath.startsWith(destCanonicalPath + File.separator)
                ) {
                    throw SecurityException("zip entry is outside of the target dir: ${entry.name}")
                }

                if (entry.isDirectory) {
                    entryFile.mkdirs()
                } else {
                    // 确保父目录存在
                    val parent = entryFile.parentFile
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs()
                    }
                    // 解压文件
                    zipFile.getInputStream(entry).use { input: InputStream ->
                        FileOutputStream(entryFile).use { output: FileOutputStream ->
                            val buffer = ByteArray(8192) // 8KB 缓冲
                            var bytesRead: Int
                            while (input.read(buffer).also { bytesRead = it } != -1) {
                                output.write(buffer, 0, bytesRead)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取从 .9.png 文件加载的 Drawable（已自动处理拉伸区域 NinePatchChunk）
     */
    fun getEnterRoomFrame(context: Context, ornamentId: Int, zipFileName: String): Drawable? {
        val pngPath = "${getResourcePath(ornamentId, zipFileName)}/enter_room_frame.9.png"
        val options =
            BitmapFactory.Options().apply {
                // The options ask for scaling from 480 dpi to the device density; under
                // BitmapFactory's density scaling, a 300px-wide image comes out 200px wide on a
                // 320 dpi screen.
                this.inTargetDensity = context.resources.displayMetrics.densityDpi
                this.inDensity = 480
            }

        val bitmap = BitmapGenerator.decodeFile(pngPath, options) ?: return null

        // 检查是否包含有效的 9-patch chunk
        val chunk = bitmap.getNinePatchChunk()
        // A plain PNG, or a .9.png whose chunk is not present in the decoded bitmap, returns null
        // rather than a drawable.
        if (!NinePatch.isNinePatchChunk(chunk)) {
            return null // 非法或无 chunk，返回 null
        }

        // The chunk's mPadding becomes the drawable's padding rect.
        val content = NinePatchChunk.deserialize(chunk).mPadding


        // 创建 NinePatchDrawable（自动应用 chunk 中的拉伸逻辑）
        val drawable = NinePatchDrawable(
            context.resources,
            bitmap,
            chunk,
            content,
            null
        )

        return TintedDrawable(drawable)
    }

    /**
     * SparseArray is not thread-safe, so every read and write in this object synchronizes on this
     * instance.
     */
    private val configCache = SparseArray<DynamicConfig>()

    /**
     * 清理资源和缓存目录（包括动画配置和所有解压文件）
     */
    @JvmStatic
    fun clearCache() {
        // 清理内存缓存
        synchronized(configCache) { configCache.clear() }
        // 清理本地解压文件目录
        FileUtils.deleteDirectory(CachePaths.dynamicSpecialDir())
    }

    private fun notifyDownloadFinished(
        key: String,
        success: Boolean
    ) {
        // The call and its waiters are removed together under lock, so a later request starts a
        // new download instead of joining a finished one. The callbacks themselves run after the
        // block, and null entries are skipped.
        val callbacks = synchronized(lock) {
            costomAnimDownloadCalls.remove(key)
            costomAnimCallbacks.remove(key) ?: emptyList()
        }
        callbacks.forEach { it?.invoke(success) }
    }

    /**
     * 下载资源并解压安装，同一资源正在下载时复用任务
     */
    @JvmStatic
    fun downloadResource(
        itemId: Int,
        zipFileName: String,
        zipMd5: String,
        callback: Function1<Any?, Unit>? = null
    ) {
        synchronized(lock) {
            // Invalid input gets false synchronously on the caller's thread, and no key is
            // registered.
            if (itemId == 0 || TextUtils.isEmpty(zipFileName)) {
                callback?.invoke(false)
                log(" config is null")
                return
            }
            val key = buildDownloadKey(itemId, zipFileName)
            val existingCall = costomAnimDownloadCalls[key]
            // A canceled call counts as no call: its waiting list is replaced, which drops any
            // callbacks still queued on it.
            if (existingCall == null || existingCall.isCanceled()) {
                costomAnimCallbacks[key] = mutableListOf(callback)
            } else {
                // While a live call exists, this callback joins the list and receives the same
                // result when notifyDownloadFinished runs.
                costomAnimCallbacks.getOrPut(key) { mutableListOf() }.add(callback)
                log("资源正在下载，复用任务 $zipFileName")
                return
            }
            log("开始下载资源 $zipFileName")

            val call = RoomEffectWebApi.downloadDynamicSpecialRes(
                itemId,
                zipFileName,
                object : TransferListener {
                    override fun onProgressChanged(progress: Long, max: Long) {
                    }

                    override fun onCompleted(result: HttpResult) {
                        if (!result.isSuccess) {
                            notifyDownloadFinished(key, false)
                            log("下载进房特效资源失败 ornamentId:$itemId")
                            return
                        }
                        log("下载进房特效资源成功 ornamentId:$itemId")
                        val zipFile = result.`object` as File?
                        // 验证文件
                        if (zipFile == null || !zipFile.exists()) {
                            notifyDownloadFinished(key, false)
                            log("资源文件不存在 ornamentId:$itemId")
                            return
                        }
                        // 验证MD5
                        val downloadedMD5 = MD5Util.getFileMD5String(zipFile)
                        // This is an exact string match, so zipMd5 must use the same letter case
                        // and format as MD5Util's output.
                        if (downloadedMD5 != zipMd5) {
                            notifyDownloadFinished(key, false)
                            log("资源文件MD5值不相等 ornamentId:$itemId fileMd5:$downloadedMD5 configMd5:$zipMd5")
                            return
                        }
                        // 执行文件解压和安装
                        log("开始解压资源文件 ornamentId:$itemId file:${zipFile.absolutePath}")
                        unzipAndInstall(
                            itemId,
                            zipFileName,
                            zipFile.absolutePath
                        ) { result: Any? ->
                            notifyDownloadFinished(key, result as Boolean)
                        }
                    }
                })
            // The call is recorded before the lock is released, so a concurrent request for the
            // same key finds it.
            costomAnimDownloadCalls[key] = call
        }
    }

    private fun buildDownloadKey(itemId: Int, zipFileName: String): String {
        // Item 7 with "a.zip" gives the key 7_a.zip, so different zip names for one item download
        // separately.
        return "${itemId}_$zipFileName"
    }

    /**
     * 确保资源已准备就绪（检查 → 必要时下载）
     */
    @JvmStatic
    fun ensureResource(
        ornamentId: Int,
        zipFileName: String,
        zipMd5: String,
        callback: Function1<Any?, Unit>?
    ) {
        checkResourceExists(ornamentId, zipFileName) { missing: Any? ->
            downloadIfMissing(
                ornamentId,
                zipFileName,
                zipMd5,
                callback,
                missing as Boolean
            )
        }
    }

    private fun downloadIfMissing(
        ornamentId: Int,
        zipFileName: String,
        zipMd5: String,
        callback: Function1<Any?, Unit>?,
        missing: Boolean
    ) {
        // On either branch the caller's callback runs on the UI thread. It gets true when the
        // directory already exists, and otherwise the result of the download and install.
        if (!missing) {
            Dispatcher.runOnUiThread {
                notifyReady(callback)
            }
        } else {
            // Even the synchronous false for invalid input goes through notifyUiResult, so it also
            // reaches the caller on the UI thread.
            downloadResource(
                ornamentId,
                zipFileName,
                zipMd5
            ) { result: Any? ->
                notifyUiResult(callback, result as Boolean)
            }
        }
    }

    private fun notifyReady(callback: Function1<Any?, Unit>?) {
        // UI 回调
        callback?.invoke(true)
    }

    private fun notifyUiResult(callback: Function1<Any?, Unit>?, result: Boolean) {
        Dispatcher.runOnUiThread {
            invokeCallback(callback, result)
        }
    }

    private fun invokeCallback(callback: Function1<Any?, Unit>?, result: Boolean) {
        callback?.invoke(result)
    }

    /**
     * 检查MP4视频文件是否存在（异步），不存在时开始下载
     */
    @JvmStatic
    fun checkVideoExists(zipFileName: String, callback: Function1<Any?, Unit>?) {
        Dispatcher.runOnNewThread {
            doCheckVideoExists(zipFileName, callback)
        }
    }

    private fun doCheckVideoExists(zipFileName: String, callback: Function1<Any?, Unit>?) {
        val videoPath = getVideoPath(zipFileName)
        val videoExists = FileUtils.isFileExists(videoPath)
        // A missing video gets false at once, and then the theme download to videoPath starts; the
        // callback is not called again when that download ends.
        if (!videoExists) {
            callback?.invoke(false)
            val netWorkPath = FunRoomManager.getThemeResUrl(zipFileName)
            FunRoomManager.downloadThemeFile(netWorkPath, videoPath)
            return
        }
        callback?.invoke(true)
    }

}
