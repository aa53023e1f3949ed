/*
 * Shows a single user's card: avatar, trimmed name, an optional role badge and a background image.
 * The whole view, the avatar and the name all report userId on click, but only when it is
 * positive. setUserData loads the avatar, then asynchronously queries the user card with type 2
 * and sets the name. It drops any response that arrives after a different userId has been set.
 */
package profile.property.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.gift.ImageLoader2
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.lmkit.utils.ShapeDrawableUtils
import cn.velmeria.pengpeng.databinding.LayoutBestFriendCardViewBinding
import common.ui.UserDisplayUtils

class BestFriendCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutBestFriendCardViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private var userId = 0

    private var userClickListener: ((Int) -> Unit)? = null

    init {
        setOnClickListener { notifyUserClick() }
        binding.ivAvatar.setOnClickListener { notifyUserClick() }
        binding.tvUserName.setOnClickListener { notifyUserClick() }
    }

    private fun notifyUserClick() {
        if (userId > 0) {
            userClickListener?.invoke(userId)
        }
    }

    fun setIntimateRole(role: String?, color: String?) {
        if (!role.isNullOrEmpty()) {
            binding.intimateRole.visibility = View.VISIBLE
            binding.intimateRole.text = role
            // A null or unparsable color makes parseColor throw, and getOrDefault then substitutes
            // the fixed fallback color.
            val colorInt = runCatching {
                Color.parseColor(color)
            }.getOrDefault(Color.parseColor("#FFBEA2FF"))
            binding.intimateRole.background =
                ShapeDrawableUtils.getRoundCornerDrawable(colorInt, ViewHelper.dp2px(8f))
        } else {
            // Clearing the text and background keeps a reused view from showing an earlier role.
            binding.intimateRole.visibility = View.GONE
            binding.intimateRole.text = ""
            binding.intimateRole.background = null
        }
    }

    fun setCardImage(image: String?) {
        // A null or empty image leaves whatever ivCardBg already shows.
        if (!image.isNullOrEmpty()) {
            ImageLoader2.instance.imageLoader().displayUrl(image, binding.ivCardBg)
        }
    }

    fun setOnUserClickListener(listener: (Int) -> Unit) {
        userClickListener = listener
    }

    fun setUserData(userId: Int) {
        this.userId = userId
        ImageLoader2.instance.avatarLoader().displayAvatarDefault(userId, binding.ivAvatar)
        UserDisplayUtils.queryUserCardByType(
            userId,
            { card, _ ->
                if (this.userId != userId) return@queryUserCardByType
                // Falls back to the numeric id when there is no card or no name, so userId 1234
                // shows as "1234".
                val userName = card?.userName ?: userId.toString()
                setUserName(userName)
            },
            2,
        )
    }

    fun setUserName(userName: String) {
        // The name is cut with cutUserName using 3, then passed through getSmallFaceString before
        // it is displayed.
        binding.tvUserName.text = ParseIOSEmoji.getSmallFaceString(ParseIOSEmoji.cutUserName(userName, 3))
    }
}
