/*
 * Describes a locked item and derives its category from rewardType and lockerId.
 */
package gift.model

/**
 * leftDur 道具剩余时间
 * rewardType 锁道具类型，0:礼物，1:装饰，2:礼物卡
 */
data class GiftLocker(
	val lockerId: Long,
	val productId: Int,
	val productCount: Int,
	val leftDuration: Int,
) {
	var leftDur: String? = null
	var product: GiftProduct? = null
	/**
	 * Defaults to 0, so an unset locker counts as a gift unless its id matches a shard.
	 */
	var rewardType = 0

	/**
	 * Shard checks compare lockerId with LockerShardType values, so a shard is found by its id,
	 * not by rewardType.
	 */
	val isGiftShard: Boolean get() = lockerId == LockerShardType.SHARD_GIFT.value
	val isPetShard: Boolean get() = lockerId == LockerShardType.SHARD_PET.value
	val isShard: Boolean get() = isPetShard || isGiftShard
	//是否为饰品
	val isOrnament: Boolean get() = rewardType == REWARD_TYPE_ORNAMENT
	//是否为礼物卡
	val isBondCard: Boolean get() = rewardType == REWARD_TYPE_BOND_CARD
	//type 0 包含礼物和碎片, 此处按id排除碎片
	val isGift: Boolean get() = rewardType == REWARD_TYPE_GIFT && !isShard

	companion object {
		const val REWARD_TYPE_GIFT = 0
		const val REWARD_TYPE_ORNAMENT = 1
		const val REWARD_TYPE_BOND_CARD = 2
	}
}
