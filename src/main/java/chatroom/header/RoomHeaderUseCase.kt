/*
 * Runs the header bar of a chat room screen. It wires click handlers on the header views, reads
 * the current room from ChatRoomManager to seed RoomHeaderViewModel, and then observes the view
 * model's streams to refresh the name, counters, signal icon, reconnect spinner, entry-limit
 * badge, action button and member avatar strip. The close path can pass through a praise-gift
 * warning, then an owner, music-playing or plain quit dialog, and each of these ends in a user
 * exit request. The edit action and the follow button share ivAction. Each one resets its image,
 * padding and listener, so whichever update runs last decides what it shows.
 */
package chatroom.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.context.AppContext
import chatroom.core.BaseRoomFrameworkActivity
import chatroom.core.RoomThankActivity
import chatroom.core.model.MemberInfo
import chatroom.core.model.Room
import chatroom.core.widget.RoomMemberListDialog
import chatroom.invite.InviteController
import chatroom.invite.RoomInviteShare
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutRoomHeaderAvatarViewBinding
import cn.velmeria.pengpeng.databinding.LayoutRoomHeaderBinding
import common.architecture.usecase.BaseUseCase
import common.ui.BaseActivity
import common.ui.UIFragment
import common.widget.dialog.YWAlertDialog
import config.ConfigManager2
import app.friend.manager.FollowerManager
import friend.model.FocusInfo
import app.gift.ImageLoader2
import music.scan.MusicPathCache
import app.playlist.PlaylistManager
import app.prefs.PrefsStore
import app.roomrecord.RoomRecordManager
import app.request.ChatRoomRequest
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomInfoManager
import app.chatroom.room.RoomManagerHub
import app.chatroom.room.RoomUIManager
import chatroom.core.model.NavigateCallback
import cn.velmeria.lmkit.utils.RtlUtils
import toast.ToastUtils
import com.torvedor.smallest_width.R as SmallestWidthR
import torvedor.base.R as BaseR

