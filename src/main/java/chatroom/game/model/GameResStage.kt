package chatroom.game.model

/**
 * Marks an Int holding the stage of a game's resources (GameRoomResState.stage): 90/91 idle,
 * 92 ready, 96 downloading, 97 loaded, 99 failed, 100 unknown.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class GameResStage
