/*
 * Holds a recommendation's integer type code and its text content.
 */
package chatroom.core.model

import androidx.annotation.Keep

@Keep
data class RecommendContent(
    var type: Int,
    var content: String
)
