/*
 * Keeps a swipe feed's cards in four containers: a pending queue filled from recommendation
 * replies, a visible queue that getItem feeds one card at a time, a capped preloaded deque, and a
 * history stack of cards taken from that deque. Requests go through MeetManager with type 1 for a
 * refresh and type 2 for more cards. The reply comes back to this object as the Callback, where
 * onCardsLoaded fills the pending queue and notifies the listener. The userIds set tracks loaded
 * users so that lookups for unknown ids fail fast.
 */
package meet.feed

import cn.velmeria.common.torvedor.base.model.Callback
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import common.ui.BaseActivity
import home.widget.SwipeCardLayout
import java.util.ArrayList
import java.util.Deque
import java.util.LinkedList
import java.util.Stack
import meet.manager.MeetManager
import meet.model.MeetCard
import toast.ToastUtils

/**
 * 见面卡片队列管理器
 * 管理待推荐、可见、已预加载的见面卡片
 */
class MeetCardQueue(private val activity: BaseActivity?, private val onDataLoadListener: OnCardListener) : SwipeCardLayout.CardDataSource, Callback<List<MeetCard>> {
    interface OnCardListener {
        fun onRefreshed()
        fun onMoreLoaded()
    }

    /** 待展示（等待推入可见区域） */
    private val pendingCards: Deque<MeetCard> = LinkedList()
    /** 当前可见 */
    private val visibleCards: Deque<MeetCard> = LinkedList()
    /** 已预加载 */
    private val preloadedCards: Deque<MeetCard> = LinkedList()
    /** 已划过 */
    private val historyStack: Stack<MeetCard> = Stack()
    /** 已加载卡片的 userId 集合，用于快速判断能否查找 */
    private val userIds: MutableSet<Int> = mutableSetOf()
    /**
     * Holds only the cards of the latest non-empty reply; it is cleared and refilled on each load.
     */
    private val cardList: MutableList<MeetCard> = ArrayList()

    /** 上次刷新时间 */
    private var lastRefreshTime = 0L

    companion object {
        /**
         * 30 minutes in milliseconds; refreshIfStale fetches again only after this much time has
         * passed.
         */
        private const val CARD_REFRESH_INTERVAL = 30 * 60 * 1000L
        /**
         * Cap on preloadedCards, and PRELOAD_THRESHOLD is the pending count below which getItem
         * asks for more.
         */
        private const val MAX_CACHE_SIZE = 5
        private const val PRELOAD_THRESHOLD = 3
    }

    /**
     * lastRefreshTime starts at 0, so this first refreshIfStale always requests a refresh, but
     * only while the activity runs and the network check raises no warning; onCardsLoaded or
     * onTimeout closes the dialog.
     */
    init {
        if (activity != null && ActivityHelper.isActivityRunning(activity)) {
            if (!NetworkHelper.showNetworkUnavailableIfNeed(activity)) {
                activity.showWaitingDialog(R.string.vst_string_meet_looking_for)
                refreshIfStale()
            }
        }
    }

    private fun addCard(card: MeetCard) {
        pendingCards.add(card)
        userIds.add(card.userId)
    }

    private fun findCardByUserId(userId: Int): MeetCard? {
        // Cards dropped by removeCard keep their id in the set, so they pass this check, miss in
        // all four searches and still yield null.
        if (!userIds.contains(userId)) return null
        return visibleCards.find { it.userId == userId }
            ?: pendingCards.find { it.userId == userId }
            ?: preloadedCards.find { it.userId == userId }
            ?: historyStack.find { it.userId == userId }
    }

    /** 待展示卡片数量 */
    override fun getCount(): Int {
        return pendingCards.size
    }

    fun getTopCard(): MeetCard? = visibleCards.takeIf { it.size > 0 }?.first

