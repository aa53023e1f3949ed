/*
 * Runs the user-report flow as a singleton. submitAccuse compresses the chosen pictures on a
 * worker thread, checks that the cache files exist and uploads them concurrently. Only if every
 * upload returns code 0 does it look up the reported user's card and honor, build a
 * TextPicAccuseContent from recent chat messages and the uploaded file names, and send it. Each
 * path out of that coroutine posts one OnceHolder into resultLiveData: -1 for a local or upload
 * failure, otherwise the report call's own code. Helpers also crop images into the same cache
 * directory, pick media messages for non-friends and delete temporary files.
 */
package accuse

import accuse.model.ImgAccuseContent
import accuse.model.MsgAccuseContent
import accuse.model.TextPicAccuseContent

import androidx.lifecycle.MutableLiveData

import api.web.ReportApi
import api.web.ResultCallback
import api.web.HttpRequestBuilder
import api.web.ApiResult

import app.analytics.CachePaths
import app.apiurl.awaitCallback
import app.apiurl.uploadFile
import app.context.AppContext
import app.coroutine.launchOrNull
import app.events2.ApiUrls
import app.events2.OnceHolder
import app.friend.manager.FriendManager
import app.chat.message.ChatStoreRegistry

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.ImageUtil

import common.ui.UserDisplayUtils

import config.SwitchKey

import compress.ImageCompressor

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import message.model.AttachmentData
import message.model.Message
import message.model.TextData
import message.model.VideoAttachmentData

import logging.Logger2

import okhttp3.Headers

import org.json.JSONObject

/**
 * AccuseManager
 */
object AccuseManager {

    private const val TAG = "AccuseManager"

    /**
     * Observers read the outcome of each submitAccuse run here; values are sent with postValue
     * from the coroutine, so they reach observers on the main thread.
     */
    val resultLiveData = MutableLiveData<OnceHolder<Int>>()

    /**
     * record chat infos
     */
    private fun fetchMessageBatch(itemId: Int, maxCount: Int): List<Message> {
        val result = mutableListOf<Message>()

        val messages = ChatStoreRegistry.getMessagesWithExpect(itemId, maxCount)

        if (!messages.isNullOrEmpty()) {
            // The list returned by the store is reversed before it is copied, so callers get the
            // opposite order from getMessagesWithExpect; a null or empty store result yields an
            // empty list, never null.
            messages.reverse()
            result.addAll(messages)
        }

        return result
    }

    /**
     * upload url
     */
    private val reportUploadUrl: String
        get() = ApiUrls.getBackgroundUrl() + "/report_user_upload"

    private fun logInfo(msg: String) {
        Logger2.info(TAG, msg)
    }

    /**
     * cache path
     */
    private fun buildCachePath(fileName: String): String {
        // compressPics and buildCropPath both build their names through here, so every temporary
        // file of a report shares one cache directory.
        return "${CachePaths.accuseDir()}/$fileName"
    }

    private fun toImgAccuseContents(urls: List<String>): List<ImgAccuseContent> {
        val result = arrayListOf<ImgAccuseContent>()

        for (url in urls) {
            result.add(ImgAccuseContent(url))
        }

        return result
    }

    /**
     * Each message becomes one entry that defaults to empty text, an empty URL and type 0. Text
     * comes from TextData. For an attachment the URL is path#name, using the video fields for
     * VideoAttachmentData; for example webPath "a/b" and fileName "c.jpg" give "a/b#c.jpg".
     */
    private fun toMsgAccuseContents(messages: List<Message>): List<MsgAccuseContent> {
        val result = arrayListOf<MsgAccuseContent>()

        for (message in messages) {
            var content = ""
            var attachUrl = ""
            var attachType = 0

            if (message.hasData(TextData::class.java)) {
                content = message.getData(TextData::class.java).text
            }

            if (message.hasData(AttachmentData::class.java)) {
                val attachment = message.getData(AttachmentData::class.java)
                attachUrl = if (attachment is VideoAttachmentData) {
                    String.format("%s#%s", attachment.videoWebPath, attachment.videoFileName)
                } else {
                    String.format("%s#%s", attachment.webPath, attachment.fileName)
                }
                attachType = attachment.attachType
            }

            result.add(MsgAccuseContent(attachUrl, attachType, content, message.smsId))
        }

        return result
    }

