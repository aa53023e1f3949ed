/*
 * Lets the user pick whom to mention. start() opens it for a result with the group id and type as
 * extras, and onCreate asks the shared GroupDetailViewModel to load either the group's members or
 * the current family's. Observers on membersData and masterStateData feed updateMembers and
 * updateAltAllRow. The text watcher sets keyword and updateMembers reads it; each list change or
 * keystroke rebuilds the filtered list from the latest membersData and then re-decides the @all
 * row.
 */
package group.chat

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.text.Editable
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.family.FamilyDataRepository
import app.friend.manager.FriendManager
import app.vita.LifecycleOwnerScope
import app.vita.vita
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityAltSelectPersonBinding
import common.ui.BaseActivity
import diff2.GroupDataSource
import family.model.FamilyRole
import group.adapter.GroupChatDetailMemberAdapter
import group.model.GroupType
import group.model.Member
import group.viewmodel.GroupDetailViewModel

/**
 * 群聊@人选择页
 *
 * Opened when "@" is typed in the group chat input. Lists the group's members (the current user
 * left out), filtered by the search box; a tap returns the member's id to the chat under
 * [RESULT_DATA_AT_PERSON_ID]. The group owner, and the patriarch or deputy of a family group, also
 * get the "@all" row, which returns [ALT_ALL_ID].
 */
class AltSelectPersonActivity : BaseActivity() {

    companion object {
        /**
         * Callers match this in onActivityResult; start() passes it to startActivityForResult on
         * the activity it is given.
         */
        const val REQUEST_CODE = 658
        const val RESULT_DATA_AT_PERSON_ID = "result_data_at_person_id"

        /** The id that the mention helpers turn into the "all members" label. */
        const val ALT_ALL_ID = 10004

        /**
         * Extra keys that start() writes and onCreate reads, where a missing extra reads as 0.
         */
        private const val GROUP_ID = "group_id"
        private const val GROUP_TYPE = "group_type"

        @JvmStatic
        fun start(activity: Activity, groupId: Int, groupType: Int) {
            val intent = Intent(activity, AltSelectPersonActivity::class.java).apply {
                putExtra(GROUP_ID, groupId)
                putExtra(GROUP_TYPE, groupType)
            }
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private lateinit var binding: ActivityAltSelectPersonBinding

    /** The same view model the group detail screens share, so loaded members are reused. */
    private val viewModel by lazy {
        vita.with(LifecycleOwnerScope.FragmentOwnerScope(this)).getViewModel<GroupDetailViewModel>()
    }

    /**
     * A member tap returns that member's userId; the second callback does nothing on this page.
     */
    private val adapter = GroupChatDetailMemberAdapter({ member -> selectMember(member.userId) }, { })

    private val diffSource = GroupDataSource()

    private var groupId = 0
    private var groupType = 0
    /**
     * Trimmed search text; empty means no name filter.
     */
    private var keyword = ""

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alt_select_person)
        // The binding is taken from the content view that was just set; the !! throws if
        // DataBindingUtil.bind returns null for altPersonRoot.
        binding = DataBindingUtil.bind(findViewById(R.id.altPersonRoot))!!
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        groupId = intent.getIntExtra(GROUP_ID, 0)
        groupType = intent.getIntExtra(GROUP_TYPE, 0)

        binding.groupMemberRecyclerView.layoutManager = GridLayoutManager(this, 5)
        binding.groupMemberRecyclerView.adapter = adapter

        binding.searchHeaderView.setOptionsWithHintRes(true, R.string.vst_string_common_search, false)
        binding.searchHeaderView.setBackClickListener { finish() }
        binding.searchHeaderView.setTextWatcher(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                keyword = s.toString().trim()
                // Re-filters the members already loaded; before any load the value is null and the
                // grid shows nothing.
                updateMembers(viewModel.membersData.value ?: emptyList())
            }
        })

        binding.altAllLl.root.setOnClickListener { selectMember(ALT_ALL_ID) }
        viewModel.membersData.observe(this) { list -> updateMembers(list) }
        viewModel.masterStateData.observe(this) { updateAltAllRow() }

        // Only GroupType.DEFAULT loads by group id; every other type takes the family path, and
        // when the repository load yields no family nothing is loaded, so the grid stays empty.
        if (groupType == GroupType.DEFAULT.value) {
            viewModel.loadMembers(groupId)
        } else {
            // Family groups list the members of the current family.
            FamilyDataRepository.currentFamily?.let { viewModel.loadFamilyMembers(it.familyID) }
                ?: FamilyDataRepository.load { family -> family?.let { viewModel.loadFamilyMembers(it.familyID) } }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    private fun updateAltAllRow() {
        // For family groups the role comes from the current user's own entry in membersData, so
        // the row stays hidden until members arrive; a missing entry counts as FamilyRole.None.
        val canAltAll = if (groupType == GroupType.FAMILY.value) {
            val role = viewModel.membersData.value
                ?.firstOrNull { it.userId == MasterManager.getMasterId() }?.role ?: FamilyRole.None.field
            role == FamilyRole.Patriarch.field || role == FamilyRole.DeputyChief.field
        } else {
            // 0 means the current user owns the group.
            viewModel.masterStateData.value == 0
        }
        binding.altAllLl.root.visibility = if (canAltAll) View.VISIBLE else View.GONE
    }

    private fun updateMembers(list: List<Member>) {
        diffSource.clear2()
        // Drops entries with userId 0 and the current user, then keeps those whose name from
        // FriendManager.getDisplayNameOr contains keyword ignoring case, e.g. "an" keeps "Dan" and
        // "ANNA".
        diffSource.addAll(list.filter { member ->
            member.userId != 0 && member.userId != MasterManager.getMasterId() &&
                (keyword.isEmpty() || FriendManager.getDisplayNameOr(member.userId, member.userName)
                    .contains(keyword, true))
        })
        diffSource.refresh(adapter)
        updateAltAllRow()
    }

    private fun selectMember(userId: Int) {
        // Leaving through the back button finishes without this, so the caller gets
        // RESULT_CANCELED.
        setResult(RESULT_OK, Intent().putExtra(RESULT_DATA_AT_PERSON_ID, userId))
        finish()
    }
}
