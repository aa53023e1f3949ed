/*
 * Room icon for a family war that switches between hidden, a ready animation and a fight
 * animation, shows a per-second countdown, and places a guideline by score share. setWarStatus
 * stores the status that tick reads to choose the countdown text, so a status set after
 * startCountdown takes effect from the next tick. The countdown runs on a lazily created
 * SecondTimer whose callbacks hop to the UI thread. The timer is destroyed when the time runs out
 * or when the view leaves the window.
 */
package chatroom.obvanor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import app.battle.FireState
import app.common.util.TimeFormatter
import app.context.AppContext
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import mask.helper.SecondTimer

class ObvaNorRoomIconView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    var timeTv: TextView? = null
    /**
     * Seconds left to display; tick decrements it after each display.
     */
    var time = 0
    var phaseView: WebImageProxyView? = null
    var card: CardView? = null
    /**
     * Holds a FireState value as an Int; tick compares it with READY to pick the text.
     */
    var status = 0
    private val timer by lazy { SecondTimer() }

    init {
        addView(View.inflate(context, R.layout.family_war_room_icon_layout, null))
        timeTv = findViewById(R.id.family_room_time_tv)
        card = findViewById(R.id.card_family_war_room_icon)
        phaseView = findViewById(R.id.phaseView)
    }

    private fun showFireAnimation() {
        phaseView?.let {
            ImageLoader2.displayHelper.displayResourceDirect(R.drawable.ic_family_battle_phase_room_pk, it, DisplayOptions().apply {
                autoPlayAnimation = true
                scaleType = DisplayScaleType.CENTER_INSIDE
            })
        }
    }

    private fun showReadyAnimation() {
        phaseView?.let {
            ImageLoader2.displayHelper.displayResourceDirect(R.drawable.ic_family_battle_phase_room_ready, it, DisplayOptions().apply {
                autoPlayAnimation = true
                scaleType = DisplayScaleType.FIT_XY
            })
        }
    }

    // Shows the remaining seconds and counts down once per timer tick
    private fun tick() {
        // Example: startCountdown(2) shows 2, 1 and 0 on three ticks, and the fourth tick sees -1
        // and destroys the timer.
        if (time < 0) {
            timer.destroy()
        } else {
            if (status == FireState.READY.value) {
                timeTv?.text = AppContext.getString(R.string.vst_string_family_war_prepareing1, TimeFormatter.formatMinSec(time))
            } else {
                timeTv?.text = AppContext.getString(R.string.vst_string_family_war_count_down, TimeFormatter.formatMinSec(time))
            }
            time -= 1
        }
    }

    var guideline: Guideline? = null
    var cl: ConstraintLayout? = null

    fun setGuidelinePosition(score1: Float, score2: Float) {
        // The guideline and layout are looked up again on each call; 0 and 0 split evenly,
        // otherwise the percent is score1 / (score1 + score2).
        guideline = findViewById(R.id.Guideline)
        val constraintSet = ConstraintSet()
        cl = findViewById<ConstraintLayout>(R.id.cl)
        constraintSet.clone(cl)
        guideline?.let {
            val id = it.id
            if (score1 == 0f && score2 == 0f) {
                constraintSet.setGuidelinePercent(id, 0.5f)
            } else {
                constraintSet.setGuidelinePercent(id, score1 / (score2 + score1))
            }
        }
        constraintSet.applyTo(cl)
    }

    fun startCountdown(seconds: Int) {
        time = seconds
        // time is reset before the timer is destroyed and restarted, so a repeat call counts down
        // from the new value.
        timer.also {
            it.destroy()
            it.addCallback(object : SecondTimer.Callback2 {
                override fun run() {
                    // Ticks are posted to the UI thread because tick updates the TextView.
                    Dispatcher.runOnUiThread { tick() }
                }
            })
        }.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The timer is destroyed on detach as well as when the countdown ends.
        timer.destroy()
    }

    fun setWarStatus(warStatus: FireState) {
        setWarStatus(warStatus.value)
    }

    fun setWarStatus(newStatus: Int) {
        status = newStatus
        // NONE hides the whole view, READY hides the card and FIRE shows it; any other value only
        // updates status.
        if (newStatus == FireState.NONE.value) {
            visibility = GONE
        } else if (newStatus == FireState.READY.value) {
            card?.visibility = GONE
            visibility = VISIBLE
            showReadyAnimation()
        } else if (newStatus == FireState.FIRE.value) {
            card?.visibility = VISIBLE
            visibility = VISIBLE
            showFireAnimation()
        }
    }
}
