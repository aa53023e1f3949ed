/*
 * Drives the room-label picker on the room card edit screen: a flex-wrapped list that slides open
 * and closed under the parent's tvRoomLabel. The selected label lives in
 * RoomCardViewModel.labelState. It is seeded from MeetViewModel.session, replaced by
 * currentTopicLabel when that has a name, and written back to session on ON_STOP. Tapping a label
 * sets labelState, and its observer collapses the list, resubmits the adapter data and refreshes
 * the parent text and icon. The tvRoomLabel tag holds 1 while expanded and 0 while collapsed, and
 * the click handler toggles on it.
 */
package meet.cardedit.roomcard.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import app.context.AppContext
import app.roomlabel.RoomLabelSet
import app.roomlabel.RoomLabelUpdateData
import app.roomlabel.RoomLabelWrap
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentEditMeetRoomBinding
import cn.velmeria.pengpeng.databinding.LayoutRoomCardLabelSelectBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import common.architecture.usecase.UseCase
import meet.cardedit.roomcard.label.RoomLabelAdapter
import meet.cardedit.roomcard.viewmodel.RoomCardViewModel
import meet.manager.MeetManager
import meet.viewmodel.MeetViewModel
import ui.anim.SlideAnimator

class RoomCardLabelSelectUseCase(
    private val parentBinding: FragmentEditMeetRoomBinding,
    viewBinding: LayoutRoomCardLabelSelectBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : UseCase<LayoutRoomCardLabelSelectBinding>(
    viewBinding, viewModelStoreOwner, viewLifecycleOwner
) {

    /**
     * First touched by loadSavedLabel during init.
     */
    private val roomCardViewModel: RoomCardViewModel by lazy {
        obtainRoomCardViewModel()
    }
    private val meetViewModel: MeetViewModel by lazy {
        obtainMeetViewModel(viewLifecycleOwner)
    }
    /**
     * Slides the whole panel root, not just the list.
     */
    private val labelListController = SlideAnimator(binding.root)
    /**
     * Assigned in setupRecyclerView, which must run before observeLiveData because the labelState
     * observer calls refreshAdapter.
     */
    private lateinit var mAdapter: RoomLabelAdapter
    private val labelWrapProducer = RoomLabelWrapProducer(binding.root.context)

    init {
        initialize()
    }

    private fun initialize() {
        initLabelState()
        // Order matters: once observers attach, a current labelState value is delivered to
        // onSelectedLabelChanged, which uses mAdapter.
        setupRecyclerView()
        observeLiveData()
    }

    private fun observeLiveData() {
        roomCardViewModel.topicLabels.observe(viewLifecycleOwner) { onLabelsLoaded(it) }
        roomCardViewModel.labelState.observe(viewLifecycleOwner) { onSelectedLabelChanged(it) }
    }

    private fun setupRecyclerView() {
        val layoutManager = FlexboxLayoutManager(binding.root.context).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            alignItems = AlignItems.FLEX_START
            justifyContent = JustifyContent.FLEX_START
        }

        binding.labelList.apply {
            itemAnimator = DefaultItemAnimator().apply {
                // Zero change duration stops the selection move from crossfading the rebound
                // items.
                changeDuration = 0
            }
            this.layoutManager = layoutManager
            // Starts empty with a blank wrap until topicLabels delivers data.
            mAdapter = RoomLabelAdapter(
                RoomLabelUpdateData(emptyList(), RoomLabelWrap()),
                itemClickListener = { view, roomLabelWrap ->
                    onLabelSelected(view, roomLabelWrap)
                })
            adapter = mAdapter
        }
    }

    private fun onLabelSelected(view: View, labelWrap: RoomLabelWrap) {
        // Writing the value triggers onSelectedLabelChanged through the observer.
        roomCardViewModel.labelState.value = labelWrap
    }

    private fun saveSelectedLabel() {
        // Assigns whatever labelState holds, null included, to the session.
        roomCardViewModel.labelState.value.also {
            meetViewModel.session = it
        }
    }

    private fun onSelectedLabelChanged(labelWrap: RoomLabelWrap?) {
        // A null value changes nothing on screen.
        labelWrap ?: return
        collapseLabels()
        refreshAdapter(labelWrap)
        updateLabelView()
    }

    private fun updateLabelView() {
        // A blank name shows the default text, keeping the selected icon. A null state also shows
        // the default text but leaves the icon untouched.
        roomCardViewModel.labelState.value?.also {
            val name = it.actualLabel.labelName
            if (name.isBlank()) {
                parentBinding.tvRoomLabel.text = AppContext.getString2(cn.velmeria.pengpeng.R.string.vst_string_room_normal_label)
            } else {
                parentBinding.tvRoomLabel.text = name
            }

            parentBinding.ivLabelIcon.setImageDrawable(it.selectedLabelIcon)
        } ?: let {
            parentBinding.tvRoomLabel.text = AppContext.getString2(cn.velmeria.pengpeng.R.string.vst_string_room_normal_label)
        }
    }

    private fun refreshAdapter(labelWrap: RoomLabelWrap) {
        // Falls back to an empty set if labels are not loaded yet. This path passes useCache =
        // true, while onLabelsLoaded uses the default.
        val topics = roomCardViewModel.topicLabels.value ?: RoomLabelSet()
        val updateData = labelWrapProducer.buildLabelList(topics, useCache = true)
        updateAdapter(RoomLabelUpdateData(updateData, labelWrap))
    }

    private fun updateAdapter(data: RoomLabelUpdateData) {
        mAdapter.submitData(data)
    }

    /**
     * 标签数据加载后刷新列表，保留当前选中项
     */
    private fun onLabelsLoaded(it: RoomLabelSet?) {
        it ?: return
        val listData = labelWrapProducer.buildLabelList(it)
        // Keeps the current selection across reloads, or uses a blank wrap when there is none.
        val labelWrap = roomCardViewModel.labelState.value ?: RoomLabelWrap()
        updateAdapter(RoomLabelUpdateData(listData, labelWrap))
    }

    private fun initLabelState() {
        // The session value goes in first, so a named currentTopicLabel overrides it.
        loadSavedLabel()
        roomCardViewModel.currentTopicLabel?.let {
            if (it.labelName.isBlank().not()) {
                roomCardViewModel.labelState.value = labelWrapProducer.wrapTopicLabel(it)
            }
        }
        updateLabelView()
        // With no selection or a blank name, the tag becomes 1 and the list opens at once. A named
        // label starts collapsed with tag 0.
        setAutoExpand(applyDefaultLabelTag() == 1)
        parentBinding.tvRoomLabel.setOnClickListener {
            // Tag 0 means collapsed, so the tap reloads the labels and expands. Any other tag
            // collapses.
            if (parentBinding.tvRoomLabel.tag == 0) {
                roomCardViewModel.refreshTopicLabel()
                expandLabels()
            } else {
                collapseLabels()
            }
        }
    }

    /**
     * @return 1 展开区间；0 收起区间
     */
    private fun applyDefaultLabelTag(): Int {
        // The tag is also set here, so the first tap toggles correctly even without expansion.
        val defaultLabel = 1

        val labelWrap = roomCardViewModel.labelState.value ?: run {
            parentBinding.tvRoomLabel.tag = defaultLabel
            return defaultLabel
        }

        val topicLabelName = labelWrap.actualLabel.labelName
        if (topicLabelName.isBlank()) {
            parentBinding.tvRoomLabel.tag = defaultLabel
            return defaultLabel
        } else {
            parentBinding.tvRoomLabel.tag = 0
            return 0
        }
    }

    private fun setAutoExpand(expand: Boolean) {
        if (expand) {
            // New topicLabels values produced by the refresh reach onLabelsLoaded.
            roomCardViewModel.refreshTopicLabel()
            expandLabels()
        }
    }

    private fun expandLabels() {
        // Records the expanded state so the next tap on tvRoomLabel collapses.
        parentBinding.tvRoomLabel.tag = 1
        parentBinding.tvRoomLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0)
        labelListController.showWithSlide()
    }


    private fun collapseLabels() {
        // Records the collapsed state so the next tap expands again.
        parentBinding.tvRoomLabel.tag = 0
        parentBinding.tvRoomLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
        labelListController.slideOutAndHide()
    }

    private fun obtainMeetViewModel(lifecycleOwner: LifecycleOwner): MeetViewModel {
        return MeetManager.fetchViewModel(lifecycleOwner)
    }

    private fun obtainRoomCardViewModel(): RoomCardViewModel {
        // Resolved through the base UseCase's viewModelProvider.
        return viewModelProvider.get(RoomCardViewModel::class.java)
    }

    /**
     * 回显当前会话中保存的聊天室标签
     */
    private fun loadSavedLabel() {
        // A null session leaves no selection, which later makes the list auto-expand.
        roomCardViewModel.labelState.value = meetViewModel.session
    }

    /**
     * Persists the selection on stop, so loadSavedLabel can restore it next time.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        saveSelectedLabel()
    }

}
