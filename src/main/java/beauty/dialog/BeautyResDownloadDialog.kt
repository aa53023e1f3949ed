/*
 * Shows a full-screen dialog that cannot be cancelled by back or outside touch, starts the beauty
 * resource download as soon as its view is created, and reports the outcome to a
 * BeautyDownloadListener. Results arrive by two routes: the ProgressListener callbacks passed to
 * BeautyDownloadManager.startDownload, each moved to the UI thread, and a coroutine that collects
 * BeautyDownloadManager.scope. BeautyManager.forceRefresh is shared state. It is cleared when the
 * view is created and on error, set when the user picks background download, and read on success
 * to choose between a toast and onDownloadSuccess. When the install needs user confirmation, Play
 * Core's confirmation dialog is started through a launcher registered in onCreate.
 */
package beauty.dialog

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.context.AppContext
import app.module.ProgressListener
import beauty.download.BeautyDownloadManager
import beauty.manager.BeautyManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogBeautyDownloadBinding
import common.widget.dialog.YWDialogFragment
import kotlinx.coroutines.launch
import callback.BeautyDownloadListener
import toast.ToastUtils
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import logging.Logger2
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 美颜资源下载弹出框
 */
class BeautyResDownloadDialog : YWDialogFragment() {

    /**
     * Cleared in onDestroyView, so callbacks that arrive later reach no listener.
     */
    private var listener: BeautyDownloadListener? = null
    private lateinit var binding: DialogBeautyDownloadBinding
    /**
     * Highest progress shown so far, as a percent; updateProgress only raises it.
     */
    private var showProgress = 0f
    /**
     * Guards handleDownloadSuccess, because success can be reported by both routes.
     */
    private var hasDownloadSuccess = false
    /**
     * Keeps registerActivityResultLauncher from registering a second launcher.
     */
    private var isLauncherRegistered = false
    /**
     * Label for tvEnterServer. It is read from arguments on first creation and from saved state
     * after recreation.
     */
    private var btnString = ""

    private var isBackgroundDownload = false

    /**
     * 权限请求
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>

    companion object {
        private const val TAG = "BeautyResDownloadDialog"

        // The same key is used for the fragment arguments and for the saved instance state.
        val KEY_BTN_TEXT = "btnText"

        // Passed to setOnSingleClickListener for both buttons.
        private const val CLICK_THROTTLE_MS = 500
    }

    /**
     * The launcher is registered here because AndroidX allows registerForActivityResult only early
     * in the fragment lifecycle, before it is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册权限
        registerActivityResultLauncher()
        // After recreation the saved value is used, which onSaveInstanceState copied from
        // btnString.
        btnString = if (savedInstanceState == null) arguments?.getString(KEY_BTN_TEXT, "") ?: ""
        else savedInstanceState.getString(KEY_BTN_TEXT, "") ?: ""
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_BTN_TEXT, btnString)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and is first assigned here. Any view access before onCreateView
        // throws.
        binding = DialogBeautyDownloadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
    }

    /**
     * The style is applied in onStart because the dialog and its window exist by then.
     */
    override fun onStart() {
        super.onStart()
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // An empty label keeps the text from the layout.
        if (!TextUtils.isEmpty(btnString)) {
            binding.tvEnterServer.text = btnString
        }

        // 初始化状态
        BeautyManager.forceRefresh = false

        // forceRefresh is cleared first, so a true value left by an earlier dialog cannot turn
        // this success into a toast. The collector is then launched before the download starts.
        initClickListeners()
        observeDownloadState()

        // 直接启动下载
        startDownload()
    }

    /**
     * 设置美颜下载弹窗监听
     */
    fun setBeautyDownloadDialogListener(listener: BeautyDownloadListener) {
        this.listener = listener
    }

    private fun handleCancelDownload() {
        // 空实现
    }

