/*
 * Shows the group owner's settings screen and turns its taps into edits, navigation and group
 * commands. The view model comes from the hosting activity's scope, and its groupData drives the
 * mute and invite toggles, the avatar and every groupID sent to other screens. Activity results
 * reach onActivityResult only while this fragment is registered with GroupDetailActivity, from
 * onViewCreated to onDestroyView. Request 1000 starts the avatar flow: pick and crop, upload the
 * file, wait for a keyed transaction that confirms the new avatar, then redraw it.
 */
package group

import cn.velmeria.lmkit.utils.Combo2
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import api.web.FamilyUploadApi
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutGroupChatDetailOwnerBinding
import common.gallery.PhotoPicker
import common.ui.BaseFragment
import app.coroutine.launchOrNull
import family.FamilyActivity
import group.friendselect.GroupTransferFriendSelectActivity
import group.model.GroupType
import group.viewmodel.GroupDetailViewModel
import app.gift.ImageManagerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import app.group.callback.GroupManager
import profile.SetupEditTextUI
import fileprovider.FileProviderHelper
import app.request.GroupRequests
import app.analytics.CachePaths
import toast.ToastUtils
import app.apiurl.requestTransaction
import app.vita.LifecycleOwnerScope
import app.vita.vita
import java.io.File

/**
 * @功能描述 群资料 群主设置
 */
class GroupDetailOwnerFragment : BaseFragment(), ActivityResultListener {

    /**
     * Backing field for the view binding. It is set in onCreateView and nulled in onDestroyView so
     * the fragment holds no views after they are destroyed.
     */
    private var _binding: LayoutGroupChatDetailOwnerBinding? = null

    /**
     * Created on first access. requireActivity throws if the fragment is not attached, so this
     * must not be touched before attachment.
     */
    private val viewModel by lazy {
        vita.with(LifecycleOwnerScope.FragmentOwnerScope(requireActivity())).getViewModel<GroupDetailViewModel>()
    }

    /**
     * Throws when read before onCreateView or after onDestroyView. Code that can run later, such
     * as showAvatar, reads _binding instead.
     */
    private val binding: LayoutGroupChatDetailOwnerBinding
        get() = requireNotNull(_binding)

    /**
     * Handling is left to the view model, whose return value says whether the message was
     * consumed.
     */
    override fun handleMessage(msg: Message): Boolean {
        return viewModel.handleMessage(msg)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Bound to viewLifecycleOwner, so the observer stops before onDestroyView clears the
        // binding. Only the value 1 selects a toggle. For example, sendMessageState 0 leaves
        // ivAllSilent unselected.
        viewModel.groupData.observe(viewLifecycleOwner) { data ->
            binding.ivAllSilent.isSelected = data.sendMessageState == 1//1禁言 0取消禁言
            binding.ivInviteOnlyOwner.isSelected = data.inviteState == 1//1仅群主邀请  0取消
        }
    }

