/*
 * Attaches a base presenter to the friend search select activity, adding no behavior of its own.
 */
package friendsearch

import common.ui.BasePresenter
import group.friendselect.FriendSearchSelectActivity

class FriendSearchHostPresenter(presenterContainer: FriendSearchSelectActivity) : BasePresenter<FriendSearchSelectActivity>(
    presenterContainer
)
