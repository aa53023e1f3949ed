/*
 * Gson model of asset entries: one optional entry per ABI, plus a model file.
 */
package beauty.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AssetsData(
    @SerializedName("arm64-v8a") val arm64V8a: BeautyModel? = null,
    @SerializedName("armeabi-v7a") val armeabiV7a: BeautyModel? = null,
    @SerializedName("model") val beautyModel: BeautyModel? = null
)
