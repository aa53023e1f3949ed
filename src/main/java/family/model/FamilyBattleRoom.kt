package family.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 家族大乱斗房间信息
 */
@Keep
data class FamilyBattleRoom(
    @SerializedName("_roomID") val roomID: Int = 0,
    @SerializedName("_battleState") val battleState: Int = 0
) {
    //是否开启房间
    val isRoomOpen: Boolean
        get() = battleState == 1

    /**
     * 判断roomID是否合法，合法的房间id应当大于0
     */
    val isValidRoom: Boolean
        get() = roomID > 0
}
