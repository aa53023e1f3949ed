/*
 * Opens the full-screen image preview for chat messages. previewChatMessageAsync loads the
 * conversation's messages on a background thread and resolves each message's two URIs through
 * resolveMessageImageUris. It records where the tapped message sits in that list and builds one
 * PreviewData per message, then on the UI thread hands the list and index to previewImages, which
 * configures the builder from showImagePreview. The group chat preview reuses the URI resolution
 * and showImagePreview, and previewPictureAttachment previews a single web picture without reading
 * any message list.
 */
package preview

import farm.friend.diff.AppDatabase
import app.context.FileUtils
import app.gift.ImageLoader2
import cn.velmeria.common.getMinZero
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.imagepreview.ImagePreview
import cn.velmeria.imagepreview.model.ImageUri
import cn.velmeria.imagepreview.model.PreviewData
import cn.velmeria.lmkit.ui.ViewHelper
import common.widget.inputbox.core.KeywordStore
import database.table.function.MatchMessageTable
import android.content.Context
import android.net.Uri
import android.view.View
import imgpreview.YWImagePreviewActivity
import imgpreview.widget.YWNotShowIndicator
import message.model.ExpressionData
import message.model.Message
import message.model.PictureAttachmentData
import logging.Logger2
import app.chat.message.ChatMessageManager

object ChatPreviewUtil {

    /**
     * 解析消息中的原图与缩图 URI
     */
    fun resolveMessageImageUris(msg: Message): Pair<Uri, Uri> {
        // Stays Uri.EMPTY for media type 29 and for local attachments of type 8, which resolve
        // only one URI.
        var origin = Uri.EMPTY
        // Media type 29 resolves only a keyword URL built from the expression's picId.
        val thumb: Uri = if (msg.mediaType == 29) {
            val expressionData = msg.getData(ExpressionData::class.java)
            Uri.parse(KeywordStore.buildKeywordUrl(expressionData.picId))
        } else {
            val pictureData = msg.getData(PictureAttachmentData::class.java)
            if (FileUtils.isFileExists(pictureData.localPath)) {
                // 本地文件
                //  xt文件无缩图
                if (pictureData.attachType == 8) {
                    ImageLoader2.messageImageLoader.localFileUri(pictureData.localPath)
                } else {
                    origin =
                        ImageLoader2.messageImageLoader.localFileUri(pictureData.localPath)
                    ImageLoader2.messageImageLoader.lowResLocalUri(pictureData.localPath)
                }
            } else {
                // 网络图片
                origin = ImageLoader2.messageImageLoader.webImageUri(
                    pictureData.webPath,
                    pictureData.fileName
                )
                ImageLoader2.messageImageLoader.webThumbUri(
                    pictureData.webPath,
                    pictureData.fileName
                )
            }
        }
        // The pair holds the branch result first and origin second.
        return Pair(thumb, origin)
    }

    private fun getIndexAndImageUrls(
        userId: Int,
        msg: Message,
        isMatchMessage: Boolean,
    ): Pair<Int, List<Triple<Long, Uri, Uri>>> {
        // Match conversations read grouped messages from the match message table; when
        // getDataTable returns null, allImages is null and the result list stays empty. Other
        // conversations use this user's recent messages.
        val allImages = if (isMatchMessage) DatabaseManager.getDataTable(
            AppDatabase::class.java,
            MatchMessageTable::class.java
        )?.loadGroupedMessages(userId)
        else ChatMessageManager.queryRecentMessages(userId)
        var resultIndex = 0
        val resultList: MutableList<Triple<Long, Uri, Uri>> = mutableListOf()
        // Items that are not Message instances are skipped, and every remaining message gets an
        // entry, even when its URIs are empty.
        allImages?.filterIsInstance<Message>()?.forEach {
            val msgId = it.smsId
            val (origin, thumb) = resolveMessageImageUris(it)
            resultList.add(Triple(msgId, origin, thumb))

            // If the tapped message is absent the index stays 0; if several messages share its
            // smsId, the last one wins.
            if (msgId == msg.smsId) {
                resultIndex = resultList.lastIndex.getMinZero()
            }
        }
        Logger2.info(
            "PreviewChatUtil",
            "getIndexAndImageUrls allImages size is ${allImages?.size}, resultList size is ${resultList.size}, resultIndex is $resultIndex"
        )
        return resultIndex to resultList
    }

