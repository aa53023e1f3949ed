/*
 * Runs the room-creation screen: it loads a default room name, lets the user pick one of four room
 * types, enter a name and topic, and choose a label from a dialog, then opens the room. Choices
 * are written into the shared RoomSessionState rather than passed along, so onCreate resets that
 * state before the screen fills it. The layout binding is created in onInflateContentView and read
 * by the setup steps that onInitView runs in order. The create button is the one place that flags
 * the session for reset, saves the chosen type and starts navigation.
 */
package chatroom.core

import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.view.View
import app.chatroom.room.RoomInfoManager
import app.chatroom.room.RoomSessionState
import app.prefs.PrefsStore
import app.text.NewlineFilter
import chatroom.core.model.RoomInfo
import chatroom.dialog.LabelSelectDialogJp
import chatroom.roomtopic.model.RoomLabel
import chatroom.roomtopic.ui.LabelColors
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.Callback
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiRoomCreateBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import home.manager.AbTestConfig
import home.manager.TextWatcherBinder
import home.widget.TextLimitFilter
import navigation.RoomNavigator

class RoomCreateUI : BaseActivity() {
    /**
     * Binds the topic field's 200-character limit; assigned in initTopicEditText, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mLimitEditTextProxy: TextWatcherBinder
    /**
     * Same binder role for the room-name field with its 10-character limit.
     */
    private lateinit var mLimitEditTextProxy1: TextWatcherBinder
    lateinit var binding: UiRoomCreateBinding
    var roomLabelType = 0
    /**
     * Selected room type, 0 to 3 matching llRoom1 to llRoom4; seeded from the last saved type and
     * saved again on create.
     */
    var roomType = 0
    var roomName = ""
    var roomTopic = ""
    var roomLabel = ""
    /**
     * Holds the most recently opened label dialog; showDia replaces it on every open.
     */
    var dialog: LabelSelectDialogJp? = null



    override fun handleMessage(message: Message?): Boolean {
        // Receiving the message registered in onCreate closes this screen.
        if (message != null && message.what == 40120267) {
            finish()
        }
        return false
    }

    override fun onCreate(savedInstanceState:
                          Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes to the message that handleMessage checks for.
        registerMessages(
            40120267
        )
        // Clears session values from an earlier creation before this screen starts writing into
        // them.
        RoomSessionState.reset()
        setContentView(R.layout.ui_room_create)
    }

    override fun onInflateContentView(contentView: View) {
        binding = UiRoomCreateBinding.bind(contentView)
    }

    override fun onInitView() {
        super.onInitView()
        // initData must run before setRoomType, because it restores the roomType that setRoomType
        // highlights; the room-name load it starts finishes later.
        initData()
        //设置房间类型
        setRoomType()
        initViewClick() //点击事件
        //标题
        initHeaderView()
        //初始化edittext
        initTopicEditText()
    }


    /**
     * 初始化数据
     */
    private fun initData() {
        roomType = PrefsStore.getLastCreateRoomType()
        loadRoomName()
    }

    /**
     *  初始化header
     */
    private fun initHeaderView(){
        initHeader(
            HeaderViewMode.ICON,
            HeaderViewMode.TEXT,
            HeaderViewMode.NONE,
        )
        header.getTitleText().setText(R.string.vst_string_chat_input_func_room)
    }

