/*
 * Holds a cover image id, an optional name and ornament, and a mutable duration.
 */
package gift.model

import ornament.model.beans.Ornament

data class RedEnvelopCoverData(
	var duration: Int = 0,
	val coverImageId: Int = 0,
	val name:String? = null,
	val ornament:Ornament? = null,
)
