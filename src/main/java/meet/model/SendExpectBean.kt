/*
 * Carries a content string and four counters. Equality compares all five fields, and content may
 * be null.
 */
package meet.model

data class SendExpectBean(
    val content: String? = "",
    val todayCount: Int = 0,
    val freeCount: Int = 0,
    val gold: Int = 0,
    val forbitLeft: Int = 0
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendExpectBean) return false

        if (content != other.content) return false
        if (todayCount != other.todayCount) return false
        if (freeCount != other.freeCount) return false
        if (gold != other.gold) return false
        if (forbitLeft != other.forbitLeft) return false

        return true
    }

    override fun hashCode(): Int {
        // A null content contributes 0; with null content, todayCount 1 and the other fields 0,
        // the hash goes 0, 1, 31, 961, 29791.
        var result = content?.hashCode() ?: 0
        result = 31 * result + todayCount
        result = 31 * result + freeCount
        result = 31 * result + gold
        result = 31 * result + forbitLeft
        return result
    }
}
