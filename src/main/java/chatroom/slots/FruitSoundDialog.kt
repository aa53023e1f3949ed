/*
 * Shows a full-screen slots volume dialog whose slider starts at the value saved in UserSettings.
 * Each slider movement goes straight to NorveRiaManager.setAllAudioVolume. The confirm button
 * passes the final value to NorveRiaManager.setVolume, while the backdrop, cancel button and back
 * key call NorveRiaManager.refreshVolume instead, and every path then dismisses. The view is
 * inflated and wired in onCreateView and onViewCreated, the window is styled in onStart, and the
 * back-key handler is attached in onResume.
 */
package chatroom.slots

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.annotation.NonNull
import androidx.fragment.app.FragmentActivity
import app.norveria.NorveRiaManager
import app.prefs.UserSettings
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FruitSoundDialogBinding
import common.widget.dialog.YWDialogFragment

class FruitSoundDialog : YWDialogFragment() {

    /**
     * Holds the layout inflated in onCreateView and stays null until then, so initView does
     * nothing if it runs earlier.
     */
    private var binding: FruitSoundDialogBinding? = null

    /**
     * Forwards every progress change, whether from the user or set in code, straight to
     * NorveRiaManager; touch start and stop are ignored.
     */
    class SeekBarListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            NorveRiaManager.setAllAudioVolume(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {

        }

    }

    /**
     * Because isCancelable is false, the back key would not close the dialog, so this listener
     * consumes only KEYCODE_BACK and lets every other key pass by returning false.
     */
    private fun initOnBackPressed() {
        if (dialog != null) {
            dialog?.setOnKeyListener { _: DialogInterface?, keyCode: Int, _: KeyEvent? ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    NorveRiaManager.refreshVolume()
                    dismissAllowingStateLoss()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
        }
    }

    private fun initView() {
        binding?.let {
            it.rootLayout.setOnClickListener {
                NorveRiaManager.refreshVolume()
                dismissAllowingStateLoss()
            }

            // An empty listener makes the content panel consume its own taps, so they do not reach
            // rootLayout and dismiss the dialog.
            it.contentLayout.setOnClickListener { }

            // Set before the listener is attached, so this starting value is not forwarded to
            // setAllAudioVolume.
            it.seekbar.progress = UserSettings.getSlotsGameSetVolume()
            it.seekbar.setOnSeekBarChangeListener(SeekBarListener())

            it.cancelButton.setOnClickListener {
                NorveRiaManager.refreshVolume()
                dismissAllowingStateLoss()
            }

            it.confirmButton.setOnClickListener {
                // Falls back to 0 if the binding is already null.
                val progress = binding?.seekbar?.progress ?: 0
                NorveRiaManager.setVolume(progress)
                dismissAllowingStateLoss()
            }
        }
    }


    private fun setDialogStyle() {
        // Blocks both back-key and outside-touch cancellation, which leaves dismissal to the
        // explicit handlers that update the volume first.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        // Runs from onStart, after the dialog window exists, so the full-screen size, dim and
        // animation style take effect.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layout = attributes

            layout.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                dimAmount = 0.5f //背景透明度
                gravity = Gravity.CENTER //dialog位置
                windowAnimations = R.style.NoDimGameRollDiceDialogStyle
            }
            attributes = layout
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NO_TITLE, R.style.NoDimGameRollDiceDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        initOnBackPressed()
    }

    override fun onStart() {
        super.onStart()
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun show(activity: FragmentActivity?, tag: String?) {
        super.show(activity, tag)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder)
        binding = FruitSoundDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }
}
