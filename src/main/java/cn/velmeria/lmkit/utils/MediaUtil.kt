/*
 * Saves images, audio and video into the device's shared media storage and offers helpers that
 * classify media by MIME type or file name, turn content Uris into paths and check that a Uri can
 * be read. saveMedia is the entry point. On Android Q and later, without legacy storage, it
 * inserts a pending MediaStore row and writes into it. Otherwise it creates a file under the
 * public Pictures, Music or Movies folder and asks the media scanner to index it. Both paths build
 * the file name through polishDisplayName, write through the caller's saveAction and then the
 * shared appendAction hook for images, and remove the entry when writing fails. The top-level
 * helpers turn exceptions into null results after logging them and reporting them to Crashlytics.
 */
package cn.velmeria.lmkit.utils

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.core.content.contentValuesOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger2
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.OutputStream
import java.util.Locale
import java.io.Closeable

/**
 * Every member does content-resolver or file I/O, so callers are expected to stay off the main
 * thread.
 */
@WorkerThread
object MediaUtil {

    /**
     * Integer form written to the IS_PENDING column, which holds 0 or 1 rather than a boolean.
     */
    private const val FALSE = 0
    private const val TRUE = 1
    /**
     * Subfolder name used under Pictures, Music or Movies, both as RELATIVE_PATH on Q+ and in the
     * legacy absolute directory.
     */
    const val LEMO_PATH = "Lemo"

    const val OPEN_CAMERA_REQUEST_CODE = 0x7FFD

    private const val TAG = "MediaUtil"

    /**
     * Runs on the same open stream right after saveAction, for image saves only and in both
     * storage paths. Its exceptions are caught together with the write and turn the save into a
     * failure. The default does nothing.
     */
    var appendAction: (OutputStream) -> Unit = {

    }


    private const val DEFAULT_IMAGE_EXTENSION = "jpg"
    private const val DEFAULT_AUDIO_EXTENSION = "mp3"
    private const val DEFAULT_VIDEO_EXTENSION = "mp4"

    val defaultMediaTypeImage: MediaType.Image = MediaType.Image(DEFAULT_IMAGE_EXTENSION)
    val defaultMediaTypeAudio: MediaType.Audio = MediaType.Audio(DEFAULT_AUDIO_EXTENSION)
    val defaultMediaTypeVideo: MediaType.Video = MediaType.Video(DEFAULT_VIDEO_EXTENSION)

    /**
     * The subclass picks the MediaStore collection, the folder and the MIME top-level type. The
     * extension feeds the MIME subtype and file suffix, and an empty extension falls back to the
     * per-kind default in toExtension.
     */
    sealed class MediaType(val extension: String = "") {
        class Image(extension: String) : MediaType(extension)
        class Audio(extension: String) : MediaType(extension)
        class Video(extension: String) : MediaType(extension)
    }

    /**
     * The descriptor is only opened and closed again. A null Uri, a FileNotFoundException or an
     * exception while closing all give false.
     */
    fun isMediaFileExsist(uri: Uri?, context: Context): Boolean {
        val descriptor = openFileDescriptor(uri, context) ?: return false
        return try {
            descriptor.use {
                true
            }
        } catch (e: Exception) {
            Logger2.exception(e, "Closeable Use", true)
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        } ?: false
    }

    fun obtainMediaType(mimeType: String?, path: String?): MediaType {
        val mediaType = mimeType?.let { mimeTypeToMediaType(it) }
            ?: path?.let { fileNameToMediaType(it) }
        return mediaType ?: MediaType.Image("")
    }

    /**
     * Opens the Uri read-only, and the caller must close the returned descriptor. Only
     * FileNotFoundException is turned into null; other exceptions propagate.
     */
    fun openFileDescriptor(uri: Uri?, context: Context): ParcelFileDescriptor? {
        uri ?: return null
        val contentResolver = context.contentResolver
        return try {
            contentResolver.openFileDescriptor(uri, "r")
        } catch (fileNotFoundException: FileNotFoundException) {
            null
        }
    }

