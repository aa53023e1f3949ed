/*
 * Describes one monster type as read from JSON: its hit points, lifetime, image and animation file
 * names, and the rewards it can drop. Gson binds each field to its snake_case key, and @Keep stops
 * the shrinker from renaming the fields those keys need.
 */
package chatroom.monster.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every field except list has a default, so Kotlin emits no no-arg constructor here; the defaults
 * only fill in when Kotlin code builds the object and leaves those arguments out.
 */
@Keep
data class MonsterConfig(
        @SerializedName("monster_type")
        val monsterType: Int = 0,                                // 怪兽类型

        @SerializedName("productId")
        val productId: Int = 0,

        @SerializedName("monster_name")
        val monsterName: String = "",                         // 怪兽名称

        @SerializedName("monster_hp")
        val monsterHp: Int = 0,                                  // 怪兽血量

        @SerializedName("duration")
        val duration: Int = 0,                                   // 怪兽存活时间

        @SerializedName("monster_filename")
        val monsterFilename: String = "",                     // 怪兽图片文件名

        @SerializedName("monster_filename_s")
        val monsterFilenameS: String = "",

        @SerializedName("monster_rank_head_filename")
        val monsterRankHeadFilename: String = "",       // 排行榜怪兽头像

        @SerializedName("monster_reward_head_filename")
        val monsterRewardHeadFilename: String = "",       // 奖励怪兽头像

        @SerializedName("monster_animation_normal_filename")
        val monsterAnimationNormalFilename: String = "",       // 怪兽待机动画

        @SerializedName("monster_animation_fight_filename")
        val monsterAnimationFightFileName: String = "",       // 怪兽遭到攻击时动画

        @SerializedName("monster_animation_victory_filename")
        val monsterAnimationVictoryFilename: String = "",       // 怪兽胜利时动画

        @SerializedName("reward_list")
        val list: ArrayList<MonsterConfigReward>
)
