/*
 * Immutable Gson model pairing an `_petID` with a `_coupleID`.
 */
package pet.model

import com.google.gson.annotations.SerializedName

data class CpPetDelInfo (
    @SerializedName("_petID")
    val petId: Int,
    @SerializedName("_coupleID")
    val coupleId: Long
)
