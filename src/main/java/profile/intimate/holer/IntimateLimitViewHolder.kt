/*
 * Binds one limited-relation row in the intimate friend list: two users' avatars and nicknames
 * over a relation background, the days left, a count of shared relations and per-row actions.
 * bindItem places the current user on the left when either id matches, loads images, fills
 * nicknames later through card-query callbacks and sets every click listener. The operate icon
 * opens a popup whose remove/restore item leads to a confirm dialog. Confirmed changes, pin and
 * "see" taps are not handled here; they are reported to the adapter's ItemEventListener as
 * IntimateEventType values.
 */
package profile.intimate.holer

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutIntimateFriendActionViewBinding
import cn.velmeria.pengpeng.databinding.LayoutItemIntimateLimitBinding
import common.ui.UserDisplayUtils
import common.widget.dialog.YWAlertDialog
import view.effect.SaturationFilter
import friend.FriendHomeUI
import app.gift.ImageLoader2
import app.profile.config.IntimateFriendManager
import profile.intimate.adapter.IntimateFriendAdapter
import profile.model.IntimateEventType
import profile.model.LimitRelationFrom
import profile.model.LimitRelationModel
import app.screen.ScreenUtils
import app.analytics.UserCardManager

/**
 * Keeps no per-row state of its own; each bindItem call re-sets every listener so the lambdas
 * capture the current row's model and ids.
 */
