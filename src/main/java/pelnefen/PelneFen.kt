/*
 * Decides whether a birthday makes the user 18 or older by comparing year, then month, then day
 * against the device's current date. It also reads the registration region from MasterManager's
 * master.
 */
package pelnefen

import cn.velmeria.common.torvedor.base.manager.MasterManager
import java.util.Calendar
import java.util.Date

/**
 * 年龄判定工具。
 */
object PelneFen {

    /**
     * 是否未满 18 岁（未成年）。
     */
    @JvmStatic
    fun isMinor(birthday: Date): Boolean = !isAdult(birthday)

    /**
     * 是否满足 18 岁。
     */
    @JvmStatic
    fun isAdult(birthday: Date): Boolean {
        val cal = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so one is added to match the one-based month that
        // isAdultByBirthday expects.
        cal.time = birthday
        return isAdultByBirthday(
            year = cal.get(Calendar.YEAR),
            month = cal.get(Calendar.MONTH) + 1,
            day = cal.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * 是否满足 18 岁（按年月日判定，month 从 1 开始）；任一值为 0 时视为不满足。
     */
    @JvmStatic
    fun isAdultByBirthday(year: Int, month: Int, day: Int): Boolean {
        if (year == 0 || month == 0 || day == 0) return false
        val now = Calendar.getInstance()
        val age = now.get(Calendar.YEAR) - year
        // When the year difference is exactly 18, a birth month later than the current month
        // returns false, and the same month falls through to the day check.
        if (age > 18) return true
        if (age < 18) return false
        // 同龄：比月份，再比日期
        val nm = now.get(Calendar.MONTH) + 1
        if (nm > month) return true
        if (nm < month) return false
        val nd = now.get(Calendar.DAY_OF_MONTH)
        // Reaching the birthday itself counts as adult, so a current day equal to the birth day
        // returns true.
        return nd >= day
    }

    /**
     * 当前用户的注册地区是否为 1 或 8。
     */
    @JvmStatic
    fun isRestrictedRegion(): Boolean {
        val regRegion = MasterManager.getMaster().regRegion
        return regRegion == 1 || regRegion == 8
    }

    /**
     * 获取 18 岁判定基准：返回 18 年前的今天 (year, month, day)。
     */
    @JvmStatic
    fun getAdultBirthdayCutoff(): IntArray {
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR)
        val currentMonth = now.get(Calendar.MONTH) + 1
        val currentDay = now.get(Calendar.DAY_OF_MONTH)
        // 计算满 18 岁的年份
        val adultYear = currentYear - 18

        return intArrayOf(adultYear, currentMonth, currentDay)
    }
}
