/*
 * Shows one seat of the game room's mic list in one of two forms: a small collapsed avatar, or an
 * expanded view with headwear, name, role badge, mute icon and a speaking ripple. Callers drive it
 * with bind for a full refresh, setSpeaking for speaking-only updates, and reset to blank it for
 * reuse. All ripple work goes through updateRipple. It picks a noble ripple or a plain voice
 * ripple from the user's cached honor. When that honor is dirty, a query starts, and its callback
 * re-runs updateRipple only if the seat still shows the same user and is still expanded.
 */
package chatroom.game.widget.custom

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.context.AppContext
import avatar.OrnamentAvatarHelper
import app.configtable.ConfigTableManager
import app.gift.ImageLoader2
import app.config.NobleLevelManager
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomHelper
import app.analytics.UserCardManager
import app.analytics.UserHonorCache

import chatroom.core.model.MemberInfo
import chatroom.seatview.widget.NobleRippleView

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.pengpeng.R

import common.configtable.model.NobleLevel
import common.ui.UserDisplayUtils
import common.widget.OrnamentAvatarView
import common.widget.RippleView

import image.view.CircleWebImageProxyView

import ornament.model.HeadWearOptions

/** 房间麦位项 */
class GameRoomMicSeatItemView(context: Context) : FrameLayout(context) {
    /**
     * Small avatar container shown only while collapsed; bind always sets its visibility opposite
     * to avatarWrap's.
     */
    private val collapsedAvatarWrap: RelativeLayout
    private val collapsedAvatar: CircleWebImageProxyView
    private val avatarWrap: FrameLayout
    /**
     * The two ripple views below are never both running: each show method stops and hides the
     * other one.
     */
    private val nobleRipple: NobleRippleView
    private val avatar: OrnamentAvatarView
    private val voiceRipple: RippleView

    private val roleIcon: ImageView
    private val micStateIcon: ImageView
    private val nameText: TextView

    /**
     * The last bound member and speaking flag are kept so that setSpeaking and the async honor
     * callback can re-run the ripple logic without a new bind.
     */
    private var member: MemberInfo? = null
    private var speaking = false

    /**
     * Set by the last bind or reset; a collapsed seat never shows a ripple.
     */
    private var expanded = false
    /** Noble level the noble ripple was last started with. */
    private var rippleNobleLevel: NobleLevel? = null
    /**
     * User id whose honor query is in flight, so repeated dirty reads for the same user start only
     * one query; 0 means nothing is pending, and onUserCardLoaded resets it to 0.
     */
    private var pendingUserId: Int = 0

    init {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // FrameLayout and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.item_game_room_mic_seat, this, true)

        collapsedAvatarWrap = findViewById(R.id.collapsed_avatar_wrap)
        collapsedAvatar = findViewById(R.id.iv_collapsed_avatar)
        avatarWrap = findViewById(R.id.avatar_wrap)
        nobleRipple = findViewById(R.id.nobleRippleView)
        avatar = findViewById(R.id.avatar)
        voiceRipple = findViewById(R.id.voice_ripple)
        roleIcon = findViewById(R.id.iv_role)
        micStateIcon = findViewById(R.id.iv_mic_state)
        nameText = findViewById(R.id.tv_name)

        // With clipping turned off, child views such as the ripples can draw outside their own
        // bounds.
        clipChildren = false
        clipToPadding = false
    }

    /** 从 honor 缓存读贵族等级；honor 为脏数据时触发查询 */
    private fun resolveNobleLevel(userId: Int): NobleLevel? {
        // Returns null when the noble table isn't available, so the caller falls back to the voice
        // ripple.
        val table = ConfigTableManager.getTable(NobleLevelManager::class.java) as NobleLevelManager?
            ?: return null
        val honor = UserHonorCache.getHonor(userId)
        // For dirty honor, a reload starts and null is returned for now, so this pass shows the
        // voice ripple and the callback may later switch to the noble ripple.
        if (honor.isDirty) {
            loadUserCard(userId)
            return null
        }
        return table.getNobleLevel(honor.noble)
    }

