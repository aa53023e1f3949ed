/*
 * Gson-mapped animation settings for items, each with a Kotlin default.
 */
package chatroom.core.model

import com.google.gson.annotations.SerializedName

/**
 * Without overrides, frames run from 24 to 120 and duration is 400.
 */
data class DynamicConfig(
    /**
     * 道具拖尾动画时长
     * key: animation_duration
     */
    @SerializedName("animation_duration")
    val animationDuration: Long = 400,
    /**
     * key: animation_type
     */
    @SerializedName("animation_type")
    val animationType: Int = 0,

    @SerializedName("begin_frame")
    val beginFrame: Int = 24,

    @SerializedName("end_frame")
    val endFrame: Int = 120,

    @SerializedName("special_show")
    val specialShow: Int = 0,
    /**
     *  margin left
     */
    @SerializedName("margin_left")
    val marginLeft: Int = 0
)
