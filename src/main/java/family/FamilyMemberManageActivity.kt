/*
 * Shows the members of the Family passed in the launching intent, filters them by a search keyword
 * and offers per-member actions in a bottom sheet. The actions are kicking out, or setting or
 * cancelling a deputy and transferring leadership, depending on the screen mode. Members come from
 * FamilyMemberManageViewModel's members LiveData into allMembers, and every change of data or
 * keyword runs updateFilteredMembers, which feeds the adapter and the status view. onCreate
 * assigns family before setContentView. If the parcelable extra is missing, it finishes without
 * inflating the layout.
 */
package family

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.analytics.UserCardManager
import app.context.AppContext
import app.family.FamilyDataRepository
import app.request.FamilyRequest
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityFamilyMemberManageBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import common.ui.UserDisplayUtils
import common.widget.dialog.YWAlertDialog
import couple.widget.BottomNormalDialog
import family.adapter.FamilyMemberManageAdapter
import family.model.Family
import family.model.FamilyMember
import family.model.FamilyRole
import family.model.getMyRole
import family.model.getRoleEnum
import family.viewmodel.FamilyMemberManageViewModel
import family.widgets.FamilyEmptyStatus
import friend.FriendHomeUI
import theme.ThemeHelper
import toast.ToastUtils
import app.friend.manager.FriendManager
import setting.ChatSettingItem

class FamilyMemberManageActivity : BaseActivity() {

    /**
     * Read from the "extra_params_data" parcelable in onCreate, and used afterwards for loading,
     * role checks and every request.
     */
    private lateinit var family: Family
    /**
     * Screen mode, either TYPE_KICK_OUT or TYPE_SET_DEPUTY_PATRIARCH, which picks the header title
     * and which menu items onClickMore offers.
     */
    private var type = 0

    /**
     * Latest full list from the view model, kept unfiltered so a keyword change can refilter
     * without reloading.
     */
    private var allMembers: List<FamilyMember> = emptyList()
    /**
     * Trimmed search text; when it is empty, updateFilteredMembers shows every member.
     */
    private var searchKeyword: String = ""