    /**
     * Cancelled or failed results end here. Request codes other than 1000 match no branch and are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            //1000：选择并裁剪群头像的请求码
            1000 -> {
                // The waiting dialog stays up until uploadAvatar's observer or coroutine dismisses
                // it.
                showWaitingDialog("")
                uploadAvatar()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_group_chat_detail_owner,
            container,
            false
        )
        return binding.root
    }

    /**
     * Unregisters before the binding is cleared, which mirrors the registration in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? GroupDetailActivity)?.removeOnGroupResultListener(this)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? GroupDetailActivity)?.addOnGroupResultListener(this)
        // Family groups only get a toast. Other groups open the editor with request 32762 and the
        // current name. groupID falls back to 0 when no data is loaded.
        binding.tvGroupName.setOnClickListener {
            //家庭群暂不支持修改群名称
            if (viewModel.groupData.value?.groupType == GroupType.FAMILY.value) {
                ToastUtils.showResourceDefault(R.string.vst_string_group_family_name_change)
                return@setOnClickListener
            }
            SetupEditTextUI.start(
                requireActivity(),
                32762,
                viewModel.groupData.value?.groupName,
                viewModel.groupData.value?.groupID ?: 0
            )
        }
        binding.myNickNameLayout.setOnClickListener {
            // A null or empty member name falls back to the master's name.
            val groupOwnerName = if (TextUtils.isEmpty(viewModel.groupData.value?.memberName)) {
                MasterManager.getMasterName()
            } else {
                viewModel.groupData.value?.memberName ?: ""
            }
            SetupEditTextUI.start(
                requireActivity(),
                32760,
                groupOwnerName,
                viewModel.groupData.value?.groupID ?: 0
            )
        }
        // Family groups use the activity's own avatar dialog. Other groups pick one image without
        // the camera and crop it to a 500 by 500 rect, written to the upload avatar directory. The
        // picker's result goes to the activity under code 1000, and the activity forwards it here.
        binding.groupAvatarLayout.setOnClickListener {
            val groupDetailActivity = activity as? GroupDetailActivity
            if (viewModel.groupData.value?.groupType == GroupType.FAMILY.value) {
                groupDetailActivity?.showChangeAvatarDialog()
            } else {
                if (groupDetailActivity != null) {
                    PhotoPicker.newBuilder()
                        .setPathList(arrayListOf())
                        .setMaxSelectionCount(1)
                        .cropWithMaxSize(
                            FileProviderHelper.uriOf(
                                groupDetailActivity,
                                File(CachePaths.uploadGroupAvatarDir())
                            ),
                            Rect(0, 0, 500, 500)
                        )
                        .setEnableCamera(false)
                        .startPickerForResult(groupDetailActivity, 1000)
                }
            }
        }
        // The avatar is drawn once from the current value. If groupData is still empty at this
        // point, nothing is loaded here.
        viewModel.groupData.value?.let {
            ImageManagerHolder.get().loadGroupAvatar(
                it.groupID,
                it.groupType,
                it.groupAvatar,
                binding.groupAvatar
            )
        }
        //群聊天记录
        binding.chatSettingSearchHistory.setOnClickListener {
            GroupSearchHistoryActivity.start(
                requireActivity(),
                viewModel.groupData.value?.groupID ?: 0
            )
        }
        //消息设置
        binding.tvGroupMessageSettings.setOnClickListener {
            val groupDetailActivity = activity as? GroupDetailActivity
            if (groupDetailActivity != null) {
                groupDetailActivity.showBottomDialog(binding.tvGroupMessageSettings)
            }
        }
        // The toggle flips locally before the request is sent. A later groupData emission sets it
        // again from sendMessageState.
        binding.ivAllSilent.setOnClickListener {//全员禁言
            it.isSelected = !it.isSelected
            GroupManager.setGroupMute(viewModel.groupData.value?.groupID ?: 0, it.isSelected)
        }
        //仅群主邀请
        binding.ivInviteOnlyOwner.setOnClickListener {
            it.isSelected = !it.isSelected
            GroupManager.setGroupInvite(viewModel.groupData.value?.groupID ?: 0, it.isSelected)
        }
        binding.tvClearChatMessageLog.setOnClickListener {
            val groupDetailActivity = activity as? GroupDetailActivity
            groupDetailActivity?.showClearChatHistoryDialog()
        }
        // A groupID of 0 means no group data is loaded, so no navigation happens.
        binding.btnFamilyHome.setOnClickListener {
            val gid = binding.viewModel?.groupData?.value?.groupID ?: 0
            if (gid != 0) {
                FamilyActivity.start(it.context, gid)
            }
        }
        binding.btnTransfer.setOnClickListener {
            GroupTransferFriendSelectActivity.startActivity(
                requireActivity(),
                viewModel.groupData.value?.groupID ?: 0
            )
        }
        binding.btnDismiss.setOnClickListener {
            showDismissGroupDialog()
        }
        binding.groupProfileAnnouncementBar.setOnClickListener {
            SetupEditTextUI.start(
                requireActivity(),
                32761,
                viewModel.groupData.value?.publicMsg,
                viewModel.groupData.value?.groupID ?: 0
            )
        }
    }

    /**
     * Returns quietly when the view is gone, because the upload coroutine may finish after
     * onDestroyView.
     */
    fun showAvatar(v2: String) {
        val avatarView = _binding?.groupAvatar ?: return
        ImageManagerHolder.get().loadDefaultAvatar(
            viewModel.groupData.value?.groupID ?: 0,
            v2,
            avatarView
        )
    }

    private fun showDismissGroupDialog() {
        AlertDialogEx.Builder(requireActivity())
            .setMessage(R.string.vst_string_group_delete_alert_message)
            .setPositiveButton(R.string.vst_string_new_common_confirmation) { dialog, _ ->
                val gid = viewModel.groupData.value?.groupID ?: 0
                val mid = MasterManager.getMasterName()
                GroupRequests.dismissGroup(gid, mid)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.common_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    //上传群头像
    private fun uploadAvatar() {
        // Uploads the cropped file found in the avatar directory. The observer is tied to this
        // fragment's lifecycle.
        val gid = viewModel.groupData.value?.groupID ?: 0
        val mid = MasterManager.getMasterId()
        val token = MasterManager.getSessionId()
        val dir = CachePaths.uploadGroupAvatarDir()
        FamilyUploadApi.uploadGroupAvatar(
            gid,
            mid,
            token,
            dir.toString()
        ).observe(this) {
            // Code 0 means the file was accepted. The avatar change is then confirmed through a
            // transaction keyed by group, whose retry action resends modifyGroupAvatar with the
            // uploaded filename.
            if (it.code == 0) {
                GlobalScope.launchOrNull(context = Dispatchers.Main.immediate) {
                    val key = GroupManager.getUploadGroupAvatarKey(gid)
                    val pair = requestTransaction<Combo2<Int, String>>(
                        key,
                        retryAction = { GroupRequests.modifyGroupAvatar(gid, it.filename) }
                    )
                    // Dismissed before the result is checked, so the dialog closes even when the
                    // transaction returns null. A null result shows no toast.
                    dismissWaitingDialog()
                    if (pair != null) {
                        // v1 0 is success, and v2 is the avatar value passed to showAvatar. Any
                        // other v1 shows the failure toast.
                        if (pair.v1 == 0) {
                            showAvatar(pair.v2)
                            ToastUtils.showResourceDefault(R.string.vst_string_topic_upload_avatar_suc_tip)
                        } else {
                            ToastUtils.showResourceDefault(R.string.common_upload_failed)
                        }
                    }
                }
            } else {
                // Any non-zero upload code closes the dialog and reports failure without calling
                // the transaction.
                dismissWaitingDialog()
                ToastUtils.showResourceDefault(R.string.common_upload_failed)
            }
        }
    }

}
