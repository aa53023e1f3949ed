package family.model

import android.os.SystemClock
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A family in the battle lists: one that can be challenged (apply is 1 once this family has sent
 * it a challenge) or one whose challenge was received (autoRefuseLeftDT counts down to the
 * automatic refusal).
 */
@Keep
data class BattleApply(
    @SerializedName("_familyID")
    val familyID: Int = 0,
    @SerializedName("_familyName")
    val familyName: String = "",
    @SerializedName("_familyAvatar")
    val familyAvatar: String = "",
    @SerializedName("_familyLevel")
    val familyLevel: Int = 0,
    @SerializedName("_familyMemberCnt")
    val familyMemberCnt: Int = 0,
    @SerializedName("_apply")
    var apply: Int = 0,
    // seconds left, when the list was received, until the challenge is refused automatically
    @SerializedName("_autoRefuseLeftDT")
    val autoRefuseLeftDT: Long = 0
) : Serializable {

    /** Uptime at which the list arrived; the countdown runs from here. */
    private val receivedAt: Long = SystemClock.elapsedRealtime()

    /** Seconds still shown on the countdown; onCheckAutoRefuse recomputes it. */
    var showAutoRefuseLeftSeconds: Long = autoRefuseLeftDT

    /** True while this family may still be challenged. */
    val isApplyBool: Boolean
        get() = apply == 0

    fun onCheckAutoRefuse() {
        val passed = (SystemClock.elapsedRealtime() - receivedAt) / 1000
        showAutoRefuseLeftSeconds = (autoRefuseLeftDT - passed).coerceAtLeast(0L)
    }
}
