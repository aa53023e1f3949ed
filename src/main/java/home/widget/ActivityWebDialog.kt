/*
 * A full-screen dialog fragment that shows one promotional image for a named window and opens its
 * link on tap. The static show puts the window name in the arguments and wraps the fragment in a
 * WindowWrapper for DialogQueue. The queue then drives it through the DialogWindow methods and
 * learns of closing from the listener fired in onDismiss. onViewCreated looks the name up with
 * CalleNixManager.findAd, loads that entry's image and then removes the entry by its id. Every
 * close path uses dismissAllowingStateLoss.
 */
package home.widget

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import app.deeplink.DeepLinkRouter
import app.dialog.DialogQueue
import app.dialog.DialogWindow
import app.dialog.DialogCallback
import app.dialog.WindowDismissListener
import app.dialog.WindowWrapper
import app.analytics.UserCardManager
import app.gift.ImageLoader2
import cn.velmeria.common.dimensF
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogActivityWebBinding

import com.torvedor.smallest_width.R as SmallestWidthR

import common.ui.BrowserUI
import common.widget.dialog.YWDialogFragment

import home.manager.WebImageSaver

import callenix.CalleNixManager

import logging.Logger2

class ActivityWebDialog : YWDialogFragment(), DialogWindow {
    /**
     * Valid only between onCreateView and onDestroyView; reading binding outside that span throws
     * through the !! in its getter.
     */
    private var _binding: DialogActivityWebBinding? = null
    private val binding get() = _binding!!

    private var windowDismissListener: WindowDismissListener? = null
    /**
     * Filled from the arguments in onViewCreated, and getClassName falls back to it.
     */
    private var windowName: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogActivityWebBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun setOnWindowDismissListener(listener: WindowDismissListener) {
        this.windowDismissListener = listener
    }

    /**
     * The queue's listener is told only after the fragment's own dismiss handling has run.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 通知监听器弹窗已关闭
        windowDismissListener?.onDismiss()
    }

    override fun onStart() {
        // The host is checked first, so a finishing host has the dialog dismissed right away.
        // Any exception dismisses instead of crashing.
        try {
            // super.onStart must still run even on this path, because Android requires fragments
            // to call it. After that the dialog is dismissed at once.
            if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
                super.onStart()
                dismissAllowingStateLoss()
                return
            }
            super.onStart()
            // Makes the dialog non-cancelable, so back presses and outside taps do nothing. Only
            // the close button or a tap on the image closes it.
            setDialogStyle()
        } catch (e: Exception) {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the host is going away, no listeners are set and no ad entry is consumed.
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            Logger2.log("ActivityWebDialog", "Activity is not running, cannot show dialog")
            return
        }
        binding.ivClose.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        val dialog = dialog
        if (dialog == null)
            return
        // With no window, the layout setup and image loading are both skipped.
        val window = dialog.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A transparent background with MATCH_PARENT in both directions lets the layout cover the
        // whole screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val arguments = arguments
        // A missing argument gives an empty name.
        windowName = arguments?.getString(KEY_WINDOW_NAME) ?: ""

        // When no entry matches, the image gets no click handler and loads nothing, leaving only
        // the close button.
        val bean = CalleNixManager.findAd(windowName)
        if (bean != null) {
            binding.ivActivity.setOnSingleClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // The dialog is dismissed before navigating, and the captured view context is
                    // used for the jump.
                    dismissAllowingStateLoss()
                    jumpToURL(v.context, bean.advUrl)
                }
            })
            val roundParams = RoundParams(
                false,
                RoundMethod.BITMAP_ONLY,
                dimensF(SmallestWidthR.dimen.m)
            )
            binding.ivActivity.setRoundParams(roundParams)
            // The failure image and the placeholder use the same drawable.
            val options = DisplayOptions(
                scaleType = DisplayScaleType.CENTER_CROP,
                failureImageResID = R.drawable.default_avatar_failed,
                placeholderImageResID = R.drawable.default_avatar_failed,
            )
            ImageLoader2.getLoader().displayUrlWithOptions(
                CalleNixManager.getPopupFilePath(bean.advPicture),
                binding.ivActivity,
                options
            )
            // The entry is removed right after the load call is issued. It is consumed even if the
            // image fails or the user closes without tapping.
            CalleNixManager.removeAd(bean.advId)
        }
    }

    private fun setDialogStyle() {
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun jumpToURL(context: Context, url: String) {
        if (url.startsWith("torvedor://")) {
            DeepLinkRouter.handleUrl(context, url)
        } else {
            BrowserUI.startActivity(
                context, WebImageSaver.appendFromParam(
                    url,
                    2
                ), BrowserUI.BrowserLaunchOptions()
                    .setUrlFrom(2)
                    .setGuest(UserCardManager.isLargeId(MasterManager.getMasterId()))
                    .setYwFrom(7)
            )
        }
    }

    override fun dialogDismiss() {
        dismissAllowingStateLoss()
    }

    override fun show(activity: FragmentActivity?, fragmentManager: FragmentManager?) {
        // Silently does nothing when the host is unusable or there is no FragmentManager.
        if (activity == null || activity.isFinishing || activity.isDestroyed || fragmentManager == null) {
            return
        }
        // The fragment tag is getClassName(), so a named window is tagged with its window name.
        showAllowingStateLoss(fragmentManager, getClassName())
    }

    override fun dialogShowing(): Boolean {
        // False before the dialog exists and once it is hidden.
        return dialog != null && dialog!!.isShowing
    }

    override fun getClassName(): String {
        // The arguments come first because this can run from show() before onViewCreated sets
        // windowName. Name "x" gives tag "x"; an empty name gives "YWDialogFragment".
        val name = arguments?.getString(KEY_WINDOW_NAME) ?: windowName
        return if (!TextUtils.isEmpty(name)) {
            name
        } else {
            "YWDialogFragment"
        }
    }

    companion object {
        private const val KEY_WINDOW_NAME = "windowName"

        /**
         * 启动活动网页弹窗的通用方法
         *
         * @param activity      活动实例
         * @param fragmentManager Fragment管理器
         * @param windowName    窗口名称
         * @param callback      回调接口
         */
        fun show(
            activity: FragmentActivity?,
            fragmentManager: FragmentManager?,
            windowName: String,
            callback: DialogCallback
        ) {
            // Same guard as the instance show, so nothing is enqueued for an unusable host.
            if (activity == null || activity.isFinishing || activity.isDestroyed || fragmentManager == null) {
                return
            }

            val dialog = ActivityWebDialog()
            val args = Bundle()
            args.putString(KEY_WINDOW_NAME, windowName)
            dialog.arguments = args

            // The queue receives the dialog with priority 98, auto-show on and the same name that
            // getClassName returns.
            val wrapper = WindowWrapper.Builder()
                .setPriority(98)
                .setWindow(dialog)
                .setAutoShow(true)
                .setName(windowName)
                .setCallback(callback)
                .build()
            DialogQueue.getInstance().enqueueAndShow(activity, fragmentManager, wrapper)
        }
    }
}
