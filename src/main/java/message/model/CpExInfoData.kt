/*
 * Gson-mapped holder of three short-keyed fields. Defaults fill in any missing keys.
 */
package message.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CpExInfoData(
    @SerializedName("fn")
    val fn: String = "",
    @SerializedName("st")
    val st: Int = 1,
    @SerializedName("p")
    val p: String = ""
)
