package common.audio.audioroute

/**
 * Immutable value holding an audio module, a default speaker flag and a Condition.
 */
data class AudioRouteParam(
        val module: AudioModule,
        val defaultSpeakerOn: Boolean,
        val startScoListener: Condition
) {

    interface Condition {
        fun check(): Boolean
    }
}