    // 安全关闭弹窗
    private fun dismissSafely() {
        // Several paths (error, success, cancel) can each dismiss. This check stops a second
        // dismiss, and dismissAllowingStateLoss avoids an exception after the state has been
        // saved.
        if (isAdded && !isRemoving) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * 后台下载
     */
    private fun handleBackgroundDownload() {
        // Set before dismissing so the later success shows a toast instead of calling onDownloadSuccess.
        BeautyManager.forceRefresh = true
        // The listener hears the same onBackgroundDownload as on error or cancel. Only
        // forceRefresh marks this as a user choice.
        listener?.onBackgroundDownload()
        dismissSafely()
    }

    /**
     * forceRefresh is not touched here. The onDismiss callback clears it right after this call.
     */
    private fun handleDownloadCancelled() {
        listener?.onBackgroundDownload()
        dismissSafely()
    }

    private fun handleDownloadSuccess() {
        // Success can arrive both from the Downloaded state and from the listener's onCancel, so
        // this flag makes the toast or onDownloadSuccess happen only once.
        if (!hasDownloadSuccess) {
            hasDownloadSuccess = true
            // Force refresh is true only after the user chose background download. In that case
            // the listener already got onBackgroundDownload, so only a toast is shown.
            if (BeautyManager.forceRefresh) {
                ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_beauty_download_finish))
                log("后台下载完成")
                dismissSafely()
            } else {
                // The dialog closes before the listener is told, so a listener that opens new UI
                // does not find this dialog still showing.
                dismissSafely()
                listener?.onDownloadSuccess()
            }
        }
    }

    // 处理权限确认结果
    private fun handleUserConfirmationResult(activityResult: ActivityResult) {
        // Other result codes are ignored. RESULT_OK only logs, and further progress arrives
        // through the download callbacks.
        when (activityResult.resultCode) {
            RESULT_OK -> {
                Logger2.log(TAG, "用户确认安装动态功能模块")
            }

            RESULT_CANCELED -> {
                Logger2.log(TAG, "用户取消安装动态功能模块")
                ToastUtils.showTextDefault(AppContext.getString2(R.string.common_cancel))
                handleCancelDownload()
            }
        }
    }

    private fun initClickListeners() {
        // 进入服务器按钮
        binding.tvEnterServer.setOnSingleClickListener({
            // The "enter server" button sends the download to the background instead of waiting.
            handleBackgroundDownload()
        }, CLICK_THROTTLE_MS)

        // 关闭按钮
        binding.ivClose.setOnSingleClickListener({
            handleCancelDownload()
        }, CLICK_THROTTLE_MS)
    }

    // 观察下载状态
    private fun observeDownloadState() {
        // This runs in the fragment's lifecycleScope, so collection continues until the fragment
        // is destroyed, not just its view.
        lifecycleScope.launch {
            BeautyDownloadManager.scope.collect { state ->
                when (state) {
                    is BeautyDownloadManager.DownloadState.Downloaded -> {
                        // A finished download whose files check as invalid is handled like an
                        // error.
                        if (state.success) {
                            handleDownloadSuccess()
                        } else {
                            // 下载资源文件检测为无效，不允许使用
                            showDownloadError(AppContext.getString2(R.string.vst_string_beauty_invalid))
                        }
                    }

                    is BeautyDownloadManager.DownloadState.Error -> showDownloadError(state.message)
                    is BeautyDownloadManager.DownloadState.Downloading -> updateProgress(state.progress)
                    is BeautyDownloadManager.DownloadState.Idle -> BeautyDownloadManager.cancelDownload()
                    else -> {
                        // ignore
                    }
                }
            }
        }
    }

    private fun registerActivityResultLauncher() {
        if (isLauncherRegistered) return
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            handleUserConfirmationResult(result)
        }
        isLauncherRegistered = true
    }

    private fun setDialogStyle() {
        // isCancelable false blocks the back key. The touch-outside flag is also set on the
        // dialog.
        isCancelable = false
        dialog?.run {
            setCanceledOnTouchOutside(false)
            window?.run {
                // The transparent background and MATCH_PARENT size let the layout draw its own
                // full-screen backdrop.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes = attributes.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    // 下载出错时关闭弹窗
    private fun showDownloadError(errorMessage: String) {
        // Clearing forceRefresh means a later success is not treated as a background completion.
        BeautyManager.forceRefresh = false
        listener?.onBackgroundDownload()
        dismissSafely()
    }

    private fun showPermissionRequest(state: SplitInstallSessionState) {
        // requireContext would throw if the fragment is detached.
        if (!isAdded) return
        try {
            val requester = SplitInstallManagerFactory.create(requireContext())
            requester.startConfirmationDialogForResult(state, activityResultLauncher)
        } catch (e: Exception) {
            // A failure to show confirmation is only logged, and the dialog stays open.
            Logger2.log("Beauty", "权限请求异常")
        }
    }

    private fun startDownload() {
        val context = requireContext()

        // Each callback touches views or fragment state, so each one is moved to the UI thread.
        // onCancel is treated as success and setTitle as an error.
        BeautyDownloadManager.startDownload(context, object : ProgressListener {
            override fun setProgress(progress: Float) {
                Dispatcher.runOnUiThread { updateProgress(progress) }
            }

            override fun onDismiss() {
                Dispatcher.runOnUiThread {
                    handleDownloadCancelled()
                    BeautyManager.forceRefresh = false
                }
            }

            override fun setTitle(errorMessage: String) {
                Dispatcher.runOnUiThread { showDownloadError(errorMessage) }
            }

            override fun onSelect(state: SplitInstallSessionState) {
                Dispatcher.runOnUiThread {
                    showPermissionRequest(state)
                }
            }

            override fun onCancel() {
                Dispatcher.runOnUiThread {
                    handleDownloadSuccess()
                }
            }
        })
    }

    // 更新进度
    private fun updateProgress(progress: Float) {
        // The shown progress never goes back: the new value is kept at least at the last shown one.
        showProgress = progress.coerceAtLeast(showProgress)
        // Example: progress 37.86 after 40.2 keeps 40.2, shows "40.2%", and wholePercent is 40.
        val wholePercent = showProgress.toInt()
        binding.tvDownloadProgress.text = String.format("%.1f", showProgress) + "%"

        // An integer divided by 100 at scale 2 is exact, so the rounding mode never applies. For
        // example, 40 gives 0.40, a fraction passed to setPercent.
        val value = BigDecimal(wholePercent).divide(BigDecimal(100), 2, RoundingMode.HALF_DOWN)
        binding.downloadProgress?.setPercent(value.toFloat())
    }

    private fun log(msg: String) {
        // Writes under this dialog's TAG.
        Logger2.log(TAG, msg)
    }
}
