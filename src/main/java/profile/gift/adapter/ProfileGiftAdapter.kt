/*
 * Shows a title row at adapter position 0, then one gift row per UserGiftNamingData, so position p
 * reads items[p - 1]. The title row shows a gift-wall summary, which GiftWallCache is asked for at
 * most once per adapter. Each gift row shows a base icon, the product image, the product name
 * (cached or loaded asynchronously, guarded by a view tag), a formatted count and, when present,
 * the naming giver's avatar. Positions 1 to 5 get different icon and image sizes from the later
 * rows. addItems and setSelectedIndex do not notify, so callers must refresh the adapter after
 * using them.
 */
package profile.gift.adapter

import analytics2.StatisticsReporter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.gift.ImageLoader2
import app.gift.notify.GiftNamingUtils
import app.profile.GiftWallCache
import chatroom.core.MemberGiftAnimationUI
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.CallbackCache
import cn.velmeria.pengpeng.R
import gift.model.Gift
import gift.model.GiftProduct
import gift2.GiftCache
import image.view.CircleWebImageProxyView
import image.view.WebImageProxyView
import profile.GiftSortActivity
import profile.adapter.H2NamingTitleHolder
import profile.gift.dialog.UserNamingDialog
import profile.gift.model.UserGiftNamingData

/**
 * 宠物点亮礼物展示的适配器。
 */
