/*
 * Shows a bottom-anchored dialog that lists room labels in two wrapping lists, one for labelType 0
 * and one for labelType 1, and reports the user's pick through onSelect. onCreateView binds the
 * layout and gets a RoomTopicViewModelJp scoped to this fragment. onViewCreated then builds the
 * lists, observes labelsLiveData and asks for a refresh, so binding and viewModel must already be
 * set when it runs. The current selection lives in viewModel.draftTopic: a click toggles it, and
 * every labels emission or click re-submits both lists with the chosen id. A preset label from
 * setSelectLabel overrides that id for the first two such refreshes.
 */
package chatroom.dialog

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import chatroom.roomtopic.model.RoomLabel
import chatroom.roomtopic.model.labelTypeName
import chatroom.roomtopic.ui.RoomLabelAdapterJp
import chatroom.roomtopic.ui.RoomTopicViewModelJp
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogSelectLabelJpBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.common.util.CollectionUtils
import common.widget.dialog.YWDialogFragment

class LabelSelectDialogJp : YWDialogFragment() {

    private lateinit var binding: DialogSelectLabelJpBinding
    private lateinit var viewModel: RoomTopicViewModelJp

    private lateinit var officialLabelAdapter: RoomLabelAdapterJp
    private lateinit var systemLabelAdapter: RoomLabelAdapterJp
    /**
     * Preset label set through setSelectLabel; it is cleared in notifyDataSetChanged once temp
     * reaches 2.
     */
    var startRoomLabel : RoomLabel? = null
    /**
     * Counts notifyDataSetChanged calls made while startRoomLabel is set; only the value 2 clears
     * the preset.
     */
    var temp : Int = 0

