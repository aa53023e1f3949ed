package chatroom.monster.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 武器单个配置
 **/
@Keep
data class WeaponSingleConfigResult(
        @SerializedName("code")
        val code: Int = 0,
        @SerializedName("weapon_info")
        val weaponInfo: WeaponConfig
)
