/*
 * Shows a bar of seat members who have spoken. Members the GameRoomManager already holds as room
 * members are left out. members keeps users in the order they were added by updateSpeaking, capped
 * at seven with the oldest evicted. syncMembers drops users who left their seat or can no longer
 * be shown, and copies forbid, solo and speak state from the ZenlaRio manager's member.
 * updateViews rebuilds every child seat newest first. Collapsed, it shows up to three overlapping
 * seats. Expanded, it shows seven slots padded with empty seats, plus an online count.
 * speakingTick keeps the last timestamp so any rebuild can mark who is speaking.
 */
package chatroom.game.widget.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.context.AppContext
import chatroom.core.model.MemberInfo
import cn.velmeria.pengpeng.R
import app.game.GameRoomManager
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomHelper
import app.chatroom.room.RoomManagerHub

class GameRoomMicSeatBarView @JvmOverloads constructor(context: Context) : FrameLayout(context) {

    private val root: ConstraintLayout
    private val micToggle: FrameLayout
    private val toggleIcon: ImageView
    private val seatContainer: LinearLayout
    private val countText: TextView
    /**
     * Keyed by userId in insertion order; values are shown reversed, so the last added appears
     * first.
     */
    private val members = LinkedHashMap<Int, MemberInfo>()

    private var expanded = false
    /**
     * Last timestamp passed to updateSpeaking. syncMembers and toggle rebuilds reuse it.
     */
    private var speakingTick = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.view_game_room_mic_seat_bar, this)
        root = findViewById(R.id.mic_bar_root)
        micToggle = findViewById(R.id.fl_mic_toggle)
        toggleIcon = findViewById(R.id.iv_mic_toggle)
        seatContainer = findViewById(R.id.ll_mic_content)
        countText = findViewById(R.id.tv_mic_count)
        // Clipping is off so seats pulled left by the negative overlap margin, or drawn outside
        // their parent, are not cut off.
        clipChildren = false
        clipToPadding = false
        seatContainer.clipChildren = false
        seatContainer.clipToPadding = false
        // consume clicks on the bar itself
        setOnClickListener { }
        micToggle.setOnClickListener { onToggleClick() }
        updateViews()
    }

    fun syncMembers() {
        val seatMembers = RoomManagerHub.getZenlaRioManager().getSeatMembers()
        // Set of seated user ids, used for the membership test below.
        val micMembers = seatMembers
            .map { it.userId }
            .toSet()
        var changed = false
        val iterator = members.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // An entry goes if its user is off the seats or fails canShow. Removal goes through
            // the iterator, because removing from the map while iterating it would throw.
            if (!micMembers.contains(entry.key) || !canShow(RoomManagerHub.getZenlaRioManager().getMember(entry.key))) {
                iterator.remove()
                changed = true
            }
        }
        // Each stored entry is replaced by the current seat-list instance when the references
        // differ. Its state is then refreshed from the ZenlaRio manager's member.
        for (entry in members.entries) {
            val micMember = seatMembers
                .firstOrNull { it.userId == entry.key }
            if (micMember != null) {
                if (entry.value !== micMember) {
                    entry.setValue(micMember)
                    changed = true
                }
                if (syncMemberInfo(entry.value)) {
                    changed = true
                }
            }
        }
        // Also rebuilds when nothing changed but the bar is visible. For example, if the last
        // member was removed, the bar is visible and members is empty, so the rebuild sets it
        // GONE.
        if (changed || members.isNotEmpty() || visibility == View.VISIBLE) {
            refreshAll(speakingTick)
        }
    }

    fun updateSpeaking(currentTimestamp: Int) {
        speakingTick = currentTimestamp
        var changed = false
        RoomManagerHub.getZenlaRioManager().getSeatMembers().forEach { member ->
            if (member == null || !canShow(member)) return@forEach
            // Only users not yet listed are added; members already shown just get their speaking
            // state updated below.
            if (member.isSpeaking(currentTimestamp) && !members.containsKey(member.userId)) {
                addMember(member)
                changed = true
            }
        }
        // A new member needs a full rebuild. Otherwise only the speaking flag of existing seat
        // views is toggled.
        if (changed) {
            refreshAll(currentTimestamp)
        } else {
            updateSpeakingState(currentTimestamp)
        }
    }

    /**
     * With the map empty, updateViews hides the bar.
     */
    fun clearMembers() {
        members.clear()
        updateViews()
    }

    private fun canShow(member: MemberInfo?): Boolean {
        member ?: return false
        // A member is shown only when GameRoomManager does not report it as a room member. A null
        // member is never shown.
        return !GameRoomManager.hasRoomMember(member.userId)
    }

    private fun addMember(member: MemberInfo) {
        // Removing first moves an existing key to the end, since put on a present key keeps its
        // old position in a LinkedHashMap.
        members.remove(member.userId)
        members[member.userId] = member
        // Drops the oldest entries. For example, an eighth member evicts the first inserted,
        // leaving seven.
        while (members.size > ExpandedSeatCount) {
            val firstKey = members.entries.iterator().next().key
            members.remove(firstKey)
        }
    }

    /**
     * Copies six fields from the ZenlaRio manager's member onto the stored one and reports whether
     * any differed. It returns false with no change when that manager has no such user.
     */
    private fun syncMemberInfo(member: MemberInfo): Boolean {
        val micMember = RoomManagerHub.getZenlaRioManager().getMember(member.userId) ?: return false
        var changed = false
        if (member.forbidSpeak != micMember.forbidSpeak) {
            member.forbidSpeak = micMember.forbidSpeak
            changed = true
        }
        if (member.isApplyCancelForbid != micMember.isApplyCancelForbid) {
            member.isApplyCancelForbid = micMember.isApplyCancelForbid
            changed = true
        }
        if (member.isInSoloMode != micMember.isInSoloMode) {
            member.setSoloMode(micMember.isInSoloMode)
            changed = true
        }
        if (member.speakState.forbidDuration != micMember.speakState.forbidDuration) {
            member.speakState.forbidDuration = micMember.speakState.forbidDuration
            changed = true
        }
        if (member.speakState.lastForbidDuration != micMember.speakState.lastForbidDuration) {
            member.speakState.lastForbidDuration = micMember.speakState.lastForbidDuration
            changed = true
        }
        if (member.speakState.timeSpent != micMember.speakState.timeSpent) {
            member.speakState.timeSpent = micMember.speakState.timeSpent
            changed = true
        }
        return changed
    }

    private fun onToggleClick() {
        // Flips the mode and rebuilds so the layout, icon and seat count all follow it.
        expanded = !expanded
        refreshAll(speakingTick)
    }

    private fun updateSpeakingState(currentTimestamp: Int) {
        for (index in 0 until seatContainer.childCount) {
            // Skips children that are not seat item views, and empty seats, whose tag is null.
            val micView = seatContainer.getChildAt(index) as? GameRoomMicSeatItemView ?: continue
            val memberInfo = micView.tag as? MemberInfo ?: continue
            micView.setSpeaking(memberInfo.isSpeaking(currentTimestamp))
        }
    }

    private fun refreshAll(currentTimestamp: Int) {
        updateViews()
        updateSpeakingState(currentTimestamp)
    }

    private fun updateViews() {
        // An empty map hides the whole bar, even in expanded mode.
        visibility = if (members.isEmpty()) View.GONE else View.VISIBLE
        updateLayoutParams()
        toggleIcon.visibility = View.VISIBLE
        toggleIcon.setImageResource(
            if (expanded) R.drawable.icon_mic_hide_icon else R.drawable.icon_mic_show_icon
        )

        // Every call rebuilds all seat views from scratch.
        seatContainer.removeAllViews()
        // Newest first. For example, with A to E added in order, collapsed shows E, D and C, and
        // expanded shows all five.
        val orderedMembers = members.values.reversed().let {
            if (expanded) {
                it.take(ExpandedSeatCount)
            } else {
                it.take(BarMaxUserCount)
            }
        }
        orderedMembers.forEachIndexed { index, member ->
            seatContainer.addView(createSeatView(member, index, speakingTick))
        }
        if (expanded) {
            // For example, three members expanded gives four empty seats at indices 3 to 6.
            // coerceAtLeast keeps the count from going negative.
            val emptySeatCount = (ExpandedSeatCount - orderedMembers.size).coerceAtLeast(0)
            repeat(emptySeatCount) { emptyIndex ->
                seatContainer.addView(createEmptySeat(orderedMembers.size + emptyIndex))
            }
        }
        countText.visibility = if (expanded) View.VISIBLE else View.GONE
        // The text is refreshed even while hidden.
        countText.text = AppContext.getFormattedString(
            R.string.vst_string_game_room_user_count,
            ChatRoomManager.getOnlineNum().toString()
        )
    }

    private fun createSeatView(member: MemberInfo, index: Int, currentTimestamp: Int): View {
        // Refreshes the stored member's state right before binding; the change flag is not needed
        // here.
        syncMemberInfo(member)
        return GameRoomMicSeatItemView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                if (index > 0) {
                    // The first seat has no start margin. Later seats sit 2dp apart when expanded,
                    // or overlap by 6dp when collapsed.
                    marginStart = dpToPx(if (expanded) SeatExpandedSpaceDp else SeatOverlapDp)
                }
            }
            if (!expanded) {
                // Index 0 gets elevation 3, index 1 gets 2 and index 2 gets 1, so newer seats draw
                // above the ones they overlap. The value never drops below 1.
                elevation = (BarMaxUserCount - index).coerceAtLeast(1).toFloat()
            }
            tag = member
            setOnClickListener { showSeatMenu(member) }
            bind(member, member.isSpeaking(currentTimestamp), expanded)
        }
    }

    private fun createEmptySeat(index: Int): View {
        return GameRoomMicSeatItemView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                if (index > 0) {
                    marginStart = dpToPx(SeatExpandedSpaceDp)
                }
            }
            // A null tag makes updateSpeakingState skip this seat, and it has no click handler.
            tag = null
            setOnClickListener(null)
            reset()
        }
    }

    private fun updateLayoutParams() {
        val rootParams = root.layoutParams
        rootParams.width = if (expanded) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
        root.layoutParams = rootParams

        // The constraint changes apply only inside a ConstraintLayout parent. Otherwise only the
        // inner root width changes.
        val params = layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (expanded) {
            // A width of 0 with both start and end constrained stretches the bar between the 12dp
            // margins.
            params.width = 0
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.marginStart = dpToPx(12)
            params.marginEnd = dpToPx(12)
        } else {
            // Collapsed, the bar wraps its content and is anchored to the parent end, with a 12dp
            // end margin.
            params.width = LayoutParams.WRAP_CONTENT
            params.startToStart = ConstraintLayout.LayoutParams.UNSET
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.marginStart = 0
            params.marginEnd = dpToPx(12)
        }
        layoutParams = params
    }

    private fun dpToPx(value: Int): Int {
        // The result is truncated toward zero. For example, at density 2.75, 12dp gives 33 and
        // -6dp gives -16.
        return (value * resources.displayMetrics.density).toInt()
    }

    private fun showSeatMenu(member: MemberInfo) {
        // Without a FragmentActivity context, a click on a seat does nothing.
        val activity = context as? FragmentActivity ?: return
        RoomHelper.showUserMenu(activity, member.userId)
    }

    companion object {
        /**
         * Seats shown when collapsed. ExpandedSeatCount is also the cap on stored members.
         */
        private const val BarMaxUserCount = 3
        private const val ExpandedSeatCount = 7
        private const val SeatExpandedSpaceDp = 2
        private const val SeatOverlapDp = -6
    }
}
