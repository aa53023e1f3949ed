/*
 * Maps one special-effect JSON record holding ornament and peer IDs plus two integer timing
 * values.
 */
package ornament.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SpecialEffectBean(
    @SerializedName("_ornamentID") val ornamentID: Int = 0,
    @SerializedName("_peerID") val peerID: Int = 0,
    @SerializedName("_updLeftDT") val updLeftDT: Int = 0,
    @SerializedName("_duration") val duration: Int = 0
)
