/*
 * One dice betting option with its multiplier, bet, mark, state and players.
 */
package chatroom.rolldice.model

data class DiceItem(
    var name: String,
    var num: Int,
    var ratio: Int, // 倍率
    var coin: Int,//投注
    var note: Int,//标记

    var state: Int,
    var isDisable: Boolean,
    var dicePlayers: List<RaiseUser>
)
