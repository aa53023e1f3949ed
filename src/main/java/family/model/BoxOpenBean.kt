/*
 * Gson model of an opened box, holding its config ID and its weekly combat points as a Long.
 */
package family.model

import com.google.gson.annotations.SerializedName

data class BoxOpenBean(
        @SerializedName("_weekCombatPoints")
        val weekCombatPoints: Long = 0, //周战力值
        @SerializedName("_cfgID")
        val cfgId: Int = 0

)
