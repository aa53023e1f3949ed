/*
 * Shows the member section of a group detail screen, binding a data-binding layout to a
 * GroupDetailViewModel obtained at activity scope and wiring its click targets. The binding is
 * held in _binding only between onCreateView and onDestroyView, and the binding getter throws
 * outside that window. Click handlers read the current group from viewModel.groupData, falling
 * back to id 0. They open nickname editing, history search, the family page or the announcement,
 * or call into GroupDetailActivity for its dialogs. The withdraw button shows a confirmation
 * dialog, and handleMessage is delegated to the view model.
 */
package group

import app.vita.LifecycleOwnerScope
import app.vita.vita
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutGroupChatDetailMemberBinding
import common.ui.BaseFragment
import app.context.AppContext
import family.FamilyActivity
import group.chat.group.ui.GroupAnnouncementUI
import group.viewmodel.GroupDetailViewModel
import app.group.callback.GroupManager
import profile.SetupEditTextUI
import toast.ToastUtils

class GroupDetailMemberFragment : BaseFragment() {

	// Obtains the view model through an owner bound to the hosting activity
	private val viewModel by lazy {
		// requireActivity() means the first access must happen while the fragment is attached;
		// lazy then caches the instance for later calls.
		vita.with(LifecycleOwnerScope.FragmentOwnerScope(requireActivity())).getViewModel<GroupDetailViewModel>()
	}

	private var _binding: LayoutGroupChatDetailMemberBinding? = null

	private val binding: LayoutGroupChatDetailMemberBinding
		get() {
			val binding = _binding
			// require throws IllegalArgumentException if the binding is accessed before
			// onCreateView or after onDestroyView.
			require(binding != null)
			return binding
		}


	override fun onCreateView(inflater: LayoutInflater,
							  container: ViewGroup?,
							  savedInstanceState: Bundle?): View {
		_binding = DataBindingUtil.inflate(
			inflater,
			R.layout.layout_group_chat_detail_member,
			container,
			false
		)

		return binding.root
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// view!! throws if there is no created view. Setting the view model and lifecycle owner
		// here lets LiveData used in layout expressions update the views.
		DataBindingUtil.getBinding<LayoutGroupChatDetailMemberBinding>(view!!)
			?.apply {
				viewModel = this@GroupDetailMemberFragment.viewModel
				lifecycleOwner = this@GroupDetailMemberFragment
			}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the reference lets the view hierarchy be released while the fragment instance
		// lives on.
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val binding = this.binding
		binding.myNickNameLayout.setOnClickListener {
			val nickName = this.binding.viewModel
				?.groupData
				?.value
				?.memberName

			// A null or empty member name falls back to the master name, so "" shows the master
			// name instead.
			val name = if (TextUtils.isEmpty(nickName)) {
				MasterManager.getMasterName()
			} else {
				this.binding.viewModel?.groupData?.value?.memberName ?: ""
			}
			// name!! throws if getMasterName returns null, and the group id falls back to 0 when
			// no group data is loaded.
			SetupEditTextUI.start(requireActivity(), 32760, name!!, this.binding.viewModel?.groupData?.value?.groupID ?: 0)
		}
		binding.chatSettingSearchHistory.setOnClickListener {
			GroupSearchHistoryActivity.start(requireActivity(), this.binding.viewModel?.groupData?.value?.groupID ?: 0)
		}
		binding.tvGroupMessageSettings.setOnClickListener {
			(activity as? GroupDetailActivity)?.showBottomDialog(binding.tvGroupMessageSettings)
		}
		binding.tvClearChatMessageLog.setOnClickListener {
			(activity as? GroupDetailActivity)?.showClearChatHistoryDialog()
		}
		binding.btnFamilyHome.setOnClickListener {
			val groupId = this.binding.viewModel?.groupData?.value?.groupID ?: 0
			// Id 0 is the fallback for missing group data, so in that case the family page is not
			// opened.
			if (groupId != 0) {
				FamilyActivity.start(it.context, groupId)
			}
		}
		binding.btnWithdraw.setOnClickListener {
			showExitGroupDialog()
		}
		binding.groupProfileAnnouncementBar.setOnClickListener {
			// Without loaded group info the click does nothing; with info, an empty publicMsg
			// shows a toast instead of opening the announcement.
			val groupInfo = binding.viewModel?.groupData?.value ?: return@setOnClickListener
			if (groupInfo.publicMsg.isNotEmpty()) {
				context?.let { _context ->
					GroupAnnouncementUI.startActivity(_context, groupInfo.groupID)
				}
			} else {
				ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_group_notice_null))
			}
		}
	}

	private fun showExitGroupDialog() {
		AlertDialogEx.Builder(requireActivity())
			.setMessage(R.string.vst_string_group_exit_alert_message)
			.setPositiveButton(R.string.vst_string_new_common_confirmation) { dialogInterface, _ ->
				val groupId = viewModel.groupData.value?.groupID ?: 0
				// Confirming passes the group id (0 if none is loaded) and the master name to
				// GroupManager.setUserName before closing the dialog.
				val userName = MasterManager.getMasterName()
				GroupManager.setUserName(groupId, userName)
				dialogInterface.dismiss()
			}
			.setNegativeButton(R.string.common_cancel) { dialogInterface, _ ->
				dialogInterface.dismiss()
			}
			.show()
	}

	override fun handleMessage(msg: Message): Boolean {
		// The shared view model decides whether the message was handled.
		return viewModel.handleMessage(msg)
	}

}
