/*
 * Draws a right-side share message for either a shared link or a shared moment, and opens the
 * shared item when tapped. onBindContent prefers ShareLinkData and binds moment data only when no
 * link data is present. Moment binding picks a thumbnail, sets icons and subtitle by moment type,
 * and shows the user id as a placeholder title. It then queries the user card with this holder as
 * the UserCardHolder, and onGetUserCard later replaces the title with the user's name. getUserID
 * hands that query the user id stored while binding. linkType only chooses the last argument
 * passed to BrowserUI.
 */
package msgui.recylcer.holder

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.web.MomentApi
import app.context.AppContext
import app.gift.ImageLoader2
import app.gift.WebImageManager
import app.analytics.UserCardManager
import app.analytics.VersionUtils
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.device.NetworkHelper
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

/**
 * A linkType of 2 makes a link tap pass 6 as BrowserUI's last argument, while any other value
 * passes 5.
 */
class RightShareLinkHolder(parent: ViewGroup, private val linkType: Int) :
    BaseRightMessageViewHolder<Message>(parent), UserCardHolder {
    private var shareImage: WebImageProxyView? = null
    private var isRecordIcon: View? = null
    private var isVideoIcon: View? = null
    private var shareTitle: TextView? = null
    private var shareSubTitle: TextView? = null
    /**
     * Public, and also returned by getShareContentView.
     */
    var shareContent: TextView? = null
    /**
     * User id of the moment bound most recently, or 0 before any moment bind. Binding a link does
     * not reset it.
     */
    private var userId = 0

    override fun getPlaceholderView(): View? {
        return if (itemView.context == null || contentRoot == null) {
            null
        } else {
            val shareView = View.inflate(
                itemView.context, R.layout.message_item_share_right, contentRoot
            )
            shareImage = shareView.findViewById(R.id.share_image)
            isRecordIcon = shareView.findViewById(R.id.is_record)
            isVideoIcon = shareView.findViewById(R.id.is_video)
            shareTitle = shareView.findViewById(R.id.share_link_title)
            shareSubTitle = shareView.findViewById(R.id.share_link_sub_title)
            shareContent = shareView.findViewById(R.id.share_link_content)
            shareView
        }
    }

    /**
     * The moment and link actions are separate checks, so a message carrying both kinds of data
     * runs both.
     */
    override fun onContentClicked() {
        super.onContentClicked()
        val linkShareData = message?.getData(
            ShareLinkData::class.java
        )
        val momentShareData = message?.getData(
            ShareMomentData::class.java
        )
        // The moment request is made only when the network check returns false. The details load
        // asynchronously; success opens the moment screen, and failure shows the invalid-moment
        // toast.
        if (momentShareData != null &&
            !NetworkHelper.showNetworkUnavailableIfNeed(AppContext.getApplication())
        ) {
            MomentApi.getMomentDetails(
                momentShareData.userId, momentShareData.momentId
            ) { result ->
                if (result.isSuccess) {
                    val builder = MomentDetailsNewUI.StartBuilder(result.getObject() as MomentInfo)
                    MomentDetailsNewUI.startActivity(itemView.context, builder)
                } else {
                    ToastUtils.showResourceDefault(R.string.moment_invalid)
                }
            }
        }
        if (linkShareData != null) {
            // Opens the link URL with the master id and session id from MasterManager, and whether
            // that id is large.
            BrowserUI.startActivity(
                itemView.context,
                linkShareData.url,
                false,
                true,
                VersionUtils.getVersionMinor(),
                MasterManager.getMasterId(),
                MasterManager.getSessionId(),
                UserCardManager.isLargeId(MasterManager.getMasterId()),
                false,
                if (linkType == 2) 6 else 5
            )
        }
    }

    override fun onBindContent(data: Message) {
        super.onBindContent(data)
        val linkShareData = data.getData(ShareLinkData::class.java)
        val momentShareData = data.getData(
            ShareMomentData::class.java
        )
        // Link data takes priority when both are present. With neither, the views keep their
        // contents from an earlier bind.
        if (linkShareData != null) {
            bindLinkShare(linkShareData)
        } else if (momentShareData != null) {
            bindMomentShare(momentShareData)
        }
    }

    fun getShareContentView(): TextView? {
        return shareContent
    }

    /**
     * An empty image URL shows the round app icon. Link shares hide the record and video icons and
     * the subtitle, and allow two content lines.
     */
    private fun bindLinkShare(shareLinkData: ShareLinkData) {
        shareImage?.run {
            if (TextUtils.isEmpty(shareLinkData.shareImageUrl)) {
                WebImageManager.presenter
                    .displayResource(R.drawable.app_icon_round, this@run)
            } else {
                WebImageManager.presenter
                    .display(Uri.parse(shareLinkData.shareImageUrl), this@run)
            }
        }
        isRecordIcon?.visibility = View.GONE
        isVideoIcon?.visibility = View.GONE
        shareTitle?.text = shareLinkData.title
        shareSubTitle?.visibility = View.GONE
        shareContent?.maxLines = 2
        shareContent?.text = shareLinkData.content
    }

    private fun bindMomentShare(shareMomentData: ShareMomentData) {
        try {
            val momentId: String
            val userId: Int
            val attachName: String
            // Type 12 uses a fixed music drawable with center crop, an empty image falls back to
            // the user's avatar, and any other image is parsed as an attachment path.
            if (shareMomentData.type == 12) {
                val defaultOptions: DisplayOptions = DisplayOptions()
                defaultOptions.scaleType = DisplayScaleType.CENTER_CROP
                shareImage?.let {
                    ImageLoader2.getPresenter().displayResourceDirect(
                        R.drawable.moment_music_comment_item_icon,
                        it,
                        defaultOptions
                    )
                }
            } else if (TextUtils.isEmpty(shareMomentData.image)) {
                shareImage?.let {
                    ImageLoader2.getAvatarLoader().displayAvatar(
                        shareMomentData.userId,
                        it,
                        ImageLoader2.getAttachLoader().momentOptions
                    )
                }
            } else {
                val attachInfo = AttachInfo()
                val shareImageString = shareMomentData.image
                // Path segments: momentId, userId, attachType, commitDT, attachName
                val splitStr: Array<String> =
                    shareImageString.split("/").toTypedArray()
                if (splitStr.size > 5) {
                    momentId = splitStr[1]
                    userId = splitStr[2].toInt()
                    attachInfo.momentId = momentId
                    attachInfo.userId = userId
                    attachInfo.attachType = splitStr[3].toInt()
                    attachInfo.commitDT = splitStr[4].toLong()
                    attachName = splitStr[5]
                    attachInfo.attachName = attachName
                }
                ImageLoader2.getAttachLoader().displayAttach(
                    attachInfo,
                    shareImage,
                    ImageLoader2.getAttachLoader().momentOptions
                )
            }
        } catch (e: Exception) {
            // A segment that fails toInt or toLong throws NumberFormatException, as does any other
            // exception in the block, and lands here to show the avatar instead.
            shareImage?.let {
                ImageLoader2.getAvatarLoader().displayAvatar(
                    shareMomentData.userId,
                    it,
                    ImageLoader2.getAttachLoader().momentOptions
                )
            }
        }

        // Types 6 and 10 show the video icon, types 2, 3 and 4 the record icon, and all other
        // types neither. The subtitle is visible in every case.
        when (shareMomentData.type) {
            6, 10 -> {
                isRecordIcon?.visibility = View.GONE
                isVideoIcon?.visibility = View.VISIBLE
                shareSubTitle?.visibility = View.VISIBLE
                shareSubTitle?.setText(R.string.vst_string_moment_share_video)
            }

            2, 3, 4 -> {
                isRecordIcon?.visibility = View.VISIBLE
                isVideoIcon?.visibility = View.GONE
                shareSubTitle?.visibility = View.VISIBLE
                shareSubTitle?.setText(R.string.vst_string_moment_share_record)
            }

            else -> {
                isRecordIcon?.visibility = View.GONE
                isVideoIcon?.visibility = View.GONE
                shareSubTitle?.visibility = View.VISIBLE
                shareSubTitle?.setText(R.string.vst_string_moment_share_text)
            }
        }
        // The numeric user id stays as the title until onGetUserCard supplies a name.
        shareTitle?.text = shareMomentData.userId.toString()
        userId = shareMomentData.userId
        // The result comes back through onGetUserCard, with this holder wrapped in
        // UserInfoHolderRef.
        UserDisplayUtils.queryUserCardByType(userId, UserInfoHolderRef(this), 2)
        // Moment content is limited to one line, unlike the two lines used for links, with emoji
        // converted at small size.
        shareContent?.maxLines = 1
        shareContent?.text = ParseIOSEmoji.getContainFaceString(
            itemView.context,
            shareMomentData.content,
            ParseIOSEmoji.EmojiType.SMALL
        )
    }

    override fun getUserID(): Int {
        return userId
    }

    /**
     * Sets the ornament background and turns off clipToPadding on contentRoot.
     */
    override fun onPreBind() {
        contentRoot?.setBackgroundResource(R.drawable.message_ornament_right_normal)
        contentRoot?.clipToPadding = false
    }

    override fun onGetUserCard(user: UserCard?) {
        // A non-empty name is shown with emoji parsing. A null user or empty name shows the
        // message's userId, not the shared moment's, and shows "null" when no message is bound.
        if (!TextUtils.isEmpty(user?.getUserName())) {
            shareTitle?.text = ParseIOSEmoji.getContainFaceString(
                shareTitle?.context, if (user == null) {
                    null
                } else {
                    user.getUserName()
                }, ParseIOSEmoji.EmojiType.SMALL
            )
        } else {
            shareTitle?.text = (message?.userId).toString()
        }
    }
}
