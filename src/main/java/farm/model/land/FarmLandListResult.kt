package farm.model.land

import com.google.gson.annotations.SerializedName

/**
 * The lands of one farm (getFarmlandList), with the watchdog's seconds left and the merchant's
 * offers.
 */
data class FarmLandListResult(
    @SerializedName(value = "_farmID", alternate = ["_userID"])
    val farmID: Int = 0,
    @SerializedName("_list")
    val lands: List<FarmLand> = emptyList(),
    @SerializedName("_watchDogLeftDT")
    val watchDogLeft: Int = 0,
    @SerializedName("_merchantExchgList")
    var merchantExchgList: List<MerchantExchgData> = emptyList()
)
