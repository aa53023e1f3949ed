/*
 * Gson-mapped group member that also acts as a diff list item; a zero id marks a placeholder that
 * newInstance builds from a drawable.
 */
package group.model

import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName
import diff2.DiffItem

data class Member(
    @SerializedName("member_id", alternate = ["user_id"]) val userId: Int = 0,
    @SerializedName("member_name") val userName: String = "",
    @SerializedName("user_name") val nickName: String = ""
) : DiffItem {
    @DrawableRes
    var drawableRes: Int = 0
    var role: Int = 0

    companion object {
        fun newInstance(@DrawableRes drawableRes: Int): Member = Member().also { it.drawableRes = drawableRes }
    }

    override fun areContentTheSame(other: DiffItem?): Boolean {
        val newMember = other as? Member ?: return false
        // Placeholders have no id, so content equality falls back to the name and the icon.
        if (userId == 0) {
            return userName == newMember.userName && drawableRes == newMember.drawableRes
        }
        return userId == newMember.userId && nickName == newMember.nickName
    }

    /**
     * These match when both ids are zero or both are nonzero, so a placeholder and member 5 never
     * match.
     */
    override fun areItemTheSame(other: DiffItem?): Boolean = other is Member
            && (userId == 0 && other.userId == 0 || userId != 0 && other.userId != 0)

    override fun toString(): String =
        "Member(userId=$userId, userName='$userName', nickName='$nickName', drawableRes=$drawableRes, role=$role)"
}
