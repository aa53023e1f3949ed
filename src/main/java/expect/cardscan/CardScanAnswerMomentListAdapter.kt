/*
 * Reuses the parent moment list adapter's rows for answer moments and restyles each returned row
 * as a card: padding, card background, transparent content backgrounds, and several header and
 * action views hidden. These layout changes run on every getView call, after the parent has bound
 * the row. Text recoloring walks the whole view tree only once per row view, tracked in a
 * WeakHashMap keyed by the row so entries can vanish when rows are collected.
 */
package expect.cardscan

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import moment.adapter.MomentListAdapter
import moment.model.MomentInfo
import moment.widget.MomentContentLayout
import moment.widget.MomentLinkTextView
import java.util.WeakHashMap

class CardScanAnswerMomentListAdapter(
    context: Context
) : MomentListAdapter(context) {

    /**
     * Rows already recolored; weak keys don't keep discarded row views alive.
     */
    private val styledViews = WeakHashMap<View, Boolean>()

    override fun getView(
        info: MomentInfo?,
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // The parent creates or binds the row first, then styleCard overrides its look.
        val itemView = super.getView(info, position, convertView, parent)
        styleCard(itemView)
        return itemView
    }

    private fun styleCard(itemView: View) {
        itemView.setPadding(
            ViewHelper.dp2px(itemView.context, 8f),
            ViewHelper.dp2px(itemView.context, 6f),
            ViewHelper.dp2px(itemView.context, 8f),
            ViewHelper.dp2px(itemView.context, 6f)
        )
        itemView.setBackgroundResource(R.drawable.bg_card_scan_card)

        itemView.findViewById<View>(R.id.content_view)?.setBackgroundColor(Color.TRANSPARENT)
        itemView.findViewById<MomentContentLayout>(R.id.content_container)?.apply {
            setBackgroundColor(Color.TRANSPARENT)
            setSkipSameBindingOptimization(true)
        }

        // Hidden on every call, after the parent's binding of the row.
        itemView.findViewById<View>(R.id.divider_moment)?.visibility = View.GONE
        itemView.findViewById<View>(R.id.content_up_empty)?.visibility = View.GONE
        itemView.findViewById<View>(R.id.cp_moment_time_layout)?.visibility = View.GONE
        itemView.findViewById<View>(R.id.button_focus)?.visibility = View.GONE
        itemView.findViewById<View>(R.id.image_delete)?.visibility = View.GONE
        itemView.findViewById<View>(R.id.moment_question_text)?.visibility = View.GONE

        // ⚡ MomentListAdapter 会重复复用/绑定 itemView：这里只对“未做过主题适配”的 View 树执行一次递归寻址与着色。
        if (styledViews.put(itemView, true) != true) {
            // put returns the previous value, null the first time a row is seen, so the recursive
            // recolor runs once per row view and later getView calls skip it.
            applyTextColors(itemView)
        }
    }

    private fun applyTextColors(root: View) {
        // Colors are read through AppContext.getColorOfTop once per tree walk.
        val titleColor = AppContext.getColorOfTop(R.color.echo_title)
        val contentColor = AppContext.getColorOfTop(R.color.echo_content)
        val dialogTextColor = AppContext.getColorOfTop(R.color.common_dialog_text)
        root.forEachDescendant { view ->
            when (view) {
                is MomentLinkTextView -> {
                    // when takes the first branch that matches, so a view matching both branches
                    // is only colored here, with the title color passed twice.
                    view.applyColors(
                        titleColor,
                        titleColor,
                        contentColor,
                        dialogTextColor
                    )
                }

                is TextView -> {
                    colorizeTextView(view, titleColor)
                }
            }
        }
    }

    /**
     * Depth-first walk that visits the root first, then each child in index order.
     */
    private fun View.forEachDescendant(action: (View) -> Unit) {
        action(this)
        if (this is ViewGroup) {
            for (index in 0 until childCount) {
                getChildAt(index).forEachDescendant(action)
            }
        }
    }

    private fun colorizeTextView(textView: TextView, titleColor: Int) {
        // Only listed ids change: the question text is hidden, the media and action labels get the
        // title color, and any other TextView keeps its color.
        when (textView.id) {
            R.id.moment_question_text,
            -> {
                textView.visibility = View.GONE
            }
            R.id.image_text,
            R.id.record_text,
            R.id.video_text,
            R.id.image_text_translate,
            R.id.actionText -> {
                textView.setTextColor(titleColor)
            }
        }
    }
}
