package shop.model

import cn.velmeria.common.torvedor.base.model.PetShard

/**
 * Currency info
 */
data class CurrencyInfo @JvmOverloads constructor(
    val coins: Int = Int.MIN_VALUE,// 金币
    val bean: Int = Int.MIN_VALUE,// 约会豆
    val points: Int = Int.MIN_VALUE,// 积分
    val bindCoins: Int = Int.MIN_VALUE,//绑定金币
    val expireBindCoins: Int = Int.MIN_VALUE, // 近期过期绑定金币，只要大于0，前端显示
    val cash: Int = Int.MIN_VALUE,//现金包 Int，单位是分
    val shard: Int = Int.MIN_VALUE,// 1令牌=1积分
    val memberShipEndDt: Long = Long.MIN_VALUE,// Long //  会员到期时间 单位秒        0：非会员
    val memberShipLeftDur: Long = Long.MIN_VALUE,// Long //会员剩余时间
    val hasFirstReward: Int = Int.MIN_VALUE,// Int   首冲状态 0未领取，1已领取
    val hasSecondReward: Int = Int.MIN_VALUE,// Int   第二次充值奖励领取状态 0未领取，1已领取
    val coupon: Int = Int.MIN_VALUE,// 折扣券 Int
    // 聊豆兑换券 默认-1，需要使用的时候如果大于-1的话就显示，
    // 如果为-1就使用的时候判断一下更新
    var exchgCert: Int = -1,
    val giftShard: Int = Int.MIN_VALUE,// 礼物令牌
    val creatorPlanCurrencyValue: String = "", // CreatorPlan用的，现在含义是“约契豆”
    val creatorPlanCurrencyType: String = "",
    val youthExchgCert: Int = -1,// 青年模式聊豆兑换券，这种券在青年模式下才能用，
    // 非青年模式是不能用的，青年模式在用的时候判断一下可以调用接口更新
    val petShardList: List<PetShard> = arrayListOf(),
    val petShard: Int = Int.MIN_VALUE,
    //冻结筹码数量, -1未查询过，0代表数量为0
    val freezeChipCounts: Int = -1,
    //不同冻结筹码的获取途径Map<类型(整型), 类型关联数量(整型)>
    var freezeMap : Map<Int, Int>? = null
)
