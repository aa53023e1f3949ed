/*
 * Sends NFT transfer, bid and listing requests through PpcpBridge. Only transferNFT needs extra
 * work: it converts the token list into a JSONArray of one-field objects before sending.
 */
package app.request

import app.apiurl.GsonUtils
import app.bridge.PpcpBridge
import cn.velmeria.lmkit.utils.runQuietly
import org.json.JSONArray
import org.json.JSONObject

object NftRequest {

    fun transferNFT(toAddress: String, tokenIDs: MutableList<Number>) {
        val jsonIdArray = JSONArray()

        runQuietly { appendTokenIds(tokenIDs, jsonIdArray) }


        val map = mapOf(
            "_toAddress" to toAddress,
            "_tokenIDs" to jsonIdArray,
        )
        PpcpBridge.requestWithMap("transferNFTTo", map)
    }

    fun startBidNFT(tokenID: Int, minBidCoins: Int) {
        val map = mutableMapOf<String, Any?>()
        map["_minBidCoins"] = minBidCoins
        map["_tokenID"] = tokenID
        PpcpBridge.requestWithMap("startBidNFT", map)
    }

    fun bidNFT(tokenID: Int, bidCoins: Int) {
        val map = mutableMapOf<String, Any?>()
        map["_bidCoins"] = bidCoins
        map["_tokenID"] = tokenID
        PpcpBridge.requestWithMap("bidNFT", map)
    }

    fun queryNFTBids() {
        PpcpBridge.requestWithMap("getNFTBids", null)
    }

    fun getUserNFTs(userID: Int, maxCount: Int) {
        val map = mutableMapOf<String, Any?>()
        map["_userID"] = userID
        map["_maxCount"] = maxCount
        PpcpBridge.requestWithMap("getUserNFTs", map)
    }


    /**
     * Narrows each id with toInt(), so 3.9 becomes 3 and a Long beyond Int range keeps only its
     * low 32 bits. The id is then serialized by Gson and parsed back into a JSONObject. For
     * example, [5, 7] becomes [{"_tokenID":5},{"_tokenID":7}].
     */
    private fun appendTokenIds(tokenIDs: MutableList<Number>, jsonIdArray: JSONArray) {
        for (tokenID in tokenIDs) {

            val idMap = mapOf(
                "_tokenID" to tokenID.toInt(),
            )
            val gsonMap = GsonUtils.getGson().toJson(idMap)
            val jsonId = JSONObject(gsonMap)
            jsonIdArray.put(jsonId)
        }
    }

}
