/*
 * Shows the payload's index as plain decimal text in the row's amount view, so index 3 appears as
 * "3".
 */
package roulette.binding

import chatroom.roulette.configuration.RouletteConfigAdapter
import delegate.ItemBinder
import roulette.config.RouletteConfigPayload

class RouletteAmountBinder : ItemBinder<RouletteConfigAdapter.ViewHolder, RouletteConfigPayload.IndexPayload> {
    override fun bind(holder: RouletteConfigAdapter.ViewHolder, payload: RouletteConfigPayload.IndexPayload) {
        holder.binding.amount.text = payload.index.toString()
    }
}
