/*
 * Shows one family's screen, chosen by an integer id in the launching intent, and closes at once
 * when that id is missing or not positive. FamilyViewModel loads the family, and its member flag
 * then drives the rest of the screen. On each change of that flag the tabs are rebuilt with an
 * owner or a visitor fragment set, box and battle data are reloaded, and the ids in messages are
 * registered or unregistered. Incoming messages switch pages, refresh badges or toast a countdown,
 * and every one is forwarded to the view model. The header's danmaku pauses, resumes and is
 * destroyed along with the activity.
 */
package family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.common.util.TimeFormatter
import app.context.AppContext
import app.device.StatusBarPadding
import app.device.TabStyleHelper
import app.family.FamilyBoxRepository
import app.family.FamilyDataRepository
import app.prefs.NotifySettings
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityFamilyBinding
import common.adapters.YWFragmentPagerAdapterV2
import common.ui.BaseActivity
import common.widget.dialog.YWAlertDialog
import family.dialog.FamilyUpgradeDialog
import family.fragments.FamilyTabFragmentFactory
import family.fragments.FamilyTabFragmentOwnerFactory
import family.honorbox.FamilyBoxPresenter
import family.model.Family
import family.model.FamilyHonorWallBean
import family.model.NotifyFamilyLevel
import family.model.needShowUpgrade
import family.model.isMemberBoolean
import family.model.isSame
import family.viewmodel.FamilyBoxViewModel
import family.viewmodel.FamilyViewModel
import fragment.ListFragmentAdapter
import group.chat.group.ui.GroupChatUINew
import profile.SmartTabLayoutWrapperV2
import toast.ToastUtils
import logging.Logger2

class FamilyActivity : BaseActivity() {

    private lateinit var binding: ActivityFamilyBinding
    /**
     * Read from the intent on every access. A missing extra or a null intent yields 0, which
     * onCreate rejects.
     */
    private val familyId: Int
        get() {
            return intent?.getIntExtra(PARAMS_FAMILY_ID, 0) ?: 0
        }

    private var fragmentPagerAdapter: YWFragmentPagerAdapterV2? = null
    private var smartTabLayoutWrapper: SmartTabLayoutWrapperV2? = null
    /**
     * ViewModelProvider scoped to this activity hands back the same instance across configuration
     * changes; the instance is created on first use.
     */
    private val viewModel by lazy {
        ViewModelProvider(this@FamilyActivity).get(FamilyViewModel::class.java)
    }
    private val boxViewModel by lazy {
        ViewModelProvider(this@FamilyActivity).get(FamilyBoxViewModel::class.java)
    }
    private val familyDanmuController: FamilyBoxPresenter
        get() = familyDanmuControllerDelegate.value

    /**
     * Registered in onInitView, registered again when the user becomes a member and unregistered
     * otherwise. Only some ids have a branch in handleMessage, but every message is passed to
     * viewModel.onMessage.
     */
    private val messages: IntArray = intArrayOf(
            40000024,
            40780001,
            40780002,
            40090008,
            40780004,
            40780014,
            40780015,
            40780018,
            40820002,
            40780021,
            40780022,
            40780023
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val familyId = familyId
        // Returning before setContentView leaves binding uninitialised, which onDestroy checks
        // for.
        if (familyId <= 0) {
            ToastUtils.showResourceDefault(R.string.common_error)
            finish()
            return
        }

        setContentView(R.layout.activity_family)

        // The callback handles only failure: a null family opens a dialog whose button closes the
        // activity.
        viewModel.fetchFamilyData(familyId) { family ->
            if (family == null) {
                showLoadErrorDialog()
            }
        }
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        // onInitView, onInitData, onResume and onPause all read the lateinit binding, so they rely
        // on it having been assigned here first.
        binding = ActivityFamilyBinding.bind(contentView)
        StatusBarPadding.setStatusBarPadding(binding.titleBarContainer)
    }

    override fun onDestroy() {
        fragmentPagerAdapter?.hideCurrentFragment()
        smartTabLayoutWrapper?.detach()
        // binding stays unset when onCreate returned early for a bad id, so all view teardown is
        // skipped in that case.
        if (this::binding.isInitialized) {
            binding.viewPager.unregisterOnPageChangeCallback(pageVisibilityCallback)
            // The check is made on the Lazy so that teardown does not build a presenter only to
            // cancel its job.
            if (familyDanmuControllerDelegate.isInitialized()) {
                familyDanmuController.cancelJob()
            }

            binding.headerLayout.destroyDanmaku()
        }
        super.onDestroy()
    }

    override fun onInitView() {
        super.onInitView()
        // Unregistered in onDestroy, which keeps the callback from outliving the activity.
        binding.viewPager.registerOnPageChangeCallback(pageVisibilityCallback)
        initTitleBar()
        binding.battleHelpIv.setOnSingleClickListener({
            onClickFamilyHelp(it)
        })
        registerMessages(*messages)
    }

