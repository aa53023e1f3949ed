/*
 * Mutable record combining a name, five Int fields, a disable flag and a list of RaiseUser
 * entries.
 */
package chatroom.americanroulette.model

data class DiceItem(var name:String,
                    var num:Int,
                    var ratio:Int,
                    var coin:Int,
                    var note:Int,
                    var state:Int,
                    var isDisable:Boolean,
                    var dicePlayers:List<RaiseUser>
)
