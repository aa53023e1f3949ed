/*
 * Downloads beauty and filter resources through BeautyWebApi and installs them under a
 * light_assets directory. download registers each resource name in pendingDownloads while holding
 * lock, so a name has at most one transfer in flight. Shared-callback callers collect weak
 * listener references in listenerMap, and a non-shared caller keeps its own listener inside
 * DownloadCallback. When the transfer finishes, onCompleted clears the pending entry, then checks
 * the result, file and MD5. A PNG is handed over directly, and anything else goes through
 * installResource, which unzips, copies and notifies. requestBean must cache the bean by rid
 * before downloading, so that takeCachedBean can apply it through BeautyManager once the resource
 * arrives.
 */
package beauty.download

import android.text.TextUtils
import api.web.BeautyWebApi
import api.web.HttpResult
import api.web.TraceApi
import app.analytics.CachePaths
import app.context.FileUtils
import beauty.manager.BeautyManager
import beauty.model.TxBeautyAllBean
import cn.velmeria.lmkit.utils.MD5Util
import download.DownloadListener
import logging.Logger2
import transfer.TransferListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * 美颜资源管理器
 * 负责管理美颜/滤镜资源的下载与安装
 */
object BeautyResManager {

    private const val TAG = "BeautyResManager"
    private const val DIR_LIGHT_ASSETS = "light_assets"

    // 错误码常量
    private const val ERR_DOWNLOAD = -2
    private const val ERR_DOWNLOAD_FAULT = -3
    private const val ERR_UNZIP = -4
    private const val ERR_MD5 = -5
    /**
     * Returned by download when the same name is already pending and the caller cannot join a
     * shared listener list; it is not tied to a missing rid.
     */
    private const val ERR_RID_NULL = -6
    private const val ERR_NO_RESOURCE = -7

    /** 待下载任务记录，key: 资源名称/URL */
    private val pendingDownloads = ConcurrentHashMap<String, Any?>()

    /** 共享下载时的监听器列表 */
    private val listenerMap = ConcurrentHashMap<String, MutableList<WeakReference<DownloadListener?>?>?>()

    /** 按 rid 暂存的资源，下载完成后应用 */
    private val beanCache = ConcurrentHashMap<Int, Triple<TxBeautyAllBean, TxBeautyAllBean?, String>>()

    /**
     * Guards the check-then-register in download, the pending removal in onCompleted and the whole
     * of installResource, so installs run one at a time.
     */
    private val lock = Any()

    /**
     * 检查资源是否带有 SDK 参数、资源地址非空且资源目录尚不存在
     *
     * @param bean 资源对象
     * @return true 如果满足以上条件
     */
    fun isResourceValid(bean: TxBeautyAllBean): Boolean {
        // True means the resource still has to be fetched: it has an SDK parameter and a non-empty
        // URI, and its install directory does not exist yet.
        if (bean.sdkParam == null) {
            return false
        }

        return (!TextUtils.isEmpty(bean.resourceUri) &&
                !FileUtils.fileExists(getResourceDir(bean.resourceUri)))
    }

    /**
     * 检查资源是否正在下载
     *
     * @param resourceName 资源名称
     * @return true 如果正在下载
     */
    fun isDownloading(resourceName: String?): Boolean {
        if (resourceName.isNullOrEmpty()) {
            return false
        }
        // True only between download registering a task and DownloadCallback.onCompleted removing
        // it.
        return pendingDownloads.containsKey(resourceName)
    }

    /**
     * 获取资源目录路径
     *
     * @param resourceName 资源名称
     * @return 资源目录绝对路径，失败返回空字符串
     */
    fun getResourceDir(resourceName: String?): String {
        if (resourceName == null || resourceName.length == 0) {
            return ""
        }
        // The name is appended verbatim, so separators inside it produce nested directories;
        // "a/b.zip" becomes beautyFilterDir/light_assets/a/b.zip.
        return CachePaths.beautyFilterDir() + File.separator + DIR_LIGHT_ASSETS + File.separator + resourceName
    }

