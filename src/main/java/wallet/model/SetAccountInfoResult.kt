/*
 * Maps underscore-prefixed JSON keys to account number, name, type and channel id; @Keep preserves
 * it for reflection.
 */
package wallet.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SetAccountInfoResult (
    @SerializedName("_account") val account:Long,
    @SerializedName("_accountName") val accountName:String,
    @SerializedName("_accountType") val accountType:Int,
    @SerializedName("_channelID") val channelId:Int,
)
