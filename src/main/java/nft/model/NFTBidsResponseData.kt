package nft.model

import com.google.gson.annotations.SerializedName
import util.CollectionUtils2

/**
 * A missing "_list" key leaves the empty-list default.
 */
data class NFTBidsResponseData(
    @SerializedName("_list")
    val list: List<NFTBidInfo> = CollectionUtils2.emptyList()
)
