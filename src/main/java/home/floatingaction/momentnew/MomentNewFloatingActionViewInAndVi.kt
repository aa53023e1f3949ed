/*
 * Floating publish button that opens a circular menu with a moment entry and a couple-moment
 * entry, and stays visible only while a couple exists, from is 6 and state is 0.
 * CircularMenuAnimator runs the open and close animations, and the listeners wired in the init
 * block swap the center icon, fade the background mask and toggle focus and clickability.
 * SlidingAction's show() swaps the center to a refresh icon and disables the menu. hide() restores
 * it after a delay unless show() locks it again. requestOrnament swaps icons, text colors and the
 * mask between skinned and default looks.
 */
package home.floatingaction.momentnew

import analytics2.StatisticsReporter
import app.animation.ColorParser
import app.chat.util.CoupleState
import app.context.AppContext
import app.moment2.MomentHelper
import app.prefs.UserSettings
import android.animation.Animator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.SimpleAnimatorListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutMomentNewFloatingActionViewInAndViBinding
import couple.cphouse.dynamic.CpDynamicFirstTipsDialog
import farm.ui.animation.CircularMenuAnimator
import farm.ui.animation.SlidingAction
import farm.ui.animation.ViewTimedAlphaFader
import theme2.ThemeSkinManager
import toast.ToastUtils

class MomentNewFloatingActionViewInAndVi @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SlidingAction {
    /**
     * Passing this as the parent attaches the inflated layout directly to this ConstraintLayout,
     * so binding.root and the view share its visibility.
     */
    private val binding = LayoutMomentNewFloatingActionViewInAndViBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    private val centerMenu = CircularMenuAnimator(
        binding.btnCenterView,
        listOf(binding.btnMoment, binding.btnCpMoment)
    )
    private val maskController = ViewTimedAlphaFader(binding.bgView, 1)
    /**
     * Only setFromTab and setMState recompute visibility, so assigning from or state directly
     * leaves the view as it was until one of them runs.
     */
    var from = 4
    var state = 1
    private var defaultIconRes = R.drawable.ic_floating_btn_bg_moment_center
    private var closeIconRes = R.drawable.ic_floating_action_close
    /**
     * Holds the skinned center icon after a successful requestOrnament and is null otherwise.
     * Every icon restore prefers it over defaultIconRes.
     */
    private var centerIconDrawable: Drawable? = null
    private var selectedMenu = -1

    /**
     * These tags record what the center currently shows: momentTag means the normal icon,
     * cpMomentTag the close icon and refreshTag the refresh icon. hide() reads the tag to decide
     * whether to restore the icon.
     */
    private val momentTag = "1"
    private val cpMomentTag = "2"
    private val refreshTag = "3"

