/*
 * Shows a full-screen dialog with two text fields, prefilled from ZalvonorConfigManager. Both
 * fields are capped by the same length filter. Each field's watcher updates its counter, stores
 * the trimmed text and calls checkCanSave, which enables publishing only when either text differs
 * from its configured value. Publishing requires both fields to be non-empty. It then sends both
 * texts through ZalvonorRoomManager.updateRoomTips, and only result code 0 runs the optional
 * callback and closes the dialog. The dialog cannot be cancelled by back or by touching outside;
 * only the close icon or a successful publish dismisses it.
 */
package chatroom.zalvonor.dialog

import android.view.WindowManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.zalvonor.ZalvonorConfigManager
import app.zalvonor.ZalvonorRoomManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogZalvonorEditBinding
import common.widget.dialog.YWDialogFragment
import home.manager.TextWatcherBinder
import home.widget.TextLimitFilter
import text.filter.CharRemovalFilter
import toast.ToastUtils

/**
 * 编辑纪念文字的对话框
 */
class ZalvonorEditDialog : YWDialogFragment() {
    companion object {
        /**
         * The same limit is used by both fields' filters, their watchers and the "n/12" counters.
         */
        const val MAX_LENGTH: Int = 12

        @JvmStatic
        fun showDialog(activity: FragmentActivity) {
            // Same as the two-argument version, but with no callback, so a successful publish only
            // shows a toast and closes.
            showDialog(activity, null)
        }

        /**
         * 显示对话框
         *
         * @param activity 当前 Activity
         * @param callback 更新成功回调，参数：(showText, content)
         */
        @JvmStatic
        fun showDialog(activity: FragmentActivity, callback: ((String, String) -> Unit)?) {
            val dialog = ZalvonorEditDialog()
            // The callback is stored on the instance before show, so it is already set when the
            // publish result arrives.
            dialog.mCallback = callback
            dialog.show(activity, "ZalvonorEditDialog")
        }
    }

    private var _binding: DialogZalvonorEditBinding? = null
    /**
     * Throws if it is read outside the time between onCreateView and onDestroyView.
     */
    private val binding: DialogZalvonorEditBinding get() = _binding!!

    private var mLimitEditTextProxy: TextWatcherBinder? = null
    private var mLimitEditTextProxy2: TextWatcherBinder? = null
    /**
     * These hold the trimmed texts of the two fields; checkCanSave compares them with the
     * configured values.
     */
    private var newEdit1 = ""
    private var newEdit2 = ""
    private var mCallback: ((String, String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogZalvonorEditBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watchers are removed while the binding is still set, and only then is the binding
        // cleared; the reverse order would throw.
        mLimitEditTextProxy?.removeWatcher(binding.etContent)
        mLimitEditTextProxy2?.removeWatcher(binding.etContent2)
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The style is applied in onStart because the dialog window exists by then.
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filters are installed before the setText prefill at the end, so the prefilled text
        // is also filtered.
        binding.etContent.filters = arrayOf(
            TextLimitFilter(MAX_LENGTH),
            CharRemovalFilter.create()
        )
        mLimitEditTextProxy = TextWatcherBinder()
        mLimitEditTextProxy?.bindWatcherWithAction(
            binding.etContent,
            MAX_LENGTH,
            null,
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    // The counter uses the filter's own length measure, not String.length, so it
                    // matches what TextLimitFilter allows.
                    binding.tvNum.text = "${TextLimitFilter.getTextLengthLegacy(s.toString())}/$MAX_LENGTH"
                    newEdit1 = binding.etContent.text.toString().trim { it <= ' ' }
                    checkCanSave()
                }
            }
        )

        binding.etContent2.filters = arrayOf(
            TextLimitFilter(MAX_LENGTH),
            CharRemovalFilter.create()
        )
        mLimitEditTextProxy2 = TextWatcherBinder()
        mLimitEditTextProxy2?.bindWatcherWithAction(
            binding.etContent2,
            MAX_LENGTH,
            null,
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    binding.tvNum2.text = "${TextLimitFilter.getTextLengthLegacy(s.toString())}/$MAX_LENGTH"
                    newEdit2 = binding.etContent2.text.toString().trim { it <= ' ' }
                    checkCanSave()
                }
            }
        )

        binding.ivClose.setOnClickListener {
            hideSoftInput()
            dismissAllowingStateLoss()
        }
        binding.tvPublish.setOnSingleClickListener({
            // Without a network, the helper handles the notice and nothing is sent.
            if (NetworkHelper.showNetworkUnavailableIfNeed(context)) {
                return@setOnSingleClickListener
            }

            val showText = binding.etContent.text.toString().trim()
            // Both fields share the same hint toast when empty after trimming.
            if (TextUtils.isEmpty(showText)) {
                ToastUtils.showResourceDefault(R.string.vst_string_family_moment_edit_hint)
                return@setOnSingleClickListener
            }
            val content = binding.etContent2.text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showResourceDefault(R.string.vst_string_family_moment_edit_hint)
                return@setOnSingleClickListener
            }
            // Only code 0 closes the dialog; code 1020047 and any other code leave it open with
            // the entered text, so the user can retry.
            ZalvonorRoomManager.updateRoomTips(showText, content) { code ->
                when (code) {
                    0 -> {
                        ToastUtils.showResourceDefault(R.string.chat_room_background_setting_success)
                        mCallback?.invoke(showText, content)
                        dismissAllowingStateLoss()
                    }

                    1020047 -> {
                        ToastUtils.showResourceDefault(R.string.vst_string_zalvonor_text_invalid)
                    }

                    else -> {
                        ToastUtils.showResourceDefault(R.string.vst_string_chat_room_status_error_tip)
                    }
                }
            }
            // The keyboard is hidden as soon as the request is issued, whatever the result.
            hideSoftInput()
        })

        val tips = ZalvonorConfigManager.getZalvonorEditHint()
        binding.etContent.setText(tips)

        val tips2 = ZalvonorConfigManager.getSeatEditHint()
        binding.etContent2.setText(tips2)
    }

    private fun checkCanSave() {
        // Example: with configured texts "A" and "B", typing "A " in the first field trims back to
        // "A", and with the second field still "B" the button stays disabled.
        if (ZalvonorConfigManager.getZalvonorEditHint() != newEdit1) {
            binding.tvPublish.isEnabled = true
            return
        }

        if (ZalvonorConfigManager.getSeatEditHint() != newEdit2) {
            binding.tvPublish.isEnabled = true
            return
        }

        binding.tvPublish.isEnabled = false
    }

    private fun hideSoftInput() {
        ActivityHelper.hideSoftInput(binding.etContent)
    }

    private fun setDialogStyle() {
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            setDimAmount(0.6f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The window fills the screen over a transparent background
            // dimmed by 0.6.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }
}
