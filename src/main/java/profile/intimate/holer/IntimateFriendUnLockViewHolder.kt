/*
 * Binds the seat placeholder cell by setting the lock icon and the unlock text from resources.
 * Tapping the icon sends BUY_SEAT to the listener passed to bindSeat, together with that call's
 * model. Nothing is kept in fields, so each bind fully replaces the icon, text and click target.
 */
package profile.intimate.holer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.databinding.LayoutItemIntimateFriendSeatBinding
import app.context.AppContext
import profile.intimate.adapter.IntimateFriendAdapter
import profile.model.IntimateAnyModel
import profile.model.IntimateEventType

internal class IntimateFriendUnLockViewHolder(private val binding: LayoutItemIntimateFriendSeatBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The listener and model are captured by the click lambda, not stored, so a recycled holder
     * reports the model from its latest bind.
     */
    fun bindSeat(listener: IntimateFriendAdapter.ItemEventListener, model: IntimateAnyModel) {
        binding.noSeatTypeIv.setImageResource(cn.velmeria.pengpeng.R.drawable.icon_intimate_friend_no_seat_lock)
        binding.noSeatTypeTv.setText(AppContext.getString2(cn.velmeria.pengpeng.R.string.vst_string_intimate_friend_seat_unlock))
        binding.noSeatTypeIv.setOnClickListener { view: View ->
            onBuySeatClick(
                listener,
                model,
                view
            )
        }
    }


    private fun onBuySeatClick(itemClickListener: IntimateFriendAdapter.ItemEventListener, model: IntimateAnyModel, view: View) {
        // The model is passed through as given, and no check is made before the event is sent.
        itemClickListener.onItemEvent(IntimateEventType.BUY_SEAT, model)
    }
}