    /**
     * 下载美颜资源
     *
     * @param resourceName  资源名称
     * @param resourceMd5   资源 MD5 校验码
     * @param rid            资源 ID
     * @param useSharedCallback 是否使用共享回调（多个请求共享同一监听器集合）
     * @param beautyResDownloadListener 下载结果监听器
     */
    fun download(resourceName: String?, resourceMd5: String?, rid: Int, useSharedCallback: Boolean, beautyResDownloadListener: DownloadListener) {
        // A null name or MD5 fails at once with ERR_NO_RESOURCE, but empty strings go on to the
        // download.
        if (resourceName == null || resourceMd5 == null) {
            beautyResDownloadListener.onDownloadFailed(ERR_NO_RESOURCE, resourceName ?: "")
            return
        }

        synchronized(lock) {
            // 防重复下载
            if (pendingDownloads[resourceName] != null) {
                // A duplicate request joins only when the first request for this name was shared,
                // because only shared requests create a list; otherwise it is rejected.
                if (useSharedCallback && listenerMap[resourceName] != null) {
                    var listeners: MutableList<WeakReference<DownloadListener?>?>? = listenerMap[resourceName]
                    if (listeners != null) {
                        // Weak references let a joined listener be garbage collected; a collected
                        // listener is skipped when results are delivered.
                        listeners.add(WeakReference(beautyResDownloadListener))
                    } else {
                        listeners = ArrayList()
                        listeners.add(WeakReference(beautyResDownloadListener))
                        listenerMap[resourceName] = listeners
                    }
                } else {
                    beautyResDownloadListener.onDownloadFailed(ERR_RID_NULL, resourceName)
                }
                return
            }

            // 开始下载
            val callback: TransferListener = DownloadCallback(resourceName, useSharedCallback, beautyResDownloadListener, resourceMd5, rid)

            // .png 资源传入自身地址，其他传 null
            val pngUrl: String? = if (isPngPath(resourceName)) resourceName else null
            val task = BeautyWebApi.downloadBeautyResZip(pngUrl, resourceName, callback)
            // Registered while lock is still held, so a completion on another thread cannot remove
            // the entry before it is put.
            pendingDownloads.put(resourceName, task)

            if (useSharedCallback) {
                // The first shared caller starts a fresh list, and later shared duplicates are
                // appended to it.
                val listeners: MutableList<WeakReference<DownloadListener?>?> = mutableListOf(WeakReference(beautyResDownloadListener))
                listenerMap[resourceName] = listeners
            }
        }
    }

    /**
     * 暂存资源后以共享回调方式下载
     *
     * @param bean       资源对象
     * @param listener   下载监听器
     * @param rid        资源 ID
     * @param filterBean 滤镜对象
     * @param from       来源
     */
    fun requestBean(bean: TxBeautyAllBean, listener: DownloadListener, rid: Int, filterBean: TxBeautyAllBean?, from: String) {
        // A later request with the same rid overwrites this triple; if the download is rejected as
        // a duplicate, the entry stays until removeCachedBean is called.
        beanCache.put(rid, Triple(bean, filterBean, from))
        download(bean.resourceUri, bean.resourceMd5, rid, true, listener)
    }

    /**
     * 从缓存中取出资源并清理
     */
    private fun takeCachedBean(rid: Int, resourceName: String): TxBeautyAllBean? {
        var txBeautyAllBean: TxBeautyAllBean? = null
        val cached = beanCache[rid]
        if (cached != null) {
            val resource = cached.first
            val filter = cached.second
            val beautifingFaceStr = cached.third

            // The bean is applied only when its URI matches the finished resource; for example,
            // rid 3 cached for "x.zip" is left alone when "y.png" completes with rid 3.
            if (resource.resourceUri == resourceName) {
                BeautyManager.selectBeauty(resource, beautifingFaceStr, filter)
                TraceApi.logVideoEffectAction(resource.id) { }
                txBeautyAllBean = resource
            }
        }

        if (txBeautyAllBean != null) {
            beanCache.remove(rid)
        }

        return txBeautyAllBean
    }

