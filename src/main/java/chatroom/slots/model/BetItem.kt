/*
 * Pairs an item id with a gold amount, kept from shrinking by @Keep.
 */
package chatroom.slots.model

import androidx.annotation.Keep

@Keep
data class BetItem(val itemId: Int, val gold: Int)
