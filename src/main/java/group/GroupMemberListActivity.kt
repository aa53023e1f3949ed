/*
 * Shows a group's or family's members in a five-column grid, followed by invite and kick-out
 * action tiles. startActivity passes the group id and type in the intent. onInitData reads them
 * and either evicts the group cache or loads the current family's members. onInitView binds the
 * layout, installs the adapter and observes the view model. Each membersData emission rebuilds
 * diffSource and refreshes the adapter. groupType is set in onInitData and read on every rebuild.
 */
package group

import app.vita.LifecycleOwnerScope
import app.vita.vita
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityGroupMemberListBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import diff2.GroupDataSource
import app.family.FamilyDataRepository
import friend.FriendHomeUI
import group.adapter.GroupChatDetailMemberAdapter
import group.friendselect.FriendSearchSelectActivity
import group.friendselect.GroupKickOutMemberSelectActivity
import group.model.FriendSelectModel
import group.model.GroupType
import group.model.Member
import group.viewmodel.GroupDetailViewModel

class GroupMemberListActivity : BaseActivity() {
    private lateinit var binding: ActivityGroupMemberListBinding
    /**
     * Holds the GROUP_TYPE extra, 0 if absent. The value 1 suppresses all action tiles in
     * updateGroupMembers.
     */
    private var groupType = 0

    // 与群详情页共享的 ViewModel
    private val viewModel by lazy {
        vita.with(LifecycleOwnerScope.FragmentOwnerScope(this)).getViewModel<GroupDetailViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_member_list)
    }

    override fun onInitData() {
        super.onInitData()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        val groupId = intent.getIntExtra(GROUP_ID, 0)
        groupType = intent.getIntExtra(GROUP_TYPE, 0)
        // Default groups only evict the cached group data. Any other type loads members of the
        // current family, so the group id is unused on that path.
        if (groupType == GroupType.DEFAULT.value) {
            viewModel.evictGroupCache(groupId)
        } else {
            val familyDataRepository = FamilyDataRepository
            // With no family loaded yet, the repository is loaded first and the family is read in
            // the callback. If it is still null, nothing is requested and the grid stays empty.
            if (familyDataRepository.currentFamily == null) {
                familyDataRepository.load {
                    familyDataRepository.currentFamily?.let { family ->
                        viewModel.loadFamilyMembers(family.familyID)
                    }
                }
            } else {
                familyDataRepository.currentFamily?.let { family ->
                    viewModel.loadFamilyMembers(family.familyID)
                }
            }
        }
    }

    /**
     * The first callback opens the tapped member's home page. The second gets a flag: true opens
     * the kick-out picker, false opens the invite picker. The group id falls back to 0 if
     * groupData has not arrived yet.
     */
    private val adapter = GroupChatDetailMemberAdapter(
        {
            FriendHomeUI.startActivity(this, it.userId, 0, 0)
        },
        {
            val id = viewModel.groupData.value?.groupID ?: 0
            if (it) {
                GroupKickOutMemberSelectActivity.startActivity(this, id)
            } else {
                val model = FriendSelectModel.buildGroupInviteModel(id)
                FriendSearchSelectActivity.start(this, model)
            }
        }
    )

    override fun onInitView() {
        super.onInitView()
        // Binds to the view already inflated in onCreate. Only if that yields no binding is the
        // layout set again through data binding.
        binding = DataBindingUtil.bind(findViewById(R.id.contentGroupMemberList))
            ?: DataBindingUtil.setContentView(this, R.layout.activity_group_member_list)
        binding.textTitle = getString(R.string.vst_string_group_member_title)
        binding.lifecycleOwner = this
        binding.recyclerViewMemberList.layoutManager = GridLayoutManager(this, 5)
        binding.recyclerViewMemberList.adapter = adapter

        viewModel.membersData.observe(this) { list -> updateGroupMembers(list) }
        viewModel.tipData.observe(this) {
            // Only the code -9238483 is acted on; any other value is ignored.
            when (it.take()) {
                // 已被移出群或群已解散
                -9238483 -> {
                    AlertDialogEx.Builder(this)
                        .setMessage(R.string.vst_string_group_you_have_been_move_out_of_group_or_group_dismissed)
                        .setPositiveButton(
                            R.string.vst_string_common_new_i_known
                        ){ dialogInterface, i ->
                            finish()
                            dialogInterface.dismiss()
                        }
                        .show()
                }
            }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Handles no messages and leaves them to other handlers.
        return false
    }

    private val diffSource = GroupDataSource()

    private fun updateGroupMembers(list: List<Member>) {
        // Every update clears the source and re-adds the whole list, so no stale members or
        // duplicate tiles remain.
        diffSource.clear2()
        // Members with userId 0 are dropped, then tiles are appended. For example, three members,
        // one with userId 0, and masterStateData 0 give two members plus invite and kick-out, four
        // items. Otherwise only invite is added, unless inviteState is 1.
        diffSource.addAll(
            list
                .filter { it.userId != 0 }
                .plus(
                    when {
                        groupType == 1 -> emptyList<Member>()
                        viewModel.masterStateData.value == 0 -> {
                            listOf(
                                Member.newInstance(R.drawable.icon_invite_member),
                                Member.newInstance(R.drawable.icon_kickout_member)
                            )
                        }
                        else -> {
                            if (viewModel.groupData.value?.inviteState == 1) {
                                emptyList<Member>()
                            } else {
                                listOf(Member.newInstance(R.drawable.icon_invite_member))
                            }
                        }
                    }

                )
        )
        diffSource.refresh(adapter)
    }

    companion object {
        private const val GROUP_ID = "group_id"
        private const val GROUP_TYPE = "group_type"

        /**
         * Exposes the method as a static method for Java callers.
         */
        @JvmStatic
        fun startActivity(context: Context, groupId: Int, groupType: Int) {
            val intent = Intent(context, GroupMemberListActivity::class.java).apply {
                putExtra(GROUP_ID, groupId)
                putExtra(GROUP_TYPE, groupType)
            }

            context.startActivity(intent)
        }
    }
}
