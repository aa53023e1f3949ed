package farm.model.farm

import com.google.gson.annotations.SerializedName

/**
 * 农场通用信息（getFarmInfo 的应答、农场信息变更通知）：农场主与农场当前等级
 */
data class FarmInfo(
    @SerializedName(value = "_userID", alternate = ["_ownerID"])
    var userId: Int = 0,
    @SerializedName(value = "_curLevel", alternate = ["_currentLevel", "_level"])
    var currentLevel: Int = 0
)
