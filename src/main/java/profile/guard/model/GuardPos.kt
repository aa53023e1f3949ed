/*
 * Maps the integer position codes used in guard JSON to Left (0) and Right (1); find returns null
 * for unknown codes.
 */
package profile.guard.model

import androidx.annotation.Keep

@Keep
enum class GuardPos(val field: Int) {
    /**
     * 左侧
     */
    Left(0),

    /**
     * 右侧
     */
    Right(1);

    companion object {
        fun find(field: Int): GuardPos? {
            for (guardPos in values()) {
                if (field == guardPos.field) {
                    return guardPos
                }
            }
            return null
        }
    }
}
