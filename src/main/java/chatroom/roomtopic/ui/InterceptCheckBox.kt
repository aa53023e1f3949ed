/*
 * Lets a check box veto its own clicks through a replaceable callback, which by default lets every
 * click through.
 */
package chatroom.roomtopic.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * 带点击拦截的 CheckBox
 */
class InterceptCheckBox : AppCompatCheckBox {

    // 点击拦截监听，通过它可以拦截点击，点击拦截后后续的点击逻辑将无效
    var checkInterceptListener: () -> Boolean = this::defaultCheckIntercept

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * 判断否拦截点击，判断的逻辑取决于 "checkInterceptListener" 监听的回调
     */
    private fun isInterceptedByListener(): Boolean {
        return checkInterceptListener.invoke()
    }

    private fun defaultCheckIntercept(): Boolean {
        return false
    }

    /**
     * 点击事件将从此处分发
     */
    override fun performClick(): Boolean {
        // Returning true reports the click as handled while skipping the inherited click, so the
        // checked state does not toggle and click listeners do not run.
        if (isInterceptedByListener()) {
            return true
        }
        return super.performClick()
    }
}
