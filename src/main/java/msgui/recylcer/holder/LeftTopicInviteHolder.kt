/*
 * Shows a received topic invite in the same left share layout used for shared links. Binding reads
 * TopicInviteData, reports statistic 219, and fills in a fixed invite tip, the topic name and a
 * rounded topic icon. The icon URL is built from the avatar string through TopicApi. Tapping opens
 * the topic detail screen by topic id.
 */
package msgui.recylcer.holder

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import common.model.UserCardHolder
import image.view.WebImageProxyView
import message.model.Message
import message.model.TopicInviteData
import moment.topic.ui.TopicDetailUI
import analytics2.StatisticsReporter
import moment.topic.net.TopicApi
import app.gift.WebImageManager

class LeftTopicInviteHolder(parent: ViewGroup) :
    BaseLeftMessageViewHolder<Message>(parent), UserCardHolder {
    private var avatarImage: WebImageProxyView? = null
    private var recordIcon: View? = null
    private var videoIcon: View? = null
    private var titleText: TextView? = null
    private var subTitleText: TextView? = null
    private var contentText: TextView? = null

    /**
     * Reuses message_item_share_left and caches the same six views, though the record and video
     * badges are never changed here. Returns null when context or contentRoot is missing.
     */
    override fun getPlaceholderView(): View? {
        if (itemView.context == null || contentRoot == null) {
            return null
        }
        val messageLayout = View.inflate(itemView.context, R.layout.message_item_share_left, contentRoot)
        avatarImage = messageLayout.findViewById(R.id.share_image)
        recordIcon = messageLayout.findViewById(R.id.is_record)
        videoIcon = messageLayout.findViewById(R.id.is_video)
        titleText = messageLayout.findViewById(R.id.share_link_title)
        subTitleText = messageLayout.findViewById(R.id.share_link_sub_title)
        contentText = messageLayout.findViewById(R.id.share_link_content)
        return messageLayout
    }

    override fun onContentClicked() {
        super.onContentClicked()
        val topicInviteData = message?.getData(TopicInviteData::class.java)
        // Opens TopicDetailUI with the topic id converted to a string. Nothing happens when the
        // message has no TopicInviteData.
        if (topicInviteData != null) {
            TopicDetailUI.startByTopicId(itemView.context, topicInviteData.topicId.toString())
        }
    }

    override fun onBindContent(data: Message) {
        val topicInviteData = data.getData(TopicInviteData::class.java)
        if (topicInviteData != null) {
            // Reported on every bind that carries topic data, including rebinds when a row scrolls
            // back into view.
            StatisticsReporter.report(219)
            bindTopic(topicInviteData)
        }
    }

    private fun bindTopic(data: TopicInviteData) {
        // The subtitle's text is set but its visibility is not, so it keeps whatever visibility
        // the layout or an earlier bind left.
        if (subTitleText != null) {
            subTitleText!!.text = AppContext.getString(R.string.vst_string_topic_invite_msg_tip)
        }
        titleText?.text = data.topicName
        loadAvatar(data.getAvatar())
    }

    /**
     * Rounds corners by 6dp rather than drawing a circle, and uses one default drawable as both
     * placeholder and failure image. A non-empty avatar string becomes a URL through
     * TopicApi.buildTopicIconUrl with false as its second argument. An empty string shows the
     * default drawable directly.
     */
    private fun loadAvatar(avatarStr: String) {
        val displayOptions = DisplayOptions()
        displayOptions.placeholderImageResID = R.drawable.default_avatar_failed
        displayOptions.failureImageResID = R.drawable.default_avatar_failed
        displayOptions.scaleType = DisplayScaleType.CENTER_CROP
        avatarImage?.setRoundParams(RoundParams(asCircle = false, radius = ViewHelper.dp2px(6f)))
        if (!TextUtils.isEmpty(avatarStr)) {
            val uri = Uri.parse(TopicApi.buildTopicIconUrl(avatarStr, false))
            WebImageManager.presenter.display(uri, avatarImage!!, displayOptions)
        } else {
            WebImageManager.presenter.displayResource(
                R.drawable.default_avatar_failed,
                avatarImage!!, displayOptions
            )
        }
    }

    /**
     * Gives the content area the left share bubble background before binding and lets children
     * draw into its padding.
     */
    override fun onPreBind() {
        contentRoot?.setBackgroundResource(R.drawable.share_link_bubble_left)
        contentRoot?.clipToPadding = false
    }

    /**
     * When a user card arrives, its non-empty name, emoji-parsed, replaces the title. Otherwise
     * the title shows the bound message's userId as text.
     */
    override fun onGetUserCard(userCard: UserCard?) {
        if (!TextUtils.isEmpty(userCard?.userName)) {
            if (titleText != null) {
                titleText!!.text = ParseIOSEmoji.getContainFaceString(
                    titleText!!.context, userCard?.userName,
                    ParseIOSEmoji.EmojiType.SMALL
                )
            }
        } else {
            titleText?.text = message?.userId.toString()
        }
    }
}
