/*
 * Turns a JSON share request from web content into a one-to-one or group chat message, then opens
 * that chat. Both public entry points pick the payload kind from msgType ("share_url" or "text")
 * and decode the inner data string into a URL or text bean, silently dropping any other kind.
 * Sending runs on the common thread; the chat screen is then opened, mostly by posting to the UI
 * thread. Group screens open only when a top activity exists.
 */
package app.analytics

import android.text.TextUtils
import app.apiurl.GsonUtils
import app.chat.grouphistory.GroupChatManager
import app.chat.message.ChatMessageManager
import app.chat.message.OfficialMessageHelper
import app.context.AppContext
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.DateUtil
import common.model.WebShareBean
import common.model.WebShareTextBean
import common.model.WebShareUrlBean
import group.chat.group.ui.GroupChatUINew
import group.chat.model.GroupMessage
import message.c2c.ChatUINew
import message.model.Message
import message.model.TextData

object WebShareForwarder {

    @JvmStatic
    fun forwardShareToChat(data: String) {
        // Gson parsing and sending run off the UI thread; bean.data is itself a JSON string, so it
        // is decoded a second time into the specific bean.
        Dispatcher.runOnCommonThread {
            val bean = GsonUtils.getGson().fromJson(data, WebShareBean::class.java)
            // TextUtils.equals accepts a null msgType, which simply matches neither branch.
            if (TextUtils.equals(bean.msgType, "share_url")) {
                val urlBean = GsonUtils.getGson().fromJson(bean.data, WebShareUrlBean::class.java)
                sendShareUrl(urlBean)
            } else if (TextUtils.equals(bean.msgType, "text")) {
                val textBean = GsonUtils.getGson().fromJson(bean.data, WebShareTextBean::class.java)
                sendShareText(textBean)
            }
        }
    }

    @JvmStatic
    fun forwardShareToGroup(data: String) {
        // Same decoding as forwardShareToChat, but each bean's peerId is passed to the group
        // senders as the target.
        Dispatcher.runOnCommonThread {
            val bean = GsonUtils.getGson().fromJson(data, WebShareBean::class.java)
            if (TextUtils.equals(bean.msgType, "share_url")) {
                val urlBean = GsonUtils.getGson().fromJson(bean.data, WebShareUrlBean::class.java)
                sendGroupShareUrl(urlBean)
            } else if (TextUtils.equals(bean.msgType, "text")) {
                val textBean = GsonUtils.getGson().fromJson(bean.data, WebShareTextBean::class.java)
                sendGroupText(textBean)
            }
        }
    }

    private fun sendShareText(bean: WebShareTextBean) {
        val message = Message()
        // A fresh smsId and seqId come from OfficialMessageHelper, and the body is a single
        // TextData holding the shared content with mediaType 0.
        message.smsId = OfficialMessageHelper.generateSmsId()
        message.seqId = OfficialMessageHelper.generateSeqId()
        message.userId = bean.peerId
        message.leaveDT = DateUtil.getNowTime()
        message.mediaType = 0
        message.addData(TextData(bean.content))

        ChatMessageManager.sendMessage(bean.peerId, message)
        // The chat screen is posted to the UI thread only after sendMessage has returned.
        Dispatcher.runOnUiThread { openChatForText(bean) }
    }

    private fun openChatForText(bean: WebShareTextBean) {
        ChatUINew.startActivity(AppContext.getTopActivity(), bean.peerId, false)
    }

    private fun sendGroupText(bean: WebShareTextBean) {
        // The group message is built from the bean's peerId and the current master id.
        val message = GroupMessage(bean.peerId, MasterManager.getMasterId())
        message.mediaType = 0
        message.addData(TextData(bean.content))

        GroupChatManager.sendMessage(message)

        // If no activity is on top, the message is still sent but no screen opens.
        val activity = AppContext.getTopActivity()
        if (activity != null) {
            GroupChatUINew.startActivity(activity, bean.peerId)
        }
    }

    private fun sendShareUrl(bean: WebShareUrlBean) {
        // Only one-to-one URL shares pass the image; the group path below drops it.
        ChatMessageManager.sendShareLinkWithImage(bean.peerId, bean.title, bean.content, bean.url, bean.image)
        Dispatcher.runOnUiThread { openChatForUrl(bean) }
    }

    private fun openChatForUrl(bean: WebShareUrlBean) {
        ChatUINew.startActivity(AppContext.getTopActivity(), bean.peerId, false)
    }

    private fun sendGroupShareUrl(bean: WebShareUrlBean) {
        // Group link shares are flattened into one text string instead of separate fields.
        val shareStr = buildShareText(bean.title, bean.content, bean.url)
        GroupChatManager.sendShareLink(bean.peerId, shareStr)

        Dispatcher.runOnUiThread { openGroupChatForUrl(bean) }
    }

    private fun openGroupChatForUrl(bean: WebShareUrlBean) {
        val activity = AppContext.getTopActivity()
        if (activity != null) {
            GroupChatUINew.startActivity(activity, bean.peerId)
        }
    }

    // Builds "#title#" (when a title is present) followed by content and url
    private fun buildShareText(title: String?, content: String?, url: String?): String {
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(title)) {
            sb.append("#").append(title).append("#")
        }
        // Parts are joined with no separator: title "News", content "Read ", url "u" gives
        // "#News#Read u"; a null content or url is appended as the text "null".
        sb.append(content).append(url)
        return sb.toString()
    }
}