    /**
     * edittext
     */
    private fun initTopicEditText() {
        // The name is capped at 10 by both the input filter and the binder; its watcher ignores
        // every change.
        binding.textRoomName.filters = arrayOf(TextLimitFilter(10))
        mLimitEditTextProxy1 = TextWatcherBinder()
        mLimitEditTextProxy1.bindWatcherWithAction(
            binding.textRoomName,
            10,
            null,
            EmptyTextWatcher()
        )
        // The topic allows 200 characters and adds a newline filter.
        binding.textRoomTopic.filters = arrayOf(TextLimitFilter(200), NewlineFilter.create())
        mLimitEditTextProxy = TextWatcherBinder()
        mLimitEditTextProxy.bindWatcherWithAction(
            binding.textRoomTopic,
            200,
            null,
            object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    //判断 房间标题 输入框是否为空
                    if (TextUtils.isEmpty(s.toString())) {
                        binding.textRoomTopic.setHint(R.string.vst_string_jp_room_set_topic_tip)
                    } else {
                        binding.textRoomTopic.setHint("")
                    }
                }
            },
        )





    }

    /**
     * 初始化点击事件
     */
    private fun initViewClick() {
        // Accompany and game rows are shown only when the region check passes.
        if (AbTestConfig.isRegion4()) {
            binding.rlSelectAccompanyRoot.visibility = View.VISIBLE
            binding.rlSelectGameRoot.visibility = View.VISIBLE
        } else {
            binding.rlSelectAccompanyRoot.visibility = View.GONE
            binding.rlSelectGameRoot.visibility = View.GONE
        }
        //选择房间类型
        binding.llRoom1.setOnClickListener { v ->
            roomType = 0
            // Each room row stores its index, 0 for llRoom1 up to 3 for llRoom4, and then redraws
            // the selection.
            setRoomType()
        }
        binding.llRoom2.setOnClickListener { v ->
            roomType = 1
            setRoomType()
        }
        binding.llRoom3.setOnClickListener { v ->
            roomType = 2
            setRoomType()
        }
        binding.llRoom4.setOnClickListener { v ->
            roomType = 3
            setRoomType()
        }
        //创建页面
        binding.btnCreateRoom1.setOnClickListener {
            // A blank or whitespace-only topic leaves sessionTitle untouched.
            roomTopic =
                binding.textRoomTopic.text?.toString()?.trim() ?: ""
            if (!TextUtils.isEmpty(roomTopic)) {
                RoomSessionState.sessionTitle = roomTopic
            }
            roomName =
                binding.textRoomName.text?.toString()?.trim() ?: ""
            // A blank name keeps the session id that loadRoomName already stored.
            if (!TextUtils.isEmpty(roomName)) {
                RoomSessionState.sessionRoomId = roomName
            }
            RoomSessionState.resetSessionState = true
            // Saving the type lets initData preselect it the next time this screen opens.
            PrefsStore.setLastCreateRoomType(roomType)
            RoomNavigator.startRoom(context, roomType)
        }

        // The intro text, its arrow icon and the chosen-label layout all open the same label
        // dialog.
        binding.textRoomIntro.setOnClickListener {
            showDia()
        }
        binding.iconRoomIntro.setOnClickListener {
            showDia()
        }
        binding.layoutTopic.setOnClickListener {
            showDia()
        }


    }


//选择标签
   private fun showDia() {
        // A fresh dialog is built on each open, with the current label passed in as the
        // preselection.
        dialog = LabelSelectDialogJp()
        dialog?.setOnLabelSelect {
            roomLabelJp = it
            //更新选择的标签
            updateTopic(it)
        }
        dialog?.setOnDismissListener {
            binding.iconRoomIntro.setRotation(90f)
        }
        // The arrow points up while the dialog is open and the dismiss listener turns it back.
        binding.iconRoomIntro.setRotation(-90f)
        dialog?.setSelectLabel(roomLabelJp)
        dialog?.show(this, "")

    }
    /**
     * Toggles between the empty intro prompt and the chosen-label layout and mirrors the label
     * into RoomSessionState; labelType 1 uses flGridItemRoomLabelOff with white text, any other
     * type uses chatRoomTopicLabel.
     */
    fun updateTopic(label: RoomLabel?) {
        // A null label, as from clearing the choice, restores the intro prompt and drops the
        // session label.
        if (label == null) {
            binding.layoutTopic.visibility= View.GONE
            binding.textRoomIntro.visibility= View.VISIBLE
            RoomSessionState.roomLabel = null
            return
        }
        binding.layoutTopic.visibility= View.VISIBLE
        binding.textRoomIntro.visibility= View.GONE
        RoomSessionState.roomLabel = label
        val labelType: Int = label.labelType
        val labelName: String = label.labelName
        // With an empty name the layout stays visible but both label views are hidden.
        if (TextUtils.isEmpty(labelName)) {
            binding.chatRoomTopicLabel.background = null
            binding.chatRoomTopicLabel.visibility= View.GONE
            binding.flGridItemRoomLabelOff.visibility= View.GONE
            return
        }
        if (labelType == 1) {
            binding.flGridItemRoomLabelOff.visibility= View.VISIBLE
            binding.chatRoomTopicLabel.visibility= View.GONE
            binding.gridItemRoomLabelOff.background =
                LabelColors.createLabelBackground(labelType, label.colorString, 10f)
            binding.gridItemRoomLabelOff.text = labelName
            binding.gridItemRoomLabelOff.setTextColor(Color.WHITE)
            binding.gridItemRoomLabelOff.visibility= View.VISIBLE
        } else {
            binding.flGridItemRoomLabelOff.visibility= View.GONE
            binding.chatRoomTopicLabel.visibility= View.VISIBLE
            binding.chatRoomTopicLabel.setCompoundDrawables(null, null, null, null)
            // Horizontal padding is 8dp and vertical 2dp.
            binding.chatRoomTopicLabel.setPadding(
                ViewHelper.dp2px(this, 8f),
                ViewHelper.dp2px(this, 2f),
                ViewHelper.dp2px(this, 8f),
                ViewHelper.dp2px(this, 2f)
            )
            // Exceptions here are swallowed, so a failing background or text update leaves the
            // label without that change.
            try {
                binding.chatRoomTopicLabel.background =
                    LabelColors.createLabelBackground(labelType, label.colorString, 10f)
                binding.chatRoomTopicLabel.text = labelName
            } catch (ignored: Exception) {
            }
        }
    }




