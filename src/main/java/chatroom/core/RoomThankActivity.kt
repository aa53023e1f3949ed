/*
 * Lets the user edit the room name from RoomInfoManager.getMyRoomInfo and pick a thank-you text
 * from a system label list or a custom label list. initData copies the current name, thank text
 * and type into matching old and new fields; typing and label taps then change only the new
 * fields. After each change the done button is enabled only if the name is non-empty and something
 * differs. Pressing done sends only the changed parts through ChatRoomRequest and
 * GiftPraiseManager, then finishes. Adding a custom label posts the message id registered in
 * onCreate, and handleMessage uses it to refresh both lists.
 */
package chatroom.core

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.chatroom.room.GiftPraiseManager
import app.chatroom.room.RoomInfoManager
import app.request.ChatRoomRequest
import app.text.NewlineFilter
import chatroom.core.adapter.RoomInfoPraiseAdapter
import chatroom.core.model.RoomInfo
import chatroom.core.widget.CustomRoomThanksLabelAddDialog
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiRoomInfoEditBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.JustifyContent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import home.manager.TextWatcherBinder
import home.widget.TextLimitFilter
import logging.Logger2

class RoomThankActivity : BaseActivity() {

    companion object {

        /**
         * Shared by the input filter, the watcher and the counter text, so typing four counted
         * characters shows "4/10".
         */
        const val MAX_TEXT_INPUT_LENGTH = 10

        const val KEY = "CustomPraise_Check"

        @JvmStatic
        fun startActivity(context: Context?) {
            // A null context is ignored, so nothing is launched.
            if (context == null) {
                return
            }
            context.startActivity(Intent(context, RoomThankActivity::class.java))
        }
    }

    private lateinit var binding: UiRoomInfoEditBinding
    private lateinit var systemLabelAdapter: RoomInfoPraiseAdapter
    private lateinit var customLabelAdapter: RoomInfoPraiseAdapter
    private lateinit var mLimitEditTextProxy: TextWatcherBinder

