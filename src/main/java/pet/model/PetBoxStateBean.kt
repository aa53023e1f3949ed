/*
 * One element of `PetBoxInfo`'s list: an integer state plus a week gift value.
 */
package pet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PetBoxStateBean(
    @SerializedName("_state")
    val state: Int,
    @SerializedName("_weekGiftValue")
    val weekGiftValue: Int
)
