/*
 * Small string helpers for coin amounts, countdown text and upload paths; only getNftPath reads
 * outside state, the upload base URL from ApiUrls.
 */
package app.wallet

import app.events2.ApiUrls
import java.util.regex.Pattern

object CoinUtils {

    fun isPositiveInteger(coin: String): Boolean {
        // Accepts digit strings with no leading zero or sign: "10" passes, while "0", "007" and
        // "-1" fail.
        val reg = "^[1-9]+[0-9]*$"
        return Pattern.compile(reg).matcher(coin).matches()
    }

    fun formatDuration(lefttime: Int): String {
        var sec = ""
        var min = ""
        var hour = ""

        // Splits seconds into h:m:s, each part padded to two digits: 3725 gives m=62, so
        // "01:02:05"; under 60 seconds the hour and minute parts are both "00".
        val s = lefttime % 60
        sec = if (s < 10) {
            "0$s"
        } else {
            "$s"
        }
        val m = lefttime / 60
        if (m > 0) {
            val m1 = m % 60
            min = if (m1 < 10) {
                "0$m1"
            } else {
                "$m1"
            }
            val t = m / 60
            if (t > 0) {
                hour = if (t < 10) {
                    "0$t"
                } else {
                    "$t"
                }
                return "$hour:$min:$sec"
            }
            return "00:$min:$sec"
        }
        min = "00"
        return "00:$min:$sec"
    }

    fun getNftPath(fileName: String): String {
        return "${ApiUrls.getUploadUrl()}/nft/1/$fileName"
    }
}
