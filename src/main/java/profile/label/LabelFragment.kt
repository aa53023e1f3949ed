/*
 * Shows one page of labels for a single label group and lets the user select them, with at most 20
 * selected at once. onCreateView reads the arguments set by newInstance and takes the page from
 * the view model, asking it to load the page first when none is cached for the group. Taps go from
 * the flow layout to onLabelClick, which restyles the tapped view and then has the view model
 * toggle the label. An observer on toastLiveData resets the look of a view in this group when an
 * event carries one of its labels.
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
import app.context.AppContext
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentLabelBinding
import common.ui.BaseFragment
import profile.label.model.Label
import app.chatroom.room.RoomHelper
import app.vita.LifecycleOwnerScope
import app.vita.vita
import toast.ToastUtils

class LabelFragment :
    BaseFragment(),
    LabelEditLayout.OnLabelClickListener {
    companion object {
        private const val EXTRA_LOADER_ID = "extra_loader_id"
        private const val EXTRA_LOADER_POSITION = "extra_loader_position"
        private const val EXTRA_MAX_LABEL_COUNT_PER_PAGE = "extra_max_label_count_per_page"
        private const val EXTRA_MODULE = "extra_module"

        /**
         * GradientDrawable reads eight values, an x and y radius for each of the four corners, so
         * the same pixel radius is repeated eight times; for example 25dp at density 2 gives 50f
         * in every slot.
         */
        fun cornerRadii(
            context: Context?,
            corner: Float,
        ): FloatArray {
            val radii = ViewHelper.dp2px(context, corner).toFloat()
            return floatArrayOf(radii, radii, radii, radii, radii, radii, radii, radii)
        }

        /**
         * The values are stored in the arguments bundle so they survive fragment re-creation, and
         * they are read back in onCreateView.
         */
        fun newInstance(
            loaderId: Int,
            loaderPosition: Int,
            maxCountPerPage: Int,
            module: Int,
        ) = LabelFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_LOADER_ID, loaderId)
                putInt(EXTRA_LOADER_POSITION, loaderPosition)
                putInt(EXTRA_MODULE, module)
                putInt(EXTRA_MAX_LABEL_COUNT_PER_PAGE, maxCountPerPage)
            }
        }
    }

    /**
     * These defaults are overwritten in onCreateView before any other use.
     */
    private var labelGroupId = 0
    private var labelGroupPosition = 0
    private var maxLabelCountPerPager = 0
    private var module = 1

    /**
     * Created on first access, which is in onCreateView, and obtained through a scope built from
     * this fragment.
     */
    private val viewModel by lazy { vita.with(LifecycleOwnerScope.FragmentOwnerScope(this)).getViewModel<LabelViewModel>() }

    /**
     * No messages are handled here, so false is always returned.
     */
    override fun handleMessage(msg: Message?): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Bundle.getInt returns 0 for a missing key, so the elvis fallbacks apply only when no
        // arguments bundle is set at all.
        labelGroupId = arguments?.getInt(EXTRA_LOADER_ID) ?: 0
        labelGroupPosition = arguments?.getInt(EXTRA_LOADER_POSITION) ?: 0
        maxLabelCountPerPager = arguments?.getInt(EXTRA_MAX_LABEL_COUNT_PER_PAGE) ?: 15
        module = arguments?.getInt(EXTRA_MODULE) ?: 1

        val binding = FragmentLabelBinding.inflate(inflater, container, false)
        val flowLayout = binding.labelFlowLayout
        flowLayout.setOnLabelClickListener(this)

        // A group id of 0 leaves the flow layout empty.
        if (labelGroupId != 0) {
            var labels = viewModel.getPageLabels(labelGroupId)
            // A null result means no page is cached for this group, so a load is requested and the
            // page is read again.
            if (labels == null) {
                viewModel.loadPage(labelGroupId, maxLabelCountPerPager)
                labels = viewModel.getPageLabels(labelGroupId)
            }
            flowLayout.setLabels(labels)
        }

        // 监听从其他组移除标签的动作
        viewModel.toastLiveData.observe(viewLifecycleOwner) { event ->
            if (event != null) {
                // peekValue is read first and take is called only when the label's groupId
                // matches, so events for other groups are not taken by this fragment.
                val label = event.peekValue() as Label?
                if (label != null && label.groupId == labelGroupId) {
                    // 是同组
                    val removed = event.take() as Label?
                    if (removed != null) {
                        // The view is looked up by its tag, which the flow layout matches against
                        // the removed Label; a null result means that label has no view on this
                        // page.
                        val labelTV = binding.root.findViewWithTag<TextView>(removed)
                        if (labelTV != null) {
                            // 该组标签已经加载到界面，修改tv的显示效果
                            val labelTVBackgroundDrawable = GradientDrawable()
                            // The stroke colour is fully transparent (alpha 00), so only the fill
                            // colour is visible.
                            labelTVBackgroundDrawable.cornerRadii = cornerRadii(context, 25f)
                            labelTVBackgroundDrawable.setStroke(
                                ViewHelper.dp2px(0.5f),
                                RoomHelper.parseColorSafe("#00ffffff"),
                            )
                            labelTVBackgroundDrawable.setColor(resources.getColor(R.color.background_1))
                            labelTV.setTextColor(resources.getColor(R.color.title))
                            labelTV.background = labelTVBackgroundDrawable
                        }
                    }
                }
            }
        }

        // Refresh asks the view model to load the group's page again and redraws the layout from
        // the result.
        binding.btnRefresh.setOnClickListener(
            object : OnSingleClickListener(500) {
                override fun onSingleClick(v: View) {
                    viewModel.loadPage(labelGroupId, maxLabelCountPerPager)
                    flowLayout.setLabels(viewModel.getPageLabels(labelGroupId))
                }
            },
        )
        return binding.root
    }

    override fun onLabelClick(
        label: Label?,
        tv: TextView?,
    ) {
        if (label == null) return
        // Selecting is refused once 20 labels are selected, but deselecting always passes: with 20
        // selected, tapping an unselected label shows the toast and returns, while tapping a
        // selected one falls through and deselects it.
        if (!label.isSelected && viewModel.selectedLabels.size >= 20) {
            ToastUtils.showTextDefault(
                AppContext.getApplication()
                    .getString(R.string.vst_string_set_label_reach_limit_cnt, "20"),
            )
            return
        }
        if (tv != null) {
            // The toggle happens before styling because the colours below read the new isSelected
            // value.
            label.toggleSelected()
            val labelTVBackgroundDrawable = GradientDrawable()
            labelTVBackgroundDrawable.cornerRadii = cornerRadii(context, 25f)
            labelTVBackgroundDrawable.setStroke(ViewHelper.dp2px(0.5f), Color.parseColor("#00ffffff"))
            labelTVBackgroundDrawable.setColor(
                if (label.isSelected) {
                    label.bgColor
                } else {
                    resources.getColor(R.color.vst_background_1)
                },
            )
            // -0x1 is the colour int 0xFFFFFFFF, which is opaque white.
            tv.setTextColor(if (label.isSelected) -0x1 else resources.getColor(R.color.vst_title))
            tv.background = labelTVBackgroundDrawable
        }
        // These two calls run even when tv is null, so the view model's selection changes even if
        // no view was restyled.
        viewModel.postPosition(130)
        viewModel.toggleLabel(label)
    }
}
