/*
 * Models one money log entry parsed by Gson and turns it into display text. obtainMoneySign
 * combines state and reason into a sign, which obtainMoneyChangeText puts before the absolute
 * amount. obtainDisplayText prefers the reason's text and falls back to the state's text, both
 * loaded as AppContext string resources. obtainLogTimeText reads logDt as seconds since the epoch.
 */
package talvivan.model

import androidx.annotation.StringRes
import app.context.AppContext
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Locale

data class MoneyDetail(@SerializedName("money") val money: Int,
                       @SerializedName("reason") val reason: Int,
                       @SerializedName("state") val state: Int,
                       @SerializedName("gold") val coins: Int,
                       @SerializedName("log_dt") val logDt: Int) {

    object State {
        const val DEFAULT = 0
        const val REVIEWING = 1
        const val APPROVE = 2
        const val DISAPPROVE = 3
        const val REVOKE = 4
    }

    object Reason {
        const val DEFAULT = 0
        const val NEWBIE_AWARD = 1
        const val INVITOR_AWARD = 2
        const val EXCHANGE_COIN = 3
        const val WITHDRAW = 4
        const val EXPIRED = 5
        const val REVOKE = 6
    }

    fun obtainLogTimeText(): String {
        val calendar = Calendar.getInstance()
        // Multiplying as Long keeps a seconds value such as 1700000000 from overflowing Int when
        // it is scaled to milliseconds.
        calendar.timeInMillis = logDt.toLong() * 1000
        return DateUtil.getTimeStringYYYY_mm_DD_HH_mm_SS(calendar)
    }

    // Returns 1 only when both the state and the reason count as incoming money, otherwise -1
    fun obtainMoneySign(): Int {
        val stateSign: Int
        // DEFAULT, REVOKE and unknown states all leave the state sign positive.
        stateSign = when (state) {
            State.DISAPPROVE,
            State.REVIEWING,
            State.APPROVE -> -1
            else -> 1
        }
        val reasonSign: Int
        // For example, reason WITHDRAW gives -1 here, so the entry counts as outgoing whatever its
        // state.
        reasonSign = when(reason) {
            Reason.EXCHANGE_COIN,
            Reason.WITHDRAW,
            Reason.EXPIRED -> -1
            else -> 1
        }
        return if (stateSign > 0 && reasonSign > 0) 1 else -1
    }

    fun obtainMoneyChangeText(moneyUnit: String) : String {
        val moneySign = obtainMoneySign()
        // abs drops any sign stored in money, so only obtainMoneySign decides the prefix; money
        // -50 with sign 1 yields '+', then the unit, then 50.
        val moneyAmount = Math.abs(money)
        return if (moneySign >= 0) "+$moneyUnit$moneyAmount" else "-$moneyUnit$moneyAmount"
    }

    fun obtainDisplayText(): String {
        val stateTxt = obtainStateText()
        val reasonTxt = obtainReasonText()
        // Reason WITHDRAW maps to an empty string, so a withdrawal shows its state text, such as
        // under review, instead.
        return if (reasonTxt.isNotEmpty()) reasonTxt else stateTxt
    }

    private fun obtainStateText(): String {
        return when (state) {
            // DEFAULT and unknown states give an empty string, so display text is empty when the
            // reason is unmatched too.
            State.REVIEWING -> getString(R.string.vst_string_invite_newcomer_under_review)
            State.APPROVE -> getString(R.string.vst_string_invite_newcomer_expected_arrive)
            State.DISAPPROVE -> getString(R.string.vst_string_invite_newcomer_review_rejected)
            State.REVOKE -> getString(R.string.vst_string_invite_newcomer_review_back)
            else -> ""
        }
    }

    private fun obtainReasonText(): String {
        return when (reason) {
            Reason.NEWBIE_AWARD -> getString(R.string.vst_string_invite_newcomer_award_arrive)
            Reason.INVITOR_AWARD -> getString(R.string.vst_string_invite_newcomer_invite_award_arrive)
            Reason.EXPIRED -> getString(R.string.vst_string_invite_newcomer_expired)
            Reason.WITHDRAW -> ""
            // Locale.ENGLISH keeps the coin count in ASCII digits whatever the device locale.
            Reason.EXCHANGE_COIN -> String.format(Locale.ENGLISH, getString(R.string.vst_string_invite_newcomer_exchage_gold), coins)
            Reason.REVOKE -> getString(R.string.vst_string_invite_newcomer_review_back)
            else -> ""
        }
    }

    private fun getString(@StringRes resId: Int): String {
        return AppContext.getString2(resId)
    }

}
