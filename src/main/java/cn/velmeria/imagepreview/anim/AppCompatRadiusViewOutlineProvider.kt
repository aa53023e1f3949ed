/*
 * Holds a RadiusViewOutlineProvider built from the constructor arguments and passes each setter
 * call straight on to it, so callers drive a view's rounded clipping through this object.
 */
package cn.velmeria.imagepreview.anim

import android.graphics.Rect
import android.view.View

import androidx.annotation.FloatRange

class AppCompatRadiusViewOutlineProvider constructor(view: View, @FloatRange(from = 0.0) sourceRadius: Float, update: Boolean = true, clipRect: Rect? = null) {

    val provider: RadiusViewOutlineProvider

    init {
        // With update left true, construction installs the outline on the view at once when
        // sourceRadius is positive, because the provider starts at percent 1.
        provider = RadiusViewOutlineProvider(view, sourceRadius, update, clipRect)
    }

    fun setClipPercent(rect: Rect, percent: Float) {
        provider?.setClipPercent(rect, percent)
    }

    fun setPercent(percent: Float) {
        provider?.setPercent(percent)
    }

    fun setRadius(sourceRadius: Float) {
        provider?.setRadius(sourceRadius)
    }

    fun setRadiusPercent(sourceRadius: Float, percent: Float) {
        provider?.setRadiusPercent(sourceRadius, percent)
    }

}
