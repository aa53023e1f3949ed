package chatroom.americanroulette.model

/**
 * Positional construction follows this order: coins, then X pair, then Y pair.
 */
data class CoinMoveData(
    //起始点金额
    var fromCoin: Int,
    //终点金额
    var toCoin: Int,
    //起始点坐标 像素
    var fromX: Int,
    //终点坐标 像素
    var toX: Int,
    //起始点坐标 像素
    var fromY: Int,
    //终点坐标 像素
    var toY: Int,
)
