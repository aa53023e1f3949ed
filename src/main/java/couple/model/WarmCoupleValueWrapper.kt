/*
 * Gson-mapped pair of one couple ID and that couple's list of values.
 */
package couple.model

import com.google.gson.annotations.SerializedName


data class WarmCoupleValueWrapper(
    @SerializedName("_cpID")
    val cpId: Long = 0,
    @SerializedName("_list")
    val cpValueList: List<WarmCoupleValue> = emptyList(),
)
