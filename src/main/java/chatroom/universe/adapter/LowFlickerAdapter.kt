/*
 * Binds FlickerRewardData rows that have a single user. The row shows that user's avatar and name,
 * or a blank slot when userID is 0. Submit calls onConfirmOther with the flicker sequence id,
 * unless the item's time has passed. Unlike HighFlickerAdapter, it offers no slot selection and no
 * count.
 */
package chatroom.universe.adapter

import android.view.View
import android.widget.TextView
import app.context.AppContext
import app.gift.ImageLoader2
import chatroom.universe.model.FlickerRewardData
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import common.ui.UserDisplayUtils
import universe.UniverseListener
import flicker.FlickerRewardManager
import toast.ToastUtils
import image.view.CircleWebImageProxyView

class LowFlickerAdapter(val universeListener: UniverseListener) :
    BaseQuickAdapter<FlickerRewardData, BaseViewHolder>(
        R.layout.widget_room_flicker_low_view
    ) {

    override fun convert(
        helper: BaseViewHolder,
        item: FlickerRewardData
    ) {
        val leftTime = helper.getView<TextView>(R.id.universe_left_time) //时长
        val userAvatar =
            helper.getView<CircleWebImageProxyView>(R.id.user_avatar1) //用户头像
        val userName = helper.getView<TextView>(R.id.user_name) //昵称
        val submit = helper.getView<TextView>(R.id.universe_submit) //提交

        // With a userID of 0, the avatar is hidden and the name is cleared.
        if (item.userID != 0) {
            // Visibility is restored here because a recycled row may still be INVISIBLE from an
            // item with userID 0.
            userAvatar.visibility = View.VISIBLE

            ImageLoader2.avatarLoader().displayAvatarForUser(
                item.userID,
                userAvatar,
            )
            // The name falls back to the numeric user id when no user card comes back.
            UserDisplayUtils.queryUserCardByType(item.userID, { userCard, _ ->
                userName.text = if (userCard != null) {
                    ParseIOSEmoji.getSmallFaceString(userCard.userName)
                } else {
                    item.userID.toString()
                }
            }, 2)
            userAvatar.setOnClickListener {

            }
        } else {
            // INVISIBLE, unlike GONE, keeps the avatar's space, so the row layout does not shift.
            userAvatar.visibility = View.INVISIBLE
            userName.text = ""
        }

        // The label never carries a ×count suffix, whatever flickerCnt holds.
        submit.text = AppContext.getString2(R.string.vst_string_pet_skill_open)
        submit.setOnSingleClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // This is the same seconds-based expiry check as the high adapter: any tap a full
                // second past item.currentTime is rejected with a toast.
                if (System.currentTimeMillis() / 1000 - item.currentTime > 0) {
                    ToastUtils.showResourceDefault(R.string.vst_string_cosmic_blinking_invalid)
                    return
                }
                universeListener.onConfirmOther(item.flickerSeqID)
            }
        })
        // The remaining duration comes from FlickerRewardManager and is refreshed only when the
        // row is rebound.
        leftTime.text = FlickerRewardManager.formatDuration(item.leftDur)
    }
}
