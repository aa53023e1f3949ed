/*
 * Shows a family's level panel: patriarch avatar and name, combat points and rank, level and
 * badge, level expiry, and two progress bars toward upgrade and advancement. Each non-null Family
 * from a FamilyViewModel goes through setFamily, which redraws every part and registers the click
 * listeners again. Both bars measure the points earned since the level's start against that amount
 * plus the points still needed. The patriarch's name arrives later from an asynchronous user-card
 * query that holds its TextView only through a weak reference.
 */
package family.widgets

import android.content.Context
import android.os.Build
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.context.AppContext
import app.analytics.UserCardManager
import app.analytics.VersionUtils
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.extend.getPositiveNumber
import cn.velmeria.lmkit.extend.autoSizeByLanguage
import cn.velmeria.lmkit.extend.dimensF
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.extend.setAllOnSingleClickListener
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.IViewBindViewModel
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutFamilyHeaderLevelBinding
import com.torvedor.smallest_width.R as SmallestWidthR
import common.ui.BrowserUI
import common.ui.UserDisplayUtils
import family.model.Family
import family.model.getPatriarchID
import family.model.isMemberBoolean
import family.viewmodel.FamilyViewModel
import friend.FriendHomeUI
import family.ui.FamilyBoxHelper
import app.gift.ImageLoader2
import java.lang.ref.WeakReference

/**
 * 家族公会首页进度信息栏
 */
class FamilyHeaderLevelView(context: Context) : FrameLayout(context), IViewBindViewModel {

    private val binding: LayoutFamilyHeaderLevelBinding = LayoutFamilyHeaderLevelBinding.inflate(context.layoutInflater)

    init {
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The two hint TextViews are passed to autoSizeByLanguage with the "vi" language code and
        // two smallest-width dimension sizes.
        autoSizeByLanguage(0,
            dimensF(SmallestWidthR.dimen.p0),
            "vi",
            dimensF(SmallestWidthR.dimen.o0),
            binding.upCombatPointsTv,
            binding.proCombatPointsTv)
    }

    private fun setCombatPointsAndRank(family: Family) {
        binding.combatPointsTv.text = FamilyBoxHelper.formatCount(family.combatPoints.getPositiveNumber())
        binding.rankTv.text = FamilyBoxHelper.formatBadgeCount(family.familyRank)
    }

    private fun setFamily(family: Family) {
        setPatriarch(family)
        setCombatPointsAndRank(family)
        setLevelProgress(family)
        setLevelExpireDT(family)
        setLevel(family)
        setupClickListener(family)
    }

    private fun setLevel(family: Family) {
        val familyLevel = family.familyLevel.getPositiveNumber()
        binding.levelTv.text = AppContext.getFormattedString(R.string.vst_string_family_level, "$familyLevel")
        val res = FamilyBoxHelper.getBadgeIconRes(familyLevel)
        ImageLoader2.resourceLoader().displayProxyResourceWithRound(
            res,
            binding.badgeIv,
            DisplayOptions(scaleType = DisplayScaleType.CENTER_CROP, autoPlayAnimation = true)
        )
        // setLevel runs on every emission, so this listener replaces the previous one. It opens
        // the help URL in BrowserUI with the current master's ID.
        binding.badgeIv.setOnSingleClickListener({
            BrowserUI.startActivity(
                context,
                FamilyBoxHelper.getHelpUrl(),
                false,
                true,
                VersionUtils.getVersionMinor(),
                MasterManager.getMasterId(),
                UserCardManager.isLargeId(MasterManager.getMasterId())
            )
        })
    }

    private fun setLevelExpireDT(family: Family) {
        // 等级过期时间
        val levelExpireDT = family.levelExpireDT.getPositiveNumber()
        // The expiry line shows only for members whose raw combatPoints is above zero; otherwise
        // it is GONE and takes no space.
        if (family.isMemberBoolean() && family.combatPoints > 0) {
            binding.levelExpireTimeTv.visibility = VISIBLE
            binding.levelExpireTimeTv.text = FamilyBoxHelper.formatExpireTime(levelExpireDT)
        } else {
            binding.levelExpireTimeTv.visibility = GONE
        }
    }

    private fun setLevelProgress(family: Family) {
        val familyLevel = family.familyLevel.getPositiveNumber()
        val allCurCombatPoints = family.combatPoints.getPositiveNumber()
        val levelBeginPoints = family.levelBeginPoints.getPositiveNumber()
        val upLevelTargetCombatPoints = family.upCombatPoints.getPositiveNumber()
        val proLevelTargetCombatPoints = family.proCombatPoints.getPositiveNumber()
        // 当前等级战力
        val familyCurCombatPoints = (allCurCombatPoints - levelBeginPoints).getPositiveNumber()
        // 升级目标战力
        val upTargetCombatPoints = familyCurCombatPoints + upLevelTargetCombatPoints
        // 进阶目标战力
        val proTargetCombatPoints = familyCurCombatPoints + proLevelTargetCombatPoints
        // 未定级
        val isFamilyLevelUnset = (familyLevel == 0)
        // 升级满级
        val isUpgradeCompleted = (upLevelTargetCombatPoints == 0L)

        // Worked example: total 1500, level start 1000, 1500 still needed. Earned is 500, target
        // is 2000, and with max 100 the progress is 100*500/2000 = 25. Multiplying before
        // dividing, in Long, keeps the fraction from truncating to zero. A remaining amount of
        // zero means max level and a full bar.
        val upProgress = if (isUpgradeCompleted) {
            binding.upCombatPointsPb.max
        } else {
            (binding.upCombatPointsPb.max * familyCurCombatPoints / upTargetCombatPoints).toInt()
        }
        // 升级进度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and above the bar animates to its new value; older versions set it
            // directly.
            binding.upCombatPointsPb.setProgress(upProgress, true)
        } else {
            binding.upCombatPointsPb.progress = upProgress
        }

