package game.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 点卡
 */
@Keep
data class GameCardResult(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("list")
    var list: List<GameCardModel>
)
