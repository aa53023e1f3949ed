/*
 * Shows up to five recommended description texts for publishing a meet-up, lets the user pick one
 * and reports the choice to a RefreshCallback. setRecommendList fills and reveals the five text
 * views, and showEmptyState swaps them for an empty placeholder; both reset the selection. The
 * selected item is marked by disabling its view, and notifySelectionChanged reads the chosen text
 * back from that disabled state, so updateRecommendState must run before it. The refresh button
 * only forwards a request to the listener, and new texts arrive later through setRecommendList.
 */
package meet.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import callback3.RefreshCallback
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.databinding.ViewMeetPublishRecommendBinding

/**
 * 约局发布描述推荐组件
 *
 */
class MeetPublishRecommendView : FrameLayout {
    /**
     * Set through setMeetRecommendListener; while it is null, selections and refresh taps are
     * silently dropped.
     */
    private var listener: RefreshCallback? = null

    /**
     * Index of the selected recommendation (1-5), 0 when none is selected
     *
     */
    private var selectedIndex = 0
    /**
     * Assigned in each constructor, since the class has no primary constructor to initialise it
     * once.
     */
    private val binding: ViewMeetPublishRecommendBinding


    constructor(context: Context) : super(context) {
        // Inflated without a parent and then added as the only child of this FrameLayout.
        binding = ViewMeetPublishRecommendBinding.inflate(context.layoutInflater)
        addView(binding.root)
        bindListeners()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewMeetPublishRecommendBinding.inflate(context.layoutInflater)
        addView(binding.root)
        bindListeners()
    }

    /**
     * Disables exactly the view whose number equals selectedIndex and enables the rest; with
     * selectedIndex 0 all five are enabled, which is how the selection is cleared.
     */
    private fun updateRecommendState(){
        binding.tvMeetRecommend1.isEnabled = selectedIndex != 1
        binding.tvMeetRecommend2.isEnabled = selectedIndex != 2
        binding.tvMeetRecommend3.isEnabled = selectedIndex != 3
        binding.tvMeetRecommend4.isEnabled = selectedIndex != 4
        binding.tvMeetRecommend5.isEnabled = selectedIndex != 5
    }


    private fun bindListeners() {
        // The handler does nothing, but attaching it makes the placeholder clickable, so taps on
        // it are consumed rather than passed to views underneath.
        binding.flRecommendEmpty.setOnClickListener { onEmptyClick(it) }
        binding.tvMeetRecommend1.setOnClickListener { selectRecommendOne(it) }
        binding.tvMeetRecommend2.setOnClickListener { selectRecommendTwo(it) }
        binding.tvMeetRecommend3.setOnClickListener { selectRecommendThree(it) }
        binding.tvMeetRecommend4.setOnClickListener { selectRecommendFour(it) }
        binding.tvMeetRecommend5.setOnClickListener { selectRecommendFive(it) }
        // Refresh uses the single-click helper with 500 as its second argument, unlike the plain
        // listeners on the five items.
        binding.tvRecommendRefresh.setOnSingleClickListener({ onRefreshClick(it) }, 500)
    }

    private fun onEmptyClick(view: View){
        return
    }

    private fun selectRecommendOne(view: View){
        selectedIndex = 1
        updateRecommendState()
        notifySelectionChanged()
    }

    private fun selectRecommendTwo(view: View){
        selectedIndex = 2
        updateRecommendState()
        notifySelectionChanged()
    }

    private fun selectRecommendThree(view: View){
        selectedIndex = 3
        updateRecommendState()
        notifySelectionChanged()
    }

    private fun selectRecommendFour(view: View){
        selectedIndex = 4
        updateRecommendState()
        notifySelectionChanged()
    }

    private fun selectRecommendFive(view: View){
        selectedIndex = 5
        updateRecommendState()
        notifySelectionChanged()
    }

    private fun onRefreshClick(view: View){
        listener?.onRefresh()
    }

    /**
     * Returns the text of the first disabled item, which after updateRecommendState is the
     * selected one. For example, selectedIndex 3 leaves only the third view disabled, so its text
     * is sent. If nothing is disabled, the listener receives an empty string.
     */
    private fun notifySelectionChanged(){
        var result = ""
        if (!binding.tvMeetRecommend1.isEnabled){
            result = binding.tvMeetRecommend1.text.toString()
        } else if (!binding.tvMeetRecommend2.isEnabled){
            result = binding.tvMeetRecommend2.text.toString()
        } else if (!binding.tvMeetRecommend3.isEnabled){
            result = binding.tvMeetRecommend3.text.toString()
        } else if (!binding.tvMeetRecommend4.isEnabled){
            result = binding.tvMeetRecommend4.text.toString()
        } else if (!binding.tvMeetRecommend5.isEnabled){
            result = binding.tvMeetRecommend5.text.toString()
        }
        listener?.onResult(result)
    }

    /**
     * Resets the selection without notifying the listener and clears all five texts, then shows
     * item n only when the list has at least n entries. A two-item list shows items one and two
     * and hides three to five. Entries past the fifth are ignored, and an empty list leaves the
     * parent visible with all items hidden.
     */
    fun setRecommendList(list: List<String>){
        binding.flRecommendEmpty.isVisible = false
        binding.llRecommendParent.isVisible = true
        selectedIndex = 0
        updateRecommendState()
        binding.tvMeetRecommend1.text = ""
        binding.tvMeetRecommend2.text = ""
        binding.tvMeetRecommend3.text = ""
        binding.tvMeetRecommend4.text = ""
        binding.tvMeetRecommend5.text = ""
        if (list.isNotEmpty()){
            binding.tvMeetRecommend1.isVisible = true
            binding.tvMeetRecommend1.text = list[0]
        } else {
            binding.tvMeetRecommend1.isVisible = false
        }
        if (list.size > 1){
            binding.tvMeetRecommend2.isVisible = true
            binding.tvMeetRecommend2.text = list[1]
        } else {
            binding.tvMeetRecommend2.isVisible = false
        }
        if (list.size > 2){
            binding.tvMeetRecommend3.isVisible = true
            binding.tvMeetRecommend3.text = list[2]
        } else {
            binding.tvMeetRecommend3.isVisible = false
        }
        if (list.size > 3){
            binding.tvMeetRecommend4.isVisible = true
            binding.tvMeetRecommend4.text = list[3]
        } else {
            binding.tvMeetRecommend4.isVisible = false
        }
        if (list.size > 4){
            binding.tvMeetRecommend5.isVisible = true
            binding.tvMeetRecommend5.text = list[4]
        } else {
            binding.tvMeetRecommend5.isVisible = false
        }
    }

    /**
     * Clears the selection and shows the placeholder; the item container becomes invisible rather
     * than gone, so it keeps its layout space.
     */
    fun showEmptyState(){
        selectedIndex = 0
        updateRecommendState()
        binding.flRecommendEmpty.isVisible = true
        binding.llRecommendParent.isInvisible = true
    }

    fun setMeetRecommendListener(meetRecommendListener: RefreshCallback){
        this.listener = meetRecommendListener
    }

}
