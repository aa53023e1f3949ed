package ornament

import couple.model.CpHouseOrnamentTypeWrapper

/**
 * The CP house ornament types shown as tabs, and the tab that is selected.
 */
class OrnamentTypeData(
    wrapperList: List<CpHouseOrnamentTypeWrapper>,
    val typeWrapper: CpHouseOrnamentTypeWrapper
) {
    val data: List<CpHouseOrnamentTypeWrapper> = wrapperList

    fun selectedWrapper(): CpHouseOrnamentTypeWrapper = typeWrapper
}
