/*
 * A variant of the moment floating button in which SlidingAction show and hide swap the icon into
 * and out of a refresh state instead of animating it. show marks the button as refreshing and
 * displays the refresh drawable. hide clears refreshing and, if the icon was swapped, restores it
 * 1500 ms later. While the icon is swapped, a click sends a message through MessageProxy instead
 * of opening the editor. showOrnamentIcon caches the loaded skin drawable so that restoreIcon can
 * put it back; without a cached drawable the default icon is used.
 */
package home.floatingaction.moment

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.moment2.MomentHelper
import analytics2.StatisticsReporter
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutMomentFloatingActionViewBinding
import farm.ui.animation.LayerSlideAnimator
import farm.ui.animation.SlidingAction
import ornament.model.beans.Ornament
import theme2.ThemeSkinManager

class MomentFloatingActionViewInAndVi @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), SlidingAction {

    private val binding = LayoutMomentFloatingActionViewBinding.inflate(LayoutInflater.from(context), this)

    /**悬浮球逻辑处理*/
    private val maskHelper = LayerSlideAnimator(binding.btnCenterView, binding.layerMask)

    //选中的话题
    var selectTopic = ""

    /** 悬浮球刷新中锁，true 时不还原图标且点击发送刷新消息 */
    private var refreshing = false

    /** 图标切换状态标记，默认为 true */
    private var iconVisible = true

    /** 缓存自定义图标 Drawable，用于从刷新状态还原 */
    private var cachedIcon: Drawable? = null

    /**进入发布动态入口的来源*/
    var from = 4

    init {
        initClickListener()
    }

    private fun initClickListener() {
        binding.btnCenterView.setOnClickListener { v: View -> onCenterClick(v) }
    }

    private fun onCenterClick(v: View) {
        // iconVisible stays false from show until the delayed restoreIcon runs. Clicks in the 1500
        // ms after hide therefore still send the message, even though refreshing is already false.
        if (!iconVisible || refreshing) {
            MessageProxy.sendMessage(40200064)
            return
        }
        StatisticsReporter.report(29)
        if (selectTopic.isEmpty()) {
            // 未选话题，直接发布动态
            MomentHelper.startNewMomentEditWithFlag(context, 1, true)
        } else {
            // 带上选中的话题发布动态
            val activity = context as? Activity ?: return
            MomentHelper.startMomentEditWithFlag(activity, selectTopic, 1, true)
        }
    }

    /**
     * A restore scheduled by hide is skipped if show ran again within the delay. For example, with
     * hide at 0 ms and show at 1000 ms, the restore at 1500 ms sees refreshing true and returns,
     * leaving the refresh icon in place until a later hide.
     */
    private fun restoreIcon() {
        if (refreshing) return
        cachedIcon?.let { binding.ivCenterViewIcon.setImageDrawable(it) }
            ?: binding.ivCenterViewIcon.setImageResource(R.drawable.ic_floating_btn_bg_moment)
        iconVisible = true
    }

    /**
     * The fallback branch leaves cachedIcon unchanged, so a restore after an unavailable result
     * still reapplies any drawable cached earlier.
     */
    private fun applyOrnamentIcon(available: Boolean, ornamentId: Int, ornament: Ornament?) {
        if (available && ornament != null) {
            Dispatcher.runOnUiThread { showOrnamentIcon(ornamentId, ornament) }
        } else {
            binding.ivCenterViewIcon.setImageResource(R.drawable.ic_floating_btn_bg_moment)
            binding.layerMask.setBackgroundResource(R.drawable.shape_red_layer_mask)
        }
    }

    private fun showOrnamentIcon(ornamentId: Int, ornament: Ornament) {
        // Keeps what loadSkinDrawable returns so that a later restoreIcon reapplies the ornament
        // rather than the default icon.
        cachedIcon = ThemeSkinManager.loadSkinDrawable(
            binding.ivCenterViewIcon,
            ThemeSkinManager.getSkinFilePath(ornamentId, ornament.leftZipTimestamp, "icon_float_moment.png"),
            R.drawable.ic_floating_btn_bg_moment,
        )
        binding.layerMask.setBackgroundResource(R.color.transparent)
    }

    /**
     * Repeated hides while the icon is swapped each schedule their own restore, and each of those
     * only re-sets the icon and iconVisible.
     */
    override fun hide() {
        refreshing = false
        if (!iconVisible) {
            Dispatcher.delayRunOnUiThread({ restoreIcon() }, 1500)
        }
    }

    /**
     * The refresh drawable is set directly without touching cachedIcon, so the ornament drawable
     * is still available to restoreIcon.
     */
    override fun show() {
        refreshing = true
        iconVisible = false
        binding.ivCenterViewIcon.setImageResource(R.drawable.ic_floating_btn_refresh_moment)
    }

    fun observeOrnament() {
        ThemeSkinManager.requestOrnament { available, ornamentId, found -> applyOrnamentIcon(available, ornamentId, found) }
    }
}
