/*
 * Loads the user card for one bid id and hands it to an NFTBidItemView. The blocking fetch runs on
 * the IO dispatcher, while the flow is collected in a main-thread scope. The view is held only
 * weakly, so a view that has been garbage-collected simply gets no update.
 */
package nft.bid

import app.analytics.UserCardManager
import cn.velmeria.common.torvedor.base.model.UserCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nft.ui.item.NFTBidItemView
import java.lang.ref.WeakReference

class NftBidCardLoader(view: NFTBidItemView, bidId: Int) {

    private val bidId: Int
    /**
     * A weak reference means the loader does not keep the item view alive. If the view is gone
     * when the card arrives, the card is dropped.
     */
    private val viewRef: WeakReference<NFTBidItemView>

    init {
        this.bidId = bidId
        this.viewRef = WeakReference<NFTBidItemView>(view)
    }

    fun getBidId(): Int = bidId

    fun startCollecting() {
        // Each call starts a new coroutine in a fresh MainScope. Collection runs on the main
        // dispatcher, so onUserCardUpdated is invoked on the main thread.
        MainScope().launch {
            flow {
                this.emit(
                    withContext(Dispatchers.IO) {
                        // The blocking card lookup is kept on the IO dispatcher so the main thread
                        // is not held while it runs.
                        UserCardManager.getCardBlocking(
                            getBidId(),
                            2
                        )
                    }
                )
            }.flowOn(Dispatchers.IO).collect(CardCollector())
        }
    }

    private inner class CardCollector() : FlowCollector<UserCard> {
        override suspend fun emit(value: UserCard) {
            onCard(value)
        }

        fun onCard(card: UserCard) {
            viewRef.get()?.onUserCardUpdated(card)
        }
    }
}
