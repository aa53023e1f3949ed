/*
 * Response pairing an integer code with an optional bid result payload.
 */
package nft.model

data class NftBidResponse(
    val code:Int,
    val data: NftBidResult?
)
