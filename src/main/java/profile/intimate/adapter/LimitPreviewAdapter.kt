/*
 * Feeds a banner pager with previews of a limited relation between the current user and one other
 * user, using two layouts chosen by each entry's viewType. bindData binds both users' avatars and
 * nicknames and then the relation visuals. Type 0 shows a connecting image sized like the card
 * list. Any other type shows a rounded background with a title and remaining days. The other
 * user's nickname arrives asynchronously, and a view tag keeps a late reply from overwriting a
 * view already rebound to someone else.
 */
package profile.intimate.adapter

import android.text.TextUtils
import app.context.AppContext
import app.gift.ImageLoader2
import app.profile.config.IntimateFriendManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemLimitPreview1Binding
import cn.velmeria.pengpeng.databinding.ItemLimitPreview2Binding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import common.ui.UserDisplayUtils
import profile.model.LimitPreviewData

class LimitPreviewAdapter : BaseBannerAdapter<LimitPreviewData>() {
    /**
     * Shared by every image load in this adapter, as set up in init: centre-crop scaling with
     * auto-playing animation.
     */
    private val displayOptions: DisplayOptions = DisplayOptions()

    init {
        displayOptions.run {
            scaleType = DisplayScaleType.CENTER_CROP
            autoPlayAnimation = true
        }
    }

    private fun bindLimitPreview1(binding: ItemLimitPreview1Binding, data: LimitPreviewData) {
        // When no seat file exists, ivConnect is left exactly as the layout defines it: no image
        // is loaded and no resize is done.
        val seatFile = IntimateFriendManager.getSeatFileByType(1, data.limitId, 0)
        if (seatFile != null) {
            ImageLoader2.imageDisplayHelper.displayUrlWithOptions(
                seatFile,
                binding.ivConnect,
                displayOptions
            )
            val params = binding.ivConnect.layoutParams
            params.width = ViewHelper.dp2px(76f)
            // Uses the same rule as the card list: 76dp wide, and 76dp high when the seat file is
            // enabled or 40dp high otherwise.
            params.height = if(IntimateFriendManager.isSeatFileEnabled(data.limitId)){
                ViewHelper.dp2px(76f)
            } else{
                ViewHelper.dp2px(40f)
            }
            binding.ivConnect.layoutParams = params
        }
    }

    private fun bindLimitPreview2(binding: ItemLimitPreview2Binding, data: LimitPreviewData) {
        // Corners are rounded to 12dp before any background loads. An empty or missing URL skips
        // loading and leaves the view's default content.
        binding.limitBg.setRoundParams(RoundParams(radius = ViewHelper.dp2pxf(12f)))
        val url = IntimateFriendManager.getLimitRelationBackground(data.limitId)
        if (!TextUtils.isEmpty(url)) {
            ImageLoader2.imageDisplayHelper.displayUrlWithOptions(
                url,
                binding.limitBg,
                displayOptions
            )
        }
        binding.limitDayTv.text = AppContext.getFormattedString(
            R.string.vst_string_intimate_limit_leave_day,
            data.duration
        )
        binding.limitNameTv.text = IntimateFriendManager.getLimitRelationTitle(data.limitId)
    }


    /**
     * The left side always shows the current user from MasterManager. The right side depends on
     * data.userId, and its nickname view is tagged with that id before any async lookup starts.
     */
    private fun bindUserAvatars1(binding: ItemLimitPreview1Binding, data: LimitPreviewData) {
        ImageLoader2.avatarImageLoader.displayAvatarForUser(
            MasterManager.getMasterId(),
            binding.ivUserLeft
        )
        binding.tvUserLeft.text = MasterManager.getMasterName()
        binding.tvUserRight.tag = data.userId
        // A userId of 0 means no partner to look up, so no query is made. The right side gets the
        // failed-avatar drawable and the default nickname string.
        if (data.userId != 0) {
            ImageLoader2.avatarImageLoader.displayAvatarForUser(
                data.userId,
                binding.ivUserRight
            )
            UserDisplayUtils.queryUserCardByType(data.userId,
                { userCard, honor -> updateRightNickname1(binding, data, userCard, honor) },
                2)
        } else {
            ImageLoader2.imageDisplayHelper
                .displayDrawable(
                    binding.root.resources.getDrawable(
                        R.drawable.default_avatar_failed,
                        null
                    ), binding.ivUserRight
                )
            binding.tvUserRight.text = AppContext.getString2(R.string.vst_string_user_nick_default)
        }
    }

