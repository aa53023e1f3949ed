/*
 * Lets the user pick up to 40 members of one group and asks GroupManager to remove them, with the
 * group id read from the launching intent each time it is needed and 0 as the fallback. The view
 * model loads candidate ids into friends2 and holds the chosen ids in selected. Observers copy
 * both into the list adapter and the horizontal selected-strip adapter, while the search box
 * narrows what the list shows. Messages registered in onCreate are routed to the view model's
 * handlers, and its results stream either closes the screen when arg1 is 1 or re-enables the
 * delete button.
 */
package group.friendselect

import app.vita.LifecycleOwnerScope
import app.vita.vita
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.context.AppContext
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiGroupKickOutMemberSelectorBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import family.widgets.FamilyEmptyStatus
import app.friend.manager.FriendManager
import group.adapter.GroupFriendSelectAdapter
import group.adapter.GroupSelectedFriendAdapter
import group.friendselect.viewmodel.GroupKickOutFriendSelectViewModel
import group.model.Member
import app.group.callback.GroupManager
import app.analytics.UserCardManager

class GroupKickOutMemberSelectActivity : BaseActivity() {

    companion object {
        private const val GROUP_ID = "group_id"

        @JvmStatic
        fun startActivity(context: Context, groupId: Int) {
            val intent = Intent(context, GroupKickOutMemberSelectActivity::class.java)
            intent.putExtra(GROUP_ID, groupId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: UiGroupKickOutMemberSelectorBinding

    /**
     * The factory passes the intent's group id into the view model, which is then obtained through
     * vita with a scope built from this activity.
     */
    private val viewModel: GroupKickOutFriendSelectViewModel by lazy {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                GroupKickOutFriendSelectViewModel(intent.getIntExtra(GROUP_ID, 0)) as T
        }
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<GroupKickOutFriendSelectViewModel>(factory)
    }

    private val selectAdapter by lazy { GroupFriendSelectAdapter { onItemClick(it) } }

    private val selectedAdapter by lazy { GroupSelectedFriendAdapter { onItemClick(it) } }

    private val emptyStatus: FamilyEmptyStatus by lazy { FamilyEmptyStatus(this) }

    /**
     * Adds 0.5 before truncating so the value rounds to the nearest pixel: at density 2.75, 8 dp
     * gives 22.0 + 0.5 = 22.5, which becomes 22.
     */
    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the message codes that the view model has handlers for are registered, so
        // handleMessage can look every received code up in the same map.
        registerMessages(*viewModel.handlers.keys.toIntArray())
        setContentView(R.layout.ui_group_kick_out_member_selector)
    }

    override fun onInitData() {
        super.onInitData()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getTitleText().text = getString(R.string.vst_string_group_chat_member)

        binding.v5CommonHeader.commonHeaderRightTextBtn.visibility = View.VISIBLE
        binding.v5CommonHeader.commonHeaderRightTextBtn.apply {
            background = ContextCompat.getDrawable(context,
                    R.drawable.selector_friend_search_select)
            setTextColor(ContextCompat.getColorStateList(context,
                    R.color.selector_friend_search_header_num))
            textSize = 12f

            // Zeroing the minimum sizes and fixing the height at 32 dp lets the button shrink to
            // its text plus 8 dp of padding on each side.
            setPadding(dpToPx(8), 0, dpToPx(8), 0)
            minHeight = 0
            minWidth = 0

            val params = layoutParams
            params.height = dpToPx(32)
            layoutParams = params
        }
        binding.v5CommonHeader.commonHeaderRightTextBtn.setOnClickListener {
            // The request is sent only for a nonzero group id and at least one checked id, and a
            // missing user name becomes an empty string. The button then stays disabled until the
            // results observer re-enables it or closes the screen.
            val selectedMembers = selectAdapter.checkedIds
            val groupId = intent.getIntExtra(GROUP_ID, 0)
            if (groupId != 0 && selectedMembers.isNotEmpty()) {
                val memberList = selectedMembers.map {
                    val userName = UserCardManager.getUserName4(it) ?: ""
                    Member(it, userName)
                }
                GroupManager.kickMembers(groupId, memberList, MasterManager.getMasterName())
                it.isEnabled = false
            }
        }

        updateDeleteButton()

        viewModel.loadFriends()
    }

    override fun onInitView() {
        super.onInitView()
        // Binds the view already inflated by onCreate; if bind returns null, the layout is set
        // again through DataBindingUtil so that binding is never left null.
        binding = DataBindingUtil.bind<UiGroupKickOutMemberSelectorBinding>(
                findViewById<View>(R.id.contentKickOutMemberSelect))
                ?: DataBindingUtil.setContentView(this,
                        R.layout.ui_group_kick_out_member_selector)
        binding.setViewModel(viewModel)

        binding.statusView.setStatus(emptyStatus)
        binding.recyclerFriendSelect.layoutManager = LinearLayoutManager(this)
        binding.recyclerFriendSelect.adapter = selectAdapter

        binding.selectedHeader.listSelect.layoutManager = LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false)
        binding.selectedHeader.listSelect.adapter = selectedAdapter


        binding.searchHeader.viewCover.visibility = View.GONE
        binding.searchHeader.searchEditText.hint = getString(R.string.vst_string_group_delete_member_search_placeholder)
        binding.searchHeader.searchEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                filterMembers(s?.toString()?.trim() ?: "")
            }
        })

        // Re-applies the current search text whenever the list reloads, so an active filter is not
        // lost.
        viewModel.friends2.observe(this, Observer {
            filterMembers(binding.searchHeader.searchEditText.text?.toString()?.trim() ?: "")
        })

        // The view model's selected set drives both adapters and the header button, so every
        // selection change goes through setSelected rather than through the adapters directly.
        viewModel.selected.observe(this, Observer { selected ->
            selectAdapter.checkedIds = selected
            selectAdapter.notifyDataSetChanged()

            selectedAdapter.items = selected.toList()

            updateDeleteButton()
        })

        viewModel.results.observe(this, Observer {
            // take() may yield null; a null result or any arg1 other than 1 re-enables the delete
            // button so the user can retry.
            val msg = it.take()
            if (msg != null && msg.arg1 == 1) {
                finish()
            } else {
                binding.v5CommonHeader.commonHeaderRightTextBtn.isEnabled = true
            }
        })
    }

    /**
     * Returns false after dispatching, and unknown codes are ignored because the map lookup yields
     * null.
     */
    override fun handleMessage(msg: Message?): Boolean {
        msg?.let {
            viewModel.handlers[it.what]?.invoke(it)
        }
        return false
    }

    /**
     * A case-insensitive match on the id's digits, the user-card name, the friend display name or
     * the group name keeps a member; for example, key "12" keeps member 3120. An empty key shows
     * the whole list, and an empty result shows the empty status.
     */
    private fun filterMembers(key: String) {
        val friends = viewModel.friends2.value ?: emptyList()
        val filtered = if (key.isEmpty()) {
            friends
        } else {
            ArrayList<Int>().apply {
                for (member in friends) {
                    if (member.toString().contains(key, true)
                            || (UserCardManager.getUserName4(member) ?: "").contains(key, true)
                            || FriendManager.getDisplayName(member).contains(key, true)
                            || GroupManager.getUserName2(intent.getIntExtra(GROUP_ID, 0),
                                    member).contains(key, true)) {
                        add(member)
                    }
                }
            }
        }
        selectAdapter.items = filtered
        selectAdapter.notifyDataSetChanged()
        binding.statusView.setStatus(if (selectAdapter.items.isEmpty()) {
            emptyStatus
        } else {
            StatusView.None
        })
    }

    /**
     * Id 0 is ignored. The 40 cap is checked only when adding, so a member can still be unchecked
     * at the cap. A copy of the set is edited so the adapter's current set is left untouched until
     * the view model publishes the new one.
     */
    private fun onItemClick(member: Int) {
        if (member == 0) {
            return
        }
        val newChecked = HashSet(selectAdapter.checkedIds)
        if (newChecked.contains(member)) {
            newChecked.remove(member)
        } else {
            if (newChecked.size >= 40) {
                showToast(getString(R.string.vst_string_group_delete_limit_tip_an,
                        "40"))
                return
            }
            newChecked.add(member)
        }

        viewModel.setSelected(newChecked)
    }

    /**
     * The selected strip is hidden at zero. The button text shows the count against the cap of 40,
     * and the button is enabled and highlighted only while something is checked.
     */
    private fun updateDeleteButton() {
        val selectedCount = selectAdapter.checkedIds.size
        binding.selectedHeader.root.visibility = if (selectedCount == 0) View.GONE else View.VISIBLE
        binding.v5CommonHeader.commonHeaderRightTextBtn.text =
                AppContext.getFormattedString(R.string.vst_string_group_member_delete,
                        selectedCount, 40)
        binding.v5CommonHeader.commonHeaderRightTextBtn.isEnabled = selectedCount > 0
        binding.v5CommonHeader.commonHeaderRightTextBtn.isSelected = selectedCount > 0
    }
}
