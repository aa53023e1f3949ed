/*
 * Shows a family treasure-chest panel that switches between a weekly box mode and an honor box
 * mode, with box progress in a non-looping banner and rewards in a grid list. Data arrives through
 * bindViewModel, which stores three view models and observes their LiveData; those observers feed
 * setupBanner, the reward adapter and the open-count label. progressList, boxOpenNumTexts and
 * currentPage are shared state: setupBanner replaces progressList and picks currentPage,
 * getBoxOpenNumList builds one text per progress entry, and refreshTreasureNum reads the text at
 * currentPage. The lateinit view models are read without checks, so bindViewModel must have
 * supplied them before clicks or observers reach that code. A hint icon rotates while the view is
 * attached.
 */
package family.widgets

import app.analytics.UserCardManager
import app.analytics.VersionUtils
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.context.AppContext
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.getPositiveNumber
import cn.velmeria.lmkit.ui.IViewBindViewModel
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.runQuietly
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.WidgetFamilyTreasureChestBinding
import com.torvedor.smallest_width.R.dimen
import com.zhpan.bannerview.BannerViewPager
import common.ui.BrowserUI
import family.FamilyBoxRecordActivity
import family.FamilyHonorBoxRecordActivity
import family.adapter.FamilyBoxAdapter
import family.adapter.FamilyBoxBannerAdapter
import family.dialog.FamilyBoxOpenDialog
import family.dialog.FamilyHonorBoxOpenDialog
import family.model.BoxOpenResult
import family.model.Family
import family.model.FamilyBoxBean
import family.model.FamilyBoxRewardBean
import family.model.FamilyBoxOpenRecord
import family.model.FamilyBoxProgressBean
import family.model.FamilyBoxResult
import family.model.FamilyHonorBoxBean
import family.model.OpenFamilyHonorBoxBean
import family.viewmodel.FamilyBoxDialogViewModel
import family.viewmodel.FamilyBoxViewModel
import family.viewmodel.FamilyViewModel
import app.prefs.NotifySettings
import app.family.FamilyHonorBoxRepository
import toast.ToastUtils
import family.ui.FamilyBoxHelper

