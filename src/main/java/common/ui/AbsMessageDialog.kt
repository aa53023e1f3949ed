/*
 * Base DialogFragment that subscribes its WeakHandler to MessageProxy message ids and releases
 * every subscription in onDestroy. registerMessages records each id in a set, so an id is
 * registered only once, and onDestroy walks that set to unregister. The show overloads find a
 * FragmentActivity from an argument or from the fragment's own context, skip activities that are
 * destroyed or finishing, and end in show(manager, tag), which logs exceptions instead of throwing
 * them.
 */
package common.ui

import app.handler.MessageListener
import app.handler.WeakHandler

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Message

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import cn.velmeria.common.torvedor.utils.MessageProxy

import provider.ActivityProvider

import logging.Logger2

abstract class AbsMessageDialog : DialogFragment(), MessageListener {
    protected val ctx: Context
        get() = requireContext()
    /**
     * Created in init; register and unregister both hand this same instance to MessageProxy.
     */
    protected val mHandler: Handler
    /**
     * Ids currently registered through mHandler, used to block double registration and to list
     * what onDestroy must release.
     */
    private val mMessageSet: MutableSet<Int> = HashSet()
    private var mOnDismissListener: DialogInterface.OnDismissListener? = null
    protected abstract val TAG: String
    override fun onDestroy() {
        super.onDestroy()
        Logger2.info(TAG, "$TAG.onDestroy()")
        unRegisterMessages(mMessageSet)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The external listener runs after the framework's own dismiss handling.
        mOnDismissListener?.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        Logger2.info(TAG, "$TAG.onResume()")
    }

    protected fun registerMessages(vararg msgs: Int) {
        for (id in msgs) {
            if (!mMessageSet.contains(id)) {
                mMessageSet.add(id)
                MessageProxy.register(id, mHandler)
            }
        }
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): AbsMessageDialog {
        mOnDismissListener = listener
        return this
    }

    /**
     * Uses the fragment's own context, which DialogFragment returns as null until the fragment is
     * attached.
     */
    fun show() {
        val activity = ActivityProvider.findActivity(context)
        if (activity != null) {
            show(activity)
        } else {
            Logger2.error("$TAG show(), aty is null")
        }
    }

    /**
     * MessageProxy.unregister is called for each id, even for ids that were never registered here.
     */
    protected fun unRegisterMessages(vararg msgs: Int) {
        for (id in msgs) {
            mMessageSet.remove(id)
            MessageProxy.unregister(id, mHandler)
        }
    }

    private fun unRegisterMessages(set: Set<Int>?) {
        if (!set.isNullOrEmpty()) {
            // Iterate over a copy, since the set may be mMessageSet itself
            for (id in set.toTypedArray()) {
                mMessageSet.remove(id)
                MessageProxy.unregister(id, mHandler)
            }
        }
    }

    fun show(context: Context?) {
        val activity = context?.let { ActivityProvider.findActivity(it) }
        if (activity != null) {
            show(activity)
        } else {
            Logger2.error("$TAG show(Context), aty is null")
            // This falls back to the fragment's own context, and show() never calls back into this
            // overload, so there is no recursion.
            show()
        }
    }

    fun show(activity: FragmentActivity?) {
        var aty = activity
        //传入的Activity为空，尝试从当前Fragment获取Activity
        if (aty == null) {
            aty = ActivityProvider.findActivity(context)
        }
        if (aty == null) {
            Logger2.error("$TAG show(FragmentActivity), aty is null")
            return
        }
        //Activity被销毁
        if (aty.isDestroyed || aty.isFinishing) {
            Logger2.error("$TAG show(FragmentActivity), aty is destroyed")
        } else {

            show(aty.supportFragmentManager, "")
        }
    }

    fun show(manager: FragmentManager) {
        this.show(manager, "")
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // super.show commits a fragment transaction, which can throw IllegalStateException
            // after state is saved; the exception is logged, not rethrown.
            super.show(manager, tag)
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logger2.error("$TAG Crash:$ex")
        }
    }

    /**
     * No-op by default; subclasses override it to react to messages delivered to mHandler.
     */
    override fun handleMessage(msg: Message?) {}

    init {
        // Created before any registerMessages call can use it, with this dialog as its listener.
        mHandler = WeakHandler(this)
    }
}
