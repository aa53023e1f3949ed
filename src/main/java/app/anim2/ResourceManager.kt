/*
 * Manages downloadable resource bundles: it keeps the bundle configuration list, downloads a
 * bundle's zip, checks its MD5, unzips it into the bundle's directory and records the installed
 * MD5. A call to downloadResource flows through markDownloading, downloadFile,
 * handleDownloadResult and unzipResource, and every path that ends the attempt removes the type
 * from downloadingTypes. The configuration comes from loadResourceConfig, which applies the cached
 * JSON at once and the network copy when it arrives. An installed bundle is recognised by its
 * stored MD5 matching the current configuration and its root directory existing.
 */
package app.anim2

import android.text.TextUtils

import api.web.HttpResult
import api.web.ResultCallback

import app.analytics.CachePaths
import app.apiurl.GsonUtils
import app.context.FileUtils
import errors.ExceptionFormatter
import logging.Logger2
import app.prefs.AppCache
import app.prefs.PrefsStore

import cn.velmeria.lmkit.network.http.Http
import cn.velmeria.lmkit.network.http.callbacks.FileCallback
import cn.velmeria.lmkit.utils.MD5Util
import cn.velmeria.lmkit.utils.runQuietly
import cn.velmeria.pengpeng.R

import common.res_dowload.model.ResourcesBundle
import common.res_dowload.model.ResourcesModel

import java.io.File

import okhttp3.Headers

import toast.ToastUtils

/**
 * 素材下载管理器
 * 统一管理下载、解压、校验、资源 Bundle 配置。
 */
object ResourceManager {
    /**
     * Bundle configurations from the last model applied; applyModel replaces the whole list under
     * a lock on this list.
     */
    private val bundleList = ArrayList<ResourcesBundle>()
    /**
     * Bundle types with a download in progress; only the key matters, and the value is a fixed
     * marker.
     */
    private val downloadingTypes = HashMap<Int, String>()

    /**
     * Returns true and marks the type only if it is neither downloading nor already installed; a
     * false result makes downloadResource return without doing anything.
     */
    private fun markDownloading(bundleType: Int): Boolean {
        synchronized(downloadingTypes) {
            if (downloadingTypes.containsKey(bundleType)) {
                log("downloadResource is progress $bundleType")
                return false
            }
        }
        if (isDownloaded(bundleType)) {
            log("downloadResource is has $bundleType")
            return false
        }
        synchronized(downloadingTypes) {
            downloadingTypes[bundleType] =
                "DOWNLOAD"
        }
        return true
    }

    /**
     * 判断某类素材是否已经下载完成且本地目录可用。
     */
    @JvmStatic
    fun isDownloaded(bundleType: Int): Boolean {
        // Installed means the stored MD5 equals the configured bundle MD5 and the root directory
        // exists, so a new MD5 in the configuration marks the old files as outdated.
        val md5fromSC = PrefsStore.getCommonResourceMd5(bundleType)
        val resConfig = findBundleByType(bundleType)
        if (resConfig?.bundleMd5 != md5fromSC) {
            return false
        }
        val resourceDirPath = ResourcePaths.getResourceRootDir(bundleType)
        return FileUtils.exists(resourceDirPath)
    }

    /**
     * Adapts the file download to ResultCallback: on success the result holds the downloaded File,
     * and on failure it holds no object and success is false.
     */
    private fun downloadFile(fileUrl: String, filePath: String, listener: DownloadListener2?, callback: ResultCallback) {
        val result = HttpResult(false)

        Http.getAsync(fileUrl, object : FileCallback(filePath) {
            override fun onResponse(response: File, headers: Headers) {
                result.setSuccess(true)
                result.setObject(response)
                callback.onCompleted(result)
            }

            override fun onFailure(e: Exception) {
                result.setSuccess(false)
                callback.onCompleted(result)
            }

            override fun onProgressChanged(progress: Long, total: Long) {
                listener?.onProgressChanged(progress, total)
            }
        })
    }

    @JvmStatic
    fun downloadResource(
        bundleType: Int,
        listener: DownloadListener2?
    ) {
        // Any exception here clears the marker and reports through listener.onStart, so a later
        // call can retry.
        try {
            if (!markDownloading(bundleType)) {
                return
            }
            // Without a configuration there is nothing to download; findBundleByType has already
            // started a configuration reload.
            val resConfig = findBundleByType(bundleType) ?: run {
                removeDownloading(bundleType)
                return
            }
            // Checks free space against the size the configuration declares before downloading.
            if(!FileUtils.hasEnoughSpace(resConfig.requiredDiskSpace)){
                log("downloadResource memory is full $bundleType")
                ToastUtils.showResourceDefault(R.string.vst_string_disk_space_Insufficient_download_failed)
                removeDownloading(bundleType)
                return
            }
            val downloadUrl = ResourcePaths.getBundleDownloadUrl(resConfig.bundleFilename)
            log("downloadResource downloadUrl:$downloadUrl")
            // Each attempt writes to a new timestamped zip path, and handleDownloadResult gets the
            // resulting file.
            downloadFile(downloadUrl, ResourcePaths.newZipFilePath(), object : DownloadListener2 {
                override fun onProgressChanged(progress: Long, total: Long) {
                    listener?.onProgressChanged(progress, total)
                }
            }) { result ->
                handleDownloadResult(bundleType, resConfig, listener, result)
            }
        } catch (e: Exception) {
            listener?.onStart()
            removeDownloading(bundleType)
            log("download  res zip file error bundleType:$bundleType  ")
        }
    }

