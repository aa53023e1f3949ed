/*
 * Shows a transparent full-screen popup that points the user to a room's game box, with an avatar,
 * a tip naming the user card's owner, an SVGA animation from assets and the configured box items.
 * show stores roomId and roomName, fills the content, and starts a five-second timer that
 * dismisses the popup. The click handlers read the same two fields later. Tapping the item area
 * joins that room, or asks to leave first when a room screen is on top. Tapping anywhere else
 * closes the popup, and closing goes through dismiss, which detaches the view from its parent.
 */
package chatroom.rolldice.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.context.AppContext
import chatroom.core.BaseRoomFrameworkActivity
import chatroom.core.model.JoinRoom
import chatroom.core.model.Room
import chatroom.rolldice.adapter.GameBoxAdapter
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.NotifyGameBoxLayoutBinding
import com.opensource.svgaplayer.SVGAParser
import common.ui.UserDisplayUtils
import chatroom.dice.GameBoxManager
import app.gift.ImageManagerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.request.ChatRoomRequest
import app.chatroom.room.RoomEntryManager

/**
 * 游戏盒子弹出框
 */
class NotifyGameBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DURATION_TIME = 5000L // 五秒之后自动消失
    }

    /**
     * Built lazily, so no adapter exists until refreshItems finds a non-empty box list.
     */
    val adapter: GameBoxAdapter by lazy {
        val layoutInflater = LayoutInflater.from(context)
        GameBoxAdapter(layoutInflater)
    }

    /**
     * Assigned during init. SvgaListener reads it through the internal getter to drive the
     * animation view.
     */
    internal lateinit var binding: NotifyGameBoxLayoutBinding
        private set

    init {
        initView()
    }

    private fun initView() {
        binding = NotifyGameBoxLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        setupRootClick()
        setBackgroundColor(Color.TRANSPARENT)

        layoutParams =
            LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.TOP
            }
    }

    private fun setupRootClick() {
        binding.root.setOnClickListener {
            onRootClick()
        }
    }

    var roomId: Long = 0
    var roomName = ""

    /**
     * 显示弹框
     */
    fun show(roomId: Long, roomName: String) {

        // These must be set before setupContent and before any click, because both read them
        // instead of taking parameters.
        this.roomId = roomId
        this.roomName = roomName

        setupContent()
        refreshItems()

        // The timer is not tied to the view's lifecycle. If the view was already removed,
        // removeFromParent sees a null parent and does nothing, and each extra show call starts
        // another timer.
        GlobalScope.launch(Dispatchers.Main) {
            delay(DURATION_TIME)
            dismiss()
        }
    }

    //  设置弹框内容
    private fun setupContent() {
        // 头像
        ImageManagerHolder.getImageManager().displayAvatarWithSize(
            roomId.toInt(),
            binding.notifyIv,
            "s",
        )

        // Decoding happens off the calling thread, and the result reaches the animation view
        // through SvgaListener.
        Dispatcher.runOnNewThread {
            val parser = SVGAParser(context)
            parser.decodeFromAssets("svga/in_room.svga", SvgaListener(this))
        }

        // 用户信息
        UserDisplayUtils.queryUserCardByType(
            roomId.toInt(),
            { userCard, userHonor ->
                binding.notifyTv.text =
                    AppContext.getFormattedString(R.string.vst_string_room_game_box_pop_tip, userCard?.userName ?: "")
            },
            2
        )

        // Only this area joins the room. Taps on the rest of the root fall through to onRootClick
        // and just close the popup.
        binding.llItems.setOnClickListener { onContentClick() }
    }


    // 刷新道具
    private fun refreshItems() {
        val cfg = GameBoxManager.boxCfg
        // With an empty config the adapter keeps whatever it had, and it is not even created on a
        // first call.
        if (cfg.list.isEmpty()) return
        adapter.setItems(cfg.list)
    }

    // 点击内容
    private fun onContentClick() {
        val topActivity = AppContext.getTopActivity()
        // A room screen on top means the user is already in a room, so the switch needs
        // confirmation.
        if (topActivity is BaseRoomFrameworkActivity) {
            showConfirmLeaveDialog()
            return
        }

        val room = Room(roomId)
        val joinRoom = JoinRoom(room, 23)
        // The cast requires that this view was created with an Activity context, otherwise it
        // throws.
        RoomEntryManager.checkAndJoinRoom(context as Activity, joinRoom)
        dismiss()
    }

    private fun showConfirmLeaveDialog() {
        AlertDialogEx.Builder(context).apply {
            setTitle(R.string.common_prompt)
            setMessage(R.string.vst_string_are_you_sure_to_change_chat_room_an)
            setPositiveButton(R.string.vst_string_common_ok) { dialog, _ ->
                ChatRoomRequest.exitChatRoom()
                (this@NotifyGameBoxView.context as? Activity)?.finish()
                // After 2000 ms the join uses whichever activity is on top at that moment, because
                // the activity owning this view was just finished.
                Dispatcher.delayRunOnUiThread({
                    val room = Room(roomId)
                    val joinRoom = JoinRoom(room, 23)
                    AppContext.getTopActivity()?.let { activity ->
                        RoomEntryManager.checkAndJoinRoom(activity, joinRoom)
                    }
                    dismiss()
                }, 2000)
            }
            setNegativeButton(R.string.common_cancel, null)
            // The dialog can be closed with back but not by touching outside it.
            create().apply {
                setCancelable(true)
                setCanceledOnTouchOutside(false)
            }.show()
        }
    }

    // 点击背景
    private fun onRootClick() {
        dismiss()
    }

    // 关闭弹框
    private fun dismiss() {
        // Posting runs the removal on the UI thread later, so the timer coroutine and click
        // handlers never detach the view in the middle of their own call.
        post { removeFromParent() }
    }

    private fun removeFromParent() {
        try {
            // Stopping the animation before detaching keeps the looping SVGA from continuing on a
            // removed view.
            if (binding.notifySvga.isAnimating) {
                binding.notifySvga.stopAnimation()
            }
            (parent as? ViewGroup)?.removeView(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
