/*
 * Bid result carrying the token ID read from the _tokenID JSON key.
 */
package nft.model

import com.google.gson.annotations.SerializedName

data class NftBidResult(
    @SerializedName("_tokenID")
    val tokenId:Int = 0
)
