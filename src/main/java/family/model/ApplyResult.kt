package family.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Reply to dealFamilyApply / dealFamilyInvite: peerID's application or invitation for familyID was
 * accepted (opType 1) or refused (0).
 */
@Keep
data class ApplyResult(
    @SerializedName("_familyID")
    val familyID: Int = 0,
    @SerializedName("_peerID")
    val peerID: Int = 0,
    @SerializedName("_opType")
    val opType: Int = 0
)
