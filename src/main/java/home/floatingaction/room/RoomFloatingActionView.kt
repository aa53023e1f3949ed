/*
 * A floating create-room button that opens into a circular menu of room types, shows a background
 * while open, and starts the chosen room flow only after the item-hide animation ends. Tapping an
 * item stores a selectedType and closes the menu. The item-hide listener then reads that value,
 * picks a dialog or RoomNavigator.createRoom, and resets it to -1. The listener registered as
 * collapse swaps in the close icon. The one registered as expand restores the center icon and
 * turns off focus, clicks and the background. loadOrnaments asks for a skin and either restores
 * the default icons and colours or loads skin images and the skin's text colour.
 */
package home.floatingaction.room

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.ColorParser
import app.chatroom.room.FunRoomManager
import app.chatroom.room.PrisePowerHelper
import app.context.AppContext
import app.moment2.MomentHelper
import analytics2.StatisticsReporter
import chatroom.core.dialog.RoomMusicTypeSelectDialog
import chatroom.core.dialog.RoomNormalTypeSelectDialog
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.SimpleAnimatorListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutRoomFloatingActionViewBinding
import farm.ui.animation.CircularMenuAnimator
import farm.ui.animation.LayerSlideAnimator
import farm.ui.animation.SlidingAction
import farm.ui.animation.ViewAlphaFader
import navigation.RoomNavigator
import ornament.model.beans.Ornament
import theme.skin.ThemeSkinConfigData
import theme2.ThemeSkinManager

class RoomFloatingActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), SlidingAction {

    // ViewBinding - 用于操作菜单的文字和图标
    private val binding =
        LayoutRoomFloatingActionViewBinding.inflate(LayoutInflater.from(context), this)

    // 圆形菜单动画控制器
    private val menuController = CircularMenuAnimator(
        binding.btnCenterView, mutableListOf<View>(
            binding.btnNormalRoom,
            binding.btnZenlaRio,
            binding.btnElbeLia
        )
    )

    // 蒙层动画控制器
    private val maskController = LayerSlideAnimator(binding.btnCenterView, binding.layerMask)

    // 菜单展开时显示的背景(bgView),菜单收起时隐藏
    private val backgroundController = ViewAlphaFader(binding.bgView)

    // 悬浮按钮默认图标
    private var centerIconRes = R.drawable.ic_floating_btn_bg_room
    /**
     * The skin's center drawable. When it is non-null, the expand listener uses it in place of
     * centerIconRes. It is cleared when no skin applies and on detach.
     */
    private var centerIcon: Drawable? = null
    private var closeIconRes = R.drawable.ic_floating_action_close

    /**
     * -1 means nothing is pending. The item clicks set 0, 1, 2 or 5, and the item-hide listener
     * consumes the value.
     */
    private var selectedType = -1

    /**
     * Order matters: the listeners refer to views that initDefaultViews has already prepared. The
     * menu item list is refreshed later, through the layout action.
     */
    init {
        initDefaultViews()
        setupAnimationListeners()
        loadMenuItems()
        setupMenuClickListeners()
    }

    /**
     * Clearing the listener and clickability stops the root from consuming taps once the menu is
     * closing.
     */
    private fun disableMenu() {
        disableFocus()
        backgroundController.fadeOut()
        setOnClickListener(null)
        isClickable = false
    }

    // 启用菜单(获取焦点并显示背景)
    private fun enableMenu() {
        // This sets no click listener. setupCenterClick adds one only after the show animation
        // ends, so a tap during opening does not close the menu.
        enableFocus()
        backgroundController.fadeIn()
        isClickable = true
    }

    // 禁用焦点
    private fun disableFocus() {
        isFocusable = false
        isFocusableInTouchMode = false
    }

    // 启用焦点
    private fun enableFocus() {
        isFocusable = true
        isFocusableInTouchMode = true
        // Focus is needed for onKeyDown to receive the Back key while the menu is open.
        requestFocus()
    }

    private fun setupCenterClick() {
        // The whole root acts as the close target, for example a tap on the background outside the
        // items.
        setOnClickListener{ v ->
            onCenterClick(v)
        }
    }

    private fun onCenterClick(view: View): Unit {
        menuController.closeMenu()
    }

    private fun loadMenuItems(): Unit {
        // 重新加载菜单项
        menuController.setLayoutAction {
            // The list is rebuilt on each layout action, not just once.
            collectMenuItems()
        }
    }

