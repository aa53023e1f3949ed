/*
 * Pairs an NftInfo with a mutable boolean check flag that defaults to false.
 */
package nft.model

data class NftInfo4MyNft(val data:NftInfo = NftInfo(), var check:Boolean = false)
