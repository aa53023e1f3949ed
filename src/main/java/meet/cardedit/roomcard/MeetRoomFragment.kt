/*
 * Backs the room card editing screen: onCreate copies the KEY_FROM_TYPE argument into the
 * fragment-scoped RoomCardViewModel as expectGender, onCreateView inflates the binding, and
 * onViewCreated builds the label-selection and publishing use cases from parts of that binding.
 * Both use cases also get the fragment and its view lifecycle owner, so they are tied to the view
 * rather than to the fragment. onDestroyView drops the use cases and the binding, and each new
 * view builds a fresh set. Each new view also clears the custom tag cache in RoomTopicManager.
 */
package meet.cardedit.roomcard

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import chatroom.roomtopic.RoomTopicManager

import cn.velmeria.pengpeng.databinding.FragmentEditMeetRoomBinding

import common.architecture.usecase.UseCase
import common.ui.BaseFragment

import meet.cardedit.roomcard.ui.RoomCardLabelSelectUseCase
import meet.cardedit.roomcard.ui.RoomCardPublishUseCase
import meet.cardedit.roomcard.viewmodel.RoomCardViewModel

class MeetRoomFragment : BaseFragment() {

    companion object {

        const val KEY_FROM_TYPE = "KEY_FROM_TYPE"

        fun newInstance(fromType: Int) = MeetRoomFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_FROM_TYPE, fromType)
            }
        }
    }

    /**
     * 视图
     */
    private var _binding: FragmentEditMeetRoomBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only touch it while a view
     * exists.
     */
    private val binding: FragmentEditMeetRoomBinding
        get() = _binding!!

    /**
     * ViewModel
     */
    private val mViewModel: RoomCardViewModel by lazy {
        // Lazy and scoped to this fragment, so the first access in onCreate creates it and later
        // reads share the same instance.
        ViewModelProvider(this)[RoomCardViewModel::class.java]
    }

    /**
     * 模块管理
     */
    private val useCases = mutableListOf<UseCase<out ViewBinding>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentEditMeetRoomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the list would keep use cases bound to the destroyed view, and the next
        // onViewCreated would add a second set beside them.
        useCases.clear()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createUseCases()

        // 清空临时缓存房间标签
        RoomTopicManager.clearCustomTagCache()
    }

    /**
     * Reports every message as unhandled.
     */
    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    private fun createUseCases() {
        // Needs the binding, which onCreateView has already set by the time onViewCreated calls
        // this.
        useCases += listOf(
            RoomCardLabelSelectUseCase(binding, binding.labelSelect, this, viewLifecycleOwner),
            RoomCardPublishUseCase(binding.publishContent, this, viewLifecycleOwner),
        )
    }

    private fun setupArguments() {
        // Falls back to 0 when there are no arguments or the key is absent.
        mViewModel.expectGender = arguments?.getInt(KEY_FROM_TYPE, 0) ?: 0
    }
}