    /** 加载用户名片与荣誉，完成后按需刷新涟漪效果 */
    private fun loadUserCard(userId: Int) {
        // Skips a second query for the same user while one is pending; a request for a different
        // user overwrites the pending id.
        if (pendingUserId == userId) return
        pendingUserId = userId
        // The callback hands this seat and the requested userId to onUserCardLoaded, which checks
        // that the seat still shows that user before refreshing.
        UserDisplayUtils.queryHonorOnly(userId, { card, honor ->
            onUserCardLoaded(this, userId, card, honor)
        }, false)
    }

    /** 一次性停止并隐藏两种涟漪 */
    private fun hideRipples() {
        voiceRipple.stopRipple(); voiceRipple.visibility = GONE
        nobleRipple.resetRipple(); nobleRipple.visibility = GONE
    }

    /** 显示贵族涟漪（仅在可用 + 说话时），否则隐藏 */
    private fun showNobleRipple(speaking: Boolean, nobleLevel: NobleLevel?) {
        // When not speaking or when no level is known, both ripples are cleared, exactly as
        // hideRipples does.
        if (!speaking || nobleLevel == null) {
            voiceRipple.stopRipple(); voiceRipple.visibility = GONE
            nobleRipple.resetRipple(); nobleRipple.visibility = GONE
            return
        }
        // Starts only on the hidden-to-visible change or a change of noble level, so repeated
        // speaking updates don't restart the animation.
        if (nobleRipple.visibility != VISIBLE || rippleNobleLevel?.level != nobleLevel.level) {
            nobleRipple.resetRipple()
            nobleRipple.visibility = VISIBLE
            rippleNobleLevel = nobleLevel
            nobleRipple.startRipple(nobleLevel.level, 0)
        }
        // The voice ripple is stopped on this path too, so it never runs under the noble ripple.
        voiceRipple.stopRipple(); voiceRipple.visibility = GONE
    }

    /** 显示麦位音量涟漪（按用户色着色） */
    private fun showVoiceRipple(info: MemberInfo, speaking: Boolean) {
        nobleRipple.resetRipple(); nobleRipple.visibility = GONE
        // The current user's own seat gets a fixed color; every other seat takes the room's
        // default name color for that member.
        voiceRipple.setColor(
            if (info.userId == MasterManager.getMasterId()) "#F5D96C"
            else RoomHelper.getDefaultNameColor(info)
        )
        if (speaking) {
            // Starting only when the ripple isn't visible yet keeps repeated speaking=true calls
            // from restarting the animation.
            if (voiceRipple.visibility != VISIBLE) {
                voiceRipple.visibility = VISIBLE
                voiceRipple.startRipple()
            }
        } else {
            voiceRipple.stopRipple(); voiceRipple.visibility = GONE
        }
    }

    /** 统一涟漪调度：有贵族麦位涟漪特权的用户走贵族涟漪，否则走麦位涟漪 */
    private fun updateRipple(info: MemberInfo, speaking: Boolean) {
        val nobleLevel = resolveNobleLevel(info.userId)
        // Needs both a resolved level and the ROOM_SEAT_RIPPLE privilege; a level without that
        // privilege still gets the voice ripple.
        if (nobleLevel != null && nobleLevel.hasPrivilege(NobleLevel.NoblePrivilegeIndex.ROOM_SEAT_RIPPLE)) {
            showNobleRipple(speaking, nobleLevel)
        } else {
            showVoiceRipple(info, speaking)
        }
    }

