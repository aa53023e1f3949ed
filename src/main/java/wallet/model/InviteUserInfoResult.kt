/*
 * Gson-parsed response holding invite records, a code and an invite cap; a missing list becomes
 * empty.
 */
package wallet.model

import com.google.gson.annotations.SerializedName


data class InviteUserInfoResult(
    @SerializedName("list")
    val list: List<InviteUserInfo> = emptyList(),//邀请列表
    @SerializedName("code")
    val code: Int = 0,

    @SerializedName("max_invite_count")
    val maxInviteCount: Int = 0//最大可以邀请人数
)
