/*
 * Gson model holding a pet id, a week gift value and a nullable list of box states.
 */
package pet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PetBoxInfo(
    @SerializedName("_list")
    val list: List<PetBoxStateBean>?,
    @SerializedName("_petID")
    val petID: Int,
    @SerializedName("_weekGiftValue")
    val weekGiftValue: Int
)
