/*
 * Pairs a picker entry's type and selection flag with a dataBean model, and derives the entry's
 * seat image path from that model.
 */
package profile.model

import androidx.annotation.Keep

import couple.model.QueryCoupleBean

import app.profile.config.IntimateFriendManager

@Keep
data class BestFriendSpaceSelectBean(
    var type: Int,
    var dataBean: Any?,
    var select: Boolean,
    val isLarge: Boolean = false,
    val limitRelation: Int = 0
) {
    /**
     * Recomputed on every read. The branch follows dataBean's runtime type, and null or any other
     * type gives null.
     */
    val imageUrl: String? get() {
        val filepath = if (dataBean is BestFriendModel) {
            // dataBean is a var, so Kotlin cannot smart-cast it after the is-check, and each
            // branch casts it explicitly.
            val data = dataBean as BestFriendModel
            IntimateFriendManager.getSeatFileByType(
                2,
                data.type,
                data.currentExp
            )
        } else if (dataBean is LimitRelationModel) {
            val data = dataBean as LimitRelationModel
            IntimateFriendManager.getSeatFileByType(
                1,
                data.limitRelationID,
                0
            )
        } else if(dataBean is QueryCoupleBean){
            val data = dataBean as QueryCoupleBean
            //为1时按经验对应的等级取座位文件
            if (limitRelation == 1){
                IntimateFriendManager.getSeatSecondFilePath(IntimateFriendManager.getLevelByExp(data.currentExp))
            } else {
                // Any other limitRelation, including the default 0, looks up the couple seat by
                // currentExp alone.
                IntimateFriendManager.getSeatFileByType(
                    0,
                    0,
                    data.currentExp
                )
            }

        } else null
        return filepath
    }
}
