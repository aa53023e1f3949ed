/*
 * Binds one friend row of the intimate-friend list: avatar, nickname, together-days text, seat
 * image, rounded border frame and a localized title/level line, then sets the row container and
 * frame to zero saturation. Tapping the avatar or nickname opens the friend's home page, and
 * tapping the row opens the best-friend space. The delete icon, visible only when isOwnType is
 * set, opens a popup. Its remove option leads to a confirmation dialog. On confirm, the holder
 * sends REMOVE to the listener, using the model and listener saved by the latest bind. The
 * nickname arrives asynchronously and is applied only if the holder still shows that peer.
 */
package profile.intimate.holer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.databinding.LayoutIntimateFriendActionViewBinding
import cn.velmeria.pengpeng.databinding.LayoutItemIntimateFriendOtherBinding
import common.ui.UserDisplayUtils
import common.widget.dialog.YWAlertDialog
import app.context.AppContext
import view.effect.SaturationFilter
import friend.FriendHomeUI
import app.profile.config.IntimateFriendManager
import app.gift.ImageLoader2
import app.locale.LocaleChecks
import profile.BestFriendSpaceActivity
import profile.intimate.adapter.IntimateFriendAdapter
import profile.model.BestFriendModel
import profile.model.IntimateEventType
import profile.model.IntimateFriendData
import profile.model.IntimateViewType
import app.screen.ScreenUtils
import app.analytics.UserCardManager

