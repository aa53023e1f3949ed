/*
 * Holds a badge id and count as list item type 15; equality and hashing compare both fields, so
 * equal beans hash alike.
 */
package gift.model

import profile.ItemType

data class UserBadgeBean(
    var badgeId: Int,
    var badgeNum: Int
) : ItemType {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UserBadgeBean
        if (badgeId != other.badgeId) return false
        return badgeNum == other.badgeNum
    }

    override fun hashCode(): Int {
        // For example, id 2 and count 3 give 65.
        return badgeId * 31 + badgeNum
    }

    override fun type(): Int {
        return 15
    }
}
