/*
 * Shows an invite-lottery notice taken from the fragment arguments and writes the inviting user's
 * name into the title through BindingAdapters.showUserName. Outside touches are disabled. "Accept"
 * starts FarmActivity and then dismisses.
 */
package farm.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.BindingAdapters
import cn.velmeria.pengpeng.databinding.LayoutFarmRewardDialogBinding
import farm.FarmActivity
import reward.model.InviteLotteryInfo

/**
 * The reward of an invitation (the server's invite-lottery notice): names the user it came from;
 * "accept" takes the user to the farm, where the reward is.
 */
class FarmReceiveInviteRewardDialog : FarmBaseDialog() {

    companion object {
        private const val KEY_INFO = "key_invite_lottery_info"

        @JvmStatic
        fun newInstance(info: InviteLotteryInfo): FarmReceiveInviteRewardDialog {
            return FarmReceiveInviteRewardDialog().apply {
                arguments = Bundle().apply { putSerializable(KEY_INFO, info) }
            }
        }
    }

    private var binding: LayoutFarmRewardDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutFarmRewardDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No close button is wired here. With outside touches off, the accept button is the only
        // click listener this dialog sets.
        setCanceledOnTouchOutside(false)
        val binding = binding ?: return
        val info = arguments?.getSerializable(KEY_INFO) as InviteLotteryInfo?
        if (info != null) {
            // Only the user id is passed. showUserName is left to fill in the name, and with no
            // info the title keeps its layout text.
            BindingAdapters.showUserName(binding.tvFarmRewardTitleTip, info.userId)
        }
        binding.tvFarmRewardAccept.setOnClickListener {
            // FarmActivity opens only while the fragment has a context, but the dialog closes
            // regardless.
            context?.let { FarmActivity.startActivity(it) }
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
