/*
 * Previews the pictures of a chat conversation, starting at a given message, and lets a long press
 * save the shown image. previewMessageImages moves the work to a common thread, where runPreview
 * keeps only messages of the preview media types and finds the position of msg among them.
 * buildPreviewList then looks up each kept seqId and derives origin and thumbnail uris. The
 * resulting PreviewData list goes back to the UI thread, where showImagePreview opens
 * YWImagePreviewActivity with no indicator and a PreviewLongClickHandler bound to msg's userId.
 * Index and ids come from the same filtered list, so the index points into the built preview list.
 */
package preview

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import app.chatroom.room.ChatRoomManager
import app.context.FileUtils
import app.gift.ImageLoader2
import chatroom.daodao2.DaoDaoManager
import cn.velmeria.common.getMinZero
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.imagepreview.ImagePreview
import cn.velmeria.imagepreview.component.bigimageview.metadata.ImageInfoExtractor
import cn.velmeria.imagepreview.component.bigimageview.view.BigImageView
import cn.velmeria.imagepreview.listener.OnPreviewLongClickListener
import cn.velmeria.imagepreview.model.PreviewData
import cn.velmeria.imagepreview.ui.hosting.IActivityHosting
import cn.velmeria.pengpeng.R
import common.widget.inputbox.core.KeywordStore
import imgpreview.YWImagePreviewActivity
import imgpreview.widget.YWNotShowIndicator
import logging.Logger2
import message.model.DaoDaoMessage
import message.model.ExpressionData
import message.model.Message
import message.model.PictureAttachmentData

object PreviewRoomUtil {

    @JvmStatic
    private fun prepareAndPreview(context: Context, userId: Int, index: Int, list: List<Int>, getBindView: (Int) -> View?, transitionsViewRadius: Float) {
        // Each triple keeps its seqId so getBindView can find that message's view for the
        // transition. getBindView is called here on the common thread from runPreview, before the
        // switch to the UI thread.
        val uriList = buildPreviewList(list)
        val previewDataList = ArrayList<PreviewData>()
        for (item in uriList) {
            val previewData = ImagePreviewHelper.buildPreviewData(item.second, item.third, getBindView.invoke(item.first))
            previewDataList.add(previewData)
        }
        // Opening the preview is posted to the UI thread only after all data is built.
        Dispatcher.runOnUiThread {
            previewOnUi(context, userId, index, previewDataList, transitionsViewRadius)
        }
    }

    /**
     * 根据seqId查询消息，生成预览用的图片Uri
     */
    @JvmStatic
    private fun buildPreviewList(list: List<Int>): List<Triple<Int, Uri, Uri>> {
        val result = ArrayList<Triple<Int, Uri, Uri>>()
        for (seqId in list) {
            val msg = DaoDaoManager.findAnyBySeqId(seqId.toLong())
            if (msg != null) {
                val uris = buildImageUris(msg)
                result.add(Triple(seqId, uris.first, uris.second))
            } else {
                // A message that can't be found still gets an entry with empty uris. This keeps
                // the list the same length as the ids, so the index computed from them still
                // points at the right picture.
                val uri = Uri.EMPTY
                result.add(Triple(seqId, uri, uri))
                Logger2.log("PreviewRoomUtil", "getImageUriByIds query msg is null, seqId is $seqId")
            }
        }
        Logger2.log("PreviewRoomUtil", "getImageUriByIds ids size is ${list.size}, resultList size is ${result.size}")
        return result
    }

    @JvmStatic
    private fun buildImageUris(message: Message): Pair<Uri, Uri> {
        // Both uris start empty and stay that way when the room is not valid; for mediaType 29
        // only the origin is set, from the expression's picId.
        var originUri = Uri.EMPTY
        var thumbUri = Uri.EMPTY
        when (message.mediaType) {
            29 -> {
                val expression = message.getData(ExpressionData::class.java)
                val url = KeywordStore.buildKeywordUrl(expression.picId)
                originUri = Uri.parse(url)
            }
            else -> {
                val room = ChatRoomManager.getRoom()
                if (room.isValid) {
                    val picture = message.getData(PictureAttachmentData::class.java)
                    val fileName = picture.fileName
                    // A local copy is preferred over room-based remote uris. With attachType 8
                    // only the origin is set, from localFileUri; otherwise the origin uses
                    // localUri and the thumbnail uses localFileUri.
                    if (FileUtils.isFileExists(picture.localPath)) {
                        //选中的图片存在
                        if (picture.attachType == 8) {
                            originUri =
                                ImageLoader2.attachmentLoader.localFileUri(picture.localPath)
                        } else {
                            originUri =
                                ImageLoader2.attachmentLoader.localUri(picture.localPath)
                            thumbUri = ImageLoader2.attachmentLoader.localFileUri(picture.localPath)
                        }
                    } else {
                        //本地图片不存在
                        originUri =
                            ImageLoader2.attachmentLoader.remoteThumbUri(room.id, fileName)
                        thumbUri =
                            ImageLoader2.attachmentLoader.remoteUri(room.id, fileName)
                    }
                }
            }
        }
        return Pair(originUri, thumbUri)
    }

