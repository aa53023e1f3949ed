/*
 * Fills a divider row in the intimate friend list. The header text depends on whether the list's
 * owner, fixed at construction, is the logged-in user. The divider type decides which edit
 * controls and which line variant show, and taps go to the adapter's listener as EDIT or GO_HELP
 * events carrying the same divider data.
 */
package profile.intimate.holer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutIntimateFriendDividerBinding
import profile.intimate.adapter.IntimateFriendAdapter
import profile.model.IntimateDividerData
import profile.model.IntimateDividerType
import profile.model.IntimateEventType

class IntimateDividerViewHolder(
    private val binding: LayoutIntimateFriendDividerBinding,
    private val userId: Int
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(itemClickListener: IntimateFriendAdapter.ItemEventListener, isEdit: Boolean, data: IntimateDividerData) {


        // The owner sees a count built from friendCount; anyone else sees a fixed string with no
        // count.
        val text =
            if (MasterManager.isMaster(userId)) AppContext.getFormattedString(R.string.vst_string_intimate_friend_num, data.friendCount) else AppContext.getString2(
                R.string.vst_string_my_intimate_friend)

        binding.intimateFriendNumTv.setText(text)

        val type = data.type
        // Each branch sets the line views so a reused holder drops the previous row's state; a
        // type matching none of the four branches keeps whatever visibility the holder had before.
        if (type == IntimateDividerType.DIVIDER_OTHER_COMMON.value) {
            binding.editCl.setVisibility(View.VISIBLE)
            binding.editTv.setVisibility(View.GONE)
            binding.editIv.setVisibility(View.GONE)

            binding.divideLine.setVisibility(View.GONE)
            binding.divideLineLimit.setVisibility(View.GONE)
            binding.noLine.setVisibility(View.VISIBLE)
        } else if (type == IntimateDividerType.DIVIDER_COMMON.value) {
            binding.editCl.setVisibility(View.VISIBLE)
            binding.editTv.setVisibility(View.GONE)
            binding.editIv.setVisibility(View.GONE)

            binding.divideLine.setVisibility(View.VISIBLE)
            binding.divideLineLimit.setVisibility(View.GONE)
            binding.noLine.setVisibility(View.GONE)
        } else if (type == IntimateDividerType.DIVIDER_COMMON_EDIT.value) {
            binding.editCl.setVisibility(View.VISIBLE)
            binding.editTv.setVisibility(View.VISIBLE)
            binding.editIv.setVisibility(View.VISIBLE)
            // While editing, the label offers "done"; otherwise it shows the editing label.
            if (isEdit) {
                binding.editTv.setText(AppContext.getString2(R.string.vst_string_common_done))
            } else {
                binding.editTv.setText(AppContext.getString2(R.string.vst_string_common_editing))
            }
            binding.divideLine.setVisibility(View.VISIBLE)
            binding.divideLineLimit.setVisibility(View.GONE)
            binding.noLine.setVisibility(View.GONE)
        } else if (type == IntimateDividerType.DIVIDER_LIMIT.value) {
            // Hiding the editCl container also hides the edit label and icon inside it, so they
            // are not set here.
            binding.editCl.setVisibility(View.GONE)
            binding.divideLine.setVisibility(View.GONE)
            binding.divideLineLimit.setVisibility(View.VISIBLE)
            binding.noLine.setVisibility(View.GONE)
        }

        // Set on every bind whatever the type; the data passed back lets the listener tell which
        // divider was tapped.
        binding.editTv.setOnClickListener {
            itemClickListener.onItemEvent(IntimateEventType.EDIT, data)
        }

        binding.intimateFriendNumLl.setOnClickListener {
            itemClickListener.onItemEvent(IntimateEventType.GO_HELP, data)
        }
    }
}
