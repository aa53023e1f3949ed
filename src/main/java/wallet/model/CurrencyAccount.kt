/*
 * Describes one account: its account string, numeric id, type and channel id, mapped from
 * underscore-prefixed JSON keys. @Keep stops code shrinking from renaming or removing it.
 */
package wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CurrencyAccount(
    @SerializedName("_account")
    val account: String,
    @SerializedName("_accountID")
    val accountID: Long,
    @SerializedName("_accountType")
    val accountType: Int,
    @SerializedName("_channelID")
    val channelId: Int
) : Serializable
