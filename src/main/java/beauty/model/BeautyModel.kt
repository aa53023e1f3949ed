/*
 * Gson entry holding a file path and its MD5, both defaulting to empty.
 */
package beauty.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeautyModel(
    @SerializedName("path") val path: String = "",
    @SerializedName("md5") val md5: String = ""
)
