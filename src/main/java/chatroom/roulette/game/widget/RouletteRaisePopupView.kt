/*
 * Shows a popup with a "+fee" label that fades from transparent to opaque over 200 ms, and lets
 * callers suspend until the fade is done. show() resets alpha, makes the view visible and waits on
 * fadeIn(). fadeIn() starts an ObjectAnimator on alpha and stores it in the animator field, so
 * hide() can cancel it later. Detaching from the window calls hide().
 */
package chatroom.roulette.game.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import cn.velmeria.pengpeng.databinding.ViewRouletteRaisePopUpBinding
import java.util.Locale
import kotlinx.coroutines.suspendCancellableCoroutine

class RouletteRaisePopupView : ConstraintLayout {

	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	private val binding = ViewRouletteRaisePopUpBinding.inflate(LayoutInflater.from(context), this, true)
	private var animator: ObjectAnimator? = null

	/**
	 * Suspends until RaiseAnimationListener sees the animation end. Android also sends
	 * onAnimationEnd after cancel, so a hide() call lets a pending show() return.
	 */
	private suspend fun fadeIn() = suspendCancellableCoroutine<Unit> { continuation ->
		val animator = ObjectAnimator.ofFloat(this@RouletteRaisePopupView, "alpha", 0f, 1f).apply {
			duration = 200

			addListener(RaiseAnimationListener(continuation))
		}
		animator.start()
		this@RouletteRaisePopupView.animator = animator
	}

	suspend fun show() {
		// Alpha is set to 0 before the view becomes visible, so it never draws a frame at its old
		// opacity.
		alpha = 0f
		isVisible = true

		fadeIn()
	}

	fun hide() {
		animator?.cancel()
		// Only the opacity is reset here, and isVisible stays true. The next show() sets alpha
		// again.
		alpha = 0f
	}

	fun setRaiseFee(fee: Int) {
		// Locale.ENGLISH keeps Western digits, so a fee of 50 always shows as "+50".
		binding.raiseFeeText.text = String.format(Locale.ENGLISH, "+%d", fee)
	}

	override fun onDetachedFromWindow() = super.onDetachedFromWindow().also {
		hide()
	}
}
