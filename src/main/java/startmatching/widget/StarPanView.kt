/*
 * Spins itself on a background thread that posts a rotation step to the UI thread about every 15
 * ms. The thread runs while the view is attached and sleeps in 200 ms steps while pause is set.
 */
package startmatching.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import cn.velmeria.common.torvedor.thread.Dispatcher

class StarPanView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    companion object {
        const val STATE_START_MATCH = 2 //进行匹配
        const val STATE_ACCELERATE = 3 //加速
    }

    var state = 0

    var pause = false

    var run = true

    var speed = 0.3f
    var acceleratedSpeed = 0.1f

    val maxSpeed = 5f
    val minSpeed = 0.3f

    private val loop = Runnable {
        while (run) {
            if (pause) {
                Thread.sleep(200)
                continue
            }

            Dispatcher.runOnUiThread {
                if (state == STATE_ACCELERATE) {
                    // Adds 0.1 per tick starting from 0.3. The check comes before the add, so
                    // after about 47 ticks speed can end just above maxSpeed.
                    if (speed < maxSpeed) {
                        speed += acceleratedSpeed
                    }
                    rotation += speed
                } else {
                    // Any state other than accelerate, including start, snaps back to minSpeed,
                    // roughly 20 degrees per second.
                    if (speed != minSpeed) {
                        speed = minSpeed
                    }
                    rotation += speed
                }
            }
            Thread.sleep(15)
        }
    }

    var runThread = Thread(loop)
        private set


    fun start() {
        state = STATE_START_MATCH
        run = true
    }

    fun accelerate() {
        state = STATE_ACCELERATE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        run = true
        if (runThread.state == Thread.State.TERMINATED)
            // A terminated Thread cannot be started again, so a new one is created on reattach.
            runThread = Thread(loop)
        if (!runThread.isAlive)
            runThread.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        run = false
    }
}
