/*
 * Gson model of one member's raise outcome: member id, rewarded gold and total gold, each 0 when
 * absent.
 */
package chatroom.roulette.model.result

import com.google.gson.annotations.SerializedName

data class MemberRouletteRaiseResult(
	@SerializedName("_memberID") val memberId: Int = 0,
	@SerializedName("_rewardGold") val rewardGold: Int = 0,
	@SerializedName("_totalGold") val totalGold: Int = 0
)
