/*
 * Shows a group or family chat's detail screen: a title with name and member count, a grid of
 * member avatars with invite and kick-out buttons, and an options panel that differs for owner and
 * member. onInitData reads the group id and type from the intent and asks the view model to load
 * members, detail and, for non-default groups, family members. onInitView binds the layout and
 * observes the view model's LiveData, which redraws the title, the options fragment and the grid.
 * Handler messages and activity results are routed to the view model and to registered listeners.
 */
package group

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import setting.ChatSettingItem
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityGroupDetailBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import couple.widget.BottomNormalDialog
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
import app.group.callback.GroupManager
import app.chat.grouphistory.GroupChatManager
import app.vita.vita
import app.vita.LifecycleOwnerScope

/**
 * 群（家庭）聊天详情页
 */
class GroupDetailActivity : BaseActivity() {

    /**
     * Assigned in onInitView; any use before then throws because it is lateinit.
     */
    private lateinit var binding: ActivityGroupDetailBinding

    /**
     * Taken from the GROUP_TYPE extra in onInitData; it chooses between evicting the group cache
     * and loading family members.
     */
    private var groupType = 0

    /**
     * Created on first access and scoped to this activity, so the owner and member fragments
     * placed in optionViewContainer can reach the same instance.
     */
    private val viewModel by lazy {
        vita.with(LifecycleOwnerScope.FragmentOwnerScope(this)).getViewModel<GroupDetailViewModel>()
    }

    /**
     * 不在群通知弹窗
     */
    private val notInGroupDialog: AlertDialog by lazy {
        // The positive button finishes the activity and then dismisses the dialog, so
        // acknowledging this notice always closes the page.
        AlertDialogEx.Builder(this@GroupDetailActivity)
            .setMessage(R.string.vst_string_group_you_have_been_move_out_of_group_or_group_dismissed)
            .setPositiveButton(R.string.vst_string_common_new_i_known) { dialog, _ ->
                finish()
                dialog.dismiss()
            }.create()
    }

    /**
     * 群成员的adapter
     */
    private val adapter = GroupChatDetailMemberAdapter(
        { member ->
            FriendHomeUI.startActivity(
                this@GroupDetailActivity,
                member.userId,
                0,
                0
            )
        },
        { isKickOut ->
            val groupId = viewModel.groupData.value?.groupID ?: 0
            // The flag comes from the button cell the adapter reports; both targets get the group
            // id, or 0 if group data has not loaded yet.
            if (isKickOut) {
                GroupKickOutMemberSelectActivity.startActivity(this@GroupDetailActivity, groupId)
            } else {
                val groupInviteModel = FriendSelectModel.buildGroupInviteModel(groupId)
                FriendSearchSelectActivity.start(this@GroupDetailActivity, groupInviteModel)
            }
        }
    )

    /**
     * Holds the list rendered in the grid; updateMembersRecyclerView clears it, refills it and
     * pushes the diff to the adapter on every call.
     */
    private val diffSource = GroupDataSource()

    /**
     * Called with the TextView that shows the current setting; that view is updated only when a
     * real option is chosen.
     */
    internal fun showBottomDialog(messageView: TextView) {
        val contentArray = resources.getStringArray(R.array.group_chat_message_settings)
        val chatSetModels = contentArray.mapIndexed { index, content ->
            ChatSettingItem(content).apply {
                setPosition(index)
            }
        }.toMutableList()
        // The group's indisturb value is treated as an index into the option list and marked with
        // a check icon; it is 0 when no group data is loaded.
        val selectPos = viewModel.groupData.value?.indisturb ?: 0
        val dialog = BottomNormalDialog()
        dialog.setHaveCancelData(chatSetModels)
        dialog.setShowCheckIcon(true)
        dialog.setCurrentSelectPosition(selectPos)
        dialog.setListener { selectedPos: Int ->
            if (selectedPos != chatSetModels.lastIndex) {
                messageView.text = chatSetModels[selectedPos].getText()
                GroupManager.setGroupOwnerFlag(viewModel.groupData.value?.groupID ?: 0, selectedPos)
            }
        }
        dialog.show(this@GroupDetailActivity, "BottomNormalDialog")
    }

