package couple.model

import com.google.gson.annotations.SerializedName


/**
 * describe：系列列表和饰品详情列表
 *
 */
data class CpHouseSeriesData(
    //系列(主要是系列名)
    @SerializedName("series_list")
    val cpHouseSeriesList: List<CpHouseSeriesInfo> = emptyList(),

    @SerializedName("list")
    val ornamentDetailList: List<CpHouseOrnamentDetail> = emptyList()
)
