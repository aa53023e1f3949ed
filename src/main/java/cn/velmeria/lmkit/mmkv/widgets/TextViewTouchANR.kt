/*
 * Wraps a TextView's touch handling so each event runs between start and end calls to
 * MMKVTouchANR. If onTouchEvent never returns, the counter written before it stays in the store.
 */
package cn.velmeria.lmkit.mmkv.widgets

import android.view.MotionEvent
import android.widget.TextView
import cn.velmeria.lmkit.mmkv.MMKVTouchANR

class TextViewTouchANR(
    private val textView: TextView
) {
    fun onTouchEvent(event: MotionEvent) {
        MMKVTouchANR.startTouchTextView(textView, event)
        textView.onTouchEvent(event)
        MMKVTouchANR.endTouchTextView(textView)
    }
}
