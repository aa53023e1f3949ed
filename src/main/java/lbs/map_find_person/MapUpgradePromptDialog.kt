/*
 * A dialog fragment whose window has no title and a transparent background, so the inflated layout
 * draws its own card; confirm opens MapFindPersonActivity and closes the prompt, cancel only
 * closes it. The binding exists only between onCreateView and onDestroyView.
 */
package lbs.map_find_person

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import cn.velmeria.pengpeng.databinding.DialogMapUpgradePromptBinding

import common.widget.dialog.YWDialogFragment

/**
 * Tells the user that finding people on the map is available. Confirm opens the map, cancel only
 * closes the prompt.
 */
class MapUpgradePromptDialog : YWDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after its
     * view is gone.
     */
    private var _binding: DialogMapUpgradePromptBinding? = null
    private val binding: DialogMapUpgradePromptBinding
        get() {
            val current = _binding
            // Throws IllegalStateException when read before onCreateView or after onDestroyView.
            require(current != null)
            return current
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature must be requested before the window gets its content, so it comes
        // before the view is returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogMapUpgradePromptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnConfirm.setOnClickListener {
            MapFindPersonActivity.start(requireContext())
            // Closing the prompt right after starting the map means it is not shown again on
            // return.
            dismiss()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, when the dialog's window exists, so the window's default background does
        // not frame the card.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
