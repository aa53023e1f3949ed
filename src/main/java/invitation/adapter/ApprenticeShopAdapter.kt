/*
 * Shows a shop list made of one header row carrying the shard count, followed by one row per
 * ornament. updateOrnaments replaces the held list and redraws everything. Adapter position 0 is
 * always the header, so item rows read the list at position minus one. Each item row is sized,
 * labelled and given an image by ornament type, a tap on the row opens a detail screen chosen by
 * type, and the exchange button opens an exchange dialog only while it is selected.
 */
package invitation.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.gift.ImageLoader2
import apprentice.ornament.ApprenticeOrnamentUtil
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.HeaderApprenticeShopBinding
import cn.velmeria.pengpeng.databinding.ItemApprenticeShopBinding
import image.view.WebImageProxyView
import java.util.Locale
import ornament.MyOrnamentDialog
import ornament.MyOtherDialog
import ornament.OrnamentStickerDetailsUI
import ornament.model.IOrnament

/**
 * 导师商店适配器
 */
class ApprenticeShopAdapter(private var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types: the header takes position 0, and every other position is an ornament row.
     */
    companion object {
        internal const val TYPE_HEADER = 1
        internal const val TYPE_ITEM = 2
    }

    /**
     * Filled only through updateOrnaments; the header is not stored here.
     */
    private val ornaments: ArrayList<IOrnament> by lazy { arrayListOf() }
    /**
     * Half the display width minus 60dp; for example, a 1080px screen at density 3 gives 540 - 180
     * = 360px.
     */
    private val baseItemWidth by lazy { ViewHelper.getDefaultDisplayWidth(context) / 2 - ViewHelper.dp2px(60f) }
    // 普通装扮item宽度
    private val itemWidth = baseItemWidth
    private val iconSize by lazy { ViewHelper.dp2px(70f) }
    private val largeWidth by lazy { ViewHelper.dp2px(120f) }
    /**
     * Sized so a bubble row's icon height plus both margins equals a normal row's height; with
     * 360px and a 210px icon, each margin is 75px.
     */
    private val verticalMargin by lazy { (baseItemWidth - iconSize) / 2 }

    /**
     * Linear scan that returns the first ornament with the id, or null when none matches.
     */
    fun getOrnament(ornamentId: Int): IOrnament? {
        for (ornament in ornaments) {
            if (ornament.ornamentId == ornamentId) return ornament
        }
        return null
    }

    /**
     * 刷新装扮列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateOrnaments(list: ArrayList<IOrnament>?) {
        // A null list keeps the current contents, while an empty list clears every ornament row
        // and leaves only the header.
        list ?: return
        ornaments.clear()
        ornaments.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The header is counted even when the list is empty, so the count is never below 1.
        return ornaments.size + 1 // + 1表示+1个头部头部
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            // Inflated against the parent with attachToRoot false, so the RecyclerView adds the
            // view itself.
            val itemView = LayoutInflater.from(context).inflate(R.layout.header_apprentice_shop, parent, false)
            HeaderViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_apprentice_shop, parent, false)
            ViewHolder(itemView)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            // The shard count is read again on every bind, so rebinding position 0 shows the
            // latest value.
            holder.binding?.tvShardCount?.text = ApprenticeOrnamentUtil.getShardCount2().toString()
            return
        }
        if (holder is ViewHolder) {
            val binding = holder.binding ?: return
            // Subtract one for the header; the guard below skips positions past the list.
            val realPosition = position - 1
            if (realPosition < ornaments.size) {
                val ornament = ornaments[realPosition]

                // 装扮item的布局
                bindItemLayout(ornament, binding)
                // 名字
                binding.tvOrnamentName.text = ornament.name
                // 类型
                bindTypeTag(ornament.ornamentType, binding.tvOrnamentTag)
                // 时间
                bindTimeText(ornament, binding)
                // 图片
                loadOrnamentImage(ornament, binding.imgOrnament)
                // 兑换
                bindExchangeButton(binding.btExchange, ornament)
                // item
                bindItemClick(binding.rlContainer, ornament)
            }
        }
    }

    /**
     * 绑定装扮item布局
     */
    private fun bindItemLayout(ornament: IOrnament, binding: ItemApprenticeShopBinding) {
        // Bubble rows (type 10000) are largeWidth by iconSize with verticalMargin above and below;
        // every other type is an itemWidth by baseItemWidth square with no margin.
        val height: Int// item高度
        var width = 0// item宽度
        // 10000 为气泡类型
        height = if (ornament.ornamentType == 10000) {
            iconSize
        } else {
            baseItemWidth
        }

        // 气泡样式比较大
        width = if (ornament.ornamentType == 10000) {
            largeWidth
        } else {
            itemWidth
        }
        // The params are replaced whole on each bind, so a recycled row never keeps the previous
        // ornament's size or margins.
        val params = LinearLayout.LayoutParams(width, height)
        val margin = if (ornament.ornamentType == 10000) {
            // 设置头、底边距，(item高度 - 气泡icon高度) / 2
            verticalMargin
        } else {
            0
        }
        params.let {
            it.topMargin = margin
            it.bottomMargin = margin
        }
        binding.rlContainer.layoutParams = params
    }

    /**
     * 绑定装扮类型显示
     */
    private fun bindTypeTag(ornamentType: Int, view: TextView) {
        // Types with no case here, such as 6, get empty tag text.
        val typeName = when (ornamentType) {
            1 -> AppContext.getString(R.string.vst_string_headwear)
            2 -> AppContext.getString(R.string.pendant)
            3 -> AppContext.getString(R.string.vst_string_ornament_profile_effect)
            4 -> AppContext.getString(R.string.vst_string_auto)
            5 -> AppContext.getString(R.string.vst_string_ornamenet_texture)
            7 -> AppContext.getString(R.string.vst_string_ornament_enter_room_special_effect)
            10000 -> AppContext.getString(R.string.vst_string_bubble)
            else -> ""
        }
        view.text = typeName
    }

    /**
     * 绑定item点击事件
     */
    private fun bindItemClick(rlContainer: RelativeLayout, ornament: IOrnament) {
        // Types 4 and 10000 open MyOtherDialog, type 5 opens the sticker details screen, and all
        // others open MyOrnamentDialog; both dialog paths need the context to be a
        // FragmentActivity, or the cast throws.
        rlContainer.setOnClickListener {
            // 弹出详情
            val context = rlContainer.context
            when (ornament.ornamentType) {
                4, 10000 -> {
                    // 其他装扮（自动、气泡）
                    MyOtherDialog.showDialog(context as FragmentActivity, ornament, 1)
                }
                5 -> {
                    OrnamentStickerDetailsUI.start(this.context, ornament)
                }
                else -> {
                    // 非其他装扮（非自动、气泡）
                    val dialog = MyOrnamentDialog().apply {
                        setOrnament(ornament)
                        setFrom(1)
                    }
                    dialog.show(this.context as FragmentActivity, "MyOrnamentDialog")
                }
            }
        }

    }

    /**
     * 绑定兑换按钮样式
     */
    private fun bindExchangeButton(button: Button, ornament: IOrnament) {
        // Each option overwrites the selection state, so the last option's shard check decides it;
        // when there are no options, this loop does not set the state.
        ornament.options.forEach { option ->
            val isSufficient = ApprenticeOrnamentUtil.isShardSufficient(option.shardValue)
            button.isSelected = isSufficient
        }
        button.setOnClickListener {
            val isSelected = button.isSelected
            // An unselected button ignores taps, so the exchange dialog opens only when the shards
            // are sufficient.
            if (isSelected.not()) return@setOnClickListener

            // 弹出兑换弹窗
            val dialog = ApprenticeOrnamentUtil.createExchangeDialog(ornament)
            // Shown with an empty tag and needs the adapter's context to be a FragmentActivity.
            dialog.show(context as FragmentActivity, "")
        }
    }

    /**
     * 绑定时间显示
     */
    private fun bindTimeText(ornament: IOrnament, binding: ItemApprenticeShopBinding) {
        // Time text is written only when getType is 5; each option overwrites the text, so the
        // last option's text remains.
        if (ornament.getType == 5) {
            ornament.options.forEach { option ->
                val timeSign = if (option.isPermanent) String.format(
                    Locale.ENGLISH, AppContext.getString(R.string.pay_value_permanent), option.shardValue
                ) else String.format(
                    Locale.ENGLISH,
                    AppContext.getString(R.string.pay_value_and_duration_with_day),
                    option.shardValue,
                    option.duration
                )
                // Permanent options use the permanent format with the shard value; the rest use
                // the value-and-days format with the duration.
                binding.tvOrnamentTime.text = timeSign
            }
        }
    }

    /**
     * 绑定装扮图片
     */
    private fun loadOrnamentImage(ornament: IOrnament, view: WebImageProxyView) {
        // Chooses the loader by type: bubbles use the gif loader, stickers use the sticker loader
        // with center-inside scaling, and every other type uses the ornament loader.
        when (ornament.ornamentType) {
            // 气泡
            10000 -> {
                val webImage = ImageLoader2.holder.gif()
                webImage.displayBubble(ornament.ornamentId, view)
            }
            // 贴纸
            5 -> {
                ImageLoader2.holder.stickerLoader().displaySticker(ornament.ornamentId, view, DisplayScaleType.CENTER_INSIDE)
            }
            else -> {
                ImageLoader2.holder.ornamentLoader().displayOrnament(ornament.ornamentId, view)
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * May be null, and onBindViewHolder skips the row when it is.
         */
        val binding = DataBindingUtil.bind<ItemApprenticeShopBinding>(itemView)
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * May be null; the header text is then left unset through the safe calls.
         */
        val binding = DataBindingUtil.bind<HeaderApprenticeShopBinding>(itemView)
    }
}