/**
 * Last label picked in the dialog; passed back to the dialog as its preselection.
 */
var roomLabelJp:RoomLabel?= null
    /**
     * 获取房名
     */
    private fun loadRoomName() {
        // Looks up the current user's room; its name becomes both the default text and the session
        // room id used when the name field is left blank.
        RoomInfoManager.loadRoomInfo(
            MasterManager.getMasterId(),
            object : Callback<RoomInfo> {
                override fun onCallback(
                    uid: Int,
                    type: Int,
                    roomInfo: RoomInfo?
                ) {
                    // With no room info the user's own name is the fallback.
                    roomName = roomInfo?.roomName ?: MasterManager.getMasterName()
                    RoomSessionState.sessionRoomId = roomName
                    // Only the text update is posted to the UI thread; the fields are set where
                    // the callback runs.
                    Dispatcher.runOnUiThread { binding.textRoomName.setText(roomName) }
                }

                override fun onTimeout(timeoutType: Int) {
                    // On timeout the fallback name is stored for the session but not shown in the
                    // field.
                    roomName = MasterManager.getMasterName()
                    RoomSessionState.sessionRoomId = roomName
                }
            },
            true
        )
    }

    /**
     * Clears the selected state of all four rows' icon, container and text, then selects the three
     * views of the current type.
     */
    private fun setRoomType() {
        binding.ivRoom1.isSelected = false
        binding.llRoom1.isSelected = false
        binding.tvRoom1.isSelected = false
        binding.ivRoom2.isSelected = false
        binding.llRoom2.isSelected = false
        binding.tvRoom2.isSelected = false
        binding.ivRoom3.isSelected = false
        binding.tvRoom3.isSelected = false
        binding.llRoom3.isSelected = false
        binding.ivRoom4.isSelected = false
        binding.tvRoom4.isSelected = false
        binding.llRoom4.isSelected = false
        // A value outside 0 to 3 leaves no row selected; for example, roomType 2 selects ivRoom3,
        // llRoom3 and tvRoom3.
        when (roomType) {
            0 -> {
                binding.ivRoom1.isSelected = true
                binding.llRoom1.isSelected = true
                binding.tvRoom1.isSelected = true
            }

            1 -> {
                binding.ivRoom2.isSelected = true
                binding.llRoom2.isSelected = true
                binding.tvRoom2.isSelected = true
            }

            2 -> {
                binding.ivRoom3.isSelected = true
                binding.llRoom3.isSelected = true
                binding.tvRoom3.isSelected = true
            }

            3 -> {
                binding.ivRoom4.isSelected = true
                binding.llRoom4.isSelected = true
                binding.tvRoom4.isSelected = true
            }
        }
    }

    companion object {
    }
}
