/*
 * Hosts the family treasure chest view and wires it to three view models. The activity-scoped
 * FamilyViewModel is shared with the activity, and the two box view models are created for this
 * fragment. Both the chest view and its box progress child get the fragment as lifecycle owner.
 * The hint animation runs only while the fragment is resumed, and every message is ignored.
 */
package family.fragments

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.velmeria.pengpeng.databinding.FragmentFamilyTreasureChestBinding
import common.ui.BaseFragment
import family.viewmodel.FamilyBoxDialogViewModel
import family.viewmodel.FamilyBoxViewModel
import family.viewmodel.FamilyViewModel

class FamilyTreasureChestFragment : BaseFragment() {
	companion object {
		fun create(): FamilyTreasureChestFragment {
			return FamilyTreasureChestFragment()
		}
	}

	private var _binding: FragmentFamilyTreasureChestBinding? = null
	private val binding get() = _binding!!

	private val familyViewModel by lazy { ViewModelProvider(requireActivity())[FamilyViewModel::class.java] }
	private val familyBoxDialogViewModel by lazy { ViewModelProvider(this)[FamilyBoxDialogViewModel::class.java] }
	private val familyBoxViewModel by lazy { ViewModelProvider(this)[FamilyBoxViewModel::class.java] }

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		_binding = FragmentFamilyTreasureChestBinding.inflate(inflater)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onPause() {
		super.onPause()
		// onPause comes before onDestroyView, so the binding is still valid here.
		binding.familyTreasureChestView.pauseHintAnimation()
	}

	override fun onResume() {
		super.onResume()
		binding.familyTreasureChestView.resumeHintAnimation()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		observes()
	}

	private fun observes() {
		// The box progress bar is bound on its own and does not get the dialog view model.
		binding.familyTreasureChestView.boxProgress.bindViewModel(this, familyViewModel)
		binding.familyTreasureChestView.boxProgress.bindViewModel(this, familyBoxViewModel)
		binding.familyTreasureChestView.bindViewModel(this, familyViewModel)
		binding.familyTreasureChestView.bindViewModel(this, familyBoxViewModel)
		binding.familyTreasureChestView.bindViewModel(this, familyBoxDialogViewModel)
	}

	override fun handleMessage(msg: Message?): Boolean {
		// Handles no message codes and returns false for every message.
		return false
	}
}
