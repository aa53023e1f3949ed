/*
 * Manages theme skin packages on disk. It decides which ornament skin to use and checks whether
 * that skin's unpacked files exist under CachePaths.themeSkinDir(). When they don't, it fetches a
 * zip over HTTP or copies a bundled asset zip, then unpacks it and reads its config.json into
 * cached ThemeSkinConfigData. Work flows as a chain of callbacks: disk checks run on Dispatcher's
 * common thread, most answers to callers are posted back with runOnUiThread, and changes are
 * announced by sending message 40000059 through MessageProxy. Files for one skin live in
 * <root>/<ornamentId>/<zipTimestamp>. Downloads and installs share the lock monitor, asset copies
 * run one at a time through assetsCopying, and parsed configs are kept per ornamentId in
 * ornamentCache.
 */
package theme2

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.SparseArray
import android.widget.ImageView
import api.web.ApiResult
import api.web.HttpResult
import api.web.HttpRequest
import api.web.OrnamentApi
import app.analytics.CachePaths
import app.context.AppContext
import app.context.FileUtils
import app.prefs.UserSettings
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.network.http.callbacks.FileCallback
import cn.velmeria.lmkit.utils.MD5Util
import cn.velmeria.lmkit.utils.runQuietly
import home.manager.AbTestConfig
import app.chatroom.skin.SkinImageBinder
import logging.Logger2
import okhttp3.Call
import okhttp3.Headers
import ornament.cache.OrnamentCache2
import ornament.cache.OrnamentCache2.OrnamentResultCallback
import ornament.cache.UsableOrnamentCache
import ornament.model.beans.Ornament
import org.json.JSONObject
import theme.skin.ThemeSkinConfigData
import transfer.TransferListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipFile

/**
 * 换肤资源管理类
 */
object ThemeSkinManager {
    /**
     * Holds the parsed config.json per ornamentId. Every read and write synchronizes on this
     * SparseArray itself, because installSkinZip removes entries on a background thread while
     * cacheConfig adds them from the UI thread.
     */
    private val ornamentCache = SparseArray<ThemeSkinConfigData>()
    /**
     * Guards downloadingTasks registration and the whole install step.
     */
    private val lock = Any() // 同步锁，用于文件操作的线程安全
    /**
     * Guards assetsCopying.
     */
    private val assetsLock = Any()

    /**
     * 配置加载回调接口
     */
    interface ConfigCallback {
        // Called by loadSkinConfig with the parsed config. When ornamentCache already holds the id
        // it runs right away on the caller's thread; otherwise it runs on the UI thread after
        // config.json is read. It is not called when that file is missing.
        fun onConfigLoaded(config: ThemeSkinConfigData)
    }

    /**
     * 下载回调
     */
    class DownloadCallback(filePath: String?, private val result: ApiResult, private val listener: TransferListener) // 下载结果
        : FileCallback(filePath) {
        /**
         * 下载完成
         */
        override fun onResponse(response: File, headers: Headers) {
            // The ApiResult filled in here is the same instance created in downloadResource. On
            // success its object is the downloaded File, which downloadSkinResource casts back.
            result.isSuccess = true
            result.`object` = response
            listener.onCompleted(result)
        }

        /**
         * On failure only isSuccess is set and object is left as it was, so listeners must check
         * isSuccess before reading it.
         */
        override fun onFailure(e: Exception) {
            result.isSuccess = false
            listener.onCompleted(result)
        }

        /**
         * 下载进度回调
         */
        override fun onProgressChanged(progress: Long, total: Long) {
            // Progress is forwarded unchanged; downloadSkinResource passes an empty handler, so it
            // has no effect there.
            listener.onProgressChanged(progress, total)
        }
    }

    /**
     * 正在下载的任务，防止多次下载
     */
    private val downloadingTasks = HashMap<String, Call?>()

