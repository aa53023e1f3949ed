/*
 * Shows a full-screen, top-anchored dialog fragment that announces a room's game box. On view
 * creation it reads the room id and name from its arguments, then shows the room avatar, decodes
 * an SVGA asset on a new thread for SvgaLoadCallback to play, fills the tip text from a user-card
 * query and loads the adapter from GameBoxManager's config. Tapping the item row joins the room,
 * first asking for confirmation when a room screen is already on top. The dialog closes itself
 * after five seconds, on pause, or on a tap elsewhere.
 */
package chatroom.rolldice.widget

import android.view.WindowManager
import app.context.AppContext
import chatroom.dice.GameBoxManager
import app.gift.ImageLoader2
import app.request.ChatRoomRequest
import app.chatroom.room.RoomEntryManager

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import chatroom.core.BaseRoomFrameworkActivity
import chatroom.core.model.JoinRoom
import chatroom.core.model.Room
import chatroom.rolldice.adapter.GameBoxAdapter

import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.base.model.UserInfoCallback
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.NotifyGameBoxLayoutBinding

import com.opensource.svgaplayer.SVGAParser

import common.ui.UserDisplayUtils
import common.widget.dialog.YWDialogFragment

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 游戏礼物盒提醒弹窗
 *
 */
class NotifyGameBoxDialog : YWDialogFragment() {

    /**
     * Created on first access, using the fragment's layoutInflater.
     */
    val adapter by lazy {
        GameBoxAdapter(layoutInflater)
    }

    /**
     * Set from the "room_id" argument in onViewCreated, defaulting to 0. Also used, as an Int, to
     * look up the avatar and the user card.
     */
    var roomId = 0L

    var roomName = ""

    private var _binding: NotifyGameBoxLayoutBinding? = null

    /**
     * Throws if read before onCreateView has assigned _binding; SvgaLoadCallback reads it too.
     */
    internal val binding
        get() = _binding!!

    /**
     * 初始化弹窗视图
     */
    private fun initDialogView() {
        ImageLoader2.instance.getAvatarImageLoader().displayAvatarDefaults(roomId.toInt(), binding.notifyIv, "s")
        // Decoding runs off the UI thread; the result or failure goes to SvgaLoadCallback.
        Dispatcher.runOnNewThread {
            SVGAParser(context).decodeFromAssets(
                "svga/in_room.svga",
                SvgaLoadCallback(this@NotifyGameBoxDialog)
            )
        }
        UserDisplayUtils.queryUserCardByType(roomId.toInt(), object : UserInfoCallback {
            override fun onQueryUserInfo(userCard: UserCard?, userHonor: UserHonor?) {
                // A null card gives an empty name in the formatted tip.
                binding.notifyTv.text = AppContext.getFormattedString(
                    R.string.vst_string_room_game_box_pop_tip,
                    userCard?.userName ?: ""
                )
            }
        }, 2)
        binding.llItems.setOnClickListener {
            // A room screen already on top means switching rooms. On OK the current room is exited
            // and its activity finished. The join runs 500 ms later, so it uses whatever activity
            // is on top by then.
            if (AppContext.getTopActivity() is BaseRoomFrameworkActivity) {
                val builder = AlertDialogEx.Builder(activity)
                builder.setTitle(R.string.common_prompt)
                builder.setMessage(R.string.vst_string_are_you_sure_to_change_chat_room_an)
                builder.setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
                    ChatRoomRequest.exitChatRoom()
                    activity?.finish()
                    Dispatcher.delayRunOnUiThread({
                        val room = Room(roomId)
                        AppContext.getTopActivity()?.let {
                            RoomEntryManager.checkAndJoinRoom(
                                it,
                                JoinRoom(room, 23)
                            )
                        }
                        // Dismissal waits until the delayed join has been attempted.
                        dismissAllowingStateLoss()
                    }, 500)
                }
                // Cancel only closes the alert; this dialog stays until its own dismissal paths
                // fire.
                builder.setNegativeButton(R.string.common_cancel, null)
                val alertDialogEx = builder.create()
                alertDialogEx.setCancelable(true)
                alertDialogEx.setCanceledOnTouchOutside(false)
                alertDialogEx.show()
            } else {
                // 游戏进房
                val room = Room(roomId)
                // Joins directly, which requires the fragment's context to be an Activity.
                RoomEntryManager.checkAndJoinRoom(context as Activity, JoinRoom(room, 23))
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initListener() {
        // The root fills the screen, so a tap outside the item row closes the dialog.
        binding.root.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun initWindow() {
        // Without a dialog window there is nothing to configure.
        val window = dialog?.window ?: return
        window.setWindowAnimations(R.style.TopInOutAnim)
        // A fully transparent background leaves only the inflated layout visible.
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        initWindowLayoutParam(window)
    }

    private fun initWindowLayoutParam(window: Window) {
        val layoutParams = window.attributes
        // The window fills the screen, anchored to the top.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.TOP
        window.attributes = layoutParams
    }

    private fun observeDataSource() {
        val boxCfg = GameBoxManager.boxCfg
        // An empty list leaves the adapter's current items in place.
        if (boxCfg.list.isNotEmpty())
            adapter.setItems(boxCfg.list)
    }

    private fun setStyle() {
        isCancelable = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is in place when the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.NoDimGameRollDiceDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = NotifyGameBoxLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        try {
            super.onStart()
            // onResume runs after this, and its initWindow call replaces this animation with
            // TopInOutAnim.
            dialog?.window?.attributes?.windowAnimations = R.style.NoDimGameRollDiceDialogStyle
        } catch (e: Exception) {
        }
        setStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before the init calls below, which all use roomId.
        roomId = arguments?.getLong("room_id", 0) ?: 0
        roomName = arguments?.getString("room_name", "") ?: ""

        initListener()
        initDialogView()
        observeDataSource()
        // Closes the dialog 5000 ms after the view is created, whatever the user does.
        GlobalScope.launch {
            delay(5000)
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        initWindow()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground closes the dialog rather than keeping it for a later resume.
        dismissAllowingStateLoss()
    }
}
