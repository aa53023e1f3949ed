/*
 * Shows a full-screen volume dialog whose slider changes the player volume live while it is
 * dragged. It commits the value only when the confirm button is pressed. onCreate reads the
 * persisted volume as the revert target, and onViewCreated applies the starting value and wires
 * the buttons. The confirm button persists the value, posts a fragment result and sets the flag
 * that onDestroyView checks. Any other way of closing reverts the live volume to the persisted
 * value.
 */
package chatroom.reel.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.core.os.bundleOf
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.PribeLorDialogBinding
import common.widget.dialog.YWDialogFragment
import app.prefs.UserSettings
import app.pribelor.PribeLorPlayer

/**
 * Slot 音量调节浮层
 *
 * 滑块拖动过程中调用 [PribeLorPlayer.setVolume] 实时影响播放音量;
 * 未确认时在 [onDestroyView] 中通过 [PribeLorPlayer.setVolume] 还原至初值。
 */
class PribeLorDialog : YWDialogFragment() {

    private var binding: PribeLorDialogBinding? = null
    /**
     * Persisted volume at creation, and the value restored on any close without confirm.
     */
    private var savedVolume = 0
    private var initialProgress = 0
    /**
     * Set only by the confirm button, and read in onDestroyView to skip the revert.
     */
    private var confirmed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NoDimGameRollDiceDialogStyle)
        // This is read again on every onCreate and only the confirm button persists, so after
        // recreation it is still the last confirmed volume, not the dragged one.
        savedVolume = UserSettings.getTigerSlotVolume()
        // 只有 savedInstanceState != null 才用保存值，否则读取初始音量
        initialProgress = if (savedInstanceState != null) savedInstanceState.getInt(STATE_PROGRESS) else savedVolume
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = PribeLorDialogBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return

        // 同步 SeekBar 进度(此时 listener 尚未设置)
        b.seekbar.progress = initialProgress
        // 实时应用
        PribeLorPlayer.setVolume(initialProgress)

        b.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                PribeLorPlayer.setVolume(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // 背景点击 -> 取消
        b.rootLayout.setOnClickListener { dismissAllowingStateLoss() }
        // 内容区点击不冲掉背景的 dismiss(消费点击事件)
        b.contentLayout.setOnClickListener { /* no-op */ }

        // 取消
        b.cancelButton.setOnClickListener { dismissAllowingStateLoss() }

        // 确定
        b.confirmButton.setOnClickListener {
            // Set before dismissing so that onDestroyView keeps the new volume instead of
            // reverting it.
            confirmed = true
            UserSettings.setTigerSlotVolume(b.seekbar.progress)
            // Only confirm posts a result; cancel and background taps close without one.
            parentFragmentManager.setFragmentResult(
                REQUEST_KEY,
                bundleOf(RESULT_VOLUME to b.seekbar.progress),
            )
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 全屏
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val attrs = attributes
            // Dim only the area behind the transparent full-screen window, so the background view
            // still receives taps outside the content.
            attrs.dimAmount = 0.5f
            attributes = attrs
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 保存当前滑块值，配置变更(横竖屏旋转)时恢复用户拖动后的值
        outState.putInt(STATE_PROGRESS, binding?.seekbar?.progress ?: initialProgress)
        // If the view is already gone this saves initialProgress, so a restore without a view
        // starts from the same value.
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // 未确认（取消/背景点击/系统返回）-> 还原至初值，只还原音量不清持久化
        if (!confirmed) {
            // If the view is recreated, onViewCreated applies the saved progress again, so the
            // revert only lasts between the two views.
            PribeLorPlayer.setVolume(savedVolume)
        }
        // onViewCreated returns early when this is null.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "PribeLorDialog"
        const val REQUEST_KEY = "slot_sound_confirmed"
        const val RESULT_VOLUME = "volume"
        private const val STATE_PROGRESS = "slot_sound_progress"
    }
}
