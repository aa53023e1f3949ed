/*
 * Manages the skin of one chat room: it tracks the selected skin id, reads a skin's config from a
 * cache directory named by the skin archive's MD5, downloads and unzips the archive when it is
 * missing or stale, and publishes the config, the selected id, the skin list and per-skin download
 * progress through LiveData. setCurrentSkinId, called from init and after a successful selection,
 * posts the id and hands it to notifySkinTypeChanged, which first loads the local copy and then
 * checks remote file info to decide whether to download. selectSkin downloads an undownloaded skin
 * with progress reporting, runs the selection transaction, and only then updates the current id.
 * All coroutines run in one supervisor scope on the main dispatcher until release cancels it, and
 * progressArray is shared between list updates and progress updates under a lock on the manager.
 */
package app.chatroom.skin

import android.util.SparseIntArray
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import api.web.chatroom.ChatRoomSkinWebAPI
import chatroom.skin.model.Skin
import chatroom.skin.model.SkinConfig
import chatroom.skin.model.isDownloaded
import chatroom.skin.model.isValid
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.utils.MD5Util
import cn.velmeria.pengpeng.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.coroutine.launchOrNull
import app.download.VoiceMessageManager
import java.io.File
import java.io.FileReader
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import app.apiurl.GsonUtils
import app.apiurl.downloadFile
import app.apiurl.requestTransaction
import app.request.ChatRoomRequest
import app.sparsearray.toSparseIntArray
import app.analytics.CachePaths
import toast.ToastUtils
import app.context.AppContext
import app.context.FileUtils

