/*
 * Shows the account-deletion reminder under a header with a back icon and a title. The OK button
 * and the back icon both pop this fragment off the parent's back stack, which returns the user to
 * the step beneath it.
 */
package login

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiUnregisterImportantReminderBinding
import common.ui.BaseFragment
import common.ui.HeaderViewMode

/**
 * 账号注销的重要提醒：看完后回到介绍页
 */
class UnregisterReminderUI : BaseFragment() {

    private var _binding: UiUnregisterImportantReminderBinding? = null
    /**
     * The !! fails outside the span from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        private const val TAG: String = "UnregisterReminderUI"

        fun create() = UnregisterReminderUI()

        /**
         * Lets callers reach the TAG value, which is private to the companion.
         */
        fun getTag() = TAG
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = UiUnregisterImportantReminderBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeader(binding.root, HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getTitleText().setText(R.string.vst_string_delete_account_important_tips_keyword_an)
        // This does the same as the header's back icon.
        binding.importantReminderOkBtn.setOnClickListener { parentFragmentManager.popBackStack() }
    }

    override fun onHeaderLeftButtonClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * No messages are registered here, so every message is declined.
     */
    override fun handleMessage(msg: Message): Boolean {
        return false
    }
}
