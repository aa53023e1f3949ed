package friendsort

import cn.velmeria.common.torvedor.base.model.Friend
import cn.velmeria.lmkit.utils.RtlUtils
import java.text.Collator

/**
 * Orders a section of the friend list (home/CircleUI) by name, as the whole list is ordered: by
 * the pinyin sort key, names starting with a letter before the others; in right-to-left layouts
 * by the display name itself. Friends without a key go last.
 */
object FriendSorter {

    private val collator: Collator = Collator.getInstance()

    @JvmStatic
    fun sort(friends: MutableList<Friend>) {
        friends.sortWith { lhs, rhs -> compare(lhs, rhs) }
    }

    private fun compare(lhs: Friend, rhs: Friend): Int {
        val rtl = RtlUtils.isRTL()
        val o1: String? = if (rtl) lhs.originalSortKey else lhs.sortKey
        val o2: String? = if (rtl) rhs.originalSortKey else rhs.sortKey
        if (o1.isNullOrEmpty() || o2.isNullOrEmpty()) {
            return when {
                o1.isNullOrEmpty() && o2.isNullOrEmpty() -> 0
                o1.isNullOrEmpty() -> 1
                else -> -1
            }
        }
        if (rtl) {
            return collator.compare(o1, o2)
        }
        val letter1 = Character.isLetter(o1[0])
        val letter2 = Character.isLetter(o2[0])
        return when {
            letter1 == letter2 -> collator.compare(o1, o2)
            letter1 -> -1
            else -> 1
        }
    }
}