    private lateinit var binding: ActivityFamilyMemberManageBinding
    /**
     * Row callbacks are bound to this activity's handlers, so a profile tap reaches onEnterProfile
     * and the more button reaches onClickMore.
     */
    private val adapter: FamilyMemberManageAdapter by lazy {
        FamilyMemberManageAdapter(
            onEnterProfile = ::onEnterProfile,
            onClickMore = ::onClickMore
        )
    }
    private val emptyStatus: FamilyEmptyStatus by lazy { FamilyEmptyStatus(this) }
    /**
     * ViewModelProvider(this) scopes the view model to this activity.
     */
    private val mMangeViewModel: FamilyMemberManageViewModel by lazy {
        ViewModelProvider(this).get(FamilyMemberManageViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        family = intent?.getParcelableExtra("extra_params_data") ?: run {
            ToastUtils.showResourceDefault(R.string.common_error)
            finish()
            return
        }
        setContentView(R.layout.activity_family_member_manage)
    }

    override fun onPreInitView() {
        super.onPreInitView()
        // Falls back to kick-out mode when there is no intent or no TYPE extra.
        type = intent?.getIntExtra(TYPE, TYPE_KICK_OUT) ?: TYPE_KICK_OUT
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityFamilyMemberManageBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        // Only starts the load; the result arrives through the members LiveData observed in
        // observes.
        mMangeViewModel.loadMembers(familyId = family.familyID)
        // 转让族长成功后的消息
        registerMessages(40780015)
    }

    override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        if (type == TYPE_KICK_OUT) {
            getHeader().getTitleText().setText(R.string.vst_string_family_option_member_manage)
        } else {
            getHeader().getTitleText().setText(R.string.vst_string_family_manager_text)
        }
        binding.recyclerView.setAdapter(adapter)
        // The empty status is shown until the first list arrives and is filtered.
        binding.statusView.setStatus(emptyStatus)

        findViewById<View>(R.id.viewCover).setVisibility(View.GONE)
        val searchEditText = findViewById<EditText>(R.id.searchEditText)
        searchEditText.hint = getString(R.string.vst_string_group_delete_member_search_placeholder)
        searchEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // For example, " 12 " is searched as "12", and whitespace-only input clears the
                // filter.
                searchKeyword = s?.toString()?.trim().orEmpty()
                updateFilteredMembers()
            }
        })

        observes()
    }

    override fun handleMessage(message: Message?): Boolean {
        when (message?.what) {
            // Finishes on the message id registered in onInitData; every message, including this
            // one, returns false.
            40780015 -> finish()
        }
        return false
    }

    private fun observes() {
        // Each emission replaces allMembers and reapplies the current keyword, so search text
        // survives a reload.
        mMangeViewModel.members.observe(this) {
            allMembers = it
            updateFilteredMembers()
        }
    }

    /**
     * Builds the menu from the mode and the caller's role. For example, when a patriarch in deputy
     * mode opens a deputy member, the list is [TYPE_SET_COMMON, TYPE_SET_TRANSFER], so tapping
     * index 1 opens showTransferDialog.
     */
    fun onClickMore(member: FamilyMember) {
        val list = ArrayList<ChatSettingItem>()
        if (type == TYPE_SET_DEPUTY_PATRIARCH) {
            // 族长才能设置或者取消副族长
            val myRole = family.getMyRole()
            // For a caller who is not patriarch, the list stays empty in this mode.
            if (myRole == FamilyRole.Patriarch) {
                // 把成员设置为副族长 or 把副族长取消为正常成员
                list.add(getSetRoleModel(member))
                list.add(getTransferModel())
            }
        }
        if (type == TYPE_KICK_OUT) {
            // 踢出
            list.add(ChatSettingItem(TYPE_KICK, R.string.vst_string_chat_room_daodao_kick))
        }
        val dialog = BottomNormalDialog()
        dialog.setHaveCancelData(list)
        dialog.setCancelColor(
            if (ThemeHelper.checkDarkMode(context)) {
                Color.parseColor("#FF9A9A9A")   // 黑夜模式
            } else {
                Color.parseColor("#FF323232")
            }
        )
        // which indexes into list. The menu codes are separate from the screen-mode constants,
        // even though both start at 1.
        dialog.setListener { which ->
            when(list[which].type) {
                TYPE_KICK -> showKickOutDialog(member = member)              // 踢出
                TYPE_SET_DEPUTY_CHIEF -> setDeputyChief(member = member)     // 副族长
                TYPE_SET_COMMON -> setOrdinary(member = member)              // 取消副族长
                TYPE_SET_TRANSFER -> showTransferDialog(member = member)     // 转让族长
            }
        }
        dialog.show(this, "BottomNormalDialog")
    }

    // 进入个人主页
    fun onEnterProfile(member: FamilyMember) {
        FriendHomeUI.startActivity(this, member.memberID, 0, 19, FamilyMemberManageActivity::class.java.simpleName)
    }

    // 获取设置更改族员设置
    private fun getSetRoleModel(member: FamilyMember): ChatSettingItem {
        // A deputy gets the cancel item; every other role gets the set-deputy item.
        return when (member.getRoleEnum()) {
            FamilyRole.DeputyChief -> {
                ChatSettingItem(TYPE_SET_COMMON, R.string.vst_string_family_cancel_deputy_chief)
            } else -> {
                ChatSettingItem(TYPE_SET_DEPUTY_CHIEF, R.string.vst_string_family_sheet_set_manager)
            }
        }
    }

    private fun getTransferModel(): ChatSettingItem {
        return ChatSettingItem(TYPE_SET_TRANSFER, R.string.vst_string_family_transfer)
    }

    // 设置成副族长
    private fun setDeputyChief(member: FamilyMember) {
        mMangeViewModel.setMemberRole(
            familyId = family.familyID,
            userId = member.memberID,
            role = FamilyRole.DeputyChief
        )
    }

    // 取消副族长
    private fun setOrdinary(member: FamilyMember) {
        // Returns silently when checkBattleOperable is false; setDeputyChief makes no such check.
        if (!FamilyDataRepository.checkBattleOperable()) {
            return
        }
        mMangeViewModel.setMemberRole(
            familyId = family.familyID,
            userId = member.memberID,
            role = FamilyRole.None
        )
    }

    private fun showKickOutDialog(member: FamilyMember) {
        if (!FamilyDataRepository.checkBattleOperable()) {
            return
        }
        YWAlertDialog.Builder().setExitBtnShow2(false)
            .setTitleRes(R.string.vst_string_family_kick_out_alert_message)
            .setPositiveButton(
                R.string.vst_string_common_ok,
                YWAlertDialog.OnDialogClickListener { _, _ ->
                    mMangeViewModel.showUserCard(familyId = family.familyID, userId = member.memberID)
                })
            .setNegativeButton(R.string.common_cancel, null)
            .create(false)
            .show(supportFragmentManager, "showKickOutDialog")
    }

    private fun showTransferDialog(member: FamilyMember) {
        // Checks battle operability first, then network availability, and only then queries the
        // user card asynchronously.
        if (!FamilyDataRepository.checkBattleOperable()) {
            return
        }
        if (showNetworkUnavailableIfNeed()) {
            return
        }

        UserDisplayUtils.queryUserCardByType(member.memberID, { userCard, _ ->
            if (userCard != null) {
                // With no card, or a card without a name, the id is used, so member 1024 appears
                // as "1024" in the confirmation.
                val userName = userCard.getUserName() ?: member.memberID.toString()
                showSureDialog(this, member.memberID, userName)
            } else {
                val userName = member.memberID.toString()
                showSureDialog(this, member.memberID, userName)
            }
        }, 2)
    }

    private fun showSureDialog(context: Context, userId: Int, userName: String) {
        val title = AppContext.getFormattedString(R.string.vst_string_family_transfer_title, userName)
        YWAlertDialog.Builder().setExitBtnShow2(false)
            .setMessageText(title)
            .setPositiveButton(
                R.string.vst_string_common_ok,
                YWAlertDialog.OnDialogClickListener { dialog, which ->
                    if (showNetworkUnavailableIfNeed()) {
                        return@OnDialogClickListener
                    }
                    // Network is checked again at click time, since the dialog can stay open while
                    // connectivity changes. The request carries the master name, family id, target
                    // id and display name.
                    FamilyRequest.chgFamilyMaster(
                        MasterManager.getMasterName(),
                        family.familyID,
                        userId,
                        userName
                    )
                })
            .setNegativeButton(R.string.common_cancel, null)
            .create(false)
            .show(supportFragmentManager, "showTransferDialog")
    }

    private fun updateFilteredMembers() {
        // Filtering works on allMembers, so clearing the keyword restores the full list.
        val filtered = if (searchKeyword.isEmpty()) {
            allMembers
        } else {
            // Case-insensitive match on the id digits, cached user name or friend display name;
            // keyword "12" matches member 3120 through its id.
            allMembers.filter { member ->
                member.memberID.toString().contains(searchKeyword, ignoreCase = true)
                        || (UserCardManager.getUserName4(member.memberID) ?: "")
                    .contains(searchKeyword, ignoreCase = true)
                        || FriendManager.getDisplayName(member.memberID)
                    .contains(searchKeyword, ignoreCase = true)
            }
        }
        // The empty status also appears when members are loaded but none match the keyword.
        binding.statusView.setStatus(if (filtered.isEmpty()) emptyStatus else StatusView.None)
        adapter.submitData(filtered)
    }

    companion object {
        const val TYPE = "TYPE"     // 类型
        const val TYPE_KICK_OUT = 1 // 踢出
        const val TYPE_SET_DEPUTY_PATRIARCH = 2 // 设置/取消副族

        // 底部菜单选项
        private const val TYPE_SET_DEPUTY_CHIEF = 1
        private const val TYPE_SET_COMMON = 2
        private const val TYPE_KICK = 3
        private const val TYPE_SET_TRANSFER = 4

        /**
         * Writes the family under the same "extra_params_data" key that onCreate reads, and the
         * mode under TYPE that onPreInitView reads.
         */
        fun start(ctx: Context, family: Family, type: Int) {
            val intent = Intent(ctx, FamilyMemberManageActivity::class.java).apply {
                putExtra("extra_params_data", family)
                putExtra(TYPE, type)
            }
            ctx.startActivity(intent)
        }
    }

}
