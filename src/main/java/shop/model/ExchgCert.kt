/*
 * Carries a Serializable snapshot mapped by Gson: begin and end times, a remaining duration, and
 * progress counters with an exchgCert count, plus a separate youth set of progress and exchgCert
 * values.
 */
package shop.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * SerializedName on each backing field lets Gson read and write the underscore-prefixed keys, and
 * because every parameter has a default, Kotlin also generates a no-argument constructor.
 */
data class ExchgCert(
    @field:SerializedName("_beginDT")
    var beginDT: Long = 0,

    @field:SerializedName("_endDT")
    var endDT: Long = 0,

    @field:SerializedName("_leftDur")
    var leftDur: Long = 0,

    @field:SerializedName("_curProgress")
    var curProgress: Long = 0,

    @field:SerializedName("_totalProgress")
    var totalProgress: Long = 0,

    @field:SerializedName("_exchgCert")
    var exchgCert: Int = 0,

    @field:SerializedName("_youthCurProgress")
    var youthCurProgress: Long = 0,

    @field:SerializedName("_youthTotalProgress")
    var youthTotalProgress: Long = 0,

    @field:SerializedName("_youthExchgCert")
    var youthExchgCert: Int = 0
) : Serializable
