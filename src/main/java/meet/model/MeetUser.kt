/*
 * Records a met user with the meeting time, and meetDt defaults to the time of construction.
 * Equality and hash use userId only, so one user met at two times counts as one entry.
 */
package meet.model

import com.google.gson.annotations.SerializedName

/**
 * 相遇过的用户及相遇时间
 */
data class MeetUser(
    @SerializedName("_userID")
    val userId: Int = 0,
    val meetDt: Long = System.currentTimeMillis()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MeetUser

        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        return userId
    }
}
