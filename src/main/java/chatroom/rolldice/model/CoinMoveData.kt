/*
 * Start and end coin counts and x/y coordinates for one coin move.
 */
package chatroom.rolldice.model

data class CoinMoveData(
    var fromCoin: Int,
    var toCoin: Int,
    var fromX: Int,
    var toX: Int,
    var fromY: Int,
    var toY: Int
)
