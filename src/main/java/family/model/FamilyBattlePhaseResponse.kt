package family.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 家族大乱斗阶段信息响应
 */
@Keep
data class FamilyBattlePhaseResponse(
    @SerializedName("_phase") val phase: Int = FamilyBattlePhase.None.field,
    @SerializedName("_leftSeconds") val leftSeconds: Int = 0,
    @SerializedName("_roomID") var roomID: Int = 0
) : Serializable {

    /**
     * 转换为枚举
     */
    val phaseEnum: FamilyBattlePhase
        get() = FamilyBattlePhase.find(phase)

    /**
     * 判断阶段：没有开启
     */
    val isPhaseNone: Boolean
        get() = phaseEnum == FamilyBattlePhase.None

    /**
     * 判断roomID是否合法，合法的房间id应当大于0
     */
    val isValidRoom: Boolean
        get() = roomID > 0
}
