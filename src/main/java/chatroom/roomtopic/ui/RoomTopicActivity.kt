/*
 * Lets a chat room owner edit the room topic, choose one label and turn the auto-send switch on or
 * off, then save them through RoomTopicViewModel. The view model's live data fills the three label
 * lists and the form. Taps change viewModel.draft, and each change re-renders the lists and
 * rechecks the header's done button. A custom label is added through a dialog, a transaction and a
 * sensitive-word check. Its result comes back as message 40120325, which selects or clears that
 * label. The done button sends the trimmed topic, the draft label and the switch state to
 * submitTopic.
 */
package chatroom.roomtopic.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import chatroom.core.model.PrisePowerInfo
import chatroom.core.widget.CustomLabelAddDialog
import chatroom.roomtopic.model.RoomLabel
import chatroom.roomtopic.model.labelTypeName
import cn.velmeria.common.support.transmgr.ClientTransaction
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityRoomTopicBinding
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import common.widget.dialog.YWAlertDialog
import app.common.util.HelpPages
import home.manager.TextWatcherBinder
import home.widget.TextLimitFilter
import logging.Logger2
import app.request.UserSettingApi
import app.chatroom.room.ChatRoomManager
import app.text.NewlineFilter
import toast.ToastUtils
import chatroom.roomtopic.RoomTopicManager

/**
 * 房间主题界面
 */
class RoomTopicActivity : BaseActivity() {
    companion object {
        /**
         * Key passed to TransactionManager.newTransaction for custom-label submits, so a second
         * submit of the same text is flagged as repeated while the first is pending.
         */
        const val KEY = "CustomLabel_Check"
        /**
         * Used both as the input filter limit and as the denominator of the counter, for example
         * "37/200".
         */
        const val MAX_TEXT_INPUT_LENGTH = 200
        /**
         * Intent extra read in onCreate; when it is absent the screen is set up as a normal room.
         */
        const val KEY_IS_GAME_ROOM = "isGameRoom"

        /**
         * 启动房间主题设置界面
         */
        @JvmStatic
        fun startActivity(context: Context?) {
            // A null context opens nothing.
            if (context == null) {
                return
            }
            context.startActivity(Intent(context, RoomTopicActivity::class.java))
        }

        /**
         * 启动房间主题设置界面(游戏房)
         */
        @JvmStatic
        fun startActivity(context: Context?, isGameRoom: Boolean) {
            if (context == null) {
                return
            }
            context.startActivity(Intent(context, RoomTopicActivity::class.java).apply {
                putExtra(KEY_IS_GAME_ROOM, isGameRoom)
            })
        }
    }

    /**
     * Created lazily, on first use, from this activity's ViewModelProvider.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[RoomTopicViewModel::class.java]
    }

    private var isGameRoom: Boolean = false

    private lateinit var binding: ActivityRoomTopicBinding
    private lateinit var systemLabelAdapter: RoomLabelAdapter
    private lateinit var officialLabelAdapter: RoomLabelAdapter
    private lateinit var customLabelAdapter: RoomLabelAdapter
    /**
     * Starts at creation time, not zero, so the add-label debounce also ignores a tap made within
     * two seconds of the screen opening.
     */
    private var mClickTime:Long = System.currentTimeMillis()
    private lateinit var mLimitEditTextProxy : TextWatcherBinder//房间主题底边的字数显示处理逻辑

    /**
     * Enables done only while no request is loading and something differs from the saved state:
     * the draft label against labelTypeName, the trimmed topic against topic, or the switch
     * against selectedType. Example: the saved selectedType is 1 and the user unchecks the switch,
     * so 0 != 1 and done is enabled.
     */
    private fun headerRightButtonEnabled() {
        header.rightTextButton.isEnabled = viewModel.loadingLiveData.value != true && (
                viewModel.draft != viewModel.labelTypeName ||
                        (viewModel.topic != binding.topicEditText.text.trim().toString() || viewModel.selectedType != if (binding.autoSendCheckbox.isChecked) 1 else 0))
    }

