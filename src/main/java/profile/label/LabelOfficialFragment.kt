/*
 * Shows one group of labels in a LabelOfficialEditLayout and lets the user toggle them, restyling
 * the tapped view itself. newInstance packs three ints into the arguments, and onCreateView reads
 * them back, loads the labels from the view model and registers this fragment as the click
 * listener. Clicks go through a selection cap, local restyling, and then the view model. The view
 * model can also push a label back through toastLiveData, and this fragment restyles that label as
 * unselected only when it belongs to its own group.
 */
package profile.label

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chatroom.room.RoomHelper
import app.context.AppContext
import app.events2.OnceHolder
import app.vita.LifecycleOwnerScope
import app.vita.vita
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentOfficialLabelBinding
import common.ui.BaseFragment
import image.view.WebImageProxyView
import profile.label.model.Label
import toast.ToastUtils

class LabelOfficialFragment : BaseFragment(), LabelOfficialEditLayout.OnLabelClickListener {
    private var module = 1
    private val viewModel by lazy { createViewModel() }
    private var maxLabelCountPerPager = 0
    /**
     * Compared with each incoming label's groupId so that events for other groups are ignored.
     */
    private var labelGroupId = 0

    override fun handleMessage(msg: Message?): Boolean {
        return false
    }

    lateinit var labelFlowLayout: LabelOfficialEditLayout

    lateinit var list:List<Label>

    // Picks the provider that matches the scope this fragment is bound to
    private fun createViewModel(): LabelViewModel =
        vita.with(LifecycleOwnerScope.FragmentOwnerScope(this)).getViewModel<LabelViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fallbacks 0, 15 and 1 apply only when arguments is null; a Bundle missing one key
        // returns 0 from getInt, not the fallback.
        labelGroupId = arguments?.getInt(EXTRA_LOADER_ID) ?: 0
        maxLabelCountPerPager = arguments?.getInt(EXTRA_MAX_LABEL_COUNT_PER_PAGE) ?: 15
        module = arguments?.getInt(EXTRA_MODULE) ?: 1
        val binding = FragmentOfficialLabelBinding.inflate(inflater, container, false)
        labelFlowLayout = binding.labelFlowLayout
        labelFlowLayout.setOnLabelClickListener(this)
        // The same Label objects go to the layout, so the toggles made in onLabelClick change
        // these list entries directly.
        list=viewModel.refreshSelection()
        labelFlowLayout.setLabels(list)
        // Shows a label of this group as unselected when the view model reports it
        viewModel.toastLiveData.observe(viewLifecycleOwner) {
            val h = it as OnceHolder<*>?
            if(h?.value ==null|| (h.value as Label).groupId!=labelGroupId)return@observe
            val label =(h.take() as Label?)?:return@observe
            // findViewWithTag matches with equals, so this works only if the layout tagged each
            // child view with its Label.
            val childAt = binding.root.findViewWithTag<View>(label)?:return@observe
            if (childAt is TextView) {
                val background = GradientDrawable().apply {
                    cornerRadii = createCornerRadii(context, 25F)
                    setStroke(ViewHelper.dp2px(0.5f), RoomHelper.parseColorSafe("#00ffffff"))
                }
                // Puts the unselected icon on the start side, which is the left in LTR and the
                // right in RTL.
                if (childAt.layoutDirection == View.LAYOUT_DIRECTION_LTR)
                    childAt.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.user_label_unselect, 0, 0, 0
                    ) else
                    childAt.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.user_label_unselect, 0
                    )
                // Same fill and text colors as the unselected branch of onLabelClick, so both
                // paths produce the same look.
                background.setColor(resources.getColor(R.color.background_1))
                childAt.setTextColor(resources.getColor(R.color.title))
                childAt.background = background
            } else if (childAt is WebImageProxyView) {
                childAt.alpha = 0.6f
            }
        }
        return binding.root
    }

    override fun onLabelClick(label: Label?, view: View?) {
        label ?: return
        // Deselecting is always allowed. With 20 labels already selected, tapping an unselected
        // one shows the toast and returns before anything toggles, while tapping a selected one
        // goes ahead.
        if (!label.isSelected && viewModel.selectedLabels.size >= 20) {
            ToastUtils.showTextDefault(AppContext.getApplication().getString(
                    R.string.vst_string_set_label_reach_limit_cnt, 20
                ))
            return
        }
        // The toggle happens only inside the two view-type branches; any other view type still
        // reaches postPosition and toggleLabel without the label changing.
        if (view is TextView) {
            label.toggleSelected()
            // A selected label gets a two-color left-to-right gradient; an unselected one repeats
            // one color twice, giving a flat fill.
            val background = if(label.isSelected) GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor("#FF4A86"),Color.parseColor("#FF8C92")))
            else GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(resources.getColor(R.color.background_1),resources.getColor(R.color.background_1)))
            background.cornerRadii = createCornerRadii(context, 25F)
            background.setStroke(ViewHelper.dp2px(0.5f), Color.parseColor("#00ffffff"))
            view.setTextColor(if(label.isSelected) Color.WHITE else resources.getColor(R.color.title))
            view.background = background
            // Only official labels get their icon swapped; other labels keep whatever compound
            // drawables they had.
            if (label.isOfficialLabel)
                if (label.isSelected)
                    view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_label_icon_select,0,0,0)
                else
                    view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_label_unselect,0,0,0)

        } else if (view is WebImageProxyView) {
            label.toggleSelected()
            if (label.isOfficialLabel)
                if (label.isSelected)
                    view.alpha = 1f
                else
                    view.alpha = 0.6f
        }
        // The view model is told only after the view has been restyled locally.
        viewModel.postPosition(130)
        viewModel.toggleLabel(label)
    }


    companion object {
        private const val EXTRA_LOADER_ID = "extra_loader_id"
        private const val EXTRA_MAX_LABEL_COUNT_PER_PAGE = "extra_max_label_count_per_page"
        private const val EXTRA_MODULE = "extra_module"

        fun newInstance(loaderId: Int, maxLabelCountPerPage: Int, module: Int): LabelOfficialFragment {
            return LabelOfficialFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_LOADER_ID, loaderId)
                    putInt(EXTRA_MODULE, module)
                    putInt(EXTRA_MAX_LABEL_COUNT_PER_PAGE, maxLabelCountPerPage)
                }
            }
        }

        /**
         * GradientDrawable takes an x and a y radius for each of the four corners, hence eight
         * equal values; for example, 25dp becomes one pixel radius used on every corner.
         */
        fun createCornerRadii(context: Context?, dp: Float): FloatArray {
            val radius = ViewHelper.dp2px(context, dp).toFloat()
            return floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        }
    }
}