    /**
     * The old fields hold the starting values and the new fields hold the edits. Type 0 means a
     * system label and 1 means a custom label, as set by the two adapters' click handlers.
     */
    private var oldName: String = ""
    private var oldThankContent: String = ""
    private var newName: String = ""
    private var newThankContent: String = ""
    private var oldType: Int = 0
    private var newType: Int = 0
    /**
     * Starts at construction time, so the add dialog cannot open during the first 2000 ms, nor
     * within 2000 ms of the previous opening.
     */
    private var mClickTime: Long = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before any dialog can post it, so handleMessage receives the
        // custom-label-added message.
        registerMessages(40120395)
        setContentView(R.layout.ui_room_info_edit)
        // Reads binding, which is assigned only in onInflateContentView. That must have run by
        // this point, or the lateinit access throws.
        initRecyclerView()
        header.getTitleText().text = context.getString(R.string.vst_string_chat_room_info)
        observeDataSource()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the watcher bound in initTopicEditText, which runs from onInitView.
        mLimitEditTextProxy.removeWatcher(binding.editorSingleLineEditText)
    }

    override fun onInflateContentView(view: View) {
        super.onInflateContentView(view)
        binding = UiRoomInfoEditBinding.bind(view)
    }

    override fun onInitView() {
        super.onInitView()
        initNavHeaderView()
        initData()
        initTopicEditText()
    }

    override fun onInitData() {
        super.onInitData()
    }

    private fun initNavHeaderView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT)
        header.rightTextButton.text = context.getString(R.string.vst_string_room_topic_done)
        header.rightTextButton.isEnabled = false
    }

    override fun onHeaderRightButtonClick(view: View?) {
        // Disabled at once so a second tap before finish cannot send the requests again.
        header.rightTextButton.isEnabled = false
        if (oldName != newName) {
            ChatRoomRequest.saveChatRoomSettingFull(0, newName, null, 0, 0)
        }
        if (oldThankContent != newThankContent) {
            GiftPraiseManager.sendThankText(newThankContent, newType)
        }
        // Reached only when the content is unchanged but the type differs, for example "Thanks"
        // type 0 to "Thanks" type 1. Together with the check above, this sends the thank text at
        // most once.
        if (oldThankContent == newThankContent && oldType != newType) {
            GiftPraiseManager.sendThankText(newThankContent, newType)
        }
        finish()
    }

    /**
     * 根据name和thankContent的变化情况修改标题栏右侧按钮状态
     */
    private fun headerRightButtonEnabled() {
        // An empty name keeps the button disabled even when the thank text or type changed.
        if (TextUtils.isEmpty(newName)) {
            header.rightTextButton.isEnabled = false
        } else {
            // Enabled if any one of the three values differs, for example the name "A" is
            // unchanged but the type goes from 0 to 1.
            header.rightTextButton.isEnabled = !(oldName == newName &&
                oldThankContent == newThankContent && oldType == newType)
        }
    }

    private fun initData() {
        // The old and new fields start equal, so the done button starts disabled until an edit is
        // made.
        val curRoomInfo: RoomInfo = RoomInfoManager.getMyRoomInfo()
        oldName = curRoomInfo.roomName
        oldThankContent = GiftPraiseManager.getPraisePower().thankWord
        newName = curRoomInfo.roomName
        newThankContent = GiftPraiseManager.getPraisePower().thankWord
        oldType = GiftPraiseManager.getPraisePower().thankWordType
        newType = GiftPraiseManager.getPraisePower().thankWordType
    }

    private fun initTopicEditText() {
        binding.editorSingleLineEditText.filters = arrayOf<InputFilter>(TextLimitFilter(MAX_TEXT_INPUT_LENGTH), NewlineFilter.create())
        mLimitEditTextProxy = TextWatcherBinder().apply {
            bindWatcherWithAction(binding.editorSingleLineEditText, MAX_TEXT_INPUT_LENGTH, null,
                object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable) {
                        // The counter uses TextLimitFilter's own length measure, not s.length, so
                        // it matches what the filter counts.
                        val textLegacy = TextLimitFilter.getTextLengthLegacy(s.toString())
                        binding.editorNumOfChar.text = "$textLegacy/$MAX_TEXT_INPUT_LENGTH"
                        // Tracks every edit, and headerRightButtonEnabled then compares it with
                        // oldName.
                        newName = s.toString()
                        headerRightButtonEnabled()
                    }
                })
        }
        // Set after the watcher is bound, so the initial name also updates the counter, newName
        // and the button state.
        binding.editorSingleLineEditText.setText(oldName)
    }

    private fun initRecyclerView() {
        // Below level 3, both lists and titles are hidden. At exactly 3, only the system list
        // shows. Above 3, both lists show.
        if (GiftPraiseManager.getPraisePower().praiseLevel >= 3) {
            binding.systemLabelRecyclerView.visibility = View.VISIBLE
            binding.title1.visibility = View.VISIBLE
            if (GiftPraiseManager.getPraisePower().praiseLevel > 3) {
                binding.customLabelRecyclerView.visibility = View.VISIBLE
                binding.title2.visibility = View.VISIBLE
            } else {
                binding.customLabelRecyclerView.visibility = View.GONE
                binding.title2.visibility = View.GONE
            }
        } else {
            binding.systemLabelRecyclerView.visibility = View.GONE
            binding.title1.visibility = View.GONE
            binding.customLabelRecyclerView.visibility = View.GONE
            binding.title2.visibility = View.GONE
        }
        val systemLabelLayoutManager = labelLayoutManager()
        val customLabelLayoutManager = labelLayoutManager()
        binding.systemLabelRecyclerView.layoutManager = systemLabelLayoutManager
        binding.customLabelRecyclerView.layoutManager = customLabelLayoutManager
        // Adds spacing only when none is present, so repeated setup does not stack the offsets.
        if (binding.systemLabelRecyclerView.itemDecorationCount <= 0) {
            binding.systemLabelRecyclerView.addItemDecoration(labelItemDecoration())
        }
        if (binding.customLabelRecyclerView.itemDecorationCount <= 0) {
            binding.customLabelRecyclerView.addItemDecoration(labelItemDecoration())
        }
        // Tapping a system label selects it as type 0.
        systemLabelAdapter = RoomInfoPraiseAdapter { config ->
            onItemLabelClicked(config.text, 0)
        }
        customLabelAdapter = RoomInfoPraiseAdapter { config ->
            if (config.isAddBtn) {
                showAddCustomLabelDialog()
            } else {
                onItemLabelClicked(config.text, 1)
            }
        }
        binding.systemLabelRecyclerView.adapter = systemLabelAdapter
        binding.customLabelRecyclerView.adapter = customLabelAdapter
        // In the callback, the starting text is marked in the list that matches oldType and
        // cleared in the other. The items are set after the names, the same order
        // notifyDataSetChanged uses.
        GiftPraiseManager.loadThankTexts {
            systemLabelAdapter.setItems(it)
            if (oldType == 0) {
                systemLabelAdapter.setCurrentName(oldThankContent)
                customLabelAdapter.setCurrentName("")
            } else {
                systemLabelAdapter.setCurrentName("")
                customLabelAdapter.setCurrentName(oldThankContent)
            }
            systemLabelAdapter.setItems(GiftPraiseManager.getThankTexts())
            customLabelAdapter.setItems(GiftPraiseManager.getThankTextList())
        }
    }

    private fun labelItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // A 10 dp gap goes on the trailing side: on the left in right-to-left layouts and
                // on the right otherwise. A 15 dp gap goes below every label.
                val horizontalPadding: Int = ViewHelper.dp2px(10f)
                if (RtlUtils.isRTL()) {
                    outRect.left = horizontalPadding
                } else {
                    outRect.right = horizontalPadding
                }
                val verticalPadding: Int = ViewHelper.dp2px(15f)
                outRect.bottom = verticalPadding
            }
        }
    }

    private fun labelLayoutManager(): FlexboxLayoutManager {
        // Labels flow in rows that wrap, aligned to the start edge.
        return FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            alignItems = AlignItems.FLEX_START
            justifyContent = JustifyContent.FLEX_START
        }
    }

    /**
     * Records the chosen text and type, rechecks the done button, then moves the highlight.
     */
    private fun onItemLabelClicked(thankContent: String, thankType: Int) {
        newThankContent = thankContent
        newType = thankType
        headerRightButtonEnabled()
        notifyDataSetChanged(newThankContent, newType)
    }

    /**
     * 通过选中的新内容调整系统标签和自定义标签的当前选中状态
     */
    private fun notifyDataSetChanged(thankContent: String, thankType: Int) {
        // Type 0 marks the text in the system list and clears the custom list. Any other type does
        // the reverse. Both lists have their items set again.
        if (thankType == 0) {
            systemLabelAdapter.setCurrentName(thankContent)
            systemLabelAdapter.setItems(GiftPraiseManager.getThankTexts())
            customLabelAdapter.setCurrentName("")
            customLabelAdapter.setItems(GiftPraiseManager.getThankTextList())
        } else {
            systemLabelAdapter.setCurrentName("")
            systemLabelAdapter.setItems(GiftPraiseManager.getThankTexts())
            customLabelAdapter.setCurrentName(thankContent)
            customLabelAdapter.setItems(GiftPraiseManager.getThankTextList())
        }
    }

    private fun showAddCustomLabelDialog() {
        // Taps within 2000 ms of the last opening are ignored.
        if (System.currentTimeMillis() - mClickTime < 2000) {
            return
        }
        mClickTime = System.currentTimeMillis()
        val addThanksLabelDialog = CustomRoomThanksLabelAddDialog(context)
        addThanksLabelDialog.setTitle(R.string.vst_string_room_praise_thank_custom)
        addThanksLabelDialog.setHintResource(R.string.vst_string_cp_zalvonor_input)
        // The dialog's own limit of 8 is separate from the name field's MAX_TEXT_INPUT_LENGTH.
        addThanksLabelDialog.setMaxLength(8)
        addThanksLabelDialog.setSubmitListener { _, editText ->
            if (editText != null) {
                val text = editText.text.toString().trim()
                GiftPraiseManager.addCustomThankText(text)
                // Posts the id registered in onCreate, which handleMessage routes to
                // onAddCustomLabelSuccess.
                MessageProxy.sendMessage(40120395, 1)
                addThanksLabelDialog.dismiss()
            }
        }
        addThanksLabelDialog.show()
    }

    override fun handleMessage(message: Message?): Boolean {
        if (message != null) {
            when(message.what) {
                40120395 -> {
                    onAddCustomLabelSuccess(message)
                }
            }
        }
        // Returns false for every message, including the one it handles.
        return false
    }

    /**
     * Rechecks the button and reloads both lists so the new custom label appears, marking
     * newThankContent in the custom list.
     */
    private fun onAddCustomLabelSuccess(message: Message) {
        headerRightButtonEnabled()
        notifyDataSetChanged(newThankContent, 1)
    }

    private fun observeDataSource() {
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On touch-down outside the visible area of a focused EditText, the soft keyboard is
        // hidden before the event is passed on.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.let {
                if (it is EditText) {
                    val rect = Rect()
                    if (it.getGlobalVisibleRect(rect) && !rect.contains(ev.x.toInt(), ev.y.toInt())) {
                        ActivityHelper.hideSoftInput(this)
                    }
                }
            }
        }
        try {
            return super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            Logger2.exception(e, "RoomTopicActivity", true)
            FirebaseCrashlytics.getInstance().recordException(e)
            return false
        }
    }

    override fun finish() {
        // Hides the keyboard on every exit, including the one from the done button.
        ActivityHelper.hideSoftInput(this)
        super.finish()
    }

}
