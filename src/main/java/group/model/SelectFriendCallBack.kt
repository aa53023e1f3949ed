/*
 * Callback for chosen friend ids; select does nothing by default.
 */
package group.model

interface SelectFriendCallBack {
    fun select(friendUserIds: IntArray) {}
}
