/*
 * Recharge history entry with mutable fields, read by Gson and Serializable; only the phone number
 * is nullable, starting null.
 */
package wallet.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RechargeRecordInfo (
    @SerializedName("phone_num") var phoneNum:String?=null,
    @SerializedName("state") var state:Int=0,
    @SerializedName("amount") var amount:Int=0,
    @SerializedName("currency_symbol")var currencySymbol:String="",
    @SerializedName("insert_dt")var insertDt:Long=0
): Serializable
