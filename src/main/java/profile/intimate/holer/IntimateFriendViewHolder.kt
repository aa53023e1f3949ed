/*
 * Binds one row of the best-friend list: avatar, nickname, day count, seat and border images, a
 * locale-ordered title and level line, and an optional bond card that replaces the default
 * background and frame. A delete icon opens a popup whose entries lead to confirm dialogs, and
 * confirming sends a HIDE, SHOW or REMOVE event with the bound model to the adapter's listener.
 * bind stores the listener and model in fields. The nickname lookup and the bond-card request
 * answer later, so both check those fields first, because a recycled holder may be showing another
 * item by then.
 */
package profile.intimate.holer

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import bestfriend.web.BestFriendWebApi
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.ShapeDrawableUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutIntimateFriendActionViewBinding
import cn.velmeria.pengpeng.databinding.LayoutItemIntimateFriendOtherBinding
import common.ui.UserDisplayUtils
import common.widget.dialog.YWAlertDialog
import friend.FriendHomeUI
import app.profile.config.BestFriendBondCardManager
import app.profile.config.IntimateFriendManager
import app.gift.ImageLoader2
import app.locale.LocaleChecks
import profile.BestFriendSpaceActivity
import profile.intimate.adapter.IntimateFriendAdapter
import profile.model.BestFriendBondCardConfig
import profile.model.BestFriendModel
import profile.model.IntimateEventType
import profile.model.IntimateFriendData
import profile.model.IntimateViewType
import app.screen.ScreenUtils
import app.analytics.UserCardManager

/**
 * role is compared with each model's bondCardRole to pick which side of a bond card this row
 * shows.
 */
