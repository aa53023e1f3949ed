/*
 * Maps integer battle phase codes to None, Ready or PK, and find returns None for any unknown
 * code.
 */
package family.model

import androidx.annotation.Keep

@Keep
enum class FamilyBattlePhase(val field: Int) {
    None(0),
    Ready(1),
    PK(2),

    ;

    companion object {
        fun find(number: Int): FamilyBattlePhase {
            FamilyBattlePhase.values().forEach {
                if (it.field == number) return it
            }
            return None
        }
    }

}
