/*
 * Renders one best-friend entry as a high card in a RecyclerView: the two avatars, the days
 * together, the title and level text, a bond-card background, a middle animation and a popup menu
 * for remove and hide. bind fills the text and hands the images to bindBondCard, which either
 * applies a cached card config at once or requests one and applies it later through
 * bindCardConfig. The holder keeps the current middle and background URLs so that
 * ImageLoadListener can drop results that arrive after the holder has moved to other data or
 * another image. Animations passed back by the listener are stored and started or stopped to
 * follow the visible flag from setAnimating. Menu and dialog actions report REMOVE, HIDE or SHOW
 * to the listener with the item that is bound at the moment the user confirms.
 */
package profile.intimate.holer

import android.graphics.Color
import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView

import app.context.AppContext
import app.gift.ImageLoader2
import app.profile.config.BestFriendBondCardManager
import app.profile.config.IntimateFriendManager
import app.screen.ScreenUtils

import bestfriend.web.BestFriendWebApi

import cn.velmeria.common.torvedor.webimage.fresco.interfaces.ControllerListenerImp
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayResizeOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutIntimateFriendActionViewBinding
import cn.velmeria.pengpeng.databinding.LayoutItemCardHighBinding

import com.facebook.imagepipeline.image.ImageInfo

import common.widget.dialog.YWAlertDialog

import profile.BestFriendSpaceActivity
import profile.intimate.adapter.IntimateFriendAdapter
import profile.model.BestFriendBondCardConfig
import profile.model.BestFriendModel
import profile.model.IntimateEventType
import profile.model.IntimateFriendData
import profile.model.IntimateViewType

