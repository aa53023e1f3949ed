package farm.model.friend

import com.google.gson.annotations.SerializedName

/**
 * Reply to getFriendFarmList: the friends that have a farm.
 */
data class FriendFarmResult(
    @SerializedName("_list")
    val farms: List<FriendFarm> = emptyList()
) {
    data class FriendFarm(
        @SerializedName("_userID")
        val userID: Int = 0,
        @SerializedName("_level")
        val level: Int = 0,
        /** 1 when a ripe vegetable can be taken from this farm. */
        @SerializedName("_canSteal")
        val canSteal: Int = 0
    )
}
