package reward

// 默认为STAR
enum class RewardType(val value: Int) {
    STAR(0),     // 星星
    GOLD(1),    // 金币
    EXP(2),     // 经验值
    COUPON(3),  // 优惠券
    PRODUCT(100) // 道具
    ;


    companion object {
        /**
         * Any value not matched below yields STAR, the default type.
         */
        fun fromValue(value: Int): RewardType {
            return when (value) {
                GOLD.value -> GOLD
                EXP.value -> EXP
                COUPON.value -> COUPON
                else -> STAR
            }
        }
    }
}
