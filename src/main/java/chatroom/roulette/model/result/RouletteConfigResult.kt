/*
 * Gson model of roulette settings: lists of member-count and gold entries, plus a single gold
 * value and member count. Lists default to empty and numbers to 0.
 */
package chatroom.roulette.model.result

import com.google.gson.annotations.SerializedName

data class RouletteConfigResult(
	@SerializedName("_cntList") val memberCountList: List<MemberCount> = emptyList(),
	@SerializedName("_gold") val gold: Int = 0,
	@SerializedName("_goldList") val goldList: List<Gold> = emptyList(),
	@SerializedName("_memberCnt") val memberCount: Int = 0
)
