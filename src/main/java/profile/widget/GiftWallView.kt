/*
 * Shows a user's name in two TextViews from one inflated layout, tvNobleUserName and
 * tvNobleUserNameHint, and every name setter writes both of them. A name comes either from a user
 * id or as a ready String or SpannableStringBuilder. User-id names are looked up through
 * UserCardManager, RoomHelper or UserDisplayUtils. The setUserName overloads fit the text into a
 * width by ellipsizing it, and plain strings first get their emoji turned into small emoji spans.
 * The String and builder setWrapUserName overloads assign the text directly, and only the text
 * color is set on the first view alone.
 */
package profile.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import app.context.AppContext
import app.chatroom.room.RoomHelper
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.databinding.LayoutNobleIconNameViewBinding
import common.ui.UserDisplayUtils
import app.analytics.UserCardManager

/**
 * 通用名字显示控件
 */
class GiftWallView(context: Context) : FrameLayout(context) {

    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this FrameLayout
     * as soon as the view is constructed.
     */
    private val binding = LayoutNobleIconNameViewBinding.inflate(context.layoutInflater, this, true) // xml布局文件

    /**
     * Cache of the last color passed to setTextColor; it starts as white, so a first call with
     * Color.WHITE changes nothing on the view.
     */
    private var currentTextColor: Int = Color.WHITE

    /**
     * Reads the user's card and ellipsizes its name into the given view; when the card's name is
     * empty the view keeps whatever text it already had.
     */
    private fun bindUserCardName(
        nameTextView: TextView,
        userId: Int,
        nameMaxWidth: Float
    ) {
        UserCardManager.getCard(userId).let {
            if (it.userName.isNotEmpty()) {
                applyEllipsizedText(
                    nameTextView,
                    it.userName,
                    nameMaxWidth
                )
            }
        }
    }

    /**
     * Converts emoji sequences in the string into small emoji spans via ParseIOSEmoji, then lets
     * ViewHelper cut the result to fit maxWidth.
     */
    private fun applyEllipsizedText(textView: TextView, textString: String, maxWidth: Float) {
        val usernameSpannableString =
            ParseIOSEmoji.getContainFaceString(
                textView.getContext(),
                textString,
                ParseIOSEmoji.EmojiType.SMALL
            )
        ViewHelper.setEllipsize(textView, usernameSpannableString, maxWidth)
    }

    /**
     * The card is looked up separately for each of the two views; the default width of 120 is the
     * same one used by every ellipsizing entry point.
     */
    fun bindUserCard(
        userId: Int,
        nameMaxWidth: Float = 120F
    ) {
        bindUserCardName(binding.tvNobleUserName, userId, nameMaxWidth)
        bindUserCardName(binding.tvNobleUserNameHint, userId, nameMaxWidth)
    }

    fun applyEllipsizedName(nameBuilder: SpannableStringBuilder, nameMaxWidth: Float = 120F) {
        ViewHelper.setEllipsize(binding.tvNobleUserName, nameBuilder, nameMaxWidth)
        ViewHelper.setEllipsize(binding.tvNobleUserNameHint, nameBuilder, nameMaxWidth)
    }

    fun applyEllipsizedString(userName: String, nameMaxWidth: Float = 120F) {
        applyEllipsizedText(binding.tvNobleUserName, userName, nameMaxWidth)
        applyEllipsizedText(binding.tvNobleUserNameHint, userName, nameMaxWidth)
    }

    fun getTextView(): AppCompatTextView {
        return binding.tvNobleUserName
    }

    fun getTextViewHint(): AppCompatTextView {
        return binding.tvNobleUserNameHint
    }

    fun setChatRoomUserName(userId: Int) {
        RoomHelper.bindUserName(userId, binding.tvNobleUserName)
        RoomHelper.bindUserName(userId, binding.tvNobleUserNameHint)
    }

    fun setMaxWidth(maxWidth: Int) {
        binding.tvNobleUserName.maxWidth = maxWidth
        binding.tvNobleUserNameHint.maxWidth = maxWidth
    }

    /**
     * Applies only to tvNobleUserName, so the hint view keeps its own color; repeated calls with
     * the same color return early.
     */
    fun setTextColor(@ColorInt textColor: Int) {
        if (textColor != currentTextColor) {
            currentTextColor = textColor
            binding.tvNobleUserName.setTextColor(textColor)
        }
    }

    /**
     * Same as bindUserCard with the default width of 120.
     */
    fun setUserName(userId: Int) {
        bindUserCard(userId)
    }

    /**
     * Hands each view the user's card and the application context, and lets UserDisplayUtils
     * decide the shown text.
     */
    fun setWrapUserName(userId: Int) {
        UserDisplayUtils.setDisplayName(
            binding.tvNobleUserName,
            userId,
            UserCardManager.getCard(userId),
            AppContext.getApplication()
        )
        UserDisplayUtils.setDisplayName(
            binding.tvNobleUserNameHint,
            userId,
            UserCardManager.getCard(userId),
            AppContext.getApplication()
        )
    }

    fun setUserName(nameBuilder: SpannableStringBuilder) {
        applyEllipsizedName(nameBuilder)
    }

    fun setUserName(userName: String) {
        applyEllipsizedString(userName)
    }

    /**
     * Sets the text as is, with no emoji conversion or ellipsizing, unlike setUserName(String).
     */
    fun setWrapUserName(userName: String) {
        binding.tvNobleUserName.text = userName
        binding.tvNobleUserNameHint.text = userName
    }

    fun setWrapUserName(userNameBuilder: SpannableStringBuilder) {
        binding.tvNobleUserName.text = userNameBuilder
        binding.tvNobleUserNameHint.text = userNameBuilder
    }
}
