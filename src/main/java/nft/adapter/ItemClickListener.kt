package nft.adapter

import nft.model.NftInfo

/**
 * Told which of the user's NFTs was tapped in a list.
 */
interface ItemClickListener {
    fun onItemClick(data: NftInfo)
}
