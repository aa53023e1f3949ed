/*
 * Gson model pairing a numeric response code with a reward list that may be absent and so comes
 * through as null.
 */
package pet.model

import com.google.gson.annotations.SerializedName

data class PetRewardData(
    @SerializedName("code")
    val code: Int,
    @SerializedName("list")
    val list: ArrayList<PetRewardListData>?
)
