/*
 * Confirms an account deletion with a code texted to the master's bound phone. The send button
 * asks the server for a code and the OK button submits the typed one; the server's verdict then
 * comes back as a message to handleMessage. A passing verdict calls unregister on
 * UnregisterViewModel, which is scoped to the host activity; UnregisterUI gets it from its own
 * provider, so both hold one instance. Any other verdict shows a toast and keeps the user on this
 * step.
 */
package login

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiUnregisterPhoneVerifyBinding
import common.ui.BaseFragment
import common.ui.HeaderViewMode
import login.viewmodel.UnregisterViewModel
import rpc2.AccountRequests

/**
 * 账号注销：用绑定的手机号收短信验证码确认
 */
class UnregisterPhoneVerifyUI : BaseFragment() {

    private var _binding: UiUnregisterPhoneVerifyBinding? = null
    /**
     * The !! fails if the binding is read before onCreateView or after onDestroyView, so only view
     * callbacks may use it.
     */
    private val binding get() = _binding!!

    /**
     * Lazy because requireActivity throws until the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[UnregisterViewModel::class.java]
    }

    companion object {
        /** Plain phone verification, as for binding a phone. */
        private const val REQUEST_TYPE_VERIFY = 0
        /** The server's answer to checkVerifyCode: arg1 result code (0 passed), obj the phone. */
        private const val MSG_VERIFY_RESULT = 40010002
        /**
         * The only failure code with its own toast; every other nonzero code gets the generic one.
         */
        private const val ERROR_WRONG_CODE = 1020024

        fun create() = UnregisterPhoneVerifyUI()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = UiUnregisterPhoneVerifyBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers for the verify result that handleMessage handles.
        registerMessages(MSG_VERIFY_RESULT)
        initHeader(binding.root, HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getTitleText().setText(R.string.vst_string_unregister_title)
        binding.unregisterPhoneVerifyTips.text = MasterManager.getMaster().bindPhone
        binding.unregisterSendVerifyCode.setOnClickListener {
            // The code request goes out only when the network check returns false.
            if (!showNetworkUnavailableIfNeed()) {
                AccountRequests.requestVerifyCode(MasterManager.getMaster().bindPhone, REQUEST_TYPE_VERIFY)
            }
        }
        binding.unregisterPhoneVerifyOkBtn.setOnClickListener {
            val code = binding.unregisterInputVerifyCode.text.toString().trim()
            // Trimming makes an all-space entry count as empty; either case ends the click before
            // the waiting dialog is shown.
            if (code.isEmpty() || showNetworkUnavailableIfNeed()) return@setOnClickListener
            // handleMessage closes this dialog when the verify result arrives, whatever its code.
            showWaitingDialog(R.string.common_submitting)
            AccountRequests.checkVerifyCode(MasterManager.getMaster().bindPhone, code, REQUEST_TYPE_VERIFY)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Other message ids return false so that other handlers can take them.
        if (msg.what != MSG_VERIFY_RESULT) return false
        dismissWaitingDialog()
        when (msg.arg1) {
            0 -> viewModel.unregister()
            ERROR_WRONG_CODE -> showToast(R.string.modify_bind_phone_verify_code_error)
            else -> showToast(R.string.vst_string_common_submit_failed)
        }
        return true
    }

    override fun onHeaderLeftButtonClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    /**
     * Dropping the binding keeps the fragment from holding the destroyed view while it stays on
     * the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
