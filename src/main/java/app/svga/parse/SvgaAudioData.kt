/*
 * Holds one audio entry's key, frame range and timing from an AudioEntity, using 0 where a field
 * is null; the two play frames are mutable and start as null.
 */
package app.svga.parse

import com.opensource.svgaplayer.proto.AudioEntity

class SvgaAudioData(audioItem: AudioEntity) {
    val audioKey = audioItem.audioKey
    val startFrame = audioItem.startFrame ?: 0
    val endFrame = audioItem.endFrame ?: 0
    val startTime = audioItem.startTime ?: 0
    val totalTime = audioItem.totalTime ?: 0
    var playStartFrame: Int? = null
    var playEndFrame: Int? = null
}
