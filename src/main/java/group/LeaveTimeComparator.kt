/*
 * Orders GroupMessage values by ascending leaveDT; both arguments are cast to GroupMessage.
 */
package group

import group.chat.model.GroupMessage
import java.util.Comparator

class LeaveTimeComparator : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        val a = o1 as GroupMessage
        val b = o2 as GroupMessage
        return compareValues(a.leaveDT, b.leaveDT)
    }
}
