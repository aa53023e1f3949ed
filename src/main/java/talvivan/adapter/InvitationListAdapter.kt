/*
 * Shows the user's money invitations, each with avatar, name, amount, time, status text and step
 * progress, and lets the user invite that person into a chat room. updateInvites replaces the
 * whole list. Each holder acts as a UserCardHolder, so a user card delivered for its userId
 * rewrites the name first taken from a cached lookup. Tapping the invite button stores the invitee
 * in pendingUserId; the invite is sent at once when the user owns the active room, and otherwise a
 * room is created and entered while pendingUserId keeps the invitee for a later sendInvitePraise
 * call.
 */
package talvivan.adapter

import app.context.AppContext

import analytics2.StatisticsReporter

import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomEntryManager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemInvitationListBinding

import common.model.UserCardHolder
import common.model.UserInfoHolderRef
import common.ui.BaseActivity
import common.ui.UserDisplayUtils

import friend.FriendHomeUI

import app.gift.ImageLoader2

import talvivan.model.MoneyInvite

import app.request.ChatRoomRequest

import app.analytics.UserCardManager

import java.util.ArrayList
import java.util.Calendar

class InvitationListAdapter(private val context: Context) :
        RecyclerView.Adapter<InvitationListAdapter.ViewHolder>() {

    /**
     * Id of the last invitee whose button was tapped, shared by all rows, so a second tap replaces
     * it; it stays 0 until any tap.
     */
    private var pendingUserId = 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), UserCardHolder {

        /**
         * DataBindingUtil.bind returns null for a view that is not a data-binding layout, and
         * onBindViewHolder then leaves the row unbound.
         */
        val binding: ItemInvitationListBinding? = DataBindingUtil.bind(itemView)

        var userId: Int = 0

        override fun getUserID(): Int {
            return userId
        }

        override fun onGetUserCard(card: UserCard?) {
            // A null card or null name sets the text to null, which clears the name shown from the
            // cache.
            binding?.tvName?.text = card?.userName
        }
    }

    private val invites by lazy {
        arrayListOf<MoneyInvite>()
    }

    override fun getItemCount(): Int {
        return invites.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding ?: return
        val invite = invites[position]

        ImageLoader2.ImageManagerHolder.imageManager().displayAvatarForUser(invite.userId, binding.avatar)

        // Set before the user query so getUserID reports this row's user, even after the holder is
        // recycled for another invite.
        holder.userId = invite.userId
        binding.tvName.text = UserCardManager.getUserName4(invite.userId)
        UserDisplayUtils.queryUserAndHonor(invite.userId, UserInfoHolderRef(holder))

        binding.tvMoney.text = invite.totalMoney.toString()
        binding.tvTime.text = DateUtil.getTimeString1(Calendar.getInstance().apply {
            // inviteDt is in seconds, and the multiplication is done in Long: 1,700,000,000 s
            // becomes 1,700,000,000,000 ms, which is beyond Int range.
            timeInMillis = invite.inviteDt * 1000L
        })
        // Unknown status values get an empty string from getStatusTip.
        binding.tvDesc.text = getStatusTip(invite.status)
        binding.progressInvitation.setProgress(invite.currentStep, invite.totalStep)

        // Statuses 1 and 2 show the invite button; 3 and 4 hide it and show the finished or
        // time-out icon instead.
        when (invite.status) {
            1, 2 -> {
                binding.btInvitePraise.visibility = View.VISIBLE
                binding.ivStatus.visibility = View.GONE
            }
            3 -> {
                //完成
                binding.btInvitePraise.visibility = View.GONE
                binding.ivStatus.visibility = View.VISIBLE
                binding.ivStatus.setImageResource(R.drawable.invitation_list_finished)
            }
            4 -> {
                //超时
                binding.btInvitePraise.visibility = View.GONE
                binding.ivStatus.visibility = View.VISIBLE
                binding.ivStatus.setImageResource(R.drawable.invitation_list_time_out)
            }
        }

        binding.avatar.setOnClickListener {
            FriendHomeUI.startActivity(context, invite.userId, 0, 2)
        }
        binding.btInvitePraise.setOnClickListener {
            StatisticsReporter.report(152)
            // Stored before either branch so that sendInvitePraise knows whom to invite, whether
            // it runs now or after room entry.
            pendingUserId = invite.userId

            //如果已经在自己的房间,直接发送邀请
            if (ChatRoomManager.isInRoomActive() && ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                sendInvitePraise(ChatRoomManager.getRoom().id.toInt())
            } else {
                // The cast needs the adapter's context to be a BaseActivity; any other Context
                // throws ClassCastException when the button is tapped.
                RoomEntryManager.createAndEnterRoom(context as BaseActivity, 44, invite.userId)
            }
        }
    }

    private fun getStatusTip(status: Int): String = when (status) {
        1 -> AppContext.getString(R.string.vst_string_invite_newcomer_step_tips_today)
        2 -> AppContext.getString(R.string.vst_string_invite_newcomer_step_tips_tomorrow)
        3 -> AppContext.getString(R.string.vst_string_invite_newcomer_step_tips_success)
        4 -> AppContext.getString(R.string.vst_string_invite_newcomer_step_tips_failed)
        else -> ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the adapter's own context rather than the parent's.
        val view = LayoutInflater.from(context).inflate(R.layout.item_invitation_list, parent, false)
        return ViewHolder(view)
    }

    //更新邀请列表
    fun updateInvites(list: List<*>) {
        // Copies the elements, so later changes to the passed list do not reach the adapter until
        // this is called again. Every element is a MoneyInvite.
        invites.clear()
        @Suppress("UNCHECKED_CAST")
        invites.addAll(list as List<MoneyInvite>)
        notifyDataSetChanged()
    }

    /**
     * 向房间发送邀请
     */
    fun sendInvitePraise(roomId: Int) {
        // Invites only the single stored pendingUserId to the given room; if no button has been
        // tapped yet, that id is 0.
        ChatRoomRequest.inviteFriendToRoom(roomId.toLong(), "", 0L, 0, intArrayOf(pendingUserId))
    }
}
