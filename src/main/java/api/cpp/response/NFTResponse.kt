/*
 * Forwards NFT replies to one NftResultNotifier. When parsing throws, the bid handlers replace the
 * server code with JSON_PARSE_ERROR and null data, so listeners are still told. The user-NFT list
 * is sorted by tokenId before delivery and reported with a boolean success. A transfer reply only
 * passes on its code.
 */
package api.cpp.response

import com.google.gson.Gson

import obrilia.NftResultNotifier

import app.apiurl.GsonUtils

import nft.model.GetUserNFTsResult
import nft.model.NFTBidsResponseData
import nft.model.NftBidResponse
import nft.model.NftBidResult

object NFTResponse {
    /**
     * Sentinel code that replaces the server's result code whenever parsing throws.
     */
    private const val JSON_PARSE_ERROR = -100001

    private val responseImpl = NftResultNotifier()

    @JvmStatic
    fun onGetNFTBids(resultCode: Int, json: String) {
        try {
            val data = GsonUtils.instance.gson.fromJson(json, NFTBidsResponseData::class.java)
            responseImpl.notifyBidsResult(resultCode, data)
        } catch (e: Exception) {
            responseImpl.notifyBidsResult(JSON_PARSE_ERROR, null)
        }
    }

    @JvmStatic
    fun onBidNFT(resultCode: Int, json: String) {
        try {
            val data = GsonUtils.instance.gson.fromJson(json, NftBidResult::class.java)
            // Bid results carry the code twice: as the first argument and inside NftBidResponse.
            responseImpl.notifyBidResult(resultCode, NftBidResponse(code = resultCode, data = data))
        } catch (e: Exception) {
            responseImpl.notifyBidResult(JSON_PARSE_ERROR, NftBidResponse(code = JSON_PARSE_ERROR, data = null))
        }
    }

    @JvmStatic
    fun onStartBidNFT(resultCode: Int, json: String) {
        try {
            val data = GsonUtils.instance.gson.fromJson(json, NftBidResult::class.java)
            responseImpl.notifyBidDetailResult(resultCode, NftBidResponse(code = resultCode, data = data))
        } catch (e: Exception) {
            responseImpl.notifyBidDetailResult(JSON_PARSE_ERROR, NftBidResponse(code = JSON_PARSE_ERROR, data = null))
        }
    }

    @JvmStatic
    fun onGetUserNFTs(resultCode: Int, json: String) {
        if (resultCode == 0) {
            // This path uses a new Gson instance instead of the shared one and parses only when
            // resultCode is 0. Any other code notifies false with null.
            val result = Gson().fromJson(json, GetUserNFTsResult::class.java)
            // Negating both ids reverses the natural order. For example, ids 3, 7, 5 become 7, 5,
            // 3.
            result.list = result.list.sortedWith { t1, t2 ->
                compareValues(-t1.tokenId, -t2.tokenId)
            }//降序
            responseImpl.notifyUserNfts(true, result)
        } else {
            responseImpl.notifyUserNfts(false, null)
        }
    }

    @JvmStatic
    fun onTransferNFTTo(resultCode: Int, json: String) {
        // Only the result code is forwarded; the JSON body is not read.
        responseImpl.notifyAddressCheck(resultCode)
    }
}