    private fun collectMenuItems() {
        // Clearing first keeps repeated layout actions from adding duplicates. btnFunRoom and
        // btnMoment are not in this list.
        menuController.menuItems.clear()
        menuController.menuItems.addAll(
            mutableListOf(
                binding.btnNormalRoom,
                binding.btnZenlaRio,
                binding.btnElbeLia
            )
        )
    }

    private fun initDefaultViews() {
        // 初始化视图
        binding.ivCenterViewIcon.setImageResource(centerIconRes)
        binding.btnNormalRoom.setMenuText(R.string.vst_string_common_room_name_an)
    }

    private fun setupAnimationListeners() {
        // 设置菜单动画监听器
        menuController.setItemShowListener(object : SimpleAnimatorListener() {
            // Tap-to-close on the root is armed only once the items have finished showing.
            override fun onAnimationEnd(animation: Animator) {
                setupCenterClick()
            }
        })

        menuController.setItemHideListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                // Example: a tap on btnZenlaRio stores 1. After the hide animation, the music type
                // dialog opens on the top activity if FunRoomManager.containsType1Scene() is true.
                // Otherwise createRoom(context, 1) runs. Types 2 and 5 go straight to createRoom.
                if (selectedType != -1) {
                    when (selectedType) {
                        0 -> {
                            // Type 0 shows a type-selection dialog when the user has the power or
                            // a scene is present. Otherwise it creates the room directly.
                            if (PrisePowerHelper.hasPrisePower() || FunRoomManager.containsMgcScene()) RoomNormalTypeSelectDialog.show(AppContext.getTopActivity())
                            else RoomNavigator.createRoom(context, selectedType)
                        }

                        1 -> {
                            if (FunRoomManager.containsType1Scene()) {
                                RoomMusicTypeSelectDialog.showDialog(AppContext.getTopActivity(), null, 1)
                            } else RoomNavigator.createRoom(context, selectedType)
                        }
                        else -> {
                            RoomNavigator.createRoom(context, selectedType)
                        }
                    }
                    // The reset keeps a later close, from the Back key or a root tap, from
                    // launching the same flow again.
                    selectedType = -1
                }
            }
        })

        menuController.setCollapseListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                // 开始展开菜单时，设置按钮的图标为关闭点击的图标
                binding.ivCenterViewIcon.setImageResource(closeIconRes)
            }
        })

        menuController.setExpandListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                // Prefers the skin drawable and falls back to the default resource.
                if (centerIcon != null) binding.ivCenterViewIcon.setImageDrawable(centerIcon)
                else binding.ivCenterViewIcon.setImageResource(centerIconRes)
                // Drops focus, the background and the root click as soon as this animation starts.
                disableMenu()
            }
        })

        menuController.setOpenClickListener{ view ->
            onExpandClick(view)
        }
    }

    private fun onExpandClick(view: View): Unit {
        // 展开菜单时，首先展示透明背景
        enableMenu()

        // Each open click is reported to analytics.
        StatisticsReporter.report(15)
    }

    private fun setupMenuClickListeners() {
        // 设置菜单项点击监听器
        binding.btnNormalRoom.setOnClickListener{
            onNormalRoomClick(it)
        }

        binding.btnZenlaRio.setOnClickListener{
            onZenlaRioClick(it)
        }

        binding.btnElbeLia.setOnClickListener {
            onElbeLiaClick(it)
        }

        binding.btnFunRoom.setOnClickListener {
            onFunRoomClick(it)
        }

        binding.btnMoment.setOnClickListener {
            onMomentClick(it)
        }
    }

    private fun onNormalRoomClick(view: View): Unit {
        selectedType = 0
        menuController.closeMenu()
    }

    private fun onZenlaRioClick(view: View): Unit {
        selectedType = 1
        menuController.closeMenu()
    }

    private fun onElbeLiaClick(view: View): Unit {
        selectedType = 2
        menuController.closeMenu()
    }

    private fun onFunRoomClick(view: View): Unit {
        // 5 has no branch of its own, so it falls through to createRoom.
        selectedType = 5
        menuController.closeMenu()
    }

    private fun onMomentClick(view: View) {
        // Moment editing starts at once, without waiting for the animation. Setting -1 makes the
        // hide listener do nothing afterwards.
        MomentHelper.startNewMomentEdit(context, 1)
        selectedType = -1
        menuController.closeMenu()
    }

    private fun resetOrnaments(
        isUseOrnament: Boolean, ornament_id: Int, ornament: Ornament?
    ) {
        // A null ornament counts as no skin, even when isUseOrnament is true.
        if (!isUseOrnament || ornament == null) {
            // 如果没有使用皮肤，则设置默认背景
            centerIcon = null
            binding.ivCenterViewIcon.setImageResource(this.centerIconRes)
            binding.btnElbeLia.setMenuIconResId(R.drawable.accompany_room_logo)
            binding.btnZenlaRio.setMenuIconResId(R.drawable.music_room)
            binding.btnNormalRoom.setMenuIconResId(R.drawable.common_room)
            binding.btnElbeLia.setMenuTextColor(AppContext.getColorOfTop(R.color.white))
            binding.btnZenlaRio.setMenuTextColor(AppContext.getColorOfTop(R.color.white))
            binding.btnNormalRoom.setMenuTextColor(AppContext.getColorOfTop(R.color.white))
            // The default state uses the red mask shape. A skin makes the mask transparent.
            binding.layerMask.setBackgroundResource(R.drawable.shape_red_layer_mask)
        } else Dispatcher.runOnUiThread {
            applyOrnament(ornament_id, ornament)
        }
    }

    private fun applyOrnament(
        ornamentId: Int,
        ornament: Ornament
    ) {
        // Stored so the expand listener can restore this drawable later. Each icon load passes a
        // file name inside the skin folder and a fallback resource.
        centerIcon = ThemeSkinManager.loadSkinDrawable(
            binding.ivCenterViewIcon,
            ThemeSkinManager.getSkinFilePath(
                ornamentId,
                ornament.leftZipTimestamp,
                "icon_create_room.png"
            ),
            R.drawable.ic_floating_btn_bg_room
        )
        ThemeSkinManager.loadSkinDrawable(
            binding.btnNormalRoom.menuIconView,
            ThemeSkinManager.getSkinFilePath(
                ornamentId,
                ornament.leftZipTimestamp,
                "icon_create_room_normal.png"
            ),
            R.drawable.common_room
        )
        ThemeSkinManager.loadSkinDrawable(
            binding.btnZenlaRio.menuIconView,
            ThemeSkinManager.getSkinFilePath(
                ornamentId,
                ornament.leftZipTimestamp,
                "icon_create_room_music.png"
            ),
            R.drawable.music_room
        )
        ThemeSkinManager.loadSkinDrawable(
            binding.btnElbeLia.menuIconView,
            ThemeSkinManager.getSkinFilePath(
                ornamentId,
                ornament.leftZipTimestamp,
                "icon_create_room_companion.png"
            ),
            R.drawable.accompany_room_logo
        )
        // Text colour comes from the skin config in a callback. A null config leaves the current
        // colours as they are.
        ThemeSkinManager.getSkinConfig(ornamentId, ornament.leftZipTimestamp) {
            applyOrnamentTextColor(it)
        }
        binding.layerMask.setBackgroundResource(R.color.transparent)
    }

    private fun applyOrnamentTextColor(skinConfig: ThemeSkinConfigData?) {
        skinConfig?.run {
            // One parsed colour is applied to all three room items.
            val textColor = ColorParser.parseColorOrDefault(iconTabTextColorButton)
            binding.btnElbeLia.setMenuTextColor(textColor)
            binding.btnZenlaRio.setMenuTextColor(textColor)
            binding.btnNormalRoom.setMenuTextColor(textColor)
        }
    }

    /**
     * 通过皮肤,设置菜单项的图标和文字颜色
     */
    fun loadOrnaments() {
        ThemeSkinManager.requestOrnament { isUseOrnament: Boolean, ornament_id: Int, ornament: Ornament? ->
            resetOrnaments(isUseOrnament, ornament_id, ornament)
        }
    }

    // <editor-fold  desc="实现SlidingAction抽象方法">
    override fun show() {
        // The mapping is inverted: showing this view hides the mask layer, and hiding the view
        // shows the mask.
        maskController.hide()
    }

    override fun hide() {
        maskController.show()
    }
    // </editor-fold>


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restores the ids zeroed on detach. centerIcon stays null until loadOrnaments runs again.
        centerIconRes = R.drawable.ic_floating_btn_bg_room
        closeIconRes = R.drawable.ic_floating_action_close
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Zeroed on detach and restored in onAttachedToWindow.
        centerIconRes = 0
        closeIconRes = 0
        centerIcon = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // if the back key is pressed, close the menu
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            menuController.closeMenu()
            // Returning true consumes the Back press, so it does not reach the activity.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
