/*
 * This account-unregister step is added by UnregisterIntroduceUI when the master has no bound
 * phone. It inflates its own binding, sets a header with an icon and a title, and hands the
 * accredit button click to the hosting UnregisterUI. The header's left button calls unregister()
 * on an UnregisterViewModel scoped to the activity, so it works on the same view model instance as
 * the activity's other fragments.
 */
package login

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiUnregisterAccountVerifyBinding
import common.ui.BaseFragment
import common.ui.HeaderViewMode
import login.viewmodel.UnregisterViewModel

class UnregisterAccountVerifyUI : BaseFragment() {

    private var _binding: UiUnregisterAccountVerifyBinding? = null
    /**
     * This getter is only valid once onCreateView has assigned _binding. The !! throws a
     * NullPointerException while _binding is null.
     */
    private val binding get() = _binding!!

    private val viewModel by lazy {
        // The view model is keyed to requireActivity(), so it is shared across the activity. It is
        // created lazily on first use and throws if the fragment is not attached at that point.
        ViewModelProvider(requireActivity())[UnregisterViewModel::class.java]
    }

    companion object {
        const val TAG: String = "UnregisterAccountVerifyUI"

        fun create(): UnregisterAccountVerifyUI = UnregisterAccountVerifyUI()

        @JvmStatic
        fun newInstance() = create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without the parent container.
        _binding = UiUnregisterAccountVerifyBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeader(binding.root, HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getTitleText().setText(R.string.vst_string_unregister_account_verify_title)

        binding.accreditBtn.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // If this fragment is hosted by any activity other than UnregisterUI, the click is
                // silently ignored.
                if (activity is UnregisterUI) {
                    (activity as UnregisterUI).onClickAccredit()
                }
            }
        })
    }

    override fun onHeaderLeftButtonClick(view: View) {
        // The left header button does not pop this fragment itself. It delegates to the shared
        // view model instead.
        viewModel.unregister()
    }

    override fun handleMessage(msg: Message): Boolean {
        return false
    }
}