    /**
     * Starts one async upload per file so they run concurrently, then awaits them in list order;
     * the returned pairs keep the order of srcFiles, which becomes the order of the report's image
     * list.
     */
    private suspend fun uploadFiles(
        coroutineScope: CoroutineScope,
        srcFiles: List<File>,
        reportId: Int
    ): List<Pair<Int, String>> {
        // The getter is read once, so every parallel upload in this batch uses the same URL.
        val url = reportUploadUrl

        val deferreds = srcFiles.map { coroutineScope.async { uploadFileJob(reportId, url, it) } }

        val results = mutableListOf<Pair<Int, String>>()

        // any upload without a result aborts the whole batch
        for (deferred in deferreds) {
            // On a null result this returns at once without awaiting the remaining deferreds,
            // which are left running in coroutineScope.
            results.add(deferred.await() ?: return emptyList())
        }

        return results
    }

    /**
     * Builds a JSON string holding user_id and reported_id; only the builder's JSON form is read,
     * so its URL is left empty.
     */
    private fun buildReportParams(masterId: Int, reportId: Int): String {
        val requestBuilder = HttpRequestBuilder("")
        requestBuilder.addParam("user_id", masterId)
        requestBuilder.addParam("reported_id", reportId)

        return requestBuilder.toJsonObject().toString()
    }

    /**
     * Returns true for an empty list, because all() holds vacuously.
     */
    private fun filesExist(files: List<File>): Boolean {
        return files.all { it.exists() }
    }

    /**
     * Compress images synchronously; must be called on a work thread.
     *
     * Returns the list of cache file paths of the compressed images.
     * If compression throws, returns an empty list to signal the caller to abort.
     *
     * @param sourPaths [List] List of source image paths to compress.
     * @return [List<String>] Cache paths of compressed images, or empty on failure.
     */
    private fun compressPics(sourPaths: List<String>): List<String> {
        if (Dispatcher.isOnUiThread()) throw IllegalStateException("compressPics function need call in work thread!")

        val cachePaths = mutableListOf<String>()

        try {
            sourPaths.forEachIndexed { index, path ->
                val destPath = buildCachePath("${index}_image_${System.currentTimeMillis()}")

                // The file name combines the index and a timestamp, so names stay distinct within
                // a batch even inside one millisecond; paths are added in source order, so
                // cachePaths lines up with sourPaths.
                cachePaths.add(destPath)

                ImageCompressor.with(AppContext.getApplication())
                    .load(path)
                    .ignoreBy(SwitchKey.getIntConfig(SwitchKey.PICTURE_COMPRESS_IGNORE, 600))
                    .setTargetPath(destPath)
                    .compress()
            }
        } catch (e: Exception) {
            logInfo("[compressPics] error = ${e.message}")
            // A failure on any picture discards the whole list, not just the failing entry, so the
            // caller sees the same empty result as for no input.
            cachePaths.clear()
        }

        return cachePaths
    }

