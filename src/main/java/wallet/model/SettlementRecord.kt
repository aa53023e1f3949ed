/*
 * Settlement entry read by Gson, whose amount getter turns the raw string into a display value.
 */
package wallet.model

import android.text.TextUtils

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal
import java.math.RoundingMode

@Keep
data class SettlementRecord(
    @SerializedName("gold_value") val goldValue:String,
    @SerializedName("insert_dt") val insertDt:Long,
    @SerializedName("reason") val reason:Int,
    @SerializedName("trade_id") val tradeId:Long
){
    // The raw value is divided by 100 and shown with two decimals.
    @SerializedName("amount")
    var amount = ""
        get() {
            // An empty raw value or exactly "0" returns "0.00" without parsing; "0.0" is still
            // parsed.
            return if (TextUtils.isEmpty(field)||"0"==field){
                "0.00"
            }else {
                // Example: "12345" gives "123.45", while "100.5" gives 1.005, which rounds half
                // down to "1.00"; a non-numeric string makes BigDecimal throw.
                BigDecimal(field).divide(BigDecimal(100),2,RoundingMode.HALF_DOWN).toString()
            }
        }
}
