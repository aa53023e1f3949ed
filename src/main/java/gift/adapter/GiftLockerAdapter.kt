/*
 * Lists gift locker entries in a RecyclerView, drawing each as an ornament, product, bond card or
 * shard card and keeping one entry selected. submitLockers replaces the list, and with reset set
 * it clears the selection so the next bound item is auto-selected and reported to the listener as
 * if tapped. Bound holders are kept by lockerId through weak references, so updateLeftDuration can
 * push elapsed time to whichever holders are still alive. Product, ornament and bond card details
 * arrive through async caches or requests; each callback posts to the UI thread and first checks
 * that the holder still shows the same locker.
 */
package gift.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.web.HttpResult
import app.chatroom.manager.PetShardManager
import app.context.AppContext
import app.events2.ApiUrls
import app.gift.ImageLoader2
import app.profile.config.BestFriendBondCardManager
import bestfriend.web.BestFriendWebApi
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemGiftLockerBinding
import gift.model.GiftLocker
import gift2.GiftCache
import java.lang.ref.WeakReference
import ornament.cache.OrnamentCache2
import profile.model.BestFriendBondCardConfig

class GiftLockerAdapter(private val listener: OnGiftClickListener) : RecyclerView.Adapter<GiftLockerAdapter.ViewHolder>() {
    /**
     * Backing list, replaced wholesale by submitLockers; positions passed to binding index into
     * it.
     */
    private val lockers: MutableList<GiftLocker> = mutableListOf()
    /**
     * -1 until an auto-selection records a position.
     */
    private var selectedPosition: Int = -1
    /**
     * Keyed by lockerId in insertion order; lockers sharing an id overwrite each other, so only
     * the last holder bound for an id is kept. Weak references let recycled holders be collected
     * without removing them by hand.
     */
    private val holders = LinkedHashMap<Long, WeakReference<ViewHolder>>()
    /**
     * Read by callers to learn the current choice; set by auto-selection on bind or by a tap, and
     * cleared only by submitLockers with reset.
     */
    var selectedLocker: GiftLocker? = null
        private set

