/*
 * Publishes, replaces, retries and deletes a single profile video and publishes its state,
 * progress and one-shot messages as LiveData. A publish extracts a first frame, uploads that
 * picture and the video concurrently, and then registers both uploaded names with their size. A
 * failed attempt is saved in videoInfo and persisted to UserSettings, so it survives restarts and
 * refreshPreview can retry it later. Upload callbacks combine the picture share (up to 18) and the
 * video share (up to 80) into one progress value that stays capped at 99 until success sets it to
 * 100.
 */
package publish

import analytics2.StatisticsReporter
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import api.web.MapFinderApi
import api.web.ResultCallback
import app.analytics.CachePaths
import app.apiurl.awaitCallback
import app.coroutine.launchOrNull
import app.events2.OnceHolder
import app.gift.WebImageManager
import app.moment2.MomentMediaHelper
import app.prefs.UserSettings
import cn.velmeria.lmkit.utils.ImageUtil
import cn.velmeria.pengpeng.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import lbs.map_find_person.model.UserVideo
import logging.Logger2
import toast.ToastUtils
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

/**
 * Manage publishing one video per user.
 */
object ShowOffVideoPublishManager {

    /**
     * UI states: nothing published, an upload in progress with a local preview, a published video,
     * or a failed attempt that holds whatever local paths or remote URLs it reached.
     */
    sealed class PublishState {
        object IdleState : PublishState()
        class LoadingState(val previewUrl: String) : PublishState()
        class ReadyState(
                val previewUrl: String,
                val videoUrl: String,
                val width: Int,
                val height: Int) : PublishState()

        class FailedState(
                val failedPreviewUrl: String,
                val failedVideoUrl: String,
                val width: Int,
                val height: Int) : PublishState()
    }

    /**
     * Set to 1 when a publish starts, so the start is visible, then to the capped sum of both
     * upload shares, then to 100 on success or 0 on failure.
     */
    val progress = MutableLiveData<Int>()
    /**
     * Each share is written by its own upload callback and read by the other callback, so both
     * shares are atomics.
     */
    private val videoProgress = AtomicInteger()  // [0, 80]
    private val pictureProgress = AtomicInteger()  // [0, 18]
    var isPublishing = false
    /**
     * Fixed paths under the temp dir; each publish overwrites the same files, and clearTempFiles
     * matches them by prefix.
     */
    val videoFilePath: String get() = CachePaths.tempDir() + "/show_off_video.mp4"
    val picturePath: String get() = CachePaths.tempDir() + "/show_off_picture.jpg"
    private val smallPicturePath: String get() = CachePaths.tempDir() + "/show_off_picture_s.jpg"
    // First is the small preview picture url, second holds the video url with its width and height.
    var previewInfo = Pair("", Triple("", 0, 0))
        private set

    private var videoInfo = Pair(
            UserSettings.getShowOffVideoFailedUrl() ?: "",
            Triple(
                    UserSettings.getShowOffVideoFailedUrlOrEmpty(),
                    UserSettings.getShowOffVideoFailedWidth(),
                    UserSettings.getShowOffVideoFailedHeight()))

    val publishState = MutableLiveData<PublishState>(PublishState.IdleState)

    /**
     * Messages are wrapped in OnceHolder so each one is consumed a single time rather than
     * replayed to every new observer.
     */
    val deleteMessage = MutableLiveData<OnceHolder<Int>>()
    val publishMessage = MutableLiveData<OnceHolder<Int>>()

