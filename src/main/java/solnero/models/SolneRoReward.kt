package solnero.models

import androidx.annotation.Keep

/**
 * 打地鼠奖励类型
 */
@Keep
enum class SolneRoReward(val field: Int) {

    // 星钻
    Star(0),

    // 金币
    Coin(1),

    // 经验
    Exp(2),

    // 券
    Coupon(3),

    // 肥料
    Fertilizer(4),

    // 商品
    Product(100);

    /**
     * Empty companion, a target for extension functions on SolneRoReward.Companion.
     */
    companion object

}
