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
import farmland.FarmLandPayload.LandStatus
import farmland.FarmLandPayload.PestPayload
import farmland.FarmLandPayload.TimestampPayload
import farmland.FarmLandPayload.UnlockLevelPayload
import farmland.FarmLandPayload.VegetablePayload

/**
 * Sends each FarmLandPayload type to its own binder. FarmLandPayloadProvider builds the payloads
 * and FarmLandDiffCallback decides which items changed.
 */
class FarmLandAdapterDelegate: UpdatableBinder() {

    init {
        // Exactly one binder per payload class. If getBinder gives null for a class, bindPayload
        // skips that payload silently.
        registerAll(
            LandStatus::class to LandStatusBinder(),
            GrowPayload::class to GrowthBinder(),
            VegetablePayload::class to PlantVegetableBinder(),
            UnlockLevelPayload::class to PriceLabelBinder(),
            FarmerPayload::class to FertilizerBinder(),
            TimestampPayload::class to PlantAnimBinder(),
            PestPayload::class to TipBinder()
        )
    }

    override fun getUpdater(): QueryProvider {
        return FarmLandPayloadProvider()
    }

    override fun createDiffCallback(): DiffUpdateHandler {
        return FarmLandDiffCallback()
    }

    override fun bind(holder: Any, payload: BindPayload) {
        // The holder must be a FarmLandView and the payload a FarmLandPayload; anything else
        // throws ClassCastException.
        bindPayload(holder as FarmLandView, payload as FarmLandPayload)
    }

    fun bindPayload(holder: FarmLandView, payload: FarmLandPayload) {
        // A new FarmLandPayload subclass needs both a branch here and a registration in init, or
        // it is never bound.
        when (payload) {
            is LandStatus -> {
                getBinder(LandStatus::class)?.bind(holder, payload)
            }
            is GrowPayload -> {
                getBinder(GrowPayload::class)?.bind(holder, payload)
            }
            is VegetablePayload -> {
                getBinder(VegetablePayload::class)?.bind(holder, payload)
            }
            is UnlockLevelPayload -> {
                getBinder(UnlockLevelPayload::class)?.bind(holder, payload)
            }
            is FarmerPayload -> {
                getBinder(FarmerPayload::class)?.bind(holder, payload)
            }
            is TimestampPayload -> {
                getBinder(TimestampPayload::class)?.bind(holder, payload)
            }
            is PestPayload -> {
                getBinder(PestPayload::class)?.bind(holder, payload)
            }
        }
    }
}