    @JvmOverloads
    @Throws(FileNotFoundException::class)
    fun saveMedia(
        context: Context,
        displayName: String,
        mediaType: MediaType,
        saveAction: (OutputStream) -> Boolean = {
            writeFile(path = displayName, stream = it)
        }
    ): Uri? {
        // Environment.isExternalStorageLegacy only exists from Q on, and the short-circuit keeps
        // it from being evaluated on older releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Environment.isExternalStorageLegacy()) {
            return saveMediaLegacy(context, displayName, mediaType, saveAction)
        }
        val applicationContext = context.applicationContext
        val contentResolver = applicationContext.contentResolver
        val collection = obtainContentUri(mediaType)
        val contentValues = obtainContentValues(displayName, mediaType)
        // Insert creates the row already flagged as pending by obtainContentValues. A null insert
        // or a null stream ends the save with null.
        val item = contentResolver.insert(collection, contentValues) ?: return null
        val outputStream = contentResolver.openOutputStream(item) ?: return null
        // Failures while writing or closing are logged and reported instead of thrown.
        val isSuccess = try {
            // use closes the stream even if saveAction throws, so the data is flushed before the
            // pending flag is cleared below.
            outputStream.use {
                saveAction(it).also { _ ->
                    if (mediaType is MediaType.Image) {
                        appendAction(it)
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.exception(e, "Closeable Use", true)
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        } ?: false

        // Always true here, because pre-Q devices returned earlier. The same values are written
        // back with the flag at 0, which makes the item visible to other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.IS_PENDING, FALSE)
            contentResolver.update(item, contentValues, null, null)
        }
        // A failed write is deleted after being unpended, so no empty entry stays in the
        // collection.
        if (!isSuccess) {
            contentResolver.delete(item, null, null)
        }
        return if (isSuccess) item else null
    }

    @SuppressLint("Recycle")
    fun toFilePath(uri: Uri?, context: Context): String {
        uri ?: return ""
        val contentResolver = context.contentResolver
        val cursor = contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
            ?: return ""
        return try {
            cursor.use {
                if (it.moveToFirst()) {
                    val index = it.getColumnIndex(MediaStore.Images.Media.DATA)
                    return@use if (it.isNull(index)) "" else it.getString(index) ?: ""
                }
                ""
            }
        } catch (e: Exception) {
            Logger2.exception(e, "Closeable Use", true)
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        } ?: ""
    }

    /**
     * Appends the id to the collection for the type, for example id 42 with an Image type gives
     * the images collection Uri ending in "/42". The id is not checked against the store.
     */
    fun toMediaUri(id: Long, mediaType: MediaType): Uri {
        val root = obtainContentUri(mediaType)
        return ContentUris.withAppendedId(root, id)
    }

    /**
     * Copies the whole file into stream and leaves the stream open for the caller's use block. A
     * missing file or a failed copy gives false. FileInputStream is built outside the try, so an
     * existing but unreadable file throws, and the caller's catch handles it.
     */
    private fun writeFile(path: String, stream: OutputStream): Boolean {
        val file = File(path)
        if (!file.exists()) {
            return false
        }

        val fileInputStream = FileInputStream(file)
        return try {
            fileInputStream.copyTo(stream)
            true
        } catch (exception: Exception) {
            false
        } finally {
            fileInputStream.close()
        }
    }

    /**
     * True only when this call created the file. It is false if the file already existed or
     * creation threw.
     */
    fun File.createNewFileQuietly(): Boolean {
        return try {
            createNewFile()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Matching is by suffix and case-sensitive apart from the listed uppercase image forms.
     * "a.JPG" gives Image("jpg"), while "clip.MP4" matches nothing and gives null. No branch
     * yields Audio.
     */
    private fun fileNameToMediaType(path: String): MediaType? {

        if (TextUtils.isEmpty(path)) {
            return null
        }
        return when {
            path.endsWith(".mov") || path.endsWith(".mp4") || path.endsWith(".avi") || path.endsWith(
                ".264"
            ) || path.endsWith(".3gp") || path.endsWith(".flv") -> {
                val subtype = path.substringAfterLast('.').lowercase(Locale.ENGLISH)
                MediaType.Video(subtype)
            }

            path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".jpeg") || path.endsWith(
                ".bmp"
            ) || path.endsWith(".JPG") || path.endsWith(".PNG") || path.endsWith(".JPG") || path.endsWith(
                ".BMP"
            ) -> {
                val subtype = path.substringAfterLast('.').lowercase(Locale.ENGLISH)
                MediaType.Image(subtype)
            }

            path.endsWith(".gif") || path.endsWith(".GIF") -> {
                val subtype = path.substringAfterLast('.').lowercase(Locale.ENGLISH)
                MediaType.Image(subtype)

            }

            else -> {
                null
            }
        }

    }

    /**
     * The match is exact, so unlisted case variants such as "image/Png" give null. The part after
     * '/' is lowercased into the extension, so "image/JPEG" gives Image("jpeg") and
     * "video/x-matroska" gives Video("x-matroska").
     */
    private fun mimeTypeToMediaType(mimeType: String): MediaType? {

        return when (mimeType) {

            "audio/x-ms-wma",
            "audio/x-wav",
            "audio/aac",
            "audio/amr",
            "audio/mp4",
            "audio/wav",
            "audio/quicktime",
            "audio/3gpp",
            "audio/lamr",
            "audio/mpeg" -> {
                val subtype = mimeType.substringAfterLast('/').lowercase(Locale.ENGLISH)
                MediaType.Audio(subtype)
            }

            "video/3gpp",
            "video/mpeg",
            "video/webm",
            "video/x-msvideo",
            "video/quicktime",
            "video/3gpp2",
            "video/mp2ts",
            "video/3gp",
            "video/avi",
            "video/flv",
            "video/mp4",
            "video/mov",
            "video/x-matroska" -> {
                val subtype = mimeType.substringAfterLast('/').lowercase(Locale.ENGLISH)
                MediaType.Video(subtype)
            }

            "image/JPEG",
            "image/WEBP",
            "image/jpeg",
            "image/webp",
            "image/GIF",
            "image/PNG",
            "image/bmp",
            "image/gif",
            "image/png",
            "image/x-ms-bmp" -> {
                val subtype = mimeType.substringAfterLast('/').lowercase(Locale.ENGLISH)
                MediaType.Image(subtype)
            }

            else -> null
        }

    }

    /**
     * The collection Uri depends only on the subclass. The volume comes from obtainVolumeName.
     */
    private fun obtainContentUri(mediaType: MediaType): Uri {
        val volumeName = obtainVolumeName()
        return when (mediaType) {
            is MediaType.Image -> MediaStore.Images.Media.getContentUri(volumeName)
            is MediaType.Audio -> MediaStore.Audio.Media.getContentUri(volumeName)
            is MediaType.Video -> MediaStore.Video.Media.getContentUri(volumeName)
        }
    }

    /**
     * DISPLAY_NAME and MIME_TYPE are always set. On Q+ the row also starts pending and is filed
     * under, for example, "Pictures/Lemo" for images.
     */
    private fun obtainContentValues(displayName: String, mediaType: MediaType): ContentValues {
        val primaryDirectory = obtainPrimaryDirectory(mediaType)
        return contentValuesOf(
            MediaStore.MediaColumns.DISPLAY_NAME to polishDisplayName(displayName, mediaType),
            MediaStore.MediaColumns.MIME_TYPE to obtainMimeType(mediaType),
        ).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.IS_PENDING, 1)
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    "$primaryDirectory/$LEMO_PATH"
                )
            }
        }
    }

    private fun obtainDefaultExtension(mediaType: MediaType): String {
        return when (mediaType) {
            is MediaType.Image -> DEFAULT_IMAGE_EXTENSION
            is MediaType.Audio -> DEFAULT_AUDIO_EXTENSION
            is MediaType.Video -> DEFAULT_VIDEO_EXTENSION
        }
    }

    /**
     * The returned directory may not exist yet; ensureFileExist creates it before writing. This
     * deprecated API is reached only on pre-Q or legacy-storage devices.
     */
    private fun obtainDirPathLegacy(mediaType: MediaType): String {
        val environmentDirectory = when (mediaType) {
            is MediaType.Image -> Environment.DIRECTORY_PICTURES
            is MediaType.Audio -> Environment.DIRECTORY_MUSIC
            is MediaType.Video -> Environment.DIRECTORY_MOVIES
        }
        @Suppress("DEPRECATION")
        return Environment.getExternalStoragePublicDirectory(environmentDirectory).absolutePath + "/" + LEMO_PATH
    }

    /**
     * An extension is returned only when a dot lies strictly inside the last path segment. "a.jpg"
     * gives "jpg", while ".hidden", "name." and "name" give "".
     */
    private fun obtainExtension(path: String): String {
        val displayName = path.substringAfterLast('/')
        val lastIndex = displayName.lastIndex
        val dotIndex = displayName.lastIndexOf('.')
        if (dotIndex !in 1 until lastIndex) {
            return ""
        }
        return displayName.substringAfterLast('.')
    }

    /**
     * Only jpg/jpeg, png, gif, mp3 and mp4 map to real subtypes. Anything else, such as "webp" or
     * "mov", becomes "*".
     */
    private fun obtainMimeSubType(mediaType: MediaType): String {
        return when (mediaType.extension.lowercase(Locale.ENGLISH)) {
            "jpg", "jpeg" -> "jpeg"
            "png" -> "png"
            "gif" -> "gif"
            "mp3" -> "mpeg"
            "mp4" -> "mp4"
            else -> "*"
        }
    }

    private fun obtainMimeType(mediaType: MediaType): String {
        val subtype = obtainMimeSubType(mediaType)
        return when (mediaType) {
            is MediaType.Audio -> "audio/${subtype}"
            is MediaType.Image -> "image/${subtype}"
            is MediaType.Video -> "video/${subtype}"
        }
    }

    private fun obtainPrimaryDirectory(mediaType: MediaType): String {
        return when (mediaType) {
            is MediaType.Image -> Environment.DIRECTORY_PICTURES
            is MediaType.Audio -> Environment.DIRECTORY_MUSIC
            is MediaType.Video -> Environment.DIRECTORY_MOVIES
        }
    }

    /**
     * VOLUME_EXTERNAL_PRIMARY was added in Q, hence the version check.
     */
    private fun obtainVolumeName(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.VOLUME_EXTERNAL_PRIMARY
        } else {
            MediaStore.VOLUME_EXTERNAL
        }
    }

    /**
     * An empty name becomes the current time in milliseconds, and only the last path segment is
     * kept. For the default saveAction, "/sdcard/x/pic.png" becomes "pic.png", which
     * attachExtensionIfNeeded keeps as is.
     */
    private fun polishDisplayName(displayName: String, mediaType: MediaType): String {
        val name = if (displayName.isNotEmpty()) {
            displayName
        } else {
            System.currentTimeMillis().toString()
        }
        return attachExtensionIfNeeded(
            displayName = name.substringAfterLast('/'),
            mediaType = mediaType
        )
    }

    /**
     * filePath doubles as the display name: polishDisplayName reduces it to its last segment
     * before it is placed in the public folder.
     */
    @Throws(FileNotFoundException::class)
    private fun saveMediaLegacy(
        context: Context,
        filePath: String,
        mediaType: MediaType,
        saveAction: (OutputStream) -> Boolean,
    ): Uri? {
        val fileName = polishDisplayName(filePath, mediaType)
        val dir = obtainDirPathLegacy(mediaType)
        var path = dir + "/" + fileName

        val temp = File(path)

        // On a name clash the file is renamed to a millisecond timestamp in the same directory,
        // keeping the extension.
        if (temp.exists()) {
            path = updatePath(path)
            // 存在同名文件,修改后文件名
        }

        val file = File(path)
        // ensureFileExist creates missing parent folders and an empty file. If that fails, the
        // FileNotFoundException is logged and reported but not thrown, and the result is null.
        val confirmedFile = file.ensureFileExist()
        if (confirmedFile == null || !confirmedFile.exists()) {

            val exception = FileNotFoundException("file save fail with not exist, file path=${file.absolutePath}")
            log(exception.message.toString())
            FirebaseCrashlytics.getInstance().recordException(exception)
            return null
        }
        val outputStream = confirmedFile.outputStream()
        val isSuccess =
            try {
                outputStream.use {
                    saveAction(it).also { _ ->
                        if (mediaType is MediaType.Image) {
                            appendAction(it)
                        }
                    }
                }
            } catch (e: Exception) {
                Logger2.exception(e, "Closeable Use", true)
                FirebaseCrashlytics.getInstance().recordException(e)
                null // eat up the exception, we just want the better visibility.
            } ?: false
        val result = if (isSuccess) {
            val imagePath: Uri? = Uri.parse("file://${confirmedFile.absolutePath}")
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imagePath))
            imagePath
            // 发送广播添加到媒体库，这样让系统知道存了个新文件(需要这个才能在相册可找到添加的图片)
        } else {
            confirmedFile.delete()
            null
        }
        return result
    }

    /**
     * For example, "dir/a.jpg" becomes "dir/", then the current milliseconds, then ".jpg". A name
     * without a usable extension ends in a bare dot.
     */
    private fun updatePath(path: String): String {
        val directory = path.substringBeforeLast('/')
        val extension = obtainExtension(path)
        // 存在同名文件,修改后文件名
        val currentTimeMillis = System.currentTimeMillis().toString()
        return "$directory/$currentTimeMillis.$extension"
    }

    /**
     * An empty extension, such as the fallback in obtainMediaType, becomes jpg, mp3 or mp4 by
     * kind.
     */
    private fun toExtension(mediaType: MediaType): String {
        return when {
            mediaType.extension.isNotEmpty() -> mediaType.extension
            else -> obtainDefaultExtension(mediaType)
        }
    }

    /**
     * The check uses the first dot. A name whose text after that dot is a known image extension is
     * kept, even for audio or video types. Otherwise the text after the last dot is replaced:
     * Video("mp4") turns "clip.mov" and "clip" into "clip.mp4", and "a.b.jpg" fails the check
     * because "b.jpg" is not in the list.
     */
    private fun attachExtensionIfNeeded(displayName: String, mediaType: MediaType): String {
        if (displayName.indexOf('.') in 1 until displayName.lastIndex) {
            val extension = displayName.substring(startIndex = displayName.indexOf('.') + 1)
                .lowercase(Locale.ENGLISH)
            if (knownImageFileExtensions.contains(extension)) {
                return displayName
            }
        }
        val extension = toExtension(mediaType)
        return "${displayName.substringBeforeLast('.')}.$extension"
    }

    private fun log(msg: String) {
        Logger2.log(TAG, msg)
    }

    /**
     * Lowercase extensions that attachExtensionIfNeeded leaves untouched.
     */
    private val knownImageFileExtensions: List<String> = listOf(
        "jpg", "png", "gif", "webp"
    )
}

