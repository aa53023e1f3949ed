/*
 * Shows a full-screen dialog for one pet skill, with its remaining count and a duration (divided
 * by 60 for display), all taken from the arguments. Tapping open checks the network and the
 * remaining count, then shows the activity's waiting dialog and asks PetSkillManager to use the
 * skill. On success the optional listener is told and the dialog closes after a short delay. On
 * failure it stays open.
 */
package pet.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.pet.PetSkillManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogPetSkillBinding
import common.ui.BaseActivity
import common.widget.dialog.YWDialogFragment
import pet.callback.PetSkillOpenListener
import pet.model.UsePetSkill
import toast.ToastUtils

/**
 * 宠物技能弹窗
 */
class PetSkillDialog : YWDialogFragment() {

    private var _binding: DialogPetSkillBinding? = null
    private var skillId = 0
    private var skillNum = 0
    private var skillDuration = 0
    private var petId = 0
    private var petSkillOpenListener: PetSkillOpenListener? = null


    /**
     * Throws outside the span from onCreateView to onDestroyView, so a callback that can arrive
     * late uses _binding instead.
     */
    private val binding get() = _binding!!
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogPetSkillBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Absent keys read as 0, so with no arguments skillNum is 0 and opening only shows a toast
        // and dismisses.
        arguments?.apply {
            skillId = this.getInt("skillId")
            petId = this.getInt("petId")
            skillNum = this.getInt("skillNum")
            skillDuration = this.getInt("skillDuration")
        }
        // All listeners and texts are set inside this block, so when the dialog or its window is
        // null none of them are set.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            binding.ivDialogClose.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    dismissAllowingStateLoss()
                }
            })
            // The open button passes 500 to the single-click helper, while the close button uses
            // the helper's default.
            binding.tvSkillOpen.setOnSingleClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    openSkill()
                }
            }, 500)

            // Integer division: a duration of 150 shows "2" and one of 59 shows "0".
            binding.tvPetSkillContent.text =
                resources.getString(R.string.vst_string_pet_open_skill_detail_title, (skillDuration / 60).toString())

            binding.tvPetSkillNum.text = resources.getString(R.string.vst_string_pet_skill_last_cnt_day, skillNum.toString())
        }


    }

    /**
     * The order matters: with no network nothing else runs, and a count of 0 or less dismisses
     * without sending a request. skillNum is never lowered here after a successful use.
     */
    private fun openSkill() {
        if (NetworkHelper.showNetworkUnavailableIfNeed(context)) return
        if (skillNum <= 0) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_toast_dowload_failed)
            dismissAllowingStateLoss()
            return
        }
        (activity as? BaseActivity)?.showWaitingDialog(R.string.loading)
        PetSkillManager.requestUsePetSkill(petId, skillId) { isSuccess, data -> changeState(isSuccess, data as UsePetSkill?) }
    }

    /**
     * The waiting dialog is dismissed for both outcomes. A failure leaves this dialog open, so the
     * user can tap open again.
     */
    private fun changeState(isSuccess: Boolean, data: UsePetSkill?) {
        (activity as? BaseActivity)?.dismissWaitingDialog()
        if (!isSuccess) {
            return
        }
        petSkillOpenListener?.onSkillOpened()
        // Posted 100 ms later through the root view. If the view is already gone, _binding is null
        // and nothing is posted, so the dialog is not dismissed here.
        _binding?.root?.postDelayed({ dismissAllowingStateLoss() }, 100)

    }

    private fun setDialogStyle() {
        // The back key and outside taps cannot close it, so only the close button or a successful
        // use does.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * The listener is held only in this instance and not in the arguments, so a recreated dialog
     * has none.
     */
    fun setPetSkillOpenListener(petSkillOpenListener: PetSkillOpenListener?) {
        this.petSkillOpenListener = petSkillOpenListener
    }

    companion object {
        /**
         * 显示弹窗
         *
         * @param activity      FragmentActivity
         * @param petId         宠物ID
         * @param petSkillId    宠物技能ID
         * @return PetSkillDialog
         */
        fun showSkillDialog(activity: FragmentActivity, petId: Int, petSkillId: Int, skillNum: Int, skillDuration: Int): PetSkillDialog {
            // The instance is returned after show() so the caller can attach the listener. That is
            // early enough, because the listener is read only when a use request completes.
            return PetSkillDialog().apply {
                arguments = Bundle().apply {
                    putInt("petId", petId)
                    putInt("skillId", petSkillId)
                    putInt("skillNum", skillNum)
                    putInt("skillDuration", skillDuration)
                }
                show(activity, "PetSkillDialog")
            }
        }
    }

}
