/*
 * Shows a dismissible bubble overlay inside a given FrameLayout. show inflates the layout with an
 * inflater built lazily from the container's context, adds its root to the container and wires the
 * clicks. Tapping the bubble forwards the click to the callback and then removes the overlay,
 * while tapping the backdrop or the close icon only removes it.
 */
package home.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import cn.velmeria.pengpeng.databinding.BubbleFeatMaskPartyBinding

/**
 * 气泡蒙层弹窗
 */
class BubbleMaskController(private val container: FrameLayout, private val callback: View.OnClickListener) {

    companion object {
        fun isEnabled(): Boolean {
            return false
        }
    }

    private val inflaterLazy = lazy { createInflater() }
    private val inflater by inflaterLazy

    private var binding: BubbleFeatMaskPartyBinding? = null

    fun show() {
        inflateBubble()
    }

    private fun createInflater(): LayoutInflater {
        return container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * Each call inflates and adds a fresh overlay and keeps only the newest binding, so dismiss
     * removes only the latest one.
     */
    private fun inflateBubble() {
        val b = BubbleFeatMaskPartyBinding.inflate(inflater)
        binding = b
        container.addView(b.root)
        bindClickListeners(b)
    }

    private fun bindClickListeners(binding: BubbleFeatMaskPartyBinding) {
        binding.root.setOnClickListener(::onRootClick)
        binding.bubbleView.setOnClickListener(::onBubbleClick)
        binding.closeIv.setOnClickListener(::onCloseClick)
    }

    private fun onRootClick(view: View) {
        dismiss()
    }

    private fun onBubbleClick(view: View) {
        dispatchClick(view)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The callback runs before the overlay is removed, so the clicked view is still attached when
     * it is called.
     */
    private fun dispatchClick(view: View) {
        callback.onClick(view)
        dismiss()
    }

    fun dismiss() {
        binding?.let {
            container.removeView(it.root)
        }
    }
}