    /**
     * Fetches the server's current video and sets publishState by priority: a persisted failed
     * attempt, then the server preview, then idle. An upload already in LoadingState is never
     * overwritten.
     */
    fun loadLatestVideo() = GlobalScope.launchOrNull(Dispatchers.Main.immediate) {
        val server: UserVideo? = awaitCallback { MapFinderApi.getUserVideo(it) }
        val loading = publishState.value is PublishState.LoadingState
        if (server != null) {
            // A blank preview filename means the server has no usable video, so previewInfo keeps
            // its previous value.
            val noPreview = server.previewFilename.isBlank()
            val (previewFilename, videoFilename, width, height) = server
            if (!noPreview) {
                previewInfo = Pair(
                        MapFinderApi.getPreviewImageUrl(previewFilename, "xxs"),
                        Triple(MapFinderApi.getVideoUrl(videoFilename), width, height))
            }
            if (!loading) {
                val (url, fail) = videoInfo
                publishState.value = when {
                    url.isNotEmpty() -> PublishState.FailedState(
                            url,
                            fail.first,
                            fail.second,
                            fail.third)
                    !noPreview -> PublishState.ReadyState(
                            MapFinderApi.getPreviewImageUrl(previewFilename, "xxs"),
                            MapFinderApi.getVideoUrl(videoFilename),
                            width,
                            height)
                    else -> PublishState.IdleState
                }
            }
        } else if (!loading) {
            val (url, fail) = videoInfo
            publishState.value = when {
                url.isNotEmpty() -> PublishState.FailedState(
                        url,
                        fail.first,
                        fail.second,
                        fail.third)
                previewInfo.first.isNotEmpty() -> {
                    val (video, width, height) = previewInfo.second
                    PublishState.ReadyState(previewInfo.first, video, width, height)
                }
                else -> PublishState.IdleState
            }
        }
    }

    fun refreshPreview() = GlobalScope.launchOrNull(Dispatchers.Main.immediate) {
        val (videoPath, pictureNetwork) = videoInfo
        val (pictureUrl, width, height) = pictureNetwork
        val parsedVideo = videoPath.toUri()
        val parsedPicture = pictureUrl.toUri()
        // These flags are true when the entry is not a file URI, which means it was already
        // uploaded and needs no new upload.
        val localVideo = parsedVideo.scheme != "file"
        val localPicture = parsedPicture.scheme != "file"

        videoProgress.set(0)
        pictureProgress.set(0)
        progress.value = 1

        publishState.value = PublishState.LoadingState(parsedVideo.toString())
        // Both tasks start at once; a task given an empty path returns "" immediately, so nothing
        // is uploaded for that entry.
        val pictureUpload = async {
            uploadPicture(if (localVideo) "" else parsedVideo.path ?: "")
        }
        val videoUpload = async {
            uploadVideo(if (localPicture) "" else parsedPicture.path ?: "")
        }
        val pictureName = if (localVideo) {
            parsedVideo.toString().substringAfterLast('/')
        } else pictureUpload.await()
        val videoName = if (localPicture) {
            parsedPicture.toString().substringAfterLast('/')
        } else videoUpload.await()
        val ok = uploadVideoWithPreview(videoName, pictureName, width, height)

        // On success the persisted failure is cleared. On failure each entry is stored as its
        // remote URL if its upload got a name, or otherwise as its original value, so the next
        // retry skips whatever already succeeded.
        setVideoInfo(
                if (ok) Pair("", Triple("", 0, 0))
                else Pair(
                        if (pictureName.isNotEmpty()) MapFinderApi.getPreviewImageUrl(pictureName, "l") else parsedVideo.toString(),
                        Triple(if (videoName.isNotEmpty()) MapFinderApi.getVideoUrl(videoName) else parsedPicture.toString(), width, height)))

        if (!ok) {
            publishState.value = PublishState.FailedState(
                    videoInfo.first,
                    videoInfo.second.first,
                    videoInfo.second.second,
                    videoInfo.second.third)
        } else {
            // A remote preview is shown as is, but a local picture is decoded into a small 96px
            // thumbnail first.
            publishState.value = PublishState.ReadyState(
                    if (parsedVideo.scheme != "file") {
                        parsedVideo.toString()
                    } else {
                        "file://${createThumbnail(parsedVideo.path ?: "")}"
                    },
                    parsedPicture.toString(),
                    width,
                    height)
        }

        if (ok) {
            progress.value = 100
            publishMessage.value = OnceHolder(40730024)
            previewInfo = Pair(
                    MapFinderApi.getPreviewImageUrl(pictureName, "xxs"),
                    Triple(MapFinderApi.getVideoUrl(videoName), width, height))
            StatisticsReporter.report(0, 1)
        } else {
            publishMessage.value = OnceHolder(40730022)
            progress.value = 0
        }
    }

