/*
 * Loads the auction list and sends the two bid requests on a private main scope, running each
 * request on the IO dispatcher. Each call goes through requestTransaction with its key and falls
 * back to ApiResult(false) when that returns null. It then emits onto one of three shared flows
 * that screens observe as LiveData on the main thread. The flows have no replay, so a value
 * emitted while its LiveData is not collecting is lost; observe before calling a loader.
 */
package nft.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import api.web.ApiResult
import app.apiurl.requestTransaction
import nft.model.NFTBidInfo
import nft.model.NFTBidViewInfo
import nft.model.NFTBidsResponseData
import app.request.NftRequest

class NFTTradingBankViewModel : ViewModel() {

    // ======================== keys


    companion object Keys {

        //获取竞价列表
        val bidsListKey: String
            get() = "key_get_nft_bids_list"

        //竞价拍卖自己的NFT， 开始竞价
        val startBidMyNftKey: String
            get() = "key_start_bid_my_nft"

        //对其他用户的NFT参与竞价
        val bidOtherNftKey: String
            get() = "key_bid_other_nft"
    }


    // ====================== flow
    //拍卖列表
    fun getBidsList(): LiveData<MutableList<NFTBidViewInfo>> {
        return bidsListLiveData
    }

    private val bidsFlow = MutableSharedFlow<MutableList<NFTBidViewInfo>>()
    private val bidsListLiveData: LiveData<MutableList<NFTBidViewInfo>> = bidsFlow.asLiveData(Dispatchers.Main)


    //竞价我的NFT
    fun getStartBidResult(): LiveData<Any?> {
        return startBidLiveData
    }

    private val startBidFlow = MutableSharedFlow<Any?>()
    private val startBidLiveData = startBidFlow.asLiveData(Dispatchers.Main)


    //参与竞价他人NFT
    fun getBidOtherResult(): LiveData<Any?> {
        return bidOtherLiveData
    }

    private val bidOtherFlow = MutableSharedFlow<Any?>()
    private val bidOtherLiveData = bidOtherFlow.asLiveData(Dispatchers.Main)


    // ===================== data

    private val scope = MainScope()

    /**
     * scope is a MainScope that is not tied to the ViewModel, so it must be cancelled here or
     * pending requests keep running after the screen is gone.
     */
    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    /**
     * 获取竞拍列表
     */
    fun loadBidsList() {
        scope.launch(Dispatchers.IO) {
            val result = requestTransaction(Keys.bidsListKey) {
                NftRequest.queryNFTBids()
            } ?: ApiResult(false)
            // A null result object passes this nullable cast; any other type throws
            // ClassCastException.
            val list = result.`object` as NFTBidsResponseData?
            val dataList = list?.list
            // An empty or missing list emits an empty list with no placeholder entry, unlike the
            // non-empty path.
            if (dataList.isNullOrEmpty()) {
                bidsFlow.emit(mutableListOf())
                return@launch
            }
            bidsFlow.emit(buildViewInfoList(dataList))
        }
    }

    /**
     * 开始竞拍我的nft
     */
    fun startBidMyNft(startPrice: Int, NFTId: Int) {
        scope.launch(Dispatchers.IO) {
            val result = requestTransaction(Keys.startBidMyNftKey) {
                NftRequest.startBidNFT(NFTId, startPrice)
            } ?: ApiResult(false)
            // Observers get the raw result object, not the success flag.
            startBidFlow.emit(result.`object`)
        }
    }

    /**
     * 参与其他用户拍卖中的nft
     */
    fun bidOtherNft(bidPrice: Int, NFTBidId: Int) {
        scope.launch(Dispatchers.IO) {
            val result = requestTransaction(Keys.bidOtherNftKey) {
                NftRequest.bidNFT(NFTBidId, bidPrice)
            } ?: ApiResult(false)
            bidOtherFlow.emit(result.`object`)
        }
    }


    // ====================== 工具函数
    // Wraps each bid, sorts by time and puts an empty placeholder entry first
    private fun buildViewInfoList(list: List<NFTBidInfo>): MutableList<NFTBidViewInfo> {
        val result = mutableListOf<NFTBidViewInfo>()
        for (bidInfo in list) {
            result.add(NFTBidViewInfo(bidInfo))
        }
        // Example: times 30, 10, 20 become 10, 20, 30, since compareValues orders ascending; a
        // null time, if the type allows one, sorts first.
        if (result.size > 1) {
            result.sortWith(BidTimeComparator())
        }
        // The placeholder is added after sorting, so it stays at index 0 whatever its time.
        val bidState = NFTBidViewInfo(NFTBidInfo())
        result.add(0, bidState)
        return result
    }

    //比较器
    class BidTimeComparator : Comparator<NFTBidViewInfo> {
        override fun compare(model1: NFTBidViewInfo, model2: NFTBidViewInfo): Int {
            val time1 = model1.time
            val time2 = model2.time
            return compareValues(time1, time2)
        }
    }


}