        // 升阶进度
        if (isFamilyLevelUnset) {
            // With no level yet, the primary progress is empty and the secondary progress is full,
            // so the whole bar shows in the secondary style.
            binding.proCombatPointsPb.progress = 0
            binding.proCombatPointsPb.secondaryProgress = binding.proCombatPointsPb.max
        } else {
            // Nothing left to reach the next advancement fills the bar, just as the upgrade bar
            // does at max level.
            val proProgress = if (proLevelTargetCombatPoints == 0L) {
                binding.proCombatPointsPb.max
            } else {
                (binding.proCombatPointsPb.max * familyCurCombatPoints / proTargetCombatPoints).toInt()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.proCombatPointsPb.setProgress(proProgress, true)
            } else {
                binding.proCombatPointsPb.progress = proProgress
            }
            // Clearing the secondary progress removes the full secondary fill left over from an
            // earlier unset-level state.
            binding.proCombatPointsPb.secondaryProgress = 0
        }

        // 当前升级战力
        binding.upLevelCurCPTv.text = FamilyBoxHelper.formatCount(familyCurCombatPoints)
        if (isFamilyLevelUnset) {
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
            // when the level becomes set.
            binding.proLevelCurCPTv.visibility = INVISIBLE
        } else {
            binding.proLevelCurCPTv.visibility = VISIBLE
            // 当前升阶战力
            binding.proLevelCurCPTv.text = FamilyBoxHelper.formatCount(familyCurCombatPoints)
        }

        // 升级提示 TextView
        if (upLevelTargetCombatPoints > 0) {
            // A positive remaining amount is shown as the points still needed; zero switches to
            // the max-level text.
            binding.upCombatPointsTv.text = AppContext.getFormattedString(R.string.vst_string_family_up_combat_points,
                FamilyBoxHelper.formatCount(upLevelTargetCombatPoints))
        } else {
            binding.upCombatPointsTv.setText(R.string.vst_string_family_up_max_level)
        }

        // 进阶提示 TextView
        if (isFamilyLevelUnset) {
            // An unset level shows "--" in place of a target, ahead of the zero check below.
            binding.proCombatPointsTv.text = AppContext.getFormattedString(R.string.vst_string_family_pro_combat_points, "--")
        } else if (proLevelTargetCombatPoints > 0) {
            binding.proCombatPointsTv.text = AppContext.getFormattedString(R.string.vst_string_family_pro_combat_points,
                FamilyBoxHelper.formatCount(proLevelTargetCombatPoints))
        } else {
            binding.proCombatPointsTv.setText(R.string.vst_string_family_pro_level)
        }
    }

    private fun setPatriarch(family: Family) {
        // With no patriarch ID the avatar, name and profile click are left as they were from the
        // previous family.
        val patriarchID = family.getPatriarchID() ?: return
        ImageLoader2.avatarLoader().displayAvatarDefault(patriarchID, binding.patriarchAvatarIv)
        // The callback holds only a weak reference, so a pending query does not keep the TextView
        // alive. If the view is collected first, the result is dropped.
        val nameTvRef = WeakReference(binding.patriarchNameTv)
        UserDisplayUtils.queryUserCardByType(patriarchID, { userCard: UserCard?, _: UserHonor? ->
            val nameTv = nameTvRef.get() ?: return@queryUserCardByType
            // If no user card comes back, the patriarch's numeric ID is shown as the name.
            nameTv.text = if (userCard != null) userCard.userName else patriarchID.toString()
        }, 2)
    }

    private fun setupClickListener(family: Family) {
        // With no patriarch, no listener is set and any earlier one stays active.
        val patriarchID = family.getPatriarchID() ?: return
        binding.enterProfileGroup.setAllOnSingleClickListener {
            // Opens the patriarch's profile, passing this class's simple name with the other
            // arguments.
            FriendHomeUI.startActivity(context, patriarchID, 0,
                19, FamilyHeaderLevelView::class.java.simpleName)
        }
    }

    override fun bindViewModel(lifecycleOwner: LifecycleOwner, viewModel: ViewModel) {
        if (viewModel !is FamilyViewModel) {
            return
        }
        // Null emissions are skipped, so the panel keeps showing the last non-null family.
        viewModel.familyLiveData.observe(lifecycleOwner) { family ->
            if (family == null) {
                return@observe
            }
            setFamily(family)
        }
    }
}
