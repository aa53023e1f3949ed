/*
 * Gson model of VIP status, read from _endDT and _leftDur.
 */
package vip.model

import com.google.gson.annotations.SerializedName

data class VipStateInfo(
    @SerializedName("_endDT")
    val endTime:Int,
    @SerializedName("_leftDur")
    val leftDuration:Int
)