class RoomHeaderUseCase(
    binding: LayoutRoomHeaderBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner,
) : BaseUseCase<LayoutRoomHeaderBinding>(binding, viewModelStoreOwner, lifecycleOwner) {

    /**
     * The ViewModelStoreOwner passed in must be a UIFragment, or construction fails with a
     * ClassCastException. Its activity is used for side navigation and for finishing the room
     * screen.
     */
    private val fragment = viewModelStoreOwner as UIFragment<*>

    /**
     * Built on first use from the viewModelProvider that BaseUseCase supplies.
     */
    private val viewModel: RoomHeaderViewModel by lazy { viewModelProvider.get(RoomHeaderViewModel::class.java) }

    /**
     * requestRoomInfo runs before the observers are attached. Its results reach the views only if
     * the view model's streams hand their latest value to new observers.
     */
    init {
        setupClickHandlers()
        requestRoomInfo()
        observeData()
    }

    private fun setupClickHandlers() {
        binding.ivClose.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                onClickClose()
            }
        })
        binding.ivZoomOut.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                exitRoomActivity()
            }
        })
        binding.clRoomInfo.setOnClickListener(
            object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // The room info page sits left of the room page (right in RTL).
                    (fragment.activity as? NavigateCallback)?.let {
                        if (RtlUtils.isRTL()) it.navigateToRight(fragment) else it.navigateToLeft(fragment)
                    }
                }
            })
        binding.llMemberList.setOnClickListener {
            handleRoomMemberListClick(it)
        }
        binding.tvEnterLimit.setOnClickListener {
            handleEnterLimitClick(it)
        }
        binding.ivInvite.setOnClickListener {
            handleInvitation(it)
        }
        // The invite red dot is computed once here and is refreshed again only when the invite
        // button is clicked.
        updateInvitationReminder()
    }

    private fun observeData() {
        viewModel.getLimitType().observe(viewLifecycleOwner) {
            updateLimitType(it)
        }
        viewModel.getRoomName().observe(viewLifecycleOwner) {
            binding.tvRoomName.text = it
        }
        // The wallet count is shown as a plain number in tvHot. The coin balance is formatted
        // through common_person_number into tvOnlineNum.
        viewModel.getWalletCount().observe(viewLifecycleOwner) {
            binding.tvHot.text = it.toString()
        }
        viewModel.getCoinBalance().observe(viewLifecycleOwner) {
            binding.tvOnlineNum.text = AppContext.getFormattedString(R.string.common_person_number, it.toString())
        }
        viewModel.getRankValue().observe(viewLifecycleOwner) {
            updateSignalIndicator(it)
        }
        viewModel.getMicState().observe(viewLifecycleOwner) {
            updateReconnectUi(it)
        }
        viewModel.getFocusInfo().observe(viewLifecycleOwner) {
            // Null focus info is ignored, so the follow button keeps its current state.
            if (it != null) onFocusInfoUpdated(it)
        }
        viewModel.getOwnerGold().observe(viewLifecycleOwner) {
            // A value of 1 hides ivAction. Any other value shows the follow icon.
            updateFollowButton(it == 1)
        }
        viewModel.getReady().observe(viewLifecycleOwner) {
            // Every emission shows the edit action, whatever its value. This replaces any
            // follow-button state already on ivAction.
            displayEditAction()
        }
        viewModel.getMembers().observe(viewLifecycleOwner) {
            showMemberAvatars(it)
        }
    }

    /**
     * 房间成员头像
     */
    private fun showMemberAvatars(members: List<MemberInfo>) {
        // The container is cleared first so that repeated member emissions do not stack avatars.
        binding.avatarContainer.removeAllViews()
        // The loop runs over a copy, so it works on a fixed list even if the source list changes.
        val snapshot = members.toList()
        val avatarWidth = ViewHelper.dp2px(21F)
        // The first member gets the largest start margin. For example, with 3 members and w =
        // dp2px(21), the margins are 2w, w and 0. With an empty list the loop does not run and the
        // strip stays empty.
        var transX = if (members.isNotEmpty()) ((members.size - 1) * avatarWidth) else 0
        for (index in 0 until snapshot.size) {
            addMemberAvatar(snapshot[index] as MemberInfo, transX)
            transX -= avatarWidth
        }
    }

    /**
     * 向头像容器添加一个成员头像，头像按 marginStart 依次错开
     */
    private fun addMemberAvatar(member: MemberInfo, marginStart: Int) {
        // The view is inflated without attaching so that it gets layout params from the container.
        // It is added explicitly at the end with the adjusted margin.
        val avatarBinding = LayoutRoomHeaderAvatarViewBinding.inflate(
            LayoutInflater.from(context),
            binding.avatarContainer,
            false
        )
        // This cast needs the container to produce MarginLayoutParams.
        val params = avatarBinding.root.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = marginStart
        // The manager tag appears only for users that ChatRoomManager reports as room managers.
        avatarBinding.ivManagerTag.visibility =
            if (!ChatRoomManager.isRoomManager(member.userId)) View.GONE else View.VISIBLE
        val roundParams = RoundParams(true)
        roundParams.borderColor = AppContext.getColorOfTop(BaseR.color.avatar_border)
        roundParams.borderWidth = AppContext.getContext().dimensPo(SmallestWidthR.dimen.avatar_border_width).toFloat()
        avatarBinding.ivAvatar.setRoundParams(roundParams)
        // The avatar is loaded by user id into the rounded, bordered image view.
        ImageLoader2.getAvatarLoader().loadAvatar(member.userId, avatarBinding.ivAvatar)
        binding.avatarContainer.addView(avatarBinding.root, params)
    }

    fun onClickClose() {
        handleCloseClick()
    }

    private fun updateRoomInfo(info: Room) {
        viewModel.showRoomName(info)
    }

    private fun updateCoinInfo() {
        viewModel.refreshCoins()
    }

    private fun reloadRoomInfo() {
        viewModel.reloadOnlineInfo()
    }

    /**
     * 进入房间权限
     * @param limitType 进入类型 1：密码 2：家族 3：密友 4：CP邀请
     */
    fun updateLimitType(limitType: Int) {
        // The entry-limit badge is shown for types 1 to 4. Any other value, including 0, hides it.
        when (limitType) {
            1 -> {
                updateEnterLimit(limitType, R.drawable.ic_room_limit_password, R.string.vst_string_password)
            }

            2 -> {
                updateEnterLimit(limitType, R.drawable.ic_room_limit_friend, R.string.vst_string_enter_limit_family)
                binding.tvEnterLimit.visibility = View.VISIBLE
            }

            3 -> {
                updateEnterLimit(limitType, R.drawable.ic_room_limit_friend, R.string.vst_string_intimate_friend)
            }

            4 -> {
                updateEnterLimit(limitType, R.drawable.ic_room_limit_friend, R.string.vst_string_cp_invite)
                binding.tvEnterLimit.visibility = View.VISIBLE
            }

            else -> {
                binding.tvEnterLimit.visibility = View.GONE
            }
        }
    }

    /**
     * @param type 进入限制类型
     * @param icon 图标
     * @param to 文案
     */
    private fun updateEnterLimit(type: Int, icon: Int, to: Int) {
        // The type is stored as the view tag, and handleEnterLimitClick reads it back to pick the
        // toast.
        binding.tvEnterLimit.tag = type
        binding.tvEnterLimit.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icon, 0)
        binding.tvEnterLimit.setText(to)
        binding.tvEnterLimit.visibility = View.VISIBLE
    }

    private fun handleEnterLimitClick(view: View) {
        // The tag is compared with Int literals. Before any limit type has been set the tag is
        // unset, so a click shows nothing.
        when (view.tag) {
            1 -> ToastUtils.showResource(R.string.vst_string_chat_room_limit_password_join)
            3 -> ToastUtils.showResource(R.string.vst_string_chat_room_can_not_enter_limit_room)
            4 -> ToastUtils.showResource(R.string.chat_room_not_been_invite)
            2 -> ToastUtils.showResource(R.string.vst_string_chat_room_limit_family_join_error)
        }
    }

    private fun handleRoomMemberListClick(view: View) {
        // The dialog is shown on the context cast to FragmentActivity, so the use case's context
        // must be one.
        val dialog = RoomMemberListDialog()
        dialog.isCancelable = true
        dialog.show(context as FragmentActivity, "RoomMemberListDialog")
    }

    private fun updateSignalIndicator(delay: Int) {
        // The delay is bucketed inclusively. For example, 100 gives green, 150 gives yellow and
        // 201 gives red.
        when {
            delay <= 100 -> binding.ivSignal.setImageResource(R.drawable.signal_green)
            delay <= 200 -> binding.ivSignal.setImageResource(R.drawable.signal_yellow)
            else -> binding.ivSignal.setImageResource(R.drawable.signal_red)
        }
    }

    private fun showReconnectingUi() {
        // INVISIBLE rather than GONE keeps the signal icon's space, so the spinner swaps in
        // without shifting the layout.
        binding.pbReconnectLoading.visibility = View.VISIBLE
        binding.ivSignal.visibility = View.INVISIBLE
    }

    private fun hideReconnectingUi() {
        binding.pbReconnectLoading.visibility = View.INVISIBLE
        binding.ivSignal.visibility = View.VISIBLE
    }

    private fun refreshReconnectState() {
        // Scene type 1 starts the header in the reconnecting look. Only a false value from the
        // mic-state stream hides the spinner again.
        if (1 == ChatRoomManager.getRoomSceneType()) {
            showReconnectingUi()
        }
    }

    private fun displayEditButton() {
        // The owner sees the edit action at once. For other users the decision is left to the view
        // model through notifyOwner.
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            displayEditAction()
        } else {
            viewModel.notifyOwner()
        }
    }

    private fun requestRoomInfo() {
        val room = ChatRoomManager.getRoom()
        // For an invalid room none of these loads run, and the header keeps its layout defaults.
        if (room.isValid) {
            updateRoomInfo(room)
            updateCoinInfo()
            displayEditButton()
            viewModel.refreshMembersFromCache()
            reloadRoomInfo()
            refreshReconnectState()
        }
    }

    private fun isRoomOwner(): Boolean {
        val room = ChatRoomManager.getRoom()
        // This compares ownerId directly with the master id, while other checks use
        // ChatRoomManager.isOwnerId.
        return room.ownerId == MasterManager.getMasterId()
    }

    private fun handleInvitation(view: View) {
        // The red dot is marked as seen before the permission check, so it clears even when the
        // invite is refused.
        updateInviteButtonVisibility()
        val room = ChatRoomManager.getRoom()
        // Limit types 2, 3 and 4 allow only the owner to invite. Other users get a tip toast and
        // the method returns.
        if (room.limitType == 3 || room.limitType == 4 || room.limitType == 2) {
            if (!ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_limit_enter_connot_invite_tips)
                return
            }
        }
        // Limit types 0 and 1 use the share dialog. Every other type opens InviteController with
        // the room's id and pcms address and port.
        if (room.limitType != 0 && room.limitType != 1) {
            InviteController.startActivity(
                context,
                room.limitType,
                room.id.toInt(),
                room.pcmsAddress,
                room.pcmsPort
            )
        } else {
            val topActivity = AppContext.getTopActivity()
            // The share dialog appears only when the top activity is a BaseActivity. Otherwise the
            // click does nothing more.
            if (topActivity is BaseActivity) {
                RoomInviteShare(
                    topActivity,
                    room.id.toInt(),
                    room.roomType,
                    room.pcmsAddress,
                    room.pcmsPort
                ).showDialog4(false)
            }
        }
    }

    private fun handleFollowClick(view: View) {
        // Follows the current room's owner, using the room read at click time.
        FollowerManager.setFollowerState(context, ChatRoomManager.getRoom().ownerId, 1, 1)
    }

    private fun handleEditClick() {
        RoomThankActivity.startActivity(context)
    }

    /**
     * 退出房间弹框
     */
    private fun showAlertDialog(buildAlertDialog: YWAlertDialog.Builder, tag: String) {
        val topActivity = AppContext.getTopActivity()
        // Dialogs appear only over a BaseRoomFrameworkActivity. Otherwise the dialog is dropped
        // and no exit request is sent.
        if (topActivity == null || topActivity !is BaseRoomFrameworkActivity) {
            return
        }
        val alertDialog = buildAlertDialog.create(false)
        alertDialog.show(topActivity.supportFragmentManager, tag)
    }

    /**
     * 左上角「返回」iv_close 点击
     */
    private fun handleCloseClick() {
        // A praise-gift giver who is not the owner is warned first. Everyone else goes straight to
        // the exit flow as a non-quit action.
        if (needCheckPraiseGift()) {
            showPraiseGiftAlertDialog()
        } else {
            confirmExitRoom(false)
        }
    }

    private fun confirmExitRoom(isQuitAction: Boolean) {
        // isQuitAction is true only when the praise-gift dialog is confirmed. In that case muting
        // is turned off before exiting.
        if (isQuitAction) {
            ChatRoomManager.setMuted(false)
        }
        // With isQuitAction true, a non-owner with no music playing exits directly without the
        // generic quit dialog.
        handleExitRoom(isQuitAction)
    }

    /**
     * 从房间内部退出房间弹窗
     */
    private fun fromInnerShowQuitDialog() {
        val buildAlertDialog = YWAlertDialog.Builder()
        buildAlertDialog.setTitleRes(R.string.chat_room_exit_tips_2)
        buildAlertDialog.setCancelableOnTouchOutside(true)
        buildAlertDialog.setExitBtnShow2(false)
        // Confirming sends the user exit request. Cancel only closes the dialog.
        buildAlertDialog.setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
            reportExitClick()
        }
        buildAlertDialog.setNegativeButton(R.string.common_cancel, null)
        showAlertDialog(buildAlertDialog, "alert_room_exit_4")
    }

    /**
     * 更新邀请按钮的红点显示逻辑
     */
    private fun updateInvitationReminder() {
        val isRoomInviteBtnRedDot = PrefsStore.isRoomInviteBtnRedDot()
        val isOwner = ChatRoomManager.isOwnerId(MasterManager.getMasterId())
        // The dot shows only for the owner, and only while the stored flag is false, that is,
        // before the first invite click.
        binding.chatRoomMainTaskInviteRedDot.visibility = if (isRoomInviteBtnRedDot || !isOwner) View.GONE else View.VISIBLE
    }

    /**
     * 邀请按钮点击后记录红点已读并刷新红点
     */
    private fun updateInviteButtonVisibility() {
        // Storing true records that the dot has been seen.
        PrefsStore.setRoomInviteBtnRedDot(true)
        updateInvitationReminder()
    }

    /**
     * 退出房间
     */
    private fun reportExitClick() {
        // The exit request is sent with this fixed reason text.
        ChatRoomRequest.exitChatRoomByUser("点击房间退出")
    }

    /**
     * 最小化房间，关闭房间界面
     */
    private fun exitRoomActivity() {
        // While ChatRoomManager reports muted, minimizing is blocked.
        if (ChatRoomManager.isMuted()) {
            return
        }
        // The UI flags are set and common expressions are cleared before the activity finishes.
        RoomUIManager.setBackgroundAndFlush(true)
        RoomManagerHub.getChatManager().clearCommonExpressions()
        fragment.activity?.finish()
        // overridePendingTransition comes after finish so that the slide-down animation applies to
        // this exit.
        fragment.activity?.overridePendingTransition(0, R.anim.push_room_down_out)
        RoomUIManager.setRoomOpen(true)
    }

    /**
     * 退出房间
     */
    private fun handleExitRoom(isQuitAction: Boolean) {
        // The owner always gets a confirmation whose title and button come from buildExitTips.
        // Other users are asked only when music is playing or when this is not a quit action.
        if (isRoomOwner()) {
            val (p, bu) = buildExitTips()
            val b = YWAlertDialog.Builder().apply {
                setTitleRes(p)
                setExitBtnShow2(false)
                setPositiveButton(bu) { _, _ ->
                    reportExitClick()
                }
                setNegativeButton(R.string.common_cancel, null)
            }
            showAlertDialog(b, "alert_room_exit_2")
        } else {
            if (isMusicPlaying()) {
                val q = YWAlertDialog.Builder().apply {
                    setExitBtnShow2(false)
                    setMessageText(AppContext.getContext().resources.getString(R.string.chat_room_music_play_clear))
                    setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
                        reportExitClick()
                    }
                    setNegativeButton(R.string.common_cancel, null)
                }
                showAlertDialog(q, "alert_room_exit_3")
            } else {
                if (!isQuitAction) {
                    fromInnerShowQuitDialog()
                } else {
                    reportExitClick()
                }
            }
        }
    }

    private fun buildThumbUpPrompt(): String {
        // The configured close time, 0 when unset, is formatted into the prompt text.
        val closeTime = ConfigManager2.getInt(ConfigManager2.THUMB_UP_FLOWER_CLOSE_TIME_PROMPT, 0)
        return String.format(
            AppContext.getContext().resources.getString(R.string.vst_string_chat_room_room_open_no_enough_time_thumb_up_flowers_tips),
            closeTime
        )
    }

    private fun isMusicPlaying(): Boolean {
        // Music counts as playing when the cache holds a path for the locally playing music id.
        return MusicPathCache.getPathById(PlaylistManager.getLocalPlayingMusic().musicId) != null
    }

    private fun buildExitTips(): Pair<Int, Int> {
        val state = RoomRecordManager.getInstance().state
        // Recorder states 2 and 3 count as recording. They switch the title and the confirm label
        // to the recording variants.
        val isRecording = state == 2 || state == 3
        val (p, bu) = if (isRecording) {
            R.string.chat_room_owner_exit_tips_during_recording to R.string.vst_string_chat_room_owner_exit_duration_recording
        } else {
            R.string.vst_string_chat_room_owner_exit_15_tips to R.string.vst_string_common_ok
        }
        return p to bu
    }

    private fun showPraiseGiftAlertDialog() {
        val prompt = buildThumbUpPrompt()
        val b = YWAlertDialog.Builder().apply {
            setMessageText(prompt)
            setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
                confirmExitRoom(true)
            }
            setNegativeButton(R.string.common_cancel, null)
        }
        showAlertDialog(b, "alert_exit_room_praise_gift")
    }

    private fun needCheckPraiseGift(): Boolean {
        // All four conditions must hold: the room type check passes, praise is open, the current
        // user is the praise gift giver, and the current user is not the owner.
        return ChatRoomManager.isRoomTypeZeroOrFour() &&
                RoomUIManager.getPraiseModel().isOpen &&
                MasterManager.getMasterId() == RoomUIManager.getPraiseModel().praiseGiveGiftUserID &&
                !ChatRoomManager.isOwnerId(MasterManager.getMasterId())
    }

    private fun displayEditAction() {
        binding.ivAction.visibility = View.VISIBLE
        // The edit icon uses 4.5dp padding, while the follow icon uses none. Each branch sets its
        // own padding because they share ivAction.
        val padding = ViewHelper.dp2px(AppContext.getContext(), 4.5f)
        binding.ivAction.setPadding(padding, padding, padding, padding)
        binding.ivAction.setImageResource(R.drawable.icon_edit_room)
        binding.ivAction.setOnClickListener {
            handleEditClick()
        }
    }

    private fun updateFollowButton(follow: Boolean) {
        if (follow) {
            // When already followed, the button is hidden and its listener is removed so the
            // hidden view holds no click handler.
            binding.ivAction.visibility = View.GONE
            binding.ivAction.setOnClickListener(null)
        } else {
            binding.ivAction.visibility = View.VISIBLE
            binding.ivAction.setPadding(0, 0, 0, 0)
            binding.ivAction.setImageResource(R.drawable.ic_room_attention)
            binding.ivAction.setOnClickListener { followButton -> handleFollowClick(followButton) }
        }
    }

    private fun updateReconnectUi(reconnect: Boolean) {
        if (reconnect) showReconnectingUi() else hideReconnectingUi()
    }

    private fun onFocusInfoUpdated(focus: FocusInfo) {
        // Only focus changes for the current room's owner affect the follow button.
        if (focus.userId == ChatRoomManager.getRoom().ownerId) updateFollowButton(focus.isFocus)
    }
}
