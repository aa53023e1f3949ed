/*
 * Gson top-level config response; code falls back to Int.MIN_VALUE when not set.
 */
package beauty.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeautyConfigResult(
    @SerializedName("code") val code: Int = Int.MIN_VALUE,
    @SerializedName("data") val data: BeautyConfigResultData? = null,
    @SerializedName("token") val token: String = ""
)
