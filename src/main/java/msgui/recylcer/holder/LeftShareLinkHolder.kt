/*
 * Shows a received share message in one left-side layout; the message is either a web link
 * (ShareLinkData) or a shared moment (ShareMomentData). onBindContent checks for link data first
 * and moment data second. Each bind path resets badge visibility, the subtitle and the line count,
 * because a recycled holder may have shown the other kind. For moments the title first shows the
 * numeric user id and is replaced by the user name when the user-card query answers through
 * onGetUserCard. Tapping opens the link in BrowserUI or fetches the moment details, which the
 * companion's onMomentLoaded then opens on success.
 */
package msgui.recylcer.holder

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.web.HttpResult
import api.web.MomentApi
import app.context.AppContext
import app.analytics.UserCardManager
import app.analytics.VersionUtils
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import common.model.UserCardHolder
import common.model.UserInfoHolderRef
import common.ui.BrowserUI
import common.ui.UserDisplayUtils
import image.view.WebImageProxyView
import message.model.Message
import message.model.ShareLinkData
import message.model.ShareMomentData
import moment.model.AttachInfo
import moment.model.MomentInfo
import moment.ui.MomentDetailsNewUI
import toast.ToastUtils
import app.gift.ImageLoader2
import app.gift.WebImageManager

/**
 * shareType only changes the final argument passed to BrowserUI in onContentClicked: 6 when it is
 * 2, and 5 otherwise.
 */