class IntimateFriendHighCardViewHolder(
    private val binding: LayoutItemCardHighBinding,
    private val localUserId: Int
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind, so confirm dialogs send their events to the listener from the latest bind.
     */
    private var listener: IntimateFriendAdapter.ItemEventListener? = null
    /**
     * Currently bound item; it is null after recycle, and then confirm actions send nothing and
     * late configs fail the card-id check in bindCardConfig.
     */
    private var data: BestFriendModel? = null
    /**
     * Starts true and bind never resets it, so after recycle any animation that loads stays
     * stopped until setAnimating(true) is called.
     */
    private var visible: Boolean = true
    /**
     * URL last requested for the middle image; bindBondCard compares it to skip reloading, and
     * ImageLoadListener compares it to discard stale results.
     */
    private var middleImageUrl: String? = null
    /**
     * Plays the same role as middleImageUrl for the card background, and is null when no
     * background image is requested.
     */
    private var collectionImageUrl: String? = null
    /**
     * Filled by ImageLoadListener once the matching image has loaded; null until then or after the
     * image is replaced.
     */
    private var middleAnimatable: Animatable? = null
    private var cardAnimatable: Animatable? = null

    /**
     * 设置动画的显示状态
     * @param isVisible true: 当前 ViewHolder 可见，播放动画，false: 不可见，停止动画
     */
    fun setAnimating(isVisible: Boolean) {
        // Repeated calls with the same state do nothing, so a running animation is not restarted.
        if (visible == isVisible) return
        visible = isVisible
        if (visible) {
            middleAnimatable?.start()
            cardAnimatable?.start()
        } else {
            middleAnimatable?.stop()
            cardAnimatable?.stop()
        }
    }

    // 复位数据并停止动画
    fun recycle() {
        // Clearing data first makes any config result that arrives later fail the bondCardID check
        // in bindCardConfig.
        data = null
        setAnimating(false)
    }

    fun bind(listener: IntimateFriendAdapter.ItemEventListener, itemData: BestFriendModel, canOperate: Boolean) {
        this.listener = listener
        this.data = itemData
        // The left avatar shows getPartnerId and the right one shows getSelfId: with no bond-card
        // role, or when the local user holds it, the local user is on the left and the peer on the
        // right, otherwise the sides swap.
        ImageLoader2.avatarLoader.displayAvatarDefault(getPartnerId(itemData), binding.leftImageViewHigh)
        ImageLoader2.avatarLoader.displayAvatarDefault(getSelfId(itemData), binding.rightAvatarHigh)
        binding.friendDayTvHigh.text = AppContext.getFormattedString(
            R.string.vst_string_intimate_friend_together_day,
            itemData.duration
        )
        val titleCfg = IntimateFriendManager.getTitleInfo(itemData.titleID)
        val title = titleCfg?.title ?: ""
        val levelName = IntimateFriendManager.getLevelByExp(itemData.currentExp)
        val friendTypeName = IntimateFriendManager.getRelationTypeName(binding.root.context, itemData.type)
        // For the share-language values "id" and "vi" the relation type comes first with a space,
        // so type "Bestie" and title "Sweet" give "Bestie Sweet"; other languages join title then
        // type with no space, giving "SweetBestie".
        val relativeLevel = if (AppContext.getString(R.string.vst_string_app_language_to_share) == "id"
            || AppContext.getString(R.string.vst_string_app_language_to_share) == "vi"
        ) {
            "$friendTypeName $title"
        } else {
            "$title$friendTypeName"
        }
        binding.relativeLevelTvHigh.text = AppContext.getFormattedString(
            R.string.vst_string_best_friend_detail_select_title,
            relativeLevel, levelName
        )
        bindBondCard(itemData)
        // Only visibility depends on canOperate; the click listener is attached either way.
        binding.deleteIv.visibility = if (canOperate) View.VISIBLE else View.GONE
        binding.deleteIv.setOnClickListener {
            onDeleteClick(it)
        }
        binding.root.setOnClickListener {
            openFriendSpace(this, itemData, it)
        }
    }

    /**
     * 绑定高级卡片数据
     */
    private fun bindBondCard(itemData: BestFriendModel) {
        // A card id of zero or less means there is no bond card, so the cached URLs and animations
        // are dropped and a reused holder shows nothing left from its previous item.
        if (itemData.bondCardID <= 0) {
            // 清空 Cache
            middleAnimatable?.stop()
            cardAnimatable?.stop()
            middleAnimatable = null
            cardAnimatable = null
            middleImageUrl = null
            collectionImageUrl = null
            // 卡片不存在时，清空占位数据
            ImageLoader2.imageDisplay.displayResource2(
                R.drawable.transparent,
                binding.cardBackgroundHigh
            )
            ImageLoader2.imageDisplay.displayResource2(
                R.drawable.transparent,
                binding.middleImageViewHigh
            )
            binding.leftRoleLabelHigh.text = ""
            binding.rightRoleLabelHigh.text = ""
            return
        }
        // 中间动画
        val anime = IntimateFriendManager.getIntimateSeatFilePath(itemData.type, itemData.currentExp)
        // Only a changed path triggers a load; the old animatable is stopped and released first so
        // the listener can store the new one.
        if (middleImageUrl != anime) {
            // 资源不同，释放 Cache
            middleAnimatable?.stop()
            middleAnimatable = null
            middleImageUrl = anime
            ImageLoader2.imageDisplay.displayUrlWithOptions(
                anime, binding.middleImageViewHigh, buildSmallImageOptions(anime)
            )
        }
        // 卡片信息照常处理
        val config = BestFriendBondCardManager.getConfigByCfgId(itemData.bondCardID)
        // A config the manager already holds is applied at once; otherwise the request below fills
        // it in later.
        if (config != null) {
            bindCardConfig(itemData.bondCardID, config)
        } else {
            // Until the config arrives the background and role labels are cleared. On failure or a
            // null config they stay cleared, and no retry is made here.
            cardAnimatable?.stop()
            cardAnimatable = null
            collectionImageUrl = null
            ImageLoader2.imageDisplay.displayResource2(
                R.drawable.transparent, binding.cardBackgroundHigh
            )
            binding.leftRoleLabelHigh.text = ""
            binding.rightRoleLabelHigh.text = ""
            BestFriendBondCardManager.requestConfigByCfgId(itemData.bondCardID) {
                if (it.isSuccess) {
                    val loadedConfig = it.getObjectValue<BestFriendBondCardConfig?>()
                    if (loadedConfig != null) {
                        // Posting through the root view runs the apply on the UI thread;
                        // bindCardConfig then ignores the result if the holder no longer shows
                        // this card id.
                        binding.root.post {
                            applyBondCard(this, itemData, loadedConfig)
                        }
                    }
                }
            }
        }
    }

    private fun bindCardConfig(cardId: Int, config: BestFriendBondCardConfig) {
        // 双重校验，防止复用问题
        if (data?.bondCardID != cardId) return
        // The collection filename wins, and the plain horizontal filename is used only when the
        // collection one is empty.
        val filename = if (config.collectionHorizontalFilename.isEmpty()) config.horizontalCardFilename else config.collectionHorizontalFilename
        binding.cardBackgroundHigh.setRoundParams(RoundParams(radius = ViewHelper.dp2pxf(12f)))
        // With an empty filename the background is cleared only if an image was shown before;
        // otherwise nothing is reloaded.
        if (0 < filename.length) {
            val url = BestFriendWebApi.getBondCardUrl(filename)
            if (collectionImageUrl != url) {
                cardAnimatable?.stop()
                cardAnimatable = null
                collectionImageUrl = url
                ImageLoader2.imageDisplay.displayUrlWithOptions(
                    url, binding.cardBackgroundHigh, buildCardImageOptions(url)
                )
            }
        } else if (collectionImageUrl != null) {
            cardAnimatable?.stop()
            cardAnimatable = null
            collectionImageUrl = null
            ImageLoader2.imageDisplay.displayResource2(
                R.drawable.transparent, binding.cardBackgroundHigh
            )
        }
        // roleA goes to the left label when there is no role holder or when the id in the left
        // avatar equals bondCardRole, and roleB goes there otherwise; the right label takes the
        // other role.
        val isLocalLeft = data!!.bondCardRole <= 0 || getPartnerId(data!!) == data!!.bondCardRole
        binding.leftRoleLabelHigh.text = if (isLocalLeft) config.roleA else config.roleB
        binding.rightRoleLabelHigh.text = if (isLocalLeft) config.roleB else config.roleA
        // If Color.parseColor rejects bgColor, the failure is swallowed and both labels keep the
        // text colour they already had.
        runCatching { Color.parseColor(config.bgColor) }.getOrNull()?.let { color ->
            binding.leftRoleLabelHigh.helper.setTextColorNormal(color)
            binding.rightRoleLabelHigh.helper.setTextColorNormal(color)
        }
    }

    /**
     * 构造高级卡片背景图片的加载配置
     */
    private fun buildCardImageOptions(url: String): DisplayOptions {
        // The background is decoded at 334x160 dp and the middle image at 76x40 dp, both with
        // CENTER_CROP.
        return DisplayOptions(
            scaleType = DisplayScaleType.CENTER_CROP,
            resizeOptions = DisplayResizeOptions(ViewHelper.dp2px(334f), ViewHelper.dp2px(160f)),
            controllerListener = createImageListener(url, false)
        )
    }

    /**
     * 构造中间动画的加载配置
     */
    private fun buildSmallImageOptions(url: String): DisplayOptions {
        return DisplayOptions(
            scaleType = DisplayScaleType.CENTER_CROP,
            resizeOptions = DisplayResizeOptions(ViewHelper.dp2px(76f), ViewHelper.dp2px(40f)),
            controllerListener = createImageListener(url, true)
        )
    }

    /**
     * Each load gets its own listener carrying the requested URL, which onFinalImageSet checks
     * against the holder's current URL.
     */
    private fun createImageListener(url: String, isMiddle: Boolean): ImageLoadListener {
        return ImageLoadListener(isMiddle, this, url)
    }

    class ImageLoadListener(
        private val isMiddle: Boolean,
        private val holder: IntimateFriendHighCardViewHolder,
        private val url: String
    ) :
        ControllerListenerImp() {
        override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
            super.onFinalImageSet(id, imageInfo, animatable)
            // A URL that no longer matches the holder's slot means the holder was rebound or the
            // image replaced while it loaded, so the animation is stopped and not stored.
            if (if (isMiddle) holder.middleImageUrl != url else holder.collectionImageUrl != url) {
                animatable?.stop()
                return
            }
            if (isMiddle) {
                holder.middleAnimatable = animatable
            } else {
                holder.cardAnimatable = animatable
            }
            // Starting only while visible keeps offscreen holders from animating, and setAnimating
            // handles later changes.
            if (holder.visible) {
                animatable?.start()
            } else {
                animatable?.stop()
            }
        }
    }

    /**
     * Sends the late config through bindCardConfig so that the same card-id check applies.
     */
    private fun applyBondCard(
        holder: IntimateFriendHighCardViewHolder,
        itemData: BestFriendModel,
        config: BestFriendBondCardConfig
    ) {
        holder.bindCardConfig(itemData.bondCardID, config)
    }

    private fun getPartnerId(data: BestFriendModel) =
        if (data.bondCardRole <= 0 || localUserId == data.bondCardRole) localUserId else data.peerID

    private fun getSelfId(data: BestFriendModel) =
        if (data.bondCardRole <= 0 || localUserId == data.bondCardRole) data.peerID else localUserId

    private fun onDeleteClick(view: View) {
        showActionMenu(view)
    }

    private fun showActionMenu(view: View) {
        val menuViewBinding = LayoutIntimateFriendActionViewBinding.inflate(
            LayoutInflater.from(view.context), null, false
        )
        val popupWindow =
            PopupWindow(menuViewBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.isOutsideTouchable = true
        menuViewBinding.apply {
            // An isHidden value of 1 turns this entry into unhide, and onHideClick uses the same
            // test to choose the dialog.
            hideBestFriendTv.text = if (data?.isHidden == 1) {
                AppContext.getString(R.string.vst_string_intimate_friend_unhide)
            } else {
                AppContext.getString(R.string.vst_string_intimate_friend_hide)
            }
            removeRelativeTv.setOnClickListener {
                onRemoveClick(this@IntimateFriendHighCardViewHolder, popupWindow, it)
            }
            hideBestFriendTv.setOnClickListener {
                onHideClick(this@IntimateFriendHighCardViewHolder, popupWindow, it)
            }
            cancelTv.setOnClickListener {
                onCancelClick(popupWindow, it)
            }
        }
        // (1 shl 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST lets the menu
        // measure at its natural size before it is placed.
        menuViewBinding.root.measure(
            View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST)
        )
        val maxHeight = ScreenUtils.getScreenHeight(view.context)
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Screen y of the menu's bottom edge if it drops below the anchor.
        val heightCha = location[1] + view.height + menuViewBinding.root.measuredHeight
        var yOffset = 0
        // If that edge passes the screen height, the menu moves up by the overflow plus 5 dp; for
        // example, a 2000 px screen, an anchor at y 1800 with height 100 and a 300 px menu give
        // 2200, so yOffset is -200 minus 5 dp.
        if (heightCha > maxHeight) {
            yOffset = maxHeight - heightCha - ViewHelper.dp2px(5f)
        }
        popupWindow.showAsDropDown(view, 0, yOffset)
    }

    private fun onRemoveClick(
        holder: IntimateFriendHighCardViewHolder, popupWindow: PopupWindow, v: View,
    ) {
        holder.showRemoveConfirmDialog()
        popupWindow.dismiss()
    }

    private fun onCancelClick(
        popupWindow: PopupWindow, v: View,
    ) {
        popupWindow.dismiss()
    }

    private fun onHideClick(
        holder: IntimateFriendHighCardViewHolder, popupWindow: PopupWindow, v: View,
    ) {
        if (holder.data?.isHidden == 1) {
            holder.showUnhideConfirmDialog()
        } else {
            holder.showHideConfirmDialog()
        }
        popupWindow.dismiss()
    }

    private fun showRemoveConfirmDialog() {
        YWAlertDialog.Builder()
            .setTitleRes(R.string.vst_string_intimate_friend_remove)
            .setPositiveButton(R.string.vst_string_new_common_confirmation) { v, isChecked ->
                onRemoveConfirmed(this, v, isChecked)
            }
            .setNegativeButton(R.string.common_cancel, null)
            .create(true)
            .show(AppContext.getTopActivity(), "alert_remove_friend_dialog")
    }

    private fun onRemoveConfirmed(
        holder: IntimateFriendHighCardViewHolder, v: View, isChecked: Boolean,
    ) {
        // The item is read when the user confirms, not when the dialog opened, so a recycled
        // holder sends nothing.
        holder.data?.let {
            holder.listener?.onItemEvent(IntimateEventType.REMOVE, it)
        }
    }

    private fun showHideConfirmDialog() {
        YWAlertDialog.Builder()
            .setTitleRes(R.string.vst_string_intimate_friend_hide_confirm)
            .setMessageRes(R.string.vst_string_intimate_friend_hide_tips)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.vst_string_common_ok) { v, isChecked ->
                onHideConfirmed(this, v, isChecked)
            }
            .create(true)
            .show(AppContext.getTopActivity(), "alert_hide_friend_dialog")
    }

    private fun onHideConfirmed(
        holder: IntimateFriendHighCardViewHolder, v: View, isChecked: Boolean,
    ) {
        holder.data?.let {
            holder.listener?.onItemEvent(IntimateEventType.HIDE, it)
        }
    }

    private fun showUnhideConfirmDialog() {
        YWAlertDialog.Builder()
            .setTitleRes(R.string.vst_string_intimate_friend_unhide_confirm)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.vst_string_common_ok) { v, isChecked ->
                onUnhideConfirmed(this, v, isChecked)
            }
            .create(true)
            .show(AppContext.getTopActivity(), "alert_show_friend_dialog")
    }

    private fun onUnhideConfirmed(
        holder: IntimateFriendHighCardViewHolder, v: View, isChecked: Boolean,
    ) {
        holder.data?.let {
            holder.listener?.onItemEvent(IntimateEventType.SHOW, it)
        }
    }

    /**
     * Starts the friend space from the holder's context with the item wrapped as an
     * INTIMATE_FRIEND entry.
     */
    private fun openFriendSpace(holder: IntimateFriendHighCardViewHolder, data: BestFriendModel, v: View) {
        BestFriendSpaceActivity.start(
            holder.binding.root.context,
            IntimateFriendData<Any>(IntimateViewType.INTIMATE_FRIEND, data)
        )
    }
}
