/*
 * Fills the family page's information block from FamilyViewModel: familyLiveData drives the level
 * text, badge, expiry line, the two combat-point bars and the leader avatars, and resultLiveData
 * drives the honor wall whenever it carries a FamilyHonorWallBean. Tapping an avatar opens that
 * user's profile, and tapping the badge or the level hint opens the help page. A rotation animator
 * on the hint starts at construction and is cancelled and dropped on detach, while pause and
 * resume follow the owner's lifecycle.
 */
package family.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.UserCardManager
import app.analytics.VersionUtils
import app.context.AppContext
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.extend.getPositiveNumber
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.IViewBindViewModel
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.WidgetFamilyInformationViewBinding
import common.ui.BrowserUI
import family.adapter.FamilyHonorAdapter
import family.adapter.FamilyInfoHeadAdapter
import family.model.Family
import family.model.FamilyHonorWallBean
import family.model.isMemberBoolean
import family.ui.FamilyBoxHelper
import family.viewmodel.FamilyViewModel
import friend.FriendHomeUI

/**
 * 家族首页信息栏: level and its progress, the family's leaders, the honor wall of the week and the
 * notice. The owner pauses and resumes the hint animation with its own lifecycle.
 */
class FamilyMainInformationView : FrameLayout, IViewBindViewModel {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Declared before init, because Kotlin runs property initializers and init blocks in order and
     * init already uses the binding.
     */
    private val binding: WidgetFamilyInformationViewBinding =
        WidgetFamilyInformationViewBinding.inflate(context.layoutInflater).also {
            addView(it.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }

    val noticeView: FamilyNoticeView
        get() = binding.noticeLayout

    private val headAdapter = FamilyInfoHeadAdapter { memberId -> openProfile(memberId) }

    private val honorAdapter = FamilyHonorAdapter { userId -> openProfile(userId) }

    /**
     * Null after a detach, which is how resume knows it must start a new one.
     */
    private var animator: ObjectAnimator? = null

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = headAdapter
        binding.honorRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.honorRecycler.adapter = honorAdapter
        binding.honorGroup.visibility = GONE
        binding.ivFamilyLevelHint.setOnSingleClickListener({ openHelp() })
        binding.badgeIv.setOnSingleClickListener({ openHelp() })
        startHintAnimation()
    }

    private fun openProfile(userId: Int) {
        // The profile opening is tagged with this class's simple name.
        FriendHomeUI.startActivity(context, userId, 0, 19, FamilyMainInformationView::class.java.simpleName)
    }

    private fun openHelp() {
        BrowserUI.startActivity(
            context,
            FamilyBoxHelper.getHelpUrl(),
            false,
            true,
            VersionUtils.getVersionMinor(),
            MasterManager.getMasterId(),
            UserCardManager.isLargeId(MasterManager.getMasterId())
        )
    }

    /**
     * Each call redraws every part from the given family, so a later family replaces all values
     * shown before.
     */
    private fun setFamily(family: Family) {
        setLevel(family)
        setLevelExpireDT(family)
        setLevelProgress(family)
        headAdapter.setMembers(family.roleList)
    }

    private fun setLevel(family: Family) {
        // Both level texts and the badge come from this same level value.
        val familyLevel = family.familyLevel.getPositiveNumber()
        val levelText = AppContext.getFormattedString(R.string.vst_string_family_level, "$familyLevel")
        binding.levelTv.text = levelText
        binding.levelTv2.text = levelText
        ImageLoader2.resourceLoader().displayProxyResourceWithRound(
            FamilyBoxHelper.getBadgeIconRes(familyLevel),
            binding.badgeIv,
            DisplayOptions(scaleType = DisplayScaleType.CENTER_CROP, autoPlayAnimation = true)
        )
    }

    private fun setLevelExpireDT(family: Family) {
        // Only members of a family with combat points see when the level runs out.
        if (family.isMemberBoolean() && family.combatPoints > 0) {
            binding.levelExpireTimeTv.visibility = VISIBLE
            binding.levelExpireTimeTv.text = FamilyBoxHelper.formatExpireTime(family.levelExpireDT.getPositiveNumber())
        } else {
            binding.levelExpireTimeTv.visibility = GONE
        }
    }

