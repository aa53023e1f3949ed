/*
 * Hosts a friend picker that serves several flows, chosen by the mode number mFrom in the
 * FriendSelectModel intent extra: room invite (1), group creation (2), group invite (3), topic
 * invite (4) and best-friend invite (5). onPreInitView reads the model and seeds the shared view
 * model. The two sub-presenters and the search-history presenter share the same binding and view
 * model; the header button reads the first presenter's selection and dispatches to the matching
 * flow. Group create and invite results arrive later as handled messages, which decide whether to
 * navigate, show a dialog or re-enable the button.
 */
package group.friendselect

import app.vita.LifecycleOwnerScope
import app.vita.vita
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.core.util.Pair
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics2.StatisticsReporter
import app.analytics.UserCardManager
import app.chat.message.ChatMessageManager
import app.chatroom.room.ChatRoomManager
import app.context.AppContext
import app.device.StatusBarPadding
import app.group.callback.GroupManager
import app.ids.ReuseIdTracker
import app.profile.config.IntimateFriendManager
import app.request.ChatRoomRequest
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityFriendSearchSelectBinding
import common.ui.MessageHandler
import common.ui.MessageHandlerList
import common.ui.Presenter
import common.ui.UIActivity
import common.widget.dialog.YWAlertDialog
import friendsearch.FriendSearchHostPresenter
import friendsearch.FriendSearchSelectPresenter
import friendsearch.FriendSearchSelectPresenter2
import friendsearch.SearchHistoryPresenter
import group.GroupListActivity
import group.chat.group.ui.GroupChatUINew
import group.friendselect.viewmodel.FriendSearchSelectViewModel
import group.model.FriendSelectModel
import group.model.Member
import group.viewmodel.GroupDetailViewModel
import message.c2c.ChatUINew
import profile.intimate.IntimateInvitedDialog
import profile.intimate.IntimateModelCache
import profile.model.BestFriendModel
import search.loader.SearchHistoryManager
import toast.ToastUtils
import java.util.ArrayList
import java.util.HashSet

