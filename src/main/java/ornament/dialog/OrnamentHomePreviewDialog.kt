/*
 * A full-screen, non-cancelable dialog with a bottom enter and exit animation. It previews an
 * ornament effect from the id, media type and file name passed in its arguments. Playback starts
 * as soon as the view is created, and the ornament's name is filled in once the cache returns it.
 * Tapping anywhere outside the content area resets the preview and dismisses; taps inside the
 * content do nothing.
 */
package ornament.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.FragmentActivity
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogOrnamentHomePreviewBinding
import common.widget.YWAnimationDialogFragment
import ornament.cache.OrnamentCache2

class OrnamentHomePreviewDialog : YWAnimationDialogFragment() {

    companion object {
        /**
         * Exposed as a static method for Java callers; it only forwards to show.
         */
        @JvmStatic
        fun showDialog(activity: FragmentActivity?, ornamentId: Int, mediaType: Int, ornamentFileName: String) {
            show(activity, ornamentId, mediaType, ornamentFileName)
        }

        fun show(
            activity: FragmentActivity?,
            ornamentId: Int,
            mediaType: Int,
            ornamentFileName: String,
        ) {
            // A null activity shows nothing.
            if (activity == null) return
            val dialog = OrnamentHomePreviewDialog()
            val bundle = Bundle()
            bundle.putInt("ornamentId", ornamentId)
            bundle.putInt("mediaType", mediaType)
            bundle.putString("ornamentFileName", ornamentFileName)
            dialog.arguments = bundle
            dialog.show(activity, "OrnamentHomePreviewDialog")
        }
    }

    private var binding: DialogOrnamentHomePreviewBinding? = null


    /**
     * Supplies the base class with the animation style for the dialog window.
     */
    override val windowAnimationStyle: Int
        get() = R.style.BottomDialogAnimation

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogOrnamentHomePreviewBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to 0, 0 and an empty file name.
        val ornamentId = arguments?.getInt("ornamentId") ?: 0
        val mediaType = arguments?.getInt("mediaType") ?: 0
        val ornamentFileName = arguments?.getString("ornamentFileName") ?: ""

        binding?.apply {
            root.setOnClickListener {
                // The preview is reset before dismissal so playback stops with the dialog.
                previewView.resetOnUiThread()
                dismissAllowingStateLoss()
            }
            // The empty listener makes the content area consume its own taps, so they never reach
            // the root and close the dialog.
            rlContentParent.setOnClickListener { }

            previewView.playEffect(viewLifecycleOwner, ornamentId, mediaType, ornamentFileName, true)

            OrnamentCache2.loadOrnamentWithCallback(ornamentId) { success, _, ornament ->
                if (success && ornament != null) {
                    // The cache callback is not assumed to run on the main thread, so the text
                    // view is updated through the UI-thread dispatcher.
                    Dispatcher.runOnUiThread {
                        tvEffectName.text = ornament.name
                    }
                }
            }
        }
    }
    
    private fun setDialogStyle() {
        // Because cancellation is disabled, the root tap is the only way this dialog closes.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }
}