class IntimateLimitViewHolder(private val binding: LayoutItemIntimateLimitBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Builds a new popup on each open and hides the best-friend option. isHide == 1 means the
     * relation is hidden, so the single action reads as restore instead of remove.
     */
    private fun showOperatePopup(
        operateIv: View,
        data: LimitRelationModel,
        itemClickListener: IntimateFriendAdapter.ItemEventListener
    ) {
        val popupBinding =
            LayoutIntimateFriendActionViewBinding.inflate(LayoutInflater.from(operateIv.context))
        popupBinding.hideBestFriendTv.visibility = View.GONE
        popupBinding.hideBestFriendDivider.visibility = View.GONE

        val removeRelateTxt =
            if (data.isHide == 1)
                AppContext.getString(R.string.vst_string_intimate_friend_restore)
            else
                AppContext.getString(R.string.vst_string_intimate_friend_remove_relative)
        popupBinding.removeRelativeTv.text = removeRelateTxt

        val popupView = popupBinding.root
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupBinding.removeRelativeTv.setOnClickListener {
            showConfirmDialog(popupWindow, data, itemClickListener, it)
        }
        popupBinding.cancelTv.setOnClickListener {
            dismissPopup(popupWindow, it)
        }
        // Measuring with AT_MOST and (1 shl 30) - 1, the largest size a MeasureSpec can hold,
        // gives the popup's natural height before it is shown, which the overflow check below
        // needs.
        popupView.measure(
            View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST)
        )
        // Shift the popup up when it would run past the bottom of the screen
        var y = 0
        val location = IntArray(2)
        operateIv.getLocationOnScreen(location)
        val bottom = location[1] + operateIv.height + popupView.measuredHeight
        if (bottom > ScreenUtils.getScreenHeight(operateIv.context)) {
            // Example: screen height 2000, anchor top 1800 and height 60, popup 300 gives bottom
            // 2160, so y = 2000 - 2160 - 5dp. The negative offset lifts the popup 160px plus a 5dp
            // margin above its normal drop-down spot.
            y = ScreenUtils.getScreenHeight(operateIv.context) - bottom - ViewHelper.dp2px(5F)
        }
        popupWindow.showAsDropDown(operateIv, 0, y)
    }

    /**
     * The popup is dismissed first so it does not stay over the dialog. Only the positive button
     * reports an event: RESUME_LIMIT for hidden rows, REMOVE_LIMIT otherwise. The negative button
     * just closes the dialog.
     */
    private fun showConfirmDialog(popupWindow: PopupWindow, data: LimitRelationModel, itemClickListener: IntimateFriendAdapter.ItemEventListener, it: View?) {
        popupWindow.dismiss()
        if (data.isHide == 1) {
            YWAlertDialog.Builder()
                .setTitleRes(R.string.vst_string_intimate_friend_resume)
                .setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
                    itemClickListener.onItemEvent(IntimateEventType.RESUME_LIMIT, data)
                }
                .setNegativeButton(R.string.vst_string_mask_party_invite_cancel, null)
                .create(true)
                .show(AppContext.getTopActivity(), "limit_relation_resume")
        } else {
            YWAlertDialog.Builder()
                .setTitleRes(R.string.vst_string_limit_relation_remove_confirm)
                .setPositiveButton(R.string.vst_string_intimate_friend_remove_relative) { _, _ ->
                    itemClickListener.onItemEvent(IntimateEventType.REMOVE_LIMIT, data)
                }
                .setNegativeButton(R.string.vst_string_mask_party_invite_cancel, null)
                .create(true)
                .show(AppContext.getTopActivity(), "limit_relation_remove")
        }
    }


    private fun dismissPopup(popupWindow: PopupWindow, it: View?) {
        popupWindow.dismiss()
    }

    /**
     * Target of the right user's card-query callback; only the user name is shown, shortened by
     * UserCardManager.ellipsize.
     */
    private fun bindRightNickname(userCard: UserCard?, honor: UserHonor?) {
        binding.rightNicknameTv.text = UserCardManager.ellipsize(userCard?.userName)
    }

    private fun bindLeftNickname(userCard: UserCard?, honor: UserHonor?) {
        binding.leftNicknameTv.text = UserCardManager.ellipsize(userCard?.userName)
    }

    /**
     * isAllowSetTop gates both the operate icon and the pin button. Id order: if the current user
     * is userID or peerID, they go on the left; if neither matches, the model's own order is kept.
     * Example: userID 5, peerID 9, current user 9 gives left 9, right 5.
     */
    fun bindItem(itemClickListener: IntimateFriendAdapter.ItemEventListener, data: LimitRelationModel, isAllowSetTop: Boolean) {
        val leftUserId: Int
        val rightUserId: Int
        if (data.userID == MasterManager.getMasterId()) {
            leftUserId = data.userID
            rightUserId = data.peerID
        } else if (data.peerID == MasterManager.getMasterId()) {
            leftUserId = data.peerID
            rightUserId = data.userID
        } else {
            leftUserId = data.userID
            rightUserId = data.peerID
        }
        binding.limitBg.setRoundParams(RoundParams(radius = ViewHelper.dp2pxf(12F)))
        val displayOptions = DisplayOptions()
        displayOptions.scaleType = DisplayScaleType.CENTER_CROP
        // A dark translucent overlay is drawn over the background image.
        displayOptions.overlayImage = ColorDrawable(Color.parseColor("#33000000"))
        displayOptions.autoPlayAnimation = true
        ImageLoader2.displayHelper
            .displayUrlWithOptions(IntimateFriendManager.getLimitRelationBackground(data.limitRelationID), binding.limitBg, displayOptions)
        binding.leftNicknameTv.setOnClickListener {
            onLeftNicknameClick(it)
        }
        binding.leftAvatar.setOnClickListener {
            onLeftAvatarClick(it)
        }
        ImageLoader2.avatarLoader.displayAvatarDefaults(leftUserId, binding.leftAvatar)
        // The nickname is not known yet; the callback writes it into leftNicknameTv when the card
        // query returns.
        UserDisplayUtils.queryUserCardByType(leftUserId, { userCard: UserCard?, honor: UserHonor? ->
            this.bindLeftNickname(userCard, honor)
        }, 2)
        binding.rightNicknameTv.setOnClickListener {
            onRightNicknameClick(rightUserId, it)
        }
        binding.rightAvatar.setOnClickListener {
            onRightAvatarClick(rightUserId, it)
        }
        ImageLoader2.avatarLoader.displayAvatarDefaults(rightUserId, binding.rightAvatar)
        UserDisplayUtils.queryUserCardByType(rightUserId, { userCard: UserCard?, honor: UserHonor? ->
            this.bindRightNickname(userCard, honor)
        }, 2)
        // The remaining-days label is formatted from DateUtil.leftDay applied to the relation's
        // duration.
        binding.limitDayTv.text = AppContext.getFormattedString(R.string.vst_string_intimate_limit_leave_day, DateUtil.leftDay(data.duration))
        binding.limitNameTv.text = IntimateFriendManager.getLimitRelationTitle(data.limitRelationID)
        // The shared-relation count is shown only when sameNum is positive. The click listener
        // below is set in both cases, but a GONE view gets no taps.
        if (data.sameNum > 0) {
            binding.seeLimitTv.visibility = View.VISIBLE
            binding.seeLimitTv.text = AppContext.getFormattedString(R.string.vst_string_intimate_limit_num, data.sameNum)
        } else {
            binding.seeLimitTv.visibility = View.GONE
        }
        binding.seeLimitTv.setOnClickListener {
            onSeeLimitClick(itemClickListener, data, it)
        }
        binding.operateIv.visibility = if (isAllowSetTop) View.VISIBLE else View.GONE
        // Pin shows only when pinning is allowed, the row is past adapter position 0, the relation
        // is not already on top and it is not hidden. The first row never shows it.
        binding.pinTv.visibility = if (isAllowSetTop && bindingAdapterPosition > 0 && data.isTop == 0 && data.isHide == 0) View.VISIBLE else View.GONE
        binding.pinTv.setOnClickListener {
            onPinClick(itemClickListener, data, it)
        }
        binding.operateIv.setImageResource(if (data.isHide == 1) R.drawable.icon_intimate_friend_other_resume else R.drawable.icon_intimate_friend_other_delete)
        binding.operateIv.setOnClickListener {
            onOperateClick(data, itemClickListener, it)
        }
        // Hidden relations from the profile are shown desaturated
        SaturationFilter.getInstance().applySaturation(
            binding.root,
            if (data.fromType == LimitRelationFrom.FROM_PROFILE.value && data.isHide == 1) 0F else 1F
        )
    }

    private fun onOperateClick(data: LimitRelationModel, itemClickListener: IntimateFriendAdapter.ItemEventListener, it: View?) {
        showOperatePopup(binding.operateIv, data, itemClickListener)
    }

    private fun onPinClick(itemClickListener: IntimateFriendAdapter.ItemEventListener, data: LimitRelationModel, pinTv: View?) {
        itemClickListener.onItemEvent(IntimateEventType.PIN_LIMIT, data)
    }

    private fun onRightAvatarClick(rightUserId: Int, it: View) {
        // Avatar and nickname taps on the right side both open FriendHomeUI for the right user,
        // using the left avatar's context.
        FriendHomeUI.startActivity(binding.leftAvatar.context, rightUserId, 0, 2)
    }

    private fun onRightNicknameClick(rightUserId: Int, it: View) {
        FriendHomeUI.startActivity(binding.leftAvatar.context, rightUserId, 0, 2)
    }

    // No action for the left user
    private fun onLeftAvatarClick(it: View) {

    }

    // No action for the left user
    private fun onLeftNicknameClick(it: View?) {

    }

    private fun onSeeLimitClick(itemClickListener: IntimateFriendAdapter.ItemEventListener, data: LimitRelationModel, it: View?) {
        itemClickListener.onItemEvent(IntimateEventType.GO_LIMIT, data)
    }
}
