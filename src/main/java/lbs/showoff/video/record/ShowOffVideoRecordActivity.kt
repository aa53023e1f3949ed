/*
 * Runs the screen that records a short video through a view model, or lets the user pick an
 * existing video, and hands the result to ShowOffVideoPublishActivity. Taps on the buttons become
 * one-shot events posted to viewModel.recordEvent. The view model answers through recordState, and
 * the observer in initDataObserve redraws the controls, starts the preview or the recording, opens
 * the picker, or moves on to publishing. The progress bar sends its ticks back through
 * viewModel.progressListener, and viewModel.progress decides when the complete button may appear.
 * onInitView must run after onInflateContentView has set binding.
 */
package lbs.showoff.video.record

import analytics2.StatisticsReporter
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import app.call.CallPermissionHelper
import app.device.StatusBarPadding
import app.events2.OnceHolder
import app.permission.PermissionCallback
import app.permission.PermissionRequester
import app.permission.PermissionSettingsHelper
import app.vita.LifecycleOwnerScope
import app.vita.VitaCore
import beauty.manager.BeautyManager
import chatroom.movie.widget.MoviePickerIntentBuilder
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityShowOffVideoRecordBinding
import common.ui.BaseActivity
import compat.permission.PermissionCompat
import compat.permission.StateListener
import couple.widget.BottomNormalDialog
import lbs.showoff.video.publish.ShowOffVideoPublishActivity
import logging.Logger2
import setting.ChatSettingItem
import moment.widget.VideoRecordTakeView
import publish.ShowOffVideoPublishManager
import java.io.File

class ShowOffVideoRecordActivity : BaseActivity() {

    /**
     * The view model is scoped to this activity through VitaCore and is created lazily on first
     * use, so it is shared by the observers, the click handlers and onResume.
     */
    private val viewModel: ShowOffVideoRecordViewModel by lazy {
        VitaCore.requireVita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<ShowOffVideoRecordViewModel>()
    }
    private lateinit var binding: ActivityShowOffVideoRecordBinding

    /**
     * Holds the pending runnable that hides the threshold toast, so a later call can cancel it
     * before posting a new one.
     */
    private var toastRunnable: Runnable? = null

