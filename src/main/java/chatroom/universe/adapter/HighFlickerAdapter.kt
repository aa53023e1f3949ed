/*
 * Binds FlickerRewardData rows that have two user slots. Each slot shows either a participant's
 * avatar and name or an add icon. Tapping an add icon reports onClickOrder with the slot number,
 * an index and the other slot's peer id. The submit button reports onConfirm with whether both
 * slots are filled and the count, unless the item's time has passed. Every user action goes
 * through the UniverseListener passed in at construction.
 */
package chatroom.universe.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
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

class HighFlickerAdapter(val universeListener: UniverseListener) :
    BaseQuickAdapter<FlickerRewardData, BaseViewHolder>(
        R.layout.widget_room_flicker_high_view
    ) {

    override fun convert(
        helper: BaseViewHolder,
        item: FlickerRewardData
    ) {
        val leftTime = helper.getView<TextView>(R.id.universe_left_time) //时长
        val userAvatarLayout1 =
            helper.getView<RelativeLayout>(R.id.user_avatar_layout1) //用户头像框
        val userAvatar1 =
            helper.getView<CircleWebImageProxyView>(R.id.user_avatar1) //用户头像
        val icon1 = helper.getView<ImageView>(R.id.user_add_icon1) //加号
        val userName1 = helper.getView<TextView>(R.id.user_name1) //昵称
        val userAvatarLayout2 =
            helper.getView<RelativeLayout>(R.id.user_avatar_layout2) //用户头像框
        val userAvatar2 =
            helper.getView<CircleWebImageProxyView>(R.id.user_avatar2) //用户头像
        val icon2 = helper.getView<ImageView>(R.id.user_add_icon2) //加号
        val userName2 = helper.getView<TextView>(R.id.user_name2) //昵称
        val submit = helper.getView<TextView>(R.id.universe_submit) //提交

        // A peerID of 0 marks an empty slot, which shows the add icon instead of the avatar.
        if (item.peerID1 != 0) {
            userAvatarLayout1.visibility = View.VISIBLE
            icon1.visibility = View.GONE
            // This replaces any single-click handler a recycled row left on the now hidden icon.
            icon1.setOnClickListener {

            }
            ImageLoader2.avatarLoader().displayAvatarForUser(
                item.peerID1,
                userAvatar1,
            )
            // The name falls back to the numeric peer id when no user card comes back.
            UserDisplayUtils.queryUserCardByType(item.peerID1, { userCard, _ ->
                userName1.text = if (userCard != null) {
                    ParseIOSEmoji.getSmallFaceString(userCard.userName)
                } else {
                    item.peerID1.toString()
                }
            }, 2)
            userAvatar1.setOnClickListener {

            }
        } else {
            icon1.visibility = View.VISIBLE
            userAvatarLayout1.visibility = View.GONE
            icon1.setOnSingleClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // The index is 0 when the other slot is empty and 1 when slot 2 is filled. For
                    // example, peerID2 = 5 gives onClickOrder(seq, 1, 1, 5), and two empty slots
                    // give onClickOrder(seq, 1, 0, 0).
                    var index = 0
                    if (item.peerID2 != 0) {
                        index = 1
                    }
                    universeListener.onClickOrder(item.flickerSeqID, 1, index, item.peerID2)
                }
            })
        }

        if (item.peerID2 != 0) {
            userAvatarLayout2.visibility = View.VISIBLE
            icon2.visibility = View.GONE
            icon2.setOnClickListener {

            }
            ImageLoader2.avatarLoader().displayAvatarForUser(
                item.peerID2,
                userAvatar2,
            )
            UserDisplayUtils.queryUserCardByType(item.peerID2, { userCard, _ ->
                userName2.text = if (userCard != null) {
                    ParseIOSEmoji.getSmallFaceString(userCard.userName)
                } else {
                    item.peerID2.toString()
                }
            }, 2)
            userAvatar2.setOnClickListener {

            }
        } else {
            icon2.visibility = View.VISIBLE
            userAvatarLayout2.visibility = View.GONE
            icon2.setOnSingleClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // Here the index is 2 when slot 1 is filled. For example, peerID1 = 7 gives
                    // onClickOrder(seq, 2, 2, 7), and an empty slot 1 gives onClickOrder(seq, 2,
                    // 0, 0).
                    var index = 0
                    if (item.peerID1 != 0) {
                        index = 2
                    }
                    universeListener.onClickOrder(item.flickerSeqID, 2, index, item.peerID1)
                }
            })
        }

        // A count above 1 adds a suffix, so flickerCnt = 3 shows the open text followed by ×3.
        // Counts of 1 or less show the plain text.
        if (item.flickerCnt > 1) {
            submit.text =
                AppContext.getString2(R.string.vst_string_pet_skill_open) + "×" + item.flickerCnt
        } else {
            submit.text = AppContext.getString2(R.string.vst_string_pet_skill_open)
        }
        submit.setOnSingleClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Now in whole seconds is compared with item.currentTime. With currentTime 1000, a
                // tap at second 1000 goes through, while a tap at 1001 gives 1 > 0 and shows the
                // invalid toast.
                if (System.currentTimeMillis() / 1000 - item.currentTime > 0) {
                    ToastUtils.showResourceDefault(R.string.vst_string_cosmic_blinking_invalid)
                    return
                }
                // The second argument is true only when both slots hold a non-zero peer id.
                universeListener.onConfirm(
                    item.flickerSeqID,
                    item.peerID1 != 0 && item.peerID2 != 0,
                    item.flickerCnt
                )
            }
        })
        // The remaining duration is formatted by FlickerRewardManager each time the row is bound.
        leftTime.text = FlickerRewardManager.formatDuration(item.leftDur)
    }
}
