/*
 * Binds one row of a friend list for a relation with a release countdown, drawn with zero
 * saturation: avatar, name, days together, seat image, border frame, a level line, time left and a
 * restore button. `bind` stores the row's model in a field. Both the async name lookup and the
 * restore request check that field before touching views, so a recycled holder ignores results
 * meant for an earlier friend. `bind` must run before the restore dialog can be shown, because the
 * dialog reads the `lateinit` model.
 */
package profile.intimate.holer

import kotlinx.coroutines.Dispatchers

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import api.web.HttpResult

import app.context.AppContext

import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutItemIntimateFriendOtherBinding

import view.effect.SaturationFilter

import common.ui.UserDisplayUtils
import common.widget.dialog.YWAlertDialog

import friend.FriendHomeUI

import app.gift.ImageLoader2

import app.profile.config.IntimateFriendManager
import app.profile.config.TransactionKeyBuilder

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.locale.LocaleChecks

import profile.BestFriendSpaceActivity
import profile.intimate.adapter.IntimateFriendAdapter
import profile.model.BestFriendModel
import profile.model.IntimateFriendData
import profile.model.IntimateViewType

import app.request.BestFriendRequest

import app.analytics.UserCardManager

import toast.ToastUtils

import app.apiurl.requestTransaction
class IntimateFriendDeleteViewHolder(val binding: LayoutItemIntimateFriendOtherBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the model shown by this row and is replaced on every bind. Reading it before the first
     * bind throws. Callbacks compare against it to drop results for a friend this holder no longer
     * shows.
     */
    lateinit var bestFriendModel: BestFriendModel

    /**
     * Captured once at construction, while the view still has its layout colors. The state-2
     * branch can then put them back after an earlier bind on this reused view set the grey invited
     * color.
     */
    private val restoreTextColors = binding.restoreTv.textColors

    /**
     * Every bind sets text, colors, listeners and visibility again, because the holder is recycled
     * and would otherwise keep the previous friend's values.
     */
    fun bind(itemClickListener: IntimateFriendAdapter.ItemEventListener, data: BestFriendModel) {
        this.bestFriendModel = data

        binding.nickNameTv.setOnClickListener {
            FriendHomeUI.startActivity(binding.friendAvatar.context, data.peerID, 0, 2)
        }

        binding.friendAvatar.setOnClickListener {
            FriendHomeUI.startActivity(binding.friendAvatar.context, data.peerID, 0, 2)
        }

        ImageLoader2.ImageManagerHolder.avatarLoader.displayAvatarDefault(data.peerID, binding.friendAvatar)

        // 获取用户名称
        UserDisplayUtils.queryUserCardByType(data.peerID, { userCard: UserCard?, _: UserHonor? ->
            if (bestFriendModel.peerID == data.peerID) {
                binding.nickNameTv.text = UserCardManager.ellipsize(userCard?.userName)
            }
        }, 2)

        // 一起相处天数
        binding.friendDayTv.text = AppContext.getFormattedString(R.string.vst_string_intimate_friend_together_day, data.duration)

        // 经验座驾
        val imageUrl = IntimateFriendManager.getIntimateSeatFilePath(data.type, data.currentExp)
        ImageLoader2.ImageManagerHolder.imageDisplayHelper.displayProxyUrl(imageUrl, binding.giftIv)

        // 勋章头像框
        ImageLoader2.ImageManagerHolder.imageDisplayHelper.displayProxyUrl(IntimateFriendManager.getBorderFilePath(data.titleID), binding.intimateFriendOtherFrameIv)
        // Uses a 15dp rounding radius for the frame image.
        binding.intimateFriendOtherFrameIv.setRoundParams(RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(15f)))

        // Level
        val titleInfo = IntimateFriendManager.getTitleInfo(data.titleID)
        // Missing title info gives an empty title, so the level text still builds. In the spaced
        // formats below, that leaves a leading or trailing space.
        val title = titleInfo?.title ?: ""

        val level = IntimateFriendManager.getLevelByExp(data.currentExp)

        val rootContext = binding.root.context
        val relationTypeName = IntimateFriendManager.getRelationTypeName(rootContext, data.type)

        // 标题与关系名称的顺序和间隔随语言而定
        binding.relativeLevelTv.text = if (LocaleChecks.isVietnamese() || LocaleChecks.isIndonesian()) {
            "$title $relationTypeName\n${String.format(AppContext.getString(R.string.vst_string_best_friend_level_with_point), level)}"
        } else if (LocaleChecks.isChinese() || LocaleChecks.isJapanese()) {
            relationTypeName + title + "\n" + String.format(AppContext.getString(R.string.vst_string_best_friend_level_with_point), level)
        } else {
            "$relationTypeName $title\n${String.format(AppContext.getString(R.string.vst_string_best_friend_level_with_point), level)}"
        }

        // Restore
        binding.restoreTv.visibility = View.VISIBLE
        // Only state 2 gets a working restore button. Any other value, including the 3 written
        // after a successful restore, gets the invited look and a cleared listener.
        if (data.state == 2) {
            binding.restoreTv.setBackgroundResource(R.drawable.icon_intimate_friend_restore_bg)
            binding.restoreTv.text = AppContext.getString(R.string.vst_string_intimate_friend_restore)
            binding.restoreTv.setTextColor(restoreTextColors)
            binding.restoreTv.setOnClickListener {
                showRestoreDialog()
            }
        } else {
            binding.restoreTv.setBackgroundResource(R.drawable.icon_intimate_friend_restore_invited_bg)
            binding.restoreTv.text = AppContext.getString(R.string.vst_string_intimate_friend_invited_restore)
            binding.restoreTv.setTextColor(AppContext.getColorOfTop(R.color.v5_border_color))
            binding.restoreTv.setOnClickListener(null)
        }

        // 剩余时间
        binding.leftTimeTv.visibility = View.VISIBLE
        // `releaseDuration` is read as seconds by `formatLeftTime`.
        binding.leftTimeTv.text = formatLeftTime(data.releaseDuration)

        binding.root.setOnClickListener {
            BestFriendSpaceActivity.start(
                binding.root.context,
                IntimateFriendData<Any>(
                    IntimateViewType.INTIMATE_FRIEND,
                    data
                )
            )
        }

        binding.translateView.visibility = View.VISIBLE
        binding.dividerLineIv.visibility = View.VISIBLE

        // Zero saturation is applied to the container and also to the frame image view.
        SaturationFilter.getInstance().applySaturation(binding.intimateFriendOtherCl, 0f)
        SaturationFilter.getInstance().applySaturation(binding.intimateFriendOtherFrameIv, 0f)
    }

    /**
     * Chooses the first unit whose limit the value is under, and integer division truncates. For
     * example, 59 gives 59 seconds, 3599 gives 59 minutes, 86399 gives 23 hours and 90000 gives 1
     * day. Negative input lands in the seconds branch.
     */
    fun formatLeftTime(releaseDuration: Int): String {
        return if (releaseDuration < 60) {
            AppContext.getFormattedString(R.string.vst_string_common_second_unit, releaseDuration)
        } else if (releaseDuration < 3600) {
            AppContext.getFormattedString(R.string.vst_string_common_min_unit, releaseDuration / 60)
        } else if (releaseDuration < 3600 * 24) {
            AppContext.getFormattedString(R.string.vst_string_common_hour_unit, releaseDuration / 3600)
        } else {
            AppContext.getFormattedString(R.string.vst_string_common_day_unit, releaseDuration / (3600 * 24))
        }
    }

    private fun showRestoreDialog() {
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_intimate_friend_resume)
        builder.setPositiveButton(R.string.vst_string_new_common_confirmation) { _, _ ->
            GlobalScope.launch(Dispatchers.Main) {
                // Captures the model at confirm time. After the request, the holder may show a
                // different model, and the identity check below compares against this one.
                val model = bestFriendModel
                val peerId = model.peerID
                // 请求无结果时按失败处理
                val sOResult = requestTransaction<HttpResult>(TransactionKeyBuilder.resumeBestFriendKey(peerId)) {
                    BestFriendRequest.resumeBestFriend(peerId)
                } ?: HttpResult(false)

                if (sOResult.isSuccess) {
                    // The state is written to the captured model even if the row was rebound. A
                    // later bind of that model then shows the invited look.
                    model.state = 3
                    // Views are updated only when the holder still shows the same object. This
                    // matches what `bind` does for any state other than 2.
                    if (bestFriendModel === model) {
                        binding.restoreTv.setOnClickListener(null)
                        binding.restoreTv.setTextColor(AppContext.getColorOfTop(R.color.v5_border_color))
                        binding.restoreTv.setBackgroundResource(R.drawable.icon_intimate_friend_restore_invited_bg)
                        binding.restoreTv.text = AppContext.getString(R.string.vst_string_intimate_friend_invited_restore)
                    }
                    ToastUtils.showResourceDefault(R.string.vst_string_moment_action_success)
                } else {
                    ToastUtils.showResourceDefault(R.string.chat_room_notice_send_failed_toast)
                }
            }
        }
        builder.setNegativeButton(R.string.common_cancel, null)

        // Shown on the current top activity with a fixed fragment tag.
        builder.create(true).show(AppContext.getTopActivity(), "alert_remove_friend_dialog")
    }

}
