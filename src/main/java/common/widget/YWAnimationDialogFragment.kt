/*
 * Abstract dialog fragment that applies a window animation style chosen by a subclass. The style
 * is set when the view is created and again 300 ms after each resume. It is removed on stop.
 */
package common.widget

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import common.widget.dialog.YWDialogFragment

abstract class YWAnimationDialogFragment: YWDialogFragment() {

    abstract val windowAnimationStyle: Int

    /**
     * Main-looper handler, so the delayed setup runs on the UI thread; onStop clears it so no
     * pending setup fires after stop.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun onResume() {
        super.onResume()
        delaySetupWindowAnimation()
    }

    override fun onStop() {
        super.onStop()
        mHandler.removeCallbacksAndMessages(null)
        clearWindowAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindowAnimation()
    }

    private fun clearWindowAnimation() {
        dialog?.window?.setWindowAnimations(0)
    }

    private fun delaySetupWindowAnimation() {
        mHandler.postDelayed({ setupWindowAnimation() }, 300)
    }

    private fun setupWindowAnimation() {
        dialog?.apply {
            val animStyle = windowAnimationStyle
            window?.setWindowAnimations(animStyle)
        }
    }
}