    /**
     * 处理下载完成后的文件校验、解压和状态回写。
     */
    private fun handleDownloadResult(
        bundleType: Int,
        bundle: ResourcesBundle,
        listener: DownloadListener2?,
        result: HttpResult
    ) {
        // Each failure branch clears the marker and calls listener.onStart; on success the marker
        // is cleared in unzipResource's finally block instead.
        if (result.isSuccess()) {
            log("download resource res zip file success bundleType:$bundleType ")
            val resFile = result.getObject() as File?
            if (resFile != null && resFile.exists()) {
                val md5 = MD5Util.getFileMD5String(resFile)
                val configMd5 = bundle.bundleMd5
                // The file is unzipped only when its MD5 matches the configuration; a mismatched
                // file is deleted.
                if (md5 == configMd5) {
                    val zipFilePath = resFile.absolutePath
                    unzipResource(bundle, zipFilePath, listener)
                } else {
                    listener?.onStart()
                    removeDownloading(bundleType)
                    FileUtils.deleteFile(resFile.absolutePath)
                    log("download resource zip file md5 code error  bundleType:$bundleType  fileMd5: $md5 configMd5: $configMd5")
                }
            } else {
                listener?.onStart()
                removeDownloading(bundleType)
                log("download  res zip file not exists bundleType:$bundleType  ")
            }
        } else {
            listener?.onStart()
            removeDownloading(bundleType)
            log("download  res zip file error bundleType:$bundleType  ")
        }
    }

    /**
     * 从当前缓存的配置列表中查找指定类型的 Bundle 配置，找不到时重新拉取配置。
     */
    private fun findBundleByType(bundleType: Int): ResourcesBundle? {
        log("getResConfigByBundleType $bundleType")
        // If the same type appears more than once, the last entry wins.
        val found = bundleList.lastOrNull { bundleType == it.bundleType }
        // The reload does not change this call's result, so this call returns null and only later
        // lookups see the refreshed list.
        if (found == null) {
            loadResourceConfig()
        }
        return found
    }

    /**
     * 拉取最新素材配置，dataModel 是 JSON 解析后的 Kotlin 数据，统一交给 applyModel 更新。
     */
    @JvmStatic
    fun loadResourceConfig() {
        Logger2.info("ResourcesCommonManager", "getResourceConfig start")
        try {
            // The cached JSON is the raw response that ResourcePaths.loadBundleConfig stored,
            // applied only when its code is 0.
            val configJson = AppCache.getCommonResourceConfig()
            if (!TextUtils.isEmpty(configJson)) {
                val dataModel = GsonUtils.getGson().fromJson(configJson, ResourcesModel::class.java)
                if (dataModel.code == 0) {
                    applyModel(dataModel)
                }
            }
            // The network copy then replaces the list through onConfigLoaded when it arrives.
            ResourcePaths.loadBundleConfig { result ->
                onConfigLoaded(result)
            }
        } catch (e: Exception) {
            Logger2.info("ResourcesCommonManager", ExceptionFormatter.getStackTraceString(e))
            Logger2.exception(e, "ResourcesCommonManager", true)
        }
    }

    private fun onConfigLoaded(result: HttpResult) {
        if (result.isSuccess) {
            val model = result.getObject() as ResourcesModel?
            if (model != null) {
                applyModel(model)
            }
        }
    }


    private fun log(message: String) {
        Logger2.info("ResourcesCommonManager", message)
    }

    /**
     * Nullable because unzipResource passes the type of a bundle that may be null.
     */
    private fun removeDownloading(bundleType: Int?) {
        if (bundleType == null) return
        synchronized(downloadingTypes) {
            downloadingTypes.remove(bundleType)
        }
    }

    /**
     * 将下载得到的 zip 包解压到最终资源目录。
     * <p>
     * 这里采用“先解压到临时目录，再清空目标目录并复制过去”的方式，
     * 并在 finally 中统一清理临时目录与原始 zip。
     */
    private fun unzipResource(bundle: ResourcesBundle?, zipFilePath: String, listener: DownloadListener2?) {
        val fileName = File(zipFilePath).getName()
        val cacheDir = CachePaths.commonResourceDir()
        // Strips the last four characters, the ".zip" suffix, so "123.zip" unzips into
        // commonResourceDir()/123/.
        val unzipPath = cacheDir + "/" + fileName.substring(0, fileName.length - 4) + "/"
        try {
            FileUtils.unzip(zipFilePath, unzipPath)
            val resourceDirPath = ResourcePaths.ensureResourceDir(bundle?.bundleType ?: 0)
            // The target directory is cleared before copying, so no files from an older version
            // remain.
            FileUtils.deleteDir(resourceDirPath)
            FileUtils.copyDir(unzipPath, resourceDirPath)
            // The MD5 is stored only after the copy succeeds, so isDownloaded stays false after
            // any failed step.
            PrefsStore.setCommonResourceMd5(bundle?.bundleType ?: 0, bundle?.bundleMd5 ?: "")
            listener?.onCompleted()
            log("unZip res success")
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
            listener?.onStart()
            log("unZip res ArrayIndexOutOfBoundsException bundleType: ${bundle?.bundleType} ")
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onStart()
            log("unZip res error bundleType:  ${bundle?.bundleType}")
        } finally {
            // The marker, the zip and the temporary directory are cleared on success and on
            // failure alike.
            removeDownloading(bundle?.bundleType)
            FileUtils.deleteFile(zipFilePath)
            FileUtils.deleteDir(unzipPath)
        }
    }

    private fun applyModel(dataModel: ResourcesModel) {
        runQuietly {
            // A null list leaves the current configuration as it is, and null entries are dropped.
            dataModel.list?.let {
                synchronized(bundleList) {
                    bundleList.clear()
                    bundleList.addAll(it.filterNotNull())
                }
            }
        }
    }
}
