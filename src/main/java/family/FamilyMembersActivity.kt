/*
 * Shows the members of one family in a list and lets the user open a member's room or profile.
 * start() packs the family and a praise flag into the intent, and onCreate reads them back.
 * onInitData asks the view model to load members by family ID, and observes() feeds each loaded
 * list to the adapter and switches the status view. Avatar taps go to the member's room when the
 * member is in one, otherwise to the profile. The two registered message codes are routed to
 * adapter.updatePraise.
 */
package family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.lifecycle.ViewModelProvider
import chatroom.core.model.JoinRoom
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityFamilyMembersBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import family.adapter.FamilyMembersAdapter
import family.model.Family
import family.model.FamilyMember
import family.model.isInRoom
import family.viewmodel.FamilyMembersViewModel
import family.widgets.FamilyEmptyStatus
import friend.FriendHomeUI
import profile.model.ProfilePraiseMessage
import app.chatroom.room.RoomEntryManager
import toast.ToastUtils

class FamilyMembersActivity : BaseActivity() {

    private lateinit var binding: ActivityFamilyMembersBinding
    private lateinit var family: Family
    /**
     * The lazy adapter reads this once, when it is first built, so a later change does not reach
     * it.
     */
    private var supportPraise = false

    private val emptyStatus by lazy { FamilyEmptyStatus(this) }

    private val adapter by lazy {
        // The first callback receives the tapped member and the second receives a member ID.
        FamilyMembersAdapter(supportPraise,
            { onClickAvatar(it) },
            { enterMemberProfile(it) })
    }

    private val membersViewModel by lazy {
        ViewModelProvider(this)[FamilyMembersViewModel::class.java]
    }

    companion object {
        fun start(ctx: Context, family: Family, supportPraise: Boolean) {
            // The extra keys must match the ones onCreate reads.
            ctx.startActivity(Intent(ctx, FamilyMembersActivity::class.java).apply {
                putExtra("extra_params_data", family)
                putExtra("extra_params_boolean", supportPraise)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a family, a toast is shown and onCreate returns before setContentView, so the
        // view is never set up.
        family = intent?.getParcelableExtra<Family>("extra_params_data") ?: run {
            ToastUtils.showResourceDefault(R.string.common_error)
            return finish()
        }
        // When the flag is absent, the current value of false is kept.
        supportPraise = intent?.getBooleanExtra("extra_params_boolean", supportPraise) ?: supportPraise
        setContentView(R.layout.activity_family_members)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityFamilyMembersBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        // The result arrives through the members LiveData observed in observes().
        membersViewModel.loadMembers(family.familyID)
        registerMessages(
            40030055,
            40030057
        )
    }

    override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getTitleText().setText(R.string.vst_string_family_member)
        binding.recyclerView.adapter = adapter
        // The empty status is shown until the first list arrives.
        binding.statusView.setStatus(emptyStatus)
        observes()
    }

    private fun observes() {
        membersViewModel.members.observe(this) {
            // An empty list shows the empty status, and any other list clears it with
            // StatusView.None.
            binding.statusView.setStatus(if (it.isEmpty()) emptyStatus else StatusView.None)
            adapter.submitData(it)
        }
    }

    fun onClickAvatar(member: FamilyMember) {
        when {
            member.isInRoom() -> enterMemberRoom(member.roomID)
            else -> enterMemberProfile(member.memberID)
        }
    }

    fun enterMemberProfile(memberId: Int) {
        FriendHomeUI.startActivity(
            this,
            memberId,
            0,
            19,
            FamilyMembersActivity::class.java.simpleName
        )
    }

    private fun enterMemberRoom(roomID: Int) {
        RoomEntryManager.enterRoomDirectly(this, JoinRoom(roomID, 55))
    }

    override fun handleMessage(msg: Message?): Boolean {
        // Both registered messages carry a praise update for a member
        when (msg?.what) {
            40030055 -> {
                val model = msg.obj
                // A message whose obj is not a ProfilePraiseMessage is ignored.
                if (model is ProfilePraiseMessage) {
                    adapter.updatePraise(model)
                }
            }
            40030057 -> {
                val model = msg.obj
                if (model is ProfilePraiseMessage) {
                    adapter.updatePraise(model)
                }
            }
        }
        // Returns false for every message, handled or not.
        return false
    }

}
