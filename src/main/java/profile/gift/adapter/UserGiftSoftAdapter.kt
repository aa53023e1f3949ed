/*
 * Feeds a RecyclerView with a user's gifts, optionally preceded by one header row that compares
 * the number of gifts collected with a total read from GiftWallCache. Callers append
 * UserGiftNamingData through addGifts, and getItemData maps adapter positions to list indices by
 * subtracting one when the header is on. getItemViewType uses that mapping to choose header,
 * flower or normal rows. Gift rows size their pedestal and product images by gift kind, fill the
 * product name from GiftCache either at once or after an asynchronous load, and show the giver's
 * avatar when naming info exists. Tapping a row can open the gift animation screen, and tapping
 * the avatar opens the naming dialog.
 */
package profile.gift.adapter

import analytics2.StatisticsReporter
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import chatroom.core.MemberGiftAnimationUI
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import gift.model.Gift
import gift.model.GiftConstants
import gift.model.GiftProduct
import gift2.GiftCache
import gift2.GiftManager
import app.gift.notify.GiftNamingUtils
import app.profile.GiftWallCache
import image.view.CircleWebImageProxyView
import image.view.WebImageProxyView
import app.gift.ImageLoader2
import profile.adapter.GiftSortTitleHolder
import profile.gift.dialog.UserNamingDialog
import profile.gift.model.NamingInfo
import profile.gift.model.UserGiftNamingData

/**
 * @description: 用户礼物列表的adapter
 */
