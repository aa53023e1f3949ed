/*
 * Shows a full-screen, non-cancelable dialog announcing a new-user invite reward. The
 * NewUserInviteReward given to newInstance travels in the arguments bundle under KEY_AMOUNT.
 * onCreate reads it from there on first creation, or from saved state after recreation, and
 * onSaveInstanceState writes it back under the same key. onViewCreated then sizes the window,
 * fills in the inviter's circular avatar and name through setUserInfo, picks Vietnamese or default
 * text and background, and wires the single button to dismiss.
 */
package home.widget

import app.locale.LocaleChecks
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.AppContext
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.dimensPs
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutHomeInviteRewardDialogBinding
import com.torvedor.smallest_width.R.dimen
import common.ui.UserDisplayUtils
import common.widget.dialog.YWAlertDialog
import common.widget.dialog.YWDialogFragment
import home.manager.AbTestConfig
import invitation.model.bean.NewUserInviteReward

class HomeInviteRewardRpDialog : YWDialogFragment() {
    companion object {
        /**
         * The arguments bundle and the saved-state bundle share this key, so both reads in
         * onCreate use it.
         */
        private const val KEY_AMOUNT = "key_data"

        fun newInstance(info: NewUserInviteReward): HomeInviteRewardRpDialog {
            return HomeInviteRewardRpDialog().also {
                val bundle = Bundle()
                bundle.putSerializable(KEY_AMOUNT, info)
                it.arguments = bundle
            }
        }
    }

    private var viewBinding : LayoutHomeInviteRewardDialogBinding? = null

    var cancelListener : YWAlertDialog.OnDialogClickListener? = null
    private var info : NewUserInviteReward? = null

    /**
     * Styles the avatar as a yellow-bordered circle, then loads the inviter's avatar and
     * asynchronously queries the user card to fill in the name. While info is null, only the
     * border styling is applied.
     */
    private fun setUserInfo() {
        val roundParams = RoundParams()
        roundParams.asCircle = true
        roundParams.borderColor = AppContext.getColorOfTop(R.color.button_enable_yellow)
        // The border width falls back to 0 when the binding or its root is not available.
        roundParams.borderWidth = viewBinding?.root?.dimensPs(dimen.dimenResLowerT)?.toFloat() ?: 0f
        viewBinding?.userAvatar?.setRoundParamsExtra(roundParams)
        info?.let {
            // The !! throws if the binding is null, and the try block in onViewCreated absorbs
            // that.
            ImageLoader2.getAvatarLoader().displayAvatarForUser(it.inviteUserId, viewBinding!!.userAvatar)
            // The callback writes through viewBinding?., so a result that arrives with no binding
            // sets no name.
            UserDisplayUtils.queryUserCardByType(it.inviteUserId, { userCard: UserCard?, userHonor: UserHonor? ->
                viewBinding?.tvUserName?.text = userCard?.userName
            }, 2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh dialog reads info from the arguments set by newInstance. A recreated one reads
        // what onSaveInstanceState stored.
        info = if (savedInstanceState == null) {
            arguments?.getSerializable(KEY_AMOUNT) as NewUserInviteReward
        } else  {
            savedInstanceState.getSerializable(KEY_AMOUNT) as NewUserInviteReward
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        info?.let { outState.putSerializable(KEY_AMOUNT, it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = LayoutHomeInviteRewardDialogBinding.inflate(inflater, container, false)
        return viewBinding?.root ?: View(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Back presses and outside taps do not close the dialog. In this code only btnClose
        // dismisses it.
        this.isCancelable = false

        // Exceptions from avatar and name setup are swallowed, so the amount text, background and
        // button below are still set.
        try{
            setUserInfo()
        }catch (e: Exception){}

        // The reward is formatted into a locale-specific template. When info is null, tvMoney and
        // the root background stay as inflated.
        info?.let {
            if (LocaleChecks.isVietnamese()) {
                viewBinding?.tvMoney?.text = String.format(AppContext.getString2(R.string.vst_string_get_in_money_vn), it.reward)
                viewBinding?.clDialogRoot?.setBackgroundResource(R.drawable.bg_home_invite_reward_dialog_vi)
            } else {
                viewBinding?.clDialogRoot?.setBackgroundResource(R.drawable.bg_home_invite_reward_dialog)
                viewBinding?.tvMoney?.text = String.format(AppContext.getString2(R.string.vst_string_get_in_money), it.reward)
            }
        }
        // The button text depends only on the locale check, so it is set even when info is null.
        if (LocaleChecks.isVietnamese()) {
            viewBinding?.btnClose?.text = AppContext.getString2(R.string.vst_string_home_reward_make_money_vn)
        } else {
            viewBinding?.btnClose?.text = AppContext.getString2(R.string.vst_string_home_reward_make_money)
        }

        viewBinding?.btnClose?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
