/*
 * Serializable, Gson-mapped record of begin and end times, remaining duration, current and total
 * progress, and an integer exchange value.
 */
package ornament.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and absent
 * JSON keys stay zero.
 */
data class ExchangeCert(
    @SerializedName("_beginDT") var beginDT: Long = 0L,
    @SerializedName("_endDT") var endDT: Long = 0L,
    @SerializedName("_leftDur") var leftDur: Long = 0L,
    @SerializedName("_curProgress") var curProgress: Long = 0L,
    @SerializedName("_totalProgress") var totalProgress: Long = 0L,
    @SerializedName("_exchgCert") var exchgCert: Int = 0
) : Serializable
