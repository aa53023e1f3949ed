/*
 * Gson-mapped result holding a user's NFT list and an integer fee.
 */
package nft.model

import com.google.gson.annotations.SerializedName

data class GetUserNFTsResult(
    @SerializedName("_list")
    var list: List<NftInfo> = arrayListOf(),   //mynft
    @SerializedName("_transFee")
    val transFee: Int = 0   //手续费
)
