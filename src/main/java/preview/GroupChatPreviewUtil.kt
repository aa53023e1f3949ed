/*
 * Group chat counterpart of the chat preview. On a background thread it loads the group's messages
 * from GroupChatManager, resolves each message's URIs with
 * ChatPreviewUtil.resolveMessageImageUris, finds the tapped message's position and builds the
 * preview list. It then opens the preview on the UI thread. Display reuses
 * ChatPreviewUtil.showImagePreview, but long presses are handled by GroupImageLongClickListener.
 */
package preview

import android.content.Context
import android.net.Uri
import android.view.View

import app.chat.grouphistory.GroupChatManager

import cn.velmeria.common.getMinZero
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.imagepreview.model.PreviewData
import cn.velmeria.lmkit.ui.ViewHelper

import message.model.Message

import logging.Logger2

/**
 * 预览聊天消息图片工具类
 * 1. 计算图片所在的位置
 * 2. 计算图片当前的url
 * 3. 显示预览
 */

object GroupChatPreviewUtil {

    private fun getGroupIndexAndImageUrls(
        userId: Int,
        msg: Message,
    ): Pair<Int, List<Triple<Long, Uri, Uri>>> {
        // Unlike the one-to-one path there is no null check or type filter here, so every returned
        // message becomes an entry.
        val allImages = GroupChatManager.getMessages(userId)
        var resultIndex = 0
        val resultList: MutableList<Triple<Long, Uri, Uri>> = mutableListOf()
        allImages.forEach {
            val msgId = it.smsId
            val (origin, thumb) = ChatPreviewUtil.resolveMessageImageUris(it)
            resultList.add(Triple(msgId, origin, thumb))

            // The index defaults to 0 when the tapped message is not found; a repeated smsId moves
            // it to the later entry.
            if (msgId == msg.smsId) {
                resultIndex = resultList.lastIndex.getMinZero()
            }
        }
        Logger2.info(
            "PreviewGroupChatUtil",
            "getIndexAndImageUrls allImages size is ${allImages.size}, resultList size is ${resultList.size}, resultIndex is $resultIndex"
        )
        return resultIndex to resultList
    }

    private fun previewGroupImages(
        context: Context,
        userId: Int,
        index: Int,
        list: List<PreviewData>,
    ) {
        Logger2.info(
            "PreviewGroupChatUtil",
            "preview images size is ${list.size}, index is $index"
        )
        ChatPreviewUtil.showImagePreview(context) {
            setIndex(index)
            setPreviewData(list)
            setTransitionsViewRadius(ViewHelper.dp2pxf(32f))
            setOnPreviewLongClickListener(GroupImageLongClickListener(userId))
        }
    }

    fun previewGroupChatMessage(
        ctx: Context,
        userId: Int,
        msg: Message,
        getBindView: (Long) -> View?,
    ) {
        Dispatcher.runOnCommonThread {
            Logger2.info("PreviewGroupChatUtil", "preview start run")
            // 在子线程执行
            // 数据准备阶段
            val (index, list) = getGroupIndexAndImageUrls(userId, msg)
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

            // The preview data is fully built before switching to the UI thread to open the
            // preview.
            Dispatcher.runOnUiThread {
                // 界面处理阶段
                previewGroupImages(ctx, userId, index, previewDataList)
            }
        }
    }
}
