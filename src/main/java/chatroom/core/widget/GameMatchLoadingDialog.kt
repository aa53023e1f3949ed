/*
 * Shows a centered, non-cancelable loading dialog with a full progress bar and an animated
 * background while a shared static flag says loading is wanted, and closes it when one of two
 * message ids arrives or after a timeout. The companion's flag gates both showIfNeeded and
 * onViewCreated, and every dismiss path clears it, so callers must call updateLoadingState(true)
 * before showIfNeeded or nothing appears. Message ids are registered through MessageProxy when the
 * view is created and unregistered when it is destroyed, and incoming messages reach
 * handleMessage.
 */
package chatroom.core.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.game.GameMatchManager
import app.handler.MessageListener
import app.handler.WeakHandler
import app.gift.WebImageManager
import logging.Logger2
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.GameMatchLoadingDialogBinding
import common.widget.dialog.YWDialogFragment

class GameMatchLoadingDialog : YWDialogFragment(), MessageListener {


    private var binding: GameMatchLoadingDialogBinding? = null
    /**
     * Ids currently registered, so registerMessages never registers the same id twice;
     * unregisterMessages removes them again.
     */
    private val mMessageSet: MutableSet<Int> = LinkedHashSet()
    /**
     * Created with this dialog as its MessageListener, so messages registered with it are
     * delivered to handleMessage.
     */
    private val mHandler: WeakHandler = WeakHandler(this)
    /**
     * Main-looper handler used only for the timeout runnable, which onDestroyView cancels.
     */
    private val mDelayHandler = Handler(Looper.getMainLooper())
    private val mDismissRunnable = Runnable { dismissLoadingDialog() }


    /**
     * Ids registered in onViewCreated and handled in handleMessage.
     */
    private val mReconnectMessages = intArrayOf(40125002, 40120004)


    /**
     * Clears the flag before dismissing, so a later showIfNeeded does nothing until
     * updateLoadingState(true) is called again.
     */
    private fun dismissLoadingDialog() {
        updateLoadingState(false)
        dismissAllowingStateLoss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requests a window without a title bar before the content view is inflated.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = GameMatchLoadingDialogBinding.inflate(inflater, container, false)

        return binding?.root
    }

    /**
     * Undoes onViewCreated: unregisters the ids, drops the binding and cancels the timeout so it
     * cannot fire after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger2.log("GameRoomMatchTag", "GameMatchLoading hide")
        unregisterMessages(mReconnectMessages)
        binding = null
        mDelayHandler.removeCallbacks(mDismissRunnable)
    }



    /**
     * Calling this twice with both ids registers each id only once, because the second pass finds
     * them in mMessageSet.
     */
    private fun registerMessages(messageIds: IntArray) {
        for (messageId in messageIds) {
            if (!mMessageSet.contains(messageId)) {
                mMessageSet.add(messageId)
                MessageProxy.register(messageId, mHandler)
            }
        }
    }

    /**
     * Unregisters every given id even if it is not in mMessageSet.
     */
    private fun unregisterMessages(messageIds: IntArray) {
        for (messageId in messageIds) {
            mMessageSet.remove(messageId)
            MessageProxy.unregister(messageId, mHandler)
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart; it is made transparent, wrap-content, centered
        // and dimmed to half behind it.
        val window: Window? = dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams: WindowManager.LayoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.dimAmount = 0.5f
            layoutParams.gravity = Gravity.CENTER
            window.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the flag was cleared before the view was created, for example by dismissIfShowing,
        // the dialog closes without registering messages or starting the timeout.
        if (!shouldShowLoadingDialog) {
            dismissAllowingStateLoss()
            return
        }

        Logger2.log("GameRoomMatchTag", "GameMatchLoading show")

        registerMessages(mReconnectMessages)
        binding?.gameDefaultBg?.visibility = View.VISIBLE
        initData()
        // Back presses and outside touches cannot close it; only messages, the timeout or
        // dismissIfShowing can.
        isCancelable = false
        // Closes the dialog on its own after 30 seconds
        mDelayHandler.postDelayed(mDismissRunnable, 30000)
    }


    /**
     * A null message matches no branch. 40125002 closes the dialog only when arg1 is 0, clearing
     * the outer match list first; 40120004 closes it for any arg1; other ids are ignored.
     */
    override fun handleMessage(message: Message?) {

        when (message?.what) {
            40125002 -> {
                if (message?.arg1 == 0) {
                    GameMatchManager.getMatchOuterList().clear()
                    dismissLoadingDialog()
                }
            }
            40120004 -> {
                dismissLoadingDialog()
            }
        }

    }


    /**
     * Runs on the UI thread through Dispatcher; if the binding was cleared before the block runs,
     * nothing is updated. The progress is set to its full value of 1f.
     */
    fun initData() {
        Dispatcher.runOnUiThread {
            binding?.apply {
                matchSuccessLoadingBg.visibility = View.VISIBLE
                val options = DisplayOptions().apply {
                    autoPlayAnimation = true
                    scaleType = DisplayScaleType.CENTER_CROP
                }
                WebImageManager.presenter.displayResource(
                    R.drawable.game_match_loading_bg, matchSuccessLoadingBg, options
                )
                matchSuccessLayout.visibility = View.VISIBLE
                matchSuccessProgress.setPercent(1f)
                matchSuccessProgress.setEndColor(Color.parseColor("#F69D2F"))
            }
        }
    }

    companion object {
        /**
         * Shared by showIfNeeded and dismissIfShowing to find the shown instance.
         */
        private const val DIALOG_TAG = "GameMatchLoadingDialog"

        @Volatile
        private var shouldShowLoadingDialog = false

        @JvmStatic
        fun newInstance(): GameMatchLoadingDialog {
            return GameMatchLoadingDialog()
        }

        @JvmStatic
        fun updateLoadingState(shouldShow: Boolean) {
            shouldShowLoadingDialog = shouldShow
        }

        @JvmStatic
        fun showIfNeeded(activity: FragmentActivity?, fragmentManager: FragmentManager?) {
            if (shouldShowLoadingDialog && activity != null && fragmentManager != null) {
                val existingFragment = fragmentManager.findFragmentByTag(DIALOG_TAG) as? GameMatchLoadingDialog
                if (existingFragment == null) {
                    newInstance().show(activity, DIALOG_TAG)
                }
            }
        }

        @JvmStatic
        fun dismissIfShowing(fragmentManager: FragmentManager?) {
            shouldShowLoadingDialog = false
            (fragmentManager?.findFragmentByTag(DIALOG_TAG) as? GameMatchLoadingDialog)?.dismissAllowingStateLoss()
        }
    }

}
