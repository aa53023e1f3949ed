package chatroom.monster.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 武器配置
 **/
@Keep
data class WeaponConfig(
        /**
         * 武器id
         */
        @SerializedName("weapon_id")
        val weaponId: Int = 0,
        /**
         * 道具id
         */
        @SerializedName("product_id")
        val productId: Int = 0,
        /**
         * 能量id
         */
        @SerializedName("monster_id")
        val monsterId: Int = 0,
        /**
         * 能量type
         */
        @SerializedName("monster_type")
        val monsterType: Int,
        /**
         * 武器名称
         */
        @SerializedName("weapon_name")
        val weaponName: String = "",
        /**
         * 武器文件
         */
        @SerializedName("weapon_filename")
        val weaponFilename: String = "",
        /**
         * 武器动画文件
         */
        @SerializedName("weapon_animation_filename")
        val weaponAnimationFilename: String = "",
        /**
         * 武器动画类型
         */
        @SerializedName("weapon_animation_type")
        val weaponAnimationType: Int = 0,
        /**
         * 打中怪物时（常规连击）
         */
        @SerializedName("weapon_hit_animation_filename")
        val weaponHitAnimationFilename: String = "",
        /**
         * 连击表现不一样
         */
        @SerializedName("support_hit_combo")
        val supportHitCombo: String = ""
)
