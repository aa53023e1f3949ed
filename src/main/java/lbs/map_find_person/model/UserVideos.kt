package lbs.map_find_person.model

import com.google.gson.annotations.SerializedName

/**
 * 一组用户的视频信息
 */

data class UserVideos(
    @SerializedName("code") val code: Int = 0,

    @SerializedName("count") val count: Int = 0,
    // 是否拉取到了最后一页
    @SerializedName("finish") val finish: Int = 0,

    @SerializedName("last_distance") val lastDistance: String = "0",
    // 数据为当前页面所拉取到的用户 / 用户视频
    @SerializedName("list") val list: List<UserWithLbs> = emptyList()
)
