/*
 * Holds one gift thank-text entry that Gson maps from cfg_id, region and text keys. isAddBtn lets
 * the same type stand for an add button in a list. The helper methods derive display strings and a
 * validity check from the fields, and the companion builds preset instances.
 */
package chatroom.core.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 礼物感谢文案配置
 */
@Keep
data class ThankTextConfig(
    @SerializedName("cfg_id")
    var cfgId: Int = 0,
    @SerializedName("region")
    var region: Int = 0,
    @SerializedName("text")
    var text: String = "",

    /**
     * 是否是添加按钮（本地使用）
     *
     * true: 表示这是添加感谢文案的按钮
     * false: 表示这是普通的感谢文案项
     */
    var isAddBtn: Boolean = false,
    /**
     * 感谢方式（本地使用）
     */
    var thankType: Int = 0
) {
    /**
     * 获取感谢文案的简短描述
     *
     * @return 描述信息
     */
    fun getDescription(): String {
        // For cfgId 3 and region 2 this gives "ID:3 区域:2".
        return "ID:$cfgId 区域:$region"
    }

    /**
     * 获取感谢文案的简短预览
     *
     * @param maxLength 最大长度
     * @return 预览文本
     */
    fun getShortText(maxLength: Int = 20): String {
        // Only text longer than maxLength is cut. With the default 20, a 25-character text becomes
        // its first 20 characters plus "...", which is 23 in total, while a text of exactly 20 is
        // returned as is.
        return if (text.length > maxLength) {
            text.substring(0, maxLength) + "..."
        } else {
            text
        }
    }

    /**
     * 验证配置是否有效
     *
     * @return 如果配置有效返回 true，否则返回 false
     */
    fun isValid(): Boolean {
        // A no-arg instance fails this check, because cfgId defaults to 0 and text to empty.
        return cfgId > 0 &&
                !text.isBlank()
    }

    companion object {
        /**
         * 创建默认的感谢文案配置
         *
         * @param region 区域ID
         * @return ThankTextConfig 对象
         */
        fun default(region: Int = 1): ThankTextConfig {
            // The region is appended to the text, so default(2) gives cfgId 1 and text "感谢你的支持！2".
            return ThankTextConfig(
                cfgId = 1,
                region = region,
                text = "感谢你的支持！" + region
            )
        }

        /**
         * 创建多个示例感谢文案配置
         *
         * @return ThankTextConfig 列表
         */
        fun sampleList(): List<ThankTextConfig> {
            // Four fixed entries, two each for regions 1 and 2.
            return listOf(
                ThankTextConfig(cfgId = 1, region = 1, text = "感谢你的礼赞支持！"),
                ThankTextConfig(cfgId = 2, region = 1, text = "谢谢你的礼赞，爱你哦~"),
                ThankTextConfig(cfgId = 3, region = 2, text = "Thanks for your support!"),
                ThankTextConfig(cfgId = 4, region = 2, text = "Appreciate your gift! ❤️")
            )
        }
    }
}
