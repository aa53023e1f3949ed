/*
 * Shows a family's header: background image, rounded avatar, name, member count, combat points,
 * rank and a danmaku strip. The layout is inflated and attached when the view is built, and the
 * danmaku view is wired to a FamilyBarrageDirector. After bindViewModel, each non-null Family from
 * a FamilyViewModel's familyLiveData redraws all of these fields at once. Barrages passed to
 * showBarrage go to the same director the danmaku view draws from. The host drives the danmaku
 * lifecycle through the pause, resume and destroy methods.
 */
package family.widgets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import api.web.FamilyUploadApi
import barrage.BarrageBean
import cn.velmeria.common.dimensF
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.danmaku.DanmakuPlugin
import cn.velmeria.lmkit.extend.getPositiveNumber
import cn.velmeria.lmkit.ui.IViewBindViewModel
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutFamilyHeaderInfoBinding
import com.torvedor.smallest_width.R as SmallestWidthR
import common.widget.danmaku.DanmakuDirector
import common.widget.danmaku.DanmakuView
import family.barrage.FamilyBarrageDirector
import family.model.Family
import family.viewmodel.FamilyViewModel
import family.ui.FamilyBoxHelper
import app.gift.WebImageManager

/**
 * 公会首页头部信息
 */
class FamilyHeaderInfoView : FrameLayout, IViewBindViewModel,
    DanmakuView.OnDanmakuClickListener {

    /**
     * Kotlin runs property initializers after the super call and before the constructor body, so
     * the binding already exists when the constructor adds its root.
     */
    private val binding: LayoutFamilyHeaderInfoBinding = LayoutFamilyHeaderInfoBinding.inflate(context.layoutInflater)
    /**
     * This one director instance is both set on the danmaku view and fed by showBarrage, which is
     * how queued barrages reach the screen.
     */
    private val barrageDirector: FamilyBarrageDirector = FamilyBarrageDirector(context)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // The root fills the width and wraps its height, so the header's height comes from the
        // inflated layout.
        addView(binding.root, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        initViews()
    }

    private fun initViews() {
        // The avatar's corner radius comes from the smallest-width dimension S.
        val roundParams = RoundParams(false, radius = dimensF(SmallestWidthR.dimen.S))
        binding.familyAvatarIv.setRoundParams(roundParams)
        binding.danmakuView.setDirector(barrageDirector)
        DanmakuPlugin.initView(context, binding.danmakuView)
        binding.danmakuView.setOnDanmakuClickListener(this)
    }

    private fun setAvatar(family: Family) {
        // The same drawable serves as placeholder and failure image, so a missing or broken avatar
        // looks the same as one still loading.
        val url = Uri.parse(FamilyUploadApi.getAvatarUrl(family.familyAvatar))
        val displayOptions = DisplayOptions().apply {
            placeholderImageResID = R.drawable.default_avatar_failed
            failureImageResID = R.drawable.default_avatar_failed
        }
        WebImageManager.getPresenter().display(url, binding.familyAvatarIv, displayOptions)
    }

    private fun setBackground(family: Family) {
        // An empty background name falls back to the avatar URL, so the header then shows the
        // avatar image center-cropped behind the content.
        val url: Uri = if (family.familyBackground.isEmpty()) {
            Uri.parse(FamilyUploadApi.getAvatarUrl(family.familyAvatar))
        } else {
            Uri.parse(FamilyUploadApi.getBackgroundUrl(family.familyBackground))
        }
        val displayOptions = DisplayOptions().apply {
            scaleType = DisplayScaleType.CENTER_CROP
            placeholderImageResID = R.drawable.family_background_default
            failureImageResID = R.drawable.family_background_default
        }
        WebImageManager.getPresenter().display(url, binding.background, displayOptions)
    }

    private fun setCombatPointsAndRank(family: Family) {
        binding.combatPointsTv.text = FamilyBoxHelper.formatCount(family.combatPoints.getPositiveNumber())
        binding.rankTv.text = FamilyBoxHelper.formatBadgeCount(family.familyRank)
    }

    private fun setFamily(family: Family) {
        setBackground(family)
        setAvatar(family)
        setName(family)
        setMembersCnt(family)
        setCombatPointsAndRank(family)
    }

    private fun setMembersCnt(family: Family) {
        // Shown as current over maximum, for example 12 members of 50 gives "12/50"; the values
        // are not clamped or checked against each other.
        binding.familyMemberCntTv.text = "${family.curMemberCnt}/${family.maxMemberCnt}"
    }

    private fun setName(family: Family) {
        binding.familyNameTv.text = ParseIOSEmoji.getSmallFaceString(family.familyName)
    }

    override fun bindViewModel(lifecycleOwner: LifecycleOwner, viewModel: ViewModel) {
        // Any other ViewModel type is ignored silently, and the view keeps its empty layout.
        if (viewModel !is FamilyViewModel) {
            return
        }
        // The observer is tied to lifecycleOwner; null emissions are skipped, so the last family
        // drawn stays on screen.
        viewModel.familyLiveData.observe(lifecycleOwner) { family ->
            if (family == null) {
                return@observe
            }
            setFamily(family)
        }
    }

    /**
     * 不拦截弹幕点击。
     */
    override fun onDanmakuClick(view: View, director: DanmakuDirector<*>?): Boolean {
        // Returning false leaves the click unconsumed.
        return false
    }

    fun destroyDanmaku() {
        DanmakuPlugin.destory(binding.danmakuView)
    }

    fun pauseDanmaku() {
        DanmakuPlugin.pause(binding.danmakuView)
    }

    fun resumeDanmaku() {
        DanmakuPlugin.resume(binding.danmakuView)
    }

    fun showBarrage(bean: BarrageBean) {
        barrageDirector.add2(bean)
    }

}
