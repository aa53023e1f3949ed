/*
 * Moves the small call window as the user drags it by changing its end and top margins, then on
 * release may animate it into place and store its final spot.
 */
package call

import app.call.DragTouchListener
import cn.velmeria.lmkit.utils.RtlUtils

class CallUIDragListener(private val ui: CallUI) : DragTouchListener.DragListener {
    override fun onDown(x: Int, y: Int) {}
    override fun onUp(x: Int, y: Int) {
        if (ui.checkNeedStartSpringAnim()) {
            ui.updatePositionAndStartAnim()
        }
        // Recorded after any spring animation has updated the margins, so lastPoint holds the
        // final resting position.
        ui.lastPoint.set(ui.smallParams.marginEnd, ui.smallParams.topMargin)
    }

    override fun onMove(x: Int, y: Int, dx: Int, dy: Int) {
        // The end margin is measured from the trailing edge. In left-to-right layouts, a drag to
        // the right (dx = +20) shrinks it by 20. In right-to-left layouts, the trailing edge is on
        // the left, so it grows.
        if (RtlUtils.isRTL()) {
            ui.smallParams.marginEnd += dx
        } else {
            ui.smallParams.marginEnd -= dx
        }
        ui.smallParams.topMargin += dy
        ui.updateSmallLayout()
    }
}
