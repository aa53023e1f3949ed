/*
 * A full-screen dialog that lets the user enter custom text for the ornament whose id arrives in
 * its arguments. The submit button is enabled only while the trimmed text is non-empty. Submitting
 * checks the network, shows a waiting dialog and sends the text in a transactional request from a
 * main-thread coroutine. It then re-queries the current ornament, and on success also preloads
 * ornaments, posts a message, shows a toast and closes. The binding exists only between
 * onCreateView and onDestroyView, so later callbacks reach the views through safe calls.
 */
package ornament.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.FragmentActivity
import api.web.HttpResult
import app.apiurl.requestTransactionWithDefaults
import app.request.OrnamentRequests
import bubble.transaction.OrnamentPreloader
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogAvatarEidtBinding
import common.ui.BaseActivity
import common.widget.dialog.YWDialogFragment
import toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ornament.cache.OrnamentProviderRegistry

class OrnamentAvatarEditDialog : YWDialogFragment() {

    companion object {
        /**
         * The id travels in the arguments bundle so it survives fragment recreation, and
         * onCreateView reads it back.
         */
        fun show(activity: FragmentActivity?, ornamentId: Int) {
            val dialog = OrnamentAvatarEditDialog()
            val bundle = Bundle()
            bundle.putInt("ornamentId", ornamentId)
            dialog.arguments = bundle
            dialog.show(activity, "OrnamentAvatarEditDialog")
        }
    }

    private var binding: DialogAvatarEidtBinding? = null

    /**
     * Stays 0 until onCreateView reads the arguments, and stays 0 if the key is absent because
     * getInt defaults to 0.
     */
    private var ornamentId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAvatarEidtBinding.inflate(inflater)
        arguments?.let {
            ornamentId = it.getInt("ornamentId")
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the keyboard before dismissing so it does not stay open over the screen
        // underneath.
        binding?.limitDialogClose?.setOnSingleClickListener({
            hideSoftInput()
            dismissAllowingStateLoss()
        }, 500)

        binding?.etAvatarContent?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Trimming keeps whitespace-only input from enabling submit; for example "  "
                // trims to length 0, so the button stays disabled.
                val content = binding?.etAvatarContent?.text?.toString()?.trim() ?: ""
                val length = content.length
                binding?.limitDialogSubmit?.isEnabled = length > 0
            }
        })

        binding?.limitDialogSubmit?.setOnSingleClickListener({
            submitRelation()
        }, 500)
    }

    private fun submitRelation() {
        val content = binding?.etAvatarContent?.text?.toString()?.trim() ?: ""
        // The content is read first; when the device is offline the method returns before any
        // waiting dialog appears, so nothing needs dismissing.
        if (NetworkHelper.showNetworkUnavailableIfNeed(context)) return
        (activity as? BaseActivity)?.showWaitingDialog(R.string.common_submitting)
        // The main dispatcher keeps the waiting-dialog, view and toast calls on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            // A missing result counts as a failure
            val result = (requestTransactionWithDefaults(OrnamentProviderRegistry.getSetCustomTextKey()) {
                OrnamentRequests.setOrnamentCustomText(ornamentId, content)
            } as HttpResult?) ?: HttpResult(false)
            (activity as? BaseActivity)?.dismissWaitingDialog()
            // The current ornament is re-queried whether or not the request succeeded.
            OrnamentRequests.queryCurOrnament(MasterManager.getMasterId())
            if (result.isSuccess) {
                OrnamentPreloader.preloadOrnaments()
                MessageProxy.sendMessage(40030085, 0)
                ToastUtils.showResourceDefault(R.string.chat_room_background_setting_success)
                // Posting through a view means nothing runs if the view is already gone, since
                // binding is then null; otherwise the dialog closes 100 later.
                binding?.limitDialogClose?.postDelayed({
                    hideSoftInput()
                    dismissAllowingStateLoss()
                }, 100)
            }
        }
    }

    private fun hideSoftInput() {
        ActivityHelper.hideSoftInput(binding?.etAvatarContent)
    }

    private fun setDialogStyle() {
        // Back presses and outside touches cannot dismiss, so only the close button or a
        // successful submit ends the dialog.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }
}
