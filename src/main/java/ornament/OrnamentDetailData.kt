package ornament

import couple.model.CpHouseOrnamentDetail
import couple.model.CpHouseOrnamentDetailWrapper

/**
 * One screenful of CP house ornaments of a type (or of a suit): the rows, the row picked for
 * preview and the ornament of this type the house uses now. A row is unlocked (state 0) when the
 * house uses it or the couple's cp value reaches its unlock value, otherwise locked (state 1); its
 * unlock condition is the ornament's unlock type.
 */
class OrnamentDetailData(
    detailList: List<CpHouseOrnamentDetail>,
    val curDetailWrapper: CpHouseOrnamentDetailWrapper,
    val suitDetailWrapper: CpHouseOrnamentDetailWrapper,
    val cpValue: Int
) {
    val data: List<CpHouseOrnamentDetailWrapper> = detailList.map { detail ->
        val using = detail.ornamentId != 0 && detail.ornamentId == suitDetailWrapper.ornamentDetail.ornamentId
        CpHouseOrnamentDetailWrapper(
            unlockState = if (using || cpValue >= detail.unlockCpVal) 0 else 1,
            unlockCondition = detail.unlockType,
            ornamentDetail = detail,
            days = detail.duration,
            ornamentType = detail.ornamentType
        )
    }

    fun selectedOrnament(): CpHouseOrnamentDetailWrapper = curDetailWrapper

    /** The ornament of this type the house uses now. */
    fun usingOrnament(): CpHouseOrnamentDetailWrapper = suitDetailWrapper
}
