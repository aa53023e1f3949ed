/*
 * Turns server responses for NFT operations into the completion of pending TransactionManager
 * transactions, each keyed by a constant or key getter on the matching ViewModel. Most methods
 * wrap the payload in an HttpResult whose success flag is code == 0, or the given Boolean. A
 * failure therefore still ends the transaction, with its data attached.
 */
package obrilia

import api.web.HttpResult
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.pengpeng.R
import nft.model.GetUserNFTsResult
import nft.model.NFTBidsResponseData
import nft.model.NftBidResponse
import nft.viewModel.MyNftViewModel
import nft.viewModel.NFTTradingBankViewModel
import toast.ToastUtils

/**
 * NFT 结果通知器
 */
class NftResultNotifier {

    /** 出价结果通知 */
    fun notifyBidResult(code: Int, data: NftBidResponse) {
        TransactionManager.endTransaction(
            NFTTradingBankViewModel.bidOtherNftKey,
            HttpResult(code == 0).also {
                it.setObject(data)
            }
        )
    }

    /** 出价列表结果通知 */
    fun notifyBidsResult(code: Int, data: NFTBidsResponseData?) {
        TransactionManager.endTransaction(
            NFTTradingBankViewModel.bidsListKey,
            HttpResult(code == 0).also {
                it.setObject(data)
            }
        )
    }


    /** 查询用户 NFT 列表结果通知 */
    fun notifyUserNfts(success: Boolean, result: GetUserNFTsResult?) {
        TransactionManager.endTransaction(
            MyNftViewModel.getUserNftsKey(),
            HttpResult(success).also {
                it.setObject(result)
            }
        )
    }

    /** 查询出价详情结果通知 */
    fun notifyBidDetailResult(code: Int, data: NftBidResponse) {
        // Ends the startBidMyNftKey transaction rather than a key of its own.
        TransactionManager.endTransaction(
            NFTTradingBankViewModel.startBidMyNftKey,
            HttpResult(code == 0).also {
                it.setObject(data)
            }
        )
    }

    /** 设置提现地址结果通知 */
    fun notifyAddressCheck(code: Int) {
        // Only code 0 ends the transfer transaction, with true as its object. The two listed codes
        // only show a toast, and any other code does nothing, so in those cases the transaction is
        // left open.
        when (code) {
            0 -> {
                TransactionManager.endTransaction(
                    MyNftViewModel.getTransferNftKey(),
                    HttpResult(true).also {
                        it.setObject(true)
                    }
                )
            }

            1010003 -> {
                ToastUtils.showResourceDefault(R.string.vst_string_nft_trading_draw_address_error)
            }

            1020037 -> {
                ToastUtils.showResourceDefault(R.string.vst_string_nft_address_error_official)
            }
        }
    }

}
