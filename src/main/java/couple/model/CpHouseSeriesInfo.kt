package couple.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * describe：饰品系列相关信息
 *
 */
@Keep
data class CpHouseSeriesInfo(

    // 子系列的id
    @SerializedName("series_id")
    val seriesId: Int = 0,
    // 系列名称
    @SerializedName("product_name")
    val productName: String = "",
    // 子系列名称
    @SerializedName("series_name")
    val seriesName: String = "",
    // 子系列对应的权限
    @SerializedName("privilege_id")
    val privilegeId: Int = 0,
    // 系列 logo 图片名
    @SerializedName("image_timestamp")
    val imageFilename: String = "",

    // 场景
    @SerializedName("scene")
    val scene: Int = 1
) {

    // 暖值
    var warmValue = 0

}
