/*
 * Gson model linking a pet, a skill and a user, with a Long duration and an extraHotValue held as
 * a String rather than a number.
 */
package pet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PetSkillNotifyData (

    @SerializedName("_duration")
    val duration : Long,
    @SerializedName("_petID")
    val petID : Int,
    @SerializedName("_skillID")
    val skillID : Int,
    @SerializedName("_userID")
    val userID : Int,
    @SerializedName("_userName")
    val userName : String,
    @SerializedName("_extraHotValue")
    val extraHotValue: String
)
