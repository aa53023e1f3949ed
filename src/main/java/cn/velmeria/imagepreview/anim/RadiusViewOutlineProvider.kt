/*
 * Rounds a view's corners through its outline, with radius sourceRadius × percent. The outline
 * uses clipRect when one is set, otherwise a rect at the origin sized to the view's globally
 * visible area. Each setter stores its values and then calls update. update installs this provider
 * and turns on clipToOutline only while sourceRadius and percent are both positive, and otherwise
 * turns clipping off.
 */
package cn.velmeria.imagepreview.anim

import android.graphics.Outline
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

import androidx.annotation.FloatRange
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class RadiusViewOutlineProvider(
        private val view: View,
        @FloatRange(from = 0.0) private var sourceRadius: Float,
        update: Boolean = true,
        private var clipRect : Rect? = null
): ViewOutlineProvider() {

    private var percent: Float = 1f

    init {
        if (update) update()
    }

    private fun update() {
        if (sourceRadius > 0 && percent > 0) {
            view.outlineProvider = this
            view.clipToOutline = true
        } else {
            // The provider stays assigned; only the clipping is turned off.
            view.clipToOutline = false
        }
    }

    override fun getOutline(view: View?, outline: Outline?) {
        if (view == null || outline == null) return

        // A view that is partly off screen gets an outline smaller than its full bounds here.
        val rect = clipRect ?: Rect().apply {
            view.getGlobalVisibleRect(this)
        }.let {
            Rect(0, 0, it.width(), it.height())
        }

        // E.g. a radius of 24 at percent 0.5 gives corners of 12.
        outline.setRoundRect(rect, sourceRadius * percent)
    }

    fun setClipPercent(rect: Rect, percent: Float) {
        this.clipRect = rect
        this.percent = percent

        update()
    }

    fun setClipRect(rect: Rect) {
        this.clipRect = rect

        update()
    }

    fun setPercent(percent: Float) {

        this.percent = percent

        update()
    }

    fun setRadius(sourceRadius: Float) {
        this.sourceRadius = sourceRadius

        update()
    }

    fun setRadiusPercent(sourceRadius: Float, percent: Float) {
        this.sourceRadius = sourceRadius
        this.percent = percent

        update()
    }
}
