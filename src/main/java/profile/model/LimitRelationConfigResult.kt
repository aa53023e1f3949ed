/*
 * Gson-mapped response wrapping a result code and the list of relation configs.
 */
package profile.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LimitRelationConfigResult(
    @SerializedName("code")
    val code: Int = 0,

    @SerializedName("list")
    val list: List<LimitRelationConfig>
)
