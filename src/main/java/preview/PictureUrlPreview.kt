/*
 * Opens a full-screen preview of a user avatar from its id, and on long press offers to save the
 * shown image. showPictureUrl builds two URLs through AvatarApi from the id and the user's card.
 * It hands them to ImagePreviewHelper with the given view as the transition view and attaches
 * UrlLongClickListener. That listener resolves a file path for the image before it opens the save
 * dialog.
 */
package preview

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import api.web.AvatarApi
import app.analytics.UserCardManager
import async.AsyncTasks
import cn.velmeria.imagepreview.component.bigimageview.view.BigImageView
import cn.velmeria.imagepreview.listener.OnPreviewLongClickListener
import cn.velmeria.imagepreview.model.ImageUri
import cn.velmeria.imagepreview.model.PreviewData
import cn.velmeria.imagepreview.ui.hosting.IActivityHosting
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.pengpeng.R

object PictureUrlPreview {

    @JvmStatic
    private fun buildLargeUrl(id: Int, type: Int): String? {
        // Only type 1 yields a URL; any other type gives null, which makes showPictureUrl return
        // without opening anything.
        when (type) {
            1 -> {
                return AvatarApi.getUserAvatarUrlByCard(id, UserCardManager.getCard(id), "l")
            }
            else -> {
                return null
            }
        }
    }

    private fun buildSmallUrl(id: Int, type: Int): String? {
        when (type) {
            1 -> {
                return AvatarApi.getUserAvatarUrlByCard(id, UserCardManager.getCard(id), "s")
            }
            else -> {
                return null
            }
        }
    }

    @JvmStatic
    fun showPictureUrl(ctx: Context, id: Int, view: View, type: Int) {
        val bigUrl = buildLargeUrl(id, type)?: return
        val smallUrl = buildSmallUrl(id, type)
        // TextUtils.isEmpty also treats null as empty, so a missing small URL leaves the preview
        // without a thumbnail.
        val thumbImageUri = if (!TextUtils.isEmpty(smallUrl)) ImageUri(null,
            Uri.parse(smallUrl), null) else null
        val originImageUri = ImageUri(null,
            Uri.parse(bigUrl), null)
        val previewData = PreviewData(originImageUri, thumbImageUri, null, null, null)
        ImagePreviewHelper.showImagePreview(ctx) { builder ->
            builder.setPreviewData(previewData).setTransitionsView(view).setFailurePlaceHolder(R.drawable.default_avatar_failed)
                .setOnPreviewLongClickListener(UrlLongClickListener(bigUrl, type))
        }
    }

    class UrlLongClickListener(
        private val url: String,
        private val type: Int,
    ) : OnPreviewLongClickListener {

        private fun openImageFile(aty: Activity, type: Int, path: String?) {
            SaveImageHelper2.showSaveDialog(path, aty, 2, type)
        }

        override fun onPreviewLongClick(
            aty: Activity,
            hosting: IActivityHosting,
            view: BigImageView,
            position: Int,
            data: PreviewData,
        ) {
            // Prefers the file the view has already loaded. If there is none, it falls back to the
            // disk cache path Fresco reports for the URL, which may still be null, and the dialog
            // receives that path as it is.
            AsyncTasks.runAsync({
                view.currentImageFile?.absolutePath
                    ?: FrescoHelper.getDiskCacheFilePath(Uri.parse(url))
            }, { path -> openImageFile(aty, type, path as String?) })
        }
    }


}
