package farm.model.stardetail

import com.google.gson.annotations.SerializedName

/**
 * One change of the user's farm stars: by how much, the balance after it, when and why.
 */
data class StarDetail(
    @SerializedName("_changeStar")
    val changeStar: Int = 0,
    @SerializedName("_currentStar")
    val currentStar: Int = 0,
    @SerializedName("_insertDT")
    val insertDt: Long = 0L,
    @SerializedName("_reason")
    val reason: Int = 0
)
