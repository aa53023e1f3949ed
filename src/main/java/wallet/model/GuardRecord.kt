/*
 * Parses a guard record from JSON and turns its string amounts into display text. The amount
 * getter adds a sign and the currency symbol. The remainder and unsettled getters feed
 * getTotalAmount.
 */
package wallet.model

import android.text.TextUtils
import androidx.annotation.Keep
import app.format.CurrencyFormatter
import com.google.gson.annotations.SerializedName
import home.manager.AbTestConfig
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

@Keep
data class GuardRecord(
    @SerializedName("insert_dt")
    val insertDt: Long,

    @SerializedName("reason")
    val reason: Int,

    @SerializedName("trade_id")
    val tradeId: Long,

    @SerializedName("currency_symbol")
    val currencySymbol: String,

){
    @SerializedName("amount")
    var amount: String = ""
        get() {
            // Empty or "0" short-circuits, so BigDecimal never receives an empty string here.
            if (TextUtils.isEmpty(field) || "0" == field) {
                return "0"
            }
            // Integer format drops any fraction and adds grouping, e.g. "1500" becomes "1,500".
            val decimal = BigDecimal(field)
            val format = NumberFormat.getIntegerInstance(Locale.ENGLISH)
            var result = format.format(decimal)

            try {
                // The sign is read from the first character. With symbol "$", "-1,500" becomes
                // "-1,500 $" or "-$ 1,500", and "1,500" becomes "+ 1,500 $" or "+$ 1,500".
                if (result.length > 0) {
                    val subStr = result.subSequence(0, 1)
                    // Either the currency symbol follows the amount or precedes it
                    result = if (AbTestConfig.isCurrencyAfterAmount()) {
                        if ("-" == subStr) "$result $currencySymbol" else "+ $result $currencySymbol"
                    } else {
                        // The symbol is put into the string in place of the leading minus, keeping
                        // the minus in front.
                        if ("-" == subStr) result.replace("-", "-$currencySymbol ")
                        else "+$currencySymbol $result"
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

    @SerializedName("remain_amount")
    var remainAmount: String = ""
        get() {
            if (TextUtils.isEmpty(field) || "0" == field) {
                return "0"
            }
            // Normalises through BigDecimal, so a value that is not numeric throws here.
            val decimal = BigDecimal(field).toString()
            return decimal
        }

    @SerializedName("month_unsettle_amount")
    var monthUnsettleAmount: String = ""
        get() {
            if (TextUtils.isEmpty(field) || "0" == field) {
                return "0"
            }
            val decimal = BigDecimal(field).toString()
            return decimal
        }

    /**
     * Sums the two normalised getters, which return "0" when empty, then groups, e.g. "1200" +
     * "300" gives "1,500".
     */
    fun getTotalAmount(): String {
        var total = BigDecimal(remainAmount).add(BigDecimal(monthUnsettleAmount))
        var format = NumberFormat.getIntegerInstance(Locale.ENGLISH).format(total).toString()
        // Indonesian display swaps grouping commas for dots, giving "1.500".
        if (CurrencyFormatter.isIndonesianLocale()) {
            if (format.contains(",")) {
                format = format.replace(",", ".")
            }
        }
        return format
    }
}
