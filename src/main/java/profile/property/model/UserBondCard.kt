package profile.property.model

import org.json.JSONObject

/**
 * One bond card kind in the user's bag (queryUserBondCard's `_list`): the card's config id and how
 * many of it the user holds.
 */
data class UserBondCard(
    val bondCardID: Int = 0,
    val bondCardCnt: Int = 0,
) {
    companion object {
        /** Reads one `_list` entry; absent keys give 0. */
        @JvmStatic
        fun getUserBondCardFromJson(json: JSONObject): UserBondCard {
            return UserBondCard(
                json.optInt("_bondCardID"),
                json.optInt("_bondCardCnt"),
            )
        }
    }
}
