/*
 * Passes every animator callback and the load-failure callback to one replaceable delegate, so a
 * view can register this single object once and swap the real listener on each call. While no
 * delegate is set, each callback is dropped.
 */
package chatroom.seatview.widget

import android.animation.Animator

/**
 * 动画监听转发器。
 */
class ForwardingAnimListener internal constructor() : NobleSeatChgAnimView.SeatChgAnimListener(){

    private var delegate: NobleSeatChgAnimView.SeatChgAnimListener? = null
    fun setDelegate(l: NobleSeatChgAnimView.SeatChgAnimListener?) {
        this.delegate = l
    }

    override fun onFailure() {
        delegate?.onFailure()
    }

    override fun onAnimationStart(animation: Animator) {
        delegate?.onAnimationStart(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        delegate?.onAnimationEnd(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
        delegate?.onAnimationCancel(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
        delegate?.onAnimationRepeat(animation)
    }
}
