/*
 * Hosts the random-match welcome layout at a fixed 351dp width and full parent height, and opens
 * the question-start dialog when its detail text is tapped. Both constructors inflate the binding,
 * add it, and then attach the click listener, so the binding is assigned before the listener can
 * use it.
 */
package randommatch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.context.AppContext
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.databinding.WidgetRandomMatchWelcomeBinding
import app.randommatch.text.RandomMatchTextState
import randommatch.dialog.RandomMatchQuestionStartDialog

class RandomMatchWelcomeView: FrameLayout {

    private val binding: WidgetRandomMatchWelcomeBinding

    constructor(context: Context) : super(context) {
        binding = WidgetRandomMatchWelcomeBinding.inflate(context.layoutInflater)
        // dp2px turns 351dp into pixels for the current density; the height follows the parent.
        addView(binding.root, ViewHelper.dp2px(351f), ViewGroup.LayoutParams.MATCH_PARENT)
        setupDetailClick()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = WidgetRandomMatchWelcomeBinding.inflate(context.layoutInflater)
        addView(binding.root, ViewHelper.dp2px(351f), ViewGroup.LayoutParams.MATCH_PARENT)
        setupDetailClick()
    }

    private fun setupDetailClick() {
        // The method reference makes onDetailClicked the listener, with the tapped view as its
        // argument.
        binding.tvRandomMatchWelcomeDetail.setOnSingleClickListener(this::onDetailClicked)
    }

    private fun onDetailClicked(v: View) {
        // The click does nothing unless the chat activity is in front; the dialog is shown on
        // AppContext.getTopActivity().
        if (RandomMatchTextState.instance.isInChatActivity) {
            RandomMatchQuestionStartDialog.showDialog(AppContext.getTopActivity())
        }
    }
}
