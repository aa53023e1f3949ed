/*
 * This is the first fragment of the unregister flow, placed in the activity's
 * unregister_container. It shows a reminder sentence with a tappable keyword, and the keyword's
 * order follows the device locale. Tapping the keyword or the next button adds a following
 * fragment on top, hiding this one and pushing the change onto the back stack. Next first blocks
 * the flow when the master holds any coins, then branches on whether a phone is bound. The header
 * back button finishes the whole activity.
 */
package login

import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiUnregisterIntroduceBinding
import common.ui.BaseFragment
import common.ui.HeaderViewMode
import toast.ToastUtils
import java.util.Locale

/**
 * 账号注销流程介绍
 * 流程介绍：介绍后 -> 检查手机号是否绑定 -> 绑定了短信验证，未绑定授权
 */
class UnregisterIntroduceUI : BaseFragment() {

    private var _binding: UiUnregisterIntroduceBinding? = null
    private val binding get() = _binding!!

    /**
     * This span is attached to the keyword in the reminder label. A tap opens UnregisterReminderUI
     * through the same hide-and-add transaction used for the next step.
     */
    val mReminderClickSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onAddFragmentAndHideThis(UnregisterReminderUI.create(), UnregisterReminderUI.getTag())
        }

        override fun updateDrawState(ds: TextPaint) {
            // Zeroing bgColor and linkColor removes the default link highlight. The text is then
            // drawn in a fixed colour with no underline.
            ds.bgColor = 0
            ds.linkColor = 0
            ds.color = Color.parseColor("#FF3F24BF")
            ds.isUnderlineText = false
        }
    }

    companion object {
        const val TAG: String = "UnregisterIntroduceUI"

        fun create() = UnregisterIntroduceUI()

        @JvmStatic
        fun newInstance() = create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = UiUnregisterIntroduceBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeader(binding.root, HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getTitleText().setText(R.string.vst_string_unregister_title)

        binding.introduceImportantNextBtn.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                onClickNext()
            }
        })

        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan, so the
        // keyword would not react.
        binding.introduceImportantReminderLabel.movementMethod = LinkMovementMethod.getInstance()
        // For a Japanese (ja-JP) locale the clickable keyword comes before the tips text. In every
        // other case it is appended after it.
        if (Locale.getDefault().toLanguageTag().startsWith("ja-JP")) {
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text appended later at either edge of the keyword
            // does not join the clickable range.
            binding.introduceImportantReminderLabel.text = SpannableStringBuilder("")
                .append(resources.getText(R.string.vst_string_delete_account_important_tips_keyword_an), mReminderClickSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(resources.getText(R.string.unregister_introduce_next_tips))
        } else {
            binding.introduceImportantReminderLabel.text = SpannableStringBuilder(resources.getText(R.string.unregister_introduce_next_tips))
                .append(resources.getText(R.string.vst_string_delete_account_important_tips_keyword_an), mReminderClickSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released with the view, so the fragment does not hold it afterwards. Any
        // later use of the binding getter throws.
        _binding = null
    }

    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    /**
     * The current fragment is hidden rather than removed, so its view and state remain. Because
     * the transaction is added to the back stack under the tag, popping it removes the new
     * fragment and shows this one again.
     */
    private fun onAddFragmentAndHideThis(fragment: BaseFragment, tag: String) {
        var transaction = parentFragmentManager.beginTransaction()
        transaction.hide(this)
        transaction.add(R.id.unregister_container, fragment, tag)
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    private fun onClickNext() {
        // A coin balance of 1 or more stops the flow with a toast, and no fragment is added. For
        // example, a balance of 0 continues and a balance of 3 is blocked.
        if (MasterManager.getMaster().showTotalCoinCount >= 1L) {
            ToastUtils.showResource(R.string.vst_string_delete_account_gold_tip)
            return
        }

        // A non-empty bound phone leads to SMS verification. A null or empty value leads to the
        // accredit step in UnregisterAccountVerifyUI.
        val phone = MasterManager.getMaster().bindPhone
        if (!phone.isNullOrEmpty()) {
            onAddFragmentAndHideThis(UnregisterPhoneVerifyUI.create(), "UnregisterPhoneVerifyUI")
        } else {
            onAddFragmentAndHideThis(UnregisterAccountVerifyUI.create(), UnregisterAccountVerifyUI.TAG)
        }
    }

    override fun onHeaderLeftButtonClick(view: View) {
        // Back from this first step closes the whole hosting activity rather than only this
        // fragment.
        activity?.finish()
    }

}