    override fun onInitData() {
        super.onInitData()
        observes()
        FamilyDataRepository.requestBattlePhase()
        FamilyBoxRepository.refresh()
        val familyId = familyId
        // These first loads use the intent id. The member observer repeats them with the loaded
        // family's id.
        boxViewModel.loadBox(familyId)
        boxViewModel.loadOpenRecord(familyId)
        boxViewModel.loadOpenList(familyId)
        viewModel.submitAction(familyId)
    }

    override fun onResume() {
        super.onResume()
        binding.headerLayout.resumeDanmaku()
    }

    override fun onPause() {
        super.onPause()
        binding.headerLayout.pauseDanmaku()
    }

    override fun handleMessage(message: Message?): Boolean {
        // When message is null no branch matches, but it is still forwarded below.
        when (message?.what) {
            40000024 -> {
                refreshMoreRedDot()
            }
            40780001 -> finish()
            40780021 -> {
                // arg1 is taken as the page index. Passing false switches pages without the
                // smooth-scroll animation.
                binding.viewPager.setCurrentItem(message!!.arg1, false)
            }
            40780022 -> {
                // Badges go on tabs 1 and 2, and only for members, the same as in initTabs.
                if (viewModel.isMember()) {
                    binding.tabLayout.run {
                        TabStyleHelper.setBadgeVisibleV2(this, 1, NotifySettings.isFamilyBoxOpen())
                        TabStyleHelper.setBadgeVisibleV2(this, 2, NotifySettings.isFamilyTaskReceive())
                    }
                }
            }
            40780023 -> {
                if (viewModel.isMember()) {
                    viewModel.getFamily()?.let { family ->
                        // receiveTime is in milliseconds, leftOpenBoxTime in seconds
                        val times = family.leftOpenBoxTime - (System.currentTimeMillis() - family.receiveTime) / 1000
                        // With leftOpenBoxTime 3600 and receiveTime 1,800,000 ms in the past,
                        // times is 3600 − 1800 = 1800 seconds before formatting.
                        val time = TimeFormatter.formatHms(times)
                        ToastUtils.showTextDefault(AppContext.getFormattedString(R.string.vst_string_family_box_join_time, time))
                    }
                }
            }
        }

        // Every message reaches the view model, whether or not a branch above matched it.
        viewModel.onMessage(message)
        return false
    }

    private fun initTabs(isMember: Boolean) {
        // This reads viewModel.isMember(), not the isMember parameter.
        binding.battleHelpIv.isVisible = viewModel.isMember()

        val fragmentListFactory: ListFragmentAdapter
        // Both branches set offscreenPageLimit to the factory's item count, so ViewPager2 keeps
        // every tab's fragment alive instead of recreating it on swipe.
        if (isMember) {
            fragmentListFactory = FamilyTabFragmentOwnerFactory(this)
            val pageLimit = fragmentListFactory.items.size
            binding.viewPager.offscreenPageLimit = pageLimit
        } else {
            fragmentListFactory = FamilyTabFragmentFactory(this)
            val count = fragmentListFactory.items.size
            binding.viewPager.offscreenPageLimit = count
        }

        // initTabs runs on every membership change. The old wrapper and current fragment are
        // released here, before the new adapter replaces the old one.
        smartTabLayoutWrapper?.detach()
        fragmentPagerAdapter?.hideCurrentFragment()
        val adapter = YWFragmentPagerAdapterV2(this@FamilyActivity, fragmentListFactory)
        fragmentPagerAdapter = adapter
        binding.viewPager.adapter = adapter
        binding.tabLayout.run {
            tabTitleProvider = adapter::getPageTitle
            setViewPager(binding.viewPager)
            val wrapper = SmartTabLayoutWrapperV2(binding.viewPager, binding.tabLayout, 18f, 16f)
            smartTabLayoutWrapper = wrapper
            wrapper.setCurrentPage(0)
            // selectPage is also what pageVisibilityCallback calls on later page changes.
            fragmentPagerAdapter?.selectPage(binding.viewPager.currentItem)

            if (isMember) {
                TabStyleHelper.setBadgeVisibleV2(this, 1, NotifySettings.isFamilyBoxOpen())
                TabStyleHelper.setBadgeVisibleV2(this, 2, NotifySettings.isFamilyTaskReceive())
            }
        }
    }

