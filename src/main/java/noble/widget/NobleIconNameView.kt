/*
 * A FrameLayout shows a user name in two text views, a main one and a hint copy, next to an
 * optional honor icon and an animated name effect. The constructors read styled attributes and
 * apply size, colour and icon layout once. Callers then set the name through one of the setter
 * families and call updateHonor, which picks gold shimmer, gradient or plain colouring from the
 * UserHonor. The effect URL from the noble config table is remembered in lastHonor, cleared on
 * detach and reloaded on attach.
 */
package noble.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import app.chatroom.room.RoomHelper
import app.analytics.UserCardManager
import app.config.NobleLevelManager
import app.configtable.ConfigTableManager
import app.context.AppContext
import app.gift.ImageLoader2
import android.view.LayoutInflater
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutNobleIconNameViewBinding
import common.configtable.model.NobleLevel
import common.ui.UserDisplayUtils

class NobleIconNameView : FrameLayout {

    private var textSize: Int = 0
    private var textColor: Int = Color.WHITE
    private var iconSize: Float = 0f
    private var iconTextMargin: Float = 0f
    private var lastHonor: UserHonor? = null

    /**
     * Property initializers run before either constructor body, so the binding already exists when
     * initAttributes adds its root; it is inflated without a parent and attached only by that
     * addView call.
     */
    private val binding = LayoutNobleIconNameViewBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initAttributes(context, attributeSet)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        addView(binding.root)
        context.obtainStyledAttributes(
            attrs,
            R.styleable.NobleNameLayout,
        ).apply {
            // textSize is read as a plain integer and later applied as sp, so 14 means 14sp;
            // iconSize and iconTextMargin come back from getDimension in pixels, and the 28 and 2
            // defaults are raw pixels.
            textSize = getInt(R.styleable.NobleNameLayout_noble_textSize, 14)
            textColor = getColor(R.styleable.NobleNameLayout_noble_textColor, Color.WHITE)
            iconSize = getDimension(R.styleable.NobleNameLayout_noble_iconSize, 28f)
            iconTextMargin = getDimension(R.styleable.NobleNameLayout_noble_iconTextMargin, 2f)
            // The TypedArray must be recycled after the last read; reading from it afterwards is
            // not allowed.
            recycle()
        }
        applyStyle()
    }

    private fun applyStyle() {
        // Both text views share the size, but only the main view takes textColor here; the hint
        // keeps its layout colour until applyGoldColor changes it.
        binding.tvNobleUserName.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        binding.tvNobleUserNameHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        binding.tvNobleUserName.setTextColor(textColor)
        (binding.ivNobleUserIcon.layoutParams as LinearLayout.LayoutParams).apply {
            width = iconSize.toInt()
            height = iconSize.toInt()
            marginEnd = iconTextMargin.toInt()
            // Reassigning the mutated params object is what makes the view request a new layout
            // with the new icon size and margin.
            binding.ivNobleUserIcon.layoutParams = this
        }
    }

    /**
     * 清空名字特效
     */
    private fun clearEffect() {
        ImageLoader2.getPresenter().reset(binding.ivNobleNameEffect)
        binding.flNobleNameEffect.isVisible = false
        // Nulling the tag makes the tag check in updateNameEffect fail next time, so the effect is
        // loaded again after a clear.
        binding.ivNobleNameEffect.setTag(null)
        binding.ivNobleNameEffect.isVisible = false
    }

    private fun applyCardUserName(
        tv: TextView,
        userId: Int,
        maxWidth: Float
    ) {
        val card = UserCardManager.getCard(userId)
        // An empty card name leaves whatever text the view already shows.
        if (card.userName.isNotEmpty()) {
            setEllipsizedText(tv, card.userName, maxWidth)
        }
    }

    private fun setEllipsizedText(
        tv: TextView,
        userName: String,
        maxWidth: Float
    ) {
        // The name is first converted by ParseIOSEmoji with the SMALL type, then handed with
        // maxWidth to ViewHelper.setEllipsize.
        ViewHelper.setEllipsize(
            tv,
            ParseIOSEmoji.getContainFaceString(tv.context, userName, ParseIOSEmoji.EmojiType.SMALL),
            maxWidth
        )
    }

    private fun showShimmer() {
        binding.shimmerFrameLayout.visibility = View.VISIBLE
        binding.shimmerFrameLayout.startShimmer()
    }

    private fun hideShimmer() {
        binding.shimmerFrameLayout.visibility = View.GONE
        binding.shimmerFrameLayout.stopShimmer()
    }

    fun resetNameColor() {
        hideShimmer()
        // Clearing the shader is needed because a gradient shader overrides the solid colour set
        // on the next line.
        binding.tvNobleUserName.paint.shader = null
        binding.tvNobleUserName.setTextColor(textColor)
    }

    private fun getNobleLabel(honor: UserHonor?): String {
        // An empty string means no effect, both for a null honor and when the noble config table
        // is not loaded.
        honor ?: return ""
        val nobleLevelManager =
            (ConfigTableManager.getTable(NobleLevelManager::class.java) as NobleLevelManager?) ?: return ""
        return nobleLevelManager.getAnimUrl(honor.noble)
    }

    private fun updateNameEffect(
        honor: UserHonor?
    ) {
        // lastHonor is stored before the empty check, so a null honor also stops
        // onAttachedToWindow from restoring an older effect.
        lastHonor = honor
        val effectUrl = getNobleLabel(honor)
        if (effectUrl.isEmpty()) {
            clearEffect()
            return
        }

        // Skips reloading when the same URL is already shown, which avoids restarting the
        // animation on repeated updateHonor calls.
        if (binding.ivNobleNameEffect.tag == effectUrl && binding.ivNobleNameEffect.isVisible) {
            return
        }

        binding.flNobleNameEffect.isVisible = true
        binding.ivNobleNameEffect.tag = effectUrl
        binding.ivNobleNameEffect.isVisible = true

        ImageLoader2.getLoader().displayProxyUrlWithRound(
            effectUrl,
            binding.ivNobleNameEffect,
            DisplayOptions(
                scaleType = if (RtlUtils.isRTL()) DisplayScaleType.FIT_END else DisplayScaleType.FIT_START,
            ),
        )
    }

    fun applyGradient() {
        hideShimmer()
        // The gradient runs from (0,0) to (measured text width, text size): a name measuring 90px
        // at 42px size gets a shader ending at (90,42), with CLAMP holding the end colours beyond.
        // The width is taken from the text present at call time.
        binding.tvNobleUserName.paint.shader =
            LinearGradient(
                0f,
                0f,
                binding.tvNobleUserName.getPaint()
                    .measureText(binding.tvNobleUserName.getText().toString()),
                binding.tvNobleUserName.getTextSize(),
                intArrayOf(Color.parseColor("#FF7272"), Color.parseColor("#FFB85A")),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP,
            )
        binding.tvNobleUserName.invalidate() // 重新绘制
    }

    fun applyGoldColor() {
        // The shader is cleared first so the solid gold colour is what gets drawn, unlike the
        // gradient mode.
        binding.tvNobleUserName.paint.shader = null
        binding.tvNobleUserName.setTextColor("#B18135".toColorInt())
        binding.tvNobleUserNameHint.setTextColor("#B18135".toColorInt())
        showShimmer()
    }

    /**
     * 超级贵族显示特殊样式
     */
    fun showSuperIcon(userHonor: UserHonor) {
        // Does nothing for non-super accounts or when an icon is already visible, so an honor icon
        // loaded by updateHonor is not replaced.
        if (userHonor.superAccount <= 0 || binding.ivNobleUserIcon.isVisible) return

        (binding.ivNobleUserIcon.layoutParams as LinearLayout.LayoutParams).apply {
            // This fixed 16dp size overrides the iconSize attribute used elsewhere.
            width = ViewHelper.dp2px(16f)
            height = ViewHelper.dp2px(16f)
            marginEnd = iconTextMargin.toInt()
        }.also {
            binding.ivNobleUserIcon.isVisible = true
            ImageLoader2.getLoader().displayProxyResourceWithOptions(
                R.drawable.icon_noble_super_default,
                binding.ivNobleUserIcon,
            )
            binding.ivNobleUserIcon.layoutParams = it
        }
    }

    fun setTextPadding(left: Int, top: Int, right: Int, bottom: Int) {
        binding.tvNobleUserName.setPadding(left, top, right, bottom)
        binding.tvNobleUserNameHint.setPadding(left, top, right, bottom)
    }

    @JvmOverloads
    fun setCardUserName(userId: Int, maxWidth: Float = 120f) {
        applyCardUserName(binding.tvNobleUserName, userId, maxWidth)
        applyCardUserName(binding.tvNobleUserNameHint, userId, maxWidth)
    }

    fun setChatRoomUserName(userId: Int) {
        RoomHelper.bindUserName(userId, binding.tvNobleUserName)
        RoomHelper.bindUserName(userId, binding.tvNobleUserNameHint)
    }

    @JvmOverloads
    fun setSpannableUserName(nameBuilder: SpannableStringBuilder, maxWidth: Float = 120f) {
        ViewHelper.setEllipsize(binding.tvNobleUserName, nameBuilder, maxWidth)
        ViewHelper.setEllipsize(binding.tvNobleUserNameHint, nameBuilder, maxWidth)
    }

    @JvmOverloads
    fun setEllipsizedUserName(userName: String, maxWidth: Float = 120f) {
        setEllipsizedText(binding.tvNobleUserName, userName, maxWidth)
        setEllipsizedText(binding.tvNobleUserNameHint, userName, maxWidth)
    }

    fun getTextView(): AppCompatTextView = binding.tvNobleUserName
    fun getTextViewHint(): AppCompatTextView = binding.tvNobleUserNameHint

    fun setMaxWidth(maxWidth: Int) {
        binding.tvNobleUserName.setMaxWidth(maxWidth)
        binding.tvNobleUserNameHint.setMaxWidth(maxWidth)
    }

    fun setTextColor(@ColorInt color: Int) {
        // Skipping an equal colour also leaves any active shader untouched; the new colour is
        // stored so resetNameColor restores it later.
        if (color == textColor) return
        textColor = color
        binding.tvNobleUserName.setTextColor(color)
    }

    fun setHonor(
        userHonor: UserHonor?
    ) {
        updateHonor(userHonor)
    }

    fun setHonorWithIcon(
        userHonor: UserHonor?,
        showIcon: Boolean
    ) {
        updateHonor(userHonor, showIcon)
    }

    fun updateHonor(
        userHonor: UserHonor? = null,
        showIcon: Boolean = false,
        isCanGetEmotion: Boolean = true
    ) {
        // Every call starts in the gold shimmer state; the branches below either keep it or
        // replace it with reset or gradient.
        applyGoldColor()
        updateNameEffect(userHonor)
        // With no honor the name falls back to the plain colour straight away; the icon is still
        // hidden below before the early return.
        userHonor ?: resetNameColor()
        if (showIcon && userHonor != null) {
            (binding.ivNobleUserIcon.layoutParams as LinearLayout.LayoutParams).apply {
                width = iconSize.toInt()
                height = iconSize.toInt()
                marginEnd = iconTextMargin.toInt()
            }.also {
                binding.ivNobleUserIcon.layoutParams = it
            }

            UserDisplayUtils.loadHonorImage(
                binding.ivNobleUserIcon,
                userHonor,
                isCanGetEmotion
            )
        } else {
            binding.ivNobleUserIcon.isVisible = false
        }
        if (userHonor == null) return
        // 如果不是vip或不显示名字颜色则恢复默认
        if (!userHonor.isColorNameShow || userHonor.superAccount <= 0) {
            resetNameColor()
            return
        }
        // 是否显示名字颜色
        val isNameColor = UserDisplayUtils.hasNoblePrivilege(
            userHonor.noble,
            NobleLevel.NoblePrivilegeIndex.COLOR_NICKNAME
        )
        val isNameFlashColor = UserDisplayUtils.hasNoblePrivilege(
            userHonor.noble,
            NobleLevel.NoblePrivilegeIndex.COLOR_NICKNAME_FLASH
        )

        // The flash privilege wins over the plain colour privilege: a noble holding both gets gold
        // shimmer, not the gradient.
        when {
            isNameFlashColor -> applyGoldColor()
            isNameColor -> applyGradient()
            else -> resetNameColor()
        }
    }

    fun setUserName(userId: Int) {
        // The three setUserName overloads use the default 120f maxWidth of the ellipsizing
        // setters.
        setCardUserName(userId)
    }

    fun setUserName(nameBuilder: SpannableStringBuilder) {
        setSpannableUserName(nameBuilder)
    }

    fun setUserName(userName: String) {
        setEllipsizedUserName(userName)
    }

    fun setWrapUserName(userName: String) {
        // The setWrapUserName overloads set text directly, with no maxWidth ellipsizing.
        binding.tvNobleUserName.setText(userName)
        binding.tvNobleUserNameHint.setText(userName)
    }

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

    fun setWrapUserName(userNameBuilder: SpannableStringBuilder) {
        binding.tvNobleUserName.setText(userNameBuilder)
        binding.tvNobleUserNameHint.setText(userNameBuilder)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The effect was cleared on detach, and clearEffect nulled the tag, so this reloads it
        // rather than being skipped by the tag check.
        lastHonor?.let { updateNameEffect(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the effect image and hides its container while the view is off screen.
        clearEffect()
    }
}
