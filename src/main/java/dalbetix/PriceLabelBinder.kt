/*
 * Sets a land's explain label to a buy text or an unlock-level text, with a matching color, from
 * one buyability check.
 */
package dalbetix

import android.graphics.Color
import app.context.AppContext
import cn.velmeria.pengpeng.R
import delegate.ItemBinder
import farm.land.FarmLandView
import farm.model.land.status.LandStatus
import farmland.FarmLandPayload.UnlockLevelPayload

class PriceLabelBinder : ItemBinder<FarmLandView, UnlockLevelPayload> {

    private fun isBuyable(payload: UnlockLevelPayload): Boolean {
        // Buyable means the farm level has reached the unlock level and the land is neither LOCK
        // nor DEFAULT. Example: unlockLevel 5 with farmLevel 5 on TO_BE_PURCHASE land is buyable,
        // while farmLevel 4 shows the unlock string formatted with 5.
        return payload.unlockLevel <= payload.farmLevel &&
                payload.landStatus != LandStatus.LOCK.nativeInt &&
                payload.landStatus != LandStatus.DEFAULT.nativeInt
    }

    private fun getLabelText(payload: UnlockLevelPayload): String {
        return if (isBuyable(payload)) {
            AppContext.getString(R.string.vst_string_buy_button_buy)
        } else {
            AppContext.getString(R.string.vst_string_farm_land_unlock_level).format(payload.unlockLevel)
        }
    }

    private fun getLabelColor(payload: UnlockLevelPayload): Int {
        return if (isBuyable(payload)) {
            Color.parseColor("#FFFFF56F")
        } else {
            0xFFFFFFFF.toInt()
        }
    }

    override fun bind(holder: FarmLandView, payload: UnlockLevelPayload) {
        val labelText = getLabelText(payload)
        val labelColor = getLabelColor(payload)

        holder.setLandIconExplain(labelText, labelColor)
    }
}
