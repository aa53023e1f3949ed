/*
 * View helpers for screen position, sizing, click handling and removal. Each location property
 * fills a new two-element array from getLocationOnScreen. The RT form mirrors x so it is measured
 * from the screen's right edge, and the layout-direction form chooses between the two forms using
 * RtlUtils. The click helpers wrap listeners in OnSingleClickListener with an interval, and the
 * Group helpers apply one listener to every referenced view.
 */
@file:JvmName("ExtendViewKt")

package cn.velmeria.lmkit.extend

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Size
import androidx.constraintlayout.widget.Group
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.utils.RtlUtils

/**
 * View相关扩展方法
 *
 */

/**View是否是布局的显示方向是否是从右到左*/
val View.isRTL: Boolean
    get() = RtlUtils.isRTL(this)

/**View是否是布局的显示方向是否是从左到右*/
val View.isLTR: Boolean
    get() = RtlUtils.isLTR(this)

/**获取View在屏幕的位置(左上角)*/
inline val View.locationInScreenByLT: IntArray
    get() {
        val location = IntArray(2)
        getLocationOnScreen(location)
        return location
    }

/**获取View在屏幕的位置(左上角到右上角)*/
inline val View.locationInScreenByRT: IntArray
    get() {
        val location = IntArray(2)
        getLocationOnScreen(location)
        // Turns x into the gap between the view's right edge and the screen's right edge. For
        // example, a screen 1080 wide, x 100 and width 200 give 780.
        location[0] = screenWidth - location[0] - width
        return location
    }

/**获取View在屏幕的位置(根据布局的显示方向,显示方向从右到左的view，属性的左上角到右上角)*/
val View.locationInScreenByLayoutDirection: IntArray
    get() {
        return if (isRTL) locationInScreenByRT else locationInScreenByLT
    }

/**将IntArray的在屏幕位置转成Rect对象*/
inline fun View.getRectInScreen(@Size(2) location: IntArray): Rect {
    // Right and bottom add the view's current size, so before layout, when width and height are 0,
    // the Rect is empty.
    return Rect()
        .apply {
            this.left = location[0]
            this.top = location[1]
            this.right = this.left + width
            this.bottom = location[1] + height
        }
}

/**
 * 设置View的布局参数的大小
 */
fun View.setSize(width: Int, height: Int) {
    // Reuses any existing params so that fields such as margins survive, and creates plain
    // ViewGroup.LayoutParams only when the view has none.
    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(width, height))
        .apply {
            this.width = width
            this.height = height
        }
}

/**
 * 注销点击监听器
 */
inline fun View.cancelClickListener() = setOnClickListener(null)

/**设置单击监听器
 * @param listener 单击监听回调，若该值为null，则取消监听器
 * @param interval 间隔多少毫秒后才可被单击
 *
 * #Example#
 *  override fun onStart() {
 *      super.onStart()
 *      dialogTitulo.setOnSingleClickListener(View.OnClickListener {
 *          Toast.makeText(activity, "Single Click", Toast.LENGTH_SHORT).show()
 *      }, 500)
 *  }
 */
fun View.setOnSingleClickListener(listener: View.OnClickListener?, interval: Int = 2000) {
    if (listener != null) {
        // The wrapper forwards the clicked view to the caller's listener.
        setOnClickListener(object : OnSingleClickListener(interval) {
            override fun onSingleClick(clickedView: View) {
                listener.onClick(clickedView)
            }
        })
    } else {
        setOnClickListener(null)
    }
}

/** The same with a Kotlin lambda: `view.setOnSingleClickListener { v -> ... }`. */
fun View.setOnSingleClickListener(interval: Int = 2000, listener: (View) -> Unit) {
    // Adapts the lambda to View.OnClickListener and goes through the nullable form.
    setOnSingleClickListener(View.OnClickListener(listener), interval)
}

/**移除自身*/
fun View.removeSelf() {
    val parent = parent
    // A view with no parent, or whose parent is not a ViewGroup, is left as it is.
    if (parent is ViewGroup) {
        parent.removeView(this)
    }
}

/**为Group中的所有view设置单击监听器。
 * @param listener 单击监听回调，若该值为null，则取消监听器*/
fun Group.setAllOnSingleClickListener(listener: View.OnClickListener?) {
    referencedIds.forEach {
        // Each referenced id must resolve under rootView; a missing view makes the call fail with
        // a null receiver.
        rootView.findViewById<View>(it).setOnSingleClickListener(listener)
    }
}

/**为Group中的所有view设置点击监听器。
 * @param listener 单击监听回调*/
fun Group.setAllOnClickListener(listener: View.OnClickListener?) {
    referencedIds.forEach {
        // A null listener here clears the click listener on every referenced view.
        rootView.findViewById<View>(it).setOnClickListener(listener)
    }
}
