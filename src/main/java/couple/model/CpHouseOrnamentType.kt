package couple.model

import com.google.gson.annotations.SerializedName

/**
 * describe：家居类型
 *
 */
data class CpHouseOrnamentType(
    // 家居类型
    @SerializedName("ornament_type")
    val ornamentType: Int = 0,
    // 类型名称
    @SerializedName("ornament_type_name")
    val ornamentTypeName: String = "",
    // 显示层级
    @SerializedName("show_level")
    val showLevel: Int = 0,
    // 层级排序
    @SerializedName("order_id")
    val orderId: Int = 0,
    // 像素宽
    @SerializedName("pixel_width")
    val pixelWidth: Int = 0,
    // 像素高
    @SerializedName("pixel_height")
    val pixelHeight: Int = 0,
    // x 坐标
    @SerializedName("pixel_x")
    val pixelX: Int = 0,
    // y 坐标
    @SerializedName("pixel_y")
    val pixelY: Int = 0,
    // 场景
    @SerializedName("scene")
    val scene: Int = 1
)
