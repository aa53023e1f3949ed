/*
 * Shows couple-house leave messages in a RecyclerView, filling each row with a pinned marker,
 * avatar, sender name, date and emoji-parsed text. setData replaces the whole list and redraws
 * every row. Tapping a row's more icon opens a popup menu whose entries depend on the role given
 * to setRole. Each menu choice sends the message and an action code to the registered
 * ActionListener, then closes the popup. Sender names arrive asynchronously, so each row is tagged
 * with its sender id to drop late results.
 */
package couple.cphouse.leavemsg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView

import app.gift.ImageLoader2
import app.screen.ScreenUtils

import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutCpHouseLeaveMsgActionViewBinding
import cn.velmeria.pengpeng.databinding.LayoutCpHouseLeaveMsgItemViewBinding

import common.ui.UserDisplayUtils

import couple.model.CpHouseLeaveMsg


import java.util.Date


class CpHouseLeaveMsgAdapter : RecyclerView.Adapter<CpHouseLeaveMsgAdapter.LeaveMsgItemViewHolder>() {

    /**
     * Defaults to 1, which is not ROLE_ORDINARY_USER, so until setRole is called the menu shows
     * pin, report and delete.
     */
    private var role: Int = 1
    /**
     * Starts empty, so getItemCount is 0 until setData is called.
     */
    private var leaveMessages: List<CpHouseLeaveMsg> = emptyList()

    /**
     * 设置编辑状态
     */
    fun setRole(role: Int) {
        // Nothing is rebound here; the role is only read when a menu is built, so it affects
        // popups opened afterwards.
        this.role = role
    }

    private var listener: ActionListener? = null

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    fun getListener(): ActionListener? {
        return listener
    }

