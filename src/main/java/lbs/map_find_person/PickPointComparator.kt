/*
 * Orders users by the score calculatePickPoint derives from id, emoji text and mood text,
 * ascending via compareValues, so lower scores come first.
 */
package lbs.map_find_person

import lbs.map_find_person.model.UserWithLbs
import lbs.map_find_person.model.calculatePickPoint

class PickPointComparator : Comparator<UserWithLbs> {
    override fun compare(o1: UserWithLbs, o2: UserWithLbs): Int {
        val point1 = calculatePickPoint(o1.userId, o1.emojiText, o1.moodText)
        val point2 = calculatePickPoint(o2.userId, o2.emojiText, o2.moodText)
        return compareValues(point1, point2)
    }
}