    /**
     * Publishes a new local video file: clears cached previews, shows the small local picture
     * while uploading, reads the video size, extracts the preview frames, uploads both files and
     * registers them.
     */
    fun publishVideo(videoPath: String) = GlobalScope.launchOrNull(Dispatchers.Main.immediate) {

        videoProgress.set(0)
        pictureProgress.set(0)
        progress.value = 1

        // The preview paths are the same for every publish, so cached images for these URIs are
        // evicted to keep the previous publish's picture from being shown.
        listOf(
                "file://$smallPicturePath".toUri(),
                "file://$picturePath".toUri()).forEach {
            WebImageManager.getCache().diskCache.remove(it)
            WebImageManager.getCache().memoryCache.remove(it)
        }

        // display the local small picture as preview while uploading.
        publishState.value = PublishState.LoadingState("file://$smallPicturePath")

        // Size reading touches the file through MediaMetadataRetriever, so it runs on IO. If
        // reading fails, the size becomes 1x1.
        val video = withContext(Dispatchers.IO) {
            readVideoSize("file://$videoPath")
        }
        val (width, height) = video
        val picturePath = savePreviewPicture(videoPath)

        val pictureUpload = async {
            uploadPicture(picturePath)
        }
        val videoUpload = async {
            // When no preview picture could be saved, the video is not uploaded either; videoName
            // stays empty and the attempt fails.
            uploadVideo(if (picturePath.isBlank()) "" else videoPath)
        }
        val pictureName = pictureUpload.await()
        val videoName = videoUpload.await()
        // Registration is skipped without a video name. An empty picture name is still sent if
        // only the picture upload failed.
        val ok = videoName.isNotEmpty() && uploadVideoWithPreview(videoName, pictureName, width, height)

        setVideoInfo(
                if (ok) Pair("", Triple("", 0, 0))
                else Pair(
                        if (pictureName.isNotEmpty()) MapFinderApi.getPreviewImageUrl(pictureName, "l") else "file://$picturePath",
                        Triple(if (videoName.isNotEmpty()) MapFinderApi.getVideoUrl(videoName) else "file://$videoPath", width, height)))

        publishState.value = if (ok) {
            PublishState.ReadyState(
                    "file://$smallPicturePath",
                    "file://$videoPath",
                    width,
                    height)
        } else {
            PublishState.FailedState(
                    videoInfo.first,
                    videoInfo.second.first,
                    videoInfo.second.second,
                    videoInfo.second.third)
        }
        if (ok) {
            progress.value = 100
            publishMessage.value = OnceHolder(40730024)
            // previewInfo keeps the "xxs" remote URLs, so loadLatestVideo can rebuild ReadyState
            // even when the server fetch fails.
            previewInfo = Pair(
                    MapFinderApi.getPreviewImageUrl(pictureName, "xxs"),
                    Triple(MapFinderApi.getVideoUrl(videoName), width, height))
            StatisticsReporter.report(0, 1)
        } else {
            publishMessage.value = OnceHolder(40730022)
            progress.value = 0
        }
    }

