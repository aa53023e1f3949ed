/*
 * Shows one pet skill card in two modes: a skill mode with an open button, a label and the
 * remaining uses, and a timer mode with a countdown and animated icons. bindSkill, also reached
 * through bind, switches to skill mode and sets the mode flag back to 0. bindTimerData rebuilds
 * the layout into timer mode only on its first call after that, and on later calls it only
 * refreshes the countdown text. setButtonFlags must run before bindSkill for its flags to take
 * effect.
 */
package pet.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.context.AppContext
import pet.callback.PetSkillOpenListener
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.WidgetPetSkillBinding
import com.ruffian.library.widget.RConstraintLayout
import app.gift.ImageLoader2
import app.gift.WebImageManager
import pet.dialog.PetSkillDialog
import pet.model.PetInfo
import pet.model.PetSkillTimerData
import pet.model.Skill
import toast.ToastUtils
import java.math.BigDecimal
import java.math.RoundingMode

class PetSkillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RConstraintLayout(context, attrs, defStyleAttr) {

    // 0 while showing the skill, 1 while showing the timer
    private var data = 0
    /**
     * The click handler reads this field at click time, so a listener set after bindSkill still
     * reaches the dialog.
     */
    private var petSkillOpenListener: PetSkillOpenListener? = null

    /**
     * Set through setButtonFlags; bindSkill shows the open button and count texts only when this
     * and isSkillCountRemind are both true.
     */
    private var isOpenSkill = false
    private var isSkillCountRemind = false
    private var binding: WidgetPetSkillBinding? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_pet_skill, this, true)
        binding = WidgetPetSkillBinding.bind(this)
    }

    private fun updateTimer(timer: Long) {
        // The division keeps scale 0 and rounds ties down, so 1500 ms shows 1s, while 1501 shows
        // 2s and 2600 shows 3s.
        val times = BigDecimal(timer).divide(BigDecimal(1000), RoundingMode.HALF_DOWN)
        binding?.apply {
            tvPetPrivilegeTimer.text = "${times}s"
        }
    }

    fun bindTimerData(info: PetInfo?, petSkillData: Skill, petSkillTimerData: PetSkillTimerData) {
        // A null pet info is ignored, and the view stays in whatever mode it was in.
        if (info != null) {
            // Only the first timer call after a skill bind rebuilds the views, because data then
            // stays 1 until bindSkill resets it.
            if (data == 0) {
                data = 1
                binding?.apply {
                    tvPetPrivilegeName.text = resources.getString(R.string.vst_string_pet_skill_title)
                    tvPetPrivilegeDesc.text =
                        resources.getString(R.string.vst_string_pet_skill_detail_title, (petSkillData.skillDuration / 60).toString())
                    tvPetPrivilegeOpen.visibility = View.GONE
                    tvPetPrivilegeNum.visibility = View.GONE
                    tvPetPrivilegeCount.visibility = View.GONE
                    groupTimer.visibility = View.VISIBLE
                    ivPetPrivilegeUp.visibility = View.VISIBLE
                    // Removes the click handler so the hidden button does nothing while the timer
                    // shows.
                    tvPetPrivilegeOpen.setOnSingleClickListener(null)
                    updateTimer(petSkillTimerData.duration)
                    ImageLoader2.getLoader().displayResourceDirect(
                        R.drawable.icon_pet_privilege_up,
                        ivPetPrivilegeUp,
                        DisplayOptions(scaleType = DisplayScaleType.CENTER_CROP, autoPlayAnimation = true)
                    )
                    ImageLoader2.getLoader().displayResourceDirect(
                        R.drawable.icon_pet_privilege_timer,
                        ivPetPrivilegeTimer,
                        DisplayOptions(scaleType = DisplayScaleType.CENTER_CROP, autoPlayAnimation = true)
                    )

                }
            } else {
                updateTimer(petSkillTimerData.duration)
            }
        }
    }

    fun bind(info: PetInfo?, skill: Skill) {
        bindSkill(info, skill)
    }

    fun bindSkill(info: PetInfo?, skill: Skill, showNumAndCount: Boolean = false) {
        if (info != null) {
            data = 0
            binding?.apply {
                tvPetPrivilegeName.text = resources.getString(R.string.vst_string_pet_skill_title)
                tvPetPrivilegeDesc.text =
                    resources.getString(R.string.vst_string_pet_skill_detail_title, (skill.skillDuration / 60).toString())
                // Shows the open button and both count texts together, or hides all three.
                if (isOpenSkill && isSkillCountRemind) {
                    tvPetPrivilegeOpen.visibility = View.VISIBLE
                    tvPetPrivilegeNum.visibility = View.VISIBLE
                    tvPetPrivilegeCount.visibility = View.VISIBLE
                } else {
                    tvPetPrivilegeOpen.visibility = View.GONE
                    tvPetPrivilegeNum.visibility = View.GONE
                    tvPetPrivilegeCount.visibility = View.GONE
                }
                // Forces the two count texts visible even when the flags hide them, but leaves the
                // open button as set above.
                if (showNumAndCount) {
                    tvPetPrivilegeNum.visibility = View.VISIBLE
                    tvPetPrivilegeCount.visibility = View.VISIBLE
                }
                groupTimer.visibility = View.GONE
                ivPetPrivilegeUp.visibility = View.GONE
                // Clears the animated icons loaded in timer mode.
                WebImageManager.presenter.reset(ivPetPrivilegeUp)
                WebImageManager.presenter.reset(ivPetPrivilegeTimer)
                // The dialog gets the pet and skill values captured at this bind, and rebinding
                // replaces the handler.
                tvPetPrivilegeOpen.setOnSingleClickListener({
                    if (skill.skillCount > 0) {
                        PetSkillDialog.showSkillDialog(
                            AppContext.getTopActivity(),
                            info.petId,
                            skill.skillID,
                            skill.skillCount,
                            skill.skillDuration
                        ).setPetSkillOpenListener(petSkillOpenListener)
                    } else {
                        // Runs only if the count is 0 while the button is still clickable; it
                        // disables the button and shows the limit toast.
                        tvPetPrivilegeOpen.isEnabled = false
                        ToastUtils.showResourceDefault(R.string.vst_string_pet_open_skill_cnt_limit)
                    }
                }, 500)
                // Sets the enabled state from the remaining count, so with 0 uses the button
                // starts disabled.
                tvPetPrivilegeOpen.isEnabled = skill.skillCount > 0
                tvPetPrivilegeNum.text = resources.getString(R.string.vst_string_pet_privilege_num)
                tvPetPrivilegeCount.text =
                    resources.getString(R.string.vst_string_farm_lucky_x_times, skill.skillCount.toString())
            }
        }
    }

    fun setPetSkillOpenListener(petSkillOpenListener: PetSkillOpenListener) {
        this.petSkillOpenListener = petSkillOpenListener
    }

    fun setButtonFlags(isOpenSkill: Boolean, isSkillCountRemind: Boolean) {
        this.isOpenSkill = isOpenSkill
        this.isSkillCountRemind = isSkillCountRemind
    }
}
