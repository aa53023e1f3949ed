/*
 * Shows a non-cancelable waiting dialog while a chat-room reconnect runs, driven by MessageProxy
 * messages that reach handleMessage through a WeakHandler built with this dialog as its listener.
 * onViewCreated binds the views and registers the five message ids; onDestroyView unregisters
 * them. Progress messages refresh the retry hint from RoomReconnect; a result of 0 closes the
 * dialog and sends another message, and a termination closes it and, only for reason type 6, opens
 * an alert that may offer a rejoin. The close button asks RoomReconnect to leave the room, and the
 * help link opens an offline-help page in BrowserUI.
 */
package chatroom.core.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomReconnect
import app.context.AppContext
import app.events2.ApiUrls
import app.analytics.VersionUtils
import app.handler.MessageListener
import app.handler.WeakHandler
import chatroom.core.model.Room
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import common.ui.BrowserUI
import common.widget.dialog.YWDialogFragment

class RoomReconnectDialog : YWDialogFragment(), View.OnClickListener, MessageListener {

    private val mHandler = WeakHandler(this)
    private var mRetryTextView: TextView? = null
    private var mRetryCloseView: View? = null
    private var mHelpView: TextView? = null
    /**
     * Records which ids are registered, so registerMessages skips an id that is already in the
     * set.
     */
    private val mMessageSet = LinkedHashSet<Int>()
    /**
     * Set by the caller; a termination alert reads it to decide whether to offer rejoining.
     */
    var room: Room? = null

    private val mReconnectMessages = intArrayOf(
        40120243,
        40120244,
        40120241,
        40120239,
        40120004
    )

    override fun handleMessage(msg: Message?) {
        // A null message matches no branch, so the msg!! reads below only run on non-null
        // messages.
        when (msg?.what){
            40120239, 40120243 -> {
                updateChatRoomReconnectProgress()
            }
            40120241 -> {
                // arg1 holds the reconnect result code.
                chatRoomReconnectResult(msg!!.arg1)
            }
            40120244 -> {
                // arg1 holds the reason type and arg2 the string resource id shown as the alert
                // text.
                chatRoomReconnectTerminated(msg!!.arg1, msg.arg2)
            }
            40120004 -> {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun chatRoomReconnectTerminated(reasonType: Int, errMsgResId: Int) {
        // Every termination closes the waiting dialog; only reason type 6 goes on to build an
        // alert.
        dismissAllowingStateLoss()
        if (reasonType != 6){
            return
        }
        try {
            AlertDialogEx.Builder(context).apply {
                setTitle(R.string.common_prompt)
                setMessage(errMsgResId)
                val currentRoom = room
                if (currentRoom != null) {
                    // Rejoin is offered only to a user who is not the room owner, is online and
                    // has a network connection; an owner, for example, sees just the acknowledge
                    // button.
                    if (currentRoom.ownerId != MasterManager.getMasterId() && MasterManager.isUserOnline()
                        && NetworkHelper.isConnected(AppContext.getApplication())
                    ) {
                        setPositiveButton(R.string.chat_room_rejoin) { _, _ ->
                            ChatRoomManager.joinRoomById(room!!.id)
                            MessageProxy.sendEmptyMessage(40120033)
                        }
                    }
                }
                setNegativeButton(R.string.vst_string_common_new_i_known) { _, _ ->
                    MessageProxy.sendMessage(40120017, -1, true)
                }
            }.create().show()
        }catch (e: IllegalArgumentException){
            e.printStackTrace()
            return
        }
    }

    private fun chatRoomReconnectResult(result: Int){
        // 0重连成功
        if (result == 0) {
            dismissAllowingStateLoss()
            MessageProxy.sendEmptyMessage(40120242)
        } else {
            // Any non-zero result keeps the dialog open and refreshes the hint.
            updateChatRoomReconnectProgress()
        }
    }

    private fun registerMessages(messages: IntArray){
        for (what in messages) {
            if (!mMessageSet.contains(what)) {
                mMessageSet.add(what)
                MessageProxy.register(what, mHandler)
            }
        }
    }

    private fun unregisterMessages(messages: IntArray){
        for (what in messages) {
            // Every given id is removed and unregistered, whether or not it was in the set.
            mMessageSet.remove(what)
            MessageProxy.unregister(what, mHandler)
        }
    }

    private fun updateChatRoomReconnectProgress(){
        mRetryTextView?.text = RoomReconnect.getRetryHint()
        // The help link shows unless the hint equals the wait-for-network text; while waiting for
        // the network it stays hidden.
        if (RoomReconnect.getRetryHint() != AppContext.getApplication().getString(R.string.vst_string_chat_room_retry_wait_network)){
            mHelpView?.visibility = View.VISIBLE
        } else {
            mHelpView?.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.waiting_dialog_close -> {
                // Hiding the close button keeps it from being tapped again while the exit runs.
                mRetryCloseView?.visibility = View.GONE
                RoomReconnect.exitRoomOnReconnectClick()
            }
            R.id.waiting_dialog_help -> {
                // The help address is the app URL base with the offline-help path appended.
                val offlineUrl = "${ApiUrls.getAppUrl()}help/OfflineHelp"
                BrowserUI.startActivity(
                    context,
                    offlineUrl,
                    false,
                    true,
                    VersionUtils.getVersionMinor(),
                    MasterManager.getMasterId(),
                    false
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the frameless style is in place before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.custom_waiting_dialog, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops all five registrations once the view is gone, so no message touches the released
        // views.
        unregisterMessages(mReconnectMessages)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            // The dialog wraps its content and sits centered over a 0.5 dim.
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.dimAmount = 0.5f
            params.gravity = Gravity.CENTER
            window.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRetryTextView = view.findViewById(R.id.waiting_dialog_message)
        mRetryCloseView = view.findViewById(R.id.waiting_dialog_close)
        mHelpView = view.findViewById(R.id.waiting_dialog_help)
        // Help starts hidden until a progress update decides whether to show it.
        mHelpView?.visibility = View.GONE
        mRetryCloseView?.visibility = View.VISIBLE
        mRetryCloseView?.setOnClickListener(this)
        mHelpView?.setOnClickListener(this)
        // Back presses and outside taps cannot close the dialog; only messages, termination or the
        // room exit do.
        isCancelable = false
        registerMessages(mReconnectMessages)
    }
}
