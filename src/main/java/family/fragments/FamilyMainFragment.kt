/*
 * Hosts the family main screen, whose level layout binds itself and its notice view to the
 * activity-scoped FamilyViewModel, with this fragment as owner. The layout's pause and resume
 * follow the fragment's own. A tap on the layout opens the family's group chat, but only for
 * members.
 */
package family.fragments

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.databinding.FragmentFamilyMainBinding
import common.ui.BaseFragment
import family.viewmodel.FamilyViewModel
import group.chat.group.ui.GroupChatUINew

class FamilyMainFragment : BaseFragment() {
    companion object {
        fun newInstance() = FamilyMainFragment()
    }

    private var _binding: FragmentFamilyMainBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; onPause and onResume run inside that
     * span, so their binding access holds.
     */
    private val binding: FragmentFamilyMainBinding get() = _binding!!

    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[FamilyViewModel::class.java]
    }

    override fun handleMessage(msg: Message?): Boolean {
        return false
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentFamilyMainBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        binding.levelLayout.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.levelLayout.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observes()
        initListener()
    }

    private fun initListener() {
        binding.levelLayout.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Non-members get no response; a member whose family is not loaded yet, so
                // familyID is null, also gets none.
                if(viewModel.isMember()) {
                    val familyID = viewModel.getFamily()?.familyID;
                    familyID?.let {
                        GroupChatUINew.startActivity(v.context, it);
                    }
                }
            }
        })
    }

    private fun observes() {
        binding.levelLayout.bindViewModel(this,viewModel)
        binding.levelLayout.noticeView.bindViewModel(this,viewModel)
    }
}
