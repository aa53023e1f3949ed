/*
 * Shows the family's task list and lets the user claim task rewards. The activity-scoped
 * FamilyViewModel supplies the current family, and each non-null family triggers a load in the
 * fragment-scoped FamilyTaskViewModel. Each task list it publishes updates the adapter, switches
 * the empty status and refreshes the task-completion red dot. A message with code 40780003 also
 * reloads the tasks. Claim taps go from the adapter through onReceiveReward to claimReward.
 */
package family.fragments

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.prefs.NotifySettings
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.databinding.FragmentFamilyTaskBinding
import cn.velmeria.signin.manager.SignInManager
import common.ui.BaseFragment
import family.adapter.FamilyTaskAdapter
import family.model.FamilyTask
import family.model.getTaskStateEnum
import family.viewmodel.FamilyTaskViewModel
import family.viewmodel.FamilyViewModel
import family.widgets.FamilyEmptyStatus
import logging.Logger2

class FamilyTaskFragment : BaseFragment() {
	companion object {
		fun create(): FamilyTaskFragment {
			return FamilyTaskFragment()
		}
	}

	private var _binding: FragmentFamilyTaskBinding? = null
	/**
	 * Valid only between onCreateView and onDestroyView; reading it at other times throws a
	 * NullPointerException.
	 */
	private val binding get() = _binding!!

	private val adapter: FamilyTaskAdapter by lazy { FamilyTaskAdapter(::onReceiveReward) }
	private val emptyStatus: FamilyEmptyStatus by lazy { FamilyEmptyStatus(requireContext()) }

	/**
	 * Scoped to the activity, so the family state is shared with other fragments in the same
	 * activity, while taskViewModel belongs to this fragment alone.
	 */
	private val viewModel by lazy { ViewModelProvider(requireActivity())[FamilyViewModel::class.java] }
	private val taskViewModel by lazy { ViewModelProvider(this)[FamilyTaskViewModel::class.java] }

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		_binding = FragmentFamilyTaskBinding.inflate(inflater)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.taskList.adapter = adapter
		binding.statusView.setStatus(emptyStatus)

		observes()

		SignInManager.querySignIn()

		registerMessages(40780003)
	}

	private fun observes() {
		viewModel.familyLiveData.observe(viewLifecycleOwner) {
			// A null family is skipped, so no tasks load until a family is present.
			if (it == null) return@observe
			fetchTasks()
		}
		taskViewModel.tasks.observe(viewLifecycleOwner) {
			// An empty list shows emptyStatus; any other list uses StatusView.None to clear it.
			binding.statusView.setStatus(if (it.isEmpty()) emptyStatus else StatusView.None)
			adapter.submitData(it)
			checkTaskRedDots(it)
		}
	}

	private fun fetchTasks() {
		// With no family or no familyID, this logs a warning and returns without loading.
		val familyID = viewModel.getFamily()?.familyID ?: return Logger2.warn("FamilyTaskFragment", "fetchTasks familyID is null")
		taskViewModel.loadTasks(familyID)
	}

	private fun onReceiveReward(task: FamilyTask) {
		taskViewModel.claimReward(task.familyID, task)
	}

	override fun handleMessage(msg: Message?): Boolean {
		if (msg?.what == 40780003) {
			fetchTasks()
		}
		return false
	}

	/**
	 * 任务完成小红点
	 */
	private fun checkTaskRedDots(tasks: List<FamilyTask>) {
		// For non-members the stored flag is left as it was and no message is sent.
		if (!viewModel.isMember()) return
		var hasRedDots = false
		// One NotReceived task is enough: for example, three tasks with one NotReceived give true.
		tasks.forEach {
			val taskState = it.getTaskStateEnum()
			if (taskState == FamilyTask.State.NotReceived) {
				hasRedDots = true
			}
		}
		NotifySettings.setFamilyTaskReceive(hasRedDots)
		// Sent only after the flag is saved, so listeners read the new value.
		MessageProxy.sendEmptyMessage(40780022)
	}
}
