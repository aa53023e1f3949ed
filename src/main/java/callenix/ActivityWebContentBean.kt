/*
 * Gson-mapped record for one popup ad, with its JSON keys given by @SerializedName.
 * CalleNixManager filters these records by their time window and user-limit fields.
 */
package callenix

import com.google.gson.annotations.SerializedName

/**
 * begin_timestamp and end_timestamp are in seconds; the manager multiplies them by 1000 before
 * comparing them with the current time.
 */
data class ActivityWebContentBean(
    /**
     * 弹窗广告ID
     */
    @SerializedName("adv_id")
    val advId: Int,

    /**
     * 弹窗广告图（上传路径前缀加上 /popup_activity/1/)
     */
    @SerializedName("adv_picture")
    val advPicture: String,

    /**
     * 弹窗标题
     */
    @SerializedName("adv_title")
    val advTitle: String,

    /**
     * 广告类型
     */
    @SerializedName("adv_type")
    val advType: Int,

    /**
     * 跳转链接
     */
    @SerializedName("adv_url")
    val advUrl: String,

    /**
     * 是否有用户限制(1有，0没有）
     */
    @SerializedName("is_limit")
    val isLimit: Int,

    /**
     * 在线等级限制
     */
    @SerializedName("online_grade_limit")
    val onlineGradeLimit: Long,

    /**
     * 财富值限制
     */
    @SerializedName("wealth_value_limit")
    val wealthValueLimit: Long,

    /**
     * 广告权重
     */
    @SerializedName("weights")
    val weights: Int,

    /**
     * 广告开始时间（时间戳）
     */
    @SerializedName("begin_timestamp")
    val beginTimestamp: Long,

    /**
     * 广告结束时间（时间戳）
     */
    @SerializedName("end_timestamp")
    val endTimestamp: Long,
)