    /**
     * Deletion registers empty names with a 0x0 size. Temp files are removed whatever the result,
     * but state and persisted info are reset only when the call returns a non-null result.
     */
    fun deleteVideo() = GlobalScope.launchOrNull(Dispatchers.Main.immediate) {
        val ok = awaitCallback<Any> { MapFinderApi.publishVideo("", "", 0, 0, it) } != null
        clearTempFiles()
        if (ok) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_delete_success)
            resetPublishInfo()
            resetState()
            publishState.value = PublishState.IdleState
            deleteMessage.value = OnceHolder(40730023)
        }
    }

    /**
     * Deletes every file in the temp dir whose name starts with a show-off prefix.
     */
    fun clearTempFiles() {
        Logger2.info("ShowOffVideoPublishManager", "clearTempFile")
        val files = File(CachePaths.tempDir()).listFiles {
            isShowOffFile(it)
        }
        files.forEach {
            if (!it.exists()) return@forEach
            Logger2.info("ShowOffVideoPublishManager", "clearTempFile, filename: ${it.name}")
            it.delete()
        }
    }

    fun resetPublishInfo() {
        setVideoInfo(Pair("", Triple("", 0, 0)))
    }

    private fun resetState() {
        previewInfo = Pair("", Triple("", 0, 0))
    }

    /**
     * Replaces videoInfo and writes all four parts to UserSettings, so the in-memory and persisted
     * failure always match.
     */
    private fun setVideoInfo(info: Pair<String, Triple<String, Int, Int>>) {
        videoInfo = info
        val network = videoInfo.second
        UserSettings.setShowOffVideoFailedUrl(videoInfo.first)
        UserSettings.setShowOffVideoFailedUrlValue(network.first)
        UserSettings.setShowOffVideoFailedWidth(network.second)
        UserSettings.setShowOffVideoFailedHeight(network.third)
    }

    /**
     * Read video url's width and height.
     */
    fun readVideoSize(url: String): Pair<Int, Int> {
        val receiver = MediaMetadataRetriever()
        return try {
            val uri = url.toUri()
            if (uri.scheme == "file") {
                receiver.setDataSource(uri.path)
            } else {
                receiver.setDataSource(url, emptyMap())
            }
            val width = receiver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height = receiver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            Pair(width?.toInt() ?: 1, height?.toInt() ?: 1)
        } catch (e: IllegalArgumentException) {
            Logger2.exception(e, "ShowOffVideoPublishManager", true)
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().setCustomKey("file_url", url)
            FirebaseCrashlytics.getInstance().setCustomKey("file_uri_path",
                    url.toUri().path ?: "")
            Pair(1, 1)
        } catch (e: Exception) {
            Logger2.exception(e, "ShowOffVideoPublishManager", true)
            FirebaseCrashlytics.getInstance().recordException(e)
            Pair(1, 1)
        } finally {
            try {
                receiver.release()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * True when the publish call returns a non-null result; this pairs the uploaded video and
     * picture names with the size on the server.
     */
    private suspend fun uploadVideoWithPreview(
            videoFilename: String,
            videoFirstPictureName: String,
            width: Int,
            height: Int) = awaitCallback<Any> {
        uploadVideoFile(videoFilename, videoFirstPictureName, width, height, it)
    } != null

    private fun uploadVideoFile(
            videoName: String,
            pictureName: String,
            width: Int,
            height: Int,
            callback: ResultCallback) {
        MapFinderApi.publishVideo(videoName, pictureName, width, height, callback)
    }

    /**
     * The callback is invoked only when the file exists; uploadVideo checks that before it calls
     * this.
     */
    private fun uploadVideoFile(path: String, callback: ResultCallback) {
        val file = File(path)
        if (file.exists()) {
            MapFinderApi.uploadVideo(file, { onVideoProgress(it) }, callback)
        }
    }

    /**
     * Writes the first frame as a full-size JPEG at quality 80, plus a 96x96 centre-cropped small
     * copy. It returns the full picture path, or "" when no frame was extracted or the full write
     * failed. The locals read each path getter once.
     */
    private suspend fun savePreviewPicture(path: String) = withContext(Dispatchers.IO) {
        val picturePath = picturePath
        val smallPicturePath = smallPicturePath
        val bitmap = MomentMediaHelper.extractFrame(path)
        val file = File(picturePath)
        if (file.exists()) {
            file.delete()
        }
        val ok = ImageUtil.writeBitmapToFile(picturePath, bitmap, Bitmap.CompressFormat.JPEG, 80)
        if (bitmap == null || !ok) {
            ""
        } else {
            val small = ImageUtil.scaleBitmap(cropToSquare(bitmap), 96, 96)
            val smallFile = File(smallPicturePath)
            if (smallFile.exists()) {
                smallFile.delete()
            }
            ImageUtil.writeBitmapToFile(smallPicturePath, small, Bitmap.CompressFormat.JPEG, 80)
            if (ok) picturePath else ""
        }
    }

    /**
     * Decodes the picture at up to 96x96, overwrites the small picture file and returns its path.
     */
    private suspend fun createThumbnail(path: String) = withContext(Dispatchers.IO) {
        val bitmap = ImageUtil.decodeSampledFile(
                path,
                96,
                96,
                false)
        val thumbPath = smallPicturePath
        val file = File(thumbPath)
        if (file.exists()) {
            file.delete()
        }
        ImageUtil.writeBitmapToFile(thumbPath, bitmap, Bitmap.CompressFormat.JPEG, 80)
        thumbPath
    }

    /**
     * Share of the total progress taken by the picture upload.
     */
    private fun pictureRatio(x: Double) = 0.18 * x.coerceAtMost(1.0)

    /**
     * Share of total progress taken by the video upload. A fraction of 0.5 gives 0.4, which is 40
     * points.
     */
    private fun videoRatio(x: Double) = 0.8 * x.coerceAtMost(1.0)

    /**
     * Returns the uploaded name, or "" for a blank or missing path or a failed upload.
     */
    private suspend fun uploadPicture(videoFirstPicturePath: String): String {
        if (videoFirstPicturePath.isBlank() || !File(videoFirstPicturePath).exists()) return ""
        return awaitCallback { uploadPictureFile(videoFirstPicturePath, it) } ?: ""
    }

    private fun uploadPictureFile(path: String, callback: ResultCallback) {
        val file = File(path)
        if (file.exists()) {
            MapFinderApi.uploadImage(file, { onPictureProgress(it) }, callback)
        }
    }

    private fun onPictureProgress(progress: Double) {
        // Example: a picture fraction of 0.5 gives 9, and with the video at 80 the total is 89.
        // The sum is capped at 99, so only success reaches 100.
        val value = (pictureRatio(progress) * 100).toInt()
        pictureProgress.lazySet(value)
        // postValue is used because these callbacks may run off the main thread.
        this.progress.postValue((value + videoProgress.get()).coerceAtMost(99))
    }

    private suspend fun uploadVideo(videoPath: String): String {
        if (videoPath.isBlank() || !File(videoPath).exists()) return ""
        return awaitCallback { uploadVideoFile(videoPath, it) } ?: ""
    }

    private fun onVideoProgress(progress: Double) {
        val value = (videoRatio(progress) * 100).toInt()
        videoProgress.lazySet(value)
        this.progress.postValue((value + pictureProgress.get()).coerceAtMost(99))
    }

    /**
     * Takes the centred square. For example, 1920x1080 gives x=420, y=0, size=1080.
     */
    private fun cropToSquare(bitmap: Bitmap): Bitmap {
        val (width, height) = bitmap.run { width to height }
        val (x, y) = (if (width > height) Pair((width - height) / 2, 0) else Pair(0, (height - width) / 2))
        val size = min(width, height)
        return Bitmap.createBitmap(bitmap, x, y, size, size)
    }

    private fun isShowOffFile(file: File?) =
            file != null && (file.name.startsWith("show_off_video")
                    || file.name.startsWith("show_off_picture")
                    || file.name.startsWith("show_off_picture_s"))
}
