/*
 * Sends roulette configuration payloads to their view binders: SelectedPayload goes to the
 * background binder and IndexPayload to the amount binder. bind casts the holder and payload and
 * then dispatches by payload subtype. The factory builds payloads from a position and update data,
 * and the differ is exposed for diffing.
 */
package roulette.config

import app.diff.DiffUpdateHandler
import app.diff.QueryProvider
import app.diff.UpdatableBinder
import chatroom.roulette.configuration.RouletteConfigAdapter
import delegate.BindPayload
import roulette.binding.RouletteAmountBinder
import roulette.binding.RouletteBackgroundBinder

class RouletteConfigItemBinder : UpdatableBinder() {

    /**
     * Kotlin runs this block before the property initializers below, since it is declared first.
     */
    init {
        registerAll(
            RouletteConfigPayload.SelectedPayload::class to RouletteBackgroundBinder(),
            RouletteConfigPayload.IndexPayload::class to RouletteAmountBinder()
        )
    }

    private val payloadFactory: QueryProvider = RouletteConfigPayloadFactory()
    val differ: DiffUpdateHandler = RouletteConfigDiffer()

    override fun getUpdater(): QueryProvider {

        return payloadFactory
    }

    override fun bind(viewHolder: Any?, payload: BindPayload) {

        // Throws if the holder or payload is of another type.
        bindPayload(viewHolder as RouletteConfigAdapter.ViewHolder, payload as RouletteConfigPayload)

    }

    fun bindPayload(holder: RouletteConfigAdapter.ViewHolder, payload: RouletteConfigPayload) {
        // The when covers both sealed subtypes; if no delegate is registered for one, nothing is
        // bound.
        when (payload) {
            is RouletteConfigPayload.IndexPayload ->
                getDelegate(RouletteConfigPayload.IndexPayload::class)?.bind(holder, payload)

            is RouletteConfigPayload.SelectedPayload ->
                getDelegate(RouletteConfigPayload.SelectedPayload::class)?.bind(holder, payload)

        }
    }

}
