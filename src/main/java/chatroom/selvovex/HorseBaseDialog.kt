/*
 * Serves as a base for bottom-anchored horse race dialogs that close themselves when a race state
 * message reports step 0. Each time the dialog starts, its window is styled and mHandler, built
 * from this listener, is registered with MessageProxy for code 49100001. On destroy it is
 * unregistered and its queued work is dropped. Subclasses change cancel behaviour through
 * setCancel and backdrop darkness through dimAmount, both read during onStart.
 */
package chatroom.selvovex

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.ViewGroup
import app.handler.MessageListener
import app.handler.WeakHandler
import chatroom.selvovex.model.MemberSelvoVexState
import cn.velmeria.common.torvedor.utils.MessageProxy
import common.widget.dialog.YWDialogFragment

open class HorseBaseDialog : YWDialogFragment(), MessageListener {
    protected val mHandler: Handler = WeakHandler(this)

    override fun onStart() {
        super.onStart()
        // Styling runs on every start, before registration, so the window attributes are reapplied
        // whenever onStart runs.
        setDialogStyle()
        MessageProxy.register(49100001, mHandler)
    }

    override fun onDestroy() {
        super.onDestroy()
        MessageProxy.unregister(49100001, mHandler)
        // A null token removes every pending callback and message, so nothing queued reaches
        // handleMessage after destroy.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            // carries the member's horse race state; step 0 closes the dialog
            49100001 -> {
                // obj is cast to MemberSelvoVexState, so any other type throws. A null obj does
                // nothing.
                when (msg.obj?.let { (it as MemberSelvoVexState).step }) {
                    0 -> dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun setDialogStyle() {
        // Without a dialog there is no window to style; the later !! calls depend on this check.
        if (dialog == null) return
        setCancel()
        setWindow()
    }

    open fun setCancel() {
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
    }

    /**
     * Read by setWindow on each start; subclasses here pin it with a fixed getter and ignore
     * writes.
     */
    open var dimAmount: Float = 0F

    private fun setWindow() {
        val window = dialog!!.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            lp.dimAmount = dimAmount
            window.attributes = lp
        }
    }
}
