/*
 * Wraps an NFTBidInfo for display and counts its remaining seconds down locally. Each onTimeDown
 * tick lowers the count by one and then forwards the tick to an optional listener. The listener is
 * held weakly, so this object does not keep a screen alive.
 */
package nft.model

import app.wallet.CoinUtils
import app.wallet.CountdownManager
import app.wallet.TimeoutListener
import java.io.Serializable
import java.lang.ref.WeakReference

class NFTBidViewInfo(private val nftBidInfo: NFTBidInfo) : TimeoutListener,
    Serializable {

    /**
     * Starts from the server's leftSeconds and is the only value that changes, since the wrapped
     * info's fields are read-only.
     */
    private var leftTime: Int = nftBidInfo.leftSeconds
    val userId: Int
        get() = nftBidInfo.userId

    val fileNamePath: String
        get() = nftBidInfo.fileName

    val token: Int
        get() = nftBidInfo.tokenId

    val fileName: String
        get() = nftBidInfo.name

    val filePath: String
        get() = CoinUtils.getNftPath(nftBidInfo.fileName)

    val minBidCoin: Int
        get() = nftBidInfo.minBidCoins

    val currentBidCoin: Int
        get() = nftBidInfo.currentMaxBidCoins

    val time: Int
        get() = leftTime

    val timeStr: String
        get() = CoinUtils.formatDuration(leftTime)

    private var mOnTimeDownObserver: WeakReference<TimeoutListener>? = null


    override fun onTimeDown() {
        // At or below zero it unregisters from CountdownManager and clamps to 0. For example, 2
        // becomes 1, then 0, and the third tick unregisters.
        if (leftTime <= 0) {
            CountdownManager.getInstance().removeObserver(this)
            leftTime = 0
        } else {
            leftTime -= 1
        }

        mOnTimeDownObserver?.get()?.onTimeDown()
    }

    fun moreThanOneMin(): Boolean {
        return leftTime > 60
    }

    fun clearObServer() {
        mOnTimeDownObserver = null
    }

    fun setTimeObserver(observer: TimeoutListener) {
        mOnTimeDownObserver = WeakReference(observer)
    }

}
