/*
 * Renders each furniture item of a suit as a row from an OrnamentDetailData whose list holds
 * CpHouseOrnamentDetailWrapper elements, and passes taps to the two optional callbacks.
 * setSuitData replaces the whole list and redraws every row. onBindViewHolder then runs the bind
 * helpers in a fixed order: icon, name, warm value and ring label, unlock state, then selected
 * state. Click listeners are set once per holder in onCreateViewHolder. They look up the current
 * row by adapter position when tapped, so they read whatever suitData holds at that moment.
 */
package couple.cphouse.house.ornament.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.CpRingConfigManager
import app.context.AppContext
import app.gift.ImageLoader2
import app.gift.WebImageManager
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutCpHouseOrnamentSuitDetailItemBinding
import couple.cphouse.CpHouseUtils
import couple.model.CpHouseOrnamentDetailWrapper
import ornament.OrnamentDetailData

/**
 * 亲密家具 - 套装 - 套装下详情适配器
 * @param itemClickCallback // 普通状态 点击回调
 * @param actionClickCallback // 可使用状态按钮 or 可解锁状态按钮 点击回调
 */
class CpHouseOrnamentSuitDetailAdapter(
    private val itemClickCallback: ((View, CpHouseOrnamentDetailWrapper) -> Unit)? = null,
    private val actionClickCallback: ((View, CpHouseOrnamentDetailWrapper) -> Unit)? = null
) : RecyclerView.Adapter<CpHouseOrnamentSuitDetailAdapter.OrnamentSuitDetailViewHolder>() {

    class OrnamentSuitDetailViewHolder(
        val binding: LayoutCpHouseOrnamentSuitDetailItemBinding
    ) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Null until setSuitData is first called; while it is null the list shows no rows and taps do
     * nothing.
     */
    private var suitData: OrnamentDetailData? = null

    /**
     * 数据条目数量
     */
    override fun getItemCount(): Int {
        // A null data object or a null inner list both give 0 rows.
        return suitData?.data?.size ?: 0
    }

    override fun onBindViewHolder(holder: OrnamentSuitDetailViewHolder, position: Int) {
        // Each element is cast to CpHouseOrnamentDetailWrapper, so any other element type in the
        // list throws ClassCastException here.
        suitData?.let { data ->
            val curData =
                data.data[position] as CpHouseOrnamentDetailWrapper
            bindIcon(curData, holder) // 绑定 icon
            bindName(curData, holder) // 绑定 家具名字
            bindWarmValueAndRing(curData, holder)// 绑定 温馨值 / 信物赠送信息
            // Order matters here. For unlock states 2 and 3 this hides tvSuitName again after the
            // ring label was set, so the ring label stays visible only for the other states.
            bindUnlockState(curData, holder)// 绑定 未解锁 / 可解锁 / 已解锁 / 可使用状态
            bindSelectedState(curData, holder) // 绑定 左侧选中状态
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrnamentSuitDetailViewHolder {
        val binding = LayoutCpHouseOrnamentSuitDetailItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder = OrnamentSuitDetailViewHolder(binding)

        // 条目点击事件
        holder.binding.clContentRoot.setOnClickListener(object : OnSingleClickListener(500) {
            // The position is read at tap time rather than captured at creation, because holders
            // are reused for different rows. A negative position means the row has no current
            // position, for example while it is being removed, and the tap is ignored.
            override fun onSingleClick(view: View) {
                suitData?.let { data ->
                    val adapterPos = holder.adapterPosition
                    if (adapterPos >= 0) {
                        val curOrnamentTypeWrapper =
                            data.data[adapterPos] as CpHouseOrnamentDetailWrapper
                        itemClickCallback?.invoke(view, curOrnamentTypeWrapper)

                        // The callback runs before the flag is set, so it sees the wrapper's
                        // previous suitDetailPreview value. Only this row is rebound here; other
                        // rows keep whatever selected look they have until they are rebound.
                        curOrnamentTypeWrapper.suitDetailPreview = true
                        bindSelectedState(curOrnamentTypeWrapper, holder)
                    }
                }
            }
        })

        // 操作点击事件
        holder.binding.ivActionBtn.setOnClickListener(object : OnSingleClickListener(500) {
            override fun onSingleClick(view: View) {
                suitData?.let { data ->
                    val adapterPos = holder.adapterPosition
                    if (adapterPos >= 0) {
                        val curOrnamentTypeWrapper =
                            data.data[adapterPos] as CpHouseOrnamentDetailWrapper
                        // Unlike the row tap, this tap changes no state in the adapter; the result
                        // depends only on the callback.
                        actionClickCallback?.invoke(view, curOrnamentTypeWrapper)
                    }
                }
            }
        })

        return holder
    }

    /**
     * 设置新数据
     */
    fun setSuitData(newData: OrnamentDetailData) {
        suitData = newData
        // Every row is rebound, which also reapplies each wrapper's suitDetailPreview as the
        // selected look.
        notifyDataSetChanged()
    }

    /**
     * 绑定 左侧选中状态
     */
    private fun bindSelectedState(
        curData: CpHouseOrnamentDetailWrapper,
        holder: OrnamentSuitDetailViewHolder
    ) {
        // With no data, the row's current selected state is left as it was; the root's isSelected
        // drives any state-based drawables in the layout.
        if (suitData != null) {
            holder.binding.root.isSelected = curData.suitDetailPreview
        }
    }

    /**
     * 绑定 未解锁 / 可解锁 / 已解锁 / 可使用状态
     */
    private fun bindUnlockState(
        curData: CpHouseOrnamentDetailWrapper,
        holder: OrnamentSuitDetailViewHolder
    ) {
        // States 2 and 3 show the same icon and differ only in whether the action button is
        // enabled: 2 is enabled, 3 is disabled. State 0 shows the unlock icon with the button
        // enabled. Every other value, for example 1 or -1, falls to the locked look with a
        // disabled button.
        if (curData.unlockState == 2) {
            applyUnlockedState(holder)
        } else if (curData.unlockState == 3) {
            applyUsableState(holder)
        } else if (curData.unlockState == 0) {
            applyUnlockableState(curData, holder)
        } else {
            applyLockedState(curData, holder)
        }
    }

    /**
     * 绑定 家具名字
     */
    private fun bindName(
        curData: CpHouseOrnamentDetailWrapper,
        holder: OrnamentSuitDetailViewHolder
    ) {
        holder.binding.tvOrnamentName.text = curData.ornamentDetail.ornamentName
    }

    /**
     * 绑定 icon
     */
    private fun bindIcon(
        curData: CpHouseOrnamentDetailWrapper,
        holder: OrnamentSuitDetailViewHolder
    ) {
        val imageUrl = curData.ornamentDetail.previewImageFilename
        // A blank filename skips loading and clears the view, so a recycled row does not keep
        // the image it had.
        if (!imageUrl.isBlank()) {
            ImageLoader2.with().displayProxyUrl(
                CpHouseUtils.getImageUrl(imageUrl),
                holder.binding.ivOrnamentIcon
            )
        } else {
            WebImageManager.getPresenter().reset(holder.binding.ivOrnamentIcon)
        }
    }


    /**
     * 绑定 温馨值 / 信物赠送信息
     */
    private fun bindWarmValueAndRing(
        curData: CpHouseOrnamentDetailWrapper,
        holder: OrnamentSuitDetailViewHolder
    ) {
        val warmValueStr = AppContext.getFormattedString(
            R.string.vst_string_cp_house_ornament_detail_warm_value,
            curData.ornamentDetail.warmValue
        )
        holder.binding.tvWarmValue.text = warmValueStr

        // A null config, or a sendType other than 1 or 2, hides the label. For example, sendType 1
        // shows the single-give text and 2 shows the both-give text.
        val cpRingData =
            CpRingConfigManager.getConfigByPrivilegeId(curData.ornamentDetail.privilegeId)
        // 信物赠送信息
        if (cpRingData != null && cpRingData.sendType == 1) {
            holder.binding.tvSuitName.visibility = View.VISIBLE
            holder.binding.tvSuitName.text =
                AppContext.getString2(R.string.vst_string_single_give_ring)
        } else if (cpRingData != null && cpRingData.sendType == 2) {
            holder.binding.tvSuitName.visibility = View.VISIBLE
            holder.binding.tvSuitName.text =
                AppContext.getString2(R.string.vst_string_both_give_ring)
        } else {
            holder.binding.tvSuitName.visibility = View.GONE
        }
    }

    /**
     * 已解锁状态
     */
    private fun applyUnlockedState(holder: OrnamentSuitDetailViewHolder) {
        // Each apply method sets the mask, the coin row and the button together, so a reused row
        // does not keep values from the state it showed before.
        holder.binding.grayMaskView.visibility = View.GONE
        holder.binding.llCostCoins.visibility = View.GONE
        holder.binding.tvSuitName.visibility = View.GONE

        holder.binding.ivActionBtn.setImageResource(R.drawable.cp_ornament_can_use_icon)
        holder.binding.ivActionBtn.isEnabled = true
    }

    /**
     * 可使用状态
     */
    private fun applyUsableState(holder: OrnamentSuitDetailViewHolder) {
        holder.binding.grayMaskView.visibility = View.GONE
        holder.binding.llCostCoins.visibility = View.GONE
        holder.binding.tvSuitName.visibility = View.GONE

        holder.binding.ivActionBtn.setImageResource(R.drawable.cp_ornament_can_use_icon)
        holder.binding.ivActionBtn.isEnabled = false
    }

    /**
     * 可解锁状态
     */
    private fun applyUnlockableState(
        curData: CpHouseOrnamentDetailWrapper,
        holder: OrnamentSuitDetailViewHolder
    ) {
        holder.binding.grayMaskView.visibility = View.VISIBLE
        // The coin count is shown only when it is positive. For example, 30 shows the row with
        // "30", while 0 hides the row even though its text is still set to "0".
        if (curData.ornamentDetail.unlockCoinVal > 0) {
            holder.binding.llCostCoins.visibility = View.VISIBLE
        } else {
            holder.binding.llCostCoins.visibility = View.GONE
        }
        holder.binding.tvCostCoins.text = "${curData.ornamentDetail.unlockCoinVal}"

        holder.binding.ivActionBtn.setImageResource(R.drawable.cp_ornament_can_unlocked_icon)
        holder.binding.ivActionBtn.isEnabled = true
    }

    /**
     * 未解锁状态
     */
    private fun applyLockedState(
        curData: CpHouseOrnamentDetailWrapper,
        holder: OrnamentSuitDetailViewHolder
    ) {
        // The mask and coin rules are the same as in the unlockable state; only the button icon
        // and its disabled state differ.
        holder.binding.grayMaskView.visibility = View.VISIBLE
        if (curData.ornamentDetail.unlockCoinVal > 0) {
            holder.binding.llCostCoins.visibility = View.VISIBLE
        } else {
            holder.binding.llCostCoins.visibility = View.GONE
        }
        holder.binding.tvCostCoins.text = "${curData.ornamentDetail.unlockCoinVal}"

        holder.binding.ivActionBtn.setImageResource(R.drawable.cp_ornament_not_can_unlocked_icon)
        holder.binding.ivActionBtn.isEnabled = false
    }
}
