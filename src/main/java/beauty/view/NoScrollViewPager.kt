/*
 * A view pager whose touch handling can be switched off: while noScroll is true, which is the
 * default, it neither intercepts nor consumes touches, so swiping never changes pages.
 */
package beauty.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.Keep
import common.widget.SafeViewPager

@Keep
class NoScrollViewPager : SafeViewPager {

    //设置是否滑动
    private var noScroll = true

    /**
     * A null context fails here with a NullPointerException from the non-null assertion.
     */
    constructor(context: Context?) : super(context!!) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (noScroll)
            false
        else
            super.onInterceptTouchEvent(ev)
    }


    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (noScroll)
            false
        else
            super.onTouchEvent(ev)
    }
}