    fun bind(member: MemberInfo, speaking: Boolean, expanded: Boolean) {
        this.member = member
        this.speaking = speaking
        this.expanded = expanded

        val userId = member.userId
        // Falls back to the cached user name when the member's name is null or empty.
        val name = member.userName.takeIf { !it.isNullOrEmpty() }
            ?: UserCardManager.getUserName4(userId)

        avatar.visibility = VISIBLE
        collapsedAvatarWrap.visibility = if (!expanded) VISIBLE else GONE
        avatarWrap.visibility = if (expanded) VISIBLE else GONE
        nameText.visibility = if (expanded) VISIBLE else GONE
        // The collapsed avatar image is loaded on every bind, even in the expanded state where it
        // is hidden.
        OrnamentAvatarHelper.showAvatarImage(userId, collapsedAvatar, ImageLoader2.provider.displayOptions().avatarOptions(), "s")

        if (!expanded) {
            // 收起态：暂停涟漪、隐藏角色/状态角标
            hideRipples()
            roleIcon.visibility = GONE
            micStateIcon.visibility = GONE
            // The name is set even when collapsed, although nameText is hidden then.
            nameText.text = name
            // Alpha is reset here because an earlier expanded bind may have dimmed a muted member
            // to 0.7.
            alpha = 1f
            return
        }

        // 展开态：显示头像框
        avatar.setLoadSVAGA(true)
        avatar.setFrom(1)

        OrnamentAvatarHelper.showHeadwearWithBlock(
            userId, avatar,
            ImageLoader2.provider.displayOptions().avatarOptions(),
            HeadWearOptions.getBuilder()
                .setTag("MusicSeat")
                .setScaleX(1.15f)
                .setScaleY(1.27f)
                .setSize("m")
                .build(),
        )
        nameText.text = name
        // The current user's own seat gets a different name background from the other seats.
        nameText.background =
            if (MasterManager.getMasterId() == userId) AppContext.getDrawable(R.drawable.shape_game_room_mic_count_bg_ower)
            else AppContext.getDrawable(R.drawable.shape_game_room_mic_count_bg)

        // 角色角标
        roleIcon.visibility = when {
            // Owner is checked before manager, so a user who is both shows only the owner tag.
            ChatRoomManager.isOwnerId(userId) -> {
                roleIcon.setImageResource(R.drawable.room_seat_tag_owner); VISIBLE
            }
            ChatRoomManager.isRoomManager(userId) -> {
                roleIcon.setImageResource(R.drawable.room_seat_tag_manager); VISIBLE
            }
            else -> GONE
        }

        // 禁言状态图标
        val forbidden = member.forbidSpeak == 1
        micStateIcon.visibility = if (forbidden) VISIBLE else GONE
        if (forbidden) micStateIcon.setImageResource(R.drawable.chat_room_seat_forbid_btn_sel)

        // 涟漪：根据贵族等级决定贵族/麦位样式
        updateRipple(member, speaking)
        // 禁言态下透明度降低
        alpha = if (forbidden) 0.7f else 1f
    }

    fun reset() {
        // Clearing member makes later setSpeaking calls and late honor callbacks do nothing. The
        // seat is left in expanded layout with the avatar hidden, and the name is INVISIBLE, so it
        // still takes up its layout space.
        member = null
        speaking = false
        expanded = true
        hideRipples()
        collapsedAvatarWrap.visibility = GONE
        avatarWrap.visibility = VISIBLE
        avatar.visibility = GONE
        roleIcon.visibility = GONE
        micStateIcon.visibility = GONE
        nameText.text = ""
        nameText.visibility = INVISIBLE
        alpha = 1f
    }

    /**
     * Stores the flag even when no member is bound, but touches the ripples only once a member
     * exists; on a collapsed seat it just keeps the ripples hidden.
     */
    fun setSpeaking(speaking: Boolean) {
        this.speaking = speaking
        val m = member ?: return
        if (!expanded) {
            hideRipples()
            return
        }
        updateRipple(m, speaking)
    }

    companion object {
        /** 用户名片与荣誉加载完成回调 */
        private fun onUserCardLoaded(seat: GameRoomMicSeatItemView, userId: Int, card: UserCard?, honor: UserHonor?) {
            // The pending id is cleared first, so a later dirty read can query again even when
            // this result is dropped.
            seat.pendingUserId = 0
            val m = seat.member ?: return
            // Does nothing if the seat was rebound to another user, reset, or collapsed after the
            // query began. The refresh reads the honor cache again instead of using card or honor.
            if (m.userId == userId && seat.expanded) {
                seat.updateRipple(m, seat.speaking)
            }
        }
    }
}
