/*
 * Holds the ornament id and mp4 timestamp used to pick the entry video.
 */
package mounts

data class EnterRoomAnimInfo(val ornamentId: Int, val mp4Timestamp: String)
