/*
 * Maps integer group codes to group kinds.
 */
package group.model

enum class GroupType(val value: Int) {
    DEFAULT(0), FAMILY(1);

    companion object {
        @JvmStatic
        fun of(state: Int): GroupType {
            return when (state) {
                1 -> FAMILY
                else -> DEFAULT
            }
        }
    }
}
