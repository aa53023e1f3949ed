/*
 * Gson-mapped query reply: a query id with the intimate relations it returned.
 */
package profile.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LimitRelationResult(
    @SerializedName("_queryID")
    val queryID: Int = 0,
    @SerializedName("_list")
    val list: ArrayList<LimitRelationModel>,
)
