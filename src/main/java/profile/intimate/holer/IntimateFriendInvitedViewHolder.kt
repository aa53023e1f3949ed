/*
 * Wires the empty-seat image of an invite cell so that a tap reports an INVITE event with the
 * bound item to the adapter's listener.
 */
package profile.intimate.holer

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.velmeria.pengpeng.databinding.LayoutItemIntimateFriendSeatBinding

import profile.intimate.adapter.IntimateFriendAdapter
import profile.model.IntimateAnyModel
import profile.model.IntimateEventType

class IntimateFriendInvitedViewHolder(
    private val binding: LayoutItemIntimateFriendSeatBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(listener: IntimateFriendAdapter.ItemEventListener, itemData: IntimateAnyModel) {
        // Each bind replaces the click listener, so a reused holder reports its newest item and
        // listener.
        binding.noSeatTypeIv.setOnClickListener {
            onInviteClick(listener, itemData, it)
        }
    }

    private fun onInviteClick(
        itemClickListener: IntimateFriendAdapter.ItemEventListener,
        itemData: IntimateAnyModel,
        view: View
    ) {
        itemClickListener.onItemEvent(IntimateEventType.INVITE, itemData)
    }
}
