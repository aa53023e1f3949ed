/*
 * Models a gift-praise privilege tier parsed by Gson, with a praise threshold, banner and button
 * images, gift product IDs, a gift count and a thank-you type. Derived properties turn thankType
 * into flags and a description text. hasThankPrivilege is true for any positive code, including
 * codes above 2 that thankTypeDesc reports as unknown. formattedThreshold shortens the threshold
 * into a unit string for display.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 房间礼物赞特权配置
 */
@Keep
data class RoomGiftPraisePrivilegeConfig(
    // 配置ID
    @SerializedName("id")
    var id: Int = 0,

    // 点赞数阈值
    @SerializedName("threshold")
    var threshold: Int = 0,

    // 弹窗使用的横幅图片
    @SerializedName("banner_filename")
    var bannerFilename: String = "",

    /**
     * 主动操作按钮显示的图片
     */
    @SerializedName("btn_filename")
    var btnFilename: String = "",

    /**
     * 达到threshold阈值后可以免费获得的礼物ID列表
     */
    @SerializedName("product_id")
    var productIds: List<Int> = emptyList(),

    /**
     * 可免费获赠的礼物数量
     */
    @SerializedName("privilege_count")
    var privilegeCount: Int = 0,

    /**
     * 感谢类型
     * 0 - 无专属感谢
     * 1 - 默认感谢语
     * 2 - 自定义感谢
     */
    @SerializedName("thank_type")
    var thankType: Int = 0
) {
    companion object {
        // 感谢特权类型常量
        const val THANK_TYPE_NONE = 0 // 无专属感谢
        const val THANK_TYPE_DEFAULT = 1 // 默认感谢语
        const val THANK_TYPE_CUSTOM = 2 // 可自定义感谢
    }

    /**
     * 判断是否有感谢特权
     * @return 是否有感谢特权
     */
    val hasThankPrivilege: Boolean
        get() = thankType > 0

    /**
     * 判断是否有默认感谢语
     * @return 是否有默认感谢语
     */
    val hasDefaultThank: Boolean
        get() = thankType == THANK_TYPE_DEFAULT

    /**
     * 判断是否可自定义感谢
     * @return 是否可自定义感谢
     */
    val canCustomizeThank: Boolean
        get() = thankType == THANK_TYPE_CUSTOM

    /**
     * 获取礼物数量
     * @return 礼物数量
     */
    val unlockedGiftCount: Int
        get() = productIds.size

    /**
     * 判断是否有特定礼物
     * @param productId 礼物product_id（Int）
     * @return 是否有该礼物
     */
    fun isGiftUnlocked(productId: Int): Boolean {
        // Linear search; duplicate IDs are allowed, and unlockedGiftCount counts each copy.
        return productIds.contains(productId)
    }

    /**
     * 获取阈值显示文本
     * @return 格式化的阈值文本
     */
    val formattedThreshold: String
        get() {
            // Branches are checked from the largest unit down, so each value uses the biggest unit
            // it reaches.
            if (threshold >= 1000000) {
                // Integer division first drops four digits, then dividing by 100.0 gives millions
                // cut to two decimals: 1234567 -> 123 -> "1.23M", and 1000000 -> "1.0M".
                return ((threshold / 10000 / 100.0).toString() + "M")
            } else if (threshold >= 10000) {
                // Truncates to whole 万: 25999 -> 2 -> "2万".
                return "${threshold / 10000}万"
            } else if (threshold >= 1000) {
                // Truncates to whole 千: 1999 -> "1千".
                return "${threshold / 1000}千"
            }
            // Values below 1000, including zero and negatives, are shown as raw digits.
            return "$threshold"
        }

    // 感谢类型描述
    val thankTypeDesc: String
        get() = when (thankType) {
            // Any code outside 0 to 2, negatives included, falls through to the unknown-type text.
            THANK_TYPE_NONE -> "无专属感谢"
            THANK_TYPE_DEFAULT -> "默认感谢语"
            THANK_TYPE_CUSTOM -> "可自定义感谢"
            else -> "未知类型"
        }
}
