/*
 * Formats whole numbers with English digit grouping and picks a short currency label from the
 * master config's plan currency type. Both format methods use the same steps: format with the
 * English integer instance, then swap commas for dots when the device country is Indonesia.
 */
package app.format

import android.text.TextUtils
import app.context.AppContext
import cn.velmeria.common.torvedor.base.manager.MasterManager
import java.text.NumberFormat
import java.util.Locale

object CurrencyFormatter {
    fun formatInt(value: Int): String {
        return try {
            // English grouping turns 1234567 into "1,234,567". On an Indonesian device it becomes
            // "1.234.567".
            val nf = NumberFormat.getIntegerInstance(Locale.ENGLISH)
            val formattedNumber = nf.format(value)
            if (isIndonesianLocale()) {
                if (formattedNumber.contains(",")) {
                    formattedNumber.replace(",", ".")
                } else formattedNumber
            } else formattedNumber
        } catch (e: Exception) {
            ""
        }
    }

    fun formatLong(value: Long): String {
        return try {
            val nf = NumberFormat.getIntegerInstance(Locale.ENGLISH)
            val formattedNumber = nf.format(value)
            if (isIndonesianLocale()) {
                if (formattedNumber.contains(",")) {
                    formattedNumber.replace(",", ".")
                } else formattedNumber
            } else formattedNumber
        }catch (e: Exception) {
            ""
        }
    }

    fun getCurrencyLabel(): String {
        // An empty or unrecognised type yields an empty label. Only the two codes checked below
        // produce a label.
        val type = MasterManager.getMaster().creatorPlanCurrencyType
        if (TextUtils.isEmpty(type)) return ""
        if ("360" == type) return "RP"
        if ("704" == type) return "VND"
        return ""
    }

    /**
     * 获取语言区域是否为印尼本地化
     */
    fun isIndonesianLocale(): Boolean {
        // Reads the country from the application's resource configuration, not the JVM default
        // locale. The uppercased code is compared with "ID".
        return AppContext.getApplication().resources.configuration.locale.country.uppercase(Locale.getDefault()) == "ID"
    }
}