    private fun initNavHeaderView() {
        initHeader(
            HeaderViewMode.ICON,
            HeaderViewMode.TEXT,
            HeaderViewMode.TEXT,
        )
        header.rightTextButton.text = context.getString(R.string.vst_string_room_topic_done)
        // Starts disabled until headerRightButtonEnabled finds a change.
        header.rightTextButton.isEnabled = false
    }

    private fun initRecyclerView() {
        val systemLabelLayoutManager = labelLayoutManager()
        val officialLabelLayoutManager = labelLayoutManager()
        val customLabelLayoutManager = labelLayoutManager()

        binding.systemLabelRecyclerView.layoutManager = systemLabelLayoutManager
        binding.officialLabelRecyclerView.layoutManager = officialLabelLayoutManager
        binding.customLabelRecyclerView.layoutManager = customLabelLayoutManager


        // The decoration is added only when the list has none, so running this setup again does
        // not stack the spacing.
        if (binding.systemLabelRecyclerView.itemDecorationCount <= 0) {
            binding.systemLabelRecyclerView.addItemDecoration(labelItemDecoration())
        }

        if (binding.officialLabelRecyclerView.itemDecorationCount <= 0) {
            binding.officialLabelRecyclerView.addItemDecoration(labelItemDecoration())
        }

        if (binding.customLabelRecyclerView.itemDecorationCount <= 0) {
            binding.customLabelRecyclerView.addItemDecoration(labelItemDecoration())
        }


        // Adapters start empty and are filled from filterLabelsByType; later loads replace their
        // data through notifyDataSetChanged.
        systemLabelAdapter = RoomLabelAdapter(
            RoomLabelAdapter.UpdateData(
                data = emptyList(),
                selectedLabelTypeName = "",
            )
        ) {
            onItemLabelClicked(it.labelTypeName())
        }
        officialLabelAdapter = RoomLabelAdapter(
            RoomLabelAdapter.UpdateData(
                data = emptyList(),
                selectedLabelTypeName = "",
            )
        ) {
            onItemLabelClicked(it.labelTypeName())
        }
        customLabelAdapter = RoomLabelAdapter(
            RoomLabelAdapter.UpdateData(
                data = emptyList(),
                selectedLabelTypeName = "",
            )
        ) {
            // Only the custom list has an add-button item; tapping it opens the add dialog instead
            // of selecting a label.
            if (it.isAddButton) {
                showAddCustomLabelDialog()
            } else {
                onItemLabelClicked(it.labelTypeName())
            }
        }

        binding.systemLabelRecyclerView.adapter = systemLabelAdapter
        binding.officialLabelRecyclerView.adapter = officialLabelAdapter
        binding.customLabelRecyclerView.adapter = customLabelAdapter

        // 0: 系统标签, 1: 官方标签, 2: 自定义标签
        systemLabelAdapter.submitUpdateData(viewModel.filterLabelsByType(0))
        officialLabelAdapter.submitUpdateData(viewModel.filterLabelsByType(1))
        customLabelAdapter.submitUpdateData(viewModel.filterLabelsByType(2))
    }

