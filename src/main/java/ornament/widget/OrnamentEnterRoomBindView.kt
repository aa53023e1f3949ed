/*
 * Shows a card for a bound enter-room ornament. It loads the ornament by id, then fills two avatar
 * slots, an exchange icon and an exchange label on the UI thread, and wires a click action.
 * loadOrnament is the entry point. updateOrnamentUI picks the layout from the resolved partner id
 * and the ornament's specialEffectType, and it attaches EnterRoomClickListener unless that type is
 * 3. The listener either opens the friend picker, after storing the ids in MyOrnamentUI, or shows
 * a dialog with the remaining wait time.
 */
package ornament.widget

import provider.ActivityProvider
import app.context.AppContext
import app.gift.ImageLoader2
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import cn.velmeria.common.OnSingleClickListener
import android.view.LayoutInflater
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ViewOrnamentEnterRoomBindBinding
import common.widget.dialog.YWAlertDialog
import friend.FriendSelectorUI
import ornament.MyOrnamentUI
import ornament.cache.OrnamentCache2
import ornament.model.beans.Ornament

class OrnamentEnterRoomBindView : FrameLayout {
    val binding: ViewOrnamentEnterRoomBindBinding

    constructor(context: Context) : super(context) {
        // Both constructors inflate the binding without a parent and add its root, so this layout
        // always holds that one child.
        binding = ViewOrnamentEnterRoomBindBinding.inflate(LayoutInflater.from(this.context))
        addView(binding.getRoot())
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewOrnamentEnterRoomBindBinding.inflate(LayoutInflater.from(this.context))
        addView(binding.getRoot())
    }

    /**
     * 加载坐骑
     */
    fun loadOrnament(selectOrnamentId: Int, selectPeerId: Int) {
        // A failed load or a null ornament is dropped silently and the view keeps its previous
        // state; otherwise the update goes through Dispatcher.runOnUiThread, so views are touched
        // on the UI thread whichever thread runs the callback.
        OrnamentCache2.loadOrnamentWithCallback(selectOrnamentId) { result, errorCode, ornament ->
            if (!result || ornament == null) return@loadOrnamentWithCallback
            run {
                Dispatcher.runOnUiThread {
                    updateOrnamentUI(selectPeerId, selectOrnamentId, ornament)
                }
            }
        }
    }

    /**
     * 更新坐骑相关UI
     * @param selectOrnamentId 选择的坐骑ID
     * @param ornament 坐骑数据
     */
    private fun updateOrnamentUI(
        selectPeerId: Int,
        selectOrnamentId: Int,
        ornament: Ornament,
    ) {
        val selfId = MasterManager.getMasterId()
        // A selectPeerId of 0 falls back to the ornament's usePeerId; if that is 0 too, no partner
        // is bound.
        var userId = selectPeerId
        if (userId == 0) {
            userId = ornament.usePeerId
        }
        if (userId == 0) {
            // With no partner, the label is hidden, the peer slot shows a hint drawable, the
            // exchange icon uses its "un" variant and only the current user's avatar is loaded.
            binding.tvExchange.visibility = INVISIBLE

            ImageLoader2.displayHelper()
                .displayProxyResourceWithOptions(R.drawable.icon_ornament_enter_roon_hint, binding.ivPeerImage)
            binding.ivExchange.setImageResource(R.drawable.icon_ornament_enter_room_exchange_un)
            ImageLoader2.avatarLoader().displayAvatarForUser(selfId, binding.ivUserImage)
        } else {
            binding.ivExchange.setImageResource(R.drawable.icon_ornament_enter_room_exchange)
            // For specialEffectType 3 the label is hidden and isUserLeft chooses the sides: 1 puts
            // the current user in ivUserImage, and any other value swaps the two avatars.
            if (ornament.specialEffectType == 3) {
                binding.tvExchange.visibility = INVISIBLE
                if (ornament.isUserLeft == 1) {
                    ImageLoader2.avatarLoader().displayAvatarForUser(selfId, binding.ivUserImage)
                    ImageLoader2.avatarLoader().displayAvatarForUser(userId, binding.ivPeerImage)
                } else {
                    ImageLoader2.avatarLoader().displayAvatarForUser(userId, binding.ivUserImage)
                    ImageLoader2.avatarLoader().displayAvatarForUser(selfId, binding.ivPeerImage)
                }
            } else {
                // Other types show the label, with the current user always in ivUserImage and the
                // partner in ivPeerImage.
                binding.tvExchange.visibility = VISIBLE
                ImageLoader2.avatarLoader().displayAvatarForUser(selfId, binding.ivUserImage)
                ImageLoader2.avatarLoader().displayAvatarForUser(userId, binding.ivPeerImage)
            }
        }

        //设置进场坐骑动画点击事件
        if (ornament.specialEffectType == 3) {
            binding.root.setOnClickListener(null)
        } else {
            binding.root.setOnClickListener(
                EnterRoomClickListener(ornament, this, selectOrnamentId, userId)
            )
        }
    }

