/*
 * Shows a full-screen preview of an ornament's home-show effect video, using the ornament id and
 * file name that showDialog puts into the fragment arguments. When the view is created it starts
 * playback. It plays the effect file from its local cache path if the file is there, or downloads
 * it to that path first. At the same time it loads the ornament record and fills in the name and a
 * single- or double-person label on the UI thread. The view binding is the shared state:
 * onCreateView sets it, onDestroyView clears it, and play does nothing once it is null.
 */
package ornament.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import api.web.OrnamentApi
import ornament.cache.OrnamentCache2
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogOrnamentHomeShowPreviewBinding
import common.widget.YWAnimationDialogFragment
import app.context.AppContext
import app.context.FileUtils
import download.DownloadListener2
import download.DownloadManager
import download.DownloadTask
import java.io.File
import logging.Logger2
import app.analytics.CachePaths

class HomeShowPreviewDialog : YWAnimationDialogFragment() {

    val TAG = "HomeShowPreviewDialog"

    private var binding: DialogOrnamentHomeShowPreviewBinding? = null

    /**
     * Back presses and outside touches no longer cancel the dialog, and the window becomes
     * transparent and fills the screen, so only the root view's click handler closes it; this is
     * called from onStart, after the dialog window exists.
     */
    private fun setDialogStyle() {
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.let {
            var window: Window?
            it.window?.also {
                window = it
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override val windowAnimationStyle: Int
        get() = R.style.BottomDialogAnimation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogOrnamentHomeShowPreviewBinding.inflate(inflater)
        return binding?.root
    }

    /**
     * The video is paused before the binding is cleared, because once it is null the view can no
     * longer be reached.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (binding?.bgVideoView?.isPlaying() == true) {
            binding?.bgVideoView?.pause()
        }
        binding = null
    }

    override fun onStart() {
        super.onStart()
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the arguments are missing, the id defaults to 0 and the file name to an empty
        // string, and both still go to prePlay and the cache lookup.
        val ornamentId = arguments?.getInt("ornamentId") ?: 0
        val ornamentFileName = arguments?.getString("ornamentFileName") ?: ""
        // Stops here if onCreateView did not produce a binding.
        binding ?: return
        binding?.let {
            it.root.setOnClickListener { dismissAllowingStateLoss() }
            // Consume clicks on the content so they don't dismiss the dialog
            it.rlContentParent.setOnClickListener {

            }
            //开始播放
            prePlay(ornamentId, ornamentFileName)
            // The text views are only touched inside Dispatcher.runOnUiThread; a failed load or a
            // null ornament leaves the labels as they are.
            OrnamentCache2.loadOrnamentWithCallback(ornamentId) { success, _, ornament ->
                if (success) {
                    ornament ?: return@loadOrnamentWithCallback
                    Dispatcher.runOnUiThread {
                        it.tvOrnamentName.text = ornament.name
                        // A specialEffectType of 1 selects the double-person text; any other
                        // value, including 0, selects the single-person text.
                        if (ornament.specialEffectType == 1) {
                            it.homeShowType.text =
                                AppContext.getString2(R.string.vst_string_double_person_text)
                        } else {
                            it.homeShowType.text =
                                AppContext.getString2(R.string.vst_string_single_person_text)
                        }
                    }

                }

            }
        }
    }

    /**
     * The file is cached per file name; the download URL needs both the id and the name.
     */
    private fun prePlay(ornamentId: Int, fileName: String) {
        val filePath = CachePaths.homeEffectPath(fileName)
        if (FileUtils.isFileExist(filePath)) {
            play(filePath!!)
        } else {
            val url = OrnamentApi.mp4Url(ornamentId, fileName)
            // The download writes to the same cache path, so the next preview of this file finds
            // it and plays it without downloading; a failed download is only logged and nothing
            // plays.
            DownloadManager.getInstance().download(url, filePath, object : DownloadListener2() {
                override fun onSuccess(task: DownloadTask?) {
                    Logger2.info(TAG, "download success! filePath = $filePath")
                    play(filePath!!)
                }

                override fun onFailed(task: DownloadTask?) {
                    Logger2.info(TAG, "url = $url, filePath = $filePath, download fail!")
                }
            })
        }
    }

    /**
     * The file is handed to the video view as a file URI string; if the view has already been
     * destroyed, the binding is null and the call has no effect.
     */
    fun play(filePath: String) {
        binding?.let {
            it.bgVideoView.setDataSource(Uri.fromFile(File(filePath)).toString(), null, true)
            it.bgVideoView.start()
        }
    }

    companion object {

        @JvmStatic
        fun showDialog(activity: FragmentActivity?, ornamentId: Int, ornamentFileName: String) {
            activity ?: return
            val dialog = HomeShowPreviewDialog()
            val bundle = Bundle()
            bundle.putInt("ornamentId", ornamentId)
            bundle.putString("ornamentFileName", ornamentFileName)
            dialog.arguments = bundle
            dialog.show(activity, "OrnamentHomePreviewDialog")
        }

    }

}
