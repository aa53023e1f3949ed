/*
 * Gson model using Skill's underscore keys plus _petID and _duration, where duration is an Int,
 * not the Long of PetSkillNotifyData.
 */
package pet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UsePetSkill(
    @SerializedName("_duration")
    val duration: Int,
    @SerializedName("_petID")
    val petID: Int,
    @SerializedName("_skillCount")
    val skillCount: Int,
    @SerializedName("_skillID")
    val skillID: Int
)
