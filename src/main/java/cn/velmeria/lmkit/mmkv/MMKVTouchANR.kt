/*
 * Counts touches on TextView texts that start and never finish. A down event bumps a counter keyed
 * by the text, and endTouchTextView deletes that key, so only unfinished touches leave keys
 * behind. containsCrashText marks a text as suspect once its counter is above one.
 * getReportContent turns every leftover key into a JSON SpecialText line.
 */
package cn.velmeria.lmkit.mmkv

import android.view.MotionEvent
import android.widget.TextView
import cn.velmeria.lmkit.mmkv.model.SpecialText
import com.google.gson.Gson

object MMKVTouchANR : AbsMMKV() {
    override val TAG = "MMKVTouchCrash"
    override val MMAP_ID = "touchCrashText"

    @JvmStatic
    fun startTouchTextView(tv: TextView, event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val text = tv.text.toString()
            if (!text.isBlank()) {
                // E.g. a key left at 1 by an unfinished touch becomes 2 on the next down event,
                // and containsCrashText then returns true.
                val touchedCount = mmkv.decodeInt(text, 0)
                mmkv.encode(text, touchedCount + 1)
            }
        }
    }

    @JvmStatic
    fun endTouchTextView(tv: TextView) {
        val text = tv.text.toString()
        // This removes the whole counter, not one step of it, so a finished touch also clears
        // older leftovers for the same text.
        if (!text.isBlank() && mmkv.contains(text)) {
            mmkv.removeValueForKey(text)
        }
    }

    @JvmStatic
    fun containsCrashText(tv: TextView): Boolean {
        return containsCrashText(tv.text.toString())
    }

    @JvmStatic
    fun containsCrashText(msg: String): Boolean {
        if (msg.isBlank()) return false
        if (mmkv.containsKey(msg)) {
            val touchedCount = mmkv.decodeInt(msg, 0)
            return touchedCount > 1
        }
        // Long texts are also matched against stored keys that contain them
        if (msg.length > 20) {
            mmkv.allKeys()?.forEach {
                if (it.contains(msg)) {
                    // Returns on the first key that contains msg, even if a later key has a higher
                    // count.
                    return mmkv.decodeInt(it, 0) > 1
                }
            }
        }
        return false
    }


    override fun getReportContent(): String {
        val gson = Gson()
        val stringBuilder = StringBuilder()
        mmkv.allKeys()?.forEach {
            // Each JSON line is preceded by an empty line.
            stringBuilder.appendLine()
            val reportData = SpecialText(SpecialText.TYPE_TOUCH_ANR, it)
            stringBuilder.appendLine(gson.toJson(reportData))
        }
        return stringBuilder.toString()
    }
}
