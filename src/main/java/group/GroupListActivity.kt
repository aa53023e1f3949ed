/*
 * Shows the user's group list and opens a group chat when a row is tapped. Messages whose ids are
 * keys of viewModel.handlers are handed to the view model. onResume calls loadGroups, and
 * pull-to-refresh calls markGroupsDirty. Each liveGroups emission rebuilds GroupDataSource, diffs
 * it into the adapter, ends the refresh and shows the empty view when the map is empty.
 */
package group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityGroupListBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import diff2.GroupDataSource
import group.adapter.GroupListAdapter
import group.chat.group.ui.GroupChatUINew
import group.viewmodel.GroupListViewModel

class GroupListActivity : BaseActivity() {
    private val viewModel: GroupListViewModel by lazy {
        ViewModelProviders.of(this).get(GroupListViewModel::class.java)
    }

    private val adapter = GroupListAdapter { group ->
        GroupChatUINew.startActivity(this, group.groupID)
    }

    private val diffUtilDataSource = GroupDataSource()

    override fun handleMessage(msg: Message): Boolean {
        return viewModel.handleMessage(msg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers one message id per view model handler key, so handleMessage receives exactly
        // the messages the view model can process.
        registerMessages(*viewModel.handlers.keys.toIntArray())
        setContentView(R.layout.activity_group_list)
    }

    override fun onInitData() {
        super.onInitData()
        // Starts a refresh on the layout once the initial data step runs.
        binding.smartRefreshLayout.triggerRefresh()
    }

    private lateinit var binding: ActivityGroupListBinding

    override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        // Binds the already inflated content view; if bind yields null, the layout is set and
        // inflated again through data binding.
        binding = DataBindingUtil.bind<ActivityGroupListBinding>(findViewById(R.id.contentGroupList))
            ?: DataBindingUtil.setContentView<ActivityGroupListBinding>(this, R.layout.activity_group_list)
        binding.setLifecycleOwner(this)
        binding.setTextTitle(getString(R.string.vst_string_group_chat))
        binding.setViewModel(viewModel)
        // A pull only marks groups dirty; the list changes when liveGroups emits.
        binding.smartRefreshLayout.setOnRefreshListener { viewModel.markGroupsDirty() }

        binding.recyclerMyGroups.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        // A zero change duration keeps updated rows from cross-fading each time the list is
        // diffed.
        binding.recyclerMyGroups.getItemAnimator()?.setChangeDuration(0)
        binding.recyclerMyGroups.setAdapter(adapter)
        binding.emptyView.emptyViewText.text = getString(R.string.groups_no_data_tip)

        viewModel.liveGroups.observe(this) {
            // The source is cleared and refilled from the map values on every emission, so refresh
            // diffs the whole new list against the adapter's contents.
            diffUtilDataSource.clear2()
            diffUtilDataSource.addAll(it.values)
            diffUtilDataSource.refresh(adapter)
            binding.smartRefreshLayout.finishRefresh()
            binding.emptyView.root.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadGroups()
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, GroupListActivity::class.java))
        }
    }
}
