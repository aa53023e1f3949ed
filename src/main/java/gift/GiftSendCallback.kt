/*
 * Receives a chosen friend and, on the UI thread, passes the locker to the fragment's sendGift.
 * For friends that FriendManager.isVipFriend accepts, a price check decides between sending and a
 * toast. Timeouts are ignored, and the request and error codes are not used.
 */
package gift

import app.context.AppContext
import app.friend.manager.FriendManager
import cn.velmeria.common.torvedor.base.model.Callback
import cn.velmeria.common.torvedor.base.model.Friend
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import gift.model.GiftLocker
import toast.ToastUtils

class GiftSendCallback(
    private val locker: GiftLocker,
    private val fragment: GiftLockerFragment,
) : Callback<Friend> {

    override fun onCallback(i: Int, i1: Int, friend: Friend?) {
        onFriendSelected(i, i1, friend)
    }

    override fun onTimeout(i: Int) {}

    private fun onFriendSelected(requestCode: Int, errCode: Int, friend: Friend?) {
        Dispatcher.runOnUiThread {
            sendGift(friend, locker, fragment)
        }
    }

    private fun sendGift(friend: Friend?, locker: GiftLocker, fragment: GiftLockerFragment) {
        if (FriendManager.isVipFriend(friend)) {
            // gifts priced 10 or less are not sent to such friends
            if (locker.product!!.productPrice > 10) {
                fragment.sendGift(locker)
            } else {
                ToastUtils.showTextDefault(
                    AppContext.getApplication()
                        .getString(R.string.vst_string_single_send_low_price_gift)
                )
            }
        } else {
            fragment.sendGift(locker)
        }
    }
}