    internal fun showChangeAvatarDialog() {
        AlertDialogEx.Builder(this)
            .setTitle(R.string.common_prompt)
            .setMessage(R.string.vst_string_family_modify_avatar_tip)
            .setPositiveButton(R.string.chat_room_i_see) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Confirming only calls GroupChatManager.updateGroupUnreadFlag with the group id; cancelling
     * just closes the dialog.
     */
    internal fun showClearChatHistoryDialog() {
        AlertDialogEx.Builder(this)
            .setTitle(R.string.common_prompt)
            .setMessage(R.string.vst_string_group_cofirm_clear_chat_history)
            .setPositiveButton(R.string.vst_string_new_common_confirmation) { dialog, _ ->
                GroupChatManager.updateGroupUnreadFlag(viewModel.groupData.value?.groupID ?: 0)
                dialog.dismiss()
            }.setNegativeButton(R.string.common_cancel) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Duplicates are allowed, and each remove drops a single matching entry.
     */
    private val listeners = arrayListOf<ActivityResultListener>()

    fun addOnGroupResultListener(listener: ActivityResultListener) {
        listeners += listener
    }

    fun removeOnGroupResultListener(listener: ActivityResultListener) {
        listeners -= listener
    }

    /**
     * Every message the activity registered for is passed to the view model, whose result is
     * returned.
     */
    override fun handleMessage(msg: Message): Boolean {
        return viewModel.handleMessage(msg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_detail)
    }

    override fun onPreInitView() {
        super.onPreInitView()
        // Registers the ids that are keys of the view model's handlerMap, so exactly those
        // messages arrive in handleMessage.
        registerMessages(*viewModel.handlerMap.keys.toIntArray())
    }

    override fun onInitData() {
        super.onInitData()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)

        val intent = intent
        // Both extras default to 0 when absent, as startActivity writes them.
        val groupId = intent.getIntExtra(GROUP_ID, 0)
        groupType = intent.getIntExtra(GROUP_TYPE, 0)

        viewModel.loadMembers(groupId)
        viewModel.loadGroupDetail(groupId)
        if (groupType == GroupType.DEFAULT.value) {
            viewModel.evictGroupCache(groupId)
        } else {
            val familyDataRepository = FamilyDataRepository
            // If no family is cached yet, family members are loaded in the callback after the
            // repository finishes loading; if it still holds no family, nothing is loaded.
            if (familyDataRepository.currentFamily == null) {
                familyDataRepository.load {
                    familyDataRepository.currentFamily?.let {
                        viewModel.loadFamilyMembers(it.familyID)
                    }
                }
            } else {
                val simpleFamily = familyDataRepository.currentFamily
                if (simpleFamily != null) {
                    viewModel.loadFamilyMembers(simpleFamily.familyID)
                }
            }
        }
    }

    override fun onInitView() {
        super.onInitView()
        // Binds the content view already set in onCreate; only when that yields no binding is the
        // layout set again through data binding.
        binding = (DataBindingUtil.bind<ActivityGroupDetailBinding>(findViewById(R.id.contentGroupChatDetail))
            ?: DataBindingUtil.setContentView<ActivityGroupDetailBinding>(this, R.layout.activity_group_detail))
                .apply {
                    lifecycleOwner = this@GroupDetailActivity
                    viewModel = this@GroupDetailActivity.viewModel
                    recyclerMemberList.layoutManager = GridLayoutManager(this@GroupDetailActivity, MEMBER_VIEW_SPAN_COUNT)
                    recyclerMemberList.adapter = adapter
                }

        // Option fragment and grid both depend on owner state, so the grid is rebuilt from the
        // current member list as well.
        viewModel.masterStateData.observe(this) { master ->
            switchOptionView(master)
            viewModel.membersData.value?.let { updateMembersRecyclerView(it) }
        }

        viewModel.membersData.observe(this) {
            updateMembersRecyclerView(it)
        }
        // inviteState decides whether the invite button appears, so a change to the flag redraws
        // the grid.
        viewModel.inviteFlagData.observe(this) {
            viewModel.membersData.value?.let { updateMembersRecyclerView(it) }
        }
        viewModel.tipData.observe(this) {
            // 根据提示类型关闭页面或弹出不在群提示
            when (it.take()) {
                -4737574, -283458 -> finish()
                -9238483 -> notInGroupDialog.show()
                else -> {
                }
            }
            // After the code-specific handling, this check closes the page when the stored value
            // matches and the notice dialog is not showing.
            if (it.value == -9238483 && !notInGroupDialog.isShowing) finish()
        }

        viewModel.groupData.observe(this) { group ->
            val configuration = resources.configuration
            // On API 24 and newer the first configured locale is used, before that the deprecated
            // single locale.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration.locales.get(0) else configuration.locale
            val groupName = if (group.groupName.isNullOrBlank()) getString(R.string.vst_string_group_chat) else group.groupName
            // For example a blank name and curMemberCnt 8 give the default group chat string
            // followed by "(8)".
            binding.groupTitle = String.format(locale, GROUP_NAME_TITLE_FORMAT, groupName, group.curMemberCnt.toString())
            binding.v5CommonHeader.markFamily.visibility = if (group.groupType == GroupType.FAMILY.value) View.VISIBLE else View.GONE
        }
        binding.tvCheckAllMembers.setOnClickListener {
            viewModel.groupData.value?.let {
                GroupMemberListActivity.startActivity(this, viewModel.groupData.value?.groupID ?: 0, it.groupType)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        listeners.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * 切换操作Fragment
     *
     * @param masterUID 为 0 时显示群主操作页
     */
    private fun switchOptionView(masterUID: Int) {
        // A masterUID of 0 is treated as the owner; each call swaps in a new fragment instance.
        val fragment = if (masterUID == 0) GroupDetailOwnerFragment() else GroupDetailMemberFragment()
        supportFragmentManager.beginTransaction().replace(
            R.id.optionViewContainer,
            fragment
        ).commit()
    }

    /**
     * 刷新群成员列表
     *
     * @param userList 群成员列表
     */
    private fun updateMembersRecyclerView(userList: List<Member>) {
        val size = userList.size
        // The grid shows at most 3 rows of 5, so 15 cells in all.
        var limitCount = SHOW_ALL_MEMBER_MINIMUM_LINE_COUNT * MEMBER_VIEW_SPAN_COUNT
        diffSource.clear2()
        val datas = when {
            viewModel.groupData.value?.groupType == GroupType.FAMILY.value -> {
                if (size > limitCount) {
                    userList.subList(0, limitCount)
                } else {
                    userList
                }
            }
            // Non-owners get no buttons when inviteState is 1, so up to 15 members; otherwise 14
            // members plus the invite button.
            viewModel.masterStateData.value != 0 -> {
                if (viewModel.groupData.value?.inviteState == 1) {
                    if (size > limitCount) {
                        userList.subList(0, limitCount)
                    } else {
                        userList
                    }
                } else {
                    limitCount = (SHOW_ALL_MEMBER_MINIMUM_LINE_COUNT * MEMBER_VIEW_SPAN_COUNT) - 1
                    // 复制一份，避免把按钮加进原成员列表
                    (if (size > limitCount) {
                        userList.subList(0, limitCount)
                    } else {
                        userList
                    }).toMutableList().apply {
                        val addMember = Member.newInstance(R.drawable.icon_invite_member)
                        add(addMember)
                    }
                }
            }
            else -> {
                // The owner gets both invite and kick-out buttons, so at most 13 members fit in
                // the 15 cells.
                limitCount = (SHOW_ALL_MEMBER_MINIMUM_LINE_COUNT * MEMBER_VIEW_SPAN_COUNT) - 2
                // 复制一份，避免把按钮加进原成员列表
                (if (size > limitCount) {
                    userList.subList(0, limitCount)
                } else {
                    userList
                }).toMutableList().apply {
                    add(Member.newInstance(R.drawable.icon_invite_member))
                    add(Member.newInstance(R.drawable.icon_kickout_member))
                }
            }
        }
        diffSource.addAll(datas)
        diffSource.refresh(adapter)

        binding.recyclerMemberList.run {
            val lineSize = (layoutManager as GridLayoutManager).spanCount
            val defPaddingBottom = ViewHelper.dp2px(12f)
            val isMaster = viewModel.masterStateData.value == 0
            val inviteRestricted = viewModel.groupData.value?.inviteState == 1
            // noLine is true when the cell count fills whole rows, e.g. 15 cells; lastMaxLine is
            // true when one more cell would, e.g. 14.
            val noLine = (datas.size % lineSize) == 0
            val lastMaxLine = (datas.size + 1) % lineSize == 0
            val needFixPadding =
                (isMaster && (lastMaxLine || noLine)) || (!isMaster && !inviteRestricted && noLine)

            // When the condition holds the bottom padding is set to minus 12dp, otherwise plus
            // 12dp.
            val paddingBottom = if (needFixPadding) -defPaddingBottom else defPaddingBottom

            setPaddingRelative(0, 0, 0, paddingBottom)
        }
        // Uses the per-branch limit of 15, 14 or 13 members, so the link appears only when some
        // members did not fit in the grid.
        binding.tvCheckAllMembers.visibility = if (size > limitCount) View.VISIBLE else View.GONE
    }

    companion object {

        private const val SHOW_ALL_MEMBER_MINIMUM_LINE_COUNT = 3

        private const val MEMBER_VIEW_SPAN_COUNT = 5

        /**
         * The first argument is the group name, the second the member count, giving "name(count)".
         */
        private const val GROUP_NAME_TITLE_FORMAT = "%1\$s(%2\$s)"

        private const val GROUP_ID = "group_id"
        private const val GROUP_TYPE = "group_type"

        /**
         * @param groupType see For [GroupType]
         */
        @JvmStatic
        fun startActivity(context: Context, groupId: Int, groupType: Int) {
            // Puts both extras under the keys that onInitData reads back.
            val starter = Intent(context, GroupDetailActivity::class.java)
                .putExtra(GROUP_ID, groupId)
                .putExtra(GROUP_TYPE, groupType)
            context.startActivity(starter)
        }
    }
}
