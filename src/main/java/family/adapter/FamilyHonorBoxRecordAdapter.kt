/*
 * Lists honor-box opening records: each row shows the open time, a reward image, the reward count
 * and the opener's avatar and nickname. A rewardType of 1 shows a fixed gold icon. Other types
 * show the gift product image, loaded through GiftCache when GiftProductCache has no entry.
 * Product data and user cards can arrive after the holder has been recycled. Each holder therefore
 * keeps the reward it currently shows in boundReward, and both the product callback and
 * RecordUserCardHolder compare against it before they write to views. The row whose user is
 * MasterManager's master id gets the two_white background.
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
import cn.velmeria.lmkit.utils.CallbackCache
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFamilyBoxRecordLayoutBinding
import common.model.UserCardHolder
import common.model.UserInfoHolderRef
import common.ui.UserDisplayUtils
import family.model.FamilyHonorBoxReward
import gift.model.GiftProduct
import gift2.GiftCache
import gift2.GiftProductCache
import image.view.WebImageProxyView
import app.gift.ImageManagerHolder
import app.common.util.TimeFormatter

class FamilyHonorBoxRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null means no data, so getItemCount reports 0.
     */
    private var rewards: List<FamilyHonorBoxReward>? = null

    private class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemFamilyBoxRecordLayoutBinding.bind(itemView)
        /**
         * Set at the start of every bind. Asynchronous callbacks compare against it and discard
         * results meant for a reward this holder no longer shows.
         */
        var boundReward: FamilyHonorBoxReward? = null
    }

    override fun getItemCount(): Int {
        return rewards?.size ?: 0
    }

    fun setRewards(rewards: List<FamilyHonorBoxReward>?) {
        this.rewards = rewards
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recordHolder = holder as ViewHolder
        val reward = rewards?.get(position) ?: return
        recordHolder.boundReward = reward
        // openDt is treated as seconds and multiplied into milliseconds, so 60 becomes 60000. A
        // null openDt formats as time 0.
        recordHolder.binding.dateTimeTv.text = TimeFormatter.formatMonthDayTime((reward.openDt ?: 0) * 1000L)
        if (reward.rewardType == 1) {
            ImageManagerHolder.imageLoader().displayResource(R.drawable.icon_family_gold, recordHolder.binding.roseImageview)
        } else {
            // 道具
            val product = GiftProductCache.getGiftProduct(reward.rewardID)
            // On a cache miss, the image is set only if loading succeeded and the holder still
            // shows the same reward, compared with ==.
            if (product == null) {
                GiftCache.loadProduct(reward.rewardID,
                    CallbackCache.Callback<GiftProduct> { isSuccess: Boolean, giftProduct: GiftProduct? ->
                        if (isSuccess && giftProduct != null && recordHolder.boundReward == reward) {
                            val productId = giftProduct.productId
                            val imageView = recordHolder.binding.roseImageview
                            loadRoseImage(productId, imageView)
                        }
                    })
            } else {
                val productId = product.productId
                val imageView: WebImageProxyView = recordHolder.binding.roseImageview
                loadRoseImage(productId, imageView)
            }
        }
        // A rewardCnt of 5 shows as "x5".
        recordHolder.binding.roseCount.text = "x" + reward.rewardCnt
        // Rows without a user id clear the nickname, avatar and highlight.
        val userId = reward.userId
        // This early return skips the highlight branch below, so the transparent background set
        // here is what clears a highlight left by a recycled row. The avatar is requested for user
        // id 0.
        if (userId == null) {
            recordHolder.binding.textNickname.text = ""
            ImageManagerHolder.avatarLoader().displayAvatarForUser(0, recordHolder.binding.iconAvatar)
            recordHolder.binding.root.setBackgroundColor(
                AppContext.getColor(recordHolder.binding.root.context, R.color.transparent)
            )
            return
        }
        // Converted to Int to match the Int ids used by the card lookup and the master-id
        // comparison.
        val newUserId = userId.toInt()
        // The user card arrives through RecordUserCardHolder.onGetUserCard, which fills in the
        // nickname.
        UserDisplayUtils.queryUserCardByType(newUserId, UserInfoHolderRef(RecordUserCardHolder(newUserId, recordHolder)), 2)
        ImageManagerHolder.avatarLoader().displayAvatarForUser(newUserId, recordHolder.binding.iconAvatar)
        // Both branches set the background because a recycled holder may still carry the highlight
        // from another row.
        if (newUserId == MasterManager.getMasterId()) {
            recordHolder.binding.root.setBackgroundColor(
                AppContext.getColor(
                    recordHolder.binding.root.context,
                    R.color.two_white
                )
            )
        } else {
            recordHolder.binding.root.setBackgroundColor(
                AppContext.getColor(
                    recordHolder.binding.root.context,
                    R.color.transparent
                )
            )
        }
    }

    /**
     * Shared by the cached and the freshly loaded product paths.
     */
    private fun loadRoseImage(productId: Int, imageView: WebImageProxyView) {
        ImageManagerHolder.productImageLoader().displayProductImage(productId, "m", imageView)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_family_box_record_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * Carries one lookup's user id together with the holder that asked, so the reply can be
     * checked against the row's current reward.
     */
    private class RecordUserCardHolder(
        private val userId:Int,
        private val holder: ViewHolder
    ):UserCardHolder {
        override fun getUserID(): Int {
            return userId
        }

        override fun onGetUserCard(card: UserCard?) {
            // Drops the card if the holder has since been bound to a different user, or to a
            // reward with no user id.
            if (holder.boundReward?.userId?.toInt() != userId) return
            // A null or empty name clears the nickname. Otherwise emoji in the name are converted
            // to small face images before display.
            if (!TextUtils.isEmpty(card?.userName)) {
                val containFaceString = ParseIOSEmoji.getContainFaceString(
                    AppContext.getApplication(), card?.userName, ParseIOSEmoji.EmojiType.SMALL
                )
                holder.binding.textNickname.text = containFaceString
            } else {
                holder.binding.textNickname.text = ""
            }
        }
    }
}
