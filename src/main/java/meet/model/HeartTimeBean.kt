/*
 * Maps Gson keys to a crush id, next show duration, operation type and prologue fields.
 */
package meet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HeartTimeBean(
    @SerializedName("_crushID")
    val crushID: Int,
    @SerializedName("_nextShowDur")
    val nextShowDur: Int,
    @SerializedName("_opType")
    val opType: Int,
    @SerializedName("_prologue")
    val prologue: String,
    @SerializedName("_prologueID")
    val prologueID: Long
)