    /**
     * Keeps the adapter's selected page in step with swipes and with setCurrentItem calls,
     * including the one made for message 40780021.
     */
    private val pageVisibilityCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            fragmentPagerAdapter?.selectPage(position)
        }
    }

    private fun initTitleBar() {
        refreshMoreRedDot()
        binding.titleBarLayout.setTitleVisible(false)
        binding.titleBarLayout.setOnReturnClickListener { finish() }
        binding.titleBarLayout.setOnMoreClickListener(this::onClickMore)
    }

    private fun refreshMoreRedDot() {
        // The dot needs both membership and the join flag from NotifySettings. It is refreshed
        // from initTitleBar, the member observer and message 40000024.
        binding.titleBarLayout.setMoreRedDotVisible(viewModel.isMember() && NotifySettings.isFamilyJoin())
    }

    /**
     * This is kept as a Lazy so onDestroy can check isInitialized. viewModel.isMember() is read
     * once, when the presenter is first created.
     */
    private val familyDanmuControllerDelegate: Lazy<FamilyBoxPresenter> = lazy {
        FamilyBoxPresenter(binding, boxViewModel, this@FamilyActivity, viewModel.isMember())
    }

    private fun observes() {
        binding.joinFamilyView.bindViewModel(this, viewModel)
        binding.battlePhaseView.bindViewModel(this, viewModel)
        binding.headerLayout.bindViewModel(this, viewModel)

        FamilyDataRepository.familyLiveData.observe(this@FamilyActivity, {
            // Nothing is compared until the view model holds a loaded family.
            val loaded = viewModel.getFamily() ?: return@observe
            val isMember = loaded.isMemberBoolean()
            // A null repository value counts as a different family.
            val isLoadedFamily = it?.isSame(loaded) ?: false
            // Refetch only when the two sources disagree: a member whose repository family is a
            // different one, or a non-member whose family is now the repository's.
            if (isMember && !isLoadedFamily) {
                viewModel.fetchFamilyData()
            } else if (!isMember && isLoadedFamily) {
                viewModel.fetchFamilyData()
            }
        })

        viewModel.familyLiveData.observe(this@FamilyActivity, { family: Family? ->
            if (family != null) {
                onFamilyDataChange(family);
            }
        });

        // Membership decides message registration, battle data and badges. initTabs runs for both
        // values, which swaps the owner and visitor tab sets.
        viewModel.memberLiveData.observe(this@FamilyActivity, { isMember ->
            if (isMember) {
                // reloads box data, records, list and the action for the loaded family
                viewModel.getFamily()?.familyID?.let { id ->
                    boxViewModel.loadBox(id)
                    boxViewModel.loadOpenRecord(id)
                    boxViewModel.loadOpenList(id)
                    viewModel.submitAction(id)
                }

                registerMessages(*messages)

                viewModel.fetchBattleData()
            } else {
                unregisterMessages(*messages)
                binding.battlePhaseView.hidePhase()
            }

            refreshMoreRedDot()
            initTabs(isMember)
        })

        viewModel.resultLiveData.observe(this@FamilyActivity, { familyHonorWallBean ->
            (familyHonorWallBean as FamilyHonorWallBean?)?.let {
                // Only the first member of a non-empty list is inserted. Reading
                // familyDanmuController here creates the presenter on first use, with the
                // membership at that moment.
                if (it.memberList.isNotEmpty()) {
                    it.memberList.first().let { member ->
                        familyDanmuController.insertLeadingItem(member.userID)
                    }
                }
            }
        })
    }

    private fun onClickFamilyHelp(view: View) {
        val context = view.context
        // Opens the chat using the intent id, not the loaded family's id.
        GroupChatUINew.startActivity(context, familyId)
    }

    private fun onClickMore(view: View) {
        val family = viewModel.getFamily()
        // The family is null until loading succeeds, so in that case the click only logs.
        if (family == null) {
            Logger2.warn("FamilyActivity start more activity, family is null")
            return
        }
        FamilyMoreActivity.start(this@FamilyActivity, family)
    }

    private fun onFamilyDataChange(family: Family) {
        checkFamilyLevel(family)
    }

    private fun checkFamilyLevel(family: Family) {
        // Non-members never request a level check.
        if (family.isMemberBoolean()) {
            FamilyRequests.checkFamilyLevel(family.familyID) { result ->
                if (result.isSuccess) {
                    // The result object is cast to NotifyFamilyLevel and may be null. The dialog
                    // is shown only when needShowUpgrade is set.
                    val notifyFamilyLevel: NotifyFamilyLevel? = result.`object` as NotifyFamilyLevel?
                    // 有升级消息时弹升级弹框
                    if (notifyFamilyLevel != null && notifyFamilyLevel.needShowUpgrade) {
                        showFamilyUpgradeDialog(notifyFamilyLevel.familyLevel)
                    }
                }
            }
        }
    }

    private fun showFamilyUpgradeDialog(level: Int) {
        val dialogFragment = FamilyUpgradeDialog.newInstance(level)
        dialogFragment.show()
    }

    private fun showLoadErrorDialog() {
        // Shown when the initial fetch returns null. The positive button finishes the activity.
        YWAlertDialog.Builder()
                .setExitBtnShow2(false)
                .setTitleRes(R.string.vst_string_common_toast_dowload_failed)
                .setPositiveButton(R.string.vst_string_common_ok) { _, _ -> finish() }
                .create(false)
                .show(supportFragmentManager, "showLoadErrorDialog")
    }

    companion object {

        /**
         * The same key is written by start() and read by the familyId getter.
         */
        private const val PARAMS_FAMILY_ID = "params_family_id"

        fun start(ctx: Context, familyId: Int) {
            // Zero is dropped here without starting anything. Negative ids still launch the
            // activity and are rejected in onCreate.
            if (familyId == 0) return
            val starter = Intent(ctx, FamilyActivity::class.java)
            starter.putExtra(PARAMS_FAMILY_ID, familyId)
            ctx.startActivity(starter)
        }
    }
}
