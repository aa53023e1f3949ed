package chat

import java.io.Serializable

/**
 * What the private chat needs to open after a constellation match: the matched peer, both
 * constellations and the match score, shown as the match card at the top of the chat.
 */
data class ChatConstellationArgs(
    val peerId: Int,
    val peerConstellationId: Int,
    val myConstellationId: Int,
    val matchScore: Int
) : Serializable
