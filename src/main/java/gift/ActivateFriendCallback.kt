/*
 * Handles a friend picker's result when an ornament is activated with a friend. It shows a
 * confirmation dialog naming the ornament, the number and the friend. On confirm it sends a
 * backpack gift request for the locker and closes the send dialog and the fragment's preview
 * dialog.
 */
package gift

import app.analytics.UserCardManager
import app.context.AppContext
import app.request.GiftRequests
import cn.velmeria.pengpeng.R
import common.widget.dialog.YWAlertDialog
import gift.model.GiftLocker
import group.model.SelectFriendCallBack
import ornament.model.beans.Ornament

class ActivateFriendCallback(
    private val ornament: Ornament,
    private val number: Int,
    private val fragment: GiftLockerFragment,
    private val locker: GiftLocker,
    private val dialog: SendGiftDialog?
) : SelectFriendCallBack {
    override fun select(friendUserIds: IntArray) {
        // An empty selection does nothing; when several ids arrive, only the first one is used.
        if (friendUserIds.isNotEmpty()) {
            val friendUserId = friendUserIds[0]
            val name = UserCardManager.getUserName4(friendUserId)
            YWAlertDialog.Builder()
                .setTitleText(
                    AppContext.getFormattedString(
                        R.string.vst_string_double_person_text_activate,
                        ornament.name,
                        number.toString(),
                        name
                    )
                )
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.vst_string_ornament_profile_activate) { _, _ ->
                    onActivateConfirmed(locker, friendUserId, number, dialog, fragment)
                }
                .create(true)
                .show(fragment.childFragmentManager, "showActivateTips")
        }
    }

    private fun onActivateConfirmed(
        locker: GiftLocker,
        friendUserId: Int,
        number: Int,
        dialog: SendGiftDialog?,
        fragment: GiftLockerFragment
    ) {
        // No result of this call is checked before the dialogs below are closed.
        GiftRequests.giveBackpackGift(
            locker.lockerId,
            "",
            friendUserId,
            "",
            0,
            number,
            1
        )
        // dialog may be null, and then only the fragment's preview dialog is dismissed; that call
        // is null-safe too.
        dialog?.dismiss()
        fragment.homeShowPreviewSelectDialog?.dismissAllowingStateLoss()
    }
}