    /**
     * 清理资源缓存
     */
    fun removeCachedBean(rid: Int) {
        beanCache.remove(rid)
    }

    /**
     * 安装资源（解压并处理回调）
     */
    private fun installResource(resourceName: String, resourceMd5: String, zipPath: String, destPath: String, rid: Int, listener: DownloadListener?) {
        synchronized(lock) {
            // The temp extraction directory is named after the MD5, and it is deleted in finally
            // together with the downloaded zip.
            val targetDir = CachePaths.tempSubPath(resourceMd5)
            try {
                unzipFile(destPath, targetDir)
                // The caller passes resourceName as zipPath, so the files land at the same path
                // that isResourceValid checks.
                FileUtils.copyDir(targetDir, getResourceDir(zipPath))
                Logger2.log(TAG, "unzip success")

                val resource = takeCachedBean(rid, resourceName)

                // A null listener means shared mode; removing the list lets a later request for
                // this name start a new shared group.
                if (listener == null) {
                    val listeners: MutableList<WeakReference<DownloadListener?>?>? = listenerMap.remove(resourceName)
                    if (listeners != null) {
                        for (ref in listeners) {
                            val l: DownloadListener? = ref!!.get()
                            l?.onDownloadSuccess(resourceName, resource)
                        }
                    }
                } else {
                    listener.onDownloadSuccess(resourceName, resource)
                }
            } catch (e: Exception) {
                Logger2.log(TAG, e.message ?: "error")

                if (listener == null) {
                    val listeners: MutableList<WeakReference<DownloadListener?>?>? = listenerMap.remove(resourceName)
                    if (listeners != null) {
                        for (ref in listeners) {
                            val l: DownloadListener? = ref!!.get()
                            l?.onDownloadFailed(ERR_UNZIP, resourceName)
                        }
                    }
                } else {
                    listener.onDownloadFailed(ERR_UNZIP, resourceName)
                }
            } finally {
                FileUtils.deleteFile(destPath)
                FileUtils.deleteDir(targetDir)
            }
        }
    }