class UserGiftSoftAdapter(private val userId: Int, private val sortType: Int, private val showTitle: Boolean = true) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list: addGifts only appends and nothing here clears it, and getDataList returns this
     * same instance, so edits made through it change what the adapter shows.
     */
    private val dataList = arrayListOf<UserGiftNamingData>()

    /**
     * Converted from dp to pixels once per adapter; flower rows use the 36/50 pair, other rows the
     * 50/70 pair, with the matching top margins.
     */
    private val topMarginSmall = ViewHelper.dp2px(6f)
    private val topMarginMedium = ViewHelper.dp2px(12f)
    private val sizeSmall = ViewHelper.dp2px(36f)
    private val sizeLarge = ViewHelper.dp2px(50f)
    private val sizeXLarge = ViewHelper.dp2px(70f)

    /**
     * Membership in sFlowerIDs decides both view type 21 and the smaller image sizes applied in
     * onBindViewHolder.
     */
    private fun isFlowerGift(giftId: Int): Boolean {
        return giftId in GiftConstants.GiftID.sFlowerIDs
    }

    /**
     * With the header on, one extra row comes first, so 5 gifts give 6 rows; an empty list gives
     * 0, so the header never shows without gifts.
     */
    override fun getItemCount(): Int {
        if (!showTitle) {
            return dataList.size
        }
        return if (dataList.size > 0) dataList.size + 1 else 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // 22: 标题, 21: 花, 12: 普通礼物
    override fun getItemViewType(position: Int): Int {
        // Only position 0 can be the header, and only when showTitle is set; every other position
        // goes through getItemData, so the index offset applies.
        return when {
            position == 0 && showTitle -> 22
            isFlowerGift(getItemData(position).gift.giftId) -> 21       // 花物体较小
            else -> 12
        }
    }

    /**
     * A null list is ignored; items go to the end of the existing list.
     */
    fun addGifts(data: List<UserGiftNamingData>?) {
        if (data != null) {
            dataList.addAll(data)
        }
    }

    fun getDataList():ArrayList<UserGiftNamingData>{
        return dataList
    }

    /**
     * With the header, position 3 reads dataList[2]; without it, dataList[3]. The header position
     * itself must not be passed in when showTitle is true.
     */
    fun getItemData(position: Int): UserGiftNamingData {
        val index = if (showTitle) position - 1 else position
        return dataList[index]
    }

    /**
     * Passed to GiftNamingUtils.showGiftIcon when a pedestal is bound, so it only affects rows
     * bound after it is set.
     */
    private var mode = 0
    fun setMode(mode: Int) {
        this.mode = mode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // View types 21 and 12 share one layout and GiftPanelHolder; they differ only in the sizes
        // applied during binding.
        if (viewType == 22) {
            val itemView = layoutInflater.inflate(GiftSortTitleHolder.getHeaderLayout(), parent, false)
            return GiftSortTitleHolder(itemView)
        } else {
            val itemView = layoutInflater.inflate(R.layout.item_user_gift_sort_naming_info, parent, false)
            return GiftPanelHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GiftSortTitleHolder -> {
                holder.subtitleView.visibility = View.VISIBLE
                holder.h2TitleView.visibility = View.VISIBLE
                // dataSize starts as the number of loaded gifts and giftTotal as the overall count
                // from the cache, or 0 when nothing is cached.
                var dataSize = dataList.size
                val giftCountResult = GiftWallCache.getGiftCountResult(userId)
                var giftTotal = giftCountResult?.giftCountTotal ?: 0
                //类型
                when (sortType) {
                    0 -> {
                        //全部类型时不计数量为0的礼物
                        val gifts = GiftManager.getGiftsWithDetails(userId, true)!!
                        val hadNotSent = arrayListOf<Gift>()
                        gifts.forEach { gift ->
                            if (gift.giftCount <= 0) {
                                hadNotSent.add(gift)
                            }
                        }
                        dataSize -= hadNotSent.size
                    }
                    1 -> {
                        giftTotal = giftCountResult?.giftCountNormal ?: 0
                    }
                    2 -> {
                        giftTotal = giftCountResult?.giftCountPrecious ?: 0
                    }
                    3 -> {
                        giftTotal = giftCountResult?.giftCountCollection ?: 0
                    }
                    4 -> {
                        giftTotal = giftCountResult?.giftCountRare ?: 0
                    }
                }
                // The same string resource is used in both directions, with the two arguments in
                // reverse order for RTL.
                val title = if (RtlUtils.isRTL()) {
                    AppContext.getFormattedString(R.string.vst_string_gift_get_data, giftTotal, dataSize).toString()
                } else {
                    AppContext.getFormattedString(R.string.vst_string_gift_get_data, dataSize, giftTotal).toString()
                }
                val sSpan = SpannableString(title)
                // Finds the collected count so it can be coloured. In RTL, the total comes first,
                // so the search starts after the total. With total 12 and count 2, a plain
                // indexOf("2") would land inside "12". In LTR, the count is the first argument, so
                // its first occurrence is used.
                val startIndex = if (RtlUtils.isRTL()) {
                    title.indexOf(dataSize.toString(), title.indexOf(giftTotal.toString()) + giftTotal.toString().length)
                } else {
                    title.indexOf(dataSize.toString())
                }
                // The span covers exactly the digits of dataSize.
                val endIndex = startIndex + dataSize.toString().length
                sSpan.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFFF")), startIndex, endIndex, SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.h2TitleView.text = sSpan
                // The subtitle is shown but always given empty text.
                holder.subtitleView.text = ""

            }
            is GiftPanelHolder -> {
                val item = getItemData(position)
                val gift = item.gift
                holder.apply {
                    // Records which gift this holder shows, so asynchronous callbacks can tell
                    // whether the holder has been rebound since.
                    giftId = gift.giftId
                    // Flower gifts get a 50dp pedestal with a 6dp top margin and a 36dp product
                    // image; other gifts get a 70dp pedestal and a 50dp product image with a 12dp
                    // top margin.
                    if (isFlowerGift(giftId)) {
                        baseView?.let {
                            val params = it.layoutParams as ConstraintLayout.LayoutParams
                            params.apply {
                                height = sizeLarge
                                width = sizeLarge
                                topMargin = topMarginSmall
                            }
                            it.layoutParams = params
                        }
                        productView?.let {
                            val params = it.layoutParams
                            params.apply {
                                height = sizeSmall
                                width = sizeSmall
                            }
                            it.layoutParams = params
                        }
                    } else {
                        baseView?.let {
                            val params = it.layoutParams
                            params.apply {
                                height = sizeXLarge
                                width = sizeXLarge
                            }
                            it.layoutParams = params
                        }
                        productView?.let {
                            val params = it.layoutParams as ConstraintLayout.LayoutParams
                            params.apply {
                                height = sizeLarge
                                width = sizeLarge
                                topMargin = topMarginMedium
                            }
                            it.layoutParams = params
                        }
                    }

                    if (gift.giftCount == 0) {
                        //未解锁加载默认图片
                        ImageLoader2.ImageManagerHolder.displayHelper().displayProxyResourceWithRound(
                            R.drawable.profile_default_gift_icon,
                            productView!!
                        )
                    } else {
                        ImageLoader2.ImageManagerHolder.giftImageLoader().showGiftImageById(gift.giftId, "m", productView!!)
                    }
                    //柱子
                    val gdNaming = GiftNamingUtils
                    gdNaming.showGiftIcon(gift.giftCount, gift.giftId, baseView!!, mode)
                    //获取礼物名字
                    val productId = GiftCache.getProductQuota(gift.giftId)
                    if (productId == 0) {
                        productNameView?.text = ""
                        GiftCache.loadProductDetail(gift.giftId) { given0, given1 ->
                            if (holder.giftId == gift.giftId) {
                                bindProductName(holder, given0, given1 as GiftProduct?)
                            }
                        }
                    } else {
                        // A cached id whose product is missing still clears the name, so a
                        // recycled holder does not keep the previous gift's name.
                        val giftProduct = GiftCache.getProduct(productId)
                        if (giftProduct != null) {
                            productNameView?.text = giftProduct.productName
                        } else {
                            productNameView?.text = ""
                        }
                    }
                    //数量
                    countView?.text = gdNaming.formatCount(gift.giftCount)
                    //获取命名的信息
                    val namingInfo = item.namingInfo
                    // Without naming info the avatar is hidden. With it, the avatar or the
                    // hidden-state icon is shown and a click listener for this row's namingInfo is
                    // set on each bind.
                    if (namingInfo != null) {
                        avatarView!!.visibility = View.VISIBLE
                        if (namingInfo.state == 0) {
                            //非匿名状态
                            ImageLoader2.ImageManagerHolder.avatarImageLoader().displayAvatarDefaults(namingInfo.giverID, avatarView!!, "xxs")
                        } else {
                            //匿名状态
                            ImageLoader2.ImageManagerHolder.displayHelper().displayProxyResourceWithOptions(R.drawable.icon_naming_status_hide_small, avatarView!!)
                        }
                        avatarView!!.setOnSingleClickListener({
                            openNamingDialog(namingInfo, this@UserGiftSoftAdapter, it)
                        }, 500)
                    } else {
                        avatarView!!.visibility = View.GONE
                    }
                }

            }
        }
    }

    /**
     * Inner so its click handler can call getItemData; the row's views are looked up once when the
     * holder is created.
     */
    inner class GiftPanelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView = itemView.findViewById<CircleWebImageProxyView>(R.id.ivUserIcon)
        val productNameView = itemView.findViewById<TextView>(R.id.tvProductName)
        val baseView = itemView.findViewById<WebImageProxyView>(R.id.ivGiftBase)
        val productView = itemView.findViewById<WebImageProxyView>(R.id.ivProduct)
        val countView = itemView.findViewById<TextView>(R.id.tvProductNum)

        /**
         * Stays 0 until the first bind.
         */
        var giftId = 0

        init {
            itemView.setOnClickListener {
                // NO_POSITION appears when the holder is no longer tied to an adapter item, for
                // example after removal; such clicks are ignored.
                if (RecyclerView.NO_POSITION == bindingAdapterPosition) {
                    return@setOnClickListener
                }
                val data = getItemData(bindingAdapterPosition)
                val gift = data.gift
                // Uses the same cache check as binding. On 0, the product is loaded first and the
                // animation then uses the loaded product's id.
                val rpgid = GiftCache.getProductQuota(gift.giftId)
                if (rpgid == 0) {
                    GiftCache.loadProductDetail(gift.giftId) { given0, given1 ->
                        onGiftProductLoaded(this@GiftPanelHolder, gift, given0, given1 as GiftProduct?)
                    }
                } else {
                    startGiftAnimation(rpgid, gift)
                }
            }
        }

        /**
         * The boolean is treated as success; when it is true, the product is expected to be
         * non-null.
         */
        fun onGiftProductLoaded(holder: GiftPanelHolder, gift: Gift, given0: Boolean, product: GiftProduct?) {
            if (given0) {
                holder.startGiftAnimation(product!!.productId, gift)
            }
        }

        /**
         * Gifts with a zero count, shown with the default locked icon, do not open the animation
         * screen.
         */
        private fun startGiftAnimation(rpgid: Int, gift: Gift) {
            if (gift.giftCount != 0) {
                MemberGiftAnimationUI.startActivity(itemView.context, rpgid)
            }
        }
    }

    /**
     * Writes only when the load reports success; a null product sets the name text to null.
     */
    private fun bindProductName(holder: RecyclerView.ViewHolder, given0: Boolean, given1: GiftProduct?) {
        if (given0) {
            if ((holder as GiftPanelHolder).productNameView != null) {
                holder.productNameView.text = given1?.productName
            }
        }
    }

    /**
     * Reports a statistics event and then shows the dialog. The clicked view's context must be a
     * FragmentActivity for the cast to succeed.
     */
    private fun openNamingDialog(namingInfo: NamingInfo, adapter: UserGiftSoftAdapter, it: View) {
        StatisticsReporter.report(262)
        val activity = it.context as FragmentActivity
        UserNamingDialog.showDialog(activity, namingInfo, adapter.userId)
    }
}