    fun showImagePreview(ctx: Context, unit: (ImagePreview.Builder.() -> Unit)): ImagePreview.Builder {
        val builder = ImagePreviewHelper.newBuilder(ctx)
            .setShowIndicator(YWNotShowIndicator::class.java)
            .setFailurePlaceHolder(cn.velmeria.pengpeng.R.drawable.moment_default_pic)
        // Defaults are set before the caller's block runs, so the block can override the indicator
        // and the failure placeholder.
        unit.invoke(builder)
        // start hands the builder to YWImagePreviewActivity; the non-null assertion throws if
        // start passes a null builder.
        builder.start { aty, builder ->
            YWImagePreviewActivity.startPreview(ctx, builder!!)
        }

        return builder
    }

    private fun previewImages(context: Context, userId: Int, index: Int, list: List<PreviewData>) {
        Logger2.info(
            "PreviewChatUtil",
            "preview images size is ${list.size}, index is $index"
        )
        showImagePreview(context) {
            setIndex(index)
            setPreviewData(list)
            setTransitionsViewRadius(ViewHelper.dp2pxf(32f))
            setOnPreviewLongClickListener(ChatImageLongClickListener(userId))
        }
    }

    fun previewChatMessage(
        ctx: Context,
        userId: Int,
        msg: Message,
        getBindView: (Long) -> View?,
    ) {
        // Plain chat entry point: it reads recent messages, never match messages.
        previewChatMessageAsync(ctx, userId, msg, false, getBindView)
    }

    fun previewChatMessageAsync(
        ctx: Context,
        userId: Int,
        msg: Message,
        isMatchMessage: Boolean,
        getBindView: (Long) -> View?
    ) {
        Dispatcher.runOnCommonThread {
            Logger2.info("PreviewChatUtil", "preview start run")
            // 在子线程执行
            // 数据准备阶段
            val (index, list) = getIndexAndImageUrls(userId, msg, isMatchMessage)
            val previewDataList = mutableListOf<PreviewData>()

            list.forEach {
                previewDataList.add(
                    ImagePreviewHelper.buildPreviewData(
                        uri = it.second,
                        thumbUri = it.third,
                        transitionView = getBindView(it.first)
                    )
                )
            }

            // Only the launch of the preview runs on the UI thread.
            Dispatcher.runOnUiThread {
                // 界面处理阶段
                previewImages(ctx, userId, index, previewDataList)
            }
        }
    }

    /**
     * 预览单张图片
     */
    fun previewPictureAttachment(ctx: Context, pictureData: PictureAttachmentData, view: View) {
        // No preview opens when no web thumbnail URI can be made; the origin URI may still be
        // null, which leaves the second slot empty.
        val uri = ImageLoader2.messageImageLoader.webThumbUri(pictureData.webPath, pictureData.fileName) ?: return
        val originUri: Uri? = ImageLoader2.messageImageLoader.webImageUri(pictureData.webPath, pictureData.fileName)
        val preData = PreviewData(
            ImageUri(null, uri, null),
            originUri?.let { ImageUri(null, it, null) },
            null,
            null,
            null
        )
        ImagePreviewHelper.showImagePreview(ctx) { builder ->
            builder.setPreviewData(preData)
            builder.setTransitionsView(view)
            builder.setFailurePlaceHolder(cn.velmeria.pengpeng.R.drawable.default_avatar_failed)
            // Saving from this preview goes through WebImageLongClickListener, which can fall back
            // to the disk cache path of this thumbnail URI.
            builder.setOnPreviewLongClickListener(WebImageLongClickListener(uri))
        }
    }
}
