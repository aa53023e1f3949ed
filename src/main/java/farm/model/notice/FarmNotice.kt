package farm.model.notice

import com.google.gson.annotations.SerializedName

/**
 * One line of the farm's notice board: who did what (noticeType) with which vegetable, and when.
 */
data class FarmNotice(
    @SerializedName("_noticeType")
    val noticeType: Int = 0,
    @SerializedName("_userID")
    val userID: Int = 0,
    @SerializedName("_vegID")
    val vegetableId: Int = 0,
    @SerializedName("_cnt")
    val count: Int = 0,
    @SerializedName("_insertDT")
    val insertDT: Long = 0L
)
