/*
 * Pairs a bank code with its bank name, read from JSON through Gson.
 */
package talvivan.model

import com.google.gson.annotations.SerializedName

data class BankInfo(@SerializedName("bank_code") val bankCode: String,
                    @SerializedName("bank_name") val bankName: String)
