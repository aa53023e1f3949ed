/*
 * Holds a mutable match stage, default 1; gameQuickMatchBean sits in the body, so equals, copy and
 * toString ignore it.
 */
package chatroom.game.model

data class GameRoomMatchState(

    @GameRoomMatchStage
    var stage: Int = 1

) {

    var gameQuickMatchBean: GameQuickMatchBean? = null

}
