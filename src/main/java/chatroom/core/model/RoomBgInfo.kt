/*
 * Describes one room background: its ID, name, image URL, type code, how it is obtained, its lock
 * state and its attached MagicInfo privileges. The raw integer codes are stored as fields and
 * turned into BackgroundType and GetType on each read through their find lookups. Unknown codes
 * fall back to Default and Free. The unlocked flag is declared in the class body, so equals,
 * hashCode, copy and the data-class component functions ignore it.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class RoomBgInfo(
    // 唯一id
    var roomBgId: Int = 0,

    //背景名称
    var backgroundName: String = "",

    //背景图片地址
    var backgroundUrl: String? = null,

    /**
     * 背景类型id 对应属性 bgTypeEnum
     */
    var bgTypeId: Int = DEFAULT_TYPE_ID,

    //背景名称的类型名称
    var bgTypeName: String? = null,

    /**
     * 获得方式 对应属性 getTypeEnum
     */
    @SerializedName("get_type")
    var getType: Int = 0,

    // 获得条件
    @SerializedName("get_value")
    var getValue: Int = 0,

    @SerializedName("duration")
    var duration: Int = 0,

    /**
     * 背景是否锁定
     */
    @SerializedName("lock")
    var lock: Int = 0,

    /**
     * 背景特权
     */
    var magicInfoList: List<MagicInfo> = emptyList()
) : Serializable {

    /**
     * 是否已解锁
     */
    var unlocked: Boolean = false

    val bgTypeEnum: BackgroundType
        get() = BackgroundType.find(bgTypeId)

    val getTypeEnum: GetType
        get() = GetType.find(getType)

    /**
     * Only the value 1 counts as locked; 0 or any other value gives false.
     */
    val isLock: Boolean
        get() = this.lock == 1

    /**
     * Written by hand, so duration, lock and unlocked do not appear in the output.
     */
    override fun toString(): String {
        return "RoomBgInfo(roomBgId=$roomBgId, backgroundName='$backgroundName', backgroundUrl=$backgroundUrl, bgTypeId=$bgTypeId, bgTypeName=$bgTypeName, getType=$getType, getValue=$getValue, magicInfoList=$magicInfoList)"
    }

    enum class BackgroundType(val field: Int) {
        Custom(CUSTOM_TYPE_ID), //自定义的背景
        Default(DEFAULT_TYPE_ID),
        Static(STATIC_TYPE_ID), //静态图片
        Dynamic(DYNAMIC_TYPE_ID); //动态图片

        companion object {
            /**
             * Scans the four entries in order; an unmatched code such as 5 returns Default, the
             * same as code 0.
             */
            fun find(value: Int): BackgroundType {
                for (type in values()) {
                    if (type.field == value) {
                        return type
                    }
                }
                return Default
            }
        }
    }

    enum class GetType(val field: Int) {
        Free(0),  //免费
        Praise(1),

        //赞
        Gift(2),  //赠送礼物得到
        Exclusive(3),  //独享
        GIFT_COLLECT(4); //礼物收集

        companion object {
            /**
             * An unknown code such as 7 maps to Free, so it reads the same as a free background.
             */
            fun find(value: Int): GetType {
                for (type in values()) {
                    if (type.field == value) {
                        return type
                    }
                }
                return Free
            }
        }
    }

    /**
     * Type codes used by BackgroundType; DEFAULT_TYPE_ID is also the default for bgTypeId.
     */
    companion object {
        /**
         * 背景类背景类型
         */
        const val CUSTOM_TYPE_ID: Int = -1

        const val DEFAULT_TYPE_ID: Int = 0
        const val STATIC_TYPE_ID: Int = 1

        /**动态背景**/
        const val DYNAMIC_TYPE_ID: Int = 2

        /**
         * Background IDs, separate from the type codes: a custom background uses ID 999 but type
         * code -1.
         */
        const val CUSTOM_BG_ID: Int = 999 //自定义背景id
        const val DEFAUlT_BG_ID: Int = 0

    }
}
