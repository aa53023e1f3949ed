/*
 * Gson-mapped description text for one wealth level.
 */
package melriTo.model

import com.google.gson.annotations.SerializedName

data class MelriToLevelDesc(
    @SerializedName("wealth_level")
    val wealthLevel: Int = 0,

    @SerializedName("desc")
    val desc: String = "",
)
