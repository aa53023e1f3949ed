/*
 * Shows a countdown prompt that cannot be cancelled and names the user whose id is roomId. It
 * joins that room when the countdown ends or the right button is tapped. show either creates the
 * dialog with peerId, roomId and duration in its arguments, or writes new values into a live
 * instance and reruns updateData. updateData fetches the display name, restarts the countdown and
 * rebinds the three buttons, and each tick rewrites the text with the seconds left. The left
 * button sends a follow-mode request with value 0, and the center button only closes.
 */
package chatroom.core.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.context.AppContext
import app.chatroom.room.RoomEntryManager
import app.chatroom.room.RoomFollowManager
import app.friend.manager.FriendManager

import chatroom.core.model.JoinRoom

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogAutoFollowTipsBinding

import common.ui.UserDisplayUtils
import common.widget.dialog.YWDialogFragment

import java.math.BigDecimal
import java.math.RoundingMode

class AutoFollowTipsDialog  : YWDialogFragment() {
    /**
     * Starts empty; ticks that run before the name lookup answers show an empty name.
     */
    private var userName = ""
    private var binding: DialogAutoFollowTipsBinding? = null
    private var peerId = 0
    private var roomId = 0
    private var duration = 0
    private var timer: CountDownTimer? = null
    /**
     * Called from onViewCreated and from show on a live instance. While binding is null it does
     * nothing, and onViewCreated later reads the updated arguments.
     */
    fun updateData() {
        binding?.run {
            // The name comes from the friend list first, then the card's userName, then roomId as
            // text.
            UserDisplayUtils.queryUserCardByType(roomId, { card: UserCard?, honor: UserHonor? ->
                userName = FriendManager.getFriendName(roomId)
                        ?: (if (card != null) card.userName else roomId.toString())
                // Shows the full duration once the name is known; later ticks replace it.
                setContentStr(duration.toString())
            }, 2)
            startTimer()
            // Listeners are replaced on each call, so they act on the current peerId and roomId.
            tvCenterClick.setOnClickListener {
                cancelTimer()
                dismissAllowingStateLoss()
            }
            tvLeftClick.setOnClickListener {
                RoomFollowManager.startFollowModeRequest(peerId, 0)
                cancelTimer()
                dismissAllowingStateLoss()
            }
            tvRightClick.setOnClickListener {
                // Closes and joins at once without waiting for the countdown.
                dismissAllowingStateLoss()
                followJoinChatRoom()
            }
        }
    }

    private fun cancelTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    private fun followJoinChatRoom() {
        // Builds the join request from roomId, the value 72 and the current user's id and name.
        val roomInfo = JoinRoom(roomId, 72, MasterManager.getMasterId(), MasterManager.getMasterName())
        RoomEntryManager.checkAndJoinRoom(AppContext.getTopActivity(), roomInfo)
    }

    private fun setContentStr(timeStr: String) {
        binding?.run {
            // The name is passed through cutUserName with 5, then the formatted string is parsed
            // as HTML.
            tvFollowContent.text = Html.fromHtml(AppContext.getFormattedString(
                R.string.vst_follow_join_chat_room_tips,
                userName?.let { ParseIOSEmoji.cutUserName(it,5) }, timeStr))
        }

    }

    private fun setDialogStyle() {
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun startTimer() {
        cancelTimer()
        // Converts duration from seconds to milliseconds, ticking once per second.
        timer = object : CountDownTimer(duration * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                Dispatcher.runOnUiThread {
                    // Divides at the scale of the whole-millisecond value, 0, so 4987 ms gives 5
                    // and 2500 ms gives 2 under HALF_DOWN.
                    val secondsLeft = BigDecimal(millisUntilFinished).divide(
                        BigDecimal(1000),
                        RoundingMode.HALF_DOWN
                    ).toString()
                    setContentStr(secondsLeft)
                }
            }

            // A timeout has the same effect as the right button: close, then join.
            override fun onFinish() {
                Dispatcher.runOnUiThread {
                    dismissAllowingStateLoss()
                    followJoinChatRoom()
                }
            }
        }
        timer!!.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogAutoFollowTipsBinding.inflate(inflater)
        // Not null here, because it was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        cancelTimer()
    }

    override fun onStart() {
        super.onStart()
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any missing key reads as 0.
        val arguments = this@AutoFollowTipsDialog.arguments
        if (arguments != null) {
            peerId = arguments.getInt("peerId")
            roomId = arguments.getInt("roomId")
            duration = arguments.getInt("duration")
        }
        updateData()
    }

    companion object {
        private const val TAG = "AutoFollowTipsDialog"

        fun show(peerId: Int, roomId: Int, duration: Int) {
            // Does nothing when there is no top activity.
            val activity = AppContext.getTopActivity() ?: return
            val fm = activity.supportFragmentManager
            var dialog = fm.findFragmentByTag(TAG)
            // An existing dialog is updated in place, not replaced. Its arguments Bundle gets the
            // new values.
            if (dialog != null && dialog is AutoFollowTipsDialog) {
                val autoFollowTipsDialog = dialog
                autoFollowTipsDialog.peerId = peerId
                autoFollowTipsDialog.roomId = roomId
                autoFollowTipsDialog.duration = duration
                autoFollowTipsDialog.arguments?.run {
                    putInt("peerId", peerId)
                    putInt("roomId", roomId)
                    putInt("duration", duration)
                }
                // Reruns the lookup, restarts the countdown from the new duration and rebinds the
                // buttons.
                autoFollowTipsDialog.updateData()
                return
            }
            dialog = AutoFollowTipsDialog()
            val arguments = Bundle()
            arguments.putInt("peerId", peerId)
            arguments.putInt("roomId", roomId)
            arguments.putInt("duration", duration)
            dialog.setArguments(arguments)
            dialog.show(activity, TAG)
        }

        /**
         * Exposes show as a static method for Java callers.
         */
        @JvmStatic
        fun showDialog(peerId: Int, roomId: Int, duration: Int) = show(peerId, roomId, duration)
    }
}
