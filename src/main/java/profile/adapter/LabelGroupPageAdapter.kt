/*
 * Shows label groups as pages that wrap around: getItemCount reports Int.MAX_VALUE for any
 * non-empty itemList, and onBindViewHolder maps each position back with a modulo. A page lists the
 * labels cached for its group in LabelManager.cachedGroups inside a LabelChooseLayout. Tapping a
 * label toggles it, restyles the tapped view, updates the view model and the group's selectedCnt,
 * and posts the group on pendingLiveData.
 */
package profile.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.events2.OnceHolder
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LabelGroupPageBinding
import profile.label.LabelChooseLayout
import profile.label.LabelChooseViewModel
import profile.label.LabelFragment
import profile.label.LabelManager
import profile.label.model.LabelChooseGroup
import profile.label.model.LabelGroup
import toast.ToastUtils
import widget.YwHorizontalScrollView

/**
 * Label分组分页Adapter
 */
class LabelGroupPageAdapter(
    private val itemList: MutableList<LabelChooseGroup>,
    val viewModel: LabelChooseViewModel,
    private val labelLimit: Int,
    private val scrollListener: YwHorizontalScrollView.ScrollListener?,
) : RecyclerView.Adapter<LabelGroupPageAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            LabelGroupPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Wraps the open-ended page index into itemList; for example, with 3 groups, position 7
        // maps to 7 % 3 = 1.
        val realPosition = position % itemList.size
        val groupInfo = itemList[realPosition]

        val labelChooseLayout = holder.binding.labelLayout

        val scrollView = holder.binding.scrollView
        scrollView.setListener(scrollListener)
        scrollView.tag = position

        val context = labelChooseLayout.context
        val resources = context.resources

        holder.clickListener = LabelChooseLayout.OnLabelClickListener { label, textView ->
            if (label != null) {
                // A tap that would add a label is refused once LabelManager.selectedLabels holds
                // 20; a deselecting tap passes this check.
                if (!label.isSelected && LabelManager.selectedLabels.size >= 20) {
                    ToastUtils.showTextDefault(
                        AppContext.getApplication().getString(
                            R.string.vst_string_set_label_reach_limit_cnt,
                            "20"
                        )
                    )
                    return@OnLabelClickListener
                }
                // With no text view the tap is ignored entirely: the label, the count and the view
                // model stay unchanged.
                if (textView != null) {
                    label.toggleSelected()
                    // A new drawable on each tap: selected labels fill with their own bgColor and
                    // white text, and unselected ones go back to the background_1 and title
                    // colors.
                    val drawable = GradientDrawable()
                    drawable.cornerRadii = LabelManager.cornerRadii(context, 25f)
                    drawable.setStroke(
                        ViewHelper.dp2px(0.5f),
                        Color.parseColor("#00ffffff")
                    )
                    drawable.setColor(if (label.isSelected) label.bgColor else resources.getColor(
                        R.color.background_1
                    ))
                    textView.setTextColor(if (label.isSelected) Color.WHITE else resources.getColor(R.color.title))
                    textView.background = drawable

                    if (label.isSelected) {
                        viewModel.addSelectedLabel(label)
                        // selectedCnt changes on the itemList element in place, in step with each
                        // add or remove in the view model.
                        groupInfo.selectedCnt++
                    } else {
                        viewModel.removeSelectedLabel(label)
                        groupInfo.selectedCnt--
                    }
                    viewModel.pendingLiveData.postValue(OnceHolder(groupInfo))
                }
            }
        }

        labelChooseLayout.setOnLabelClickListener(holder.clickListener)
        val group: LabelGroup? = LabelManager.cachedGroups.find { it.groupId == groupInfo.groupId }
        labelChooseLayout.setLabels(group?.labelList, labelLimit)
    }

    override fun getItemCount(): Int {
        // An empty list must report 0, since the modulo in onBindViewHolder would otherwise divide
        // by zero.
        return if (itemList.isEmpty()) 0 else Int.MAX_VALUE
    }

    class ViewHolder(val binding: LabelGroupPageBinding) : RecyclerView.ViewHolder(binding.root) {

        var clickListener: LabelChooseLayout.OnLabelClickListener? = null
    }

}
