/*
 * Base screen for picking friends from a list; subclasses supply the view model, the click
 * handling and the button text. Message ids come from the view model's handlers map: onCreate
 * registers them, and each incoming message goes to the handler keyed by its what. Three LiveData
 * streams (friends2, members, selected) drive one RecyclerView adapter. Each stream's update
 * passes through a shared DiffUtil callback that compares the adapter's current state with the
 * view model's new values.
 */
package group.friendselect

import android.os.Bundle
import android.os.Message
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiGroupInviteSelectorBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import group.adapter.GroupFriendSelectAdapter
import group.friendselect.viewmodel.FriendSelectViewModel

abstract class GroupFriendSelectActivity : BaseActivity() {

    protected lateinit var binding: UiGroupInviteSelectorBinding

    /**
     * Created on first access, which happens in onCreate when the handlers map is read, so
     * provideViewModel must work before any view exists.
     */
    protected val viewModel: FriendSelectViewModel by lazy { provideViewModel() }

    protected val selectAdapter by lazy {
        GroupFriendSelectAdapter { onItemClickListener(it) }
    }

    abstract fun provideViewModel(): FriendSelectViewModel
    abstract val onItemClickListener: (Int) -> Unit
    abstract fun provideBtnText(): CharSequence

    override fun handleMessage(message: Message?): Boolean {
        message?.let { viewModel.handlers?.get(it.what)?.invoke(it) }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null handlers map registers nothing.
        registerMessages(*(viewModel.handlers?.keys?.toIntArray() ?: IntArray(0)))
        setContentView(R.layout.ui_group_invite_selector)
    }

    override fun onInitData() {
        super.onInitData()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getTitleText().text = provideTitleText()
    }

    open fun provideTitleText(): CharSequence = getString(R.string.vst_string_friends_mine)

    override fun onInitView() {
        super.onInitView()
        // If bind returns null for the content view, the layout is set again through data binding.
        binding = DataBindingUtil.bind(findViewById(R.id.contentFriendSelect))
            ?: DataBindingUtil.setContentView(this, R.layout.ui_group_invite_selector)

        binding.btnText = provideBtnText()
        binding.viewModel = viewModel

        binding.emptyView.emptyViewText.text = getString(R.string.vst_string_friends_no_data_tip)

        // With zero durations, changes in checked and disabled state, and moves in the list, show
        // without animation.
        binding.recyclerFriendSelect.itemAnimator?.changeDuration = 0
        binding.recyclerFriendSelect.itemAnimator?.moveDuration = 0

        binding.recyclerFriendSelect.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerFriendSelect.adapter = selectAdapter

        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = selectAdapter.items.size
            override fun getNewListSize(): Int = viewModel.friends2.value?.size ?: 0
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                viewModel.friends2.value?.let { selectAdapter.items[oldItemPosition] == it[newItemPosition] }
                    ?: false

            // Counts as unchanged only when both flags keep their value. For example, if friend 7
            // is in checkedIds but missing from the new selected set, the row counts as changed
            // and is rebound.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldFriend = selectAdapter.items[oldItemPosition]
                val newFriend = viewModel.friends2.value?.get(newItemPosition)
                return (oldFriend in selectAdapter.disabledIds == (viewModel.members.value?.contains(newFriend)
                    ?: false)) &&
                        (oldFriend in selectAdapter.checkedIds == (viewModel.selected.value?.contains(newFriend)
                            ?: false))
            }
        }

        viewModel.friends2.observe(this) { value: List<Int> ->
            DiffUtil.calculateDiff(diffCallback).also {
                selectAdapter.items = value
                it.dispatchUpdatesTo(selectAdapter)
                binding.emptyView.root.isVisible = value.isEmpty()
            }
        }

        viewModel.members.observe(this) { value: Set<Int> ->
            DiffUtil.calculateDiff(diffCallback).also {
                selectAdapter.disabledIds = value
                it.dispatchUpdatesTo(selectAdapter)
            }
        }

        viewModel.selected.observe(this) { value: Set<Int> ->
            DiffUtil.calculateDiff(diffCallback).also {
                selectAdapter.checkedIds = value
                it.dispatchUpdatesTo(selectAdapter)
            }
        }
    }
}
