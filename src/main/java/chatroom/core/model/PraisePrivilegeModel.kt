/*
 * Wraps a result code and privilege configs and finds tiers by threshold: current is the highest
 * threshold reached, next the lowest above it.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 点赞特权数据
 */
@Keep
data class PraisePrivilegeModel(

    @SerializedName("code")
    val code: Int,

    @SerializedName("data_list")
    val dataList: List<RoomGiftPraisePrivilegeConfig>

) {

    /**
     * 是否成功
     */
    fun isSuccess(): Boolean {
        return code == 0
    }

    /**
     * 根据id找到配置
     */
    fun findConfigById(id: Int): RoomGiftPraisePrivilegeConfig? {
        return dataList.find {
            // With duplicate ids, the first in list order wins.
            it.id == id
        }
    }

    /**
     * 找到最大的符合条件的配置
     */
    fun getMaxQualifiedConfig(threshold: Int): RoomGiftPraisePrivilegeConfig? {
        return dataList.filter {
            // Thresholds 10, 50, 100 with input 60 give 50; input 5 gives null.
            it.threshold <= threshold
        }.maxByOrNull {
            it.threshold
        }
    }

    /**
     * 找到后面一个级别的配置
     */
    fun getNextLevelConfig(threshold: Int): RoomGiftPraisePrivilegeConfig? {
        return dataList.filter {
            // Strictly greater, so input 50 gives 100 and input 100 gives null.
            it.threshold > threshold
        }.minByOrNull {
            it.threshold
        }
    }

    /**
     * 按照阈值升序排序
     */
    fun getSortedByThreshold(): List<RoomGiftPraisePrivilegeConfig> {
        return dataList.sortedBy {
            it.threshold
        }
    }

}