class FriendSearchSelectActivity : UIActivity<FriendSearchHostPresenter>() {
    private lateinit var binding: ActivityFriendSearchSelectBinding
    /**
     * Created lazily through the custom factory, so the first access from any presenter or
     * observer builds the one instance tied to this activity's scope.
     */
    private val viewModel: FriendSearchSelectViewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this))
            .getViewModel<FriendSearchSelectViewModel>(ViewModelFactory { FriendSearchSelectViewModel() })
    }
    /**
     * Lazy so it is built only after binding exists; touching it before onInflateContentView would
     * fail on the uninitialized lateinit binding.
     */
    private val searchHistoryPresenter: SearchHistoryPresenter by lazy {
        SearchHistoryPresenter(this, binding, viewModel)
    }

    /**
     * One lazily built instance is reused by every caller, so the isShowing checks can stop the
     * same dialog from being shown twice.
     */
    private val notInGroupDialog: AlertDialog by lazy {
        AlertDialogEx.Builder(this)
            .setMessage(R.string.vst_string_group_you_have_been_move_out_of_group_or_group_dismissed)
            .setPositiveButton(
                R.string.vst_string_common_new_i_known
            ) { dialogInterface: DialogInterface, _: Int ->
                finish()
                // finish() only requests closing, so the dialog is still dismissed explicitly
                // here.
                dialogInterface.dismiss()
            }
            .create()
    }

    /**
     * Null until onPreInitView reads the extra; every use goes through ?. so the null and missing
     * cases fall through as no-ops or defaults.
     */
    private var mFriendSelectModel: FriendSelectModel? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // These are the codes routed to the handlers built in provideMessages.
        registerMessages(
            40330008,
            40130023,
            40130066,
            40130072,
            40130065,
        )
        setContentView(R.layout.activity_friend_search_select)
    }

    override fun onInflateContentView(contentView: View) {
        // Binds from the llRoot view rather than the whole content view; this must run before
        // super, because the presenters created during setup take binding.
        binding = ActivityFriendSearchSelectBinding.bind(contentView.findViewById<View>(R.id.llRoot))
        super.onInflateContentView(contentView)

    }

    override fun providePresenter(): FriendSearchHostPresenter = FriendSearchHostPresenter(this)

    override fun provideSubPresenter(presenter: FriendSearchHostPresenter): List<Presenter<*>> {
        return ArrayList<Presenter<*>>().apply {
            // Both sub-presenters receive mFriendSelectModel as it is at the time of this call,
            // not a later value.
            add(FriendSearchSelectPresenter(this@FriendSearchSelectActivity, binding, viewModel, mFriendSelectModel))
            add(FriendSearchSelectPresenter2(this@FriendSearchSelectActivity, binding, viewModel, mFriendSelectModel, searchHistoryPresenter))
        }
    }

    override fun onInitData(){
        // Keeps the header counter and enabled state in step with the selection; for example, 2
        // friends selected with maxSelectCount 9 formats the text with (2, 9) and marks the button
        // selected.
        viewModel.selectedFriends.observe(this) { list ->
            binding.layoutHeaderFriendSearch.tvSelect.apply {
                text = getString(R.string.vst_string_select_friend_search_complete).format(
                    list.size, mFriendSelectModel?.maxSelectCount,
                )
                // The click handler acts only while selected, so an empty selection leaves the
                // button inert; intimateFriend relies on this when it reads index 0.
                isSelected = list.isNotEmpty()
            }
        }
        if (mFriendSelectModel?.mFrom == 3) {
            // Takes the members' current value once rather than observing, so later member changes
            // do not refilter; a null value filters against an empty list.
            val model = vita.with(LifecycleOwnerScope.FragmentOwnerScope(this)).getViewModel<GroupDetailViewModel>()
            viewModel.filterGroupMembers(
                mFriendSelectModel?.groupId ?: 0, model.membersData.value ?: emptyList(),
            )
        }


    }

    @SuppressLint("SetTextI18n")
    override fun onInitView() {
        StatusBarPadding.setStatusBarPadding(binding.root)
        binding.layoutHeaderFriendSearch.apply {
            ibBack.setOnClickListener {
                finish()
            }
            tvSelect.isSelected = false
            // Starts at 0 selected until the observer above fires.
            tvSelect.text = getString(R.string.vst_string_select_friend_search_complete)
                .format(0, mFriendSelectModel?.maxSelectCount)

            tvSelect.setOnClickListener {
                // A tap does nothing unless something is selected and showNetworkUnavailableIfNeed
                // returns false.
                if (tvSelect.isSelected && !showNetworkUnavailableIfNeed()) {
                    if (mFriendSelectModel?.mFrom != 5) {
                        // Deselecting blocks repeat taps while a request is in flight;
                        // afterInviteGroup re-selects on an unrecognized failure code. Mode 5
                        // stays selected so the user can retry after its dialogs.
                        tvSelect.isSelected = false
                    }
                    when (mFriendSelectModel?.mFrom) {
                        1 -> inviteFromRoom()
                        2 -> createFromGroup()
                        3 -> inviteFromGroup()
                        4 -> inviteTopic()
                        5 -> intimateFriend()
                        else -> {}
                    }
                }
            }

        }
    }

    override fun onPreInitView() {
        SearchHistoryManager.reloadHistory()
        // The cast is unchecked for null, so a missing extra throws here; start() only launches
        // with a non-null model.
        mFriendSelectModel = intent.getSerializableExtra(EXTRA_MODEL) as FriendSelectModel
        // Seeds candidates from inviteUser, then makes a second call with the default ID list
        // whenever that list is non-empty.
        viewModel.setCandidates(mFriendSelectModel?.inviteUser ?: ArrayList())
        val defaultUserIDList = mFriendSelectModel?.mDefaultUserIDList
        if (!defaultUserIDList.isNullOrEmpty()) {
            viewModel.setCandidates(mFriendSelectModel?.mDefaultUserIDList ?: ArrayList())
        }
    }

    override fun provideMessages(w: MessageHandlerList): MutableList<Pair<Int, MessageHandler>> {
        return groupHandles(
            makeHandle(40330008, MessageHandler { _ ->
                searchHistoryPresenter.updateHistoryItems()
            }),
            makeHandle(40130023, MessageHandler { msg -> afterCreateGroup(msg as Message) }),
            makeHandle(40130066, MessageHandler { msg -> afterInviteGroup(msg as Message) }),
            makeHandle(40130072, MessageHandler { msg ->
                afterKickOutOrDismissGroup(msg as Message)
            }),
            makeHandle(40130065, MessageHandler { msg -> afterKickOutOrDismissGroup(msg as Message) }),
            makeHandle(40120033, MessageHandler { _ ->
                if (mFriendSelectModel?.mFrom == 1) {
                    finish()
                }
            }),
        )
    }

    /**
     * Rooms with limitType 4 send a separate roomInvite for the IDs the tracker reports as new and
     * show a toast; other rooms only filter. Any IDs left are invited with the room's address
     * data, and the activity closes in every case.
     */
    private fun inviteFromRoom() {
        val selectedFriends = getSubPresenter(FriendSearchSelectPresenter::class.java).selectedFriends
        var mFriendIds = selectedFriends.toIntArray()
        if (ChatRoomManager.getRoom().isValid && (ChatRoomManager.getRoom().limitType == 4)) {
            val newFriendIDList = HashSet<Int>()
            // filterNewAndRecord fills newFriendIDList as a side effect and returns the array used
            // for the invite below.
            mFriendIds = ReuseIdTracker.filterNewAndRecord(mFriendIds, newFriendIDList)

            ChatRoomRequest.roomInvite(newFriendIDList)
            showToast(getString(R.string.friends_invite_success))
        } else {
            mFriendIds = ReuseIdTracker.filterNew(mFriendIds)
        }

        val roomModel = mFriendSelectModel?.roomModel
        // An empty filtered array or a missing roomModel skips the invite, but finish() still
        // runs.
        if (mFriendIds.size > 0 && roomModel != null) {
            val userCard = UserCardManager.getUserCard(roomModel.roomId)
            ChatRoomRequest.inviteFriendToRoom(roomModel.roomId.toLong(), userCard.userName, roomModel.pcmsAddr, roomModel.pcmsPort, mFriendIds)
            // When the model asks for limit type 4 and the live room differs, the limit is updated
            // instead of showing a second toast.
            if (ChatRoomManager.getRoom().limitType != roomModel.limitType && roomModel.limitType == 4) {
                ChatRoomRequest.setEnterLimit(roomModel.limitType, "")
            } else {
                showToast(getString(R.string.friends_invite_success))
            }
        }

        finish()
    }

    private fun inviteTopic() {
        val selectedFriends = getSubPresenter(FriendSearchSelectPresenter::class.java).selectedFriends
        // Empty selection sends nothing and reports nothing, yet the screen still closes.
        if (!selectedFriends.isNullOrEmpty()) {
            ChatMessageManager.sendTopicInvites(mFriendSelectModel?.topicInfo, selectedFriends)
            StatisticsReporter.reportTopicInvite(
                mFriendSelectModel?.topicInfo?.topic?.themeId ?: 0,
                selectedFriends,
            )
        }

        finish()
    }

    /**
     * Create group message.
     *
     * @param msg Message info
     */
    private fun afterCreateGroup(msg: Message) {
        // arg1 0 opens the new group chat, with its id taken from arg2. Code 1051002 shows a
        // dialog formatted with GroupManager.getMaxGroupCount(), offering the group list. Other
        // codes are ignored, and the button stays deselected.
        if (msg.arg1 == 0) {
            GroupChatUINew.startActivity(this, msg.arg2)
            finish()
        } else if (msg.arg1 == 1051002) {
            val dialog = AlertDialogEx.Builder(context)
            dialog.setMessage(
                AppContext.getContext().getString(
                    R.string.vst_string_group_chat_create_failed,
                    GroupManager.getMaxGroupCount(),
                ),
            )
            dialog.setPositiveButton(
                R.string.vst_string_common_examine,
            ) { _: DialogInterface?, _: Int ->
                GroupListActivity.startActivity(context)
                // Closes only when the user chooses to view the list; cancel keeps the picker
                // open.
                finish()
            }
            dialog.setNegativeButton(R.string.common_cancel, null)
            dialog.show()
        }
    }

    private fun afterInviteGroup(msg: Message) {
        // On code 1051003 the shared not-in-group dialog is shown unless it is already up; any
        // other failure re-enables the select button so the user can retry.
        if (msg.arg1 == 0) {
            showToast(R.string.vst_string_common_group_invite_success)
            finish()
        } else if (msg.arg1 == 1051003) {
            if (!notInGroupDialog.isShowing) {
                notInGroupDialog.show()
            }
        } else {
            binding.layoutHeaderFriendSearch.tvSelect.isSelected = true
        }
    }

    private fun afterKickOutOrDismissGroup(msg: Message) {
        // A group id of 0 means there is no group to watch. A null model also matches nothing
        // below, because arg1 is never equal to null.
        if (mFriendSelectModel?.groupId == 0) return
        // Only a message whose arg1 equals this screen's group id shows the dialog.
        if (msg.arg1 == mFriendSelectModel?.groupId && !notInGroupDialog.isShowing) {
            notInGroupDialog.show()
        }
    }

    private fun createFromGroup() {
        val selectedFriends = getSubPresenter(FriendSearchSelectPresenter::class.java).selectedFriends
        val iDList = mFriendSelectModel?.mDefaultUserIDList ?: ArrayList()
        // Default members are merged into the selection before counting. With one selected friend
        // and no defaults, the count is 1, so a one-to-one chat opens instead of a group.
        selectedFriends.addAll(iDList)
        val friendIDList = selectedFriends.toIntArray()
        if (friendIDList.size == 1) {
            ChatUINew.startActivity(this, friendIDList.first(), false)
            finish()
            return
        }

        val masterName: String = MasterManager.getMasterName()
        val members: MutableList<Member> = ArrayList(friendIDList.size)
        for (friendID in friendIDList) {
            val friendName: String = UserCardManager.getUserName(friendID)
            members.add(Member(friendID, friendName))
        }

        // Does not finish here; the result arrives as a message handled by afterCreateGroup.
        GroupManager.createGroup(masterName, members)
    }

    private fun inviteFromGroup() {
        val selectedFriends = getSubPresenter(FriendSearchSelectPresenter::class.java).selectedFriends
        val friendIDList = selectedFriends.toIntArray()
        val masterName: String = MasterManager.getMasterName()
        // Falls back to group id 0 when the model is null; the outcome comes back through
        // afterInviteGroup.
        val groupId = mFriendSelectModel?.groupId ?: 0
        val members: MutableList<Member> = ArrayList(friendIDList.size)
        for (friendID in friendIDList) {
            val friendName: String = UserCardManager.getUserName(friendID)
            members.add(Member(friendID, friendName))
        }

        GroupManager.inviteMembers(masterName, groupId, members)
    }

    private fun intimateFriend() {
        val selectedFriends = getSubPresenter(FriendSearchSelectPresenter::class.java).selectedFriends
        // Only the first selected friend is used.
        val intimateModel: BestFriendModel? = IntimateModelCache.findBestFriendAnyState(selectedFriends[0])
        when(intimateModel?.state) {
            // States 0 and 1 show a tip and stop. States 2 and 3 ask for confirmation, naming the
            // title and relation type, before inviting. A null model or any other state goes
            // straight to the invite dialog.
            1, 0 -> {
                ToastUtils.showResourceDefault(R.string.vst_string_best_friend_tips)
                return
            }

            2, 3 -> {
                val relationTypeName = IntimateFriendManager.getRelationTypeName(context, intimateModel.type)
                val title = IntimateFriendManager.getTitle(intimateModel.titleID)
                val builder = YWAlertDialog.Builder()
                builder.setTitleText(
                    AppContext.getFormattedString(
                        R.string.vst_string_again_best_friend_tips,
                        title + relationTypeName
                    )
                )
                builder.setPositiveButton(
                    R.string.vst_string_common_ok
                ) { _: View?, _: Boolean ->
                    showIntimateInvitedDialog(selectedFriends[0])
                }
                builder.setNegativeButton(R.string.common_cancel, null)
                builder.create(false)
                    .show(AppContext.getTopActivity(), "alert_again_best_friend_dialog")
                return
            }

            else -> {}
        }
        showIntimateInvitedDialog(selectedFriends[0])
    }

    fun showIntimateInvitedDialog(masterId: Int) {
        // show() may return null, in which case no confirm callback is attached and the screen
        // stays open.
        IntimateInvitedDialog.show(this, masterId)?.apply {
            setOnDialogConfirmCallback {
                finish()
            }
        }
    }

    /**
     * Ignores modelClass and returns whatever creator builds, so the caller's requested type must
     * match the creator's result, or the unchecked cast fails at the use site.
     */
    private class ViewModelFactory(private val creator: () -> ViewModel) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return creator() as T
        }
    }

    companion object {
        const val EXTRA_MODEL = "extra_model"

        @JvmStatic
        fun start(context: Context?, model: FriendSelectModel?) {
            // Silently does nothing if either argument is null.
            if (context != null && model != null) {
                val intent = Intent(context, FriendSearchSelectActivity::class.java)
                intent.putExtra(EXTRA_MODEL, model)
                context.startActivity(intent)
            }
        }
    }

}
