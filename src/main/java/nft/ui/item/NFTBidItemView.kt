/*
 * Fills one bid-list row with the entry's user, prices, NFT name, icon and remaining time, and
 * opens a bid dialog when the bid button is tapped. Binding remembers the entry and registers the
 * holder as its time observer, so each onTimeDown tick refreshes the countdown. Rebinding first
 * detaches the previously bound entry. When the user card has type 2, NftBidCardLoader fetches it
 * and reports back through onUserCardUpdated. That callback drops cards for a user other than the
 * one currently bound.
 */
package nft.ui.item

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UserCardManager
import app.gift.ImageLoader2
import app.wallet.TimeoutListener
import nft.bid.NftBidCardLoader
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.databinding.ItemNftTradingBankBinding
import com.torvedor.smallest_width.R
import nft.model.NFTBidViewInfo
import nft.viewModel.NFTTradingBankViewModel
import nft.widget.NftBidNftDialog

class NFTBidItemView(
    private val binding: ItemNftTradingBankBinding,
    private val model: NFTTradingBankViewModel
) : RecyclerView.ViewHolder(binding.root), TimeoutListener {

    /**
     * Entry now shown by this row. It is null until the first bind, and the callbacks return early
     * in that case.
     */
    private var currentInfo: NFTBidViewInfo? = null

    private fun bindUser(userCard: UserCard) {
        binding.itemNftBidUserName.text = userCard.userName
        ImageLoader2.avatarLoader().displayAvatarDefault(userCard.userId, binding.itemNftBidUserAvatar)
    }

    /**
     * Returns false for any context that is not an Activity, so the async callbacks leave views
     * untouched outside a running Activity.
     */
    private fun isActivityAlive(): Boolean {
        return binding.root.context is Activity && ActivityHelper.isActivityRunning(binding.root.context as Activity)
    }

    fun bind(data: NFTBidViewInfo) {
        // Detaches the previous entry before the recycled holder takes a new one.
        currentInfo?.clearObServer()
        currentInfo = data
        data?.let {
            val userCard = UserCardManager.getUserCard(data.userId)
            // A card of type 2 is loaded first and bound later through onUserCardUpdated
            if (userCard.cardType == 2) {
                NftBidCardLoader(this, data.userId).startCollecting()
            } else {
                bindUser(userCard)
            }
            // Zero or negative prices show "--". For example, a currentBidCoin of 0 gives "--" and
            // 150 gives "150".
            binding.itemNftBidCurrentPrice.text = if (it.currentBidCoin > 0) it.currentBidCoin.toString() else "--"
            binding.itemNftBidMinPrice.text = if (it.minBidCoin > 0) it.minBidCoin.toString() else "--"

            binding.itemNftTradingNftName.text = it.fileName
            // Users cannot bid on their own entry: the button is disabled when the entry's userId
            // equals the master id.
            binding.btnBidNft.isEnabled = (data.userId != MasterManager.getMasterId())
            binding.btnBidNft.setOnSingleClickListener({ view -> onBidClick(view) })
            ImageLoader2.fileLoader().displayResized(
                data.fileNamePath, binding.ivItemMyNftIcon, binding.ivItemMyNftIcon.dimensPo(R.dimen.nft_bid_icon_width), binding.ivItemMyNftIcon.dimensPo(R.dimen.nft_bid_icon_height))
            // The first updateTime call draws the time at once, before any tick arrives through
            // the observer registered next.
            updateTime(it)
            registerTimeObserver()
        }
    }

    fun onUserCardUpdated(userCard: UserCard) {
        if (!isActivityAlive()) return
        val info = currentInfo ?: return
        // Skips cards that arrive after the row was rebound to another user, and cards still of
        // type 2.
        if (userCard.userId != info.userId || userCard.cardType == 2) return
        bindUser(userCard)
    }


    private fun onBidClick(view: View) {
        showBidDialog()
    }

    fun registerTimeObserver() {
        currentInfo?.setTimeObserver(this)
    }

    override fun onTimeDown() {
        val nftTradeInfo = currentInfo ?: return
        if (!isActivityAlive()) return
        updateTime(nftTradeInfo)
    }

    private fun updateTime(nftInfo: NFTBidViewInfo) {
        // At zero or below, the row stops observing and posts message 40860102. The label is still
        // refreshed below.
        if (nftInfo.time <= 0) {
            nftInfo.clearObServer()
            MessageProxy.sendEmptyMessage(40860102)
        }
        // The label is enabled only while moreThanOneMin() is true.
        binding.itemNftBidLeftTime.isEnabled = nftInfo.moreThanOneMin()
        binding.itemNftBidLeftTime.text = nftInfo.timeStr
    }

    private fun showBidDialog() {
        val info = currentInfo ?: return
        // The dialog needs a FragmentActivity; with any other context the tap does nothing.
        if (binding.root.context is FragmentActivity) {
            NftBidNftDialog.create(binding.root.context as FragmentActivity, info, model)
        }
    }
}
