/*
 * Renders a mixed list of intimate-relationship rows in a RecyclerView. Each row's
 * IntimateViewType value picks the view holder, and the row's payload is cast to the type that
 * holder expects. The whole list is replaced at once by submitUpdateData, and row events go to the
 * single ItemEventListener given at construction. High-card holders are tracked while attached to
 * the window, so setHighCardAnimating can stop their animation at once, or restart it after a
 * short delay on the main thread. The cardAnimationEnabled flag is the state that each newly bound
 * or attached card copies.
 */
package profile.intimate.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.databinding.LayoutIntimateFriendCpBinding
import cn.velmeria.pengpeng.databinding.LayoutIntimateFriendDividerBinding
import cn.velmeria.pengpeng.databinding.LayoutIntimateFriendLatterBinding
import cn.velmeria.pengpeng.databinding.LayoutItemCardHighBinding
import cn.velmeria.pengpeng.databinding.LayoutItemIntimateFriendDeleteTipBinding
import cn.velmeria.pengpeng.databinding.LayoutItemIntimateFriendLockTipBinding
import cn.velmeria.pengpeng.databinding.LayoutItemIntimateFriendOtherBinding
import cn.velmeria.pengpeng.databinding.LayoutItemIntimateFriendSeatBinding
import cn.velmeria.pengpeng.databinding.LayoutItemIntimateFriendTipBinding
import cn.velmeria.pengpeng.databinding.LayoutItemIntimateFriendTipMeBinding
import cn.velmeria.pengpeng.databinding.LayoutItemIntimateLimitBinding
import couple.model.QueryCoupleBean
import profile.intimate.holer.IntimateCPViewHolder
import profile.intimate.holer.IntimateDividerViewHolder
import profile.intimate.holer.IntimateFriendDeleteTipsViewHolder
import profile.intimate.holer.IntimateFriendDeleteViewHolder
import profile.intimate.holer.IntimateFriendHighCardViewHolder
import profile.intimate.holer.IntimateFriendInvitedViewHolder
import profile.intimate.holer.IntimateFriendLockTipsViewHolder
import profile.intimate.holer.IntimateFriendLockViewHolder
import profile.intimate.holer.IntimateFriendMeTipsViewHolder
import profile.intimate.holer.IntimateFriendTipsViewHolder
import profile.intimate.holer.IntimateFriendUnLockViewHolder
import profile.intimate.holer.IntimateFriendViewHolder
import profile.intimate.holer.IntimateLetterViewHolder
import profile.intimate.holer.IntimateLimitViewHolder
import profile.model.BestFriendModel
import profile.model.IntimateAnyModel
import profile.model.IntimateDividerData
import profile.model.IntimateEventType
import profile.model.IntimateFriendData
import profile.model.IntimateViewType
import profile.model.LimitRelationModel
import logging.Logger2

/**
 * sourceType is passed only to the divider, plain friend and high-card holders; the listener is
 * shared by every holder that takes one.
 */