class IntimateFriendViewHolder(
    private val binding: LayoutItemIntimateFriendOtherBinding,
    private val role: Int,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Shared by every bond-card load; the default avatar drawable serves as both placeholder and
     * failure image.
     */
    private val cardOptions = DisplayOptions(
        scaleType = DisplayScaleType.CENTER_CROP,
        fadeDuration = 100,
        placeholderImageResID = R.drawable.default_avatar_failed,
        failureImageResID = R.drawable.default_avatar_failed
    )

    /**
     * Replaced on every bind, so dialogs confirmed later report to the most recently bound
     * listener.
     */
    private var listener: IntimateFriendAdapter.ItemEventListener? = null

    /**
     * The item currently bound; late callbacks compare against it to drop results for an item this
     * holder no longer shows.
     */
    private var friendData: BestFriendModel? = null

    /**
     * Recycled holders keep the last item's card, background and role label, so each bind first
     * restores the no-card look; bindBondCard then overrides it when the model has a card.
     */
    private fun resetCardView() {
        ImageLoader2.holder.displayHelper()
            .displayResourceDirect(R.drawable.transparent, binding.intimateCardIv)
        binding.intimateFriendOtherCl.setBackgroundResource(R.drawable.intimate_friend_other_bg)
        binding.intimateFriendOtherFrameIv.visibility = View.VISIBLE
        binding.intimateRole.visibility = View.GONE
        binding.intimateRole.text = ""
        binding.intimateRole.background = null
    }

    fun bind(
        listener: IntimateFriendAdapter.ItemEventListener,
        data: BestFriendModel,
        isShowDelete: Boolean
    ) {
        this.listener = listener
        this.friendData = data
        ImageLoader2.holder.avatarLoader().displayAvatarForUser(data.peerID, binding.friendAvatar)
        binding.nickNameTv.setOnClickListener {
            FriendHomeUI.startActivity(
                binding.friendAvatar.context,
                data.peerID,
                0,
                2
            )
        }
        binding.friendAvatar.setOnClickListener {
            FriendHomeUI.startActivity(
                binding.friendAvatar.context,
                data.peerID,
                0,
                2
            )
        }
        // The user card may arrive after the holder is rebound; comparing peerID keeps an old name
        // from landing on a new row.
        UserDisplayUtils.queryUserCardByType(
            data.peerID, { card, _ ->
                if (friendData?.peerID == data.peerID) {
                    binding.nickNameTv.text = UserCardManager.ellipsize(card?.userName)
                }
            }, 2
        )
        binding.friendDayTv.text =
            AppContext.getFormattedString(R.string.vst_string_intimate_friend_together_day, data.duration)
        // The seat image depends on both the relation type and the current experience.
        val seatFilePath = IntimateFriendManager.getIntimateSeatFilePath(data.type, data.currentExp)
        ImageLoader2.holder.displayHelper()
            .displayUrlWithOptions(seatFilePath, binding.giftIv, DisplayOptions(
                scaleType = DisplayScaleType.CENTER_CROP, fadeDuration = 100
            ))
        val borderFilePath = IntimateFriendManager.getBorderFilePath(data.titleID)
        ImageLoader2.holder.displayHelper()
            .displayUrlWithOptions(borderFilePath,
                binding.intimateFriendOtherFrameIv,
                DisplayOptions(
                    scaleType = DisplayScaleType.CENTER_CROP,
                    fadeDuration = 100
                ))
        bindBondCard(data)
        // A missing title config yields an empty title rather than failing.
        val titleCfg = IntimateFriendManager.getTitleInfo(data.titleID)
        val title = titleCfg?.title ?: ""
        val level = IntimateFriendManager.getLevelByExp(data.currentExp)
        val friendType = IntimateFriendManager.getRelationTypeName(binding.root.context, data.type)
        // Word order follows the locale; with friendType "Bestie", title "Sweet" and level 3,
        // Vietnamese and Indonesian give "Bestie Sweet\nLV.3", Chinese and Japanese give
        // "SweetBestie\nLV.3", and other locales give "Sweet Bestie\nLV.3".
        binding.relativeLevelTv.text = when {
            LocaleChecks.isVietnamese() || LocaleChecks.isIndonesian() -> "$friendType $title\nLV.$level"
            LocaleChecks.isChinese() || LocaleChecks.isJapanese() -> "$title$friendType\nLV.$level"
            else -> "$title $friendType\nLV.$level"
        }

        if (isShowDelete) {
            binding.deleteIv.visibility = View.VISIBLE
        } else {
            binding.deleteIv.visibility = View.GONE
        }
        // The listener is attached even when the icon is hidden; a GONE view receives no clicks.
        binding.deleteIv.setOnClickListener {
            showActionPopup(it)
        }
        binding.root.setOnClickListener {
            BestFriendSpaceActivity.start(
                binding.root.context,
                IntimateFriendData<Any>(IntimateViewType.INTIMATE_FRIEND, data)
            )
        }
    }

    /**
     * A bondCardID of 0 keeps the defaults from resetCardView; otherwise the background is
     * cleared, the frame is hidden and the card is filled from a cached config or one fetched on
     * request.
     */
    private fun bindBondCard(data: BestFriendModel) {
        resetCardView()
        if (data.bondCardID == 0) {
            return
        }

        binding.intimateFriendOtherCl.background = null

        // INVISIBLE rather than GONE keeps the frame's space in the layout.
        binding.intimateFriendOtherFrameIv.visibility = View.INVISIBLE

        // A cached config is applied at once, and the return skips the request.
        BestFriendBondCardManager.getConfigByCfgId(data.bondCardID)?.let {
            applyBondCard(data.bondCardID, it)
            return
        }

        // The config is applied only on success with a BestFriendBondCardConfig payload; otherwise
        // the row stays with no background and a transparent card image.
        BestFriendBondCardManager.requestConfigByCfgId(data.bondCardID) { resp ->
            val config = resp.getObject() as? BestFriendBondCardConfig
            if (config != null && resp.isSuccess) {
                applyBondCard(data.bondCardID, config)
            }
        }
    }

    private fun applyBondCard(bondCardID: Int, config: BestFriendBondCardConfig) {
        // The response can come back after a rebind, so nothing is drawn unless the bound item
        // still has the same card id.
        val currentData = friendData ?: return
        if (currentData.bondCardID != bondCardID) return
        // If bondCardRole equals this holder's role, the B image and roleB are used; otherwise the
        // A pair is used.
        val file = if (currentData.bondCardRole == role) {
            config.verticalCardBFilename
        } else {
            config.verticalCardAFilename
        }
        val roleName = if (currentData.bondCardRole == role) {
            config.roleB
        } else {
            config.roleA
        }

        // A null or empty role name hides the label instead of showing a blank badge.
        if (TextUtils.isEmpty(roleName)) {
            binding.intimateRole.visibility = View.GONE
            binding.intimateRole.text = ""
            binding.intimateRole.background = null
        } else {
            binding.intimateRole.visibility = View.VISIBLE
            binding.intimateRole.text = roleName
            binding.intimateRole.background = ShapeDrawableUtils.getRoundCornerDrawable(
                parseColorOrDefault(config.bgColor),
                ViewHelper.dp2px(8F)
            )
        }
        ImageLoader2.holder.displayHelper().displayUrlWithOptions(BestFriendWebApi.getBondCardUrl(file), binding.intimateCardIv, cardOptions)
    }

    /**
     * Color.parseColor throws on malformed text, so runCatching turns any failure into a fixed
     * fallback colour.
     */
    private fun parseColorOrDefault(colorText: String): Int {
        return runCatching {
            Color.parseColor(colorText)
        }.getOrDefault(Color.parseColor("#FFBEA2FF"))
    }

    /**
     * A fresh popup is inflated on each tap, so its labels always reflect the current friendData.
     */
    private fun showActionPopup(view: View) {
        val actionBinding = LayoutIntimateFriendActionViewBinding.inflate(
            LayoutInflater.from(view.context),
            null,
            false
        )
        view.context.resources.getDimensionPixelSize(R.dimen.cp_house_leave_msg_list_pop_up_window_width)
        val popupWindow = PopupWindow(
            actionBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // With outside touch on, tapping elsewhere dismisses the popup.
        popupWindow.isOutsideTouchable = true

        // Only isHidden == 1 counts as hidden; any other value offers the hide action.
        actionBinding.hideBestFriendTv.text =
            if (friendData?.isHidden == 1) {
                AppContext.getString(R.string.vst_string_intimate_friend_unhide)
            } else {
                AppContext.getString(R.string.vst_string_intimate_friend_hide)
            }
        actionBinding.hideBestFriendTv.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                if (friendData?.isHidden == 1) {
                    showUnhideConfirm()
                } else {
                    showHideConfirm()
                }
                // The confirm dialog is opened first, then the popup is closed.
                popupWindow.dismiss()
            }
        })
        actionBinding.removeRelativeTv.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                showRemoveConfirm()
                popupWindow.dismiss()
            }
        })
        actionBinding.cancelTv.setOnClickListener(DismissOnClickListener(popupWindow))

        // The largest MeasureSpec size with AT_MOST lets the content take its natural size, so
        // measuredHeight is known before showing.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST)
        actionBinding.root.measure(widthMeasureSpec, heightMeasureSpec)

        val screenHeight = ScreenUtils.getScreenHeight(view.context)

        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // This is where the popup's bottom would fall below the anchor; with screen 2000, anchor
        // top 1700, anchor height 100 and popup 300, it gives 2100, so the offset becomes -100
        // minus 5dp and the popup moves up.
        val viewItemTop = location[1] + view.height + actionBinding.root.measuredHeight
        // Shift the popup up when it would run past the bottom of the screen
        val coordinate = if (viewItemTop > screenHeight) {
            (screenHeight - viewItemTop - ViewHelper.dp2px(5F))
        } else {
            0
        }

        popupWindow.showAsDropDown(view, 0, coordinate)
    }

    /**
     * Only the positive button sends HIDE; cancel has no action. The dialog shows on the top
     * activity under its own tag.
     */
    private fun showHideConfirm() {
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_intimate_friend_hide_confirm)
        builder.setMessageRes(R.string.vst_string_intimate_friend_hide_tips)
        builder.setMessageTextColor(AppContext.getColorOfTop(R.color.vst_content))
        builder.setNegativeButton(R.string.common_cancel, null)
        builder.setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
            friendData?.let { listener?.onItemEvent(IntimateEventType.HIDE, it) }
        }

        val alertDialog = builder.create(true)
        alertDialog.show(AppContext.getTopActivity(), "alert_hide_friend_dialog")
    }

    /**
     * Confirming sends SHOW with the currently bound model.
     */
    private fun showUnhideConfirm() {
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_intimate_friend_unhide_confirm)
        builder.setNegativeButton(R.string.common_cancel, null)
        builder.setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
            friendData?.let { listener?.onItemEvent(IntimateEventType.SHOW, it) }
        }

        val alertDialog = builder.create(true)
        alertDialog.show(AppContext.getTopActivity(), "alert_show_friend_dialog")
    }

    /**
     * Confirming sends REMOVE; the event uses friendData as it stands when confirmed, not when the
     * popup opened.
     */
    private fun showRemoveConfirm() {
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_intimate_friend_remove)
        builder.setPositiveButton(R.string.vst_string_new_common_confirmation) { _, _ ->
            friendData?.let { listener?.onItemEvent(IntimateEventType.REMOVE, it) }
        }
        builder.setNegativeButton(R.string.common_cancel, null)

        val alertDialog = builder.create(true)
        alertDialog.show(AppContext.getTopActivity(), "alert_remove_friend_dialog")
    }

    /**
     * Closes the popup it was given; used for the popup's cancel entry.
     */
    class DismissOnClickListener(
        private val window: PopupWindow
    ) : OnSingleClickListener(500) {
        override fun onSingleClick(view: View) {
            window.dismiss()
        }
    }
}
