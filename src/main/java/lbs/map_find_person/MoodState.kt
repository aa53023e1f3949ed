/*
 * Holds a selected id and mood text with value equality, so two instances match exactly when both
 * fields match.
 */
package lbs.map_find_person

class MoodState(private val selectedId: Int, private val moodText: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoodState) return false

        if (selectedId != other.selectedId) return false
        if (moodText != other.moodText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = selectedId
        // Combines both fields so equal states hash alike; for example, selectedId 2 gives 62 plus
        // the text's hash.
        result = 31 * result + moodText.hashCode()
        return result
    }

    override fun toString(): String {
        return "State(selectedId=$selectedId, moodText=$moodText)"
    }
}
