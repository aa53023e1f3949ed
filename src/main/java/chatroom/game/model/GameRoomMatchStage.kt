package chatroom.game.model

/**
 * Marks an Int holding the stage of a game room's quick match (GameRoomMatchState.stage).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class GameRoomMatchStage
