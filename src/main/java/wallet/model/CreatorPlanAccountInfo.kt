/*
 * Pairs a list of CurrencyAccount entries with the last account id, read from underscore-prefixed
 * JSON keys. It is Serializable, and so are its list elements.
 */
package wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CreatorPlanAccountInfo(
        @SerializedName("_accountList")
        val accountList: List<CurrencyAccount>,
        @SerializedName("_lastAccountID")
        val lastAccountID: Long
) : Serializable
