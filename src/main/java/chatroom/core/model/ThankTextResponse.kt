package chatroom.core.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 礼物感谢文案配置接口响应数据模型
 *
 * JSON 数据格式示例：
 * ```json
 * {
 *   "code": 0,
 *   "data_list": [
 *     {
 *       "cfg_id": 1,
 *       "region": 1,
 *       "text": "感谢你的礼赞支持！"
 *     },
 *     {
 *       "cfg_id": 2,
 *       "region": 1,
 *       "text": "谢谢你的礼赞，爱你哦~"
 *     },
 *     {
 *       "cfg_id": 3,
 *       "region": 2,
 *       "text": "Thanks for your support!"
 *     },
 *     {
 *       "cfg_id": 4,
 *       "region": 2,
 *       "text": "Appreciate your gift! ❤️"
 *     }
 *   ]
 * }
 * ```
 */
@Keep
data class ThankTextResponse(
    /**
     * 响应状态码
     * - 0：获取成功
     * - 其他：获取失败
     */
    @SerializedName("code")
    val code: Int,

    /**
     * 感谢文案配置列表
     * 包含所有感谢文案的详细信息
     */
    @SerializedName("data_list")
    val dataList: List<ThankTextConfig>
) {
    /**
     * 判断请求是否成功
     *
     * @return 如果响应码为 0 返回 true，否则返回 false
     */
    fun isSuccess(): Boolean {
        // Only code 0 counts as success, and dataList is not checked here.
        return code == 0
    }

    /**
     * 根据区域ID过滤感谢文案列表
     *
     * @param region 区域ID
     * @return 过滤后的感谢文案列表
     */
    fun filterByRegion(region: Int): List<ThankTextConfig> {
        // Keeps the order of dataList and returns an empty list when no item has that region.
        return dataList.filter { it.region == region }
    }

    /**
     * 根据配置ID查找感谢文案
     *
     * @param id 配置ID
     * @return 找到的感谢文案配置，如果没找到返回 null
     */
    fun findById(id: Int): ThankTextConfig? {
        // If cfgIds repeat, the first match in list order is returned.
        return dataList.find { it.cfgId == id }
    }

    /**
     * 获取所有区域ID列表（去重）
     *
     * @return 区域ID列表
     */
    fun getAllRegions(): List<Int> {
        // Keeps first-seen order, so regions 1, 1, 2, 2 give [1, 2].
        return dataList.map { it.region }.distinct()
    }

    /**
     * 获取所有感谢文案文本列表
     *
     * @return 感谢文案文本列表
     */
    fun getAllTexts(): List<String> {
        return dataList.map { it.text }
    }

    /**
     * 按配置ID排序返回列表
     *
     * @return 排序后的感谢文案列表
     */
    fun getSortedById(): List<ThankTextConfig> {
        // The sort is stable, so items with the same cfgId keep their original order.
        return dataList.sortedBy { it.cfgId }
    }
}
