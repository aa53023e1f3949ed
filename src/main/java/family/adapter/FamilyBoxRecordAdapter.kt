/*
 * Shows a list of box-opening records, one row each, with the time, the reward icon and count, and
 * the opener's nickname and avatar. Assigning `items` redraws the whole list. Each bind fills what
 * is known at once and starts async lookups for gift products and user cards. Every callback
 * checks that the holder still shows the same record before it writes, because recycled rows can
 * outlive a request. The current user's own row gets a tinted background.
 */
package family.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFamilyBoxRecordLayoutBinding
import common.model.UserCardHolder
import common.model.UserInfoHolderRef
import common.ui.UserDisplayUtils
import family.model.BoxOpenRecordBean
import gift2.GiftCache
import gift2.GiftProductCache
import image.view.WebImageProxyView
import app.gift.ImageLoader2
import app.common.util.TimeFormatter

class FamilyBoxRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Any assignment, even the same list or null, triggers a full `notifyDataSetChanged`, and a
     * null list shows zero rows.
     */
    var items: List<BoxOpenRecordBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BoxRecordViewHolder
        // The bind is skipped when the list was cleared to null.
        val item = items?.get(position) ?: return

        // `openDT` is multiplied by 1000 as a Long before formatting, so 1,000 becomes 1,000,000.
        viewHolder.binding.dateTimeTv.text =
            TimeFormatter.formatMonthDayTime(item.openDT * 1000.toLong())

        // Reward type 1 always shows the fixed gold drawable, and every other type is treated as a
        // gift product looked up by `rewardID`.
        if (item.rewardType == 1) {
            ImageLoader2.imageManager.displayHelper()
                .displayProxyResource(R.drawable.icon_family_gold, viewHolder.binding.roseImageview)
        } else {
            val product = GiftProductCache.getGiftProduct(item.rewardID)

            if (product == null) {
                // When the product is not cached yet, it is loaded async, and the image is set
                // only if the load succeeded and this holder's current adapter position still maps
                // to the same record instance.
                GiftCache.loadProduct(item.rewardID) { succeed, productFromCache ->
                    if (succeed && productFromCache != null &&
                        items?.getOrNull(viewHolder.adapterPosition) === item
                    ) {
                        loadRoseImage(
                            productFromCache.productId,
                            viewHolder.binding.roseImageview
                        )
                    }
                }
            } else {
                loadRoseImage(product.productId, viewHolder.binding.roseImageview)
            }
        }

        // The count is prefixed with "x", so a `rewardCnt` of 3 shows "x3".
        viewHolder.binding.roseCount.text = "x" + item.rewardCnt
        // The nickname is cleared first so a recycled row never shows the previous user's name
        // while the card query is pending.
        viewHolder.binding.textNickname.setText("")

        UserDisplayUtils.queryUserCardByType(
            item.userID,
            UserInfoHolderRef(object : UserCardHolder {
                override fun getUserID(): Int {
                    return item.userID
                }

                override fun onGetUserCard(userCard: UserCard?) {
                    // A reference comparison drops card results that arrive after this holder was
                    // rebound to a different record or moved.
                    if (items?.getOrNull(viewHolder.adapterPosition) !== item) return
                    if (!TextUtils.isEmpty(userCard?.userName)) {
                        val name = ParseIOSEmoji.getContainFaceString(
                            AppContext.getApplication(), userCard?.userName, ParseIOSEmoji.EmojiType.SMALL
                        )
                        (holder as BoxRecordViewHolder).binding.textNickname.setText(name)
                    } else {
                        (holder as BoxRecordViewHolder).binding.textNickname.setText("")
                    }
                }

            }), 2
        )

        ImageLoader2.imageManager.avatarImageLoader()
            .displayAvatarDefault(item.userID, viewHolder.binding.iconAvatar)

        // Rows where the record's user is the logged-in master get the `two_white` background, and
        // all others are reset to transparent because recycled rows keep their old background.
        if (item.userID == MasterManager.getMasterId()) {
            viewHolder.binding.root.setBackgroundColor(
                AppContext.getColor(
                    viewHolder.binding.root.context,
                    R.color.two_white
                )
            )
        } else {
            viewHolder.binding.root.setBackgroundColor(
                AppContext.getColor(
                    viewHolder.binding.root.context,
                    R.color.transparent
                )
            )
        }
    }

    /**
     * Gift images load through the named-avatar loader, keyed by product id with the "m" variant.
     */
    private fun loadRoseImage(productId: Int, view: WebImageProxyView) {
        ImageLoader2.imageManager.avatarLoader()
            .displayNamedAvatar(productId, "m", view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_family_box_record_layout, parent, false)
        return BoxRecordViewHolder(view)
    }

    /**
     * The binding is created once per holder and reused across binds.
     */
    class BoxRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemFamilyBoxRecordLayoutBinding =
            ItemFamilyBoxRecordLayoutBinding.bind(itemView)
    }
}
