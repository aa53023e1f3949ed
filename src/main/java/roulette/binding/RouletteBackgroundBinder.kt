/*
 * Sets a solid color background on a roulette config row, with one color when it is selected and
 * another when it is not.
 */
package roulette.binding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import chatroom.roulette.configuration.RouletteConfigAdapter
import delegate.ItemBinder
import roulette.config.RouletteConfigPayload

class RouletteBackgroundBinder : ItemBinder<RouletteConfigAdapter.ViewHolder, RouletteConfigPayload.SelectedPayload> {

    /**
     * Parses the color and builds a new drawable on every bind, so no two rows share a drawable
     * object.
     */
    private fun createBackground(selected: Boolean): ColorDrawable {
        return if (selected) {
            ColorDrawable(Color.parseColor("#2269cd"))
        } else {
            ColorDrawable(Color.parseColor("#2176e5"))
        }
    }

    override fun bind(holder: RouletteConfigAdapter.ViewHolder, payload: RouletteConfigPayload.SelectedPayload) {
        // Replaces the whole root background, overwriting any background set in the row layout.
        holder.binding.root.background = createBackground(payload.selected)
    }
}