    /**
     * 解压文件
     */
    private fun unzipFile(zipFile: String, outputDir: String) {
        val destDir = File(outputDir)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        // Canonical paths resolve ".." and symbolic links, which the containment check below
        // relies on.
        val destCanonical = destDir.canonicalPath

        ZipFile(zipFile).use { zip ->
            val entries: Enumeration<out ZipEntry?> = zip.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                val entryName = entry!!.name
                val outputFile = File(destDir, entryName)

                // 拒绝落在目标目录之外的条目
                val outputCanonical = outputFile.canonicalPath
                // Appending the separator stops "/tmp/abc2" from passing as inside "/tmp/abc"; an
                // entry such as "../x" throws, which aborts the whole install.
                if (outputCanonical != destCanonical && !outputCanonical.startsWith(destCanonical + File.separator)) {
                    throw IOException("Illegal zip entry: $entryName")
                }

                if (entry.isDirectory()) {
                    outputFile.mkdirs()
                    continue
                }

                val parent = outputFile.parentFile
                // Entries can arrive without their own directory entries, so missing parents are
                // created here.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs()
                }

                zip.getInputStream(entry).use { inputStream ->
                    FileOutputStream(outputFile).use { outputStream ->
                        val buffer = ByteArray(8192)
                        var len: Int
                        // Copies in 8 KB chunks until read returns -1 at the end of the entry.
                        while ((inputStream.read(buffer).also { len = it }) != -1) {
                            outputStream.write(buffer, 0, len)
                        }
                    }
                }
            }
        }
    }

    /**
     * 检查文件是否为 PNG 格式
     */
    fun isPngPath(path: String): Boolean {
        // The match ignores case, so "A.PNG" counts as PNG.
        return path.endsWith(".png", true)
    }

    /**
     * 下载回调
     */
    private class DownloadCallback(
        private val resourceName: String,
        private val useSharedCallback: Boolean,
        private val listener: DownloadListener,
        private val resourceMd5: String,
        private val rid: Int
    ) : TransferListener {

        override fun onProgressChanged(bytesRead: Long, contentLength: Long) {
            // 进度回调不处理
        }

        override fun onCompleted(result: HttpResult) {
            // The pending entry is cleared before any outcome is reported, so a listener can retry
            // the same name straight away, even after a failure.
            synchronized(lock) { pendingDownloads.remove(resourceName) }

            // Each failure stage below follows one pattern: notify the single listener directly,
            // or remove the shared list and notify its surviving references.
            if (!result.isSuccess) {
                if (!useSharedCallback) {
                    listener.onDownloadFailed(ERR_DOWNLOAD, resourceName)
                    return
                }

                val listeners: MutableList<WeakReference<DownloadListener?>?>? = listenerMap.remove(resourceName)
                if (listeners != null) {
                    for (ref in listeners) {
                        val l: DownloadListener? = ref!!.get()
                        l?.onDownloadFailed(ERR_DOWNLOAD, resourceName)
                    }
                }
                return
            }

            // A missing result object, or a file that no longer exists, is reported as
            // ERR_DOWNLOAD_FAULT.
            val zipFile = result.getObject() as File?
            if (zipFile == null || !zipFile.exists()) {
                if (!useSharedCallback) {
                    listener.onDownloadFailed(ERR_DOWNLOAD_FAULT, resourceName)
                    return
                }

                val listeners: MutableList<WeakReference<DownloadListener?>?>? = listenerMap.remove(resourceName)
                if (listeners != null) {
                    for (ref in listeners) {
                        val l: DownloadListener? = ref!!.get()
                        l?.onDownloadFailed(ERR_DOWNLOAD_FAULT, resourceName)
                    }
                }
                return
            }

            // MD5 校验
            val fileMD5 = MD5Util.getFileMD5String(zipFile)
            // A plain case-sensitive string comparison, so the expected MD5 must be in the same
            // format that MD5Util produces.
            if (fileMD5 != resourceMd5) {
                Logger2.log(TAG, "md5 fault fileNameServer:" + resourceName +
                        " fileMd5:" + fileMD5 + "  zipMd5:" + resourceMd5)
                if (!useSharedCallback) {
                    listener.onDownloadFailed(ERR_MD5, resourceName)
                    return
                }

                val listeners: MutableList<WeakReference<DownloadListener?>?>? = listenerMap.remove(resourceName)
                if (listeners != null) {
                    for (ref in listeners) {
                        val l: DownloadListener? = ref!!.get()
                        l?.onDownloadFailed(ERR_MD5, resourceName)
                    }
                }
                return
            }

            // PNG 文件直接处理
            if (isPngPath(resourceName)) {
                // A PNG is neither unzipped nor copied into light_assets here; only the cached
                // bean is applied and reported.
                val beautyBean = takeCachedBean(rid, resourceName)
                if (!useSharedCallback) {
                    listener.onDownloadSuccess(resourceName, beautyBean)
                    return
                }

                val listeners: MutableList<WeakReference<DownloadListener?>?>? = listenerMap.remove(resourceName)
                if (listeners != null) {
                    for (ref in listeners) {
                        val l: DownloadListener? = ref!!.get()
                        l?.onDownloadSuccess(resourceName, beautyBean)
                    }
                }
            } else {
                // 解压安装
                installResource(resourceName, resourceMd5, resourceName, zipFile.absolutePath, rid,
                    if (useSharedCallback) null else listener)
            }
        }
    }
}
