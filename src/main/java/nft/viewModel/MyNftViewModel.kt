/*
 * Keeps the user's NFT list, wallet address and transfer fee for the UI, exposing the state flows
 * as LiveData. List fetches and transfers run on the IO dispatcher and hand their results back on
 * the UI thread through optional callbacks. eventLive carries one-shot refresh signals.
 */
package nft.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import api.web.WalletApi
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.events2.OnceHolder
import app.request.NftRequest
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import nft.model.GetUserNFTsResult
import nft.model.NftInfo

class MyNftViewModel : ViewModel() {

    /**
     * Null until a successful fetch returns a non-null result.
     */
    private val nftListFlow = MutableStateFlow<List<NftInfo>?>(null)

    /**
     * Empty until loadWalletAddress receives a non-null address.
     */
    private val walletAddressFlow = MutableStateFlow("")
    val walletAddressLive = walletAddressFlow.asLiveData()

    /**
     * Overwritten by every successful list fetch with a non-null result.
     */
    var transFee = 0
    val eventLive = MutableLiveData<OnceHolder<Unit>>()

    val nftListLive = nftListFlow.asLiveData()

    /**
     * Assigning value must happen on the main thread.
     */
    fun postRefresh() {
        eventLive.value = OnceHolder(Unit)
    }

    fun fetchUserNfts(page: Int, pageSize: Int, callBack: ((GetUserNFTsResult?) -> Unit)?) {
        viewModelScope.launchOrNull(Dispatchers.IO) {
            // A null response is treated as a failure through HttpResult(false).
            val result = requestTransaction<HttpResult?>(getUserNftsKey()) {
                NftRequest.getUserNFTs(page, pageSize)
            } ?: HttpResult(false)
            if (result.isSuccess()) {
                val listResult = result.getObject() as GetUserNFTsResult?
                listResult?.let {
                    transFee = listResult.transFee
                    // Each fetch replaces the list: page 2 overwrites page 1 in nftListLive rather
                    // than being appended to it.
                    nftListFlow.value = listResult.list
                }
                // On success the callback gets listResult even when it is null.
                Dispatcher.runOnUiThread { callBack?.invoke(listResult) }
            } else {
                // On failure the callback gets an empty result, and the flows keep their earlier
                // values.
                Dispatcher.runOnUiThread { callBack?.invoke(GetUserNFTsResult().apply { list = arrayListOf() }) }
            }
        }
    }

    fun getWalletAddress() = walletAddressFlow.value

    fun loadWalletAddress() {
        WalletApi.fetchWalletAddress(MasterManager.getMasterId(), MasterManager.getSessionId()) {
            // On failure or a null address, the previous address is kept.
            if (it != null && it.isSuccess()) {
                val address = it.getObject() as String?
                address?.let { walletAddressFlow.value = it }
            }
        }
    }

    fun transferNfts(toAddress: String, tokenIDs: List<Int>, callBack: ((Boolean?) -> Unit)?) {
        viewModelScope.launchOrNull(Dispatchers.IO) {
            val result = requestTransaction<HttpResult?>(getTransferNftKey()) {
                // Copies the Int IDs into a MutableList<Number> for the request call.
                NftRequest.transferNFT(toAddress, tokenIDs.toMutableList<Number>())
            } ?: HttpResult(false)
            // Only a successful response reaches the callback, and its value may still be null or
            // false.
            if (result.isSuccess()) {
                val transferResult = result.getObject() as Boolean?
                Dispatcher.runOnUiThread {
                    callBack?.invoke(transferResult)
                }
            }
        }
    }

    /**
     * Keys that requestTransaction uses to tell the two request kinds apart.
     */
    companion object {
        fun getUserNftsKey() = "transaction_key_get_user_nfts"

        fun getTransferNftKey() = "transaction_key_transfer_nft_to"
    }
}
