/*
 * Shows a dialog that cannot be cancelled, with a pet's privilege (skill) view and its box view,
 * for the pet id passed in the arguments. Both loads wait for the pet's info, because each view
 * binds that info along with its own data. Each load first shows any data the manager already
 * holds, then replaces it with the fetched result when that result is not null. Opening a box
 * reloads the box data and shows the reward list in a separate dialog.
 */
package pet.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.pet.PetBoxManager
import app.pet.PetInfoCache
import app.pet.PetSkillManager
import app.pet.dialog.PetOpenBoxDialog
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogPetPrivilegesBinding
import common.widget.dialog.YWDialogFragment
import pet.callback.PetBoxCallback
import pet.model.PetBoxInfo
import pet.model.PetBoxReward
import pet.model.PetInfo
import pet.model.PetSkillData
import pet.model.Skill
import toast.ToastUtils

/**
 * 宠物特权弹窗
 */
class PetPrivilegesDialog : YWDialogFragment() {

    /**
     * The callbacks reach it through `?.` or an early return, so while it is null they change
     * nothing.
     */
    private var binding: DialogPetPrivilegesBinding? = null



    /**
     * Set from the "petId" argument in onViewCreated. It stays 0 when there are no arguments or no
     * such key.
     */
    private var mPetId = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPetPrivilegesBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the style is applied again each time the dialog becomes
        // visible.
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            mPetId = it.getInt("petId")
        }
        binding?.ivDialogClose?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
        PetInfoCache.fetchPetInfo(mPetId, true) {
            getPetSkillData(it)
            getPetBoxData(it)
        }
    }

    /**
     * Two steps: the cached box is shown at once, then fetchPetBox's result overwrites it. A null
     * fetch leaves what the cache showed, and a null cache followed by a null fetch leaves the
     * view as the layout set it.
     */
    private fun getPetBoxData(petInfo: PetInfo) {
        val boxInfo = PetBoxManager.getBoxInfo(mPetId)
        if (boxInfo != null) {
            setPetBox(petInfo, boxInfo)
        }
        PetBoxManager.fetchPetBox(mPetId) {
            if (it != null) {
                setPetBox(petInfo, it)
            }
        }
    }

    /**
     * Same cache-then-request pattern as getPetBoxData. A null response keeps any skill already
     * bound from the cache.
     */
    private fun getPetSkillData(petInfo: PetInfo) {
        val skillData = PetSkillManager.getSkillData(mPetId)
        if (skillData != null) {
            setPetSkill(petInfo, skillData)
        }
        PetSkillManager.requestSkillData(mPetId) { data ->
            if (data != null) {
                setPetSkill(petInfo, data)
            }
        }
    }


    private fun setDialogStyle() {
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Returns early once the binding is null. A null boxInfo hides the view, and otherwise the
     * view is shown and rebound with a fresh open listener.
     */
    private fun setPetBox(petInfo: PetInfo, boxInfo: PetBoxInfo?) {
        val binding = binding ?: return
        if (boxInfo == null) {
            binding.petBoxView.visibility = View.GONE
            return
        }
        binding.petBoxView.visibility = View.VISIBLE
        binding.petBoxView.setPending(false)
        binding.petBoxView.bindPetBox(petInfo, boxInfo)
        binding.petBoxView.setPetBoxOpenListener(object : PetBoxCallback {
            override fun onRewardReceived(boxReward: PetBoxReward?) {
                // Box data is reloaded first so the view can show the box's new state. The reward
                // dialog opens only when both the reward and its list are non-null.
                getPetBoxData(petInfo)
                boxReward?.rewardList?.let { PetOpenBoxDialog(binding.petBoxView.context, it).show() }
            }
            override fun onBoxClosed() {
                ToastUtils.showResourceDefault(R.string.task_growth_get_reward_fail)
            }
        })
    }

    private fun setPetSkill(petInfo: PetInfo, petSkillData: PetSkillData) {
        // A null skill hides the privilege view, so the dialog can show only the box.
        val buySkillData: Skill? = petSkillData.getSkillById()
        if (buySkillData == null) {
            binding?.petPrivilegeView?.visibility = View.GONE
            return
        }
        binding?.petPrivilegeView?.visibility = View.VISIBLE
        binding?.petPrivilegeView?.bindSkill(petInfo, buySkillData, true)
    }

    companion object {
        /**
         * 显示弹窗
         *
         * @param activity FragmentActivity
         * @param petId    当前宠物Id
         */
        @JvmStatic
        fun showDialog(activity: FragmentActivity, petId: Int) {
            // The pet id travels in the arguments Bundle, which the fragment framework keeps when
            // it recreates the fragment.
            PetPrivilegesDialog().apply {
                arguments = Bundle().apply {
                    putInt("petId", petId)
                }
                show(activity, "PetPrivilegesDialog")
            }
        }
    }

}
