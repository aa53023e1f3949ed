/*
 * Gson-mapped participant entry with user id, order and gold. Its identity rests on order and
 * userId only.
 */
package chatroom.selvovex.model

import androidx.annotation.Keep
import app.common.util.NumberFormatter
import com.google.gson.annotations.SerializedName

@Keep
data class HorseMember(
        @SerializedName("_userID") var userId: Int = 0,
        @SerializedName("_order") var order: Int = 0,
        @SerializedName("_gold") var gold: Int = 0
) {

	/**
	 * Two entries that differ only in gold compare equal, which matches hashCode.
	 */
	override fun equals(other: Any?): Boolean {
		return if (other is HorseMember) {
			order == other.order && userId == other.userId
		} else false
	}

	/**
	 * Mixes order and userId with the factor 31: order 2 and user 5 give 67.
	 */
	override fun hashCode(): Int {
		var result = order
		result = 31 * result + userId
		return result
	}

	fun getGoldStr() = NumberFormatter.formatLongLowerDown(gold.toLong())
}