class ChatRoomSkinManager(
    val roomId: Int,
    initialSkinId: Int,
) {

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel its siblings. Main.immediate
     * lets loadSkinList assign LiveData values directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    val skinConfigLiveData = MutableLiveData<SkinConfig>()

    val skinIdLiveData = MutableLiveData(initialSkinId)
    val skinListLiveData = MutableLiveData<List<Skin>>() // 皮肤列表

    /**
     * Starts at -1, so the init call passes the change check for any initial id except -1.
     */
    private val currentSkinId = AtomicInteger(-1)

    init {
        setCurrentSkinId(initialSkinId)
    }

    /**
     * Returns null when the MD5 is null, the directory is absent, listing fails, or config.json is
     * missing or unparseable. resMap keys each non-json file by its base name, so "bg.png" becomes
     * "bg"; if two files share a base name, toMap keeps the last one listed.
     */
    private fun loadSkinConfigFromDir(md5String: String?, notifyLiveData: Boolean): SkinConfig? {
        md5String ?: return null

        val path = CachePaths.getChatRoomSkinDir(md5String)

        val dirFile = resolveSkinDir(path) ?: return null

        val resMap = dirFile
            .listFiles { file ->
                file?.isSkinResourceFile() ?: false
            }
            ?.map { file ->
                file.nameWithoutExtension to file.absolutePath
            }
            ?.toMap()
            ?: return null

        val skinConfig =
            File("${dirFile.absolutePath}/config.json").parseConfigJson(resMap) ?: return null

        if (notifyLiveData) {
            skinConfigLiveData.postValue(skinConfig)
        }

        return skinConfig
    }


    private var progressArray = SparseIntArray()  // 缓存进度数组
    /**
     * Each new skin list resets all progress: downloaded skins get 100, all others 0. This
     * replaces any values written earlier by updateDownloadProgress.
     */
    val progressLiveData = MediatorLiveData<SparseIntArray>().apply {
        addSource(skinListLiveData) { list ->
            // 全更新
            val map = list.map { item ->
                item.skinId to (if (item.isDownloaded()) 100 else 0)
            }.toSparseIntArray()

            // 更新缓存数组
            synchronized(this@ChatRoomSkinManager) {
                // The cache keeps its own clone, so later put calls never change the map already
                // posted.
                progressArray = map.clone()
            }

            postValue(map)
        }
    }

    private fun updateDownloadProgress(skinId: Int, progress: Int) {
        // Each update runs in its own coroutine, so the put and the clone share one lock, and
        // every post is a snapshot taken right after this skin's write.
        scope.launchOrNull(Dispatchers.IO) {
            // 更新缓存数组
            val newMap = synchronized(this@ChatRoomSkinManager) {
                progressArray.apply {
                    put(skinId, progress)
                }
                progressArray.clone()
            }
            progressLiveData.postValue(newMap)
        }
    }

    /**
     * Downloads the zip, checks its MD5, unzips it into the MD5-named directory, and reads the
     * config without posting it. Returns null on a mismatch or any exception. An exception thrown
     * by downloadSkinResource itself happens before the try and reaches the caller.
     */
    private suspend fun downloadSkinConfig(
        skinId: Int,
        resFilename: String,
        resMd5: String,
        reportProgress: Boolean
    ) = withContext(Dispatchers.IO) {
        val file = downloadSkinResource(skinId, resFilename, resMd5, reportProgress)
        try {
            val verifyResult = verifyFileMd5(file, resMd5)
            if (!verifyResult) {
                Logger2.info(TAG, "obtainSkinRes verifyMd5 result is false: $skinId")
                updateDownloadState(reportProgress, skinId, null)
                return@withContext null
            }

            Logger2.info(TAG, "obtainSkinRes verifyMd5 result is true: $skinId")

            FileUtils.unzip(
                file.absolutePath, CachePaths.getChatRoomSkinDir(resMd5)
            )

            // Not posted here: fetchAndPostSkinConfig posts the result itself, and selectSkin
            // relies on setCurrentSkinId reloading it from disk.
            val skinConfig = loadSkinConfigFromDir(resMd5, false)
            updateDownloadState(reportProgress, skinId, skinConfig)

            Logger2.info(TAG, "obtainSkinRes skinConfig is null: ${skinConfig == null}")

            return@withContext skinConfig
        } catch (e: Exception) {
            Logger2.exception(e, TAG, true)
            FirebaseCrashlytics.getInstance().recordException(e)
            updateDownloadState(reportProgress, skinId, null)
            return@withContext null
        } finally {
            try {
                // Only the zip is removed. The extracted directory stays as the cache that
                // loadSkinConfigFromDir reads.
                file.delete()
            } catch (e: Exception) {
                Logger2.exception(e, TAG, true)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private fun updateDownloadState(
        reportProgress: Boolean,
        skinId: Int,
        skinConfig: SkinConfig?
    ) {
        // When reportProgress is false, progress is left untouched. Otherwise success sets 100 and
        // failure resets to 0.
        if (reportProgress) {
            if (skinConfig != null) {
                updateDownloadProgress(skinId, 100)
            } else {
                updateDownloadProgress(skinId, 0)
            }
        }
    }

    /**
     * Returns true only when a config was obtained and posted.
     */
    private suspend fun fetchAndPostSkinConfig(
        skinId: Int,
        fileName: String,
        md5: String
    ): Boolean {
        val skinConfig = downloadSkinConfig(skinId, fileName, md5, false)
        if (skinConfig != null) {
            skinConfigLiveData.postValue(skinConfig)
        }
        return skinConfig != null
    }


    /**
     * 通知皮肤类型变化
     *
     * @param skinType 皮肤 id，0 为默认皮肤
     */
    private fun notifySkinTypeChanged(skinType: Int) {
        Logger2.info(TAG, "notifySkinTypeChanged: $skinType")

        // Id 0 posts an empty SkinConfig without touching disk or network.
        if (skinType == 0) {
            // 设置默认皮肤
            skinConfigLiveData.postValue(SkinConfig())
        } else {
            // 非默认皮肤
            scope.launchOrNull(Dispatchers.IO) {

                val (oldFileName, oldMd5) = SkinCache.skinCache[roomId]?.get(skinType) ?: ("" to "")

                // Posts the local config at once, so a cached skin shows before the remote check
                // finishes.
                val skinConfig = loadSkinConfigFromDir(oldMd5, true)
                val loadSuccess = skinConfig?.isValid() == true

                val (newFileName, newMd5) = getSkinFileInfo(roomId, skinType)

                // 文件名或 md5 变化时需要重新下载
                val needRequest = newFileName.isNotBlank() && ((oldFileName != newFileName) || (oldMd5 != newMd5))

                // 本地有但是拉取失败，仍旧沿用本地的皮肤文件
                val fileName = if (newFileName.isNotBlank()) newFileName else oldFileName
                // The MD5 comes from the same source as the file name, the fresh lookup or the
                // cached entry.
                val md5 = if (newFileName.isNotBlank()) newMd5 else oldMd5

                // Stops only when the local skin loaded validly and the remote info is unchanged.
                // A failed local load continues even with no change.
                val couldContinueWork = when {
                    !loadSuccess -> true
                    needRequest -> true
                    else -> false
                }

                if (!couldContinueWork) return@launchOrNull

                // 验证 fileName
                if (fileName.isBlank()) {
                    Logger2.info(TAG, "fileName is null!")
                    return@launchOrNull
                }
                // The result is ignored. If the download fails, any local config posted above
                // stays in effect.
                fetchAndPostSkinConfig(skinType, fileName, md5)
            }
        }
    }

    private fun resolveSkinDir(
        path: String
    ) = File(path).takeIf {
        it.exists() && it.isDirectory
    }

    private fun verifyFileMd5(file: File, md5: String): Boolean {
        if (file.exists().not()) {
            Logger2.info(TAG, "verifyMd5 file not exist, file path = ${file.absolutePath}")
            return false
        }
        return MD5Util.getFileMD5String(file) == md5
    }

    /**
     * Example: 50 of 100 bytes gives 0.5 × 0.99 × 100 = 49.5, which becomes 49. The cap of 99
     * leaves 100 for updateDownloadState after unzipping. A null or zero size divides by zero: 0/0
     * is NaN and becomes 0, while a positive size over 0 is Infinity and is coerced to 99.
     */
    private fun createProgressCallback(skinId: Int): (Long?, Long?, Boolean) -> Unit =
        { downloadSize, fileSize, useCache ->
            val progress = ((downloadSize ?: 0L).toDouble() / (fileSize ?: 0L) * 0.99 * 100).toInt()
            updateDownloadProgress(skinId, progress.coerceIn(0, 99))
        }

    suspend fun downloadSkinResource(
        skinId: Int,
        resFilename: String,
        resMd5: String,
        reportProgress: Boolean
    ) = downloadFile(
        progressCallback = if (reportProgress) createProgressCallback(skinId) else null
    ) { task ->
        val url = ChatRoomSkinWebAPI.buildSkinResUrl(skinId, resFilename)
        // The zip sits beside the extraction directory, under the same MD5-based path plus ".zip".
        val path = "${CachePaths.getChatRoomSkinDir(resMd5)}.zip"
        VoiceMessageManager.getInstance().download(url, path, task)
        Logger2.info(TAG, "start download skin id is $skinId")
    }

    companion object {
        private const val TAG = "ChatRoomSkinManager"
    }

    /**
     * Gives blank strings when the skin or its fields are null. Callers treat a blank file name as
     * "no remote info".
     */
    private suspend fun getSkinFileInfo(roomId: Int, skinId: Int): Pair<String, String> {
        val skinBean = SkinCache.fetchSkin(roomId, skinId)
        val filename = skinBean?.filename.orEmpty()
        val md5 = skinBean?.md5.orEmpty()
        return filename to md5
    }

    private fun File.isSkinResourceFile(): Boolean {
        // Any extension other than json, compared case-insensitively, counts as a resource, which
        // keeps config.json out of resMap.
        return this.exists() && isFile && !extension.equals("json", true)
    }

    fun endSelectTransaction(errorCode: Int, skinId: Int) {
        // Uses the same id format that selectSkin waits on. Code 0 ends it with a non-null value,
        // which selectSkin treats as success; any other code ends it with null.
        TransactionManager.endTransaction("skin_select_${roomId}_${skinId}", if (errorCode == 0) Any() else null)
    }

    private fun Skin.isNotDownloaded() =
        skinId != 0 && !isDownloaded()

    private fun requestSkinById(skin: Skin) {
        ChatRoomRequest.setSkin(skin.skinId)
    }

    fun selectSkin(skin: Skin) = scope.launch {
        // 未下载的皮肤先进行下载操作
        if (skin.isNotDownloaded()) {
            // Reports progress, so the list shows 0–99 during the download and then 100 or 0.
            val result = downloadSkinConfig(skin.skinId, skin.resFilename, skin.resMd5, true)
            if (result == null) {
                Logger2.info(TAG, "select skin fail：skin id is ${skin.skinId}")
                ToastUtils.showResourceDefault(R.string.common_download_res_error)
                return@launch
            }
        }

        // 切换皮肤请求事务
        val transactionId = "skin_select_${roomId}_${skin.skinId}"

        val dataFromCache: () -> Unit = { requestSkinById(skin) }

        // retryAction sends the setSkin request. A non-null result counts as success.
        val data = requestTransaction<Any?>(transactionId, retryAction = dataFromCache)

        if (data != null) {
            // Set only on success, so the displayed skin changes only after the server accepts it.
            // This reloads the config from the freshly unzipped directory.
            setCurrentSkinId(skin.skinId)
            ToastUtils.showTextDefault(
                AppContext.getString2(
                    R.string.vst_string_chat_room_skin_setting_success
                )
            )
            MessageProxy.sendEmptyMessage(40120362)

            Logger2.info(TAG, "select skin success：skin id is ${skin.skinId}")
        } else {
            ToastUtils.showTextDefault(
                AppContext.getString2(R.string.vst_string_chat_room_skin_setting_failed)
            )
            Logger2.info(TAG, "select skin fail：skin id is ${skin.skinId}")
        }
    }

    fun setCurrentSkinId(skinId: Int) {
        Logger2.info(TAG, "setSkinId: $skinId")
        if (skinId != currentSkinId.get()) {
            currentSkinId.set(skinId)
            skinIdLiveData.postValue(skinId)
            notifySkinTypeChanged(skinId)
        }
    }

    fun release() {
        // After cancelling, launches from this scope no longer run, so the manager cannot be
        // reused.
        scope.cancel()
    }

    /**
     * A null list leaves the LiveData unchanged. Otherwise a Skin built with default values is put
     * first.
     */
    fun loadSkinList(): Job = scope.launch {
        val skinList = SkinCache.fetchSkinList(roomId)
        if (skinList != null) {
            skinListLiveData.value = listOf(Skin())
                .plus(skinList)
        }
    }

    /**
     * Returns null when the file is absent, Gson yields null, or parsing throws; a thrown error is
     * logged and reported.
     */
    private fun File.parseConfigJson(resMap: Map<String, String>): SkinConfig? {
        if (!exists()) return null
        return FileReader(this)
            .use { fr ->
                try {
                    // Gson may yield null, for example for an empty file. Parsed values are kept,
                    // but fileConfigs is always replaced by the files found on disk.
                    GsonUtils.get().fromJson(fr, SkinConfig::class.java)
                        ?.copy(
                            fileConfigs = resMap
                        )
                } catch (e: Exception) {
                    Logger2.info("configJsonToSkinConfig path=", absolutePath ?: "")
                    Logger2.exception(e, "configJsonToSkinConfig", true)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    null
                }
            }
    }
}
