/*
 * Holds one hall-of-fame month entry and builds display titles from its rankDate, which is in
 * seconds and is multiplied by 1000 for Date. The month "07" becomes 7, is clamped to 1–12, and
 * looks up a string resource; a missing title gives "".
 */
package renlalia.model

import androidx.annotation.Keep
import cn.velmeria.common.string
import cn.velmeria.lmkit.utils.DateUtil
import app.context.AppContext
import hallOfFame.adapter.HallOfFameSectionAdapter
import java.util.Date

@Keep
data class HallOfFameMonthUI(
    var tag: String? = null,
    var rankDate: Long = 0,
    var userData: HallOfFameMonth? = null
) {
    /**
     * 月份标题（月份限定在 1~12，取对应的字符串资源）
     */
    val titleMonth: String
        get() = DateUtil.parseString(Date(rankDate * 1000), "MM")
            .toInt().coerceAtMost(12).coerceAtLeast(1)
            .let { HallOfFameSectionAdapter.monthTitles[it] }
            ?.let { AppContext.getContext().string(it) } ?: ""

    /**
     * 获取年
     */
    val titleYear: String
        get() = DateUtil.parseString(Date(rankDate * 1000), "yyyy")
}