class LeftShareLinkHolder(parent: ViewGroup, private val shareType: Int) :
    BaseLeftMessageViewHolder<Message>(parent), UserCardHolder {
    private var shareImage: WebImageProxyView? = null
    private var recordIcon: View? = null
    private var videoIcon: View? = null
    private var titleText: TextView? = null
    private var subTitleText: TextView? = null
    private var contentText: TextView? = null
    /**
     * Author id from the last bindMoment, passed to the user-card query.
     */
    private var userId = 0

    /**
     * Inflates the share layout into contentRoot and caches its six views. With no context or
     * contentRoot it returns null and all view fields stay null.
     */
    override fun getPlaceholderView(): View? {
        if (itemView.context == null || contentRoot == null) {
            return null
        }
        val messageLayout = View.inflate(itemView.context, R.layout.message_item_share_left, contentRoot)
        shareImage = messageLayout.findViewById(R.id.share_image)
        recordIcon = messageLayout.findViewById(R.id.is_record)
        videoIcon = messageLayout.findViewById(R.id.is_video)
        titleText = messageLayout.findViewById(R.id.share_link_title)
        subTitleText = messageLayout.findViewById(R.id.share_link_sub_title)
        contentText = messageLayout.findViewById(R.id.share_link_content)
        return messageLayout
    }

    override fun onContentClicked() {
        super.onContentClicked()
        val shareLinkData = message?.getData(ShareLinkData::class.java)
        val shareMomentData = message?.getData(ShareMomentData::class.java)
        // The moment and link branches are independent, so a message carrying both kinds of data
        // runs both.
        if (shareMomentData != null) {
            // The details request is sent only when showNetworkUnavailableIfNeed returns false.
            // Its result goes to onMomentLoaded together with this holder.
            if (!NetworkHelper.showNetworkUnavailableIfNeed(AppContext.getApplication())) {
                MomentApi.getMomentDetails(shareMomentData.userId, shareMomentData.momentId) { result: HttpResult ->
                    onMomentLoaded(
                        this, result
                    )
                }
            }
        }
        if (shareLinkData != null) {
            // Opens the link with the full argument list; the last argument is 6 for shareType 2
            // and 5 for any other value.
            BrowserUI.startActivity(
                itemView.context,
                shareLinkData.url,
                false,
                true,
                VersionUtils.getVersionMinor(),
                MasterManager.getMasterId(),
                MasterManager.getSessionId(),
                UserCardManager.isLargeId(MasterManager.getMasterId()),
                false,
                if (shareType == 2) 6 else 5
            )
        }
    }

    override fun onBindContent(data: Message) {
        val shareLinkData = data.getData(ShareLinkData::class.java)
        val shareMomentData = data.getData(ShareMomentData::class.java)
        // Link data takes priority. When neither kind is present, nothing is rebound and the views
        // keep their earlier content.
        if (shareLinkData != null) {
            bindLink(shareLinkData)
        } else if (shareMomentData != null) {
            bindMoment(shareMomentData)
        }
    }

    private fun bindLink(b: ShareLinkData) {
        val image = shareImage
        if (image != null) {
            // The literal "(null)" is treated like an empty URL; in both cases the round app icon
            // is shown.
            if (TextUtils.isEmpty(b.shareImageUrl) || b.shareImageUrl == "(null)") {
                WebImageManager.presenter.displayResource(R.drawable.app_icon_round, image)
            } else {
                WebImageManager.presenter
                    .display(Uri.parse(b.shareImageUrl), image)
            }
        }
        // Link shares never show the record or video badge or the subtitle. They are hidden
        // explicitly because a recycled moment holder may have shown them.
        if (recordIcon != null) {
            recordIcon!!.visibility = View.GONE
        }
        if (videoIcon != null) {
            videoIcon!!.visibility = View.GONE
        }
        if (titleText != null) {
            titleText!!.text = b.title
        }
        if (subTitleText != null) {
            subTitleText!!.visibility = View.GONE
        }
        if (contentText != null) {
            // Links allow two content lines while bindMoment sets one, so each path must set its
            // own limit.
            contentText!!.maxLines = 2
            contentText!!.text = b.content
        }
        // Installs a single-click listener on contentRoot that opens the link in BrowserUI with
        // the shorter argument list, without the final two arguments.
        contentRoot?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                BrowserUI.startActivity(
                    itemView.context,
                    b.url,
                    false,
                    true,
                    VersionUtils.getVersionMinor(),
                    MasterManager.getMasterId(),
                    MasterManager.getSessionId(),
                    UserCardManager.isLargeId(
                        MasterManager.getMasterId()
                    )
                )
            }
        })
    }

    private fun bindMoment(data: ShareMomentData) {
        // Any exception while choosing the preview image, such as a path segment that is not
        // numeric, falls through to the catch block. The catch block shows the author's avatar
        // instead.
        try {
            // Type 12 shows a fixed music-comment icon with rounded corners and center crop,
            // whatever the image field holds.
            if (data.type == 12) {
                val options = DisplayOptions()
                options.scaleType = DisplayScaleType.CENTER_CROP
                val view = shareImage
                if (view != null) {
                    ImageLoader2.displayHelper().displayProxyResourceWithRound(
                        R.drawable.moment_music_comment_item_icon,
                        view,
                        options
                    )
                }
            } else if (TextUtils.isEmpty(data.image)) {
                val view = shareImage
                if (view != null) {
                    ImageLoader2.avatarLoader().displayProxyResourceWithOptions(
                        data.userId,
                        view,
                        ImageLoader2.attachLoader().momentOptions
                    )
                }
            } else {
                val info = AttachInfo()
                val image: String = data.image
                // The path is split on "/" and needs at least six parts; index 0 is skipped. For
                // example, "a/m1/123/2/456/p.jpg" gives momentId m1, userId 123, attachType 2,
                // commitDT 456 and attachName p.jpg. With fewer parts the AttachInfo is passed on
                // unfilled.
                val s = image.split("/").toTypedArray()
                if (s.size > 5) {
                    info.momentId = s[1]
                    info.userId = s[2].toInt()
                    info.attachType = s[3].toInt()
                    info.commitDT = s[4].toLong()
                    info.attachName = s[5]
                }
                ImageLoader2.attachLoader().displayImage(
                    info, shareImage,
                    ImageLoader2.attachLoader().momentOptions
                )
            }
        } catch (e: Exception) {
            val view = shareImage
            if (view != null) {
                ImageLoader2.avatarLoader().displayProxyResourceWithOptions(
                    data.userId,
                    view,
                    ImageLoader2.attachLoader().momentOptions
                )
            }
        }
        // Types 2, 3 and 4 show the record badge and record subtitle, and types 6 and 10 show the
        // video badge and video subtitle. Every other type shows neither badge and uses the text
        // subtitle. The subtitle is made visible in all three cases.
        when (data.type) {
            2, 3, 4 -> {
                if (recordIcon != null) {
                    recordIcon!!.visibility = View.VISIBLE
                }
                if (videoIcon != null) {
                    videoIcon!!.visibility = View.GONE
                }
                if (subTitleText != null) {
                    subTitleText!!.visibility = View.VISIBLE
                }
                subTitleText?.setText(R.string.vst_string_moment_share_record)
            }
            6, 10 -> {
                if (recordIcon != null) {
                    recordIcon!!.visibility = View.GONE
                }
                if (videoIcon != null) {
                    videoIcon!!.visibility = View.VISIBLE
                }
                if (subTitleText != null) {
                    subTitleText!!.visibility = View.VISIBLE
                }
                subTitleText?.setText(R.string.vst_string_moment_share_video)
            }
            else -> {
                if (recordIcon != null) {
                    recordIcon!!.visibility = View.GONE
                }
                if (videoIcon != null) {
                    videoIcon!!.visibility = View.GONE
                }
                if (subTitleText != null) {
                    subTitleText!!.visibility = View.VISIBLE
                }
                subTitleText?.setText(R.string.vst_string_moment_share_text)
            }
        }

        // The numeric user id stands in until the user-card lookup below replaces it through
        // onGetUserCard.
        if (titleText != null) {
            titleText!!.text = data.userId.toString()
        }
        userId = data.userId
        // UserInfoHolderRef wraps this holder, which implements UserCardHolder, so the card query
        // started with type 2 can report back to onGetUserCard.
        val holder = UserInfoHolderRef(this)
        holder.setUserId(userId)
        UserDisplayUtils.queryUserCardByType(
            userId,
            holder,
            2
        )

        // Moments show one content line, passed through ParseIOSEmoji so emoji codes render as
        // small faces.
        if (contentText != null) {
            contentText!!.maxLines = 1
            contentText!!.text =
                ParseIOSEmoji.getContainFaceString(itemView.context, data.content, ParseIOSEmoji.EmojiType.SMALL)
        }
    }

    /**
     * Exposes the cached content view, which is null until getPlaceholderView has inflated the
     * layout.
     */
    fun getContentText(): TextView? {
        return contentText
    }

    /**
     * Runs before binding and gives the content area the left share bubble background. Setting
     * clipToPadding to false lets children draw into its padding.
     */
    override fun onPreBind() {
        contentRoot?.setBackgroundResource(R.drawable.share_link_bubble_left)
        contentRoot?.clipToPadding = false
    }

    /**
     * Shows the card's user name with emoji parsed. When the card is null or the name is empty, it
     * falls back to the bound message's userId as text, or "null" when no message is bound.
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

    companion object {
        /**
         * On success, casts result.object to MomentInfo and opens MomentDetailsNewUI from the
         * holder's context. On failure it shows the moment-invalid toast.
         */
        private fun onMomentLoaded(holder: LeftShareLinkHolder, result: HttpResult) {
            if (result.isSuccess) {
                val momentInfo = result.`object` as MomentInfo
                val builder = MomentDetailsNewUI.StartBuilder(momentInfo)
                MomentDetailsNewUI.startActivity(holder.itemView.context, builder)
            } else {
                ToastUtils.showResourceDefault(R.string.moment_invalid)
            }
        }
    }
}