    companion object {
        private const val VIDEO_SELECT = 1
        private const val VIDEO_EDIT = 2
        /**
         * The minimum length in seconds, as converted by progressToSecond, that a recording needs
         * before it can be completed.
         */
        const val SHOW_COMPLETE_SECOND_THRESHOLD = 2.0

        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, ShowOffVideoRecordActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Does nothing until a toast has been shown once; after that it hides the toast and drops its
     * pending hide callback.
     */
    private fun hideThreeSecondToast() {
        toastRunnable?.let {
            binding.toast.visibility = View.GONE
            handler.removeCallbacks(it)
        }
    }

    /**
     * Maps each RecordStatus to its UI changes and side effects; the view model drives every
     * transition by updating recordState.
     */
    private fun initDataObserve() {
        // 录制状态监听
        viewModel.recordState.observe(this) {
            when (it) {
                ShowOffVideoRecordViewModel.RecordStatus.NONE -> {
                    Logger2.log(
                        "ShowOffVideoRecordActivity",
                        "state: None"
                    )
                    // Returns the button and progress bar to their empty state, so the next
                    // recording starts from zero.
                    binding.recordBtn.resetToIdle()
                    binding.videoRecordProgress.reset()
                    binding.videoRecordProgress.visibility = View.INVISIBLE
                    // 检查权限 然后开始预览
                    PermissionRequester.requestPermissionsWithFallback(this, arrayOf(Manifest.permission.CAMERA),
                            object : PermissionCallback {
                                override fun onAccept(permission: String) {
                                }

                                override fun onReject(permission: String) {
                                    PermissionSettingsHelper.getInstance()
                                            .showPermissionRationale(this@ShowOffVideoRecordActivity, R.string.permission_denied_dialog_record_and_camera) { _, _ ->

                                            }
                                }

                                override fun onNeutral(permission: String) {
                                    viewModel.startPreview(binding.videoView)
                                }
                            })
                }

                ShowOffVideoRecordViewModel.RecordStatus.RECORDING -> {
                    Logger2.log(
                        "ShowOffVideoRecordActivity",
                        "state: Recording"
                    )
                    // The state can be delivered again while recording is already under way, for
                    // example after the observer is re-attached, so recording starts only when it
                    // is not yet running.
                    if (!viewModel.isRecording) {
                        viewModel.startRecord(binding.videoView)
                    }
                    if (binding.videoRecordProgress.visibility != View.VISIBLE) {
                        binding.videoRecordProgress.visibility = View.VISIBLE
                    }
                    // Hides the effect, complete, close and switch-camera controls while
                    // recording, so none of them can be used mid-take.
                    binding.effect.visibility = View.GONE
                    binding.complete.visibility = View.GONE
                    binding.closeBtn.visibility = View.GONE
                    binding.switchCameraBtn.visibility = View.GONE
                    // The progress observer fires only when the value changes, so on resuming a
                    // take that is already past the threshold the complete button is shown here.
                    // For example, progress 60 gives 2.4 s.
                    val time = viewModel.progress.value

                    if (time != null && progressToSecond(time) >= SHOW_COMPLETE_SECOND_THRESHOLD) {
                        binding.complete.visibility = View.VISIBLE
                    }
                    binding.recordBtn.startRingAnimation()
                    binding.videoRecordProgress.start()
                }

                ShowOffVideoRecordViewModel.RecordStatus.PAUSE -> {
                    Logger2.log(
                        "ShowOffVideoRecordActivity",
                        "state: Pause"
                    )
                    if (binding.videoRecordProgress.visibility != View.VISIBLE) {
                        binding.videoRecordProgress.visibility = View.VISIBLE
                    }
                    // A pause restores every hidden control and always shows complete, whatever
                    // the length; the tap handler on complete enforces the threshold.
                    binding.effect.visibility = View.VISIBLE
                    binding.complete.visibility = View.VISIBLE
                    binding.closeBtn.visibility = View.VISIBLE
                    binding.switchCameraBtn.visibility = View.VISIBLE
                    binding.recordBtn.stopRingAnimation()
                    binding.videoRecordProgress.pause()
                }

                ShowOffVideoRecordViewModel.RecordStatus.STOP -> {
                    Logger2.log(
                        "ShowOffVideoRecordActivity",
                        "state: Stop"
                    )
                    binding.videoRecordProgress.stop()
                }

                ShowOffVideoRecordViewModel.RecordStatus.FINISH -> {
                    Logger2.log(
                        "ShowOffVideoRecordActivity",
                        "state: Finish"
                    )
                    // Closes this screen and opens the publish screen with the preview size and
                    // the file at ShowOffVideoPublishManager.videoFilePath.
                    finish()
                    ShowOffVideoPublishActivity.launchWithPreview(this,
                                    0,
                                    viewModel.previewWidth.get(), viewModel.previewHeight.get(),
                                    Uri.fromFile(File(ShowOffVideoPublishManager.videoFilePath)).toString())
                }

                ShowOffVideoRecordViewModel.RecordStatus.UPLOAD -> {
                    Logger2.log(
                        "ShowOffVideoRecordActivity",
                        "state: Upload"
                    )
                    // Needs media permission before opening the picker. The picker is limited to
                    // one video, with no GIFs, and its result comes back in onActivityResult.
                    PermissionCompat.requestMediaPermissionWithFlag(this, object : StateListener {
                        override fun onDenied() {
                            PermissionSettingsHelper.getInstance()
                                    .showPermissionRationale(this@ShowOffVideoRecordActivity, R.string.vst_string_permission_storage_denial) { _, _ -> }
                        }

                        override fun onGranted() {
                            MoviePickerIntentBuilder
                                    .newBuilder()
                                    .setMaxSelectionCount(1)
                                    .setSupportVideo(true)
                                    .setShowSelectionCount(false)
                                    .setSupportGif(false)
                                    .startForResult(this@ShowOffVideoRecordActivity, VIDEO_SELECT)
                        }
                    })
                }
            }

        }

        // 录制时间
        viewModel.progress.observe(this) {
            // Uses a strict comparison: progress 51 gives 2.04 s and shows the button, while 50
            // gives exactly 2.0 and does not.
            val time = progressToSecond(it)
            if (time > 2) {
                binding.complete.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 初始化点击事件
     */
    private fun initOnClickListener() {
        binding.closeBtn.setOnClickListener {
            // Only a paused take, which holds footage, asks for confirmation; in any other state
            // close finishes the screen right away.
            if (viewModel.recordState.value == ShowOffVideoRecordViewModel.RecordStatus.PAUSE) {
                val data = listOf(
                        ChatSettingItem(R.string.vst_string_video_feed_re_shooting),
                        ChatSettingItem(R.string.vst_string_common_exit),
                        ChatSettingItem(R.string.common_cancel))
                val dialog = BottomNormalDialog()
                dialog.setData(data)
                // The index follows the order of data: 0 means re-shoot, 1 means exit and 2 means
                // cancel.
                dialog.setListener { index ->
                    when (index) {
                        0 -> {
                            StatisticsReporter.report(173)
                            AlertDialogEx.Builder(this)
                                    .setMessage(R.string.vst_string_video_feed_giveup_dialog)
                                    .setPositiveButton(R.string.vst_string_common_yes) { dialog1, _ ->
                                        dialog1.dismiss()
                                        // Sets the value directly because this runs in a dialog
                                        // callback on the main thread. It asks the view model to
                                        // discard the take and record again.
                                        viewModel.recordEvent.value =
                                                OnceHolder(ShowOffVideoRecordViewModel.RecordEvent.RE_RECORD)
                                    }
                                    .setNegativeButton(R.string.vst_string_common_no) { dialog1, _ -> dialog1.dismiss() }
                                    .show()
                        }

                        1 -> {
                            AlertDialogEx.Builder(this)
                                    .setMessage(R.string.vst_string_video_feed_giveup_dialog)
                                    .setPositiveButton(R.string.vst_string_common_yes) { dialog1, _ ->
                                        dialog1.dismiss()
                                        finish()
                                    }
                                    .setNegativeButton(R.string.vst_string_common_no) { dialog1, _ -> dialog1.dismiss() }
                                    .show()
                        }

                        2 -> {
                            dialog.dismissAllowingStateLoss()
                        }
                    }
                }
                dialog.show(this, "")
            } else {
                finish()
            }
        }

        binding.switchCameraBtn.setOnClickListener {
            viewModel.toggleCamera()
        }

        binding.recordBtn.setVideoRecordButtonListener(object: VideoRecordTakeView.VideoRecordListener {
            override fun onVideoBtnClick() {
                // Recording is requested only after CallPermissionHelper reports success;
                // postValue lets the callback come from any thread.
                CallPermissionHelper.requestCallPermissions { success ->
                    if (success) {
                        viewModel.recordEvent.postValue(OnceHolder(ShowOffVideoRecordViewModel.RecordEvent.RECORDED))
                    }
                }
            }

            override fun onVideoBtnPressStart() {
            }

            override fun onVideoBtnPressOver() {
            }

        })


        binding.complete.setOnClickListener {
            val progress = viewModel.progress.value
            val second = progress?.let { it1 -> progressToSecond(it1) }
            // Blocks completion only when a take exists and is shorter than 2.0 s. For example,
            // progress 40 gives 1.6 s and shows the toast. If the state is NONE or the progress is
            // null, COMPLETE is sent.
            if (viewModel.recordState.value != ShowOffVideoRecordViewModel.RecordStatus.NONE && second != null && second < SHOW_COMPLETE_SECOND_THRESHOLD) {
                showCompleteThresholdToast()
            } else {
                viewModel.recordEvent.postValue(OnceHolder(ShowOffVideoRecordViewModel.RecordEvent.COMPLETE))
            }
        }

        // The beauty entry is shown only when BeautyManager reports it is ready.
        if (BeautyManager.beautyReady) {
            binding.effect.visibility = View.VISIBLE
        } else {
            binding.effect.visibility = View.GONE
        }
        binding.effect.setOnClickListener(object : OnSingleClickListener(1000) {
            override fun onSingleClick(view: View) {
                // Marks the next onResume to skip restarting the preview, because the beauty
                // dialog takes focus without ending the session.
                viewModel.isKeepPreviewState = true
                BeautyManager.showBeautyDialog("mapBeautyFrom")
            }
        })

    }

    /**
     * Cancels any hide that is still pending, so repeated taps restart the full 3000 ms timer
     * instead of stacking callbacks. Returns the result of postDelayed.
     */
    private fun showCompleteThresholdToast(): Boolean {
        hideThreeSecondToast()
        binding.toast.visibility = View.VISIBLE
        val runnable = Runnable {
            binding.toast.visibility = View.GONE
        }
        toastRunnable = runnable
        return handler.postDelayed(runnable, 3000)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result, whatever its requestCode, is read as a picked video. A missing path
        // becomes an empty string and a missing size becomes 0.
        if (resultCode == RESULT_OK) {
            val path = data?.getStringExtra("dstPath") ?: ""
            val width = data?.getIntExtra("width", 0) ?: 0
            val height = data?.getIntExtra("height", 0) ?: 0
            val file = File(path)
            val uri = Uri.fromFile(file)
            ShowOffVideoPublishActivity.launchWithPreview(this, 0, width, height, uri.toString())
            finish()
        } else {
            // A cancelled or failed pick asks the view model to restore the recording state that
            // was in place before the picker opened.
            viewModel.recordEvent.postValue(OnceHolder(ShowOffVideoRecordViewModel.RecordEvent.RESTORE))
        }
    }

    /**
     * 进度值转换为秒
     */
    private fun progressToSecond(progress: Int): Double {
        // Converts progress ticks to seconds at 25 ticks per second; for example, 50 ticks give
        // 2.0 s.
        return progress.toDouble() / 25
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_off_video_record)
        // Registers the view model as a lifecycle observer so it gets this activity's lifecycle
        // events.
        lifecycle.addObserver(viewModel)
        // binding is a lateinit, so it must already have been set by onInflateContentView before
        // this line runs.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
    }

    override fun onInflateContentView(contentView: View) {
        // If the root cannot be bound, this returns without calling super and leaves binding
        // unset.
        binding = DataBindingUtil.bind(contentView.findViewById(R.id.showOffVideoRecordRoot)) ?: return
        super.onInflateContentView(contentView)
    }

    override fun onInitView() {
        super.onInitView()
        // Listeners are registered before the observers, so an initial recordState delivery finds
        // the buttons already wired.
        initOnClickListener()
        initDataObserve()
        StatusBarPadding.addStatusBarMargin(binding.videoRecordProgress)
        // The progress bar reports ticks to the view model, which publishes them back through
        // progress.
        binding.videoRecordProgress.setOnProgressListener(viewModel.progressListener)
        binding.videoRecordProgress.setMax(14)
        binding.recordBtn.setBtnTextVisible(false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The close button is hidden while recording, so the back key is handled there
                // only when close is visible, which makes it show the same confirmation as a tap;
                // otherwise the default handling applies.
                if (binding.closeBtn.visibility == View.VISIBLE) {
                    binding.closeBtn.callOnClick()
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun handleMessage(msg: Message): Boolean {
        // Returns false, so no message is marked as handled here.
        return false
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag once, so only the first resume after the beauty dialog skips the preview
        // restart.
        if (viewModel.isKeepPreviewState) {
            viewModel.isKeepPreviewState = false
        } else if (viewModel.recordState.value == ShowOffVideoRecordViewModel.RecordStatus.PAUSE
                && viewModel.recordEvent.value?.value == ShowOffVideoRecordViewModel.RecordEvent.RECORDED) {
            // Restarts the camera preview after the activity returns to the foreground with a take
            // that was paused following a recording.
            viewModel.startPreview(binding.videoView)
        }

    }
}
