/*
 * Shows a full-screen dialog about who named a gift. The caller packs a NamingInfo and a sender id
 * into the arguments, and onViewCreated reads them back. It then asks GiftNamingViewModel to load
 * the naming data for that sender and gift, and fills in the views once the LiveData emits. What
 * is shown depends on three things: whether the sender is the current user, whether the current
 * user is the giver, and whether the state marks the giver as anonymous.
 */
package profile.gift.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import analytics2.StatisticsReporter
import app.context.AppContext
import app.gift.ImageLoader2
import cn.velmeria.common.OnSingleClickListener
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogUserNamingBinding
import common.ui.UserDisplayUtils
import common.widget.dialog.YWDialogFragment
import friend.FriendHomeUI
import gift2.GiftCache
import profile.gift.UserNamingGiftRecordUI
import profile.gift.model.NamingInfo
import profile.gift.model.UserGiftNamingInfo
import profile.gift.viewmodel.GiftNamingViewModel

class UserNamingDialog : YWDialogFragment() {

    companion object {
        /**
         * The argument keys must match the ones read in onViewCreated. A null info is stored
         * as-is, and then no load is started.
         */
        fun showDialog(activity: FragmentActivity, info: NamingInfo?, fromId: Int) {
            val dialog = UserNamingDialog()
            val bundle = Bundle()
            bundle.putSerializable("namingInfo", info)
            bundle.putInt("fromUserId", fromId)
            dialog.arguments = bundle
            dialog.show(activity, "UserNamingDialog")
        }
    }

    /**
     * Set in onCreateView, so every later use goes through a safe call or an early return.
     */
    private var binding: DialogUserNamingBinding? = null

    private var namingInfo: NamingInfo? = null

    private var fromUserId: Int = 0

    /**
     * Scoped to this fragment, so the loaded data is kept by this dialog's own ViewModel.
     */
    private val mViewModel: GiftNamingViewModel by lazy {
        ViewModelProvider(this)[GiftNamingViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is in place when the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.UserDefineAnimationStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogUserNamingBinding.inflate(inflater)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then. A layout of -1 means match
        // parent in both directions.
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        namingInfo = arguments?.getSerializable("namingInfo") as NamingInfo?
        fromUserId = arguments?.getInt("fromUserId") ?: 0

        // The root fills the screen, so a tap on the area around the card closes the dialog.
        binding?.root?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
        // This empty listener consumes taps on the card so they never reach the root's dismiss
        // handler.
        binding?.clParent?.setOnClickListener { }
        binding?.ivClose?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
        // The observer is tied to the view lifecycle, and null emissions are skipped. Both fill
        // methods need the argument data to be present.
        mViewModel.namingInfo.observe(viewLifecycleOwner) {
            it?.let { info ->
                setProductContent()
                setUserInfo(info)
            }
        }
        // Without naming info no request is made, and the dialog stays unfilled.
        namingInfo?.let {
            mViewModel.loadNamingInfo(fromUserId, it.giftID)
        }
    }

    private fun setDialogStyle() {
        // Back presses and outside touches are blocked, so only the root tap, the close button or
        // a navigation tap dismiss it.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setLayout(-1, -1)
    }

    private fun setProductContent() {
        val namingInfo = namingInfo ?: return
        val binding = binding ?: return
        // If the gift is missing from the cache, the price and name texts are set to null.
        val gift = GiftCache.getGiftBean(namingInfo.giftID)
        binding.tvProductCoin.text = gift?.giftPrice?.toString()
        binding.tvProductName.text = gift?.giftName
        ImageLoader2.giftLoader().showGiftImageWithOptions(
            namingInfo.giftID, "m", binding.ivProduct,
            ImageLoader2.giftLoader().getGiftOptions()
        )
    }

    private fun setUserInfo(info: UserGiftNamingInfo) {
        val namingInfo = namingInfo ?: return
        // When the current user is the sender, the lint row moves down 28dp, and both the
        // needed-count text and the record link are hidden.
        if (fromUserId == MasterManager.getMasterId()) {
            //我送出的礼物
            val layoutParams = binding?.llNamingLintParent?.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = ViewHelper.dp2px(28f)
            binding?.llNamingLintParent?.layoutParams = layoutParams
            binding?.tvNeedSendNum?.visibility = View.GONE
            binding?.tvGiftRecord?.visibility = View.GONE
        } else {
            //他人送出的礼物
            if (namingInfo.giverID == MasterManager.getMasterId()) {
                binding?.tvNeedSendNum?.visibility = View.GONE
            } else {
                if (info.needCnt > 0) {
                    binding?.tvNeedSendNum?.visibility = View.VISIBLE
                    binding?.tvNeedSendNum?.text = AppContext.getFormattedString(
                        R.string.vst_string_user_naming_send_amount,
                        info.needCnt.toString()
                    )
                } else {
                    binding?.tvNeedSendNum?.visibility = View.GONE
                }
            }
            // The record link shows when needCnt minus cnt is below 1. For example, needCnt 5 and
            // cnt 5 gives 0, so it is visible; cnt 3 gives 2, so it is hidden.
            binding?.tvGiftRecord?.visibility =
                if (info.needCnt - info.cnt < 1) View.VISIBLE else View.GONE
            binding?.tvNamingLint?.setTextColor(AppContext.getColorOfTop(R.color.six_white))
        }
        binding?.tvSendCount?.text = AppContext.getFormattedString(
            R.string.vst_string_user_naming_other_send_num,
            info.cnt.toString()
        )
        if (namingInfo.state == 0) {
            // The name arrives in a callback. If no card comes back, the giver's numeric id is
            // shown instead.
            UserDisplayUtils.queryUserCardByType(namingInfo.giverID, { card: UserCard?, honor: UserHonor? ->
                if (card != null) {
                    binding?.tvUserRight?.text = card.userName
                } else {
                    binding?.tvUserRight?.text = namingInfo.giverID.toString()
                }
            }, 2)
            binding?.ivUserRight?.let {
                ImageLoader2.avatarLoader().displayAvatarForUser(namingInfo.giverID, it)
            }
            // The avatar and the name share this listener. The dialog closes before the giver's
            // home screen opens, and repeat taps within 500 ms are ignored.
            val listener = View.OnClickListener {
                dismissAllowingStateLoss()
                FriendHomeUI.startActivity(it.context, namingInfo.giverID, 0, 2)
            }
            binding?.ivUserRight?.setOnSingleClickListener(listener, 500)
            binding?.tvUserRight?.setOnSingleClickListener(listener, 500)
        } else {
            // A nonzero state shows the anonymous label and icon, and attaches no click handler.
            binding?.tvUserRight?.text = AppContext.getString2(R.string.vst_string_naming_has_anonymous)
            binding?.ivUserRight?.let {
                ImageLoader2.resourceLoader().displayResource(R.drawable.icon_naming_status_hide, it)
            }
        }
        // Reports statistic 265, closes the dialog, then opens the record screen for this sender
        // and gift.
        binding?.tvGiftRecord?.setOnSingleClickListener(View.OnClickListener {
            StatisticsReporter.report(265)
            dismissAllowingStateLoss()
            UserNamingGiftRecordUI.launch(it.context, fromUserId, namingInfo.giftID)
        }, 500)
    }
}
