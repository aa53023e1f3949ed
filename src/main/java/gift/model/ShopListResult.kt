package gift.model

/**
 * All lists are var, so a holder can replace any of them after the result is built.
 */
data class ShopListResult(
    var shopList: List<GiftShop>,//礼物大类列表
    var productList: List<GiftProduct>, //产品信息列表
    var seriesList: List<SeriesInfo>, //套系信息列表
    var bestFriendProductIdList: List<Int>,//挚友礼物产品id列表
    var praiseExclusive:List<Int>,//赞赏专属礼物produceID集合
    var weaponProductIdList:List<Int>,//新王者武器组ID
    var beckonProductIdList:List<Int>,//新召唤词组ID
    var praiseList:List<Int>,//新赞赏礼物produceID集合
    var stickerGiftList:List<Int>,//新贴纸
    var answerBookInfosList:List<Int>//答案之书
)