class IntimateFriendAdapter(
    private val sourceType: Int,
    private val itemClickListener: ItemEventListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Sole backing list: getItemViewType reads each entry's type value from it, and
     * onBindViewHolder reads the payload and isEdit flag.
     */
    private val dataList: ArrayList<IntimateFriendData<*>> = arrayListOf()

    /**
     * Holds only holders currently attached to the window: added on attach, removed on detach and
     * recycle, so animation toggles reach visible cards only.
     */
    private val highCardHolders = mutableSetOf<IntimateFriendHighCardViewHolder>()

    /**
     * Bound to the main looper, so the delayed re-enable runs on the UI thread where holders are
     * touched.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Non-null while a delayed enable is queued; this stops repeated enable requests from queuing
     * a second task and lets a disable cancel it.
     */
    private var pendingRunnable: Runnable? = null

    /**
     * Starts true, so high cards animate from the first bind until setHighCardAnimating(false) is
     * called.
     */
    private var cardAnimationEnabled = true

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Returns the enum's int value, which onCreateViewHolder matches against its branches.
     */
    override fun getItemViewType(position: Int): Int {
        return dataList[position].type.value
    }

    /**
     * No diffing: the old contents are dropped, the new entries are copied into dataList, and
     * every visible row is rebound.
     */
    fun submitUpdateData(newList: List<IntimateFriendData<*>>) {
        Logger2.log("IntimateFriendAdapter:submitUpdateData start")
        dataList.clear()
        dataList.addAll(newList)
        notifyDataSetChanged()
        Logger2.log("IntimateFriendAdapter:submitUpdateData end")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end of dataList is skipped without binding.
        if (position < dataList.size) {
            // A holder/payload mismatch, such as a ClassCastException from the casts below, is
            // caught and logged, so that row keeps whatever it showed before instead of crashing
            // the list.
            try {
                val data = dataList[position]
                // INTIMATE_FRIEND_TIPS, INTIMATE_FRIEND_ME_TIPS and any type without a branch get
                // a holder from onCreateViewHolder but are never bound here.
                when (data.type) {
                    IntimateViewType.INTIMATE_CP -> {
                        (holder as IntimateCPViewHolder).bind(data.data as QueryCoupleBean)
                    }
                    IntimateViewType.INTIMATE_LIMIT -> {
                        (holder as IntimateLimitViewHolder).bindItem(
                            itemClickListener,
                            data.data as LimitRelationModel,data.isEdit
                        )
                    }
                    // Uses the same QueryCoupleBean payload type as the CP row, but a different
                    // holder and layout.
                    IntimateViewType.INTIMATE_LATTER -> {
                        (holder as IntimateLetterViewHolder).bindData(
                            data.data as QueryCoupleBean
                        )
                    }
                    IntimateViewType.INTIMATE_FRIEND -> {
                        (holder as IntimateFriendViewHolder).bind(
                            itemClickListener, data.data as BestFriendModel, data.isEdit
                        )

                    }
                    IntimateViewType.INTIMATE_FRIEND_HIGH_CARD -> {
                        val cardHolder = holder as IntimateFriendHighCardViewHolder
                        cardHolder.bind(
                            itemClickListener,
                            data.data as BestFriendModel,
                            data.isEdit
                        )
                        // Applied after bind, so a rebound card follows the current global flag
                        // even if it was already attached.
                        cardHolder.setAnimating(cardAnimationEnabled)
                    }
                    IntimateViewType.INTIMATE_FRIEND_LOCK -> {
                        (holder as IntimateFriendLockViewHolder).bind(
                            itemClickListener,
                            data.data as BestFriendModel, data.isEdit
                        )
                    }
                    // Both tip kinds share one holder, which receives the row type to tell them
                    // apart.
                    IntimateViewType.INTIMATE_FRIEND_LOCK_TIPS, IntimateViewType.INTIMATE_FRIEND_HIDDEN_TIPS -> {
                        (holder as IntimateFriendLockTipsViewHolder).bind(data.type)
                    }
                    // UNLOCK and INVITED rows both use the seat layout and an IntimateAnyModel
                    // payload, but are bound by different holder classes.
                    IntimateViewType.INTIMATE_FRIEND_UNLOCK -> {
                        (holder as IntimateFriendUnLockViewHolder).bindSeat(
                            itemClickListener, data.data as IntimateAnyModel
                        )
                    }
                    IntimateViewType.INTIMATE_FRIEND_INVITED -> {
                        (holder as IntimateFriendInvitedViewHolder).bind(
                            itemClickListener,
                            data.data as IntimateAnyModel
                        )
                    }
                    IntimateViewType.INTIMATE_FRIEND_DELETE -> {
                        (holder as IntimateFriendDeleteViewHolder).bind(
                            itemClickListener, data.data as BestFriendModel
                        )
                    }
                    IntimateViewType.INTIMATE_FRIEND_DELETE_TIPS -> {
                        (holder as IntimateFriendDeleteTipsViewHolder).bindData(
                            data.data as IntimateAnyModel
                        )
                    }
                    IntimateViewType.INTIMATE_FRIEND_DIVIDER -> {
                        (holder as IntimateDividerViewHolder).bind(
                            itemClickListener, data.isEdit, data.data as IntimateDividerData
                        )
                    }
                    else -> {}
                }
            } catch (e: Throwable) {
                // The position is logged before the exception, so the log shows which row's data
                // failed to bind.
                Logger2.log("BestFriend:Issue position:$position")
                Logger2.exception(e, "BestFriend", true)
            }
        }
    }

    /**
     * Every layout is inflated with attachToParent false, as RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            IntimateViewType.INTIMATE_CP.value -> {
                IntimateCPViewHolder(
                    LayoutIntimateFriendCpBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            IntimateViewType.INTIMATE_LATTER.value -> {
                IntimateLetterViewHolder(
                    LayoutIntimateFriendLatterBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            IntimateViewType.INTIMATE_LIMIT.value -> {
                IntimateLimitViewHolder(
                    LayoutItemIntimateLimitBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            //分割线
            IntimateViewType.INTIMATE_FRIEND_DIVIDER.value -> {
                IntimateDividerViewHolder(
                    LayoutIntimateFriendDividerBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), sourceType
                )
            }
            //普通亲密度
            IntimateViewType.INTIMATE_FRIEND.value -> {
                // The plain friend row, the lock row and the delete row all inflate the same
                // "Other" layout; only this one also gets sourceType.
                IntimateFriendViewHolder(
                    LayoutItemIntimateFriendOtherBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), sourceType
                )
            }

            IntimateViewType.INTIMATE_FRIEND_HIGH_CARD.value -> {
                IntimateFriendHighCardViewHolder(
                    LayoutItemCardHighBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), sourceType
                )
            }

            IntimateViewType.INTIMATE_FRIEND_TIPS.value -> {
                IntimateFriendTipsViewHolder(
                    LayoutItemIntimateFriendTipBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            IntimateViewType.INTIMATE_FRIEND_ME_TIPS.value -> {
                IntimateFriendMeTipsViewHolder(
                    LayoutItemIntimateFriendTipMeBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            // Same layout as the plain friend row, but no sourceType is passed.
            IntimateViewType.INTIMATE_FRIEND_LOCK.value -> {
                IntimateFriendLockViewHolder(
                    LayoutItemIntimateFriendOtherBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            IntimateViewType.INTIMATE_FRIEND_DELETE.value -> {
                IntimateFriendDeleteViewHolder(
                    LayoutItemIntimateFriendOtherBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            IntimateViewType.INTIMATE_FRIEND_LOCK_TIPS.value -> {
                IntimateFriendLockTipsViewHolder(
                    LayoutItemIntimateFriendLockTipBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            // HIDDEN_TIPS builds the same holder class and layout as LOCK_TIPS.
            IntimateViewType.INTIMATE_FRIEND_HIDDEN_TIPS.value -> {
                IntimateFriendLockTipsViewHolder(
                    LayoutItemIntimateFriendLockTipBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            IntimateViewType.INTIMATE_FRIEND_DELETE_TIPS.value -> {
                IntimateFriendDeleteTipsViewHolder(
                    LayoutItemIntimateFriendDeleteTipBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            IntimateViewType.INTIMATE_FRIEND_UNLOCK.value -> {
                IntimateFriendUnLockViewHolder(
                    LayoutItemIntimateFriendSeatBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            IntimateViewType.INTIMATE_FRIEND_INVITED.value -> {
                IntimateFriendInvitedViewHolder(
                    LayoutItemIntimateFriendSeatBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            else -> {
                // An unknown view type falls back to a divider holder, so creation never fails;
                // such a row stays unbound because onBindViewHolder has no branch for it.
                IntimateDividerViewHolder(
                    LayoutIntimateFriendDividerBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), sourceType
                )
            }
        }
    }

    /**
     * Registering on attach and applying the current flag means a card scrolled back into view
     * follows the latest setting.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is IntimateFriendHighCardViewHolder) {
            highCardHolders.add(holder)
            holder.setAnimating(cardAnimationEnabled)
        }
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Animation is stopped before the holder leaves the set, so an off-screen card is not left
     * running where later toggles can no longer reach it.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is IntimateFriendHighCardViewHolder) {
            holder.setAnimating(false)
            highCardHolders.remove(holder)
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Removal is repeated here so the set never keeps a holder that has been recycled;
     * holder.recycle() then releases its state.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is IntimateFriendHighCardViewHolder) {
            highCardHolders.remove(holder)
            holder.recycle()
        }
        super.onViewRecycled(holder)
    }

    /**
     * Enabling is delayed by HIGH_CARD_ANIMATION_DELAY_MS, while disabling is immediate and
     * cancels any queued enable. For example, with cards off, true queues an enable; a false 100
     * ms later removes it, so the cards never restart. Two true calls in a row queue only one
     * task.
     */
    fun setHighCardAnimating(isAllow: Boolean) {
        if (isAllow) {
            // If cards are already enabled, or an enable is already queued, nothing more is
            // scheduled.
            if (!cardAnimationEnabled && pendingRunnable == null) {
                val task = Runnable { enableHighCardAnimations() }
                mainHandler.postDelayed(task, HIGH_CARD_ANIMATION_DELAY_MS)
                pendingRunnable = task
            }
        } else {
            pendingRunnable?.let { mainHandler.removeCallbacks(it) }
            pendingRunnable = null
            if (cardAnimationEnabled) {
                cardAnimationEnabled = false
                // The loop walks a snapshot copy, so changes to the set during the loop cannot
                // disturb the iteration.
                highCardHolders.toList().forEach {
                    it.setAnimating(false)
                }
            }
        }
    }

    /**
     * Runs from the main handler. It clears pendingRunnable first, so a later enable request after
     * another disable can schedule again.
     */
    private fun enableHighCardAnimations() {
        pendingRunnable = null
        cardAnimationEnabled = true
        highCardHolders.toList().forEach {
            it.setAnimating(true)
        }
    }

    /**
     * Receives every row event, with the event kind and the row's data.
     */
    interface ItemEventListener {
        fun onItemEvent(event: IntimateEventType, data: Any)
    }

    companion object {
        /**
         * Delay in milliseconds before high cards restart after setHighCardAnimating(true).
         */
        private const val HIGH_CARD_ANIMATION_DELAY_MS = 250L
    }

}
