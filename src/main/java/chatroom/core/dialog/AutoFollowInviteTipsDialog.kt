/*
 * Shows a prompt that cannot be cancelled, offering two choices that each send a follow-mode
 * request for the couple partner and then close it. A countdown closes it without any request
 * after the given number of seconds. show dismisses any dialog already registered under the same
 * tag and passes the duration to a fresh one through its arguments Bundle, which onViewCreated
 * reads. The countdown starts in onViewCreated and is cancelled in onDestroyView together with
 * releasing the binding.
 */
package chatroom.core.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.chat.util.CoupleState
import app.chatroom.room.RoomFollowManager
import app.context.AppContext

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.databinding.DialogAutoFollowInviteTipsBinding

import common.widget.dialog.YWDialogFragment

/**
 * Offers the follow mode for the couple partner; closes itself after the given number of seconds.
 */
class AutoFollowInviteTipsDialog : YWDialogFragment() {

    private var binding: DialogAutoFollowInviteTipsBinding?= null
    private var timer: CountDownTimer?= null

    companion object {
        private const val TAG = "AutoFollowInviteTipsDialog"
        /**
         * Does nothing when there is no top activity. A dialog already showing under TAG is
         * dismissed and always replaced by a new instance.
         */
        fun show(duration: Int){
            val activity = AppContext.getTopActivity() ?: return
            val fm = activity.supportFragmentManager
            var dialog = fm.findFragmentByTag(TAG)
            if (dialog != null && dialog is AutoFollowInviteTipsDialog) {
                dialog.dismissAllowingStateLoss()
            }
            dialog =  AutoFollowInviteTipsDialog()

            val arguments = Bundle()
            arguments.putInt("duration", duration)
            dialog.setArguments(arguments)
            dialog.show(activity, TAG)
        }

        /**
         * Exposes show as a static method for Java callers.
         */
        @JvmStatic
        fun showDialog( duration: Int) = show(duration)
    }

    /**
     * Can be called any number of times; clearing the field makes later calls do nothing.
     */
    private fun cancelTimer(){
        timer?.let {
            it.cancel()
            timer = null
        }
    }

    private fun setDialogStyle() {
        // Back press and outside touches both leave the dialog open, so only a button or the timer
        // closes it. This runs from onStart, after the dialog has been created.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun startTimer(duration: Int){
        cancelTimer()
        // Duration is in seconds, so 3 becomes 3000 ms with one tick per second; the ticks do
        // nothing.
        timer = object : CountDownTimer(duration * 1000L, 1000){
            override fun onTick(l: Long) {

            }

            override fun onFinish() {
                // Closes on the UI thread; dismissAllowingStateLoss avoids an exception if the
                // activity state is already saved.
                Dispatcher.runOnUiThread(Runnable {
                    dismissAllowingStateLoss()
                })
            }
        }
        timer?.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogAutoFollowInviteTipsBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Cancelling here keeps onFinish from dismissing a dialog whose view is already gone.
        cancelTimer()
    }

    override fun onStart() {
        super.onStart()
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The 3 applies only when there is no arguments Bundle; a Bundle without the key gives 0,
        // which ends the countdown at once.
        val duration = arguments?.getInt("duration")?:3
        binding?.run {
            val couple = CoupleState.getCouple()
            var queryId = couple.peerID
            // If peerID is the current user's own id, the partner is beQueryID instead, so the
            // request never targets the user.
            if (couple.peerID == MasterManager.getMasterId()) {
                queryId = couple.beQueryID
            }
            startTimer(duration)
            tvLeftClick.setOnClickListener(LeftClickListener(queryId,this@AutoFollowInviteTipsDialog))
            tvRightClick.setOnClickListener(RightClickListener(queryId,this@AutoFollowInviteTipsDialog))


        }

    }

    /**
     * Sends a follow-mode request with value 2 for the partner, then closes; the right-hand
     * listener does the same with value 1.
     */
    class LeftClickListener(val peerId: Int, val dialog: AutoFollowInviteTipsDialog): OnSingleClickListener(){
        override fun onSingleClick(v: View) {
            RoomFollowManager.startFollowModeRequest(peerId, 2)
            dialog.dismissAllowingStateLoss()
        }

    }

    class RightClickListener(val peerId: Int, val dialog: AutoFollowInviteTipsDialog): OnSingleClickListener(){
        override fun onSingleClick(v: View) {
            RoomFollowManager.startFollowModeRequest(peerId, 1)
            dialog.dismissAllowingStateLoss()
        }

    }
}
