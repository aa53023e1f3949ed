/*
 * Gson model of one ring product, with its product id, ring and privilege levels, and the file
 * names of its ring, left and right speech and microphone assets.
 */
package couple.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ZalvonorConfigData(
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("ring_level")
    val ringLevel: Int,
    @SerializedName("privilege_level")
    val privilegeLevel: Int,
    @SerializedName("ring_filename")
    val ringFilename: String,
    @SerializedName("ring_filename_md5")
    val ringFilenameMd5: String,
    @SerializedName("speech_left_android_filename")
    val speechLeftFilename: String,
    @SerializedName("speech_right_android_filename")
    val speechRightFilename: String,
    @SerializedName("microphone_filename")
    val microphoneFilename: String,
    @SerializedName("microphone_preview_filename")
    val microphonePreviewFilename: String = "",
)