    private fun updateRightNickname1(
        binding: ItemLimitPreview1Binding,
        data: LimitPreviewData,
        userCard: UserCard?,
        honor: UserHonor?
    ) {
        // The banner may rebind this view to another entry before the lookup returns. For example,
        // if the view is tagged 5, then rebound and tagged 9, a late reply for user 5 sees tag 9
        // and stops here, so it does not overwrite the new nickname.
        if (binding.tvUserRight.tag != data.userId) return
        // Falls back to the numeric user id as text when no card is returned. Otherwise the card's
        // user name is passed through emoji parsing.
        binding.tvUserRight.text = if (userCard != null) ParseIOSEmoji.getSmallFaceString(userCard.userName) else data.userId.toString()
    }

    private fun bindUserAvatars2(binding: ItemLimitPreview2Binding, data: LimitPreviewData) {
        ImageLoader2.avatarImageLoader.displayAvatarForUser(
            MasterManager.getMasterId(),
            binding.leftAvatar
        )
        binding.leftNicknameTv.text = MasterManager.getMasterName()
        binding.rightNicknameTv.tag = data.userId
        if (data.userId != 0) {
            ImageLoader2.avatarImageLoader.displayAvatarForUser(
                data.userId,
                binding.rightAvatar
            )
            UserDisplayUtils.queryUserCardByType(data.userId,
                { userCard, honor -> updateRightNickname2(binding, data, userCard, honor) },
                2)
        } else {
            ImageLoader2.imageDisplayHelper
                .displayDrawable(
                    binding.root.resources.getDrawable(
                        R.drawable.default_avatar_failed,
                        null
                    ), binding.rightAvatar
                )
            binding.rightNicknameTv.text =
                AppContext.getString2(R.string.vst_string_user_nick_default)
        }
    }

    private fun updateRightNickname2(
        binding: ItemLimitPreview2Binding,
        data: LimitPreviewData,
        userCard: UserCard?,
        honor: UserHonor?
    ) {
        // Same stale-reply guard as updateRightNickname1, applied to the type-2 layout's nickname
        // view.
        if (binding.rightNicknameTv.tag != data.userId) return
        binding.rightNicknameTv.text = if (userCard != null) ParseIOSEmoji.getSmallFaceString(userCard.userName) else data.userId.toString()
    }


    override fun getLayoutId(viewType: Int): Int {
        // Any view type other than 0 gets the second layout, so getLayoutId and bindData agree on
        // a simple zero/non-zero split.
        return if (viewType == 0) R.layout.item_limit_preview_1 else R.layout.item_limit_preview_2
    }

    override fun getViewType(position: Int): Int {
        //这里指ItemType
        return mList[position]!!.viewType
    }

    override fun bindData(
        holder: BaseViewHolder<LimitPreviewData>,
        data: LimitPreviewData,
        realPosition: Int,
        adapterCount: Int,
    ) {
        // Decides by view type again, so the binding class used here matches the layout that
        // getLayoutId inflated for this position.
        if (getViewType(realPosition) == 0) {
            // A view binding is made over the existing item view on every bind; no views are
            // inflated here.
            val binding = ItemLimitPreview1Binding.bind(holder.itemView)
            bindUserAvatars1(binding, data)
            bindLimitPreview1(binding, data)
        } else {
            val binding = ItemLimitPreview2Binding.bind(holder.itemView)
            bindUserAvatars2(binding, data)
            bindLimitPreview2(binding, data)
        }
    }
}
