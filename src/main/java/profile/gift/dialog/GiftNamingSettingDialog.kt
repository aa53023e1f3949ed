/*
 * Shows a full-screen, non-cancelable dialog for one gift naming entry, which show24 passes in as
 * a serialized NamingInfo through the fragment arguments. In onViewCreated the entry is read back
 * and the buttons are wired. The fragment-scoped GiftNamingViewModel is then asked to load data
 * for the current master user and the entry's gift. Each non-null value it publishes fills the
 * product section from GiftCache and the user section from the entry. The hide and remove buttons
 * first dismiss this dialog, then open a confirmation alert on the top activity whose OK button
 * sends a new state through GiftNamingUtils.setNamingState.
 */
package profile.gift.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import analytics2.StatisticsReporter
import app.context.AppContext
import app.gift.ImageLoader2
import app.gift.notify.GiftNamingUtils
import cn.velmeria.common.OnSingleClickListener
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogGiftNamingSettingBinding
import common.ui.UserDisplayUtils
import common.widget.dialog.YWAlertDialog
import common.widget.dialog.YWDialogFragment
import gift2.GiftCache
import profile.gift.model.NamingInfo
import profile.gift.model.UserGiftNamingInfo
import profile.gift.viewmodel.GiftNamingViewModel

class GiftNamingSettingDialog : YWDialogFragment() {
    /**
     * Created lazily on first access in onViewCreated; ViewModelProvider(this) scopes it to this
     * fragment instance.
     */
    private val mViewModel: GiftNamingViewModel by lazy {
        ViewModelProvider(this)[GiftNamingViewModel::class.java]
    }
    /**
     * Stays null until onViewCreated reads the arguments; without arguments no load is started and
     * the observer never fills the views.
     */
    private var namingInfo: NamingInfo? = null
    /**
     * Set in onCreateView; every later access goes through a null check, or through a non-null
     * assertion that follows one.
     */
    private var binding: DialogGiftNamingSettingBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is applied before super.onCreate so it is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.UserDefineAnimationStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogGiftNamingSettingBinding.inflate(inflater)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // The window is sized here, after super.onStart, because the dialog and its window exist
        // by this point.
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        namingInfo = arguments?.getSerializable("namingInfo") as NamingInfo?
        binding?.run {
            ivDialogClose.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    dismissAllowingStateLoss()
                }
            })
            tvNamingHide.setOnSingleClickListener({
                // This dialog closes before the confirmation appears, so each confirmation alert
                // is shown on the top activity rather than through this fragment.
                dismissAllowingStateLoss()
                // The label doubles as state: it holds the cancel text only after setUserInfo saw
                // state 1, so that case leads to cancelHide and every other case leads to setHide.
                if (tvNamingHide.text.toString() == AppContext.getString(R.string.vst_string_naming_anonymous_cancel)) {
                    cancelHide()
                } else {
                    setHide()
                }
            }, 500)
            tvNamingRemove.setOnSingleClickListener({
                dismissAllowingStateLoss()
                removeNaming()
            }, 500)
        }
        // Bound to the view lifecycle, so updates stop once the view is destroyed; null values are
        // ignored and leave the views as inflated.
        mViewModel.namingInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                setProductContent()
                setUserInfo(it)
            }
        }
        namingInfo?.let {
            // The load is keyed by the logged-in master's id, not by the giver stored in
            // namingInfo.
            val userId = MasterManager.getMasterId()
            mViewModel.loadNamingInfo(userId, it.giftID)
        }
    }

    private fun setProductContent() {
        if (namingInfo == null || binding == null) {
            return
        }
        // If the gift is missing from the cache, the price and name views get null text and show
        // nothing, while the image is still requested by gift id.
        val giftBean = GiftCache.getGiftBean(namingInfo!!.giftID)
        binding!!.run {
            tvProductCoin.text = giftBean?.giftPrice?.toString()
            tvProductName.text = giftBean?.giftName
            ImageLoader2.giftImageLoader.showGiftImage(
                namingInfo!!.giftID, "m", ivProduct, ImageLoader2.giftImageLoader.displayOptions
            )
        }
    }

    private fun setUserInfo(data: UserGiftNamingInfo) {
        namingInfo ?: return
        binding?.tvSendCount?.text =
            AppContext.getFormattedString(R.string.vst_string_user_naming_other_send_num, data.cnt.toString())
        // State 1 shows the cancel label and a fixed hide icon in place of the giver; any other
        // state looks up the giver's card asynchronously and shows their avatar.
        if (namingInfo!!.state == 1) {
            binding?.tvNamingHide?.text = AppContext.getString(R.string.vst_string_naming_anonymous_cancel)
            binding?.tvUserRight?.text = AppContext.getString(R.string.vst_string_naming_has_anonymous)
            binding?.ivUserRight?.run {
                ImageLoader2.resourceImageLoader.displayResourceDirect(R.drawable.icon_naming_status_hide, this)
            }
        } else {
            UserDisplayUtils.queryUserCardByType(namingInfo!!.giverID, { card, _ ->
                if (card != null) {
                    binding?.tvUserRight?.text = card.userName
                } else {
                    binding?.tvUserRight?.text = namingInfo!!.giverID.toString()
                }
            }, 2)
            binding?.ivUserRight?.run {
                ImageLoader2.avatarLoader.displayAvatarForUser(namingInfo!!.giverID, this)
            }
        }
    }


    private fun setHide() {
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_naming_set_tips)
        builder.setMessageRes(R.string.vst_string_naming_set_message_tips)
        // Only OK changes anything: it sends state 1 for this giver and gift with an empty result
        // callback, while Cancel just closes the alert.
        builder.setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
            namingInfo?.let {
                GiftNamingUtils.setNamingState(it.giverID, it.giftID, 1) {}
            }
        }
        builder.setNegativeButton(R.string.common_cancel, null)
        builder.create(false).show(AppContext.getTopActivity(), "cancelHide")
        // The statistic is reported when the alert opens, whether or not the user then confirms.
        StatisticsReporter.report(267)
    }

    private fun cancelHide() {
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_naming_hide_cancel_tips)
        builder.setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
            namingInfo?.let {
                // Sends state 0, the counterpart of the 1 that setHide sends.
                GiftNamingUtils.setNamingState(it.giverID, it.giftID, 0) {}
            }
        }
        builder.setNegativeButton(R.string.common_cancel, null)
        builder.create(false).show(AppContext.getTopActivity(), "setHide")
    }

    private fun removeNaming() {
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_naming_remove_tips)
        builder.setMessageRes(R.string.vst_string_naming_remove_message_tips)
        builder.setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
            namingInfo?.let {
                // Sends state 2 for this giver and gift; as in setHide, the statistic below is
                // reported as soon as the alert is shown.
                GiftNamingUtils.setNamingState(it.giverID, it.giftID, 2) {}
            }
        }
        builder.setNegativeButton(R.string.common_cancel, null)
        builder.create(false).show(AppContext.getTopActivity(), "removeNaming")
        StatisticsReporter.report(268)
    }

    private fun setDialogStyle() {
        // Back presses and outside touches are both blocked, so only the close icon or one of the
        // action buttons dismisses the dialog.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    companion object {
        fun show24(activity: FragmentActivity, namingInfo: NamingInfo) {
            val dialogFragment = GiftNamingSettingDialog()
            val bundle = Bundle()
            // The key must match the one read in onViewCreated; passing the entry through
            // arguments keeps it when the fragment is recreated.
            bundle.putSerializable("namingInfo", namingInfo)
            dialogFragment.arguments = bundle
            dialogFragment.show(activity, "GiftNamingSettingDialog")
        }
    }
}
