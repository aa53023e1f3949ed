/*
 * A floating button for posting moments that opens into two menu items: an ordinary moment and a
 * couple moment. It is shown only when a couple exists and from is 4. CircularMenuAnimator runs
 * the menu animations, and the listeners registered in init swap the center icon, turn focus,
 * clickability and the background fade on and off, and re-arm tap-to-close once the items have
 * shown. loadOrnament replaces the icons, text colors and mask with skin ornament assets, or
 * restores the bundled defaults. The SlidingAction show and hide calls drive the mask layer in
 * reverse.
 */
package home.floatingaction.momentnew

import analytics2.StatisticsReporter
import android.animation.Animator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import farm.ui.animation.CircularMenuAnimator
import farm.ui.animation.LayerSlideAnimator
import farm.ui.animation.SlidingAction
import farm.ui.animation.ViewTimedAlphaFader
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.SimpleAnimatorListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutMomentNewFloatingActionViewBinding
import app.animation.ColorParser
import app.context.AppContext
import couple.cphouse.dynamic.CpDynamicFirstTipsDialog
import app.moment2.MomentHelper
import ornament.model.beans.Ornament
import app.prefs.UserSettings
import app.chat.util.CoupleState
import theme.skin.ThemeSkinConfigData
import theme2.ThemeSkinManager
import toast.ToastUtils

class MomentNewFloatingActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SlidingAction {

    /**
     * Passing this as the parent attaches the inflated layout directly to this ConstraintLayout.
     */
    private val binding = LayoutMomentNewFloatingActionViewBinding.inflate(LayoutInflater.from(context), this)
    private val menuController = CircularMenuAnimator(
        binding.btnCenterView,
        listOf(binding.btnMoment, binding.btnCpMoment)
    )
    private val maskController =
        LayerSlideAnimator(binding.btnCenterView, binding.layerMask)
    private val backgroundController = ViewTimedAlphaFader(binding.bgView, 0)

    private var ornamentDrawable: Drawable? = null
    /**
     * init never calls updateVisibility, so the view keeps its inflated visibility until
     * setFromTab runs.
     */
    var from: Int = 4
    private var defaultIconRes = R.drawable.ic_floating_btn_bg_moment_center
    private var closeIconRes = R.drawable.ic_floating_action_close
    private var selectedOption = -1

    init {
        resetCenterIcon()
        setupAnimationListeners()
        setupMenuClickListeners()
    }

    /**
     * Showing the button means sliding the mask away, so the mask calls are inverted.
     */
    override fun show() {
        maskController.hide()
    }

    override fun hide() {
        maskController.show()
    }

    /**
     * Only the view-side references are dropped here. The icon ids go back to their defaults, so
     * any later expand or collapse start still has a valid resource to show.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ornamentDrawable = null
        defaultIconRes = R.drawable.ic_floating_btn_bg_moment_center
        closeIconRes = R.drawable.ic_floating_action_close
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every back key-down that reaches this view is consumed and closes the menu, whether or
        // not the menu is open.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            menuController.closeMenu()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun setFromTab(tab: Int) {
        from = tab
        updateVisibility()
    }

    fun loadOrnament() {
        ThemeSkinManager.requestOrnament { success, skinId, ornament ->
            if (success && ornament != null) {
                // The success branch posts the icon work to the UI thread before touching views.
                Dispatcher.runOnUiThread {
                    applyOrnamentIcons(skinId, ornament)
                }
            } else {
                // No ornament skin: fall back to the default icons and colors
                ornamentDrawable = null
                binding.ivCenterViewIcon.setImageResource(defaultIconRes)
                binding.btnCpMoment.setMenuIconResId(R.drawable.ic_floating_btn_bg_cp)
                binding.btnMoment.setMenuIconResId(R.drawable.ic_floating_btn_bg_moment)
                binding.btnCpMoment.setMenuTextColor(AppContext.getColorOfTop(R.color.white))
                binding.btnMoment.setMenuTextColor(AppContext.getColorOfTop(R.color.white))
                binding.layerMask.setBackgroundResource(R.drawable.shape_red_layer_mask)
            }
        }
    }

    private fun updateVisibility() {
        // Both conditions must hold: with a couple but from set to 2, the button is still GONE.
        if (!CoupleState.hasCouple()) {
            binding.root.setVisibility(View.GONE)
        } else if (from == 4) {
            binding.root.setVisibility(View.VISIBLE)
        } else {
            binding.root.setVisibility(View.GONE)
        }
    }

    /**
     * setOnClickListener turns clickability back on, so isClickable = false has to come after it.
     */
    private fun disableInteraction() {
        clearFocusability()
        backgroundController.fadeOut()
        setOnClickListener(null)
        isClickable = false
    }

    /**
     * The tap-to-close listener is not restored here; that happens when the item-show animation
     * ends.
     */
    private fun enableInteraction() {
        enableFocusability()
        backgroundController.fadeIn()
        isClickable = true
    }

    private fun isCpShowEnabled(): Boolean {
        // With no couple the result is false; otherwise only an isShow value of exactly 1 allows
        // couple posting.
        val couple = CoupleState.getCouple() ?: return false
        return couple.isShow == 1
    }