class FamilyTreasureChestView : ConstraintLayout, IViewBindViewModel {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Property initializers and init blocks run in declaration order, so binding is inflated and
     * added before the init block below uses it; the root gets match-parent width and wrap-content
     * height, with 12dp padding on the left, right and bottom and none on top.
     */
    private val binding: WidgetFamilyTreasureChestBinding =
        WidgetFamilyTreasureChestBinding.inflate(context.layoutInflater).also {
            addView(it.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

            val paddingSize = ViewHelper.dp2px(12f)
            setPadding(
                paddingSize,
                0,
                paddingSize,
                paddingSize
            )
        }

    /**
     * Holds the running hint rotation; it is null after detach, which is how resumeHintAnimation
     * knows to start a new one.
     */
    var animator: ObjectAnimator? = null
    /**
     * True selects honor mode; the two tab listeners set it and then call switchBoxMode.
     */
    var honorBox: Boolean = false
    /**
     * Lets setupBanner choose the starting page automatically only once, and only in weekly mode
     * while currentPage is still 0.
     */
    var oneShow: Boolean = true

    init {
        binding.ivHelp.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                BrowserUI.startActivity(
                        context, FamilyBoxHelper.getContributeExplainUrl(), false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId())
                )
            }
        })

        startHintAnimation()

        // Honor mode passes the reward record list from extraLive; weekly mode passes the
        // open-count texts, the open record, the progress list and the family's maximum member
        // count, which is 0 when no family is loaded.
        binding.ivTreasureHint.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                if (isHonorBox()) {
                    FamilyHonorBoxRecordActivity.startActivity(v.context, (boxViewModel.extraLive.value as FamilyHonorBoxBean?)?.rewardRecordList)
                } else {
                    val familyMaxMemberCnt = familyViewModel.getFamily()?.maxMemberCnt ?: 0
                    FamilyBoxRecordActivity.launch(v.context, boxOpenNumTexts, boxViewModel.openRecord, progressList, familyMaxMemberCnt)
                }
            }
        })
        binding.tvWeekBox.setOnClickListener {
            honorBox = false
            switchBoxMode()
        }
        binding.tvHonorBox.setOnClickListener {
            honorBox = true
            switchBoxMode()
        }
    }

    /**
     * One adapter serves both modes; setupRecycler attaches it and both refreshBoxList and
     * onFamilyBoxListChanged replace its rewards.
     */
    val adapter = FamilyBoxAdapter()
    private lateinit var familyViewModel: FamilyViewModel
    private lateinit var boxViewModel: FamilyBoxViewModel
    private lateinit var boxDialogViewModel: FamilyBoxDialogViewModel
    private lateinit var bannerView: BannerViewPager<FamilyBoxProgressBean>
    /**
     * Banner position of the weekly box whose open request is pending; onBoxOpened shows it
     * one-based in the result dialog.
     */
    private var selectedBoxIndex = 0
    /**
     * Weekly banner page, used as the index into progressList, boxOpenNumTexts and box_list.
     */
    private var currentPage = 0

    private var progressList = emptyList<FamilyBoxProgressBean>()
    private val boxOpenNumTexts = mutableListOf<String>()

    /**
     * Each tab is disabled while its own mode is active, so only the other tab can be tapped.
     * Honor mode hides the footer, drops the list's bottom margin and reloads data from the
     * repository; weekly mode restores the margin and rebuilds the banner from the last
     * openResultLive value, if there is one.
     */
    private fun switchBoxMode() {
        binding.tvWeekBox.isEnabled = honorBox
        binding.tvHonorBox.isEnabled = !honorBox
        binding.footerGroup.visibility = if (honorBox) GONE else VISIBLE

        val params = binding.rvFamily.layoutParams as LayoutParams
        if (honorBox) {
            params.bottomMargin = 0
            params.height = resources.getDimension(dimen.family_honor_box_list_height).toInt()
            refreshBoxList()
        } else {
            params.height = resources.getDimension(dimen.family_week_box_list_height).toInt()
            params.bottomMargin = resources.getDimension(dimen.family_week_box_list_margin_bottom).toInt()
            boxViewModel.openResultLive.value?.let {
                setupBanner(it)
            }
        }
    }

    /**
     * Clearing first means the texts stay empty when there is no family, the user is not a member,
     * or no open record exists, which refreshTreasureNum treats as nothing to show.
     */
    private fun getBoxOpenNumList() {
        boxOpenNumTexts.clear()
        val family = familyViewModel.getFamily() ?: return
        if (!familyViewModel.isMember() || boxViewModel.openRecord == null) {
            return
        }

        // 每个宝箱对应的开箱数
        var boxHasCanIdle = false
        // For each progress entry, the opened count is the number of records whose
        // weekCombatPoints equals the entry's boxNum; for example 3 matches with a maximum of 20
        // members gives "3/20". The flag becomes true once any box in state 1 has fewer opens than
        // the maximum, and after that it is not re-evaluated.
        progressList.forEach { month ->
            val boxIdCnt = boxViewModel.openRecord!!.list.count { it.weekCombatPoints == month.boxNum }
            boxOpenNumTexts.add("${boxIdCnt}/${family.maxMemberCnt}")
            if (!boxHasCanIdle && month.boxState == 1) {
                boxHasCanIdle = boxIdCnt < family.maxMemberCnt
            }
        }
        // The flag is saved to the notify settings before the empty message is sent.
        NotifySettings.setFamilyBoxOpen(boxHasCanIdle)
        MessageProxy.sendEmptyMessage(40780022)

    }

    /**
     * Items of the adapter's superType take 4 spans and every other item takes 1.
     */
    private fun setupRecycler() {
        binding.rvFamily.adapter = adapter
        (binding.rvFamily.layoutManager as GridLayoutManager).let {
            // 设置跨度大小查找器
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.getItemViewType(position) == adapter.superType) {
                        4 // 占据4列
                    } else {
                        1 // 占据1列
                    }
                }
            }
        }
    }

    /**
     * Looping is off, so banner positions match progressList indices directly; the indicator
     * colours are transparent, and page taps go to onBoxClicked. This runs from bindViewModel when
     * the FamilyViewModel arrives, so bannerView exists only after that.
     */
    @Suppress("UNCHECKED_CAST")
    private fun setupBannerView(lifecycleOwner: LifecycleOwner) {
        bannerView = binding.bannerView as BannerViewPager<FamilyBoxProgressBean>
        bannerView.apply {
            setLifecycleRegistry(lifecycleOwner.lifecycle)
            setAdapter(FamilyBoxBannerAdapter())
            setIndicatorGravity(4)
            setCanLoop(false)
            setIndicatorSliderColor(AppContext.getColorOfTop(R.color.transparent), AppContext.getColorOfTop(R.color.transparent))
                    .setRevealWidth(ViewHelper.dp2px(108f), ViewHelper.dp2px(108f))
                    .setPageStyle(8, 0.8f)
            setOnPageClickListener({ _, position ->
                onBoxClicked(position)
            }, true)
        }

        setupRecycler()
    }

    /**
     * Non-members are ignored. In weekly mode only the selected page reacts, so a tap on a
     * neighbouring revealed page does nothing. When the network is unavailable, that is shown to
     * the user and nothing is opened. Only boxState 1 leads to an open request.
     */
    private fun onBoxClicked(g: Int) {
        if (!familyViewModel.isMember()) {
            return
        }

        if (!honorBox && currentPage != g) {
            return
        }

        if (NetworkHelper.showNetworkUnavailableIfNeed(context)) {
            return
        }

        val box = progressList[g]
        if (box.boxState != 1) {
            // Only a honor box in state 0 explains why it is locked. The checks run in order:
            // family level below the first reward's level (for example level 3 against 5 shows the
            // level message with 5), then last week's combat points below the required points, and
            // otherwise the rank message.
            if (honorBox && progressList[g].boxState == 0) {
                val bean = boxViewModel.extraLive.value as FamilyHonorBoxBean?
                val level = bean?.rewardList?.firstOrNull()?.familyLevel ?: 0
                val familyLevel = familyViewModel.getFamily()?.familyLevel ?: 0
                if (bean != null) {
                    if (familyLevel < level) // 部族等级未达标
                    {
                        ToastUtils.showTextDefault(AppContext.getFormattedString(R.string.vst_string_family_honor_box_level_not_enough, level))
                        return
                    }

                    if (bean.lastWeekCombatPoints < bean.weekCombatPoints) {
                        ToastUtils.showTextDefault(AppContext.getFormattedString(R.string.vst_string_family_honor_box_week_combat_not_enough, bean.weekCombatPoints))
                        return
                    }

                    ToastUtils.showTextDefault(AppContext.getFormattedString(R.string.vst_string_family_honor_box_week_rank_not_enough, 9))
                }

            }

        } else {

            val family = familyViewModel.getFamily() ?: return

            // The honor box result arrives through the observeState callback instead of the
            // selectedBoxLive observer.
            if (honorBox) {
                boxViewModel.observeState(family.familyID) {
                    onHonorBoxOpened(it)
                }
                return
            }

            // The weekly request takes boxNum from openResultLive's current list, not from the
            // progressList field, which this local shadows.
            val progressList = boxViewModel.openResultLive.value ?: return
            selectedBoxIndex = g
            boxViewModel.openBox(progressList[g].boxNum, MasterManager.getMasterName(), family.familyID)
        }
    }

    /**
     * A result that does not cast to a non-null honor box bean is dropped. Otherwise the open list
     * is reloaded for the family and the rewards are shown in a dialog on the top activity.
     */
    private fun onHonorBoxOpened(it: Any?) {
        val box = it as OpenFamilyHonorBoxBean? ?: return
        familyViewModel.getFamily()?.apply {
            boxViewModel.loadOpenList(familyID)
        }

        FamilyHonorBoxOpenDialog().apply {
            setData(box.rewardList)
        }.show(AppContext.getTopActivity(), "FamilyHonorBoxOpenDialog")
    }

    /**
     * Any earlier animator is cancelled before a new endless linear 0 to 360 degree rotation
     * starts, one turn every 4000 ms.
     */
    private fun startHintAnimation() {
        animator?.cancel()
        ObjectAnimator.ofFloat(binding.ivHint, "rotation", 0F, 360F)
                .apply {
                    duration = 4000
                    interpolator = LinearInterpolator()
                    repeatCount = Animation.INFINITE
                }.also {
                    it.start()
                    animator = it
                }
    }

    /**
     * Honor mode reads everything from the repository: the banner from its progress list, and the
     * rewards with the family level passed through getPositiveNumber, but only when a family is
     * known. The repository's count text is passed as a replacement, so boxOpenNumTexts is
     * bypassed.
     */
    private fun refreshBoxList() {
        FamilyHonorBoxRepository.run {
            setupBanner(getBoxProgress())
            familyViewModel.getFamily()?.apply {
                adapter.setRewards(getBoxRewards(), familyLevel.getPositiveNumber())
            }
            refreshTreasureNum(getOpenCountText())
        }
    }

    val boxProgress: FamilyBoxProgressVie
        get() = binding.familyBoxProgressView

    fun isHonorBox(): Boolean {
        return honorBox
    }

    fun pauseHintAnimation() {
        animator?.apply {
            pause()
        }
    }

    /**
     * Resumes a paused animator; when it is null, for example after detach, a fresh rotation is
     * started instead.
     */
    fun resumeHintAnimation() {
        animator.run {
            this?.run {
                resume()
            } ?: startHintAnimation()
        }
    }

    /**
     * Each branch checks the view model's type, so callers pass each view model in its own call.
     * Observers registered here drive every later update of the view.
     */
    override fun bindViewModel(lifecycleOwner: LifecycleOwner, viewModel: ViewModel) {
        if (viewModel is FamilyViewModel) {
            familyViewModel = viewModel
            viewModel.familyLiveData.observe(lifecycleOwner, ::updateContribution)

            setupBannerView(lifecycleOwner)
        }

        if (viewModel is FamilyBoxViewModel) {
            boxViewModel = viewModel
            viewModel.boxResultLive.observe(lifecycleOwner, ::onBoxResultChanged)
            viewModel.openResultLive.observe(lifecycleOwner, ::onProgressListChanged)
            viewModel.selectedBoxLive.observe(lifecycleOwner, ::onBoxOpened)
            viewModel.openRecordLive.observe(lifecycleOwner) { onBoxRecordChanged(it as FamilyBoxOpenRecord?) }
            viewModel.extraLive.observe(lifecycleOwner, ::onHonorBoxChanged)
        }

        if (viewModel is FamilyBoxDialogViewModel) {
            boxDialogViewModel = viewModel
            viewModel.remainingLive.observe(lifecycleOwner, ::onFamilyBoxListChanged)
        }
    }

    /**
     * Clearing the animator lets resumeHintAnimation start a new rotation if the view is attached
     * again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
    }

    /**
     * A null family leaves the previous contribution text unchanged.
     */
    private fun updateContribution(family: Family?) {
        if (family != null) {
            binding.tvContributionValue.text = family.weekCombatPoints.toString()
        }
    }

    private fun onBoxResultChanged(result: FamilyBoxResult?) {

    }

    /**
     * Only weekly mode rebuilds the banner from this list; honor mode takes its progress from the
     * repository.
     */
    private fun onProgressListChanged(it: List<FamilyBoxProgressBean>?) {
        if (it != null) {
            if (!honorBox) {
                setupBanner(it)
            }
        }
    }

    /**
     * A result counts only when both rewardCnt and weekCombatPoints are non-zero. selectedBoxState
     * is cleared and the box data reloaded before the dialog shows box number selectedBoxIndex +
     * 1, so index 2 is shown as box 3.
     */
    private fun onBoxOpened(result: BoxOpenResult?) {
        if (result != null && (result.rewardCnt != 0 && result.weekCombatPoints != 0)) {

            boxViewModel.selectedBoxState.value = null
            familyViewModel.getFamily()?.apply {
                boxViewModel.loadBox(this.familyID)
            }

            FamilyBoxOpenDialog().apply {
                setData(result.rewardType, result.rewardID,
                        result.rewardCnt, selectedBoxIndex + 1, result.valueType, result.duration)
            }.show(AppContext.getTopActivity(), "FamilyBoxOpenDialog")
        }
    }

    /**
     * boxOpenNumTexts is built from progressList, so without progress entries there is nothing to
     * count; after rebuilding, the label shows the text for currentPage.
     */
    private fun onBoxRecordChanged(record: FamilyBoxOpenRecord?) {
        if (record == null) {
            return
        }

        if (progressList.isEmpty()) {
            return
        }

        getBoxOpenNumList()
        refreshTreasureNum(null)
    }

    /**
     * Honor box updates are applied only while honor mode is shown.
     */
    private fun onHonorBoxChanged(bean: FamilyHonorBoxBean?) {
        if (bean == null) {
            return
        }

        if (!honorBox) {
            return
        }

        refreshBoxList()
    }

    /**
     * Weekly rewards reach the adapter only when a family is loaded and honor mode is off.
     */
    private fun onFamilyBoxListChanged(rewards: List<FamilyBoxRewardBean>?) {
        familyViewModel.getFamily()?.let {
            if (honorBox) {
                return
            }
            adapter.setRewards(rewards!!, it.familyLevel.getPositiveNumber())
        }
    }

    /**
     * progressList is replaced before the banner is created, because page callbacks and later taps
     * index into it.
     */
    private fun setupBanner(it: List<FamilyBoxProgressBean>) {
        progressList = it
        bannerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // In weekly mode, selecting a page pushes that page's reward list into remainingLive,
            // which feeds onFamilyBoxListChanged and so the grid. It then records the page and
            // refreshes the open-count label.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (!isHonorBox()) {
                    val rewards = boxViewModel.boxResultLive.value?.box_list
                    if (rewards != null) {
                        boxDialogViewModel.remainingLive.value = rewards[position]!!.rewardList as List<FamilyBoxRewardBean>
                    }
                    currentPage = position
                    refreshTreasureNum(null)
                }
            }

            // The hint icon is hidden while the user drags the banner and shown again when
            // scrolling settles.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        if (binding.ivHint.visibility == VISIBLE) {
                            binding.ivHint.visibility = INVISIBLE
                        }
                    }

                    ViewPager2.SCROLL_STATE_IDLE -> {
                        if (binding.ivHint.visibility == INVISIBLE) {
                            binding.ivHint.visibility = VISIBLE
                        }
                    }

                    else -> {
                    }
                }
            }
        })
        bannerView.create(it)

        // The first pick lands on the first entry whose state is 1 or 0; if there is none, it
        // lands on the last entry with state 2, and otherwise stays 0. For example, states [2, 2,
        // 0] give page 2 and states [2, 1, 0] give page 1.
        if (!honorBox) {
            if (oneShow && currentPage == 0 && progressList.isNotEmpty()) {
                val progressListNum = progressList.size
                for (i in 0 until progressListNum) {
                    if (progressList[i].boxState == 1) {
                        currentPage = i
                        break
                    } else if (progressList[i].boxState == 2) {
                        currentPage = i
                    }
                    if (progressList[i].boxState == 0) {
                        currentPage = i
                        break
                    }
                }
                oneShow = false
            }
            bannerView.setCurrentItem(currentPage, false)
        }


        // This runs in both modes and pushes the reward list for currentPage to the dialog view
        // model whenever box results are available.
        val rewards = boxViewModel.boxResultLive.value?.box_list
        if (rewards != null) {
            boxDialogViewModel.remainingLive.value = rewards[currentPage]!!.rewardList as List<FamilyBoxRewardBean>
        }
    }

    /**
     * The label is hidden and cleared for non-members, and when there is neither a replacement
     * text nor any computed text. Otherwise the replacement wins; without one, texts ["3/20",
     * "5/20"] with currentPage 1 show "5/20".
     */
    private fun refreshTreasureNum(replacedText: String?) {
        runQuietly {
            if (!familyViewModel.isMember() || (replacedText == null && boxOpenNumTexts.isEmpty())) {
                binding.ivTreasureHint.visibility = GONE
                binding.tvTreasureNum.text = ""
                return@runQuietly
            }

            if (binding.ivTreasureHint.visibility == GONE) {
                binding.ivTreasureHint.visibility = VISIBLE
            }
            binding.tvTreasureNum.text = (replacedText ?: boxOpenNumTexts[currentPage])
        }
    }

}