    /** 从待展示队列取一张移入可见队列；需要预加载且剩余不足时加载更多 */
    override fun getItem(preload: Boolean): MeetCard? {
        // The load is asynchronous, so the returned card comes from what is already pending: with
        // 2 pending, a load starts, one card is returned and 1 stays until the reply arrives.
        if (preload && pendingCards.size < PRELOAD_THRESHOLD) loadMoreCards()
        return pendingCards.poll()?.also { visibleCards.add(it) }
    }

    fun refreshIfStale() {
        if (System.currentTimeMillis() - lastRefreshTime > CARD_REFRESH_INTERVAL) {
            lastRefreshTime = System.currentTimeMillis()
            refreshCards()
        }
    }

    fun loadMoreCards() {
        MeetManager.recommendUserList(2, this)
    }

    fun onCardsLoaded(type: Int, code: Int, data: MutableList<MeetCard>?) {
        if (ActivityHelper.isActivityRunning(activity)) activity?.dismissWaitingDialog()
        if (data.isNullOrEmpty()) {
            ToastUtils.showResourceDefault(R.string.common_network_poor)
            // Resetting the time makes the next refreshIfStale request again instead of waiting
            // out the interval.
            lastRefreshTime = 0L
            return
        }
        // A successful refresh discards everything except the cards on screen, whose ids go back
        // into userIds so they stay findable.
        if (type == 1 && code == 0) {
            historyStack.clear()
            preloadedCards.clear()
            pendingCards.clear()
            userIds.clear()
            visibleCards.forEach { userIds.add(it.userId) }
        }
        cardList.clear()
        for (card in data) {
            addCard(card)
            cardList.add(card)
        }
        // The listener is told only if cards are pending after the merge.
        if (type == 1 && getCount() > 0) onDataLoadListener.onRefreshed()
        if (type == 2 && getCount() > 0) onDataLoadListener.onMoreLoaded()
    }

    override fun onCallback(type: Int, code: Int, data: List<MeetCard>?) {
        onCardsLoaded(type, code, data?.toMutableList())
    }

    override fun onTimeout(type: Int) {
        if (ActivityHelper.isActivityRunning(activity)) activity?.dismissWaitingDialog()
        ToastUtils.showResourceDefault(R.string.common_network_poor)
        lastRefreshTime = 0L
    }

    /** 从预加载队列取出一张并压入历史栈 */
    fun popPreloadedCard(): MeetCard? = preloadedCards.pollFirst()?.also { historyStack.push(it) }

    fun peekPreloadedCard(): MeetCard? = preloadedCards.peekFirst()

    fun restoreHistory() {
        // Popping the stack and adding each card to the front restores the original order: history
        // A then B gives preloaded [A, B, ...].
        while (!historyStack.isEmpty()) addPreloadedCard(historyStack.pop())
    }

    fun addPreloadedCard(meetCard: MeetCard) {
        preloadedCards.addFirst(meetCard)
        // When a sixth card arrives, the one at the far end is dropped and its id forgotten, so
        // updateCard can no longer find it.
        if (preloadedCards.size > MAX_CACHE_SIZE) preloadedCards.removeLast()?.let { userIds.remove(it.userId) }
        visibleCards.remove(meetCard)
    }

    fun getHistorySize(): Int = historyStack.size

    fun removeCard(currentUserCard: MeetCard) {
        if (pendingCards.contains(currentUserCard)) pendingCards.remove(currentUserCard)
        if (visibleCards.contains(currentUserCard)) visibleCards.remove(currentUserCard)
        if (preloadedCards.contains(currentUserCard)) preloadedCards.remove(currentUserCard)
        if (historyStack.contains(currentUserCard)) historyStack.remove(currentUserCard)
    }

    /**
     * Returns null and changes nothing when no loaded card has this user id; otherwise the card is
     * updated in place and flagged as changed.
     */
    fun updateCard(userCard: UserCard): MeetCard? {
        val card = findCardByUserId(userCard.getUserId())
        card?.userCard?.setBaseProperty(userCard)
        card?.isChanged = true
        return card
    }

    fun refreshCards() {
        MeetManager.recommendUserList(1, this)
    }
}
