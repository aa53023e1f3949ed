package family.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 家族成员充值通知模型
 */
@Keep
data class FamilyCombatPointNotify(
    @SerializedName("_familyID") val familyID: Int = 0,
    @SerializedName("_coinCombatPoint") val coinCombatPoint: Long = 0L,
    @SerializedName("_totalCombatPoint") val totalCombatPoint: Long = 0L,
    @SerializedName("_familyCombatPoint") val familyCombatPoint: Long = 0L,
    @SerializedName("_weekCombatPoints") val weekCombatPoints: Long = 0L,
)
