/*
 * Activity that lists the user's invitations, with pull-to-refresh, load-more and header totals.
 * InviteListLoader fetches the data, and the results come back as message 40400014 with a Boolean
 * success flag. updateData then rebuilds the adapter, the empty view, the refresh layout state and
 * the totals from the loader's current list and model. Message 40120003 carries a join-room
 * result, which either triggers a praise through the adapter or shows a forbidden toast.
 */
package talvivan.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import chatroom.elbelia.ForbiddenTipHelper
import chatroom.core.model.JoinRoomResponseParam
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiInvitationListBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import invitation.money.InviteListLoader
import talvivan.adapter.InvitationListAdapter
import talvivan.widget.InvitationListItemDecoration
import garronix.InviteSharePanel
import com.scwang.smartrefresh.layout.constant.RefreshState

class InvitationListUI : BaseActivity() {
    private lateinit var binding: UiInvitationListBinding
    private val mLoader by lazy {
        InviteListLoader()
    }
    private val mAdapter by lazy {
        InvitationListAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes to the two message ids that handleMessage dispatches on.
        registerMessages(40400014, 40120003)
        setContentView(R.layout.ui_invitation_list)

    }

    override fun onInitView() {
        initHeader(
            HeaderViewMode.ICON,
            HeaderViewMode.TEXT,
            HeaderViewMode.NONE
        )
        getHeader().getTitleText().setText(getString(R.string.vst_string_invite_newcomer_invite_list))
        // Binds the layout that onCreate already inflated, rooted at rlRoot. When bind yields
        // null, it falls back to setting the content view through DataBindingUtil.
        binding = DataBindingUtil.bind<UiInvitationListBinding>(
            findViewById<View>(
                R.id.rlRoot
            )
        ) ?: DataBindingUtil.setContentView<UiInvitationListBinding>(
            this,
            R.layout.ui_invitation_list
        )
        binding.listInvitation.layoutManager = LinearLayoutManager(this)
        binding.listInvitation.addItemDecoration(InvitationListItemDecoration())
        binding.listInvitation.adapter = mAdapter
        binding.refreshLayout.setOnRefreshListener {
            // Load-more is re-enabled here because updateData turns it off whenever the list comes
            // back empty.
            binding.refreshLayout.setEnableLoadMore(true)
            // Pull-to-refresh passes true as the first argument, like the initial load in
            // onInitData, while load-more passes false.
            mLoader.loadData(true, true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            mLoader.loadData(false, true)
        }

        InviteSharePanel(this)
    }

    override fun onInitData() {
        mLoader.loadData(true, true)
    }

    /**
     * Always returns false, whichever message arrives.
     */
    override fun handleMessage(message: Message?): Boolean {
        when (message?.what) {
            40400014 -> {
                // obj must be a Boolean for this message; anything else throws ClassCastException.
                val success = message!!.obj as Boolean
                updateData(success)
            }
            40120003 -> {
                invite2Room(message!!)
            }
        }
        return false
    }

    private fun invite2Room(message: Message) {
        // arg1 holds the status and arg2 the target id. A praise is sent only when the status is 0
        // and the target is the master id.
        val status = message.arg1
        val targetId = message.arg2
        if (status == 0 && targetId == MasterManager.getMasterId()) {
            mAdapter.sendInvitePraise(targetId)
        } else if (status == 1020008) {
            // Safe cast: if obj is not a JoinRoomResponseParam, no toast is shown.
            val param = message.obj as? JoinRoomResponseParam
            param?.let {
                ForbiddenTipHelper.showJoinRoomForbiddenToast(it.forbidTimeout)
            }
        }
    }

    private fun updateData(success: Boolean) {
        // On failure, the list is still rebuilt from whatever the loader currently holds.
        if (!success) {
            showToast(R.string.renlalia_get_data_failed_toast)
        }
        mAdapter.updateInvites(mLoader.getInviteList())
        // The state is captured before any finish call, because those calls change it. It decides
        // between finishLoadMore and setNoMoreData below.
        val refreshState = binding.refreshLayout.getState()
        binding.llEmpty.visibility = if (mLoader.getInviteList().isEmpty()) {
            binding.refreshLayout.setEnableLoadMore(false)
            View.VISIBLE
        } else {
            if (refreshState == RefreshState.Loading) {
                // Ends the load-more with zero delay and marks no more data when the loader
                // reports that it is loaded.
                binding.refreshLayout.finishLoadMore(0, true, mLoader.isLoaded())
            } else {
                binding.refreshLayout.setNoMoreData(mLoader.isLoaded())
            }
            View.GONE
        }
        mLoader.getModel()?.let {
            binding.headerTotal.tvInvitePeopleCount.setText(it.inviteCount.toString())
            binding.headerTotal.tvTotalMoneyCount.setText(it.fetchedMoney.toString())
            binding.headerTotal.tvTobeYourMoneyCount.setText(it.unfetchedMoney.toString())
        } ?: kotlin.run {
            binding.headerTotal.tvInvitePeopleCount.setText("0")
            binding.headerTotal.tvTotalMoneyCount.setText("0")
            binding.headerTotal.tvTobeYourMoneyCount.setText("0")
        }
        // Closes whichever refresh or load-more animation was running when the data arrived.
        when (refreshState) {
            RefreshState.Refreshing -> binding.refreshLayout.finishRefresh()
            RefreshState.Loading -> binding.refreshLayout.finishLoadMore()
            else -> {}
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, InvitationListUI::class.java))
        }
    }
}
