/*
 * Shows a wrap-content popup menu with an online row and an invisible row, and reports the chosen
 * row to one registered listener. Each row dismisses the popup first, then calls onSelect with
 * position 0 for online or 1 for invisible.
 */
package home

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout

import cn.velmeria.pengpeng.R

class OnlineSelectPopWindow(private val mContext: Context) : PopupWindow(){

    /**
     * Holds at most one listener, and setOnSelectListener replaces it. With no listener set, a
     * click only dismisses.
     */
    private var listener: OnSelectListener? = null

    init {
        // 设置布局文件
        contentView = View.inflate(mContext, R.layout.custom_popup_menu_online, null)
        // 为菜单项添加点击事件
        contentView?.run {
            findViewById<RelativeLayout>(R.id.ll_online_invisible_online).setOnClickListener { onOnlineClick(it) }
            findViewById<RelativeLayout>(R.id.ll_online_invisible).setOnClickListener { onInvisibleClick(it) }
        }

        width = ViewGroup.LayoutParams.WRAP_CONTENT // 设置宽度
        height = ViewGroup.LayoutParams.WRAP_CONTENT // 设置高度

        // Focusable so the popup takes touch and key input while it is shown.
        isFocusable = true
        // 设置点击窗口外边窗口消失
        isOutsideTouchable = true
        // 设置背景，使PopupWindow可以点击外部消失
        super.setBackgroundDrawable(ColorDrawable(0x00000000))
    }

    private fun onOnlineClick(view: View){
        dismiss()
        // Dismiss runs before the callback, so the listener always gets a popup that is already
        // closing.
        listener?.onSelect(this, 0)
    }

    private fun onInvisibleClick(view: View){
        dismiss()
        listener?.onSelect(this, 1)
    }

    fun setOnSelectListener(listener: OnSelectListener){
        this.listener = listener
    }

    interface OnSelectListener{
        fun onSelect(popWindow: OnlineSelectPopWindow, position: Int)
    }
}
