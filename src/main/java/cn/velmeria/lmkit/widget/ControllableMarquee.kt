/*
 * Shows text in a TextView subclass that always reports itself as focused, so its marquee keeps
 * scrolling. It also lets the caller fix the direction to RTL or LTR. Both the layout-direction
 * getter and the text-direction getter resolve the same way. A non-null forceUseRTL wins.
 * Otherwise the cached isRTL flag decides. That flag is recomputed from the two RtlUtils checks in
 * every constructor and after every call to setLayoutDirection or setTextDirection.
 */
package cn.velmeria.lmkit.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import cn.velmeria.lmkit.utils.RtlUtils

/**
 * 可自定义跑痪方向的跑马灯
 */
class ControllableMarquee : androidx.appcompat.widget.AppCompatTextView {
    /**
     * Null means no override. True or false pins both reported directions, whatever isRTL says.
     */
    private var forceUseRTL: Boolean? = null
    /**
     * Read only when forceUseRTL is null, and only kept current by refreshRTLState.
     */
    private var isRTL: Boolean = false

    constructor(context: Context) : super(context) {
        refreshRTLState()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        refreshRTLState()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        refreshRTLState()
    }

    // Fake as focused to start marquee.
    override fun isFocused(): Boolean {
        return true
    }

    private fun refreshRTLState() {
        isRTL = RtlUtils.isRTL() || RtlUtils.isRTL(this)
    }

    /**
     * Passing null returns control to the cached isRTL value.
     */
    fun setForceUseRTL(forceUseRTL: Boolean?) {
        this.forceUseRTL = forceUseRTL
        // Sets the current text again so it is laid out once more under the newly reported
        // direction.
        setText(text)
    }

    override fun setLayoutDirection(layoutDirection: Int) {
        // The value passed in is never returned by getLayoutDirection. It only matters through the
        // RtlUtils check that runs next.
        super.setLayoutDirection(layoutDirection)
        refreshRTLState()
    }

    override fun getLayoutDirection(): Int {
        return when {
            forceUseRTL == true -> LAYOUT_DIRECTION_RTL
            forceUseRTL == false -> LAYOUT_DIRECTION_LTR
            isRTL -> LAYOUT_DIRECTION_RTL
            else -> LAYOUT_DIRECTION_LTR
        }
    }

    override fun setTextDirection(textDirection: Int) {
        super.setTextDirection(textDirection)
        refreshRTLState()
    }

    override fun getTextDirection(): Int {
        return when {
            forceUseRTL == true -> TEXT_DIRECTION_RTL
            forceUseRTL == false -> TEXT_DIRECTION_LTR
            isRTL -> TEXT_DIRECTION_RTL
            else -> TEXT_DIRECTION_LTR
        }
    }

}