/**
 * Returns this when the file already exists; otherwise it creates missing parents, ignoring the
 * mkdirs result, then the file, and returns null if creation fails. with(MediaUtil) brings the
 * member extension createNewFileQuietly into scope.
 */
fun File.ensureFileExist(): File? {
    if (exists()) return this
    val parent = parentFile
    if (parent != null && !parent.exists()) {
        parent.mkdirs()
    }
    return if (with(MediaUtil) { createNewFileQuietly() }) {
        this
    } else {
        null
    }
}

const val RUN_QUIETLY_TAG = "runQuietly"

/**
 * Only guards creation. The returned Closeable is not closed here and belongs to the caller, and
 * errorLogger does not receive the exception.
 */
inline fun <T : Closeable> obtainCloseableQuietly(
    errorLogger: () -> Unit = {},
    block: () -> T
): T? {
    return try {
        block()
    } catch (e: Exception) {
        errorLogger()
        null
    }
}

/**
 * A null result means either that block threw, after being logged and reported, or that block
 * itself returned null.
 */
inline fun <T, R> T.runQuietly(block: (T) -> R?): R? {
    return try {
        block(this)
    } catch (e: Exception) {
        Logger2.exception(e, RUN_QUIETLY_TAG, true)
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}

/**
 * use closes the receiver after block, even on failure; a null receiver is passed to block and
 * nothing is closed. Exceptions from block or close are logged, reported and become null.
 */
inline fun <T : Closeable?, R> T.useQuietly(block: (T) -> R): R? {
    return try {
        use(block)
    } catch (e: Exception) {
        Logger2.exception(e, "Closeable Use", true)
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}