    /**
     * Receives the clicked label, or null when the click left draftTopic empty; setOnLabelSelect
     * replaces it.
     */
    var onSelect: (RoomLabel?) -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        observeDataSource()
        viewModel.requestRefresh()
    }

    private fun initRecyclerView() {
        val systemLabelLayoutManager = labelLayoutManager()
        val officialLabelLayoutManager = labelLayoutManager()
        val userLabelLayoutManager = labelLayoutManager()

        binding.apply {
            btnCloseDialog.setOnClickListener {
                dismissAllowingStateLoss()
            }

            systemLabelRecyclerView.layoutManager = systemLabelLayoutManager
            officialLabelRecyclerView.layoutManager = officialLabelLayoutManager
            // Keeps a second decoration from stacking on the same RecyclerView, which would double
            // every gap if this ran again.
            if (systemLabelRecyclerView.itemDecorationCount <= 0) {
                systemLabelRecyclerView.addItemDecoration(labelItemDecoration())
            }
            if (officialLabelRecyclerView.itemDecorationCount <= 0) {
                officialLabelRecyclerView.addItemDecoration(labelItemDecoration())
            }
        }



        // Both adapters start with an empty list and no selected id. onItemLabelClicked runs
        // first, so the draftTopic check sees the toggled value: clicking the label that is
        // already selected empties draftTopic and reports null, while clicking any other label
        // reports that label.
        systemLabelAdapter = RoomLabelAdapterJp(
            RoomLabelAdapterJp.RoomLabelUpdateData(CollectionUtils.listOf<RoomLabel>(), ""),
        ) { roomLabel ->
            onItemLabelClicked(roomLabel.labelTypeName())
            if (TextUtils.isEmpty(viewModel.draftTopic)){
                onSelect(null)
            }else{
                onSelect(roomLabel)
            }
        }


        officialLabelAdapter = RoomLabelAdapterJp(
            RoomLabelAdapterJp.RoomLabelUpdateData(CollectionUtils.listOf<RoomLabel>(), "")
        ) { roomLabel ->
            onItemLabelClicked(roomLabel.labelTypeName())
            if (TextUtils.isEmpty(viewModel.draftTopic)){
                onSelect(null)
            }else{
                onSelect(roomLabel)
            }
        }


        binding.systemLabelRecyclerView.adapter = systemLabelAdapter
        binding.officialLabelRecyclerView.adapter = officialLabelAdapter

        // Seeds each list with the view model's data for its type before the refresh's first
        // emission reaches the observer.
        systemLabelAdapter.submitUpdateData(viewModel.filterLabelsByType(0))
        officialLabelAdapter.submitUpdateData(viewModel.filterLabelsByType(1))
    }

    /**
     * Rebuilds both lists from labelsLiveData, split by labelType 0 and 1, and hands the same
     * selected id to each adapter. If labelsLiveData holds null, the lists are left unchanged.
     */
    private fun notifyDataSetChanged(oldSelectLabelId: String?) {
        var selectedLabelId = oldSelectLabelId ?: ""
        // The preset label stays selected until the second refresh
        if (startRoomLabel != null){
            // Example: with a preset, the first labels emission sets temp to 1 and the next
            // emission or click sets it to 2. Both calls use the preset's labelTypeName as
            // draftTopic and as the selected id in place of the argument, and the preset is then
            // dropped.
            temp++
            viewModel.draftTopic = startRoomLabel!!.labelTypeName
            selectedLabelId = startRoomLabel!!.labelTypeName
            if (temp == 2){
                startRoomLabel = null
            }
        }

        viewModel.labelsLiveData.value?.let { labelList ->
            val systemLabelList = labelList.filter { it.labelType == 0 }.toList()
            val officialLabelList = labelList.filter { it.labelType == 1 }.toList()


            systemLabelAdapter.submitUpdateData(
                RoomLabelAdapterJp.RoomLabelUpdateData(
                    systemLabelList,
                    selectedLabelId
                )
            )


            officialLabelAdapter.submitUpdateData(
                RoomLabelAdapterJp.RoomLabelUpdateData(
                    officialLabelList,
                    selectedLabelId
                )
            )
        }
    }

    private fun observeDataSource() {
        // The observer is bound to the fragment's own lifecycle, and the emitted list is asserted
        // non-null. When no type-1 labels exist, the type-1 title and list are hidden; the
        // selection is then redrawn from selectedLabelTypeName.
        viewModel.labelsLiveData.observe(this) {
            if (it!!.filter { item -> item.labelType == 1 }.toList().isEmpty()){
                binding.officialLabelTitle.visibility = View.GONE
                binding.officialLabelRecyclerView.visibility = View.GONE
            }else{
                binding.officialLabelTitle.visibility = View.VISIBLE
                binding.officialLabelRecyclerView.visibility = View.VISIBLE
            }
            notifyDataSetChanged(viewModel.selectedLabelTypeName)
        }
    }

    /**
     * Clicking the id already held in draftTopic clears it to empty, and a different id replaces
     * it; the lists are then redrawn with the result.
     */
    private fun onItemLabelClicked(labelId: String) {
        if (labelId == viewModel.draftTopic) {
            viewModel.draftTopic = ""
        }else{
            viewModel.draftTopic = labelId
        }
        notifyDataSetChanged(viewModel.draftTopic)
    }

    /**
     * Leaves a 10dp gap on the trailing side of each label, which is the left side in
     * right-to-left layout and the right side otherwise, plus 15dp below each item.
     */
    private fun labelItemDecoration() = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val margin10 = ViewHelper.dp2px(10f)
            if (RtlUtils.isRTL()) {
                outRect.left = margin10
            } else {
                outRect.right = margin10
            }

            outRect.bottom = ViewHelper.dp2px(15f)
        }
    }

    /**
     * Wraps labels onto new rows that start from the start edge, with items aligned to the start
     * of each line.
     */
    private fun labelLayoutManager() = FlexboxLayoutManager(context).apply {
        flexWrap = FlexWrap.WRAP
        flexDirection = FlexDirection.ROW
        alignItems = AlignItems.FLEX_START
        justifyContent = JustifyContent.FLEX_START
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frameless style; the window's size and position are set later in onStart.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoBorder)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature has to be requested before the dialog's content is set, and
        // DialogFragment has already created the dialog by this callback.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogView = View.inflate(context, R.layout.dialog_select_label_jp, null)
        binding = DialogSelectLabelJpBinding.bind(dialogView)
        // Scoped to this fragment, so draftTopic and the loaded labels go away when this dialog
        // instance is destroyed.
        viewModel = ViewModelProvider(this).get(RoomTopicViewModelJp::class.java)
        return dialogView
    }

    override fun onStart() {
        super.onStart()
        isCancelable = true
        val dialog = dialog!!
        val window: Window? = dialog.window
        setCancelable(isCancelable)
        dialog.setCanceledOnTouchOutside(true)
        // Makes a full-width, 480dp-high sheet anchored to the bottom, with a transparent
        // background, a light 0.2 dim behind it and the share_dialog_anim animations. The
        // attributes are assigned back to the window so the changes take effect.
        window?.let {
            val defaultWidth = WindowManager.LayoutParams.MATCH_PARENT
            val defaultHeight = ViewHelper.dp2px(480f)
            window.setBackgroundDrawable(ColorDrawable(0))
            val dialogWindowAttr = window.attributes
            dialogWindowAttr.width = defaultWidth
            dialogWindowAttr.height = defaultHeight
            dialogWindowAttr.gravity = Gravity.BOTTOM
            dialogWindowAttr.dimAmount = 0.2f
            window.setWindowAnimations(R.style.share_dialog_anim)
            window.attributes = dialogWindowAttr
        }
        onChangeShowLayout()
    }

    private fun onChangeShowLayout() {

    }

    fun setOnLabelSelect(function: (RoomLabel?) -> Unit){
        this.onSelect = function
    }


    /**
     * Read only in notifyDataSetChanged, so the preset applies from the next labels emission or
     * click, not from the initial seeding of the lists.
     */
    fun setSelectLabel(roomTopicGroup: RoomLabel?){
        this.startRoomLabel = roomTopicGroup
    }

    /**
     * fragmentManager is asserted non-null before the dialog is shown.
     */
    fun showDialog(fragmentManager: FragmentManager?, tag: String?) {
        super.show(fragmentManager!!, tag)
    }
}