    override fun getItemCount() = lockers.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // At this point holder.lockerId is still the id from the holder's previous bind. Its entry
        // is removed only if the map still points at this holder, so an entry another holder now
        // owns for that id survives.
        if (holders[holder.lockerId]?.get() === holder) {
            holders.remove(holder.lockerId)
        }
        val locker = lockers[position]
        // Ornaments win first; then lockers with a real id (not -1) that are not shards go to the
        // bond card or product layout; everything left, either id -1 or a shard, gets the shard
        // layout.
        if (locker.isOrnament) {
            holder.bindOrnamentLocker(locker)
        } else if (locker.lockerId != -1L && !locker.isShard) {
            if (locker.isBondCard) {
                holder.bindBondCardLocker(locker)
            } else {
                holder.bindProductLocker(locker)
            }
        } else {
            holder.bindShardLocker(locker)
        }
        // Registered after the bind methods set holder.lockerId, so the key matches the holder's
        // new id.
        holders[locker.lockerId] = WeakReference(holder)
        // A tap on the already selected item does nothing. Otherwise it selects this locker, tells
        // the listener, then refreshes the old and new positions; since only the two-argument
        // onBindViewHolder is overridden, the payloads lead to full rebinds that recompute
        // isSelected from selectedLocker.
        holder.binding.root.setOnClickListener {
            if (holder.binding.layoutTop.isSelected) {
                return@setOnClickListener
            }
            holder.binding.layoutTop.isSelected = true
            selectedLocker = locker
            listener.onGiftClick(holder.binding.imgGift, locker)
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition, false)
                selectedPosition = position
            }
            notifyItemChanged(position, true)
        }
        // This fires during binding, so the listener gets a click callback with no user tap, for
        // whichever item is bound first after a reset.
        if (selectedLocker == null) {
            selectedLocker = locker
            // 默认选中第一个
            holder.binding.layoutTop.isSelected = true
            listener.onGiftClick(holder.binding.imgGift, locker)
            selectedPosition = position
        } else if (selectedLocker!!.lockerId == locker.lockerId) {
            //此处处理的宠物商品不唯一
            if (locker.isPetShard || locker.isBondCard) {
                // Example: two lockers share a lockerId with productIds 3 and 5; if the selected
                // one has productId 5, only that card stays highlighted.
                holder.binding.layoutTop.isSelected = locker.productId == selectedLocker!!.productId
            } else {
                holder.binding.layoutTop.isSelected = true
            }
        } else {
            holder.binding.layoutTop.isSelected = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGiftLockerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * With reset false the selected locker is kept, so an entry with the same lockerId in the new
     * list stays highlighted; with reset true the first item rebound becomes the selection. The
     * holders map is not cleared here; rebinding overwrites its entries.
     */
    fun submitLockers(lockers: List<GiftLocker>, reset: Boolean) {
        if (reset) {
            selectedLocker = null
        }
        this.lockers.clear()
        this.lockers.addAll(lockers)
        notifyDataSetChanged()
    }

    /**
     * The argument is elapsed time, subtracted by each holder from the duration it stored at bind;
     * holders already collected are skipped.
     */
    fun updateLeftDuration(leftDuration: Int) {
        for ((_, value) in holders) {
            val holder = value.get() ?: continue
            holder.updateLeftDuration(leftDuration)
        }
    }

    interface OnGiftClickListener {
        fun onGiftClick(view: View, locker: GiftLocker)
    }

    class ViewHolder(val binding: ItemGiftLockerBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Id of the last locker bound to this holder, read by the adapter to check map ownership.
         */
        var lockerId = 0L
            private set
        /**
         * Remaining time from the locker at bind; the thresholds below treat it as seconds, and 0
         * means the item never expires.
         */
        private var leftDuration = 0
        private var giftLocker: GiftLocker? = null

        fun updateLeftDuration(leftDuration: Int) {
            // Stops once elapsed time passes the stored duration, so no negative value is shown.
            // Example: stored 120, elapsed 30 gives 90 remaining, shown as 1 minute; with stored 0
            // any positive elapsed time returns here.
            if (this.leftDuration < leftDuration) {
                return
            }
            setLeftDurationText(binding.tvGiftLeftTime, this.leftDuration - leftDuration)
        }

        /**
         * Units follow integer division: 45 shows 45 seconds, 3599 shows 59 minutes, 7200 shows 2
         * hours, 172800 shows 2 days. The forever text depends on the stored duration field being
         * 0, not on the passed value.
         */
        private fun setLeftDurationText(tvGiftLeftTime: TextView, leftDuration: Int) {
            val second = AppContext.getString(R.string.vst_string_common_seconds)
            val text =
                    if (this.leftDuration == 0) {
                        AppContext.getString(R.string.vst_string_forever)
                    } else if (leftDuration < 60) {
                        AppContext.getFormattedString(R.string.vst_string_common_second_unit, leftDuration)
                    } else if (leftDuration < 3600) {
                        AppContext.getFormattedString(R.string.vst_string_common_min_unit, leftDuration / 60)
                    } else if (leftDuration < 86400) {
                        AppContext.getFormattedString(R.string.vst_string_common_hour_unit, leftDuration / 3600)
                    } else {
                        AppContext.getFormattedString(R.string.vst_string_common_day_unit, leftDuration / 86400)
                    }
            // 避免相同内容重复设置
            if (text != tvGiftLeftTime.text.toString()) {
                val originalText = tvGiftLeftTime.text.toString()
                // Width is pinned to 32dp only when the text changes from a non-seconds form into
                // one containing the seconds word; it is never reset to wrap_content here, only in
                // bindProductLocker.
                if (!originalText.contains(second) && text.contains(second)) {
                    val params = tvGiftLeftTime.layoutParams
                    params.width = ViewHelper.dp2px(32.0f)
                    tvGiftLeftTime.layoutParams = params
                }
                // Caches the formatted text on the locker so a later bind shows it directly
                // instead of recomputing from the starting duration.
                giftLocker?.leftDur = text
                tvGiftLeftTime.text = text
            }
        }

        /**
         * Product layout: shows count, left time and coin value and hides effect tags. Name, price
         * and tag come from the product, loaded from GiftCache when the locker has none yet.
         */
        fun bindProductLocker(giftLocker: GiftLocker) {
            this.giftLocker = giftLocker
            leftDuration = giftLocker.leftDuration
            lockerId = giftLocker.lockerId
            binding.giftLockerPromptTv.text = AppContext.getString(R.string.vst_string_coin_value)
            binding.giftLockerPromptTv.visibility = View.VISIBLE
            binding.tvGiftCount.visibility = View.VISIBLE
            binding.tvGiftLeftTime.visibility = View.VISIBLE
            binding.tvCoinValue.visibility = View.VISIBLE
            binding.tvEffectsTime.visibility = View.GONE
            binding.tvEffectsTag.visibility = View.GONE
            binding.tvSpecialTag.visibility = View.GONE
            if (giftLocker.product == null) {
                // The loaded product is stored on the locker even if this holder has since been
                // rebound, so later binds skip the load; the view update runs on the UI thread and
                // checks the locker id.
                GiftCache.loadProduct(giftLocker.productId) { success, product ->
                    if (success && product != null) {
                        giftLocker.product = product
                        Dispatcher.runOnUiThread {
                            updateProductInfo(giftLocker)
                        }
                    }
                }
            } else {
                updateProductInfo(giftLocker)
            }
            val second = AppContext.getString(R.string.vst_string_common_seconds)
            binding.tvGiftCount.text = "${giftLocker.productCount} ${AppContext.getString(R.string.vst_string_profile_accompany_foot_an)}"
            val leftDur = giftLocker.leftDur
            if (leftDur != null) {
                // Sets the width to match the cached text: 32dp for seconds text, wrap_content
                // otherwise or when nothing is cached, undoing a width pinned by a previous item
                // on a recycled holder.
                if (leftDur.contains(second)) {
                    val params = binding.tvGiftLeftTime.layoutParams
                    params.width = ViewHelper.dp2px(32.0f)
                    binding.tvGiftLeftTime.layoutParams = params
                } else {
                    val params = binding.tvGiftLeftTime.layoutParams
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.tvGiftLeftTime.layoutParams = params
                }
            } else {
                val params = binding.tvGiftLeftTime.layoutParams
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.tvGiftLeftTime.layoutParams = params
            }
            if (giftLocker.leftDur == null) {
                setLeftDurationText(binding.tvGiftLeftTime, leftDuration)
            } else {
                binding.tvGiftLeftTime.text = giftLocker.leftDur
            }
            // 显示图片
            ImageLoader2.productHelper.displayProduct(giftLocker.productId, "m", binding.imgGift)
        }

        /**
         * Ornament layout: the left time is hidden and the effect time always reads 30 days; name,
         * image, price and effect tags fill in later from the ornament cache.
         */
        fun bindOrnamentLocker(giftLocker: GiftLocker) {
            this.giftLocker = giftLocker
            leftDuration = giftLocker.leftDuration
            lockerId = giftLocker.lockerId
            binding.tvGiftCount.visibility = View.VISIBLE
            binding.tvGiftLeftTime.visibility = View.GONE
            binding.tvCoinValue.visibility = View.VISIBLE
            // 默认展示为30天
            binding.tvEffectsTime.text = AppContext.getFormattedString(R.string.vst_string_common_day_unit, 30)
            binding.tvEffectsTime.visibility = View.VISIBLE
            binding.tvEffectsTag.visibility = View.VISIBLE
            binding.tvSpecialTag.visibility = View.GONE
            binding.tvProductTag.visibility = View.GONE
            bindOrnamentPrice(binding, giftLocker.productId)
            binding.giftLockerPromptTv.text = AppContext.getString(R.string.vst_string_coin_value)
            binding.giftLockerPromptTv.visibility = View.VISIBLE
            binding.tvGiftCount.text = "${giftLocker.productCount} ${AppContext.getString(R.string.vst_string_flower_default_unit)}"
        }

        @SuppressLint("SetTextI18n")
        private fun updateProductInfo(giftLocker: GiftLocker) {
            // Guards against a late product load for a holder that now shows another locker.
            val current = this.giftLocker
            if (current == null || giftLocker.lockerId != current.lockerId) {
                return
            }
            val product = giftLocker.product
            binding.tvCoinValue.text = "${product?.productPrice}"
            binding.tvGiftName.text = product?.productName
            // The product tag shows only when it is non-empty; otherwise it is hidden so a
            // recycled holder's earlier tag does not linger.
            if (!TextUtils.isEmpty(product?.productTag)) {
                binding.tvProductTag.text = product?.productTag
                binding.tvProductTag.visibility = View.VISIBLE
            } else {
                binding.tvProductTag.visibility = View.GONE
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindShardLocker(giftLocker: GiftLocker) {
            this.giftLocker = giftLocker
            leftDuration = giftLocker.leftDuration
            lockerId = giftLocker.lockerId
            if (giftLocker.isGiftShard) {
                ImageLoader2.displayHelper
                        .displayResource2(
                                R.drawable.luck_draw_gift_shard_show_img,
                                binding.imgGift
                        )
                binding.tvGiftName.text = AppContext.getString(R.string.gift_shard)
            } else if (giftLocker.isPetShard) {
                val picUrl = String.format(
                        "${ApiUrls.getAvatarUrl()}/monster_reward/%d/%s", 1,
                        PetShardManager.getShardFileName(giftLocker.productId)
                )
                ImageLoader2.displayHelper
                        .displayUrlWithOptions(picUrl, binding.imgGift,
                                PetShardManager.createDisplayOptions())
                binding.tvGiftName.text =
                        PetShardManager.getShardName(giftLocker.productId)
            }

            binding.giftLockerPromptTv.text = "${giftLocker.productCount} ${AppContext.getString(R.string.vst_string_profile_accompany_foot_an)}"
            binding.giftLockerPromptTv.visibility = View.VISIBLE
            binding.tvGiftCount.visibility = View.GONE
            binding.tvGiftLeftTime.visibility = View.GONE
            binding.tvCoinValue.visibility = View.GONE
            binding.tvProductTag.visibility = View.GONE
            binding.tvEffectsTime.visibility = View.GONE
            binding.tvEffectsTag.visibility = View.GONE
            binding.tvSpecialTag.visibility = View.GONE
        }

        /**
         * Runs for both cached and fetched configs; it returns if the holder was rebound to
         * another product or a non bond card locker meanwhile.
         */
        private fun showBondCardConfig(productId: Int, config: BestFriendBondCardConfig) {
            val locker = giftLocker
            if (locker == null || locker.productId != productId || !locker.isBondCard) {
                return
            }
            // Names over five characters are cut to five plus an ellipsis, so "SummerBreeze"
            // becomes "Summe...".
            binding.tvGiftName.text = if (config.themeName.length > 5) {
                config.themeName.substring(0, 5) + "..."
            } else {
                config.themeName
            }
            val bondCardUrl = BestFriendWebApi.getBondCardUrl(config.backpackThumbnailFilenameM)
            // The image is changed only for a non-empty URL; otherwise the transparent placeholder
            // set in bindBondCard stays.
            if (!TextUtils.isEmpty(bondCardUrl)) {
                ImageLoader2.displayHelper
                    .displayUrl(bondCardUrl, binding.imgGift)
            }
        }

        /**
         * Bond card layout: permanent effect time, the bond card tag and count, with price and
         * left time hidden; name and image come from bindBondCard.
         */
        fun bindBondCardLocker(giftLocker: GiftLocker) {
            this.giftLocker = giftLocker
            leftDuration = giftLocker.leftDuration
            lockerId = giftLocker.lockerId
            binding.tvProductTag.visibility = View.GONE
            binding.tvGiftCount.visibility = View.VISIBLE
            binding.tvGiftLeftTime.visibility = View.GONE
            binding.giftLockerPromptTv.visibility = View.GONE
            binding.tvCoinValue.visibility = View.GONE
            binding.tvEffectsTime.visibility = View.VISIBLE
            binding.tvEffectsTime.setText(R.string.ornament_permanent)
            binding.tvEffectsTag.visibility = View.VISIBLE
            binding.tvEffectsTag.setText(R.string.vst_string_best_friend_bond_card)
            binding.tvSpecialTag.visibility = View.GONE
            val foot = AppContext.getString(R.string.vst_string_profile_accompany_foot_an)
            binding.tvGiftCount.text = "${giftLocker.productCount} $foot"
            bindBondCard(giftLocker)
        }

        private fun bindBondCard(giftLocker: GiftLocker) {
            val productId = giftLocker.productId
            // Clears the name and image first so a recycled holder does not show the previous item
            // while the config loads.
            binding.tvGiftName.setText("")
            ImageLoader2.displayHelper
                .displayResource2(
                    R.drawable.transparent,
                    binding.imgGift
                )
            // A cached config is shown right away; only a miss triggers the network request.
            val config = BestFriendBondCardManager.getConfigByCfgId(productId)
            if (config != null) {
                showBondCardConfig(productId, config)
                return
            }
            // 弱引用持有，避免异步回调时泄漏已回收的 holder
            val reference: WeakReference<ViewHolder> = WeakReference(this)
            BestFriendBondCardManager.requestConfigByCfgId(productId) { result: HttpResult ->
                if (result.isSuccess()) {
                    val holder = reference.get()
                    if (holder != null) {
                        val loadedConfig = result.`object` as BestFriendBondCardConfig?
                        if (loadedConfig != null) {
                            Dispatcher.runOnUiThread {
                                holder.showBondCardConfig(productId, loadedConfig)
                            }
                        }
                    }
                }
            }
        }

        @SuppressLint("SetTextI18n")
        private fun bindOrnamentPrice(binding: ItemGiftLockerBinding, orId: Int) {
            OrnamentCache2.loadOrnamentWithCallback(orId) { success, _, ornament ->
                if (success && ornament != null) {
                    Dispatcher.runOnUiThread {
                        val current = giftLocker
                        if (current == null || !current.isOrnament || current.productId != orId) {
                            return@runOnUiThread
                        }
                        binding.tvGiftName.text = ornament.name
                        ImageLoader2.ornamentHelper
                            .displayOrnament(orId, binding.imgGift)
                        binding.tvCoinValue.text = "${ornament.goldValue}"
                        // 特殊类型处理
                        if (ornament.ornamentType == 9) {
                            binding.tvEffectsTag.text = AppContext.getString(R.string.vst_string_profile_show_text)
                            binding.tvEffectsTag.visibility = View.VISIBLE
                            if (ornament.specialEffectType == 0) {
                                binding.tvSpecialTag.text =
                                    AppContext.getString(R.string.vst_string_single_person_text)
                                binding.tvSpecialTag.visibility = View.VISIBLE
                            } else if (ornament.specialEffectType == 1) {
                                binding.tvSpecialTag.text =
                                    AppContext.getString(R.string.vst_string_double_person_text)
                                binding.tvSpecialTag.visibility = View.VISIBLE
                            }
                        } else if (ornament.isHomeEffect) {
                            // 个人首页效果
                            binding.tvEffectsTag.text = AppContext.getString(R.string.vst_string_ornament_profile_effect)
                            binding.tvEffectsTag.visibility = View.VISIBLE
                        } else {
                            binding.tvEffectsTag.text = ""
                            // INVISIBLE rather than GONE keeps the tag's space in the layout when
                            // an ornament has no effect tag.
                            binding.tvEffectsTag.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
    }
}
