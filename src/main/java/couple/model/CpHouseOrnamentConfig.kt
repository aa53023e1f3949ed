/*
 * Holds one Gson-parsed ornament response: a code, ornament details, ornament types and series
 * data, each read from the JSON key named by SerializedName.
 */
package couple.model

import com.google.gson.annotations.SerializedName

data class CpHouseOrnamentConfig(
    @SerializedName("code") val code: Int = -1,
    @SerializedName("config_list") val ornamentDetailList: List<CpHouseOrnamentDetail> = emptyList(),
    @SerializedName("show_list") val ornamentTypeList: List<CpHouseOrnamentType> = emptyList(),
    @SerializedName("cp_house_series_list") val cpHouseSeriesData: CpHouseSeriesData = CpHouseSeriesData()
)
