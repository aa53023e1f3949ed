/*
 * Holds a mutable resource stage, default 100, and a progress float starting at 0.
 */
package chatroom.game.model

data class GameRoomResState(

    @GameResStage
    var stage: Int = 100,
    var progress: Float = 0F

)
