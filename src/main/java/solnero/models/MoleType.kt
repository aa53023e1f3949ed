/*
 * Maps numeric mole type ids to variants, each with the number of hits needed to finish it.
 */
package solnero.models

import androidx.annotation.Keep

/**
 * 游戏地鼠类型
 */
@Keep
enum class MoleType(val field: Int, val hitCount: Int) {

    // 单次击打
    Normal(1, 1),

    // 单次击打
    Fast(2, 1),

    // 多次击打
    Helmet(3, 2),

    ;

    companion object {

        /**
         * A null or unknown id falls back to Normal.
         */
        fun fromTypeId(typeId: Int?): MoleType {
            for (value in values()) {
                if (typeId == value.field) {
                    return value
                }
            }
            return Normal
        }

    }

    fun isHitComplete(count: Int) = hitCount <= count

}
