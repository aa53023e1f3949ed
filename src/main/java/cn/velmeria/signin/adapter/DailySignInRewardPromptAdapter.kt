/*
 * Shows sign-in reward entries in a RecyclerView, with list changes diffed off the main thread by
 * AsyncListDiffer. The gold layout is used only when the list holds exactly one entry and its id
 * equals GOLD_ID; otherwise every entry uses the gift layout, which can show coins, gifts or
 * bubbles. Gift and bubble names may arrive later from cache loads, so each holder records the
 * reward id it was last bound to, and a late callback writes text only while that id still
 * matches. After each bind, an optional hook set through setBindAfterFunc receives the row's root
 * layout.
 */
package cn.velmeria.signin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import bubble.BubbleCache
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemDailyRewardGiftBinding
import cn.velmeria.pengpeng.databinding.ItemDailyRewardGoldBinding
import cn.velmeria.signin.model.SignInRewardInfo
import gift2.GiftCache
import gift.model.GiftProduct
import app.gift.ImageLoader2
import app.gift.WebImageManager
import java.util.Locale

internal class DailySignInRewardPromptAdapter : RecyclerView.Adapter<DailySignInRewardPromptAdapter.ViewHolder>() {

    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Stays -1 until the first bind; asynchronous name callbacks compare against it to drop
         * results meant for an earlier item after the holder is recycled.
         */
        var rewardId: Int = -1

        class GoldViewHolder(itemView: View) : ViewHolder(itemView) {
            val binding = ItemDailyRewardGoldBinding.bind(itemView)
        }

        class GiftViewHolder(itemView: View) : ViewHolder(itemView) {
            val binding = ItemDailyRewardGiftBinding.bind(itemView)
        }
    }

    private val diffCallback = object : DiffUtil.ItemCallback<SignInRewardInfo>() {
        override fun areItemsTheSame(oldItem: SignInRewardInfo, newItem: SignInRewardInfo): Boolean {
            return oldItem.rewardId == newItem.rewardId
        }

        override fun areContentsTheSame(oldItem: SignInRewardInfo, newItem: SignInRewardInfo): Boolean {
            // Only the count is compared, so an entry with the same id and count is treated as
            // unchanged even if its other fields differ, and it is not rebound.
            return oldItem.rewardCount == newItem.rewardCount
        }
    }

    private val asyncListDiffer = AsyncListDiffer<SignInRewardInfo>(this, diffCallback)
    private var bindAfterFunc: ((ConstraintLayout) -> Unit)? = null

    @Suppress("MagicNumber")
    override fun getItemViewType(position: Int): Int {
        // For example, the list [GOLD_ID] gives GOLD, while [GOLD_ID, 5] gives GIFT for both rows,
        // and the coin row is then drawn by the gift branch of onBindViewHolder.
        return if (asyncListDiffer.currentList[position].rewardId == GOLD_ID && itemCount == 1) {
            GOLD
        } else {
            GIFT
        }
    }

    /**
     * The hook is read at the end of each bind, so replacing it affects only rows bound
     * afterwards.
     */
    fun setBindAfterFunc(func: (ConstraintLayout) -> Unit) {
        bindAfterFunc = func
    }

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    /**
     * The diff runs on a background thread and currentList changes only when it finishes, so
     * itemCount reports the previous list until then; resubmitting the same list instance is
     * ignored.
     */
    fun submitData(newData: List<SignInRewardInfo>) {
        asyncListDiffer.submitList(newData)
    }

    // 有可能netWork接口可能回调一个值 所以需要holder中有reward_id来验证
    private fun bindGiftViews(holder: ViewHolder.GiftViewHolder, info: SignInRewardInfo) {
        ImageLoader2.giftImageLoader.showGiftImageById(
            info.rewardId,
            "m",
            holder.binding.rewardImg
        )
        // A cached name is shown at once; otherwise the product detail is loaded and the text is
        // filled in only if the holder still carries the returned giftId.
        val giftName = GiftCache.getGiftName(info.rewardId)
        if (giftName.isNullOrEmpty()) {
            GiftCache.loadProductDetail(info.rewardId) { success, data ->
                val product = data as? GiftProduct
                if (success && product != null) { // 验证是否为该数据
                    if (holder.rewardId == product.giftId) {
                        // With productName "Rose" and rewardCount 3, this gives "Rose+3".
                        holder.binding.rewardText.text = String.format(
                            Locale.ENGLISH, "%1\$s+%2\$d", product.productName, info.rewardCount
                        )
                    }
                }
            }
        } else {
            holder.binding.rewardText.text = String.format(
                Locale.ENGLISH, "%1\$s+%2\$d", giftName, info.rewardCount
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == GOLD) {
            val view = inflater.inflate(R.layout.item_daily_reward_gold, parent, false)
            ViewHolder.GoldViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_daily_reward_gift, parent, false)
            ViewHolder.GiftViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val inflatedData = asyncListDiffer.currentList[position]
        // Set before any load starts so that every callback below can check whether the holder
        // still shows this reward.
        holder.rewardId = inflatedData.rewardId
        when (holder) {
            is ViewHolder.GoldViewHolder -> {
                holder.binding.goldText.text = String.format(
                    Locale.ENGLISH, AppContext.getString2(R.string.vst_string_sign_in_add_coins),
                    inflatedData.rewardCount
                )
                holder.binding.goldImg.visibility = View.VISIBLE
                holder.binding.goldText.visibility = View.VISIBLE
                // The local copy reads the nullable property once, so the same value is checked
                // and invoked.
                val bindAfterFunc = bindAfterFunc
                bindAfterFunc?.invoke(holder.binding.root)
            }

            is ViewHolder.GiftViewHolder -> {
                // type 2: gift, type 3: bubble
                holder.binding.rewardText.text = ""
                // The text was just cleared, so a recycled row shows no stale name while loads are
                // pending; a non-gold entry whose type is neither 2 nor 3 keeps empty text.
                if (inflatedData.rewardId == GOLD_ID) {
                    WebImageManager.presenter.displayResource(
                        R.drawable.icon_reward_gold, holder.binding.rewardImg, DisplayOptions(
                            DisplayScaleType.CENTER_CROP
                        )
                    )
                    holder.binding.rewardText.text = String.format(
                        Locale.ENGLISH, AppContext.getString2(R.string.vst_string_sign_in_add_coins),
                        inflatedData.rewardCount
                    )
                } else if (inflatedData.type == 2) {
                    bindGiftViews(holder, inflatedData)
                } else if (inflatedData.type == 3) {
                    ImageLoader2.bubbleImageManager.showWebImageByBubbleId(
                        inflatedData.rewardId,
                        holder.binding.rewardImg
                    )
                    // The result is posted to the UI thread before the view is touched; a null
                    // result name leaves the text empty.
                    BubbleCache.load(inflatedData.rewardId) { success, id, result ->
                        Dispatcher.runOnUiThread {
                            if (holder.rewardId == id && success) {
                                holder.binding.rewardText.text = result?.getName()
                            }
                        }
                    }
                }
                holder.binding.rewardImg.visibility = View.VISIBLE
                holder.binding.rewardText.visibility = View.VISIBLE
                val bindAfterFunc = bindAfterFunc
                bindAfterFunc?.invoke(holder.binding.root)
            }
        }
    }

    companion object {
        /**
         * A sentinel rewardId that marks a coin reward; GOLD and GIFT are the view-type codes
         * returned by getItemViewType.
         */
        const val GOLD_ID = -237928
        const val GOLD = 1
        const val GIFT = 2
    }
}
