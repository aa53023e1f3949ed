/*
 * Renders family members as rows showing avatar, name, gender and age, an online dot, an in-room
 * animation, a role tag and weekly and total combat points. updateData replaces the whole list and
 * records the current sort type, which each row reads back through its bindingAdapter to highlight
 * the matching points column. Each MemberViewHolder keeps the id of the member it was last bound
 * to, and work that completes later compares against that id so that results arriving after the
 * row is recycled are dropped. Tapping the avatar enters the member's room when they are in one
 * and otherwise opens their profile, while tapping the name always opens the profile.
 */
package family.adapter

import provider.ActivityProvider
import app.chatroom.room.RoomEntryManager
import app.gift.ImageLoader2
import chatroom.core.model.JoinRoom
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.extend.drawableX
import cn.velmeria.lmkit.extend.getPositiveNumber
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFamilyMembersTabBinding
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import family.model.FamilyMember
import family.model.FamilyRole
import family.model.getRoleEnum
import family.model.isInRoom
import family.ui.FamilyBoxHelper
import family.widgets.FamilyMembersListSortLayout
import family.widgets.FamilyMembersListSortLayout.SortType2
import friend.FriendHomeUI
import friend.manager.StatefulSubscribeSource
import friend.model.ActiveStatus
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

class FamilyMembersTabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<FamilyMember>()
    /**
     * Sort mode of the current list, changed only by updateData; DEFAULT and any other unmatched
     * value leave both points columns unhighlighted.
     */
    private var sortType: FamilyMembersListSortLayout.SortType2 = SortType2.DEFAULT
    /**
     * Replaces every item and redraws all rows with no diffing, which also refreshes the column
     * highlight on rows whose data did not change.
     */
    fun updateData(
        newData: List<FamilyMember>,
        sortType: FamilyMembersListSortLayout.SortType2
    ) {
        this.sortType = sortType
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own backing list rather than a copy, so its contents change on the
     * next updateData.
     */
    fun getData(): List<FamilyMember> {
        return items
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates MemberViewHolder, so this guard just skips any
        // other holder.
        if (holder !is MemberViewHolder) {
            return
        }
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_family_members_tab, parent, false)
        return MemberViewHolder(view)
    }

    private class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Id of the member this holder currently shows, 0 before the first bind; the delayed
         * callbacks below compare against it to detect rebinding.
         */
        private var memberId = 0
        val binding = ItemFamilyMembersTabBinding.bind(itemView)

        fun bind(member: FamilyMember) {
            memberId = member.memberID
             ImageLoader2.getAvatarImageLoader()
                 .displayAvatarDefaults(memberId, binding.avatarIv)
            // The isSameItem lambda reads memberId when it is invoked, not when it is created, so
            // it returns false once the holder has been rebound to another member.
            FamilyBoxHelper.bindNameAndGender(
                memberId,
                binding.nameTv,
                binding.sexAndAgeTv, isSameItem = { memberId == it })
            // Reads the current value of the status observation once at bind time; the row does
            // not update when the status later changes.
            val activeStatusStatefulData = StatefulSubscribeSource.getInstance(itemView.context as FragmentActivity)
                .observeStatus(memberId).value
            bindOnlineStatus(activeStatusStatefulData, member.roomID)

            bindInRoomTag(member)
            bindRoleTag(member)

            binding.weekCombatPointsTv.text = FamilyBoxHelper.formatCount(member.weekCombatPoints.getPositiveNumber())
            binding.totalCombatPointsTv.text = FamilyBoxHelper.formatCount(member.combatPoints.getPositiveNumber())
            // Highlight the points column the list is currently sorted by
            when((bindingAdapter as? FamilyMembersTabAdapter)?.sortType) {
                SortType2.WEEK -> {
                    binding.weekCombatPointsTv.isSelected = true
                    binding.totalCombatPointsTv.isSelected = false
                }
                SortType2.TOTAL -> {
                    binding.weekCombatPointsTv.isSelected = false
                    binding.totalCombatPointsTv.isSelected = true
                }
                else -> {
                    binding.weekCombatPointsTv.isSelected = false
                    binding.totalCombatPointsTv.isSelected = false
                }
            }

            binding.avatarIv.setOnSingleClickListener({
                onMemberClick(member)
            })
            binding.nameTv.setOnSingleClickListener({
                openProfile(member.memberID)
            })
        }

        /**
         * Opens the profile screen for the given user; the remaining arguments are passed through
         * unchanged.
         */
        private fun openProfile(userId: Int) {
            FriendHomeUI.startActivity(itemView.context, userId, 0, 19, javaClass.simpleName)
        }

        private fun onMemberClick(member: FamilyMember) {
            // Members for whom isInRoom is true are taken straight into their room; all others
            // fall back to the profile.
            if (member.isInRoom()) {
                RoomEntryManager.enterRoomDirectly(
                    ActivityProvider.findActivity(itemView.context),
                    JoinRoom(member.roomID, 55)
                )
            } else {
                openProfile(member.memberID)
            }
        }

        /**
         * The text is always set, but the tag is shown only for DeputyChief and Patriarch, each
         * with its own background, and hidden for every other role.
         */
        private fun bindRoleTag(member: FamilyMember) {
            binding.roleTv.text = member.getRoleEnum().getNameString()
            when (member.getRoleEnum()) {
                FamilyRole.DeputyChief -> {
                    binding.roleTv.isVisible = true
                    binding.roleTv.helper.setBackgroundDrawableNormal(
                        itemView.drawableX(R.drawable.family_role_deputy_chief_background)
                    )
                }
                FamilyRole.Patriarch -> {
                    binding.roleTv.isVisible = true
                    binding.roleTv.helper.setBackgroundDrawableNormal(
                        itemView.drawableX(R.drawable.family_role_patriarch_background)
                    )
                }
                else -> binding.roleTv.isVisible = false
            }
        }

        private fun bindInRoomTag(member: FamilyMember) {
            // Stops any animation left over from the member previously bound to this recycled
            // holder before deciding visibility.
            binding.inRoomTag.stopAnimation(false)
            if (member.isInRoom()) {
                binding.inRoomTag.visibility = View.VISIBLE
                // Captured now so the parse callbacks can compare it with whatever memberId holds
                // when parsing finishes.
                val expectedMemberId = memberId
                Dispatcher.runOnNewThread {
                    playInRoomAnimation(expectedMemberId)
                }
            } else {
                // INVISIBLE rather than GONE keeps the tag's space, so the row layout does not
                // shift between members.
                binding.inRoomTag.visibility = View.INVISIBLE
            }
        }

        private fun playInRoomAnimation(expectedMemberId: Int) {
            SVGAParser(itemView.context).decodeFromAssets(
                "svga/in_room.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // The holder may have been rebound to another member while parsing
                        if (memberId != expectedMemberId) {
                            return
                        }
                        binding.inRoomTag.setVideoItem(videoItem)
                        // A loop count of 0 makes the SVGA animation repeat until it is stopped.
                        binding.inRoomTag.loops = 0
                        binding.inRoomTag.clearsAfterStop = false
                        binding.inRoomTag.startAnimation()
                    }

                    override fun onError() {
                        if (memberId != expectedMemberId) {
                            return
                        }
                        // On a parse failure the tag stays visible but its animation is stopped
                        // and cleared.
                        binding.inRoomTag.stopAnimation(true)
                    }
                }
            )
        }

        private fun bindOnlineStatus(activeStatus: ActiveStatus?, roomID: Int) {
            // A member with a nonzero roomID never gets the dot even when onlineState is 1, and a
            // null status also hides it; for example roomID 0 with onlineState 1 shows the dot.
            // The safe calls tolerate layouts without ivOnline.
            if (activeStatus != null && roomID == 0 && activeStatus.onlineState == 1) {
                binding.ivOnline?.visibility = View.VISIBLE
            } else {
                binding.ivOnline?.visibility = View.GONE
            }
        }
    }
}