class ProfileGiftAdapter(
    private val userId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<UserGiftNamingData>()
    /**
     * Passed to GiftNamingUtils.showGiftIcon on every gift-row bind, so a change only reaches rows
     * bound afterwards.
     */
    private var selectedIndex = 0
    /**
     * These dp values are converted to pixels once at construction and reused on every bind.
     */
    private val smallMargin = ViewHelper.dp2px(6f)
    private val largeMargin = ViewHelper.dp2px(12f)
    private val smallSize = ViewHelper.dp2px(36f)
    private val mediumSize = ViewHelper.dp2px(50f)
    private val largeSize = ViewHelper.dp2px(70f)

    /**
     * 标记礼物墙数据是否已请求，防止每个 item 都调用一次请求
     */
    private var dataRequested = false

    override fun getItemCount(): Int {
        // The title row counts only when there are items: 3 items give 4 rows, and no items give 0
        // rows, so no lone title appears.
        return if (items.size > 0) items.size + 1 else 0
    }

    /**
     * A null list is ignored. Items are appended to what is already there, and nothing is notified
     * here.
     */
    fun addItems(list: MutableList<UserGiftNamingData>?) {
        if (list != null) {
            items.addAll(list)
        }
    }

    /**
     * Returns the backing list itself, so a caller's changes alter the adapter's data directly.
     */
    fun getItems(): ArrayList<UserGiftNamingData> {
        return items
    }

    fun getUserGiftData(position: Int): UserGiftNamingData {
        // Undoes the title-row offset: position 1 reads items[0]. Position 0 is the title and must
        // not be passed here.
        return items.get(position - 1)
    }

    /**
     * 加载礼物墙数据并更新标题栏显示（只请求一次）
     */
    fun loadTitleSummary(titleHolder: H2NamingTitleHolder) {
        if (dataRequested) return
        // The flag is set before the asynchronous call, so a rebind while the request is still
        // pending does not start a second one. It is never cleared within this adapter.
        dataRequested = true

        GiftWallCache.loadWallDataCached(
            userId,
            true,
            { giftData ->
                if (giftData == null) return@loadWallDataCached
                titleHolder.giftCollectionView.setLightInfo(
                    giftData.level,
                    giftData.lightCount,
                    giftData.lightTotalCount,
                    giftData.bigLightCount
                )
            })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is H2NamingTitleHolder) {
            holder.subtitle.setText(R.string.vst_string_gift_no_light)
            holder.subtitle.visibility = View.VISIBLE
            // The subtitle wording depends on MasterManager.isMaster(userId).
            holder.subtitle.text = AppContext.getString2(
                if (MasterManager.isMaster(userId)) R.string.vst_string_light_up_for_yourself else R.string.vst_string_gift_to_light
            )
            holder.title.setText(R.string.vst_string_pet_receive_gift)
            holder.arrow.visibility = View.VISIBLE
            // Both the collection view and the whole title row open GiftSortActivity for this
            // userId, and only when a top activity is available.
            holder.giftCollectionView.setOnSingleClickListener(
                View.OnClickListener { v: View? ->
                    StatisticsReporter.report(304)
                    val instance: FragmentActivity? = AppContext.getTopActivity()
                    if (instance != null) {
                        GiftSortActivity.start(instance, userId)
                    }
                }
            )
            holder.itemView.setOnSingleClickListener(
                View.OnClickListener { v: View? ->
                    StatisticsReporter.report(304)
                    val instance: FragmentActivity? = AppContext.getTopActivity()
                    if (instance != null) {
                        GiftSortActivity.start(instance, userId)
                    }
                }, 500
            )

            // 加载礼物墙数据并更新标题栏
            loadTitleSummary(holder)
        } else if (holder is GiftPanelHolder) {
            val gift = getUserGiftData(position).gift
            // The gift is asserted non-null, so a row without a gift throws here.
            holder.setGiftId(gift!!.getGiftId())

            // Rows 1 to 5 get a 50dp base icon with a 6dp top margin and a 36dp product image.
            // Later rows get a 70dp base icon and a 50dp product image with a 12dp top margin.
            // Both sizes are set on every bind, so recycled views are resized correctly. The
            // margin casts need ConstraintLayout parents.
            if (1 <= position && position < 6) {
                val giftIcon: WebImageProxyView? = (holder as GiftPanelHolder).giftBaseView
                if (giftIcon != null) {
                    val params = giftIcon.getLayoutParams() as ConstraintLayout.LayoutParams
                    params.width = mediumSize
                    params.height = mediumSize
                    params.topMargin = smallMargin
                    giftIcon.setLayoutParams(params)
                }

                val giftImage: View? = (holder as GiftPanelHolder).productImageView
                if (giftImage != null) {
                    val params = giftImage.getLayoutParams()
                    params.width = smallSize
                    params.height = smallSize
                    giftImage.setLayoutParams(params)
                }
            } else {
                val giftIcon: View? = (holder as GiftPanelHolder).giftBaseView
                if (giftIcon != null) {
                    val params = giftIcon.getLayoutParams()
                    params.width = largeSize
                    params.height = largeSize
                    giftIcon.setLayoutParams(params)
                }

                val giftImage: View? = (holder as GiftPanelHolder).productImageView
                if (giftImage != null) {
                    val params = giftImage.getLayoutParams() as ConstraintLayout.LayoutParams
                    params.width = mediumSize
                    params.height = mediumSize
                    params.topMargin = largeMargin
                    giftImage.setLayoutParams(params)
                }
            }
            // A gift with a count of zero shows the default gift drawable instead of its own
            // image.
            if (gift.getGiftCount() == 0) {
                ImageLoader2.getImageDisplayHelper()
                    .displayProxyResource(
                        R.drawable.profile_default_gift_icon,
                        (holder as GiftPanelHolder).productImageView!!
                    )
            } else {
                ImageLoader2.getGiftImageLoader()
                    .showGiftImageById(
                        gift.getGiftId(), "m",
                        (holder as GiftPanelHolder).productImageView!!
                    )
            }

            val namingUtils = GiftNamingUtils
            val count = gift.getGiftCount()
            val giftId = gift.getGiftId()
            val view: WebImageProxyView? = (holder as GiftPanelHolder).giftBaseView
            namingUtils.showGiftIcon(count, giftId, view!!, selectedIndex)

            // A result of 0 means no product is cached for this gift, so its details are fetched.
            // Any other value is a product ID looked up in GiftCache.
            val productId = GiftCache.getProductQuota(gift.getGiftId())
            val requestedGiftId = gift.getGiftId()
            (holder as GiftPanelHolder).productNameView?.tag = requestedGiftId

            // The name is cleared first so a recycled row does not show the previous gift's name
            // while the fetch runs. The callback writes only if the tag still equals
            // requestedGiftId, which means the row has not been rebound to another gift.
            if (productId == 0) {
                (holder as GiftPanelHolder).productNameView?.setText("")
                GiftCache.loadProductDetail(
                    gift.getGiftId(),
                    CallbackCache.Callback<GiftProduct> { success, result ->
                        if (success && (holder as GiftPanelHolder).productNameView?.tag == requestedGiftId) {
                            (holder as GiftPanelHolder).productNameView
                                ?.setText(result?.getProductName())
                        }
                    })
            } else {
                val product = GiftCache.getProduct(productId)
                // The quota can point to a product that is not in the cache, and then the name is
                // left empty.
                if (product != null) {
                    (holder as GiftPanelHolder).productNameView?.setText(product.getProductName())
                } else {
                    (holder as GiftPanelHolder).productNameView?.setText("")
                }
            }
            holder.productCountView
                ?.setText(namingUtils.formatCount(gift.getGiftCount()))

            val namingInfo = getUserGiftData(position).namingInfo
            // With naming info, a state of 0 shows the giver's avatar and any other state shows
            // the icon_naming_status_hide_small drawable. Without it the avatar is hidden, so a
            // recycled row drops the previous avatar.
            if (namingInfo != null) {
                holder.avatarView!!.setVisibility(View.VISIBLE)
                if (namingInfo.state == 0) {
                    ImageLoader2.getAvatarImageLoader()
                        .displayAvatar(
                            namingInfo.giverID, holder.avatarView!!, "xxs"
                        )
                } else {
                    ImageLoader2.getImageDisplayHelper().displayIconResource(
                        R.drawable.icon_naming_status_hide_small, holder.avatarView!!
                    )
                }
                holder.avatarView!!.setOnSingleClickListener(
                    View.OnClickListener { view: View? ->
                        StatisticsReporter.report(262)
                        // The view's context is cast to FragmentActivity, so this list must be
                        // hosted in one or the cast throws.
                        UserNamingDialog.showDialog(
                            view?.getContext() as FragmentActivity, namingInfo, userId
                        )
                    }, 500
                )
            } else {
                holder.avatarView!!.setVisibility(View.GONE)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the title type is tested here. Both gift view types inflate the same gift-row
        // layout and differ only in the sizing done in onBindViewHolder.
        if (viewType == VIEW_TYPE_TITLE) {
            return H2NamingTitleHolder(
                inflater.inflate(
                    H2NamingTitleHolder.layoutId, parent, false
                )
            )
        } else {
            val view = inflater.inflate(R.layout.item_user_gift_naming_info, parent, false)
            return GiftPanelHolder(view)
        }
    }

    /**
     * Does not notify, so rows already on screen keep the index they were bound with.
     */
    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    override fun getItemId(position: Int): Long {
        // Item IDs are the positions themselves, so an ID follows the slot in the list, not the
        // gift in it.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // For example, position 0 is the title, positions 1 to 5 are VIEW_TYPE_BIG_GIFT and
        // position 6 onward is VIEW_TYPE_SMALL_GIFT.
        if (position == 0) {
            return VIEW_TYPE_TITLE
        } else if (1 <= position && position < 6) {
            return VIEW_TYPE_BIG_GIFT
        } else {
            return VIEW_TYPE_SMALL_GIFT
        }
    }

    /**
     * An inner class, so the click handler can read the adapter's items through getUserGiftData.
     */
    inner class GiftPanelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: CircleWebImageProxyView? =
            itemView.findViewById<CircleWebImageProxyView?>(R.id.ivUserIcon)
        val productNameView: TextView? = itemView.findViewById<TextView?>(R.id.tvProductName)
        val giftBaseView: WebImageProxyView? =
            itemView.findViewById<WebImageProxyView?>(R.id.ivGiftBase)
        val productImageView: WebImageProxyView? =
            itemView.findViewById<WebImageProxyView?>(R.id.ivProduct)
        val productCountView: TextView? = itemView.findViewById<TextView?>(R.id.tvProductNum)

        private var giftId = 0

        init {
            itemView.setOnClickListener(View.OnClickListener { view: View? ->
                if (-1 == this.bindingAdapterPosition) {
                    return@OnClickListener
                }
                // The gift is looked up from the current position at click time rather than from
                // the stored giftId.
                val gift: Gift = getUserGiftData(this.bindingAdapterPosition).gift

                // Resolves the product the same way as onBindViewHolder: when the quota is 0 it
                // loads the details first, then plays the animation for the loaded product ID.
                val productId: Int = GiftCache.getProductQuota(gift.getGiftId())
                if (productId == 0) {
                    GiftCache.loadProductDetail(
                        gift.getGiftId(),
                        CallbackCache.Callback<GiftProduct> { success, result ->
                            if (success) {
                                playGiftAnimation(result!!.getProductId(), gift)
                            }
                        })
                } else {
                    playGiftAnimation(productId, gift)
                }
            })
        }

        fun setGiftId(giftId: Int) {
            this.giftId = giftId
        }

        /**
         * Only gifts with a nonzero count open MemberGiftAnimationUI. Clicking a row with a count
         * of zero does nothing visible.
         */
        private fun playGiftAnimation(productId: Int, gift: Gift) {
            if (gift.getGiftCount() != 0) {
                MemberGiftAnimationUI.startActivity(itemView.context, productId)
            }
        }
    }

    companion object {
        /**
         * getItemViewType returns these values, and onCreateViewHolder tells apart only
         * VIEW_TYPE_TITLE.
         */
        private const val VIEW_TYPE_TITLE = 22

        private const val VIEW_TYPE_BIG_GIFT = 21
        private const val VIEW_TYPE_SMALL_GIFT = 12
    }
}
