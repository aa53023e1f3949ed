/*
 * Holds one transfer animation entry, mapped from snake_case JSON keys by Gson.
 */
package chatroom.core.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so absent keys yield 0 or empty.
 */
@Keep
data class TransferAnimationConfig(
    @SerializedName("animation_id")
    val animationId: Int = 0,
    @SerializedName("animation_name")
    val animationName: String = "",
    @SerializedName("filename")
    val filename: String = "",
    @SerializedName("file_type")
    val fileType: Int = 0
)
