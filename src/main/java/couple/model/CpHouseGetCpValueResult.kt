/*
 * Gson maps the underscore-prefixed JSON keys onto these fields, and any missing key keeps its
 * zero default.
 */
package couple.model

import com.google.gson.annotations.SerializedName

data class CpHouseGetCpValueResult(
        @SerializedName(value = "_cpID")
        val cpId: Long = 0,
        @SerializedName(value = "_cpValueID")
        val cpValueId: Long = 0,
        @SerializedName(value = "_cpValue")
        val cpValue: Int = 0
)
