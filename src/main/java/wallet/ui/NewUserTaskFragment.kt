/*
 * Shows new-user tasks with a countdown, loaded through a view model, and lets each task's reward
 * be claimed from the list. onViewCreated attaches the adapter and shows the empty status, then
 * registers observers tied to the view lifecycle and triggers the first load. It also queries
 * sign-in state and subscribes to a message that reloads the tasks. The task feed toggles the
 * empty status and the info and time texts, while the countdown feed formats seconds into the time
 * text. The view model's timer is destroyed when either the view or the fragment is destroyed.
 */
package wallet.ui

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.context.AppContext
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentNewUserTaskBinding
import cn.velmeria.signin.manager.SignInManager
import common.ui.BaseFragment
import family.widgets.FamilyEmptyStatus
import app.request.TaskRequest
import app.common.util.TimeFormatter
import wallet.adapter.NewUserTaskAdapter
import wallet.model.NewUserTask
import wallet.viewmodel.NewUserTaskViewModel

class NewUserTaskFragment : BaseFragment() {

    companion object {
        fun newInstance() = NewUserTaskFragment()
    }

    /**
     * The adapter receives onReceiveReward as its claim callback.
     */
    private val adapter: NewUserTaskAdapter by lazy { NewUserTaskAdapter(this::onReceiveReward) }

    private val emptyStatus: FamilyEmptyStatus by lazy { FamilyEmptyStatus(requireContext()) }

    private val taskViewModel by lazy {
        ViewModelProvider(this)[NewUserTaskViewModel::class.java]
    }

    private var _binding: FragmentNewUserTaskBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; it throws once _binding is cleared.
     */
    private val binding get() = _binding!!

    private fun fetchTasks() {
        taskViewModel.loadTasks()
    }

    private fun observes() {
        // viewLifecycleOwner detaches the observers when the view is destroyed, so they never
        // touch a cleared binding.
        taskViewModel.getTasksLiveData().observe(viewLifecycleOwner) {
            binding.statusView.setStatus(if (it.isEmpty()) emptyStatus else StatusView.None)
            adapter.submitData(it)
            // The info and countdown texts are visible only when at least one task exists.
            if (it.isEmpty()) {
                binding.tvTaskInfo.visibility = View.GONE
                binding.tvTaskTime.visibility = View.GONE
            } else {
                binding.tvTaskInfo.visibility = View.VISIBLE
                binding.tvTaskTime.visibility = View.VISIBLE
                binding.tvTaskInfo.text = AppContext.getString(R.string.vst_string_wallet_task_tips)
            }

        }

        taskViewModel.getCountdownLiveData().observe(viewLifecycleOwner) { seconds ->
            val timeText = TimeFormatter.formatHms(seconds)
            binding.tvTaskTime.text = timeText
        }

        // Called last, so the first load starts once both observers are attached.
        fetchTasks()
    }

    private fun onReceiveReward(task: NewUserTask) {
        // Only the task ID is sent; no result is handled in this fragment.
        TaskRequest.getRookieTaskReward(task.taskID)
    }

    override fun handleMessage(message: Message?): Boolean {
        when (message?.what) {
            // Registered in onViewCreated; on this message the tasks are reloaded, and false is
            // still returned.
            40780019 -> {
                fetchTasks()
            }
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewUserTaskBinding.inflate(inflater)
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        taskViewModel.getTimer().destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view's binding; the binding getter throws from here on.
        _binding = null
        // The timer is stopped with the view as well as in onDestroy, so it also stops when the
        // fragment instance outlives its view.
        taskViewModel.getTimer().destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.taskList.adapter = adapter
        // The empty status shows until the first task list arrives.
        binding.statusView.setStatus(emptyStatus)
        observes()
        SignInManager.querySignIn()
        registerMessages(40780019)
    }
}