    @JvmStatic
    private fun findIndexAndIds(
        msgList: List<DaoDaoMessage>,
        msg: Message,
    ): Pair<Int, List<Int>> {
        // Stays 0 when msg is not among the kept messages, so the preview then opens at the first
        // picture.
        var resultIndex = 0
        val ids = ArrayList<Int>()
        //仅预览这些类型的消息
        val previewTypes = arrayOf(
            2,
            27
        )
        // Example: mediaTypes 2, 5, 27, 2 with seqIds 10, 11, 12, 13 and msg seqId 12 give ids 10,
        // 12, 13 and index 1, since 11 is skipped.
        for (message in msgList) {
            if (previewTypes.contains(message.mediaType)) {
                ids.add(message.seqId)
                if (message.seqId == msg.seqId) {
                    resultIndex = ids.lastIndex.getMinZero()
                }
            }
        }
        Logger2.log("PreviewRoomUtil", "getIndexAndSmsIdsByMsg msgList size is ${msgList.size}, ids size is ${ids.size}, resultIndex is $resultIndex")
        return Pair(resultIndex, ids)
    }

    @JvmStatic
    fun showImagePreview(ctx: Context, unit: (ImagePreview.Builder) -> Unit): ImagePreview.Builder {
        // Replaces the show indicator set by newBuilder and adds a failure placeholder before the
        // caller's lambda runs, so the lambda can override either.
        val builder = ImagePreviewHelper.newBuilder(ctx).setShowIndicator(YWNotShowIndicator::class.java)
            .setFailurePlaceHolder(R.drawable.moment_default_pic)
        unit.invoke(builder)
        // As in ImagePreviewHelper, the activity is started with ctx, and a null builder in the
        // callback throws.
        builder.start { context, builder ->
            startPreview(ctx, context, builder!!)
        }
        return builder
    }

    /**
     * 打开预览页面
     */
    private fun startPreview(ctx: Context, context: Context?, builder: ImagePreview.Builder) {
        YWImagePreviewActivity.startPreview(ctx, builder)
    }

    /**
     * 大图预览
     */
    @JvmStatic
    private fun previewImages(
        context: Context,
        userId: Int,
        index: Int,
        images: List<PreviewData>,
        transitionsViewRadius: Float,
    ) {
        Logger2.log("PreviewRoomUtil", "preview images size is ${images.size}, index is $index")
        showImagePreview(context) { build ->
            build.setIndex(index).setPreviewData(images).setTransitionsViewRadius(transitionsViewRadius)
                .setOnPreviewLongClickListener(PreviewLongClickHandler(userId))
        }
    }

    class PreviewLongClickHandler(
        private val userId: Int,
    ) : OnPreviewLongClickListener {
        override fun onPreviewLongClick(
            aty: Activity,
            hosting: IActivityHosting,
            view: BigImageView,
            position: Int,
            data: PreviewData,
        ) {
            // Nothing happens until the view holds a loaded image file.
            val file = view.currentImageFile ?: return
            // The image type from ImageInfoExtractor picks the value passed to showSaveDialog: 1
            // maps to 8, and anything else maps to 2.
            val type = when (ImageInfoExtractor.getImageType(file)) {
                1 ->
                    8
                //其他
                else ->
                    2
            }
            SaveImageHelper2.showSaveDialog(file.absolutePath, aty, type, userId)
        }
    }

    private fun previewOnUi(context: Context, userId: Int, index: Int, list: List<PreviewData>, transitionsViewRadius: Float) {
        previewImages(context, userId, index, list, transitionsViewRadius)
    }

    /**
     * 在公共线程中准备预览数据，然后打开预览
     *
     * @param msg                  当前预览跳转的信息
     * @param items                该条信息对应会话的所有聊天消息
     * @param ctx                  上下文信息
     * @param transitionsViewRadius 转场View的圆角
     */
    @JvmStatic
    fun previewMessageImages(
        ctx: Context,
        msg: Message,
        items: List<DaoDaoMessage>,
        getBindView: (Int) -> View?,
        transitionsViewRadius: Float,
    ) {
        Dispatcher.runOnCommonThread {
            runPreview(
                items, msg, ctx,
                getBindView,
                transitionsViewRadius
            )
        }
    }

    private fun runPreview(
        items: List<DaoDaoMessage>,
        msg: Message,
        ctx: Context,
        getBindView: (Int) -> View?,
        transitionsViewRadius: Float,
    ) {
        Logger2.log("PreviewRoomUtil", "preview start run")
        val indexAndIds = findIndexAndIds(items, msg)
        prepareAndPreview(
            ctx, msg.userId, indexAndIds.first, indexAndIds.second,
            getBindView,
            transitionsViewRadius
        )
    }
}
