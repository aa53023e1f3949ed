/*
 * Binds farm-land payloads to a FarmLandView by sending each payload subclass to the binder
 * registered for that class. The init block builds the class-to-binder table. bind casts the
 * untyped holder and payload, then hands them to bindPayload, whose when picks the branch for the
 * payload's class. getUpdater supplies the provider that builds the payload list, and differ
 * exposes the callback that matches lands. The binder names do not follow the payload names:
 * UnlockLevelPayload goes to PriceLabelBinder, FarmerPayload to FertilizerBinder, TimestampPayload
 * to PlantAnimBinder and PestPayload to TipBinder.
 */
package farmland

import dalbetix.FertilizerBinder
import dalbetix.GrowthBinder
import dalbetix.LandStatusBinder
import dalbetix.PlantAnimBinder
import dalbetix.PlantVegetableBinder
import dalbetix.PriceLabelBinder
import dalbetix.TipBinder
import delegate.BindPayload
import app.diff.DiffUpdateHandler
import app.diff.QueryProvider
import app.diff.UpdatableBinder
import farm.land.FarmLandView
import farmland.FarmLandPayload.FarmerPayload
import farmland.FarmLandPayload.GrowPayload
import farmland.FarmLandPayload.LandStatusPayload
import farmland.FarmLandPayload.PestPayload
import farmland.FarmLandPayload.TimestampPayload
import farmland.FarmLandPayload.UnlockLevelPayload
import farmland.FarmLandPayload.VegetablePayload

class FarmLandAdapterDelegate: UpdatableBinder() {

    init {
        // Exactly one binder per payload class. If getDelegate gives null for a class, bindPayload
        // skips that payload silently.
        registerAll(
            LandStatusPayload::class to LandStatusBinder(),
            GrowPayload::class to GrowthBinder(),
            VegetablePayload::class to PlantVegetableBinder(),
            UnlockLevelPayload::class to PriceLabelBinder(),
            FarmerPayload::class to FertilizerBinder(),
            TimestampPayload::class to PlantAnimBinder(),
            PestPayload::class to TipBinder()
        )
    }

    /**
     * Each call returns a new FarmLandPayloadProvider; no instance is cached.
     */
    override fun getUpdater(): QueryProvider {
        return FarmLandPayloadProvider()
    }

    /**
     * Not an override: a public property created once per delegate and held for its whole life.
     */
    val differ: DiffUpdateHandler = FarmLandDiffCallback()

    override fun bind(holder: Any?, payload: BindPayload) {
        // Both casts are unchecked, so a holder that is not a FarmLandView, or a payload from
        // another family, throws here instead of being skipped.
        bindPayload(holder as FarmLandView, payload as FarmLandPayload)
    }

    fun bindPayload(holder: FarmLandView, payload: FarmLandPayload) {
        // A new FarmLandPayload subtype needs both a branch here and an entry in init before it
        // can reach a binder.
        when (payload) {
            is LandStatusPayload -> {
                getDelegate(LandStatusPayload::class)?.bind(holder, payload)
            }
            is GrowPayload -> {
                getDelegate(GrowPayload::class)?.bind(holder, payload)
            }
            is VegetablePayload -> {
                getDelegate(VegetablePayload::class)?.bind(holder, payload)
            }
            is UnlockLevelPayload -> {
                getDelegate(UnlockLevelPayload::class)?.bind(holder, payload)
            }
            is FarmerPayload -> {
                getDelegate(FarmerPayload::class)?.bind(holder, payload)
            }
            is TimestampPayload -> {
                getDelegate(TimestampPayload::class)?.bind(holder, payload)
            }
            is PestPayload -> {
                getDelegate(PestPayload::class)?.bind(holder, payload)
            }
        }
    }
}
