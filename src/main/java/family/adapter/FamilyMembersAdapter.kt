/*
 * Shows family members with avatar, name, gender and age, a role badge and an animated in-room
 * tag; when constructed with praise enabled, each row also gets a praise button.
 * onCreateViewHolder picks PraiseViewHolder or the base MemberViewHolder from that flag, and
 * holders reach the adapter's callbacks and praise cache through bindingAdapter. Praise data
 * arrives through updatePraise, which caches it by peer ID and refreshes the matching row. Each
 * holder records the member ID it last bound, and asynchronous animation results are dropped when
 * that ID no longer matches.
 */
package family.adapter

import app.gift.ImageLoader2
import app.request.UserProfileRequest
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.extend.cancelClickListener
import cn.velmeria.lmkit.extend.drawableX
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFamilyMembersBinding
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import family.model.FamilyMember
import family.model.FamilyRole
import family.model.getRoleEnum
import family.model.isInRoom
import family.ui.FamilyBoxHelper
import profile.model.Praise
import profile.model.ProfilePraiseMessage
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * 家族身份展示
 * @param isPraiseEnable 是否开启点赞
 */
class FamilyMembersAdapter(
    private val isPraiseEnable: Boolean,
    private val onClickAvatar: (FamilyMember) -> Unit,
    private val onEnterProfile: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced as a whole by submitData; onBindViewHolder indexes it by adapter position.
     */
    private val members = ArrayList<FamilyMember>()
    /**
     * Keyed by member ID (the message's peerID). Entries are only added or overwritten, so cached
     * praise state survives submitData.
     */
    private val praiseInfos = mutableMapOf<Int, ProfilePraiseMessage>()

    open class MemberViewHolder(itemView: View) : ViewHolder(itemView) {
        protected val binding = ItemFamilyMembersBinding.bind(itemView)
        // Written at the start of every bind and read by the name and gender check and by the
        // animation callback to detect that the holder now shows another member.
        protected var boundMemberId = 0

        open fun bind(member: FamilyMember) {
            boundMemberId = member.memberID
            // 隐藏点赞状态
            binding.praiseStateIv.isVisible = false
            // 显示是否在房间内标签
            updateInRoomTag(member)
            // 显示头像
            ImageLoader2.getAvatarLoader().displayAvatarForUser(boundMemberId, binding.avatarIv)
            // 显示昵称
            FamilyBoxHelper.bindNameAndGender(
                boundMemberId, binding.nameTv, binding.sexAndAgeTv, ::isSamePosition
            )
            // 显示角色
            binding.roleTv.text = member.getRoleEnum().getNameString()
            // Patriarch and deputy chief get their own badge background; any other role hides the
            // badge, even though its text was already set above.
            val roleEnum = member.getRoleEnum()
            if (roleEnum == FamilyRole.Patriarch) {
                binding.roleTv.isVisible = true
                binding.roleTv.helper.setBackgroundDrawableNormal(itemView.drawableX(R.drawable.family_role_patriarch_background))
            } else if (roleEnum == FamilyRole.DeputyChief) {
                binding.roleTv.isVisible = true
                binding.roleTv.helper.setBackgroundDrawableNormal(itemView.drawableX(R.drawable.family_role_deputy_chief_background))
            } else {
                binding.roleTv.isVisible = false
            }
            // 点击事件
            bindingAdapter?.let { adapter ->
                if (adapter !is FamilyMembersAdapter) return@let
                // Reached only when bindingAdapter is a FamilyMembersAdapter, so clicks route to
                // that adapter's constructor callbacks with this bind's member.
                binding.avatarIv.setOnSingleClickListener({ adapter.onClickAvatar.invoke(member) })
                binding.nameTv.setOnSingleClickListener({ adapter.onEnterProfile.invoke(member.memberID) })
            }
        }

        /**
         * 更新是否在房间内标签
         */
        private fun updateInRoomTag(member: FamilyMember) {
            // Stopping first keeps a recycled row from continuing the previous member's animation
            // before the new decode finishes.
            binding.inRoomTag.stopAnimation(false)
            if (member.isInRoom()) {
                binding.inRoomTag.isVisible = true
                // Captured now so the callback can compare it with boundMemberId when decoding
                // finishes, by which time the holder may have been rebound.
                val currentMemberId = boundMemberId
                Dispatcher.runOnNewThread { playInRoomAnimation(currentMemberId) }
            } else {
                // isInvisible keeps the tag's layout space, so rows line up whether or not the
                // member is in a room.
                binding.inRoomTag.isInvisible = true
            }
        }

        /**
         * 通过指定ID播放在房间内动效
         */
        private fun playInRoomAnimation(memberId: Int) {
            // The bundled asset is decoded again on every in-room bind; the result goes to
            // InRoomAnimationCallback, which ignores it if the holder has moved on.
            SVGAParser(itemView.context).decodeFromAssets(
                "svga/in_room.svga",
                InRoomAnimationCallback(this, memberId)
            )
        }

        /**
         * 是否处于相同的 ViewHolder
         */
        private fun isSamePosition(memberId: Int): Boolean = memberId == boundMemberId

        /**
         * 播放动画时的回调
         * 通过校验ID及时取消回调，避免 holder 被复用导致显示了错误的数据
         */
        class InRoomAnimationCallback(
            private val holder: MemberViewHolder,
            private val memberId: Int
        ) : SVGAParser.ParseCompletion {
            override fun onComplete(entity: SVGAVideoEntity) {
                // Example: the holder is bound to member 7 and starts decoding, then is rebound to
                // member 9; boundMemberId is 9 and memberId is 7, so the entity is discarded.
                if (holder.boundMemberId != memberId) return
                holder.binding.inRoomTag.setVideoItem(entity)
                holder.binding.inRoomTag.setLoops(0)
                holder.binding.inRoomTag.setClearsAfterStop(false)
                holder.binding.inRoomTag.startAnimation()
            }

            override fun onError() {
                if (holder.boundMemberId != memberId) return
                // A failed decode stops the tag only if it still belongs to this member.
                holder.binding.inRoomTag.stopAnimation(true)
            }
        }
    }

    /**
     * Used when the adapter was created with isPraiseEnable. The base bind runs first because it
     * hides the praise icon, and this subclass then decides whether to show it.
     */
    private class PraiseViewHolder(itemView: View) : MemberViewHolder(itemView) {
        override fun bind(member: FamilyMember) {
            super.bind(member)
            // 显示点赞状态
            binding.praiseStateIv.isVisible = boundMemberId != MasterManager.getMasterId()
            val adapter = bindingAdapter
            if (adapter is FamilyMembersAdapter) {
                // 获取对应成员的点赞信息，null 表示尚未获取
                val praise = adapter.getPraiseInfo(boundMemberId)
                // A null lookup means no data yet. The button shows as active yellow and a count
                // query is sent for this ID; the row is refreshed once updatePraise receives a
                // message for it.
                updatePraiseState(praise)
                // 查询点赞次数
                if (praise == null) UserProfileRequest.queryCardPraiseCount(boundMemberId)
            }
        }

        /**
         * 更新点赞状态
         */
        private fun updatePraiseState(praise: ProfilePraiseMessage?) {
            // Only an explicit false greys the button out and removes its click; null data or a
            // null or true flag leaves it clickable.
            if (praise != null && praise.canPraiseBoolean == false) {
                binding.praiseStateIv.setImageResource(R.drawable.ic_family_praise_gray)
                binding.praiseStateIv.cancelClickListener()
            } else {
                binding.praiseStateIv.setImageResource(R.drawable.ic_family_praise_yellow)
                binding.praiseStateIv.setOnSingleClickListener({ onPraiseClick() })
            }
        }

        /**
         * 点击点赞
         */
        private fun onPraiseClick() {
            // Sends the praise as the signed-in user to the bound member. This method does not
            // change the icon itself.
            UserProfileRequest.cardPraise(
                MasterManager.getMasterName(), boundMemberId, Praise.TYPE_FAMILY_TASK
            )
        }
    }

    /**
     * 获取当前点赞情况
     */
    private fun getPraiseInfo(memberId: Int) = praiseInfos[memberId]

    /**
     * 点赞数据更新
     * @param message 指定的数据对象
     */
    fun updatePraise(message: ProfilePraiseMessage) {
        // Cached before notifying so that the rebind triggered below reads the new message through
        // getPraiseInfo.
        praiseInfos[message.peerID] = message
        notifyMemberPraised(message)
    }

    private fun notifyMemberPraised(data: ProfilePraiseMessage) {
        // Only the first row with a matching ID is refreshed. A peer who is not in the list still
        // gets cached but causes no redraw.
        for ((i, member) in members.withIndex()) {
            if (member.memberID != data.peerID) continue
            notifyItemChanged(i)
            return
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_family_members, parent, false
        )
        // The holder type is chosen per adapter, not per item. getItemViewType is not overridden,
        // so all rows share one view type.
        return if (isPraiseEnable)
            PraiseViewHolder(view)
        else
            MemberViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders created above are always MemberViewHolder or its subclass; the type check only
        // satisfies the generic signature.
        if (holder is MemberViewHolder) holder.bind(members[position])
    }

    override fun getItemCount(): Int = members.size

    fun submitData(newData: List<FamilyMember>) {
        members.clear()
        members += newData
        // No diff is computed, so every visible row rebinds, which restarts each in-room animation
        // decode.
        notifyDataSetChanged()
    }
}
