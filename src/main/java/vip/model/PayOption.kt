/*
 * Holds one price for a plan, parsed by Gson with payValue read from nt_price. It builds a
 * localized discount label from discount and payUnit, with the unit placed according to the layout
 * direction.
 */
package vip.model

import app.context.AppContext
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

data class PayOption(
    val payType: Int,
    @SerializedName("nt_price")
    val payValue: Double,
    val discount: Double,
    val payUnit: String
) {
    val discountDescription: String
        get() {
            // A zero or negative discount gives an empty label rather than a formatted zero.
            if (discount <= 0) {
                return ""
            }
            val moneyString: String
            // In RTL layouts a unit not written in Arabic script goes before the amount
            if(RtlUtils.isRTL()&& !Regex("[\\u0600-\\u06FF]").containsMatchIn(payUnit)) {
                moneyString = "${payUnit}${discountText}"
            }else{
                moneyString = "${discountText}${payUnit}"
            }
            // The combined unit and amount fill the single argument of the
            // vst_string_vip_discount_an string.
            return AppContext.getApplication()
                .getString(R.string.vst_string_vip_discount_an, moneyString)
        }

    private val discountText: String
        get() = getPriceText(discount)

    fun getPriceText(value: Double): String {
        if (value <= 0) {
            return ""
        }
        // Locale.ENGLISH keeps a dot for decimals and commas for grouping on any device locale, so
        // 1234.5 gives "1,234.5" and 2.456 gives "2.46".
        val format = DecimalFormat("#,###.##", DecimalFormatSymbols(Locale.ENGLISH))
        return format.format(value)
    }
}
