/*
 * Holds one group's data as parsed by Gson, with each annotated field mapped from an
 * underscore-prefixed key and several also accepting a snake_case alternate. It implements
 * DiffItem, so list diffing treats two groups as the same item by groupID and as unchanged only
 * when every field matches. Companion constants name the values used by indisturb, isMember,
 * inviteState and sendMessageState.
 */
package group.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import diff2.DiffItem

/**
 * Keep stops shrinking from renaming or removing the fields Gson fills by reflection. Because
 * every parameter has a default, Kotlin also generates a no-argument constructor, which lets keys
 * missing from the JSON keep these defaults.
 */
@Keep
data class Group(
    /**
     * 时间
     */
    @SerializedName("_createDT")
    val createDT: Int = 0,

    /**
     * 群成员数
     */
    @SerializedName(value = "_curMemberCnt", alternate = ["member_cnt"])
    val curMemberCnt: Int = 0,

    /**
     * 群id
     */
    @SerializedName(value = "_groupID", alternate = ["group_id"])
    val groupID: Int = 1,

    /**
     * 群类型
     */
    @SerializedName("_groupType")
    val groupType: Int = 0,

    /**
     * 群名
     */
    @SerializedName(value = "_groupName", alternate = ["group_name"])
    val groupName: String = "",

    /**
     * 免打扰状态
     */
    @SerializedName(value = "_indisturb", alternate = ["indisturb"])
    val indisturb: Int = 0,

    /**
     * 群邀请权限
     */
    @SerializedName("_inviteState")
    val inviteState: Int = 0,

    /**
     * 1--加入
     * 0--未加入
     */
    @SerializedName("_isMember")
    val isMember: Int = 0,

    /**
     * 群主
     */
    @SerializedName(value = "_masterID", alternate = ["master_id"])
    val masterID: Int = 0,

    /**
     * 最大成员数
     */
    @SerializedName("_maxMemberCnt")
    val maxMemberCnt: Int = 0,

    /**
     * 群发言权限
     */
    @SerializedName("_sendMessageState")
    val sendMessageState: Int = 0,

    /**
     * 群头像
     */
    @SerializedName("_groupAvatar")
    val groupAvatar: String = "",

    /**
     * 群公告
     */
    @SerializedName("_publicMsg")
    val publicMsg: String = "",

    /**
     * 群公告时间
     */
    @SerializedName("_publicMsgDT")
    val publicMsgDT: Int = 0,

    /**
     * 群公告发布者id
     */
    @SerializedName("_publicMsgUserID")
    val publicMsgUserID: Int = 0,

    /**
     * 成员名字
     */
    @SerializedName("_memberName")
    val memberName: String = "",

    /**
     * 群成员信息json
     */
    val memberJson: String = "",
    /**
     * 是否为最新数据
     */
    val isFresh: Boolean = true,
    val exist: Int = 1
) : DiffItem {

    /**
     * Converts a Boolean to the 1/0 encoding used by exist without reading or changing this
     * object; true gives 1 and false gives 0.
     */
    fun isExist(exist: Boolean): Int {
        return if (exist) 1 else 0
    }

    /**
     * Any nonzero exist counts as existing, so a value of 2 returns true just as 1 does.
     */
    fun isExist(): Boolean {
        return exist != 0
    }

    /**
     * Identity rests on groupID alone, so a renamed group with the same id is still the same list
     * item.
     */
    override fun areItemTheSame(other: DiffItem?): Boolean {
        return other is Group && groupID == other.groupID
    }

    override fun areContentTheSame(other: DiffItem?): Boolean {
        // Uses data-class equality over all constructor fields, so a change in isFresh or
        // memberJson alone also marks the content as changed.
        return this == other
    }

    companion object {

        /** 提示通知 */
        const val NOTIFY = 0
        /** 免打扰 */
        const val DONT_DISTRUB = 1

        /** 群成员--是 */
        const val IS_MEMBER_YES = 1
        /** 群成员--否 */
        const val IS_MEMBER_NO = 0

        /** 群邀请权限--仅群主 */
        const val INVITE_STATE_ONLY_OWNER = 1

        /** 群发言权限--仅群主 */
        const val MESSAGE_SEND_STATE_ONLY_OWNER = 1
    }
}
