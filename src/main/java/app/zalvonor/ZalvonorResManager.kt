/*
 * Makes sure the unpacked resources for a privilege level, ring level and zip name exist on disk,
 * and downloads and installs them when they don't. ensureResource checks the directory on the
 * common thread, calls downloadZip only when it is missing, and posts the outcome to the UI
 * thread. downloadZip runs at most one request per fileName, tracked in downloadingTasks, checks
 * the file's MD5 and hands it to installZipResource. installZipResource unpacks it into a
 * temporary directory and copies it into privilegeLevel_ringLevel/fileName under the zalvonor
 * resource directory. The shared lock guards the request map and the install steps.
 */
package app.zalvonor

import android.text.TextUtils
import api.web.CoupleHttpApi
import api.web.HttpResult
import app.analytics.CachePaths
import app.events2.ApiUrls
import app.context.FileUtils
import logging.Logger2
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.MD5Util
import okhttp3.Call
import transfer.TransferListener
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile

object ZalvonorResManager {

    /**
     * Held through every install, so two installs never interleave their delete, unzip and copy
     * steps.
     */
    private val lock = Any()

    /**
     * In-flight requests keyed by zip fileName; an entry is removed when its request completes,
     * with success or failure.
     */
    private val downloadingTasks: HashMap<String, Call> = HashMap()

    private fun log(s:String){
        Logger2.log("ZalvonorResManager", s)
    }


    /**
     * 检查资源文件是否存在，如果不存在则去拉取下来解压出来
     * @param fileName zip包名
     *
     */
    @JvmStatic
    fun ensureResource(privilegeLevel:Int,ringLevel:Int,  fileName:String, zipMd5:String, l: Function1<Boolean,Unit>?){
        // missing is true when the resource directory is absent. On both paths the final callback
        // runs on the UI thread, and an existing directory reports true without any network call.
        checkResourceExists(privilegeLevel, ringLevel, fileName) { missing ->
            if (missing) {
                // 需要下载
                downloadZip(privilegeLevel,ringLevel,fileName, zipMd5) { result ->
                    Dispatcher.runOnUiThread {
                        l?.invoke(result)
                    }
                }
                return@checkResourceExists
            }
            Dispatcher.runOnUiThread {
                l?.invoke(true)
            }
        }

    }

    /**
     * 清理信物资源目录
     */
    @JvmStatic
    fun clearResourceDir(){
        // Removes installed resources and temporary extraction directories alike, so every level
        // pair is fetched again on its next ensureResource.
        FileUtils.deleteDir(CachePaths.zalvonorResDir())
    }



    /**
     * 下载zip包
     * @param privilegeLevel 特惠等级
     * @param ringLevel 戒指等级
     * @param fileName zip包名
     * @param zipMd5 zip包的md5值，用于校验下载的文件
     */
    @JvmStatic
    fun downloadZip(privilegeLevel:Int, ringLevel:Int, fileName:String, zipMd5:String, l: Function1<Boolean,Unit>?){
        synchronized(lock) {
            // Zero levels or an empty name are rejected with false before any request; this
            // callback runs on the thread that called downloadZip, while the lock is held.
            if (privilegeLevel == 0 || ringLevel == 0 ||  TextUtils.isEmpty(fileName)){
                l?.invoke(false)
                log(" config is null")
                return
            }
            // While a request for the same fileName is running, a new call only logs; its callback
            // is not invoked.
            if (downloadingTasks[fileName] == null) {
                log("开始下载资源 $fileName")
                downloadingTasks[fileName] = CoupleHttpApi.downloadFile(fileName, object :
                    TransferListener {
                    override fun onCompleted(result: HttpResult) {
                        downloadingTasks.remove(fileName)
                        if (!result.isSuccess) {
                            l?.invoke(false)
                            log("下载信物资源失败 ringLevel:$privilegeLevel $ringLevel")
                            return
                        }
                        log("下载信物资源成功 ringLevel:$privilegeLevel $ringLevel")
                        val file = result.`object` as File?
                        if (file == null || !file.exists()) {
                            l?.invoke(false)
                            log("资源文件不存在 ringLevel:$privilegeLevel $ringLevel")
                            return
                        }

                        // The hex MD5 string must equal zipMd5 exactly as passed; any difference
                        // reports false and skips installation.
                        val fileMd5 = MD5Util.getFileMD5String(file)
                        if (fileMd5 != zipMd5) {
                            l?.invoke(false)
                            log("资源文件MD5值不相等 ringLevel:$privilegeLevel $ringLevel fileMd5:$fileMd5 configMd5:$zipMd5")
                            return
                        }

                        log("开始解压资源文件 ringLevel:$privilegeLevel $ringLevel file:${file.absolutePath}")
                        installZipResource(
                            privilegeLevel,
                            ringLevel,
                            fileName,
                            file.absolutePath,
                            l
                        )
                    }

                    override fun onProgressChanged(progress: Long, total: Long) {
                    }

                })
            }else{
                log("资源正在下载 $fileName")
            }
        }
    }