    /**
     * The couple check comes first, so without a couple the view stays GONE whatever from and
     * state hold. With a couple, from=6 and state=0 give VISIBLE, while from=6 and state=1 give
     * GONE.
     */
    private fun updateVisibility() {
        if(!CoupleState.hasCouple()) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = if (from == 6 && state == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Removing the click listener stops taps on the mask from calling closeMenu. Dropping focus
     * stops onKeyDown from receiving the back key.
     */
    private fun disableInteraction() {
        disableFocus()
        maskController.fadeOut()
        this.setOnClickListener(null)
        isClickable = false
    }

    /**
     * The click listener is not set here; bindCenterClick installs it only after the item-show
     * animation ends, so taps during the animation do nothing.
     */
    private fun enableInteraction() {
        enableFocus()
        maskController.fadeIn()
        isClickable = true
    }

    private fun isCpShown(): Boolean {
        return CoupleState.getCouple()?.isShow == 1
    }

    private fun disableFocus() {
        isFocusable = false
        isFocusableInTouchMode = false
    }

    private fun enableFocus() {
        isFocusable = true
        isFocusableInTouchMode = true
        // Focus is needed so back presses reach onKeyDown while the menu is open.
        requestFocus()
    }

    private fun bindCenterClick() {
        this.setOnClickListener { centerMenu.closeMenu() }
    }

    private fun initCenterIcon() {
        binding.ivCenterViewIcon.setImageResource(R.drawable.ic_floating_btn_bg_moment_center)
        binding.ivCenterViewIcon.tag = momentTag
    }

    private fun setupAnimationListeners() {
        centerMenu.setItemShowListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                bindCenterClick()
            }
        })
        centerMenu.setItemHideListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                if(selectedMenu != -1) {
                    selectedMenu = -1
                }
            }
        })
        // The close icon is shown when this animation starts and tagged cpMomentTag, which keeps a
        // pending hide() restore from replacing it.
        centerMenu.setCollapseListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                binding.ivCenterViewIcon.setImageResource(closeIconRes)
                binding.ivCenterViewIcon.tag = cpMomentTag
            }
        })
        // This listener restores the skinned or default icon and then turns off the mask, focus
        // and click handling.
        centerMenu.setExpandListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                centerIconDrawable?.run { binding.ivCenterViewIcon.setImageDrawable(this) }
                    ?: binding.ivCenterViewIcon.setImageResource(defaultIconRes)
                binding.ivCenterViewIcon.tag = momentTag
                disableInteraction()
            }
        })
        // The first-time tips show only once, because showCpFirstTips clears the flag before
        // opening the dialog.
        centerMenu.setOpenClickListener {
            if (UserSettings.isKeyIsFirstCpMoment()) {
                showCpFirstTips()
            }
            enableInteraction()
            StatisticsReporter.report(29)
        }
    }

    private fun bindMenuClicks() {
        // Both menu items start the editor with different flags and then close the menu. The
        // couple item does this only when the couple is shown.
        binding.btnMoment.setOnClickListener {
            MomentHelper.startNewMomentEditWithFlag(context, 1, true)
            selectedMenu = -1
            centerMenu.closeMenu()
        }
        binding.btnCpMoment.setOnClickListener {
            // Without a shown couple, the item shows a toast and closes the menu without opening
            // the editor.
            if (!isCpShown()) {
                ToastUtils.showResourceDefault(R.string.vst_string_cp_dynamic_limited_tips)
                centerMenu.closeMenu()
                return@setOnClickListener
            }
            MomentHelper.startNewMomentEditWithFlag(context, 4, true)
            selectedMenu = -1
            centerMenu.closeMenu()
        }
    }

    private fun showCpFirstTips() {
        UserSettings.setFirstCpMoment(false)
        CpDynamicFirstTipsDialog.showDialog(
            AppContext.getTopActivity()
        )
    }

    fun requestOrnament() {
        // On success the view updates are posted to the UI thread. Otherwise every skinned value
        // returns to its default.
        ThemeSkinManager.requestOrnament { success, scene, ornament ->
            if (success && ornament != null) {
                Dispatcher.runOnUiThread {
                    // The center icon falls back to the given resource if the skin file cannot be
                    // used, and the result is kept for later restores.
                    centerIconDrawable =
                        ThemeSkinManager.loadSkinDrawable(
                            binding.ivCenterViewIcon,
                            ThemeSkinManager.getSkinFilePath(
                                scene,
                                ornament.leftZipTimestamp,
                                "icon_moment_publish.png"
                            ),
                            R.drawable.ic_floating_btn_bg_moment_center
                        )
                    ThemeSkinManager.loadSkinDrawable(
                        binding.btnCpMoment.menuIconView,
                        ThemeSkinManager.getSkinFilePath(
                            scene,
                            ornament.leftZipTimestamp,
                            "icon_float_cp_moment.png"
                        ),
                        R.drawable.ic_floating_btn_bg_cp
                    )
                    ThemeSkinManager.loadSkinDrawable(
                        binding.btnMoment.menuIconView,
                        ThemeSkinManager.getSkinFilePath(
                            scene,
                            ornament.leftZipTimestamp,
                            "icon_float_moment.png"
                        ),
                        R.drawable.ic_floating_btn_bg_moment
                    )

                    // The text color is applied only when a config arrives, and both menu items
                    // receive the same color.
                    ThemeSkinManager.getSkinConfig(
                        scene,
                        ornament.leftZipTimestamp
                    ) { config ->
                        config?.let {
                            val color = ColorParser.parseColor(it.iconTabTextColorButton)
                            binding.btnCpMoment.setMenuTextColor(color)
                            binding.btnMoment.setMenuTextColor(color)
                        }
                    }
                    // A skin uses a transparent mask, while the default look uses the red layer
                    // shape set below.
                    binding.layerMask.setBackgroundResource(R.color.transparent)
                }
            } else {
                // Clearing the drawable makes later restores in the expand listener and in hide()
                // use defaultIconRes.
                centerIconDrawable = null
                binding.ivCenterViewIcon.setImageResource(defaultIconRes)
                binding.btnCpMoment.setMenuIconResId(R.drawable.ic_floating_btn_bg_cp)
                binding.btnMoment.setMenuIconResId(R.drawable.ic_floating_btn_bg_moment)
                binding.btnCpMoment.setMenuTextColor(
                    AppContext.getColorOfTop(R.color.white)
                )
                binding.btnMoment.setMenuTextColor(
                    AppContext.getColorOfTop(R.color.white)
                )
                binding.layerMask.setBackgroundResource(R.drawable.shape_red_layer_mask)
            }
        }
    }

    /**
     * This only acts when show() has disabled the menu. Unlocking first and checking isLocked
     * inside the delayed block lets a later show() cancel the restore. For example, calling
     * show(), then hide(), then show() again within 1500 ms leaves the refresh icon and a disabled
     * menu.
     */
    override fun hide() {
        centerMenu.isLocked = false
        if (!centerMenu.isEnabled) {
            Dispatcher.delayRunOnUiThread(
                {
                    if (centerMenu.isLocked) {
                        return@delayRunOnUiThread
                    }
                    // If the close icon is showing, the menu is re-enabled and the icon is kept.
                    if (binding.ivCenterViewIcon.tag == cpMomentTag) {
                        centerMenu.isEnabled = true
                        return@delayRunOnUiThread
                    }
                    centerIconDrawable?.run { binding.ivCenterViewIcon.setImageDrawable(this) }
                        ?: binding.ivCenterViewIcon.setImageResource(defaultIconRes)
                    binding.ivCenterViewIcon.tag = momentTag
                    centerMenu.isEnabled = true
                },
                1500L
            )
        }
    }

    /**
     * Locking the menu here makes any restore still pending from hide() return early.
     */
    override fun show() {
        centerMenu.isEnabled = false
        centerMenu.isLocked = true
        binding.ivCenterViewIcon.setImageResource(R.drawable.ic_floating_btn_refresh_moment)
        binding.ivCenterViewIcon.tag = refreshTag
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key closes the menu and is consumed. It only arrives here while the view holds
        // focus, which happens after enableInteraction.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
            centerMenu.closeMenu()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * This block runs after the property initializers above it, so binding, centerMenu and the
     * tags already exist when the listeners are wired.
     */
    init {
        initCenterIcon()
        setupAnimationListeners()
        bindMenuClicks()
    }

    fun setFromTab(from: Int) {
        this.from = from
        updateVisibility()
    }

    fun setMState(state: Int) {
        this.state = state
        updateVisibility()
    }

    companion object
}