internal class IntimateFriendLockViewHolder(private val binding: LayoutItemIntimateFriendOtherBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Model from the most recent bind; both the async card callback and the remove confirmation
     * read it, so a recycled holder acts on the row it currently shows.
     */
    private var friendModel: BestFriendModel? = null
    /**
     * Replaced on every bind; while it is null, onRemoveConfirmed sends nothing.
     */
    private var listener: IntimateFriendAdapter.ItemEventListener? = null

    fun bind(listener: IntimateFriendAdapter.ItemEventListener, data: BestFriendModel, isOwnType: Boolean) {
        this.listener = listener
        this.friendModel = data

        //头像
        ImageLoader2.ImageManagerHolder
            .avatarLoader
            .displayAvatarDefault(data.peerID, binding.friendAvatar)
        binding.nickNameTv.setOnClickListener { view: View ->
            onNickNameClick(
                this@IntimateFriendLockViewHolder, data, view
            )
        }
        binding.friendAvatar.setOnClickListener { view: View ->
            onAvatarClick(
                this@IntimateFriendLockViewHolder, data, view
            )
        }

        // The card lookup can answer after this holder has been rebound to another peer; comparing
        // the captured peerID with the current friendModel drops such stale answers so a recycled
        // row never gets another user's nickname.
        UserDisplayUtils.queryUserCardByType(data.peerID, { card: UserCard?, honor: UserHonor? ->
            if (friendModel?.peerID == data.peerID) {
                bindUserCard(this@IntimateFriendLockViewHolder, card, honor)
            }
        }, 2)

        //亲密在一起时间
        binding.friendDayTv.setText(
            AppContext.getFormattedString(
                cn.velmeria.pengpeng.R.string.vst_string_intimate_friend_together_day, data.duration
            )
        )

        //座位
        var path = IntimateFriendManager.getIntimateSeatFilePath(data.type, data.currentExp)
        ImageLoader2.ImageManagerHolder
            .imageDisplayHelper
            .displayProxyUrl(path, binding.giftIv)

        //边框
        path = IntimateFriendManager.getBorderFilePath(data.titleID)
        ImageLoader2.ImageManagerHolder.imageDisplayHelper.displayProxyUrl(path, binding.intimateFriendOtherFrameIv)
        binding.intimateFriendOtherFrameIv
            .setRoundParams(RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(15f)))

        //头衔
        val titleInfo = IntimateFriendManager.getTitleInfo(data.titleID)
        // A missing title info yields an empty title, so the label still shows the type and level.
        val titleName = titleInfo?.title ?: ""
        val level = IntimateFriendManager.getLevelByExp(data.currentExp)
        val context = binding.root.context
        val typeName = IntimateFriendManager.getRelationTypeName(context, data.type)
        // Word order follows the locale: Vietnamese and Indonesian put the relation type first,
        // Chinese and Japanese join title and type with no space, and all others put the title
        // first with a space; the level always goes on a second line. With title "A", type "B" and
        // level 3 this gives "B A\nLV.3", "AB\nLV.3" and "A B\nLV.3".
        binding.relativeLevelTv.text =
            if (LocaleChecks.isVietnamese() || LocaleChecks.isIndonesian()) "$typeName $titleName\nLV.$level" else if (LocaleChecks.isChinese() || LocaleChecks.isJapanese()) "$titleName$typeName\nLV.$level" else "$titleName $typeName\nLV.$level"

        binding.root.setOnClickListener { view: View ->
            onItemClick(
                this@IntimateFriendLockViewHolder,
                data,
                view
            )
        }
        // Only the own list shows the delete icon; the click listener below is attached either way
        // but cannot be tapped while the icon is GONE.
        if (isOwnType) {
            binding.deleteIv.visibility = View.VISIBLE
        } else {
            binding.deleteIv.visibility = View.GONE
        }
        binding.deleteIv.setOnClickListener { view: View ->
            onDeleteClick(
                this@IntimateFriendLockViewHolder, view
            )
        }

        // A saturation of 0 draws the row container and its frame in greyscale.
        SaturationFilter.getInstance().applySaturation(binding.intimateFriendOtherCl, 0f)
        SaturationFilter.getInstance().applySaturation(binding.intimateFriendOtherFrameIv, 0f)
    }

    private fun onNickNameClick(holder: IntimateFriendLockViewHolder, data: BestFriendModel, view: View) {
        // Nickname and avatar taps do the same thing, both opening the friend's home page for this
        // peer.
        FriendHomeUI.startActivity(holder.binding.friendAvatar.context, data.peerID, 0, 2)
    }

    private fun onAvatarClick(holder: IntimateFriendLockViewHolder, data: BestFriendModel, view: View) {
        FriendHomeUI.startActivity(holder.binding.friendAvatar.context, data.peerID, 0, 2)
    }

    private fun bindUserCard(holder: IntimateFriendLockViewHolder, card: UserCard?, honor: UserHonor?) {
        // The honor argument is not used here; only the card's user name is shown.
        holder.binding.nickNameTv.text = UserCardManager.ellipsize(card?.userName)
    }

    private fun onItemClick(
        holder: IntimateFriendLockViewHolder,
        data: BestFriendModel,
        view: View
    ) {
        // The row's model is wrapped as INTIMATE_FRIEND data before being handed to the
        // best-friend space screen.
        BestFriendSpaceActivity.start(
            holder.binding.root.context, IntimateFriendData<Any>(IntimateViewType.INTIMATE_FRIEND, data)
        )
    }

    private fun onDeleteClick(holder: IntimateFriendLockViewHolder, view: View) {
        holder.showActionPopup(view)
    }

    /**
     * A new popup and binding are built on each tap, so nothing from an earlier popup is reused.
     */
    private fun showActionPopup(view: View) {
        val binding: LayoutIntimateFriendActionViewBinding =
            LayoutIntimateFriendActionViewBinding.inflate(LayoutInflater.from(view.context), null, false)
        val context = view.context
        context.resources.getDimensionPixelSize(cn.velmeria.pengpeng.R.dimen.cp_house_leave_msg_list_pop_up_window_width)
        val popupWindow =
            PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.setOutsideTouchable(true)
        binding.removeRelativeTv.setOnClickListener(object : OnSingleClickListener() {
            public override fun onSingleClick(view: View?) {
                // The dialog is shown before the popup is dismissed; the dialog attaches to the
                // top activity, not to the popup.
                showRemoveDialog()
                popupWindow.dismiss()
            }
        })
        binding.cancelTv.setOnClickListener(CancelDismissListener(popupWindow))

        // (1 shl 30) - 1 is the largest size a MeasureSpec can carry; with AT_MOST the content
        // takes its natural size, so its measured height is known before the popup is placed.
        val widthMeasureSpec =
            View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST)
        val heightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1,
                View.MeasureSpec.AT_MOST)

        //计算内容总宽、高度
        binding.getRoot().measure(widthMeasureSpec, heightMeasureSpec)


        //获取屏幕高度
        val screenHeight = ScreenUtils.getScreenHeight(context)
        val location = IntArray(2)
        //获取当前点击view,所在屏幕的位置
        view.getLocationOnScreen(location)
        //以当前view为起点计算内容高度
        val showY = location[1] + view.height + binding.getRoot().getMeasuredHeight()
        var paddingY = 0
        if (showY > screenHeight) {
            // Overflow becomes a negative offset that lifts the popup by the overflow plus 5dp.
            // Example: screen height 2000, anchor top 1800, anchor height 100 and popup height 300
            // give showY 2200, so paddingY is -200 minus 5dp.
            paddingY = screenHeight - showY - ViewHelper.dp2px(5f)
        }
        popupWindow.showAsDropDown(view, 0, paddingY)
    }

    private fun showRemoveDialog() {
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(cn.velmeria.pengpeng.R.string.vst_string_intimate_friend_remove)
        builder.setPositiveButton(cn.velmeria.pengpeng.R.string.vst_string_new_common_confirmation) { view, isChecked ->
            onRemoveConfirmed(
                this@IntimateFriendLockViewHolder, view, isChecked
            )
        }
        builder.setNegativeButton(cn.velmeria.pengpeng.R.string.common_cancel, null)
        // The dialog is shown on the current top activity under a fixed tag; the cancel button has
        // no handler and only closes the dialog.
        builder.create(true)
            .show(AppContext.getTopActivity(), "alert_remove_friend_dialog")
    }

    private fun onRemoveConfirmed(holder: IntimateFriendLockViewHolder, view: View?, isChecked: Boolean) {
        // Reads the model saved by the latest bind rather than one captured when the popup opened.
        val model = holder.friendModel
        if (model != null) {
            holder.listener?.onItemEvent(
                IntimateEventType.REMOVE,
                model
            )
        }
    }

    /**
     * The cancel option dismisses the popup; 500 is passed to the OnSingleClickListener
     * constructor.
     */
    private class CancelDismissListener(private val popupWindow: PopupWindow) : OnSingleClickListener(500) {
        override fun onSingleClick(view: View?) {
            popupWindow.dismiss()
        }
    }
}
