/*
 * Lets the user pick one group member and hand group ownership to them, reusing the base
 * friend-select screen. startActivity stores the group id in the intent, and provideViewModel and
 * onInitData both read it back, defaulting to 0. Taps keep at most one id in the view model's
 * selection, and the button follows that selection. Pressing the button calls
 * GroupManager.changeOwner and disables itself until a result arrives through viewModel.results.
 * Its arg1 either closes the screen or shows a message and re-enables the button.
 */
package group.friendselect

import app.vita.LifecycleOwnerScope
import app.vita.vita
import android.content.Context
import android.content.Intent
import android.os.Message
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import config.ConfigManager2
import app.events2.OnceHolder
import group.friendselect.viewmodel.FriendSelectViewModel
import group.friendselect.viewmodel.GroupTransferFriendSelectViewModel
import app.group.callback.GroupManager
import app.analytics.UserCardManager
import java.util.HashSet

/**
 * 转让群主

 */

class GroupTransferFriendSelectActivity : GroupFriendSelectActivity() {

    /**
     * Days shown in the freeze-period dialog; 7 when the config holds no value.
     */
    private val transferFreezeDay = ConfigManager2.getInt(ConfigManager2.GROUP_TRANSFER_FREEZE_DAY, 7)

    /**
     * Single-choice toggle that ignores position 0: with {5} checked, tapping 5 gives {} and
     * disables the button, while tapping 8 gives {8}.
     */
    override val onItemClickListener: (Int) -> Unit = { position ->
        if (position != 0) {
            // Copies the adapter's ids so setSelected receives a new set rather than the adapter's
            // own.
            val selectedItems = HashSet(selectAdapter.checkedIds)
            if (selectedItems.contains(position)) {
                selectedItems.remove(position)
            } else {
                selectedItems.clear()
                selectedItems.add(position)
            }
            viewModel.setSelected(selectedItems)
            updateInviteButton()
        }
    }

    override fun provideViewModel(): FriendSelectViewModel {
        // Runs only when the factory is asked to create a view model, reading the group id from
        // the intent at that point.
        val creator = {
            GroupTransferFriendSelectViewModel(intent.getIntExtra(GROUP_ID, 0))
        }
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return creator() as T
            }
        }
        val model: ViewModel = vita.with(LifecycleOwnerScope.ActivityOwnerScope(this))
            .getViewModel<GroupTransferFriendSelectViewModel>(factory)
        return model as FriendSelectViewModel
    }

    override fun provideTitleText(): CharSequence {
        return getString(R.string.vst_string_group_chat_member)
    }

    override fun provideBtnText(): CharSequence {
        return getString(R.string.vst_string_group_transfer)
    }

    private fun updateInviteButton() {
        binding.btnInvite.isEnabled = selectAdapter.checkedIds.isNotEmpty()
    }

    override fun onInitData() {
        super.onInitData()
        val groupId = intent.getIntExtra(GROUP_ID, 0)
        // With a non-zero group this needs a checked id, since first() throws on an empty set.
        // That id becomes the new owner's user id, passed with both display names, and the button
        // stays disabled until a result re-enables it.
        binding.btnInvite.setOnClickListener { view: View ->
            if (groupId != 0) {
                val userId = selectAdapter.checkedIds.first().toInt()
                val masterName = MasterManager.getMasterName()
                val userName = UserCardManager.getUserName(userId)
                GroupManager.changeOwner(groupId, masterName, userId, userName)
                view.isEnabled = false
            } else {
                view.isEnabled = true
            }
        }
        viewModel.loadFriends()
    }

    override fun onInitView() {
        super.onInitView()
        viewModel.results.observe(this) { it: OnceHolder<Message> ->
            val msg = it.take()
            val result = msg?.arg1
            // 0 closes the screen. 2 shows the freeze-period dialog and 3 the count-limit toast.
            // Any other value, including -1 from the shared failure handlers or a null message,
            // only re-enables the button while a user is selected.
            if (result == 0) {
                finish()
            } else if (result == 2) {
                AlertDialogEx.Builder(this)
                    .setMessage(getString(R.string.vst_string_group_transfer_failed_not_allowed, transferFreezeDay))
                    .setPositiveButton(R.string.vst_string_new_guide_i_know) { dialog, _ -> dialog.dismiss() }
                    .show()
                updateInviteButton()
            } else if (result == 3) {
                showToast(R.string.vst_string_group_transfer_failed_count_limit)
                updateInviteButton()
            } else {
                updateInviteButton()
            }
        }
    }

    companion object {

        /**
         * Intent key shared by startActivity, provideViewModel and onInitData.
         */
        private const val GROUP_ID = "group_id"

        @JvmStatic
        fun startActivity(context: Context, groupId: Int) {
            val intent = Intent(context, GroupTransferFriendSelectActivity::class.java)
            intent.putExtra(GROUP_ID, groupId)
            context.startActivity(intent)
        }
    }

}
