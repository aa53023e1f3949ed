/*
 * Turns a function name and an integer value into an AudioFunction, picking one of five concrete
 * classes by exact name match.
 */
package app.audio

import audio.RequestAudioFocusFunction
import audio.SetForceUseFunction
import audio.SetModeFunction
import audio.SetSpeakerphoneFunction
import audio.SetStreamSoloFunction

object AudioFunctionRegistry {
    fun create(name: String, value: Int): AudioFunction {
        // Unknown names do not throw; they yield an anonymous AudioFunction that holds only the
        // name and value.
        return when (name) {
            "requestAudioFocus" -> RequestAudioFocusFunction(name, value)
            "setMode" -> SetModeFunction(name, value)
            "setForceUse" -> SetForceUseFunction(name, value)
            "setSpeakerphoneOn" -> SetSpeakerphoneFunction(name, value)
            "setStreamSolo" -> SetStreamSoloFunction(name, value)

            else -> object : AudioFunction(name, value) {
            }
        }
    }
}
