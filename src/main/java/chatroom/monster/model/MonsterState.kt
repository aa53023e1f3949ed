/*
 * Four integer state constants, numbered 0 through 3, kept in a companion object.
 */
package chatroom.monster.model

class MonsterState {
    companion object {
        val STATE_STANDBY = 0
        val STATE_DEATH = 1
        val STATE_GET = 2
        val STATE_END = 3
    }
}
