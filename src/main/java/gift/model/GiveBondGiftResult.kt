/*
 * Holds ids and counts from giving a bond gift, all defaulting to zero, and @Keep keeps the class
 * through code shrinking.
 */
package gift.model

import androidx.annotation.Keep

@Keep
data class GiveBondGiftResult(
	val peerId: Int = 0,
	val productId: Int = 0,
	val productCnt: Int = 0,
	val leftProductCnt: Int = 0,
	val bondCardId: Int = 0,
	val firstBindCnt: Int = 0,
	val repeatBindCnt: Int = 0,
	val roleAUserId: Int = 0,
	val seatLinkEndDt: Long = 0
)