    /**
     * upCombatPoints and proCombatPoints are the points still needed, so each target is the points
     * of the current level plus the remainder.
     */
    private fun setLevelProgress(family: Family) {
        val familyLevel = family.familyLevel.getPositiveNumber()
        val upLevelTargetCombatPoints = family.upCombatPoints.getPositiveNumber()
        val proLevelTargetCombatPoints = family.proCombatPoints.getPositiveNumber()
        // 当前等级战力
        val familyCurCombatPoints = (family.combatPoints.getPositiveNumber() - family.levelBeginPoints.getPositiveNumber()).getPositiveNumber()
        val upTargetCombatPoints = familyCurCombatPoints + upLevelTargetCombatPoints
        val proTargetCombatPoints = familyCurCombatPoints + proLevelTargetCombatPoints
        val isFamilyLevelUnset = familyLevel == 0

        // Multiplying before dividing keeps the fraction: with levelBeginPoints 1000, combatPoints
        // 1600 and upCombatPoints 400, familyCurCombatPoints is 600 and the target 1000, so with
        // max 100 the progress is 100 * 600 / 1000 = 60, where dividing 600 / 1000 first would
        // give 0. A zero remainder fills the bar and skips the division.
        val upProgress = if (upLevelTargetCombatPoints == 0L) {
            binding.upCombatPointsPb.max
        } else {
            (binding.upCombatPointsPb.max * familyCurCombatPoints / upTargetCombatPoints).toInt()
        }
        setProgress(binding.upCombatPointsPb, upProgress)

        // With level 0 the second bar shows only its full secondary track and its text shows --,
        // whatever proCombatPoints holds.
        if (isFamilyLevelUnset) {
            binding.proCombatPointsPb.progress = 0
            binding.proCombatPointsPb.secondaryProgress = binding.proCombatPointsPb.max
        } else {
            val proProgress = if (proTargetCombatPoints == 0L) {
                binding.proCombatPointsPb.max
            } else {
                (binding.proCombatPointsPb.max * familyCurCombatPoints / proTargetCombatPoints).toInt()
            }
            setProgress(binding.proCombatPointsPb, proProgress)
            // Reset because the same bar may still hold the full secondary track from an earlier
            // level-0 family.
            binding.proCombatPointsPb.secondaryProgress = 0
        }

        // No points left to the next level is shown as the maximum level.
        if (upLevelTargetCombatPoints > 0) {
            binding.upCombatPointsTv.text = AppContext.getFormattedString(R.string.vst_string_family_up_combat_points,
                FamilyBoxHelper.formatCount(upLevelTargetCombatPoints))
        } else {
            binding.upCombatPointsTv.setText(R.string.vst_string_family_up_max_level)
        }

        if (isFamilyLevelUnset) {
            binding.proCombatPointsTv.text = AppContext.getFormattedString(R.string.vst_string_family_pro_combat_points, "--")
        } else if (proLevelTargetCombatPoints > 0) {
            binding.proCombatPointsTv.text = AppContext.getFormattedString(R.string.vst_string_family_pro_combat_points,
                FamilyBoxHelper.formatCount(proLevelTargetCombatPoints))
        } else {
            binding.proCombatPointsTv.setText(R.string.vst_string_family_pro_level)
        }
    }

    private fun setProgress(bar: android.widget.ProgressBar, progress: Int) {
        // The animated setProgress(int, boolean) exists from API 24 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bar.setProgress(progress, true)
        } else {
            bar.progress = progress
        }
    }

    private fun setHonorWall(bean: FamilyHonorWallBean) {
        val members = bean.memberList
        // Stays hidden, as set in init, until a wall with members arrives, and hides again for an
        // empty one.
        binding.honorGroup.visibility = if (members.isEmpty()) GONE else VISIBLE
        honorAdapter.setMembers(members)
    }

    private fun startHintAnimation() {
        // Cancels any running animator so two never turn the hint at once; each full turn takes
        // 4000 ms and repeats without end.
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(binding.ivHint, "rotation", 0F, 360F).apply {
            duration = 4000
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            start()
        }
    }

    fun pause() {
        animator?.pause()
    }

    /**
     * Animator.resume does nothing to an animator that was not paused.
     */
    fun resume() {
        // After a detach the animator is gone, so a new one is started.
        animator?.resume() ?: startHintAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // An infinite animator would otherwise keep running after the view leaves the window.
        animator?.cancel()
        animator = null
    }

    /**
     * Other view model types are ignored. A null family keeps what is already shown, and results
     * of other types on resultLiveData are skipped.
     */
    override fun bindViewModel(lifecycleOwner: LifecycleOwner, viewModel: ViewModel) {
        if (viewModel !is FamilyViewModel) {
            return
        }
        viewModel.familyLiveData.observe(lifecycleOwner) { family ->
            if (family != null) {
                setFamily(family)
            }
        }
        viewModel.resultLiveData.observe(lifecycleOwner) { result ->
            (result as? FamilyHonorWallBean)?.let { setHonorWall(it) }
        }
    }
}