    private fun installZipResource(privilegeLevel:Int, ringLevel:Int, fileName:String, zipFilePath:String, l: Function1<Boolean,Unit>?){
        synchronized(lock) {
            // The temporary directory is named after fileName directly under the resource root,
            // e.g. <root>/abc, while levels 2 and 3 install into <root>/2_3/abc.
            val zipDir = getDownloadPath(fileName)
            try {
                log("删除zip文件 zipDir:$zipDir ")
                // Cleared first so leftovers from an earlier extraction don't end up in the copy.
                FileUtils.deleteDir(zipDir)
                log("开始解压文件 zipFilePath:$zipFilePath zipDir:$zipDir ")
                unzip(zipFilePath,zipDir)
                log("解压文件完成")

                //删除旧的资源
                val oldFile = getDownloadPath("${privilegeLevel}_$ringLevel")
                // Deleting the whole privilegeLevel_ringLevel directory removes the files of every
                // earlier zip for this level pair, not only an older copy of fileName.
                log("删除旧文件 oldFile:$oldFile")
                FileUtils.deleteDir(oldFile)

                //将解压后的资源文件复制到指定目录
                val resDir = getResourcePath(privilegeLevel, ringLevel, fileName)
                log("开始文件copy resDir:$resDir")
                FileUtils.copyDir(zipDir, resDir)
                log("文件copy完成")

                //回调成功信息
                l?.invoke(true)
            } catch (e:Exception){
                // An exception in any delete, unzip or copy step reports false.
                l?.invoke(false)
                log("文件解压copy失败 ${e.message}")
            }finally {
                // Runs on success and failure alike, removing the downloaded zip and the temporary
                // directory so that only the copied resource directory remains.
                FileUtils.deleteFile(zipFilePath)
                FileUtils.deleteDir(zipDir)
            }
        }

    }

    private fun unzip(zipFilePath: String, destDirectory: String) {
        log("开始解压文件 zipFilePath:$zipFilePath destDirectory:$destDirectory ")
        val destDir = File(destDirectory)
        // 如果目标目录不存在，则创建它
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        // The trailing separator makes the prefix check below match only paths inside destDir;
        // without it, a sibling such as <dest>extra would also pass.
        val destPath = destDir.canonicalPath + File.separator

        // 使用ZipFile读取zip文件流
        ZipFile(zipFilePath).use { zipFile ->
            // 遍历zip文件中的所有条目
            val entries = zipFile.entries()
            while (entries.hasMoreElements()) {
                // 获取当前条目
                val entry = entries.nextElement()
                // 构造目标文件或目录的完整路径
                val entryDestination = File(destDir, entry.name)
                // 跳过会落到目标目录之外的条目
                if (!entryDestination.canonicalPath.startsWith(destPath)) {
                    // An entry such as ../x resolves outside destDir and is dropped without error,
                    // and extraction continues with the next entry.
                    continue
                }
                // 如果条目是目录，则创建对应的目录结构
                if (entry.isDirectory) {
                    entryDestination.mkdirs()
                } else {
                    // 确保父目录存在
                    entryDestination.parentFile?.let { parent ->
                        if (!parent.exists()) {
                            parent.mkdirs()
                        }
                    }
                    // 将文件内容从zip文件流复制到目标文件
                    zipFile.getInputStream(entry).use { input ->
                        FileOutputStream(entryDestination).use { output ->
                            // 使用byte数组优化IO操作性能，每次读取8192字节
                            val buffer = ByteArray(8 * 1024)
                            var bytesRead: Int
                            // read returns -1 at end of stream; each write uses only bytesRead,
                            // which can be smaller than the buffer.
                            while (input.read(buffer).also { bytesRead = it } != -1) {
                                output.write(buffer, 0, bytesRead)
                            }
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun getDownloadPath(fileName:String): String {
        // This path is also the temporary extraction directory. It sits directly under the
        // zalvonor directory, next to the level directories.
        return "${CachePaths.zalvonorResDir()}/$fileName"
    }


    /**
     * 获取特权资源的下载地址
     * @param fileName zip包名
     */
    @JvmStatic
    fun getPrivilegePath(fileName:String):String{
        return "${ApiUrls.getAvatarUrl()}/cp_zalvonor_privilege/1/${fileName}"
    }

    /**
     * 获取特惠资源的存放目录
     * @param fileName zip包名
     */
    @JvmStatic
    fun getResourcePath(privilegeLevel:Int, ringLevel:Int, fileName: String): String {
        //特权等级_戒指等级/zip包名
        return "${CachePaths.zalvonorResDir()}/${privilegeLevel}_${ringLevel}/${fileName}"
    }

    /**
     * 资源文件的绝对路径
     * @param privilegeLevel 特惠等级
     * @param ringLevel 戒指等级
     * @param fileName zip包名
     * @param resName 戒指资源名字
     */
    fun getResourceFilePath(privilegeLevel:Int, ringLevel:Int, fileName:String, resName:String):String{
        // Each resource is looked up as a .webp file named resName in the installed directory,
        // e.g. <root>/2_3/abc/ring.webp.
        return "${getResourcePath(privilegeLevel,ringLevel, fileName)}/${resName}.webp"
    }


    /**
     * 获取临时的zip文件路径
     */
    @JvmStatic
    fun getTempZipPath(): String {
        // Named by the current time in milliseconds, so two calls within the same millisecond
        // return the same path.
        return "${CachePaths.zalvonorResDir()}/${System.currentTimeMillis()}.zip"
    }



    /**
     * 检测当前版本信物配置资源文件是否存在
     * @param privilegeLevel，特权等级
     * @param ringLevel 戒指等级
     * @param fileName zip包名
     * @param l 回调，当前文件包不存在传true,存在传false
     */
    @JvmStatic
    fun checkResourceExists(privilegeLevel:Int, ringLevel:Int, fileName:String, l:Function1<Boolean,Unit>?){
        Dispatcher.runOnCommonThread {
            val localPath = getResourcePath(privilegeLevel,ringLevel, fileName)
            // Only the directory's existence is tested, not its contents, so a present directory
            // counts as installed; not is true when it is missing.
            val not = !FileUtils.exists(localPath)
            l?.invoke(not)
        }
    }




}
