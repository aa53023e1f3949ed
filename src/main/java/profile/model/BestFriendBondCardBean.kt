package profile.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @classDescription 亲密关系卡片信息
 */
@Keep
data class BestFriendBondCardBean(
    @SerializedName("_bondCardID")
    val bondCardID: Int = 0,

    @SerializedName("_roleA")
    val roleA: Int = 0,

    @SerializedName("_bondCardDuration")
    val bondCardDuration: Int = 0,

    @SerializedName("_seatLinkDuration")
    val seatLinkDuration: Int = 0,

    @SerializedName("_bondCardLevel")
    val bondCardLevel: Int = 0
)
