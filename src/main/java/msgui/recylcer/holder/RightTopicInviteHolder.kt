/*
 * Renders an outgoing topic-invite message in a right-side bubble and opens the invited topic when
 * the bubble is tapped. getPlaceholderView inflates the share layout into contentRoot and keeps
 * its child views in the fields, so it must run before onBindContent, whose bindTopicInvite and
 * loadImage write into those views. onBindContent fills a fixed subtitle, the topic name and the
 * topic icon. onGetUserCard then replaces the title with a user name, or with the message's userId
 * when no name is known.
 */
package msgui.recylcer.holder

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics2.StatisticsReporter
import app.context.AppContext
import app.gift.WebImageManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.common.torvedor.webimage.fresco.view.FrescoImageView
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import common.model.UserCardHolder
import image.view.WebImageProxyView
import message.model.Message
import message.model.TopicInviteData
import moment.topic.net.TopicApi
import moment.topic.ui.TopicDetailUI

class RightTopicInviteHolder(
    parent: ViewGroup,
) : BaseRightMessageViewHolder<Message>(parent), UserCardHolder {

    private var shareImage: WebImageProxyView? = null
    private var isRecordView: View? = null
    private var isVideoView: View? = null
    private var shareLinkTitle: TextView? = null
    private var shareLinkSubTitle: TextView? = null
    private var shareLinkContent: TextView? = null

    /**
     * Precondition: shareImage is already set, because both branches pass shareImage!!. An empty
     * or null url shows the default drawable with the same options; a non-empty one goes through
     * TopicApi.buildTopicIconUrl and is loaded as a URI.
     */
    private fun loadImage(url: String) {
        val options = DisplayOptions()
        options.placeholderImageResID = R.drawable.default_avatar_failed
        options.failureImageResID = R.drawable.default_avatar_failed
        // The cast below requires shareImage to be a FrescoImageView or null, and gives it 6 dp
        // rounded corners rather than a circle.
        options.scaleType = DisplayScaleType.CENTER_CROP
        (shareImage as FrescoImageView?)?.setRoundParams(
            RoundParams(
                asCircle = false,
                radius = ViewHelper.dp2px(6f)
            )
        )
        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(
                TopicApi.buildTopicIconUrl(url, false)
            )

            WebImageManager.presenter.display(
                uri,
                shareImage!!,
                options
            )
        } else {
            WebImageManager.presenter.displayResource(
                R.drawable.default_avatar_failed,
                shareImage!!,
                options
            )
        }
    }

    private fun bindTopicInvite(data: TopicInviteData) {

        shareLinkSubTitle?.text = AppContext.getString(R.string.vst_string_topic_invite_msg_tip)
        shareLinkTitle?.text = data.topicName
        loadImage(data.avatar)

    }

    /**
     * Returns null without inflating when there is no context or no contentRoot. View.inflate is
     * given contentRoot as its root, so the layout is attached to it and the returned view is
     * contentRoot itself. The lookups below therefore search inside contentRoot.
     */
    override fun getPlaceholderView(): View? {
            if (itemView.context == null || contentRoot == null) {
                return null
            }

            val view = View.inflate(
                itemView.context,
                R.layout.message_item_share_right, contentRoot
            )

            shareImage = view.findViewById(R.id.share_image)
            isRecordView = view.findViewById(R.id.is_record)
            isVideoView = view.findViewById(R.id.is_video)
            shareLinkTitle = view.findViewById(R.id.share_link_title)
            shareLinkSubTitle = view.findViewById(R.id.share_link_sub_title)
            shareLinkContent = view.findViewById(R.id.share_link_content)

            return view
        }

    override fun onContentClicked() {
        super.onContentClicked()
        // With no TopicInviteData only the base click handling runs; otherwise a statistics event
        // is reported and the topic screen opens with topicId as a string.
        val topicInviteData: TopicInviteData? = message?.getData(TopicInviteData::class.java)
        if(topicInviteData != null){
            StatisticsReporter.report(219)
            TopicDetailUI.startByTopicId(itemView.context, topicInviteData.topicId.toString())
        }
    }

    override fun onBindContent(message: Message) {
        super.onBindContent(message)

        val topicInviteData = message.getData(TopicInviteData::class.java)
        if (topicInviteData != null) {
            bindTopicInvite(topicInviteData)
        }
    }

    override fun onPreBind() {
        contentRoot?.setBackgroundResource(R.drawable.message_ornament_right_normal)

        // Turning clipToPadding off lets children draw into the bubble's padding.
        contentRoot?.setClipToPadding(false)
    }

    override fun onGetUserCard(userCard: UserCard?) {
        // TextUtils.isEmpty is also true for a null card or a null name, so both cases fall back
        // to the userId as text. A real name has its emoji codes turned into small emoji images.
        if (!TextUtils.isEmpty(userCard?.userName)) {
            shareLinkTitle?.text = ParseIOSEmoji.getContainFaceString(
                shareLinkTitle?.context,
                userCard?.userName,
                ParseIOSEmoji.EmojiType.SMALL
            )
        } else {
            shareLinkTitle?.text = message?.userId.toString()
        }
    }
}
