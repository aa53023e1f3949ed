package family.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Reply to dealFamilyBattleApply: the received challenge of peerFamilyID was accepted (opType 1)
 * or refused (2).
 */
@Keep
data class BattleApplyDealResponse(
    @SerializedName("_familyID")
    val familyID: Int = 0,
    @SerializedName("_peerFamilyID")
    val peerFamilyID: Int = 0,
    @SerializedName("_opType")
    val opType: Int = 0
)
