/*
 * Lists friends for a family, passing the view model's live list into a recycler adapter. The
 * family id arrives as an intent extra, and the adapter asks the view model for each user's invite
 * state through getFriendState. Posted messages either refresh one row or reload the whole list,
 * and an empty list swaps in an empty status view.
 */
package family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View

import androidx.lifecycle.ViewModelProvider

import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityFamilyFriendsBinding

import common.ui.BaseActivity
import common.ui.HeaderViewMode

import family.adapter.FamilyFriendsAdapter
import family.viewmodel.InviteStatus
import family.viewmodel.FamilyFriendViewModel
import family.widgets.FamilyEmptyStatus

import toast.ToastUtils

class FamilyFriendsActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun startActivity(ctx: Context, familyID: Int) {
            val intent = Intent(ctx, FamilyFriendsActivity::class.java)
            intent.putExtra("extra_params_data", familyID)
            ctx.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityFamilyFriendsBinding
    private var familyID: Int = 0
    private val emptyStatus by lazy { FamilyEmptyStatus(this) }
    /**
     * The adapter captures familyID when it is first accessed, so onCreate must assign familyID
     * before anything touches adapter.
     */
    private val adapter by lazy { FamilyFriendsAdapter(familyID, ::getFriendState) }
    /**
     * Passed to the adapter as a function reference so each row looks up its invite state from the
     * view model on demand.
     */
    private fun getFriendState(userID: Int): InviteStatus? {
        return viewModel.queryFriendState(userID)
    }

    private val viewModel by lazy {
        ViewModelProvider(this)[FamilyFriendViewModel::class.java]
    }

    override fun handleMessage(msg: Message?): Boolean {
        // Both codes are the ones registered in onInitData; a non-positive arg1 for the row
        // refresh is ignored. The method returns false in every case.
        when (msg?.what) {
            // refresh the row of the given user
            40780017 -> {
                val userID = msg.arg1
                if (userID > 0) adapter.refreshItem(userID)
            }
            // reload the friend list
            40060008 -> {
                viewModel.refresh()
            }
        }
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 marks a missing extra or intent; only negative ids abort, so a family id of 0 is
        // accepted.
        val familyID = intent?.getIntExtra("extra_params_data", -1) ?: -1
        if (familyID < 0) {
            ToastUtils.showResourceDefault(R.string.common_error)
            finish()
            return
        }
        this.familyID = familyID
        setContentView(R.layout.activity_family_friends)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityFamilyFriendsBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        // Registers for exactly the codes that handleMessage handles, then requests the first load
        // of the list.
        registerMessages(
            40780017,
            40060008
        )
        viewModel.refresh()
    }

    override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        getHeader().getTitleText().setText(R.string.vst_string_friend_list)
        binding.statusView.setStatus(emptyStatus)
        binding.recyclerView.adapter = adapter
        observes()
    }

    private fun observes() {
        viewModel.friendsLive.observe(this) {
            // The list is submitted even when empty so the adapter clears old rows while the empty
            // status shows.
            binding.statusView.setStatus(if (it.isEmpty()) emptyStatus else StatusView.None)
            adapter.submitData(it)
        }
    }
}
