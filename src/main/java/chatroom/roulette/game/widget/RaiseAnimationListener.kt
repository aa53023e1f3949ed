/*
 * Resumes a suspended coroutine when an Animator reaches its end. It ignores start, cancel and
 * repeat, so the coroutine is resumed only from onAnimationEnd.
 */
package chatroom.roulette.game.widget

import android.animation.Animator
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class RaiseAnimationListener(
	private val continuation: CancellableContinuation<Unit>
) : Animator.AnimatorListener {

	override fun onAnimationStart(animation: Animator) = Unit

	override fun onAnimationEnd(animation: Animator) {
		// The isActive check skips a continuation that was already cancelled or completed, so a
		// late end callback cannot resume it a second time.
		if (continuation.isActive) continuation.resume(Unit)
	}

	override fun onAnimationCancel(animation: Animator) = Unit

	override fun onAnimationRepeat(animation: Animator) = Unit
}
