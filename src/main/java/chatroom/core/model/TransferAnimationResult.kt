/*
 * Gson maps a response's "code" and "list" JSON keys onto this result; code defaults to 0.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TransferAnimationResult(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("list")
    val list: List<TransferAnimationConfig>
)
