package farm.lemowhackmole.models

import com.google.gson.annotations.SerializedName

/**
 * Reply to endFarmWhacMole: the score of the farm's whack-a-mole game and the stars it gave.
 */
data class LMSolneRoEndResponse(
    @SerializedName("_farmID") val farmID: Int = 0,
    @SerializedName("_gameID") val gameID: Long = 0L,
    @SerializedName("_score") val gameScore: Int = 0,
    @SerializedName("_rewardStar") val rewardStar: Int = 0
)