    private fun initTopicEditText() {
        // TextLimitFilter caps input at 200 and NewlineFilter is applied as well, so the topic
        // stays one line.
        binding.topicEditText.filters = arrayOf(TextLimitFilter(MAX_TEXT_INPUT_LENGTH),NewlineFilter.create())
        mLimitEditTextProxy= TextWatcherBinder()
        mLimitEditTextProxy.bindWatcherWithAction(binding.topicEditText , MAX_TEXT_INPUT_LENGTH,null, object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // The counter uses TextLimitFilter's own length count, not s.length, so it
                // measures text the same way the filter does.
                val textLength : Int =TextLimitFilter.getTextLengthLegacy(s.toString())
                binding.topicTextNum.text = "${textLength}/$MAX_TEXT_INPUT_LENGTH"
                // Each edit rechecks the done button, so typing back the saved topic disables it
                // again.
                headerRightButtonEnabled()
            }
        })
    }

    private fun labelItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val space = ViewHelper.dp2px(10f)
                // The 10dp gap goes on the trailing side: left in right-to-left layouts, right
                // otherwise. Each row also gets 15dp below it.
                if (RtlUtils.isRTL()) {
                    outRect.left = space
                } else {
                    outRect.right = space
                }
                outRect.bottom = ViewHelper.dp2px(15f)
            }
        }
    }

    private fun labelLayoutManager(): FlexboxLayoutManager {
        return FlexboxLayoutManager(context).apply {
            // Labels flow in rows and wrap to a new line when a row is full.
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            alignItems = AlignItems.FLEX_START
            justifyContent = JustifyContent.FLEX_START
        }
    }

    /**
     * Rebuilds all three lists from the latest label load and marks draft as the selected label in
     * each. It returns without changes if no labels have loaded yet. Labels whose type is not 0, 1
     * or 2 appear in none of the lists.
     */
    private fun notifyDataSetChanged(draft: String) {
        val targetList = viewModel.labelsLiveData.value ?: return
        val systemLabelUpdateData: RoomLabelAdapter.UpdateData = RoomLabelAdapter.UpdateData(
            data = targetList.filter { it.labelType == 0 }.toList(),
            selectedLabelTypeName = draft,
        )
        val officialLabelUpdateData: RoomLabelAdapter.UpdateData = RoomLabelAdapter.UpdateData(
            data = targetList.filter { it.labelType == 1 }.toList(),
            selectedLabelTypeName = draft,
        )
        val customLabelUpdateData: RoomLabelAdapter.UpdateData = RoomLabelAdapter.UpdateData(
            data = targetList.filter { it.labelType == 2 }.toList(),
            selectedLabelTypeName = draft,
        )
        systemLabelAdapter.submitUpdateData(systemLabelUpdateData)
        officialLabelAdapter.submitUpdateData(officialLabelUpdateData)
        customLabelAdapter.submitUpdateData(customLabelUpdateData)
    }

    private fun observeDataSource() {
        viewModel.loadingLiveData.observe(this) {
            headerRightButtonEnabled()
        }
        // A non-null value from take() means the submit finished, so the screen closes.
        viewModel.resultLiveData.observe(this) {
            if (it.take() != null) {
                finish()
            }
        }
        // The official section, both title and list, is hidden when the load has no type-1 labels.
        viewModel.labelsLiveData.observe(this) { roomLabels ->
            roomLabels.filter {
                it.labelType == 1
            }.toList().let {
                if (it.isEmpty()) {
                    binding.officialLabelTitle.visibility = View.GONE
                    binding.officialLabelRecyclerView.visibility = View.GONE
                } else {
                    binding.officialLabelTitle.visibility = View.VISIBLE
                    binding.officialLabelRecyclerView.visibility = View.VISIBLE
                }
            }
            // Renders with the current draft, so a label picked before the load finishes stays
            // selected.
            notifyDataSetChanged(viewModel.draft)
        }
        // Sets the saved values and the draft from the server's topic. Since draft matches
        // labelTypeName, the done button starts disabled.
        viewModel.topicLabelLiveData.observe(this) {
            viewModel.topic = it.topic
            viewModel.labelTypeName = it.labelTypeName()
            viewModel.draft = it.labelTypeName()
            viewModel.selectedType = it.joinNotify
            // The switch is set before its listener is attached, so loading the saved state does
            // not trigger the listener.
            binding.autoSendCheckbox.isChecked = it.joinNotify == 1
            binding.autoSendCheckbox.setOnCheckedChangeListener { _, _ ->
                headerRightButtonEnabled()
            }
            // setText runs afterTextChanged, which updates the counter; the cursor then moves to
            // the end.
            binding.topicEditText.setText(it.topic)
            binding.topicEditText.setSelection(binding.topicEditText.length())
            headerRightButtonEnabled()
            notifyDataSetChanged(viewModel.labelTypeName)
        }

        // Returning true blocks the toggle. That happens only when the switch is off and the
        // trimmed topic is empty: the user cannot turn it on without a topic, but can always turn
        // it off.
        binding.autoSendCheckbox.checkInterceptListener = checkInterceptListener@{
            val roomTopicContentText = binding.topicEditText.text.trim().toString()
            if (TextUtils.isEmpty(roomTopicContentText) && !binding.autoSendCheckbox.isChecked) {
                ToastUtils.showResourceDefault(R.string.vst_string_room_announcement_btn_toast)//如果没填内容的话，就提示开关的开启需要填写之后才能打开
                return@checkInterceptListener true
            }
            return@checkInterceptListener false
        }
    }


    /**
     * Handles message 40120325. obj must be a String label name. An arg1 of 0 clears the draft
     * only when it matches that name. Any other arg1 selects a non-empty name; the submit listener
     * sends 1, so a newly added label becomes the draft.
     */
    private fun onAddCustomLabelSuccess(message: Message) {
        RoomTopicManager.refreshCustomLabels()

        // Scrolls to the bottom, where the custom list is.
        binding.topicScrollView.fullScroll(View.FOCUS_DOWN)
        val text = message.obj as String
        if(message.arg1==0){
            if(text==viewModel.draft){
                viewModel.draft = ""
            }
        }else{
            if(text.isNotEmpty()){
                viewModel.draft = text
            }
        }

        headerRightButtonEnabled()
        notifyDataSetChanged(viewModel.draft)
    }

    /**
     * Clicking the selected label clears it; clicking any other label makes it the draft, so at
     * most one label is selected.
     */
    private fun onItemLabelClicked(text: String) {
        if (text == viewModel.draft) {
            viewModel.draft = ""
        } else {
            viewModel.draft = text
        }
        headerRightButtonEnabled()
        notifyDataSetChanged(viewModel.draft)
    }

    /**
     * 显示添加自定义标签的对话框
     *
     */
    private fun showAddCustomLabelDialog() {
        // Ignores taps less than 2000 ms after the last accepted one. Example: a tap at 1500 ms is
        // dropped and mClickTime stays unchanged.
        val timeDiff = System.currentTimeMillis() - mClickTime
        if (timeDiff < 2000) {
            return
        }
        mClickTime = System.currentTimeMillis()
        // The custom-label power is looked up with id 2. If it is missing or priseCount is below
        // threshold, a help alert is shown instead of the dialog.
        val prisePowerInfo: PrisePowerInfo? =
                ChatRoomManager.findPrisePower(2)
        if (prisePowerInfo == null || prisePowerInfo.priseCount < prisePowerInfo.threshold) {
            val builder = YWAlertDialog.Builder()
            builder.setTitleRes(R.string.vst_string_profile_my_custom_label_no_power_an)
            builder.setPositiveButton(R.string.vst_string_room_expression_power_more) { _, _ -> HelpPages.openRoomCommendHelp() }
            builder.setNegativeButton(R.string.vst_string_common_new_close, null)
            // The alert is shown on AppContext's top activity, not through this activity's
            // context.
            builder.create(false).show(AppContext.getTopActivity(), "alert_room_like_count_not_enough")

        } else {
            val dialog = CustomLabelAddDialog(context)
            dialog.setTitle(R.string.vst_string_profile_custom_label)
            dialog.setHintResource(R.string.vst_string_new_profile_label_four_word)
            // Custom labels are limited to 8 characters in the dialog.
            dialog.setMaxLength(8)
            dialog.setSubmitListener { _, text: EditText? ->
                if (text != null) {
                    val textEdit: String = text.text.toString().trim()
                    // The transaction waits up to 5000 ms for a result, which goes to
                    // CustomLabelSubmitListener with the trimmed text and the dialog.
                    val transaction = TransactionManager.newTransaction(
                        KEY,
                        textEdit,
                        5000,
                        CustomLabelSubmitListener(
                            textEdit,
                            dialog
                        )
                    )
                    // The sensitive-word check is sent only for a new transaction, so a repeated
                    // submit adds no second request.
                    if (!transaction.isRepeated) {
                        UserSettingApi.checkSensitiveWord(3, textEdit)
                    }
                }
            }
            dialog.show()
        }


    }

    /**
     * A nested class, not inner, so it holds only the label text and the dialog, not the activity.
     * The result reaches the screen through MessageProxy.
     */
    private class CustomLabelSubmitListener(private val text: String,
                                            private val dialog: CustomLabelAddDialog) :
        ClientTransaction.SimpleTransactionListener() {
        override fun onTransactionCompleted(k: Any, r: Any) {
            // r must be an Int. A result of 1020047 shows the illegal-label toast and keeps the
            // dialog open, so the user can edit the text.
            if (r as Int == 1020047) {
                ToastUtils.showResourceDefault(R.string.vst_string_profile_my_custom_label_illegal)
                return
            }
            RoomTopicManager.addCustomTag(this.text)
            val label = RoomLabel(
                2,
                this.text,
                "",
            )
            // The message send and the dialog dismissal run on the UI thread. The message carries
            // arg1 1 and the new label's name, so the label is selected in
            // onAddCustomLabelSuccess.
            Dispatcher.runOnUiThread(Runnable {
                MessageProxy.sendMessage(40120325,1,label.labelTypeName())
                dialog.dismiss()
            })
        }
    }

    /**
     * On touch-down, hides the keyboard if the tap lands outside the visible area of the EditText
     * that has focus.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view != null && view is EditText) {
                val rect = Rect()
                if (view.getGlobalVisibleRect(rect) && !rect.contains(ev.x.toInt(), ev.y.toInt())) {
                    ActivityHelper.hideSoftInput(this)
                }
            }
        }
        // An IllegalArgumentException from normal dispatch is logged and recorded to Crashlytics,
        // and the event is reported as not handled.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            Logger2.exception(e, "RoomTopicActivity", true)
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        }
    }

    override fun finish() {
        // Hides the keyboard before every finish, including the one that follows a successful
        // submit.
        ActivityHelper.hideSoftInput(this)
        super.finish()
    }

    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            40120325 -> onAddCustomLabelSuccess(msg)
        }
        // Returns false even after handling 40120325.
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers for message 40120325 before any custom-label result can arrive.
        registerMessages(40120325)
        setContentView(R.layout.activity_room_topic)

        // initRecyclerView and the lines after it read binding, which is set only in
        // onInflateContentView, so that callback must have run already.
        isGameRoom = intent.getBooleanExtra(KEY_IS_GAME_ROOM, false)
        initRecyclerView()
        // A game room hides both the topic editor and the auto-send row and keeps only the labels.
        // Otherwise auto-send is hidden when ChatRoomManager.isRoomTypeTwo() is true.
        if (isGameRoom) {
            header.titleText.text = context.getString(R.string.vst_string_game_room_topic_title)
            binding.rlTopicEditText.visibility = View.GONE
            binding.rlTopicAutoSend.visibility = View.GONE
        } else {
            if (ChatRoomManager.isRoomTypeTwo()) {
                binding.rlTopicAutoSend.visibility = View.GONE
            }
            header.titleText.text = context.getString(R.string.vst_string_room_topic_title)
        }
        observeDataSource()
    }

    override fun onDestroy() {
        super.onDestroy()
        // mLimitEditTextProxy is created in initTopicEditText, so this needs onInitView to have
        // run.
        mLimitEditTextProxy.removeWatcher(binding.topicEditText)
    }

    override fun onHeaderRightButtonClick(view: View) {
        // Checks the button state and the loading flag again, so a click during a pending request
        // sends nothing.
        if (header.rightTextButton.isEnabled && viewModel.loadingLiveData.value != true) {
            val txt = binding.topicEditText.text.trim().toString()
            val draft = viewModel.draft
            val joinNotify = if (binding.autoSendCheckbox.isChecked) 1 else 0
            // The topic is sent trimmed, the draft may be an empty label, and joinNotify is 1 when
            // the switch is checked, otherwise 0.
            viewModel.submitTopic(
                txt,
                draft,
                joinNotify,
            )
        }
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityRoomTopicBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        // This request fills the live data that observeDataSource watches: the labels and the
        // saved topic.
        viewModel.requestRefresh()
    }

    override fun onInitView() {
        super.onInitView()
        initNavHeaderView()
        initTopicEditText()
    }
}
