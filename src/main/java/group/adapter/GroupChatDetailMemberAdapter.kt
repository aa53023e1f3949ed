/*
 * Feeds a RecyclerView of group chat members in which each Member item is either a real member or,
 * when its userId is 0, an operation icon taken from its drawableRes. getItemViewType picks the
 * kind, onCreateViewHolder inflates the same member layout for both kinds and wraps it in the
 * matching holder, and onBindViewHolder passes the item to that holder. Member taps go to
 * onMemberClick. Operation taps go to onOperationClick with a flag that tells whether the tapped
 * icon is the kick-out icon.
 */
package group.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemGroupChatMemberBinding
import app.coroutine.launchOrNull
import family.model.FamilyRole
import app.friend.manager.FriendManager
import group.model.Member
import app.gift.ImageLoader2
import app.gift.WebImageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import ui.recyclerview.adapter.YwRecyclerViewAdapter
import app.analytics.UserCardManager

/**
 * 群聊设置群成员列表的adapter
 *
 * 成员类型为 [Member]
 *
 */
@Suppress("INACCESSIBLE_TYPE")
class GroupChatDetailMemberAdapter(
    private val onMemberClick: (Member) -> Unit,
    private val onOperationClick: (Boolean) -> Unit
) : YwRecyclerViewAdapter<Member>() {

    companion object {
        private const val VIEW_TYPE_MEMBER = 1
        private const val VIEW_TYPE_OPERATION = 2
    }

    override fun getItemViewType(position: Int): Int {
        // Only userId decides the kind: an item with userId 0 is drawn as an operation icon
        // whatever its other fields hold.
        if ((items[position] as Member).userId == 0) {
            return VIEW_TYPE_OPERATION
        }
        return VIEW_TYPE_MEMBER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MemberViewHolder) {
            val member = items[position] as Member
            holder.bindMember(member)
        } else if (holder is OperationViewHolder) {
            // For operation items only drawableRes is read; it becomes both the displayed icon and
            // the value compared on click.
            val operationId = (items[position] as Member).drawableRes
            holder.bindIcon(operationId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both view types share one layout, so a holder of either kind can bind it with
        // ItemGroupChatMemberBinding.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_group_chat_member, parent, false)
        if (viewType == VIEW_TYPE_MEMBER) {
            return MemberViewHolder(view, onMemberClick)
        } else {
            return OperationViewHolder(view, onOperationClick)
        }
    }

    class MemberViewHolder(
        itemView: View,
        private val onMemberClick: (Member) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        val binding = ItemGroupChatMemberBinding.bind(itemView)

        @SuppressLint("SetTextI18n")
        fun bindMember(member: Member) {
            // 家族角色
            if (member.role == FamilyRole.Patriarch.field) {
                binding.tvRole.isVisible = true
                binding.tvRole.setBackgroundResource(R.drawable.family_role_patriarch_background)
                binding.tvRole.text = FamilyRole.Patriarch.getNameString()
            } else if (member.role == FamilyRole.DeputyChief.field) {
                binding.tvRole.isVisible = true
                binding.tvRole.setBackgroundResource(R.drawable.family_role_deputy_chief_background)
                binding.tvRole.text = FamilyRole.DeputyChief.getNameString()
            } else {
                binding.tvRole.isVisible = false
            }
            // 用户username，规则：若好友则显示备注或昵称，非好友直接显示昵称
            itemView.tag = member.userId
            // Name priority: a non-empty friend name first, then the member's own nickname, and
            // only if both are empty a card fetched off the main thread.
            val friendName: CharSequence? = FriendManager.getFriendName(member.userId)
            if (!friendName.isNullOrEmpty()) {
                binding.tvName.text = friendName
            } else if (!TextUtils.isEmpty(member.nickName)) {
                binding.tvName.text = member.nickName
            } else {
                GlobalScope.launchOrNull(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        UserCardManager.getCardBlocking(member.userId, 2) // 非好友用户需同步其他接口查询用户昵称
                    }.takeIf { itemView.tag == member.userId }?.let {
                        binding.tvName.text = it.userName
                    }
                }
            }
            ImageLoader2.getAvatarLoader().displayAvatar(member.userId, binding.ivAvatar)
            itemView.setOnClickListener {
                onMemberClick.invoke(member)
            }
        }
    }

    class OperationViewHolder(
        itemView: View,
        private val onOperationClick: Function1<Boolean, Unit>
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemGroupChatMemberBinding.bind(itemView)

        @SuppressLint("SetTextI18n")
        fun bindIcon(@DrawableRes icon: Int) {
            WebImageManager.getPresenter().displayResource(icon, binding.ivAvatar)
            itemView.setOnClickListener {
                // Sends true only for the kick-out icon; every other operation icon sends false.
                onOperationClick.invoke(icon == R.drawable.icon_kickout_member)
            }
        }
    }
}
