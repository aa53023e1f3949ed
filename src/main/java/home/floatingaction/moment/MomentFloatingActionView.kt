/*
 * A floating button that opens the moment editor, either blank or with the selected topic, and
 * whose icon and mask follow the ornament state. Clicks go through onCenterClick, which reads
 * selectTopic and sendMomentJoin at click time, so callers may set them at any point before a
 * click. observeOrnament has to be called to start the ornament request. Its callback chooses
 * between the ornament skin and the default icon with the red mask. SlidingAction hide and show
 * are mapped onto the slide animator built over the button and its mask.
 */
package home.floatingaction.moment

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.moment2.MomentHelper
import analytics2.StatisticsReporter
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutMomentFloatingActionViewBinding
import farm.ui.animation.LayerSlideAnimator
import farm.ui.animation.SlidingAction
import ornament.model.beans.Ornament
import theme2.ThemeSkinManager

class MomentFloatingActionView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), SlidingAction {

    /**
     * The two-argument inflate adds the layout's views to this view as their parent, so binding
     * and the animator below refer to views already in this hierarchy.
     */
    private val binding = LayoutMomentFloatingActionViewBinding.inflate(LayoutInflater.from(context), this)

    /**悬浮球逻辑处理*/
    private val maskHelper = LayerSlideAnimator(binding.btnCenterView, binding.layerMask)

    //选中的话题
    var selectTopic = ""

    /**进入发布动态入口的来源*/
    var from = 4

    /**是否点按钮直接发布话题*/
    var sendMomentJoin = true

    init {
        initClickListener()
    }

    private fun initClickListener() {
        binding.btnCenterView.setOnClickListener { onCenterClick(it) }
    }

    /**
     * An empty selectTopic uses the context-only start call. A non-empty one needs an Activity, so
     * with a non-Activity context the click is still reported but nothing opens.
     */
    private fun onCenterClick(view: View) {
        StatisticsReporter.report(29)
        if (selectTopic.isEmpty()) {
            //未选话题，直接发布动态
            MomentHelper.startNewMomentEditWithFlag(context, 1, sendMomentJoin)
        } else {
            //带上选中的话题发布动态
            (context as? Activity)?.let { activity ->
                MomentHelper.startMomentEditWithFlag(activity, selectTopic, 1, sendMomentJoin)
            }
        }
    }

    /**
     * Only the ornament branch posts to the UI thread. The fallback branch sets the default icon
     * and red mask on whichever thread delivered the callback.
     */
    private fun applyOrnamentIcon(available: Boolean, ornamentId: Int, ornament: Ornament?) {
        if (available && ornament != null) {
            Dispatcher.runOnUiThread { showOrnamentIcon(ornamentId, ornament) }
        } else {
            binding.ivCenterViewIcon.setImageResource(R.drawable.ic_floating_btn_bg_moment)
            binding.layerMask.setBackgroundResource(R.drawable.shape_red_layer_mask)
        }
    }

    /**
     * The skin path is built from the ornament id, its leftZipTimestamp and the file name, with
     * the default moment icon as the fallback. The red mask background is cleared here and is
     * restored only by the fallback branch of applyOrnamentIcon.
     */
    private fun showOrnamentIcon(ornamentId: Int, ornament: Ornament) {
        ThemeSkinManager.loadSkinDrawable(
            binding.ivCenterViewIcon,
            ThemeSkinManager.getSkinFilePath(ornamentId, ornament.leftZipTimestamp, "icon_float_moment.png"),
            R.drawable.ic_floating_btn_bg_moment,
        )
        binding.layerMask.setBackgroundResource(R.color.transparent)
    }

    /**
     * Both show and hide only drive the slide animation of the button and its mask: the list's hide
     * slides the button aside under its mask, its show brings it back.
     */
    override fun hide() {
        maskHelper.show()
    }

    override fun show() {
        maskHelper.hide()
    }

    /**
     * Each call issues its own request, and every callback result overwrites the icon and mask set
     * by the previous one.
     */
    fun observeOrnament() {
        ThemeSkinManager.requestOrnament { available, ornamentId, found -> applyOrnamentIcon(available, ornamentId, found) }
    }
}
