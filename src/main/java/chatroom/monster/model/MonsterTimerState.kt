/*
 * Mutable holder pairing an Int state code with Long countdown and duration values.
 */
package chatroom.monster.model

data class MonsterTimerState(
    var state:Int,
    var countdown: Long,
    var duration:Long
)
