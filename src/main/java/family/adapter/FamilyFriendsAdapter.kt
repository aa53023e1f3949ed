/*
 * Lists friends who can be invited to a family, showing each one's avatar, name, gender and age,
 * location, honor levels and invite state. The adapter owns a copy of the friend list, filled by
 * `submitData`. The invite state comes from the `getFriendState` lambda supplied by the caller,
 * and `refreshItem` re-binds one friend after that state changes. Each holder stores the bound
 * user id. It first binds the local display name, then starts an async card and honor query, and
 * discards any result whose user id no longer matches the holder. Tapping the invite button sends
 * a family invite when the network is up.
 */
package family.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.common.torvedor.base.model.Friend
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.cancelClickListener
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFamilyFriendsBinding
import common.ui.UserDisplayUtils
import family.viewmodel.InviteStatus
import app.friend.manager.FriendManager
import app.gift.ImageLoader2
import java.lang.ref.WeakReference
import app.request.FamilyRequest
import toast.ToastUtils

/**
 * `familyId` is sent with every invite, and `getFriendState` is asked for the state on each bind,
 * where null counts as not invited.
 */
class FamilyFriendsAdapter(
    private val familyId: Int,
    private val getFriendState: (Int) -> InviteStatus?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is a private copy, so later changes to the caller's list do not reach the adapter until
     * `submitData` runs again.
     */
    private val friends = ArrayList<Friend>()

    /**
     * Only the first friend with this id is refreshed, and an unknown id does nothing.
     */
    fun refreshItem(userId: Int) {
        for (index in friends.indices) {
            if (friends[index].userId == userId) {
                notifyItemChanged(index)
                break
            }
        }
    }

    override fun getItemCount(): Int {
        return friends.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = friends[position]
        when (holder) {
            is FriendViewHolder -> holder.bind(itemData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_family_friends, parent, false)
        return FriendViewHolder(view)
    }

    /**
     * Replaces the contents wholesale and redraws all rows, and an empty list clears the view.
     */
    fun submitData(newData: List<Friend>) {
        friends.clear()
        friends.addAll(newData)
        notifyDataSetChanged()
    }

    private class FriendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemFamilyFriendsBinding = ItemFamilyFriendsBinding.bind(itemView)
        /**
         * This is the user currently bound to the holder, read by async callbacks to reject stale
         * results and by `invite`.
         */
        private var userId: Int = 0

        /**
         * `bindingAdapter` is only set while the holder is bound, so this cast is valid during
         * bind and clicks.
         */
        private val ownerAdapter
            get() = bindingAdapter as FamilyFriendsAdapter

        fun bind(friend: Friend): Unit = with(binding) {
            // The id must be stored before anything else runs, because `updateInviteState`, the
            // placeholder card and the query callback all read it.
            userId = friend.userId
            // 获取邀请状态
            updateInviteState()
            // 加载头像
            ImageLoader2.imageManager.avatarImageLoader()
                .displayAvatarDefault(userId, binding.avatarIv)
            // 加载基础资料
            bindUserCard(this, UserCard(userId))

            // 加载个人扩展资料
            val wrBinding = WeakReference(this)
            UserDisplayUtils.queryUserAndHonor(userId) { card, honor ->
                val bindingFromRef = wrBinding.get() ?: return@queryUserAndHonor
                // 视图已被复用时，忽略不属于当前用户的资料
                var validCard = card
                // The callback compares against the holder's current `userId`; a mismatched card
                // is nulled so honor binding falls back to gender 0.
                if (validCard != null && validCard.userId == userId) {
                    bindUserCard(bindingFromRef, validCard)
                } else {
                    validCard = null
                }
                if (honor != null && honor.userId == userId) {
                    bindUserHonor(bindingFromRef, validCard, honor)
                }
            }
        }

        private fun updateInviteState() {
            // The state is re-read on every bind, so after the caller updates its state map,
            // `refreshItem` is enough to change the button.
            val inviteState = ownerAdapter.getFriendState.invoke(userId)
            when (inviteState) {
                InviteStatus.INVITED -> {
                    binding.inviteStateTv.visibility = View.VISIBLE
                    binding.familyStateTv.visibility = View.GONE
                    binding.inviteStateTv.isSelected = true
                    binding.inviteStateTv.setText(R.string.vst_string_common_invited_user)
                    // Invited, joined and recently-quit rows clear the click listener so a
                    // recycled invite button cannot fire again.
                    binding.inviteStateTv.cancelClickListener()
                }

                InviteStatus.JOINED -> {
                    binding.inviteStateTv.visibility = View.GONE
                    binding.familyStateTv.visibility = View.VISIBLE
                    binding.familyStateTv.setText(R.string.vst_string_family_friend_joined_family)
                    binding.inviteStateTv.cancelClickListener()
                }

                InviteStatus.RECENT_QUIT -> {
                    binding.inviteStateTv.visibility = View.GONE
                    binding.familyStateTv.visibility = View.VISIBLE
                    binding.familyStateTv.setText(R.string.vst_string_family_friend_quited_family)
                    binding.inviteStateTv.cancelClickListener()
                }

                else -> {
                    binding.inviteStateTv.visibility = View.VISIBLE
                    binding.familyStateTv.visibility = View.GONE
                    binding.inviteStateTv.isSelected = false
                    binding.inviteStateTv.setText(R.string.vst_string_common_invite)
                    binding.inviteStateTv.setOnSingleClickListener({
                        invite()
                    })
                }
            }
        }

        private fun invite() {
            // When offline, a toast is shown and no request is sent; the row's state is not
            // changed here.
            if (!NetworkHelper.isConnected(AppContext.getApplication())) {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_status_error_tip)
                return
            }
            FamilyRequest.inviteFamily(ownerAdapter.familyId, userId)
        }

        private fun bindUserCard(binding: ItemFamilyFriendsBinding, card: UserCard) {
            // An empty display name falls back to the numeric id, so user 1024 shows "1024".
            var nickname: CharSequence? = FriendManager.getDisplayName(card.userId)
            if (nickname.isNullOrEmpty()) {
                nickname = "${card.userId}"
            }
            binding.nameTv.text = ParseIOSEmoji.getContainFaceString(
                itemView.context,
                nickname,
                ParseIOSEmoji.EmojiType.SMALL
            )
            UserDisplayUtils.setGenderLabel(binding.sexAndAgeTv, card.genderType, card.birthday)
            val location = card.area
            // An empty or null area hides the location view entirely instead of leaving a blank
            // line.
            if (location.isNullOrEmpty()) {
                binding.locationTv.visibility = View.GONE
            } else {
                binding.locationTv.visibility = View.VISIBLE
                binding.locationTv.text = location
            }
        }

        private fun bindUserHonor(
            binding: ItemFamilyFriendsBinding,
            card: UserCard?,
            honor: UserHonor
        ) {
            // A card rejected in the callback arrives here as null, so gender 0 is used for the
            // charm icon.
            UserDisplayUtils.bindAvatar(binding.charmLevelIv, honor.charm, card?.genderType ?: 0)
            UserDisplayUtils.bindNobleIcon(binding.onlineLevelIv, honor.onlineMinutes)
            UserDisplayUtils.bindLevelIcon(binding.wealthLevelIv, honor.wealth)
            binding.superAccountTag.visibility =
                if (honor.superAccount != 0) View.VISIBLE else View.GONE

            // Each icon is shown only if the helper above actually set a drawable.
            binding.charmLevelIv.visibility =
                if (binding.charmLevelIv.drawable != null) View.VISIBLE else View.GONE
            binding.onlineLevelIv.visibility =
                if (binding.onlineLevelIv.drawable != null) View.VISIBLE else View.GONE
            binding.wealthLevelIv.visibility =
                if (binding.wealthLevelIv.drawable != null) View.VISIBLE else View.GONE
        }
    }
}