    private fun applyOrnamentIcons(skinId: Int, ornament: Ornament) {
        // Only the center drawable is kept, because the expand listener reapplies it each time.
        // The item icons are loaded straight into their views. Each load falls back to its bundled
        // resource.
        ornamentDrawable = ThemeSkinManager.loadSkinDrawable(
            binding.ivCenterViewIcon,
            ThemeSkinManager.getSkinFilePath(skinId, ornament.getLeftZipTimestamp(),
                "icon_moment_publish.png"
            ),
            R.drawable.ic_floating_btn_bg_moment_center
        )

        ThemeSkinManager.loadSkinDrawable(
            binding.btnCpMoment.menuIconView,
            ThemeSkinManager.getSkinFilePath(skinId, ornament.getLeftZipTimestamp(),
                "icon_float_cp_moment.png"
            ),
            R.drawable.ic_floating_btn_bg_cp
        )

        ThemeSkinManager.loadSkinDrawable(
            binding.btnMoment.menuIconView,
            ThemeSkinManager.getSkinFilePath(skinId, ornament.getLeftZipTimestamp(),
                "icon_float_moment.png"
            ),
            R.drawable.ic_floating_btn_bg_moment
        )

        // Text colors arrive through the config callback, which can finish after this method
        // returns.
        ThemeSkinManager.getSkinConfig(skinId, ornament.getLeftZipTimestamp()) { config: ThemeSkinConfigData? ->
            applyTextColor(config)
        }
        // A skinned button uses a transparent mask, while the fallback path sets the red mask
        // shape.
        binding.layerMask.setBackgroundResource(R.color.transparent)
    }

    private fun applyTextColor(config: ThemeSkinConfigData?) {
        // A null config leaves the previous text colors in place.
        if (config != null) {
            val textColor = ColorParser.parseColorOrDefault(config.iconTabTextColorButton)
            binding.btnCpMoment.setMenuTextColor(textColor)
            binding.btnMoment.setMenuTextColor(textColor)
        }
    }

    private fun clearFocusability() {
        isFocusable = false
        isFocusableInTouchMode = false
    }

    private fun enableFocusability() {
        isFocusable = true
        isFocusableInTouchMode = true
        // Taking focus lets this view receive the back key in onKeyDown.
        requestFocus()
    }

    private fun setupClickListener() {
        // Tapping anywhere on the expanded overlay closes the menu.
        setOnClickListener { menuController.closeMenu() }
    }

    private fun resetCenterIcon() {
        binding.ivCenterViewIcon.setImageResource(R.drawable.ic_floating_btn_bg_moment_center)
    }

    private fun setupAnimationListeners() {
        // Tap-to-close is re-armed only after the item-show animation finishes, so a tap during
        // the animation does not close the menu.
        menuController.setItemShowListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                restoreClickListener()
            }
        })
        menuController.setItemHideListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                if (selectedOption != -1) {
                    selectedOption = -1
                }
            }
        })
        // When this animation starts, the center button switches to the close icon.
        menuController.setCollapseListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                binding.ivCenterViewIcon.setImageResource(closeIconRes)
            }
        })
        // When this animation starts, the center icon goes back to the ornament or default image,
        // and taps, focus and the background fade are turned off.
        menuController.setExpandListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                if (ornamentDrawable != null) {
                    binding.ivCenterViewIcon.setImageDrawable(ornamentDrawable)
                } else {
                    binding.ivCenterViewIcon.setImageResource(defaultIconRes)
                }
                disableInteraction()
            }
        })

        // Runs when the menu is opened from the center button. The first-time tips dialog shows
        // while the first-couple-moment setting is still set, then interaction is turned on and
        // the event is reported.
        menuController.setOpenClickListener {
            if (UserSettings.isKeyIsFirstCpMoment()) {
                showCpFirstTipsDialog()
            }
            enableInteraction()
            StatisticsReporter.report(29)
        }
    }

    private fun restoreClickListener() {
        setupClickListener()
    }

    private fun setupMenuClickListeners() {
        binding.btnMoment.setOnClickListener(OnClickListener {
            MomentHelper.startNewMomentEditWithFlag(
                context, 1, true
            )
            selectedOption = -1
            // The menu closes after the editor is launched, which resets the center icon and
            // interaction.
            menuController.closeMenu()
        })

        binding.btnCpMoment.setOnClickListener(OnClickListener {
            // If the couple cannot be shown, a toast appears and the menu closes without opening
            // the editor.
            if (!isCpShowEnabled()) {
                ToastUtils.showResourceDefault(R.string.vst_string_cp_dynamic_limited_tips)
                menuController.closeMenu()
                return@OnClickListener
            }
            MomentHelper.startNewMomentEditWithFlag(
                context,
                4,
                true
            )
            selectedOption = -1
            menuController.closeMenu()
        })
    }

    private fun showCpFirstTipsDialog() {
        // The setting is cleared before the dialog opens, so later menu opens skip the tips.
        UserSettings.setFirstCpMoment(false)
        CpDynamicFirstTipsDialog.showDialog(AppContext.getTopActivity())
    }

    companion object
}