    /**
     * 解压缩目录文件
     *
     * @param zipFilePath   压缩文件路径
     * @param destDirectory 解压缩后的目录
     */
    @Throws(IOException::class)
    private fun unzipTo(zipFilePath: String, destDirectory: String) {
        // Unpacks every entry of the zip into destDirectory, creating the directory first if
        // needed. installSkinZip deletes that directory just before calling, so entries land in an
        // empty tree.
        logInfo("开始解压文件 zipFilePath:$zipFilePath destDirectory:$destDirectory ")
        val destDir = File(destDirectory)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        // use closes the ZipFile even when an entry check throws, so a rejected archive leaves no
        // open handle.
        ZipFile(zipFilePath).use { zipFile ->
            val entries = zipFile.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                val entryFile = File(destDir, entry.name)

                // 防止压缩包条目通过 "../" 写到目标目录之外
                val entryPath = entryFile.canonicalPath
                val destPath = destDir.canonicalPath
                // Both paths are canonical, so ".." and symlinks are resolved before comparing.
                // Example: destDir /s/9 and entry ../x resolve to /s/x, which lacks the prefix
                // /s/9/, so it throws. The separator suffix also stops a sibling such as /s/90
                // from passing. An entry that resolves to destDir itself is allowed.
                if (entryPath != destPath && !entryPath.startsWith(destPath + File.separator)) {
                    throw IOException("Invalid zip entry: " + entry.name)
                }

                // 处理目录
                if (entry.isDirectory) {
                    entryFile.mkdirs()
                } else {
                    // 确保父目录存在
                    val parent = entryFile.parentFile
                    // An archive need not list a directory entry before the files inside it, so
                    // parents are created for each file entry.
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs()
                    }

                    // 解压文件
                    zipFile.getInputStream(entry).use { `in` ->
                        FileOutputStream(entryFile).use { out ->
                            val buffer = ByteArray(8192)
                            var len: Int
                            // Copies in 8 KB chunks until read returns -1. Only the len bytes
                            // actually read are written, so a short last chunk adds no padding.
                            while ((`in`.read(buffer).also { len = it }) != -1) {
                                out.write(buffer, 0, len)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 给View设置皮肤图片，路径为空或加载失败时使用默认资源
     */
    @JvmStatic
    fun loadSkinDrawable(view: ImageView?, path: String?, defaultResId: Int): Drawable? {
        // A null view returns null and nothing is set.
        if (view == null) {
            return null
        }
        // SkinImageBinder is asked only when path has text. An empty path or a null drawable both
        // fall back to defaultResId, and the method then returns null, so callers can tell the
        // fallback from a loaded image.
        val drawable = if (!path.isNullOrEmpty()) SkinImageBinder.loadDrawable(path) else null
        if (drawable == null) {
            view.setImageResource(defaultResId)
            return null
        }
        view.setImageDrawable(drawable)
        return drawable
    }

    /**
     * 切换皮肤
     *
     * @param ornamentId ornamentId
     */
    @JvmStatic
    fun switchSkin(ornamentId: Int) {
        // 如果ornamentId是0，则手动触发皮肤切换（使用默认皮肤）
        if (ornamentId == 0) {
            // Id 0 skips the ornament lookup; applyDefaultSkin chooses between the bundled skin
            // and a plain reset to id 0.
            applyDefaultSkin()
            return
        }

        // The reply may carry a different id than the one requested; onSkinSwitchResult drops such
        // replies.
        OrnamentCache2.loadOrnamentWithCallback(ornamentId) { success, retOrnamentId, ornament ->
            onSkinSwitchResult(ornamentId, success, retOrnamentId, ornament)
        }
    }

    /**
     * With the AB flag on, the bundled skin -1000/"9528" is checked on the common thread and
     * copied from assets if incomplete. Only after that is id 0 saved and message 40000059 sent.
     * With the flag off, both happen at once on the caller's thread.
     */
    private fun applyDefaultSkin() {
        if (AbTestConfig.isDefaultThemeSkinEnabled()) {
            checkSkinExistsAsync(-1000, "9528") { shouldDownload ->
                onDefaultSkinChecked(shouldDownload)
            }
            return
        }
        UserSettings.setSaveThemeSkinId(0)
        MessageProxy.sendEmptyMessage(40000059)
    }

    private fun onDefaultSkinChecked(shouldDownload: Boolean) {
        // checkSkinExistsAsync delivers on the common thread, so the rest of the default-skin path
        // moves to the UI thread here.
        Dispatcher.runOnUiThread { applyDefaultSkinOnUi(shouldDownload) }
    }

    private fun applyDefaultSkinOnUi(shouldDownload: Boolean) {
        if (shouldDownload) {
            // shouldDownload is true when isSkinComplete returned false; for this skin the assets
            // copy takes the place of a download.
            ensureSkinFromAssets(-1000, "9528") { success ->
                onDefaultSkinCopied(success)
            }
            return
        }
        UserSettings.setSaveThemeSkinId(0)
        MessageProxy.sendEmptyMessage(40000059)
    }

    /**
     * Runs only if ensureSkinFromAssets invokes its callback. A failed copy leaves the saved skin
     * id and the UI unchanged.
     */
    private fun onDefaultSkinCopied(success: Boolean) {
        if (success) {
            UserSettings.setSaveThemeSkinId(0)
            MessageProxy.sendEmptyMessage(40000059)
        }
    }

    private fun onSkinSwitchResult(ornamentId: Int, success: Boolean, retOrnamentId: Int, ornament: Ornament?) {
        // Failed or empty lookups end here without telling anyone.
        if (!success || ornament == null) return
        // Replies whose id differs from the requested ornamentId are ignored.
        if (ornamentId != retOrnamentId) return

        // The zip timestamp names the skin's folder, and the md5 is compared with the downloaded
        // zip in downloadSkinResource.
        val zipTimestamp = ornament.getLeftZipTimestamp()
        val zipMd5 = ornament.getLeftZipMd5()
        ensureSkinReady(ornamentId, zipTimestamp, zipMd5) { allExist, hasNewFile ->
            notifySkinApplied(ornamentId, allExist, hasNewFile)
        }
    }

    private fun notifySkinApplied(ornamentId: Int, allExist: Boolean, hasNewFile: Boolean) {
        // allExist is false only when a needed download failed; then neither the saved id nor the
        // UI changes.
        if (!allExist) return

        // 保存皮肤ID
        UserSettings.setSaveThemeSkinId(ornamentId)
        // The second argument is 1 when files were just downloaded and 0 when they were already on
        // disk.
        MessageProxy.sendMessage(40000059, if (hasNewFile) 1 else 0)
    }

    /**
     * 获取文件夹路径
     */
    @JvmStatic
    fun getZipDirPath(zipTimestamp: String): String {
        // Scratch folder for unpacking, placed directly under the skin root and keyed only by
        // zipTimestamp. Example: "100" gives <root>/100. installSkinZip deletes it both before and
        // after each install.
        return CachePaths.themeSkinDir() + "/" + zipTimestamp
    }

    private fun createTempZipPath(): String {
        // Temporary zip path named by the current millisecond, giving <root>/<millis>.zip beside
        // the per-ornament folders.
        return CachePaths.themeSkinDir() + "/" + System.currentTimeMillis() + ".zip"
    }

    private fun getRequiredFiles(): MutableList<String> {
        // config.json plus an unselected and a selected icon for tabs 0 through 4, eleven names in
        // all.
        val requiredFiles = mutableListOf("config.json")
        for (i in 0..4) {
            requiredFiles.add("icon_tab_" + i + "_rtl.png")
            requiredFiles.add("icon_tab_select_" + i + "_rtl.png")
        }
        return requiredFiles
    }

    private fun isSkinComplete(ornamentId: Int, zipTimestamp: String): Boolean {
        val skinDir = File(getSkinDir(ornamentId, zipTimestamp))
        if (!skinDir.exists()) return false
        // Only the bundled skin -1000 is checked file by file. Any other ornament counts as
        // complete as soon as its folder exists, even if the folder is empty.
        if (ornamentId != -1000) return true
        for (requiredFile in getRequiredFiles()) {
            if (!File(skinDir, requiredFile).exists()) return false
        }
        return true
    }

    /**
     * 是否正在从Assets复制资源文件，防止多次重复复制。
     */
    private var assetsCopying = false

    /**
     * 获取指定换肤的资源路径
     */
    @JvmStatic
    fun getSkinFilePath(ornamentId: Int, zipTimestamp: String, fileName: String): String {
        // An empty fileName yields "" rather than the bare folder path.
        if (TextUtils.isEmpty(fileName)) return ""
        return getSkinDir(ornamentId, zipTimestamp) + "/" + fileName
    }

    /**
     * 获取皮肤目录路径
     */
    @JvmStatic
    fun getSkinDir(ornamentId: Int, zipTimestamp: String): String {
        // Example: ornamentId 7 and zipTimestamp "100" give <root>/7/100. getSkinFilePath and
        // isSkinComplete both build on this path.
        return CachePaths.themeSkinDir() + "/" + ornamentId + "/" + zipTimestamp
    }

    /**
     * 获取当前应使用的换肤装扮
     *
     * @param listener 回调
     */
    @JvmStatic
    fun requestOrnament(listener: OrnamentResultCallback) {
        // 获取当前保存的皮肤ID，如果有则使用保存的皮肤ID
        val savedSkinId = UserSettings.getSaveThemeSkinId()
        // A saved -1000 bypasses OrnamentCache2. Only local completeness is checked, and
        // onSkinLoadResult either builds the ornament locally or starts an assets copy.
        if (savedSkinId == -1000) {
            checkSkinExistsAsync(-1000, "9528") { exists ->
                onSkinLoadResult(listener, exists)
            }
            return
        }

        // 如果没有保存的皮肤ID，使用资源管理中的ID
        val ornamentCallback = OrnamentResultCallback { canShow, ornamentId, ornament -> onOrnamentReceived(listener, canShow, ornamentId, ornament)
        }

        // Any other non-zero saved id is looked up directly. Zero falls through to the type-12 id
        // from UsableOrnamentCache.
        if (savedSkinId != 0) {
            OrnamentCache2.loadOrnamentWithCallback(savedSkinId, ornamentCallback)
            return
        }

        val cacheId: Int = UsableOrnamentCache.getOrnamentIdByType(12)
        if (cacheId != 0) {
            OrnamentCache2.loadOrnamentWithCallback(cacheId, ornamentCallback)
        } else {
            // With nothing saved and no cached id, failure is reported synchronously on the
            // caller's thread. The other answers from requestOrnament are posted to the UI thread.
            listener.onResult(false, 0, null)
        }
    }

    private fun onOrnamentReceived(callback: OrnamentResultCallback, success: Boolean, ornamentId: Int, ornament: Ornament?) {
        // Lookup failures reach the caller as (false, 0, null) on the UI thread.
        if (!success || ornament == null) {
            Dispatcher.runOnUiThread { notifyFailure(callback) }
            return
        }

        val zipTimestamp = ornament.getLeftZipTimestamp()
        // The flag handed on is true when isSkinComplete is false, that is, when the files must be
        // fetched.
        checkSkinExistsAsync(ornamentId, zipTimestamp) { exists ->
            applyOrnament(ornamentId, ornament, callback, success, exists)
        }
    }

    private fun applyOrnament(ornamentId: Int, ornament: Ornament, callback: OrnamentResultCallback, success: Boolean, exists: Boolean) {
        // Files missing: the caller is told (false, 0, null) at once while the download goes on in
        // the background. A successful install later sends 40000059 with argument 1 instead of
        // answering the callback again.
        if (exists) {
            Dispatcher.runOnUiThread { kotlin.run { notifyFailure(callback) }
            }

            val zipTimestamp = ornament.getLeftZipTimestamp()
            val zipMd5 = ornament.getLeftZipMd5()
            downloadSkinResource(ornamentId, zipTimestamp, zipMd5) { success ->
                notifySkinChanged(success)
            }
        } else {
            // Files already in place: the ornament is delivered as received, on the UI thread.
            Dispatcher.runOnUiThread { kotlin.run { notifyOrnamentResult(callback, success, ornamentId, ornament) }
            }
        }
    }

    private fun notifyFailure(callback: OrnamentResultCallback) {
        callback.onResult(false, 0, null)
    }

    private fun notifySkinChanged(success: Boolean) {
        if (success) {
            // Only a success is broadcast; a failed download sends nothing.
            MessageProxy.sendMessage(40000059, 1)
        }
    }

    private fun notifyOrnamentResult(callback: OrnamentResultCallback, success: Boolean, ornamentId: Int, ornament: Ornament?) {
        callback.onResult(success, ornamentId, ornament)
    }

    private fun onSkinLoadResult(callback: OrnamentResultCallback, success: Boolean) {
        // Moves from the common thread of checkSkinExistsAsync to the UI thread before the
        // callback is used.
        Dispatcher.runOnUiThread { kotlin.run { deliverLeftOrnament(success, callback) }
        }
    }

    private fun deliverLeftOrnament(success: Boolean, callback: OrnamentResultCallback) {
        // success is true here when the bundled skin is incomplete. In that branch the callback is
        // not invoked, and a refresh message follows a successful copy.
        if (success) {
            // 本地资源不完整：从Assets复制预置资源，完成后刷新
            ensureSkinFromAssets(-1000, "9528") { success -> sendSkinRefresh(success)
            }
            return
        }
        // Complete bundled skin: an Ornament is built locally from -1000 and 12, with
        // leftZipTimestamp "9528", so no lookup is needed.
        val ornament = Ornament(-1000, 12)
        ornament.setLeftZipTimestamp("9528")
        callback.onResult(true, -1000, ornament)
    }

    private fun sendSkinRefresh(success: Boolean) {
        if (success) {
            MessageProxy.sendEmptyMessage(40000059)
        }
    }

    /**
     * 异步检查指定换肤资源文件是否存在
     *
     * @param ornamentId  ornamentId
     * @param fileName    zip文件夹名称
     * @param callback    回调，在后台线程执行，true表示需要下载，false表示文件已存在
     */
    @JvmStatic
    fun checkSkinExistsAsync(ornamentId: Int, fileName: String, callback: ((Boolean) -> Unit)?) {
        // The disk check itself runs on the common thread, so callers that touch views must post
        // back to the UI thread first.
        Dispatcher.runOnCommonThread { callback?.invoke(!isSkinComplete(ornamentId, fileName)) }
    }

    /**
     * 确保皮肤资源已就绪，不完整时从Assets复制预置的-1000皮肤资源
     *
     * @param ornamentId  ornamentId
     * @param fileName    zip文件夹名称
     * @param callback    回调
     */
    @JvmStatic
    fun ensureSkinFromAssets(ornamentId: Int, fileName: String, callback: ((Boolean) -> Unit)?) {
        // Checking the flag, checking completeness and setting the flag happen in one synchronized
        // block, so two concurrent callers cannot both start a copy. A complete skin answers true
        // synchronously on the caller's thread.
        synchronized(assetsLock) {
            if (assetsCopying) return // 已经在复制中，不回调
            if (isSkinComplete(ornamentId, fileName)) {
                callback?.invoke(true)
                return
            }
            assetsCopying = true
        }

        // 在后台复制，使用已有的installSkinZip方法
        Dispatcher.runOnCommonThread {
            try {
                // 从APK文件中读取 theme_skins/-1000_9528.zip 并复制到临时目录
                val tempZipPath = createTempZipPath()
                val tempFile = File(tempZipPath)
                val parent = tempFile.parentFile
                if (parent != null && !parent.exists()) {
                    parent.mkdirs()
                }

                // The asset zip is copied to a fresh temp path and then installed exactly like a
                // download, but without the MD5 comparison.
                FileUtils.copyAssetFile(AppContext.getApplication().assets, "theme_skins/-1000_9528.zip", tempZipPath)
                logInfo("开始从Assets复制资源: theme_skins/-1000_9528.zip 到 " + tempZipPath)

                // 使用已有的installSkinZip方法
                installSkinZip(ornamentId, fileName, tempZipPath, callback)

            } catch (e: Exception) {
                logInfo("从Assets加载预置资源失败: " + e.message)
                // Errors raised before installSkinZip land here. installSkinZip catches its own
                // errors and reports them through the same callback.
                callback?.invoke(false)
            } finally {
                synchronized(assetsLock) {
                    // The flag is cleared whatever happened, so a later call can try again.
                    assetsCopying = false
                }
            }
        }
    }

    private fun logInfo(message: String) {
        Logger2.log("ThemeSkinManager", message)
    }

    /**
     * 先取缓存，有则直接返回；没有则异步读取配置文件，保存到缓存后返回
     */
    fun getSkinConfig(ornamentId: Int, fileName: String, callback: ((ThemeSkinConfigData) -> Unit)? = null) {
        // Only the lookup is synchronized; a hit invokes the callback outside the lock, on the
        // caller's thread.
        val cached = synchronized(ornamentCache) {
            ornamentCache.get(ornamentId)
        }
        if (cached != null) {
            callback?.invoke(cached)
            return
        }

        // On a miss, the file is read on the common thread and the result is cached before the
        // callback runs. Concurrent misses for one id each read the file, and the last put wins.
        fetchSkinConfig(ornamentId, fileName) { configData ->
            cacheConfig(callback, ornamentId, configData)
        }
    }

    /**
     * 异步获取换肤配置数据
     *
     * @param ornamentId ornamentId
     * @param fileName zip文件夹名称
     * @param callback 回调
     */
    fun fetchSkinConfig(ornamentId: Int, fileName: String, callback: (ThemeSkinConfigData) -> Unit) {
        Dispatcher.runOnCommonThread { readConfigFile(ornamentId, fileName, callback) }
    }

    private fun readConfigFile(ornamentId: Int, zipTimestamp: String, callback: (ThemeSkinConfigData) -> Unit) {
        val configFile: File = File(getSkinFilePath(ornamentId, zipTimestamp, "config.json"))
        // A missing config.json ends the chain: neither the cache nor the callback is touched.
        if (!configFile.exists()) return

        // Read and parse errors are handed to runQuietly rather than thrown on the common thread.
        runQuietly { parseSkinConfig(configFile, callback) }
    }

    @Throws(Exception::class)
    private fun parseSkinConfig(configFile: File, callback: (ThemeSkinConfigData) -> Unit) {
        val content = configFile.readText()
        val json = JSONObject(content)
        // optString returns "" for absent keys, so a config lacking some colors still yields a
        // ThemeSkinConfigData with those fields empty.
        val iconTabTextColor = json.optString("icon_tab_text_color")
        val iconTabTextColorDark = json.optString("icon_tab_text_color_dark")
        val iconTabTextColorSelect = json.optString("icon_tab_text_color_select")
        val iconTabTextColorSelectDark = json.optString("icon_tab_text_color_select_dark")
        val iconTabTextColorButton = json.optString("icon_tab_text_color_button")

        val iconTopTextColor = json.optString("icon_top_text_color")
        val iconTopTextColorDark = json.optString("icon_top_text_color_dark")
        val iconTopTextColorSelect = json.optString("icon_top_text_color_select")
        val iconTopTextColorSelectDark = json.optString("icon_top_text_color_select_dark")

        val themeSkinConfigData = ThemeSkinConfigData(
                iconTabTextColor,
                iconTabTextColorDark,
                iconTabTextColorSelect,
                iconTabTextColorSelectDark,
                iconTabTextColorButton,
                iconTopTextColor,
                iconTopTextColorDark,
                iconTopTextColorSelect,
                iconTopTextColorSelectDark
        )
        // 回调到主线程
        Dispatcher.runOnUiThread { callback.invoke(themeSkinConfigData) }
    }

    /**
     * Reached on the UI thread through getSkinConfig. The entry is stored before the callback, so
     * later getSkinConfig calls for this id answer from memory until an install removes it.
     */
    private fun cacheConfig(callback: ((ThemeSkinConfigData) -> Unit)?, ornamentId: Int, configData: ThemeSkinConfigData) {
        synchronized(ornamentCache) {
            ornamentCache.put(ornamentId, configData)
        }
        callback?.invoke(configData)
    }

    @JvmStatic
    fun loadSkinConfig(ornamentId: Int, fileName: String, callback: ConfigCallback?) {
        // Wraps ConfigCallback around the lambda API; with a null callback the config is still
        // read and cached.
        getSkinConfig(ornamentId, fileName) { themeConfig ->
            notifyConfig(callback, themeConfig)
        }
    }

    private fun notifyConfig(callback: ConfigCallback?, themeConfig: ThemeSkinConfigData) {
        callback?.onConfigLoaded(themeConfig)
    }

    /**
     * 下载换肤资源文件
     *
     * @param ornamentId ornamentId
     * @param fileName     zip文件夹名称
     * @param zipMd5       resZipMd5
     * @param callback     回调
     */
    @JvmStatic
    fun downloadSkinResource(ornamentId: Int, fileName: String, zipMd5: String, callback: ((Boolean) -> Unit)?) {
        synchronized(lock) {
            // Invalid input answers false at once, on the caller's thread and while lock is held.
            if (ornamentId == 0 || TextUtils.isEmpty(fileName)) {
                callback?.invoke(false)
                logInfo(" config is null")
                return
            }

            // Requests are deduplicated by fileName, not ornamentId. A second request for the same
            // zipTimestamp returns without ever invoking its callback, so only the first caller
            // hears the result.
            if (downloadingTasks.containsKey(fileName)) {
                logInfo("正在下载资源 " + fileName)
                return
            }
            logInfo("开始下载资源 " + fileName)
            // downloadResource starts the async call and returns its Call, which is stored as the
            // in-flight marker.
            downloadingTasks.put(fileName, downloadResource(ornamentId, fileName, object : TransferListener {
                override fun onProgressChanged(progress: Long, total: Long) {}

                override fun onCompleted(result: HttpResult) {
                    synchronized(lock) {
                        // The marker is cleared first, under the same lock, so every outcome below
                        // allows a fresh request.
                        downloadingTasks.remove(fileName)
                    }
                    if (!result.isSuccess) {
                        callback?.invoke(false)
                        logInfo("下载皮肤资源失败 ornamentId:$ornamentId")
                        return
                    }
                    logInfo("下载皮肤资源成功 ornamentId:$ornamentId")
                    val file = kotlin.run {
                        val objs = result.getObject()
                        objs as File?
                    }
                    if (file == null || !file.exists()) {
                        callback?.invoke(false)
                        logInfo("资源文件不存在 ornamentId:$ornamentId")
                        return
                    }

                    val fileMd5 = MD5Util.getFileMD5String(file)
                    // The whole zip's MD5 must equal zipMd5 exactly. On a mismatch the file is
                    // deleted and false is reported.
                    if (fileMd5 != zipMd5) {
                        callback?.invoke(false)
                        logInfo("资源文件MD5值不相等 ornamentId:$ornamentId fileMd5:$fileMd5 configMd5:$zipMd5")
                        logInfo("删除zip文件 zipDir:"+ file.absolutePath + " ")
                        FileUtils.deletePath(file.absolutePath)
                        return
                    }

                    logInfo("开始解压资源文件 ornamentId:$ornamentId file:" + file.absolutePath)
                    // The install runs on the listener's thread and serializes with other installs
                    // and download registrations through lock.
                    installSkinZip(ornamentId, fileName, file.absolutePath, callback)
                }
            }))
        }
    }

    /**
     * 确保指定换肤资源已就绪
     *
     * @param ornamentId  ornamentId
     * @param zipTimestamp zip文件夹名称
     * @param callback     回调，在主线程执行，(文件是否存在, 是否有新下载的文件)
     */
    @JvmStatic
    fun ensureSkinReady(ornamentId: Int, zipTimestamp: String, zipMd5: String, callback: ((Boolean, Boolean) -> Unit)?) {
        checkSkinExistsAsync(ornamentId, zipTimestamp) { shouldDownload ->
            onSkinExists(ornamentId, zipTimestamp, zipMd5, callback, shouldDownload)
        }
    }

    private fun onSkinExists(ornamentId: Int, zipTimestamp: String, zipMd5: String, callback: ((Boolean, Boolean) -> Unit)?,
                             shouldDownload: Boolean) {
        // Complete files answer (true, false) on the UI thread with no network access.
        if (!shouldDownload) {
            Dispatcher.runOnUiThread { kotlin.run { notifyResult(callback) }
            }
            return
        }

        // Otherwise the result arrives as (success, true). If a download for this zipTimestamp is
        // already running, this callback is never invoked.
        downloadSkinResource(ornamentId, zipTimestamp, zipMd5) { success ->
            postResult(callback, success)
        }
    }

    private fun notifyResult(callback: ((Boolean, Boolean) -> Unit)?) {
        callback?.invoke(true, false)
    }

    private fun postResult(callback: ((Boolean, Boolean) -> Unit)?, success: Boolean) {
        // The download callback's thread depends on where the download finishes, so the result is
        // always posted to the UI thread.
        Dispatcher.runOnUiThread { kotlin.run { notifyResultOnUi(callback, success) }
        }
    }

    private fun notifyResultOnUi(callback: ((Boolean, Boolean) -> Unit)?, success: Boolean) {
        callback?.invoke(success, true)
    }

    /**
     * 清除本地换肤缓存目录下的所有文件
     */
    @JvmStatic
    fun clearCache() {
        // Removes every skin folder, temp zip and scratch folder under the root, then sends
        // message 40000059.
        FileUtils.deletePath(CachePaths.themeSkinDir())
        MessageProxy.sendEmptyMessage(40000059)
    }

    /**
     * 请求下载资源文件
     */
    private fun downloadResource(ornamentId: Int, zipTimestamp: String, transferListener: TransferListener): Call {
        // Each request gets a fresh ApiResult, which DownloadCallback fills in before calling the
        // listener.
        val result = ApiResult(false)

        val zipUrl = OrnamentApi.zipUrl(ornamentId, zipTimestamp)
        Logger2.log("下载皮肤资源 url:$zipUrl")
        val httpRequest = HttpRequest(zipUrl)
        // OrnamentApi builds the URL from ornamentId and zipTimestamp. The response is saved at a
        // new temp zip path chosen for this request.
        return httpRequest.getAsyncCall2(DownloadCallback(createTempZipPath(), result, transferListener), false)
    }

    /**
     * 安装资源并更新缓存
     *
     * @param ornamentId   ornamentId
     * @param zipTimestamp zip文件夹名称
     * @param zipFilePath       压缩文件路径
     */
    private fun installSkinZip(ornamentId: Int, zipTimestamp: String, zipFilePath: String, callback: ((Boolean) -> Unit)?) {
        // The whole install holds lock, so installs never overlap and no download can be
        // registered meanwhile. Callbacks are invoked while the lock is still held.
        synchronized(lock) {
            // The zip is unpacked into <root>/<zipTimestamp>, copied to
            // <root>/<ornamentId>/<zipTimestamp>_staging, and then swapped into place. The live
            // folder is replaced only after the archive has unpacked fully.
            var zipDir = getZipDirPath(zipTimestamp)
            try {
                logInfo("删除zip文件 zipDir:"+ zipDir + " ")
                // Clears leftovers from an earlier run so unzipTo starts from an empty folder.
                FileUtils.deletePath(zipDir)

                logInfo("开始解压文件 zipFilePath:$zipFilePath zipDir:$zipDir ")
                this@ThemeSkinManager.unzipTo(zipFilePath, zipDir)
                logInfo("解压文件完成")
                val finalDir = getSkinDir(ornamentId, zipTimestamp)
                val stagingDir = "${finalDir}_staging"

                logInfo("开始文件copy到临时目录 stagingDir:$stagingDir")
                FileUtils.deletePath(stagingDir)
                FileUtils.copyDir(zipDir, stagingDir)
                this@ThemeSkinManager.swapStagingDir(stagingDir, finalDir)
                // Runs after the swap so the new folder exists before its siblings are removed.
                // This also removes a leftover _staging folder, because its name differs from
                // zipTimestamp.
                this@ThemeSkinManager.deleteStaleFiles(ornamentId, zipTimestamp)

                logInfo("文件切换完成 resDir:$finalDir")
                // Called without a callback, this only warms the config cache. Any entry cached
                // for this ornamentId is dropped first, so config.json is reread.
                synchronized(ornamentCache) {
                    ornamentCache.remove(ornamentId)
                }
                this@ThemeSkinManager.getSkinConfig(ornamentId, zipTimestamp)
                callback?.invoke(true)
            } catch (e: Exception) {
                callback?.invoke(false)
                logInfo("文件解压copy失败 " + e.message)
            } finally {
                // The source zip and the scratch folder are removed on success and on failure
                // alike.
                FileUtils.deleteZipFile(zipFilePath)
                FileUtils.deletePath(zipDir)
            }
        }
    }

    private fun swapStagingDir(stagingDir: String, resDir: String) {
        val stagingFile = File(stagingDir)
        val destFile = File(resDir)

        val parent = destFile.parentFile
        // Creates <root>/<ornamentId> so the rename has a parent to land in.
        parent?.mkdirs()

        // A missing destination is moved in by a single rename. If the rename fails, or the
        // destination already exists, the staging contents are copied over it and staging is
        // deleted.
        if (!destFile.exists()) {
            val renamed = stagingFile.renameTo(destFile)
            if (renamed) {
                return
            }
            logInfo("目录重命名失败，回退到copy stagingDir:$stagingDir resDir:$resDir")
        } else {
            logInfo("目标目录已存在，直接覆盖拷贝 resDir:$resDir")
        }

        FileUtils.copyDir(stagingDir, resDir)
        FileUtils.deletePath(stagingDir)
    }

    private fun deleteStaleFiles(ornamentId: Int, zipTimestamp: String) {
        val baseDir = File(CachePaths.themeSkinDir(), ornamentId.toString())
        val files = baseDir.listFiles()
        // listFiles returns null when the ornament folder is missing or can't be listed; nothing
        // is deleted then.
        if (files == null) return

        for (oldFile in files) {
            // Example: with folders 90 and 100 under <root>/7 and zipTimestamp "100", only 90 is
            // removed.
            if (oldFile.name != zipTimestamp) {
                logInfo("删除旧文件 oldFile:" + oldFile.absolutePath)
                FileUtils.deleteFile(oldFile)
            }
        }
    }

}
