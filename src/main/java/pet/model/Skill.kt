/*
 * Gson model of one entry in PetSkillData.skillList; getSkillById returns the entry whose skillID
 * is 1.
 */
package pet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Skill(
    @SerializedName("_skillCount")
    val skillCount: Int,
    @SerializedName("_skillDuration")
    val skillDuration: Int,
    @SerializedName("_skillID")
    val skillID: Int
)
