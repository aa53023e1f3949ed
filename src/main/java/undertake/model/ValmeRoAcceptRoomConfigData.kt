package undertake.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 邀请接受弹层config—data
 */
data class ValmeRoAcceptRoomConfigData(
    @SerializedName("room_list")
    val roomList: List<Long> = emptyList(),
    @SerializedName("whitelist")
    val whitelist: List<Int> = emptyList(),
    @SerializedName("reg_time_range")
    val regTimeRange: Int = 48,
    @SerializedName("pop_limit")
    val popLimit: Int = 1,
) : Serializable
