/*
 * Gson model for a response with an integer code, a symbol string and a list of strings.
 */
package im.core.sensitive.model

import com.google.gson.annotations.SerializedName

data class SensitiveWordsResult(
    @SerializedName("code")
    val code : Int,
    @SerializedName("symbol")
    val symbol : String,
    @SerializedName("list")
    val list : ArrayList<String>,
)
