package friend.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 用户在线状态数据对象
 *
 * @param peerID  用户 ID（_peerID）
 * @param type    订阅类型（_type）：1=LoginDT，2=RoomID，3=LoginDT+RoomID
 * @param loginDT 登录时间，大于 0 表示在线
 * @param roomID  所在房间 ID
 */
class ActiveStatus(
    @SerializedName("_peerID") val peerID: Int = 0,
    @SerializedName("_type") val type: Int = 3,   // 默认 type=3：LoginDT + RoomID
    @SerializedName("_loginDT") var loginDT: Int = 0,
    @SerializedName("_roomID") var roomID: Int = 0,
) : Serializable {

    /**
     * 0: 不在线， 1 在线；设置时直接写入 loginDT
    */
    var onlineState:Int
        get() =
            if (loginDT > 0) 1 else 0
        set(value) {
            // Writes the raw value, so setting 1 gives loginDT = 1 and reads as online. This does
            // not refresh updateDt, which is fixed when the object is built.
            loginDT = value
        }

    /** 本地数据更新时间（ms），用于判断是否过期 */
    val updateDt: Long = System.currentTimeMillis()

    /** 状态是否已过期（超过 50 分钟视为过期） */
    val isExpired: Boolean
        get() = (System.currentTimeMillis() - updateDt) > 50 * 60 * 1000L

}