    fun setData(newData: List<CpHouseLeaveMsg>) {
        leaveMessages = newData
        // A full refresh with no diffing, so every visible row is bound again.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaveMsgItemViewHolder {
        val binding = LayoutCpHouseLeaveMsgItemViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder = LeaveMsgItemViewHolder(binding)
        binding.ivMore.setOnClickListener(object : OnSingleClickListener(500) {
            override fun onSingleClick(v: View) {
                // The position is read at click time instead of being captured here, because the
                // holder is rebound to other rows as it is recycled; a negative value means the
                // holder is not bound to an item, so the tap is ignored.
                val pos = holder.adapterPosition
                if (pos >= 0) {
                    leaveMessages[pos].let {
                        // ivMore is the receiver, so the popup is anchored to the icon that was
                        // tapped.
                        binding.ivMore.onMoreClick(it)
                    }
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(holder: LeaveMsgItemViewHolder, position: Int) {
        val msg = leaveMessages[position]
        bindTopState(msg, holder)
        loadAvatar(msg, holder)
        bindSender(msg, holder)
        bindDate(msg, holder)
        bindContent(msg, holder)
    }

    override fun getItemCount(): Int = leaveMessages.size

    class LeaveMsgItemViewHolder(val binding: LayoutCpHouseLeaveMsgItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 加载头像
     */
    private fun loadAvatar(
        msg: CpHouseLeaveMsg,
        holder: LeaveMsgItemViewHolder
    ) {
        ImageLoader2.avatarLoader().displayAvatarForUser(
            msg.sendId, holder.binding.ivAvatar, "xxs"
        )
    }

    private fun bindTopState(
        msg: CpHouseLeaveMsg,
        holder: LeaveMsgItemViewHolder
    ) {
        // Only isTop equal to 1 shows the group. Both branches set visibility, so a reused holder
        // does not keep the previous row's state.
        holder.binding.topGroup.visibility = if (msg.isTop == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun bindContent(
        msg: CpHouseLeaveMsg,
        holder: LeaveMsgItemViewHolder
    ) {
        holder.binding.tvLeaveMsgContent.text = ParseIOSEmoji.getContainFaceString(
            holder.binding.root.context,
            msg.message,
            ParseIOSEmoji.EmojiType.SMALL
        )
    }

    private fun bindDate(msg: CpHouseLeaveMsg, holder: LeaveMsgItemViewHolder) {
        // sendDT is in seconds and Date expects milliseconds, so 90 becomes 90000.
        holder.binding.tvLeaveMsgDate.text = DateUtil.formatDateStr(
            Date(msg.sendDT.times(1000L)),
            "yyyy-MM-dd"
        )
    }

    private fun bindSender(msg: CpHouseLeaveMsg, holder: LeaveMsgItemViewHolder) {
        // The tag guards against a recycled holder receiving a stale user card
        holder.binding.root.tag = msg.sendId
        UserDisplayUtils.queryUserCardByType(msg.sendId, { user, _ ->
            if (holder.binding.root.tag == msg.sendId) {
                val userName = user?.userName
                // When the name is null or blank the TextView keeps whatever text it already had.
                if (userName != null && !userName.isBlank()) {
                    holder.binding.tvUserName.text = ParseIOSEmoji.getContainFaceString(
                        holder.binding.root.context,
                        user?.userName,
                        ParseIOSEmoji.EmojiType.SMALL
                    )
                }
            }
        }, 2)
    }

    private fun View.onMoreClick(data: CpHouseLeaveMsg) {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent because the popup window becomes the root view's container.
        val menuBinding = LayoutCpHouseLeaveMsgActionViewBinding.inflate(inflater, null, false)

        // The label follows the pin state at the moment the menu opens.
        menuBinding.tvSetTop.setText(
            if (data.isTop == 1) {
                // 取消置顶
                R.string.vst_string_message_placed_top_cancel
            } else {
                // 置顶
                R.string.vst_string_common_sticky_message
            }
        )

        val width = context.resources.getDimensionPixelSize(R.dimen.cp_house_leave_msg_list_pop_up_window_width)
        val popupWindow = PopupWindow(menuBinding.root, width, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.isOutsideTouchable = true

        // Only role 0 is limited to reporting; every other role value sees all three entries.
        if (role == ROLE_ORDINARY_USER) {
            // 普通用户
            menuBinding.tvSetTop.visibility = View.GONE
            menuBinding.tvAccuse.visibility = View.VISIBLE
            menuBinding.tvDelete.visibility = View.GONE
        } else {
            menuBinding.tvSetTop.visibility = View.VISIBLE
            menuBinding.tvAccuse.visibility = View.VISIBLE
            menuBinding.tvDelete.visibility = View.VISIBLE
        }
        //置顶
        menuBinding.tvSetTop.setOnClickListener(object : OnSingleClickListener(500) {
            override fun onSingleClick(v: View?) {
                // A pinned message sends MSG_ACTION_TOP_CANCEL (0) and any other message sends
                // MSG_ACTION_TOP (1).
                listener?.onAction(data, if (data.isTop == 1) MSG_ACTION_TOP_CANCEL else MSG_ACTION_TOP)
                popupWindow.dismiss()
            }
        })
        //举报
        menuBinding.tvAccuse.setOnClickListener(object : OnSingleClickListener(500) {
            override fun onSingleClick(v: View?) {
                listener?.onAction(data, MSG_ACTION_REPORT)
                popupWindow.dismiss()
            }
        })
        // 删除
        menuBinding.tvDelete.setOnClickListener(object : OnSingleClickListener(500) {
            override fun onSingleClick(v: View?) {
                listener?.onAction(data, MSG_ACTION_DELETE)
                popupWindow.dismiss()
            }
        })

        // The menu is measured with a very large AT_MOST bound so that its natural height is known
        // before it is shown, since a WRAP_CONTENT popup has no size yet.
        val widthSpec = View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST)
        menuBinding.root.measure(widthSpec, heightSpec)
        val screenHeight = ScreenUtils.getScreenHeight(context)
        val locations = IntArray(2)
        this.getLocationOnScreen(locations)
        // Shift the menu up when it would extend past the bottom of the screen
        val y = locations[1] + height + menuBinding.root.measuredHeight
        // The x offset of -width moves the menu one menu width to the left. For example, with an
        // anchor top of 1800, a height of 60, a menu 300 tall and a screen 2000 tall, y is 2160.
        // The y offset is then 2000 - 2160 - 5dp, which lifts the menu's bottom to 5dp above the
        // screen edge.
        popupWindow.showAsDropDown(this, -width, if (y > screenHeight) screenHeight - y - ViewHelper.dp2px(5f) else 0)
    }

    /**
     * action is one of the MSG_ACTION codes 0 to 3 defined below.
     */
    interface ActionListener {
        fun onAction(data: CpHouseLeaveMsg, action: Int)
    }

    companion object {
        /**
         * Compared against role to decide which menu entries an ordinary user sees.
         */
        private const val ROLE_ORDINARY_USER = 0

        private const val MSG_ACTION_TOP_CANCEL = 0
        private const val MSG_ACTION_TOP = 1
        private const val MSG_ACTION_REPORT = 2
        private const val MSG_ACTION_DELETE = 3
    }
}
