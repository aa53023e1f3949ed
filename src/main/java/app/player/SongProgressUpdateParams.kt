/*
 * Mutable holder for playback progress and the current and total time labels.
 */
package app.player

data class SongProgressUpdateParams(
    var currentProgress: Float = 0.0F,
    var currentTime: String = "00:00",
    var totalTime: String = "00:00",
)