    /**
     * runs on a new thread started by [deleteFilesAsync]
     */
    private fun deleteFilesOnWorker(cropPaths: List<String>) {
        // Paths that no longer exist are skipped, and the boolean from delete() is not checked.
        cropPaths.forEach {
            val file = File(it)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * Uses the same per-path check as deleteFilesOnWorker but runs on the calling thread;
     * submitAccuse calls it from its coroutine for the crop files.
     */
    private fun deleteFiles(cropPaths: List<String>) {
        cropPaths.forEach {
            val file = File(it)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    private fun buildCropPath(fileName: String): String {
        // cropImages passes the index as fileName, giving names such as 0_crop_ followed by the
        // current millis.
        return buildCachePath("${fileName}_crop_${System.currentTimeMillis()}")
    }

    /**
     * Filter media messages.
     *
     * Returns the messages of the given target with IO type 1 and one of the
     * listed media types, taken only from the first [count] messages.
     *
     * @param targetId [Int] ID of the target.
     * @param count [Int] Number of leading messages to look at.
     * @return A list of messages for the given target.
     */
    private fun filterMediaMessages(targetId: Int, count: Int): List<Message> {
        val result = mutableListOf<Message>()

        val messages = ChatStoreRegistry.getMessages(targetId)

        if (!messages.isNullOrEmpty()) {
            messages.reverse()

            // index counts every message in the reversed list, not only matches, so count bounds a
            // window of leading positions. Example: for count 3 and IO-type-1 messages whose media
            // types are 0, 5, 2, 1 at positions 0 to 3, only positions 0 and 2 are added.
            messages.forEachIndexed { index, message ->
                if (message.getIOType() == 1) {
                    if (message.getMediaType() == 0
                        || message.getMediaType() == 3
                        || message.getMediaType() == 2
                        || message.getMediaType() == 1
                        || message.getMediaType() == 6
                        || message.getMediaType() == 27
                        || message.getMediaType() == 31
                    ) {
                        if (index < count) {
                            result.add(message)
                        } else {
                            // return@forEachIndexed skips only this element and iteration goes on,
                            // but because index only grows, no later message can pass the check.
                            return@forEachIndexed
                        }
                    }
                }
            }
        }

        return result
    }

    /**
     * Filter media messages.
     *
     * Returns an empty list for friends, otherwise the filtered media messages.
     *
     * @param otherId [Int] ID of the other.
     * @param count [Int] Number of leading messages to look at.
     * @return A list of messages for the given other.
     */
    fun getMediaMessages(otherId: Int, count: Int): List<Message> {

        if (FriendManager.isFriend(otherId)) {
            return emptyList()
        }

        return filterMediaMessages(otherId, count)
    }

    /**
     * 提交举报
     * @param sourPaths [List] 原始图片数据
     * @param cropPaths [List] 裁剪图片数据
     */
    fun submitAccuse(
        coroutineScope: CoroutineScope,
        reportId: Int,
        proof: String,
        sourPaths: List<String>,
        cropPaths: List<String>
    ) {
        coroutineScope.launchOrNull {
            logInfo("start accuse!")

            // compressPics throws if this block runs on the UI thread, so the scope passed in must
            // dispatch off it.
            val cachePaths = compressPics(sourPaths)
            // An empty result covers both a compression exception and an empty sourPaths, so a
            // report with no pictures also ends here with -1.
            if (cachePaths.isEmpty()) {
                resultLiveData.postValue(OnceHolder(-1))
                return@launchOrNull
            }

            val srcFiles = cachePaths.map { File(it) }

            // A path is listed whether or not the compressor wrote a file there, so each file is
            // checked before any upload starts.
            if (!filesExist(srcFiles)) {
                logInfo("has file not exists")
                resultLiveData.postValue(OnceHolder(-1))
                return@launchOrNull
            }

            // Passing this makes the uploads children of the launched coroutine rather than of the
            // outer scope.
            val uploadResults = uploadFiles(this, srcFiles, reportId)

            if (uploadResults.isEmpty()) {
                logInfo("has file upload exception!")
                resultLiveData.postValue(OnceHolder(-1))
                return@launchOrNull
            }

            var hasUploadFail = false

            // Any nonzero code fails the whole report, including the -1 that parseUploadResponse
            // returns for a null body; for example, codes 0, 0 and 5 post -1.
            uploadResults.forEach {
                if (it.first != 0) {
                    hasUploadFail = true
                }
            }

            if (hasUploadFail) {
                logInfo("has file upload fail!")
                resultLiveData.postValue(OnceHolder(-1))
                return@launchOrNull
            }

            val uriList = uploadResults.map { it.second }

            val reportResult = submitReport(uriList, reportId, proof)

            // Temporary files are removed only when the report call returns 0; on any other
            // outcome the compressed and cropped copies stay in the cache.
            if (reportResult != null && reportResult == 0) {
                srcFiles.forEach {
                    if (it.exists()) {
                        it.delete()
                    }
                }

                deleteFiles(cropPaths)
            }

            // A null report result is posted as -1, while any other code, success or not, is
            // posted unchanged.
            resultLiveData.postValue(OnceHolder(reportResult ?: -1))
        }
    }

    /**
     * Crops each source into a new cache file and returns source and crop path pairs in input
     * order. If any crop reports false, the whole result is replaced by an empty list, and crops
     * already written remain on disk. An empty srcPaths returns an empty list through the early
     * return.
     */
    fun cropImages(
        srcPaths: List<String>, maxWidth: Int,
        maxHeight: Int, retain: Boolean
    ): List<Pair<String, String>> {

        if (Dispatcher.isOnUiThread()) throw IllegalStateException("cropImg function need call in work thread!")

        val result = mutableListOf<Pair<String, String>>()
        val cropResults = mutableListOf<Boolean>()

        srcPaths.forEachIndexed { index, s ->
            val cachePath = buildCropPath(index.toString())
            result.add(Pair(s, cachePath))

            val opResult = ImageUtil.cropImage(s, cachePath, maxWidth, maxHeight, retain)!!
            cropResults.add(opResult)
        }

        if (cropResults.isEmpty()) return result

        return if (cropResults.all { it }) result else emptyList()
    }

    /**
     * Returns immediately and deletion runs on a new thread, so the caller cannot tell when it has
     * finished.
     */
    fun deleteFilesAsync(paths: List<String>) {
        Dispatcher.runOnNewThread { deleteFilesOnWorker(paths) }
    }

    private suspend fun uploadFileJob(
        reportId: Int,
        uploadUrl: String,
        srcFile: File
    ): Pair<Int, String>? {
        // The JSON parameters are rebuilt for every file from the current master id and reportId,
        // then passed as uploadFile's fourth argument.
        val path = buildReportParams(MasterManager.getMasterId(), reportId)

        // The result is cast to the pair made by parseUploadResponse; a null here makes
        // uploadFiles abandon the whole batch.
        @Suppress("UNCHECKED_CAST")
        return uploadFile(
            uploadUrl,
            "multipart/form-data",
            srcFile,
            path,
            { logUploadFailure(srcFile, it) },
            ::parseUploadResponse,
            null
        ) as Pair<Int, String>?
    }

    private fun logUploadFailure(srcFile: File, e: Exception?) {
        val path = srcFile.absolutePath
        logInfo("upload file fail! file path = $path, error = ${e?.message}")
    }

    /**
     * A missing code defaults to -1 and optString gives an empty string for a missing file_name,
     * so a body without code counts as a failure; a null body gives the pair -1 and an empty
     * string.
     */
    private fun parseUploadResponse(json: JSONObject?, headers: Headers?): Pair<Int, String> {
        if (json != null) {
            val code = json.optInt("code", -1)
            val uri = json.optString("file_name")

            if (code == 0) {
                logInfo("upload file success! file name = $uri")
            } else {
                logInfo("upload file fail! error code = $code")
            }

            return Pair(code, uri)
        }

        return Pair(-1, "")
    }

    private fun queryUserCard(id: Int, callback: ResultCallback) {
        UserDisplayUtils.queryUserAndHonor(id) { card, honor ->
            onUserCardLoaded(callback, card, honor)
        }
    }

    /**
     * Reports failure if either the card or the honor is null; otherwise it stores both as a pair
     * in the result's object field for the caller.
     */
    private fun onUserCardLoaded(
        callback: ResultCallback,
        card: UserCard?,
        honor: UserHonor?
    ) {
        if (card == null || honor == null) {
            callback.onCompleted(ApiResult(false))
            return
        }

        val result = ApiResult(true)
        result.`object` = Pair(card, honor)
        callback.onCompleted(result)
    }

    private fun submitTextPicContent(content: TextPicAccuseContent?, callback: ResultCallback) {
        ReportApi.reportUserMoreInfo(content, callback)
    }

    private suspend fun submitReport(
        uriList: List<String>,
        reportId: Int,
        proof: String,
    ): Int? {
        // The lookup must finish before the content is built, because gender, wealth and the
        // reported name come from it.
        val result: Pair<UserCard, UserHonor>? = awaitCallback { cb -> queryUserCard(reportId, cb) }

        // When the lookup fails, content is null, and submitTextPicContent still passes that null
        // to ReportApi.reportUserMoreInfo.
        val content = if (result != null) {
            val card = result.first
            val honor = result.second

            TextPicAccuseContent().also {
                it.reportedId = reportId
                it.gender = honor.gender
                it.grade = honor.onlineMinutes
                // relation is 1 when the reported user is the master's friend and 2 otherwise.
                it.relation = if (FriendManager.isFriend(reportId)) 1 else 2
                it.reportedName = card.userName ?: ""
                it.wealth = honor.wealth

                // For accounts that are not normal, the literal GuestName is sent instead of the
                // master's name.
                it.userName = if (MasterManager.isNormal()) MasterManager.getMasterName() else "GuestName"
                it.userId = MasterManager.getMasterId()
                it.userFrom = 0

                // Asks the store for five messages with the reported user, in the order that
                // fetchMessageBatch returns them.
                val msgList = fetchMessageBatch(reportId, 5)
                it.msgList = toMsgAccuseContents(msgList)
                it.proof = proof
                it.imgList = toImgAccuseContents(uriList)
            }
        } else null

        // Returns the Int produced by the report callback; submitAccuse treats only 0 as success
        // and deletes the temporary files only then.
        return awaitCallback { cb -> submitTextPicContent(content, cb) }
    }
}
