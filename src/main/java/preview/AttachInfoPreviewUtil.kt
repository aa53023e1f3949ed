/*
 * Builds the preview entry for one moment attachment, choosing for each image level whether to
 * load from a local file or from the web. buildAttachPreviewData asks the attach image loader for
 * local paths and cached files, turns each answer into a scheme with toAttachSourceType, and wraps
 * the origin and optional thumbnail URIs in PreviewData bound to the tapped view. Attachments of
 * type 8 take a separate path that trusts the local file only when its MD5 matches the
 * attachment's assist value.
 */
package preview

import android.net.Uri
import android.text.TextUtils
import android.view.View

import app.context.FileUtils
import app.gift.ImageLoader2
import app.image.display.AttachImageLoader

import cn.velmeria.imagepreview.model.ImageUri
import cn.velmeria.imagepreview.model.PreviewData
import cn.velmeria.lmkit.utils.MD5Util

import java.io.File

import moment.model.AttachInfo

object AttachInfoPreviewUtil {

    private fun toAttachSourceType(isFile: Boolean): AttachImageLoader.ImageScheme {
        return if (isFile) AttachImageLoader.ImageScheme.FILE else AttachImageLoader.ImageScheme.WEB
    }

    private fun hasLocalFile(attachInfo: AttachInfo, level: String): Boolean {
        return FileUtils.isFileExists(ImageLoader2.attachImageLoader.getLocalPath(attachInfo, level))
    }

    fun buildAttachPreviewData(attachInfo: AttachInfo, view: View): PreviewData {
        val originUri: Uri
        val thumbUri: Uri?
        if (attachInfo.attachType != 8) {
            val originSourceType = toAttachSourceType(hasLocalFile(attachInfo, "l"))
            originUri = ImageLoader2.attachImageLoader.getImageUri(attachInfo, "l", originSourceType)

            // The "m" level is preferred over "s": the first level with a cached file is loaded
            // from that file, otherwise the "s" level is fetched from the web.
            val thumbLevel = arrayOf("m",  "s").firstOrNull {
                ImageLoader2.attachImageLoader.getCachedFile(attachInfo, it) != null
            }

            thumbUri = thumbLevel?.let {
                ImageLoader2.attachImageLoader.getImageUri(attachInfo, it, toAttachSourceType(true))
            } ?: ImageLoader2.attachImageLoader.getImageUri(attachInfo, "s", toAttachSourceType(false))
        } else {
            // Type 8 gets no thumbnail, and its local "l" file is used only when it exists, assist
            // is non-empty and the hashes match; any other case falls back to the web scheme.
            val originSourceType = toAttachSourceType(isLocalFileMd5Match(attachInfo))
            originUri = ImageLoader2.attachImageLoader.getImageUri(attachInfo, "l", originSourceType)
            thumbUri = null
        }
        return PreviewData(
            ImageUri(null, originUri, null),
            thumbUri?.let { ImageUri(null, it, null) },
            null,
            null,
            null
        ).apply {
            setTransitionsView(view)
        }
    }

    private fun isLocalFileMd5Match(attachInfo: AttachInfo): Boolean {
        val localFilePath = ImageLoader2.attachImageLoader.getLocalPath(attachInfo, "l")
        return FileUtils.isFileExists(localFilePath) &&
                !TextUtils.isEmpty(attachInfo.getAssist()) &&
                MD5Util.getFileMD5String(File(localFilePath)) == attachInfo.assist
    }
}
