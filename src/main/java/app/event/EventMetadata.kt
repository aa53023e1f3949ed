/*
 * Immutable event context pairing a session id and timestamp with optional extra keys.
 */
package app.event

data class EventMetadata @JvmOverloads constructor(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<*, *> = emptyMap<Any?, Any?>()
)
