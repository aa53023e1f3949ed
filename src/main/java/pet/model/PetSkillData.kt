/*
 * Gson model of a pet's skill list, with a lookup for the skill whose ID is 1.
 */
package pet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PetSkillData(
    @SerializedName("_petID")
    val petID: Int,
    @SerializedName("_skillList")
    val skillList: List<Skill>?
) {
    fun getSkillById() : Skill? {
        // A null list and an empty one both give null, so callers cannot tell them apart.
        if (skillList.isNullOrEmpty()){
            return null
        }

        for (i in 0 until skillList.size) {
            val skill = skillList.get(i)
            // The ID is fixed at 1 rather than passed in, and the first match wins, so any later
            // duplicate is ignored.
            if (skill.skillID == 1) {
                return skill
            }
        }
        return null;
    }
}
