/*
 * Replaces the refresh header's last-update label with relative text (seconds, minutes or hours
 * ago) built from string resources, and falls back to the parent's formatting when no relative
 * text applies. setLastUpdateTime measures the new date against the previously stored mLastTime
 * before overwriting it.
 */
package renlalia.adapter

import android.content.Context
import android.util.AttributeSet
import cn.velmeria.lmkit.R
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import java.util.Date

class RankClassicsHeader(context: Context, attrs: AttributeSet?): ClassicsHeader(context, attrs) {

    private fun formatLastUpdate(lastUpdateTime: Date?, now: Date?): CharSequence? {
        lastUpdateTime?.let {  last ->
            now?.let { n ->
                // Elapsed seconds since the stored last update time
                val delta = ((n.time - mLastTime.time) / 1000).toInt()
                // A zero or negative gap yields null, so the parent formats the label instead.
                if (delta <= 0) {
                    return null
                }
                val stringBuilder = StringBuilder()
                stringBuilder.append(context.getString(R.string.cube_ptr_last_update))
                when {
                    delta < 60 -> stringBuilder.append(delta.toString() + context.getString(R.string.cube_ptr_seconds_ago))
                    // Hours are shown only above 60 whole minutes: 3700 s is 61 minutes and reads
                    // 1 hour, while 3600 s stays at 60 minutes ago.
                    delta / 60 > 60 -> {
                        when {
                            // Gaps over 24 whole hours, for example 25, yield null and leave the
                            // label to the parent.
                            delta / 60 / 60 > 24 -> return null
                            else -> {
                                stringBuilder.append((delta / 60 / 60).toString() + context.getString(R.string.cube_ptr_hours_ago))
                            }
                        }
                    }
                    else -> stringBuilder.append((delta / 60).toString() + context.getString(R.string.cube_ptr_minutes_ago))
                }
                return stringBuilder
            }
        }

        return null
    }

    override fun setLastUpdateTime(date: Date?): ClassicsHeader {
        // The text must be computed before mLastTime is replaced, because the gap is measured from
        // the old value.
        val formatLastUpdate = formatLastUpdate(mLastTime, date)
        mLastTime = date
        formatLastUpdate?.let {
            mLastUpdateText.text = formatLastUpdate
        } ?: super.setLastUpdateTime(date)

        return this
    }
}