    /**
     * Holds the values captured at update time. A useUpdLeftDt of 0 lets the user pick a new
     * partner, and any other value shows how long is left instead.
     */
    private class EnterRoomClickListener(
        private val ornament: Ornament,
        private val view:OrnamentEnterRoomBindView,
        private val selectOrnamentId:Int,
        private val selectPeerId:Int,
    ) : OnSingleClickListener(1000) {
        override fun onSingleClick(v: View) {
            val context = v.context
            if (ornament.useUpdLeftDt == 0) {
                view.openFriendSelector(selectOrnamentId, selectPeerId, context)
            } else {
                view.showRemainingTimeDialog(context, ornament.useUpdLeftDt)
            }
        }
    }

    /**
     * 打开好友选择界面
     */
    private fun openFriendSelector(selectOrnamentId: Int, selectPeerId: Int, context: Context) {
        val options = FriendSelectorUI.SelectorOptions()
        options.topTitle = AppContext.getString2(R.string.vst_string_friends_mine)
        options.buttonTitle = AppContext.getString2(R.string.vst_string_limit_confirmation)
        options.online = false
        options.count = 1
        // A nonzero current partner is passed as the only entry in filterIds; with no partner the
        // picker gets no filter list.
        if (selectPeerId != 0) {
            val arrayList: java.util.ArrayList<Int> = java.util.ArrayList()
            arrayList.add(selectPeerId)
            options.filterIds = arrayList
        }

        // If no activity can be found from the context, nothing is launched and the MyOrnamentUI
        // fields stay unchanged; otherwise both ids are stored there before the picker starts with
        // request code 2002.
        val activity = ActivityProvider.findActivity(context)
        if (activity != null) {
            MyOrnamentUI.selectOrnamentId = selectOrnamentId
            MyOrnamentUI.selectPeerId = selectPeerId
            FriendSelectorUI.startActivityForResult(activity, options, 2002)
        }
    }

    /**
     * 显示剩余时间对话框
     */
    private fun showRemainingTimeDialog(context: Context, leftTime: Int) {
        val builder = YWAlertDialog.Builder()
        // Splits a second count into units. For example, 90061 gives day 1, modSecond 3661, hour
        // 1, modMinute 61, minute 1. second uses leftTime % 60, which equals modMinute % 60
        // because a day and an hour are whole multiples of 60.
        val day = leftTime / (24 * 60 * 60)
        val modSecond = leftTime % (24 * 60 * 60)
        val hour = modSecond / (60 * 60)
        val modMinute = modSecond % (60 * 60)
        val minute = modMinute / 60
        val second = leftTime % 60
        // 不足一天时省略天数
        val timeText = (if (day > 0) {
            "$day ${AppContext.getString2(R.string.common_day)} "
        } else "") +
            "$hour ${AppContext.getString2(R.string.common_hour)} " +
            "$minute ${AppContext.getString2(R.string.common_minute)} " +
            "$second ${AppContext.getString2(R.string.vst_string_common_seconds)}"
        val content =
            AppContext.getFormattedString(R.string.vst_specila_effect_animate_change_bind_tip, timeText)
        builder.setTitleText(content)
        builder.setPositiveButton(R.string.vst_specila_effect_animate_bind_know) { view, isConfirm -> }
        val dialog = builder.create(false)
        dialog.show(ActivityProvider.findActivity(context), "enter_room_know_dialog")
    }
}
