/*
 * Draws a step progress bar up to 260dp wide, with a caption that follows its end. setProgress
 * widens the bar by one equal share per completed step and sets the caption's start margin to the
 * bar's end minus 37dp. Step 0 hides the bar and pins the caption to the start, and step equal to
 * totalSteps fills the bar completely.
 */
package talvivan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.context.AppContext
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R

/**
 * 任务进度条＋描述
 */
class InvitationProgressView : RelativeLayout {
    /** 总进度条长度 */
    private val barWidth: Double = ViewHelper.dp2px(260f).toDouble()  //进度条最大长度

    private val progressBar: View
    private val descText: TextView

    //描述文字左移offset计算缓存
    private val descDiffLazy by lazy(
        initializer = ::computeDescDiff
    )

    //任务进度描述
    private val stepLabels: Array<String> = arrayOf(
        AppContext.getString2(R.string.vst_string_invite_newcomer_step_1),
        AppContext.getString2(R.string.vst_string_invite_newcomer_step_2),
        AppContext.getString2(R.string.vst_string_invite_newcomer_step_3)
    )

    //根据索引获得描述
    private fun getStepLabel(index: Int) = stepLabels[index]

    //计算描述左移的距离offset
    private fun computeDescDiff(): Int {
        // The offset is computed once through descDiffLazy and reused on later calls.
        return ViewHelper.dp2px(37f)
    }


    /** 设置当前进度条 */
    fun setProgress(step: Int, totalSteps: Int) {
        // On completion only the bar width changes; the caption's text, visibility and margin keep
        // their previous values.
        if (step == totalSteps) {
            //当任务完成：
            progressBar.let {
                val params = it.layoutParams

                params.width = barWidth.toInt()

                it.layoutParams = params
            }
            return
        }
        //描述文字
        descText.text = getStepLabel(step)
        // step indexes the three labels directly, so below completion it must be 0 to 2.
        descText.visibility = VISIBLE

        //条步进长度
        val oneLength = barWidth / totalSteps

        // Example: with totalSteps 3 and step 2, the width is about 260dp / 3 × 2 ≈ 173dp and the
        // caption margin is about 173dp − 37dp = 136dp.
        if (step > 0) {
            progressBar.visibility = VISIBLE
            progressBar.let {
                val params = it.layoutParams

                params.width = (oneLength * step).toInt()

                it.layoutParams = params
            }

            descText.let {
                val params = it.layoutParams as LayoutParams

                params.marginStart = (oneLength * step).toInt() - descDiffLazy

                it.layoutParams = params
            }
        } else {//第一步
            descText.let {
                val params = it.layoutParams as LayoutParams

                params.marginStart = 0

                it.layoutParams = params
            }
            progressBar.visibility = GONE
        }
    }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating into this view lets the lookups below find the bar and the caption as its
        // children.
        inflate(context, R.layout.view_progress_invitation, this)

        progressBar = findViewById(R.id.viewProgress)
        descText = findViewById(R.id.tvDescription)
    }
}
