/*
 * Displays one barrage entry: the sender's avatar, name and message text. bindLeaveMsg sets the
 * text at once and requests the sender's user card. The card arrives later through onGetUserCard,
 * which fills in the avatar and the emoji-parsed name. getUserID reports the bound message's
 * sender, and it is the ID the card lookup is made for.
 */
package couple.cphouse.house.barrage

import app.gift.ImageManagerHolder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import api.web.AvatarApi

import chatroom.core.adapter.ImageViewCallback

import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.databinding.LayoutCpHouseBarrageBinding

import common.model.UserCardHolder
import common.model.UserInfoHolderRef
import common.ui.UserDisplayUtils

import couple.model.CpHouseLeaveMsg

class CpHouseBarrageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), UserCardHolder {
    private val binding: LayoutCpHouseBarrageBinding =
        LayoutCpHouseBarrageBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This holds the message currently shown, and getUserID reads it.
     */
    private var leaveMsg: CpHouseLeaveMsg? = null

    fun bindLeaveMsg(leaveMsg: CpHouseLeaveMsg) {
        this.leaveMsg = leaveMsg
        // The layout passes itself as the holder, so the card comes back through onGetUserCard.
        // The 2 is passed as-is.
        UserDisplayUtils.queryUserCardByType(leaveMsg.sendId, UserInfoHolderRef(this), 2)
        // Text is set synchronously, so a recycled view shows the new message before the card
        // arrives.
        binding.tvBarrageContent.text = leaveMsg.message
    }

    override fun onGetUserCard(userCard: UserCard?) {
        // A null card leaves the current avatar and name untouched.
        if (userCard != null) {
            bindAvatar(userCard)
            bindUserName(userCard)
        }
    }

    private fun bindAvatar(userCard: UserCard) {
        val url = AvatarApi.getUserAvatarUrlByCard(userCard.userId, userCard, "xxs")
        // The avatar view's tag holds the URL being fetched, and the image result is delivered
        // through ImageViewCallback for that same view.
        binding.barrageAvatarView.tag = url
        FrescoHelper.prefetchImageToDisk(
            url,
            ImageManagerHolder.getManager().getDisplayOptions(),
            ImageViewCallback(binding.barrageAvatarView)
        )
    }

    private fun bindUserName(userCard: UserCard) {
        // iOS-style emoji in the name are turned into small face images.
        val userNameString: CharSequence? = ParseIOSEmoji.getContainFaceString(
            context,
            userCard.userName,
            ParseIOSEmoji.EmojiType.SMALL
        )
        binding.tvUserName.text = userNameString
    }

    override fun getUserID(): Int {
        // Returns 0 when no message has been bound yet.
        return leaveMsg?.sendId ?: 0
    }
}
