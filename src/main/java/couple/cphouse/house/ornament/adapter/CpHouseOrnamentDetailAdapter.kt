/*
 * Draws ornament cards in a RecyclerView from the OrnamentDetailData snapshot passed to
 * submitData, which replaces currentState and redraws every row. onBindViewHolder splits each row
 * on ornamentType. Suit entries are drawn by bindSuitSeries, whose state comes from the
 * getSuitState and getSuitPreViewState lambdas. Other entries run through the image, name, tag,
 * warm-value, unlock-state and selection binders. Click listeners are attached once per holder in
 * onCreateViewHolder. At click time they look the item up by adapterPosition in currentState and
 * pass it to the matching callback, so rows and clicks exist only after submitData.
 */
package couple.cphouse.house.ornament.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.gift.ImageLoader2
import app.gift.WebImageManager
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutCpHouseOrnamentDetailItemBinding
import couple.cphouse.CpHouseUtils
import couple.model.CpHouseOrnamentDetailWrapper
import couple.model.CpHouseSeriesInfo
import couple.model.CpOrnamentType
import ornament.OrnamentDetailData

class CpHouseOrnamentDetailAdapter(private val onItemClick: ((View, CpHouseOrnamentDetailWrapper) -> Unit)?,
                                   private val onActionClick: ((View, CpHouseOrnamentDetailWrapper) -> Unit)?,
                                   private val onSeeClick: ((View, CpHouseOrnamentDetailWrapper) -> Unit)?,
                                   private val getSuitState: (CpHouseSeriesInfo) -> Int,
                                   private val getSuitPreViewState: (CpHouseSeriesInfo) -> Boolean) :
    RecyclerView.Adapter<CpHouseOrnamentDetailAdapter.OrnamentDetailViewHolder>() {

    /**
     * Single source of truth for item count, binding and click lookups; null until submitData is
     * first called.
     */
    private var currentState: OrnamentDetailData? = null

    /**
     * Same layout as bindCpCanUnlock, except the CP value row and the action button are disabled
     * and the button reads as not unlocked.
     */
    private fun bindCpValueLocked(wrapper: CpHouseOrnamentDetailWrapper, holder: OrnamentDetailViewHolder) {
        holder.binding.grayMaskView.visibility = View.VISIBLE
        holder.binding.tvActivityUnlock.visibility = View.GONE
        holder.binding.tvGiftBagUnlock.visibility = View.GONE
        holder.binding.llCostCoins.visibility = View.GONE
        holder.binding.llCpValue.visibility = View.VISIBLE
        holder.binding.llCpValue.isEnabled = false
        holder.binding.tvCpValue.text = wrapper.ornamentDetail.unlockCpVal.toString()
        holder.binding.tvActionBtn.setText(R.string.vst_string_cp_not_unlock)
        holder.binding.tvActionBtn.isEnabled = false
    }

    private fun bindNotUnlocked(holder: OrnamentDetailViewHolder) {
        holder.binding.grayMaskView.visibility = View.VISIBLE
        holder.binding.llCpValue.visibility = View.GONE
        holder.binding.tvActivityUnlock.visibility = View.GONE
        holder.binding.tvGiftBagUnlock.visibility = View.GONE
        holder.binding.llCostCoins.visibility = View.GONE
        holder.binding.tvActionBtn.setText(R.string.vst_string_cp_not_unlock)
        holder.binding.tvActionBtn.isEnabled = false
    }

    private fun bindCanUse(holder: OrnamentDetailViewHolder) {
        holder.binding.grayMaskView.visibility = View.GONE
        holder.binding.llCpValue.visibility = View.GONE
        holder.binding.llCostCoins.visibility = View.GONE
        holder.binding.tvGiftBagUnlock.visibility = View.GONE
        holder.binding.tvActivityUnlock.visibility = View.GONE
        holder.binding.tvActionBtn.setText(R.string.vst_string_cp_house_can_use)
        holder.binding.tvActionBtn.isEnabled = true
    }

    /**
     * unlockState 0 takes the usable path. bindUsing runs after bindCanUse so it can overwrite the
     * button text and disable it for the ornament in use. Any other value goes to the
     * unlock-condition layouts, and the limit-time label is hidden there.
     */
    private fun CpHouseOrnamentDetailWrapper.bindUnlockState(holder: OrnamentDetailViewHolder) {
        if (unlockState == 0) {
            bindCanUse(holder)
            bindLimitTime(holder)
            bindUsing(holder)
        } else {
            bindByUnlockCondition(holder)

            holder.hideLimitTime()
        }
    }

    private fun CpHouseOrnamentDetailWrapper.bindDynamicTag(holder: OrnamentDetailViewHolder) {
        // Any fileType other than 0 shows the dynamic tag.
        if (ornamentDetail.fileType == 0) {
            holder.binding.ivDynamicTag.visibility = View.GONE
        } else {
            holder.binding.ivDynamicTag.visibility = View.VISIBLE
        }
    }

    private fun OrnamentDetailViewHolder.hideLimitTime() {
        binding.tvLimitTime.visibility = View.GONE
    }

    private fun CpHouseOrnamentDetailWrapper.bindName(holder: OrnamentDetailViewHolder) {
        holder.binding.tvOrnamentName.text = ornamentDetail.ornamentName
    }

    private fun CpHouseOrnamentDetailWrapper.bindPreviewImage(holder: OrnamentDetailViewHolder) {
        // When there is no filename, the image view is reset instead, so a recycled row does not
        // keep the previous row's picture.
        if (!ornamentDetail.previewImageFilename.isEmpty()) {
            ImageLoader2.getImageManager().displayUrl(CpHouseUtils.getImageUrl(ornamentDetail.previewImageFilename), holder.binding.ivOrnamentIcon)
        } else {
            WebImageManager.getPresenter().reset(holder.binding.ivOrnamentIcon)
        }
    }

    /**
     * Marks the row selected when its ornamentId equals the id of state.selectedOrnament(). With a
     * null state, isSelected is left as it was.
     */
    private fun CpHouseOrnamentDetailWrapper.bindSelection(holder: OrnamentDetailViewHolder, state: OrnamentDetailData?) {
        state?.let { listState ->
            holder.binding.root.isSelected = ornamentDetail.ornamentId == listState.selectedOrnament().ornamentDetail.ornamentId
        }
    }

    /**
     * Suit card binder. The selected flag comes from getSuitPreViewState, not from the list state,
     * and the icon and name come from cpHouseSeriesInfo rather than ornamentDetail.
     */
    private fun CpHouseOrnamentDetailWrapper.bindSuitSeries(holder: OrnamentDetailViewHolder, getSuitState: (CpHouseSeriesInfo) -> Int,
                                                            getSuitPreViewState: (CpHouseSeriesInfo) -> Boolean) {
        holder.binding.root.isSelected = getSuitPreViewState(cpHouseSeriesInfo)

        // Suit entries show the product name in tvSuitName2; other types use tvSuitName.
        if (ornamentType == CpOrnamentType.SUIT.value) {
            holder.binding.tvSuitName.visibility = View.GONE
            holder.binding.tvSuitName2.text = cpHouseSeriesInfo.productName
        } else {
            holder.binding.tvSuitName2.visibility = View.GONE
            holder.binding.tvSuitName.text = cpHouseSeriesInfo.productName
        }

        holder.binding.tvWarmValue.text = AppContext.getFormattedString(R.string.vst_string_cp_house_ornament_detail_warm_value, cpHouseSeriesInfo.warmValue)

        if (!cpHouseSeriesInfo.imageFilename.isEmpty()) {
            ImageLoader2.getImageManager().displayUrl(CpHouseUtils.getImageUrl(cpHouseSeriesInfo.imageFilename), holder.binding.ivOrnamentIcon)
        } else {
            WebImageManager.getPresenter().reset(holder.binding.ivOrnamentIcon)
        }

        holder.binding.tvOrnamentName.text = cpHouseSeriesInfo.seriesName

        // The mask and the second action button are reset first so each state branch below only
        // turns on what it needs.
        holder.binding.grayMaskView.visibility = View.GONE
        holder.binding.ivActionBtn2.visibility = View.GONE

        // Example: getSuitState returning 2 shows the can-use icon enabled; 3 shows the same icon
        // disabled. 1 shows the can-unlock icon enabled, and 0 hides the button and greys the
        // card. Other values keep the reset state above.
        when (getSuitState(cpHouseSeriesInfo)) {

            1 -> {
                holder.binding.ivActionBtn2.visibility = View.VISIBLE
                holder.binding.ivActionBtn2.setImageResource(R.drawable.cp_ornament_can_unlocked_icon)
                holder.binding.ivActionBtn2.isEnabled = true
            }

            2 -> {
                holder.binding.ivActionBtn2.visibility = View.VISIBLE
                holder.binding.ivActionBtn2.setImageResource(R.drawable.cp_ornament_can_use_icon)
                holder.binding.ivActionBtn2.isEnabled = true
            }

            3 -> {
                holder.binding.ivActionBtn2.visibility = View.VISIBLE
                holder.binding.ivActionBtn2.setImageResource(R.drawable.cp_ornament_can_use_icon)
                holder.binding.ivActionBtn2.isEnabled = false
            }

            0 -> {
                holder.binding.ivActionBtn2.visibility = View.GONE
                holder.binding.grayMaskView.visibility = View.VISIBLE
                holder.binding.ivActionBtn2.setImageResource(R.drawable.cp_ornament_not_can_unlocked_icon)
                holder.binding.ivActionBtn2.isEnabled = false
            }

            else -> {}
        }
    }

    private fun CpHouseOrnamentDetailWrapper.bindLimitTime(holder: OrnamentDetailViewHolder) {
        // Example: days = 3 shows the limit-time text formatted with 3. A value of 0 or below
        // hides the label.
        if (days > 0) {
            holder.binding.tvLimitTime.visibility = View.VISIBLE
            holder.binding.tvLimitTime.text = AppContext.getFormattedString(R.string.vst_string_cp_house_limit_time, days)
        } else {
            holder.binding.tvLimitTime.visibility = View.GONE
        }
    }

    /**
     * Only the ornament whose id equals usingOrnament() in currentState is changed. It gets the
     * "using" text and a disabled button, overriding what bindCanUse set.
     */
    private fun CpHouseOrnamentDetailWrapper.bindUsing(holder: OrnamentDetailViewHolder) {
        currentState?.let {
            if (ornamentDetail.ornamentId == it.usingOrnament().ornamentDetail.ornamentId) {
                // 使用中
                holder.binding.tvActionBtn.setText(R.string.vst_string_cp_using)
                holder.binding.tvActionBtn.isEnabled = false
            }
        }
    }

    private fun CpHouseOrnamentDetailWrapper.bindWarmValue(holder: OrnamentDetailViewHolder) {
        holder.binding.tvWarmValue.text = AppContext.getFormattedString(R.string.vst_string_cp_house_ornament_detail_warm_value, ornamentDetail.warmValue)
    }

    private fun bindActivityUnlock(holder: OrnamentDetailViewHolder) {
        holder.binding.grayMaskView.visibility = View.VISIBLE
        holder.binding.tvActivityUnlock.visibility = View.VISIBLE
        holder.binding.tvGiftBagUnlock.visibility = View.GONE
        holder.binding.llCpValue.visibility = View.GONE
        holder.binding.llCostCoins.visibility = View.GONE
        holder.binding.tvActionBtn.setText(R.string.vst_string_cp_not_unlock)
        holder.binding.tvActionBtn.isEnabled = false
    }

    /**
     * Coin unlock: only the coin cost row is shown, filled from unlockCoinVal, and the action
     * button is enabled with the can-unlock text.
     */
    private fun CpHouseOrnamentDetailWrapper.bindCoinUnlock(holder: OrnamentDetailViewHolder) {
        holder.binding.grayMaskView.visibility = View.VISIBLE
        holder.binding.tvActivityUnlock.visibility = View.GONE
        holder.binding.tvGiftBagUnlock.visibility = View.GONE
        holder.binding.llCpValue.visibility = View.GONE
        holder.binding.llCostCoins.visibility = View.VISIBLE
        holder.binding.tvCostCoins.text = ornamentDetail.unlockCoinVal.toString()
        holder.binding.tvActionBtn.setText(R.string.vst_string_cp_house_can_unlock)
        holder.binding.tvActionBtn.isEnabled = true
    }

    private fun bindGiftBagUnlock(holder: OrnamentDetailViewHolder) {
        holder.binding.grayMaskView.visibility = View.VISIBLE
        holder.binding.tvGiftBagUnlock.visibility = View.VISIBLE
        holder.binding.tvActivityUnlock.visibility = View.GONE
        holder.binding.llCpValue.visibility = View.GONE
        holder.binding.llCostCoins.visibility = View.GONE
        holder.binding.tvActionBtn.setText(R.string.vst_string_cp_not_unlock)
        holder.binding.tvActionBtn.isEnabled = false
    }

    /**
     * Shows both coin and CP costs, but the CP row and the action button are disabled.
     * bindCoinAndCpCanUnlock is the enabled form of this layout.
     */
    private fun CpHouseOrnamentDetailWrapper.bindCoinAndCpUnlock(holder: OrnamentDetailViewHolder) {
        holder.binding.grayMaskView.visibility = View.VISIBLE
        holder.binding.tvActivityUnlock.visibility = View.GONE
        holder.binding.tvGiftBagUnlock.visibility = View.GONE
        holder.binding.llCostCoins.visibility = View.VISIBLE
        holder.binding.tvCostCoins.text = ornamentDetail.unlockCoinVal.toString()
        holder.binding.llCpValue.visibility = View.VISIBLE
        holder.binding.llCpValue.isEnabled = false
        holder.binding.tvCpValue.text = ornamentDetail.unlockCpVal.toString()
        holder.binding.tvActionBtn.setText(R.string.vst_string_cp_not_unlock)
        holder.binding.tvActionBtn.isEnabled = false
    }

    private fun CpHouseOrnamentDetailWrapper.bindCoinAndCpCanUnlock(holder: OrnamentDetailViewHolder) {
        holder.binding.grayMaskView.visibility = View.VISIBLE
        holder.binding.tvActivityUnlock.visibility = View.GONE
        holder.binding.tvGiftBagUnlock.visibility = View.GONE
        holder.binding.llCostCoins.visibility = View.VISIBLE
        holder.binding.tvCostCoins.text = ornamentDetail.unlockCoinVal.toString()
        holder.binding.llCpValue.visibility = View.VISIBLE
        holder.binding.llCpValue.isEnabled = true
        holder.binding.tvCpValue.text = ornamentDetail.unlockCpVal.toString()
        holder.binding.tvActionBtn.setText(R.string.vst_string_cp_house_can_unlock)
        holder.binding.tvActionBtn.isEnabled = true
    }

    private fun CpHouseOrnamentDetailWrapper.bindCpCanUnlock(holder: OrnamentDetailViewHolder) {
        holder.binding.grayMaskView.visibility = View.VISIBLE
        holder.binding.tvActivityUnlock.visibility = View.GONE
        holder.binding.tvGiftBagUnlock.visibility = View.GONE
        holder.binding.llCostCoins.visibility = View.GONE
        holder.binding.llCpValue.visibility = View.VISIBLE
        holder.binding.llCpValue.isEnabled = true
        holder.binding.tvCpValue.text = ornamentDetail.unlockCpVal.toString()
        holder.binding.tvActionBtn.setText(R.string.vst_string_cp_house_can_unlock)
        holder.binding.tvActionBtn.isEnabled = true
    }

    /**
     * Maps unlockCondition codes to card layouts, with several codes sharing one layout. Example:
     * unlockCondition 4 goes to bindCoinUnlock, showing unlockCoinVal with an enabled button; 8
     * goes to bindCoinAndCpUnlock with a disabled button. Codes outside 0–12 change nothing.
     */
    private fun CpHouseOrnamentDetailWrapper.bindByUnlockCondition(holder: OrnamentDetailViewHolder) {
        when (unlockCondition) {
            0 -> bindNotUnlocked(holder)

            1, 2 -> bindCanUse(holder)

            3, 4 -> bindCoinUnlock(holder)

            5 -> bindCpCanUnlock(holder)

            6 -> bindCpValueLocked(this, holder)

            7, 8 -> bindCoinAndCpUnlock(holder)

            9, 10 -> bindCoinAndCpCanUnlock(holder)

            11 -> bindActivityUnlock(holder)

            12 -> bindGiftBagUnlock(holder)

            else -> {
                /*Do Nothing*/
            }
        }
    }

    /**
     * Holder only keeps the view binding; all state is read from currentState through
     * adapterPosition.
     */
    class OrnamentDetailViewHolder(val binding: LayoutCpHouseOrnamentDetailItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrnamentDetailViewHolder {
        val binding: LayoutCpHouseOrnamentDetailItemBinding = LayoutCpHouseOrnamentDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = OrnamentDetailViewHolder(binding)

        /**
         * Listeners are attached once per holder. The item is looked up at click time because the
         * holder is reused for different positions.
         */
        binding.clContentRoot.setOnClickListener(object : OnSingleClickListener(500) {
            override fun onSingleClick(view: View) {
                currentState?.let {
                    val data = it.data
                    val adapterPosition = viewHolder.adapterPosition
                    // adapterPosition is negative when the holder has no current position, and
                    // such clicks are ignored.
                    if (adapterPosition >= 0) {
                        val item = data[adapterPosition]
                        onItemClick?.invoke(view, item)

                        // Suit rows are marked selected at once, without a rebind; the next bind
                        // sets isSelected again from getSuitPreViewState.
                        if (item.ornamentType == CpOrnamentType.SUIT.value) {
                            viewHolder.binding.root.isSelected = true
                        }
                    }
                }
            }
        })

        /**
         * Both tvActionBtn and ivActionBtn2 call onActionClick, so the callback must use the view
         * argument to tell them apart.
         */
        binding.tvActionBtn.setOnClickListener(object : OnSingleClickListener(500) {
            override fun onSingleClick(view: View) {
                currentState?.let {
                    val data = it.data
                    val adapterPosition = viewHolder.adapterPosition
                    if (adapterPosition >= 0) {
                        val item = data[adapterPosition]
                        onActionClick?.invoke(view, item)
                    }
                }
            }
        })

        binding.ivActionBtn2.setOnClickListener(object : OnSingleClickListener(500) {
            override fun onSingleClick(view: View) {
                currentState?.let {
                    val data = it.data
                    val adapterPosition = viewHolder.adapterPosition
                    if (adapterPosition >= 0) {
                        val item = data[adapterPosition]
                        onActionClick?.invoke(view, item)
                    }
                }
            }
        })

        binding.tvSeeBtn.setOnClickListener(object : OnSingleClickListener(500) {
            override fun onSingleClick(view: View) {
                currentState?.let {
                    val data = it.data
                    val adapterPosition = viewHolder.adapterPosition
                    if (adapterPosition >= 0) {
                        val item = data[adapterPosition]
                        onSeeClick?.invoke(view, item)
                    }
                }
            }
        })

        return viewHolder
    }

    override fun onBindViewHolder(holder: OrnamentDetailViewHolder, position: Int) {
        // There is a single view type, so each branch sets the visibility of views the other
        // branch may have changed on a recycled holder.
        currentState?.let { state ->
            state.data[position].let { item ->
                if (item.ornamentType == CpOrnamentType.SUIT.value) {
                    holder.binding.suitActionLL.visibility = View.VISIBLE
                    holder.binding.tvSuitName.visibility = View.GONE
                    holder.binding.tvSuitName2.visibility = View.VISIBLE
                    holder.binding.tvActionBtn.visibility = View.GONE
                    holder.binding.tvActivityUnlock.visibility = View.GONE
                    holder.binding.tvGiftBagUnlock.visibility = View.GONE
                    holder.binding.tvCpValue.visibility = View.GONE
                    holder.binding.tvCostCoins.visibility = View.GONE
                    holder.binding.ivDynamicTag.visibility = View.GONE
                    holder.binding.tvLimitTime.visibility = View.GONE

                    // The suit branch has already hidden the cost, tag and limit-time views;
                    // bindSuitSeries then sets the mask, second action button and names.
                    item.bindSuitSeries(holder, getSuitState, getSuitPreViewState)
                } else {
                    holder.binding.suitActionLL.visibility = View.GONE
                    holder.binding.tvSuitName.visibility = View.GONE
                    holder.binding.tvSuitName2.visibility = View.GONE
                    // The cost text views are made visible here, and the unlock-condition binders
                    // then decide whether their containers llCpValue and llCostCoins show them.
                    holder.binding.tvActionBtn.visibility = View.VISIBLE
                    holder.binding.tvCpValue.visibility = View.VISIBLE
                    holder.binding.tvCostCoins.visibility = View.VISIBLE

                    item.bindPreviewImage(holder)
                    item.bindName(holder)
                    item.bindDynamicTag(holder)
                    item.bindWarmValue(holder)
                    item.bindUnlockState(holder)
                    // Selection is bound last, so it sets isSelected without being overwritten by
                    // the other binders.
                    item.bindSelection(holder, state)
                }
            }
        }
    }

    /**
     * No rows until submitData has supplied a snapshot.
     */
    override fun getItemCount(): Int = currentState?.data?.size ?: 0

    /**
     * Replaces the whole snapshot and redraws every row. Click listeners read currentState, so
     * clicks made after this call resolve against the new data.
     */
    fun submitData(newData: OrnamentDetailData) {
        currentState = newData
        notifyDataSetChanged()
    }
}
