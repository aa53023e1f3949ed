/*
 * RecyclerView adapter showing at most six daily sign-in reward cells, diffing each submitted list
 * on a background thread with AsyncListDiffer. Every item field is expressed as a
 * DailySignInUpdatePayload. Full and partial binds both go through View.updateByPayloads, so a
 * full bind just applies all four field payloads. The diff callback emits a list of only the
 * changed fields as the change payload; the payload bind flattens and applies those lists. The
 * cell at position 3 alone forwards clicks to onSmallGiftClick.
 */
package cn.velmeria.signin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import cn.velmeria.pengpeng.R
import cn.velmeria.signin.model.DailySignInRewardInfo

import kotlin.math.min

import logging.Logger2
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import app.context.AppContext
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.ui.SimpleAnimationListener
import cn.velmeria.lmkit.utils.RtlUtils
import java.util.Locale

class DailySignInPromptAdapter(private val onSmallGiftClick: () -> Unit) :
    RecyclerView.Adapter<DailySignInPromptAdapter.ViewHolder>() {

    private val diffCallback = object : DiffUtil.ItemCallback<DailySignInRewardInfo>() {
        override fun areItemsTheSame(
            oldItem: DailySignInRewardInfo,
            newItem: DailySignInRewardInfo
        ): Boolean {
            // Every old/new pair counts as the same item, so a field change appears as an item
            // change carrying a payload rather than a removal plus an insertion.
            return true
        }

        override fun areContentsTheSame(
            oldItem: DailySignInRewardInfo,
            newItem: DailySignInRewardInfo
        ): Boolean {
            // Relies on DailySignInRewardInfo's equals; only pairs that differ here reach
            // getChangePayload.
            return oldItem == newItem
        }

        override fun getChangePayload(
            oldItem: DailySignInRewardInfo,
            newItem: DailySignInRewardInfo
        ): Any? {
            return obtainDiffPayload(oldItem, newItem)
        }

        private fun obtainDiffPayload(
            oldItem: DailySignInRewardInfo,
            newItem: DailySignInRewardInfo
        ): List<DailySignInUpdatePayload> {
            // Lists only the fields that differ. For example, old status NONE and new status
            // CURRENT with the same days, type and amount gives [SignStatus(CURRENT)]. If equals
            // differs on other fields, the list is empty and the bind falls back to a full bind.
            return ArrayList<DailySignInUpdatePayload>().apply {
                if (oldItem.signInDays != newItem.signInDays) {
                    add(DailySignInUpdatePayload.SignInDays(newItem.signInDays))
                }
                if (oldItem.signStatus != newItem.signStatus) {
                    add(DailySignInUpdatePayload.SignStatus(newItem.signStatus))
                }
                if (oldItem.rewardType != newItem.rewardType) {
                    add(DailySignInUpdatePayload.RewardType(newItem.rewardType))
                }
                if (oldItem.rewardAmount != newItem.rewardAmount) {
                    add(DailySignInUpdatePayload.RewardAmount(newItem.rewardAmount))
                }
            }
        }
    }

    private val asyncListDiffer = AsyncListDiffer(this, diffCallback).apply {
        // Logs both lists whenever the differ commits a new list, so each submission can be
        // traced.
        addListListener { previousList, currentList ->
            Logger2.log("DailySignInPromptAdapter", "previousList=$previousList, currentList=$currentList")
        }
    }

    override fun getItemCount(): Int {
        // Caps the visible cells at six: a seven-day list shows only its first six entries.
        // Positions stay below the list size, so currentList[position] is always in range.
        return min(6, asyncListDiffer.currentList.size)
    }

    /**
     * The diff runs off the main thread; the current list and notifications update only when it
     * finishes.
     */
    fun submitData(newData: List<DailySignInRewardInfo>) {
        asyncListDiffer.submitList(newData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_daily_sign_in_reward, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val signInRewardInfo = asyncListDiffer.currentList[position]
        // A full bind applies all four field payloads, rewriting every view state that depends on
        // the item.
        signInRewardInfo.toUpdatePayloads().forEach { holder.itemView.updateByPayloads(it) }

        // Clearing the listener elsewhere matters because holders are recycled; a holder reused
        // from position 3 would otherwise keep triggering onSmallGiftClick.
        if (position == 3) holder.itemView.setOnClickListener { onSmallGiftClick() }
        else holder.itemView.setOnClickListener(null)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // RecyclerView may merge several change payloads, each a List from the diff, so they are
        // flattened and filtered down to update payloads. An empty payload list, as on a plain
        // rebind, triggers a full bind.
        val updatePayloads = payloads.filterIsInstance<List<*>>().flatten()
            .filterIsInstance<DailySignInUpdatePayload>()
        if (updatePayloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            updatePayloads.forEach { holder.itemView.updateByPayloads(it) }
        }
    }

    /**
     * Holds no view references; updateByPayloads looks the child views up through itemView on
     * every update.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Each subclass carries one value that updateByPayloads turns into view changes.
     */
    sealed class DailySignInUpdatePayload {

        class SignInDays(val signInDays: Int) : DailySignInUpdatePayload()

        class SignStatus(val signStatus: DailySignInRewardInfo.SignStatus) : DailySignInUpdatePayload()

        class RewardType(val rewardType: DailySignInRewardInfo.RewardType) : DailySignInUpdatePayload()

        class RewardAmount(val rewardAmount: Int) : DailySignInUpdatePayload()

        class PlayCoinAnim(val goldAmount:Int) : DailySignInUpdatePayload()
        
    }

}

@Suppress("MagicNumber")
internal fun DailySignInRewardInfo.toUpdatePayloads(): List<DailySignInPromptAdapter.DailySignInUpdatePayload> {
    // Builds one payload per item field so a full bind and a diff update share the same view code.
    val signInDays = DailySignInPromptAdapter.DailySignInUpdatePayload.SignInDays(signInDays)
    val signStatus = DailySignInPromptAdapter.DailySignInUpdatePayload.SignStatus(signStatus)
    val rewardType = DailySignInPromptAdapter.DailySignInUpdatePayload.RewardType(rewardType)
    val rewardAmount = DailySignInPromptAdapter.DailySignInUpdatePayload.RewardAmount(rewardAmount)
    return listOf(signInDays, signStatus, rewardType, rewardAmount)
}

/**
 * Applies one payload to a cell's views; each branch touches only the views tied to its field.
 */
internal fun View.updateByPayloads(updatePayload: DailySignInPromptAdapter.DailySignInUpdatePayload) {
    when (updatePayload) {
        is DailySignInPromptAdapter.DailySignInUpdatePayload.SignInDays ->
            findViewById<TextView>(R.id.dayNum).text = updatePayload.signInDays.toString()

        is DailySignInPromptAdapter.DailySignInUpdatePayload.SignStatus -> {
            // update background
            findViewById<TextView>(R.id.dayNum).setBackgroundResource(
                if (updatePayload.signStatus == DailySignInRewardInfo.SignStatus.SUPPLEMENT ||
                    updatePayload.signStatus == DailySignInRewardInfo.SignStatus.CURRENT
                ) { // 可补领
                    // SUPPLEMENT and CURRENT count as signable; RTL layouts get the mirrored
                    // day-number background.
                    if (RtlUtils.isRTL()) R.drawable.bg_sign_in_day_num_rtl_sign_able
                    else R.drawable.bg_sign_in_day_num_sign_able
                } else { // 不可补领
                    if (RtlUtils.isRTL()) R.drawable.bg_sign_in_day_num_rtl_non_sign_able
                    else R.drawable.bg_sign_in_day_num_non_sign_able
                }
            )
            // update text color
            findViewById<TextView>(R.id.dayNum).setTextColor(
                if (updatePayload.signStatus == DailySignInRewardInfo.SignStatus.SUPPLEMENT ||
                    updatePayload.signStatus == DailySignInRewardInfo.SignStatus.CURRENT
                ) {
                    // Signable days use the title color from AppContext.getColorOfTop, while other
                    // days use vst_title resolved through this view's context.
                    AppContext.getColorOfTop(R.color.title)
                } else {
                    AppContext.getColor(context, R.color.vst_title)
                }
            )
            // update background
            findViewById<ImageView>(R.id.backgroundIv).setImageResource(
                when (updatePayload.signStatus) {
                    DailySignInRewardInfo.SignStatus.SUPPLEMENT -> R.drawable.bg_sign_in_reward_item_supplement
                    DailySignInRewardInfo.SignStatus.CURRENT -> R.drawable.bg_sign_in_reward_item_current
                    // NONE and SIGNED share one background; SIGNED is told apart by the mask and
                    // check mark below.
                    DailySignInRewardInfo.SignStatus.NONE,
                    DailySignInRewardInfo.SignStatus.SIGNED -> R.drawable.bg_sign_in_reward_item_none
                }
            )
            // update mask
            findViewById<ImageView>(R.id.signedMask).visibility =
                if (updatePayload.signStatus == DailySignInRewardInfo.SignStatus.SIGNED) View.VISIBLE else View.GONE
            // update flag
            findViewById<TextView>(R.id.supplementFlag).visibility =
                if (updatePayload.signStatus == DailySignInRewardInfo.SignStatus.SUPPLEMENT) View.VISIBLE else View.INVISIBLE
            // update gou
            findViewById<ImageView>(R.id.gou).visibility =
                if (updatePayload.signStatus == DailySignInRewardInfo.SignStatus.SIGNED) View.VISIBLE else View.GONE
            // update tag
            findViewById<ImageView>(R.id.backgroundIv).tag = updatePayload.signStatus
        }

        is DailySignInPromptAdapter.DailySignInUpdatePayload.RewardType -> {
            // Gift rewards show giftImg; for GOLD it is hidden and its image set to resource 0,
            // which leaves it without a drawable.
            findViewById<ImageView>(R.id.giftImg).visibility =
                if (updatePayload.rewardType != DailySignInRewardInfo.RewardType.GOLD) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.giftImg).setImageResource(
                when (updatePayload.rewardType) {
                    DailySignInRewardInfo.RewardType.LITTLE_GIFT -> R.drawable.ic_sign_in_reward_little_gift
                    DailySignInRewardInfo.RewardType.BIG_GIFT -> R.drawable.ic_sign_in_reward_big_gift
                    DailySignInRewardInfo.RewardType.GOLD -> 0
                }
            )
            // Safe calls let this branch run on a cell layout that lacks rewardImg or goldAmount.
            findViewById<ImageView>(R.id.rewardImg)?.visibility =
                if (updatePayload.rewardType == DailySignInRewardInfo.RewardType.GOLD) View.VISIBLE else View.INVISIBLE
            findViewById<TextView>(R.id.goldAmount)?.visibility =
                if (updatePayload.rewardType != DailySignInRewardInfo.RewardType.GOLD) View.INVISIBLE else View.VISIBLE
        }
        is DailySignInPromptAdapter.DailySignInUpdatePayload.RewardAmount -> {
            findViewById<TextView>(R.id.goldAmount)?.let {
                // An amount of zero or less clears the text; positive amounts show with a sign,
                // e.g. 20 gives "+20".
                it.text = if (updatePayload.rewardAmount <= 0) {
                    ""
                } else {
                    // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
                    String.format(Locale.ENGLISH, "+%d", updatePayload.rewardAmount)
                }
            }
        }
        is DailySignInPromptAdapter.DailySignInUpdatePayload.PlayCoinAnim -> {
            findViewById<TextView>(R.id.animCoin).text =
                String.format(Locale.ENGLISH, "+%d", updatePayload.goldAmount)
            val animation = AnimationUtils.loadAnimation(context, R.anim.pop_up_task_coin)
            animation.setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationStart(animation: Animation) {
                    findViewById<TextView>(R.id.animCoin).visibility = View.VISIBLE
                    // The coin text becomes visible as the animation starts, and an empty message
                    // goes out through MessageProxy at the same moment.
                    MessageProxy.sendEmptyMessage(40140040)
                }

                override fun onAnimationEnd(animation: Animation) {
                    // INVISIBLE hides the coin text but keeps its space, so the cell layout does
                    // not shift.
                    findViewById<TextView>(R.id.animCoin).visibility = View.INVISIBLE
                }
            })
            findViewById<TextView>(R.id.animCoin).startAnimation(animation)
        }
    }
}
