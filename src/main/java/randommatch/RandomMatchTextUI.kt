/*
 * Runs the random text-matching screen: the user's own figure on the left, the chosen target
 * gender's figure on the right, a scrolling background, rolling tip danmaku and one action button
 * that starts or speeds up a match. The screen's state lives in RandomMatchTextManager: onInitData
 * observes its status, info and order-change LiveData, and every non-MATCHED status change re-runs
 * the same sync methods that onCreate calls first. The companion launchers query the user's card,
 * store the user's gender in RandomMatchTextManager.gender on the UI thread and only then start
 * the activity, because the screen reads that gender to choose its drawables and buttons. When the
 * status becomes MATCHED, matchComplete slides both figures together, slows the background to zero
 * and calls exitActivity, which opens the chat screen. mLastIndex and mDanmukuLimit are shared
 * between startDanmuku, which resets them, and TipsTimerTask, which advances them on each tick.
 */
package randommatch

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import logging.Logger2
import cn.velmeria.common.torvedor.base.manager.GenderManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.fresco.interfaces.ControllerListenerImp
import cn.velmeria.danmaku.DanmakuPlugin
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiRandomMatchTextBinding
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import common.configtable.model.RandomMatchTextTipsModel
import common.ui.BaseActivity
import common.ui.UserDisplayUtils
import common.widget.dialog.YWAlertDialog
import java.util.TimerTask
import app.apiurl.GsonUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.randommatch.text.RandomMatchTextManager
import app.prefs.PrefsStore
import app.prefs.AppCache
import app.prefs.UserSettings
import randommatch.adapter.RandomMatchDirector
import randommatch.dialog.RandomMatchGuideDialog
import randommatch.dialog.RandomMatchRuleDialog
import randommatch.model.RandomMatchTextInfo
import randommatch.model.RandomMatchTextOrderChange
import analytics2.StatisticsReporter
import app.configtable.ConfigTableManager
import app.config.RandomTextMatchTipsParser
import scheduling.TaskScheduler
import toast.ToastUtils
import numberformat.CoinShop
import app.gift.WebImageManager

class RandomMatchTextUI : BaseActivity() {

    private var TAG: String = RandomMatchTextUI::class.java.simpleName

    private lateinit var mBinding: UiRandomMatchTextBinding

    /**
     * Created in initDanmaku before startDanmuku runs, because both startDanmuku and TipsTimerTask
     * push tip text through it with add2.
     */
    internal lateinit var mDanmakuDirector: RandomMatchDirector
    /**
     * Non-null only between startDanmuku and stopDanmuku; stopDanmuku shuts it down and sets it
     * back to null.
     */
    private var mDanmakuTimer: TaskScheduler? = null
    /**
     * Counts the first three timer ticks. While it is 0, 1 or 2, a tip is shown only on the even
     * counts, so the tip due on count 1 is skipped rather than delayed; from count 3 on, every
     * tick shows a tip.
     */
    internal var mDanmukuLimit = 0
    private var mIsAutoMatch: Boolean = false
    /**
     * Index of the next tip in the tips list; TipsTimerTask wraps it back to 0 when it reaches the
     * list size.
     */
    internal var mLastIndex = 0
    private var mSpeedDefault: Int = 0
    /**
     * Step codes 0, 1 and 2 form the second character of the mActionMap keys. The map is built
     * once at construction, so later changes to these vars do not change its keys.
     */
    private var mStepStand: Int = 0
    private var randomMatchTextInfo: RandomMatchTextInfo? = null
    /**
     * The initial true value drops exactly one status callback. This relies on the status LiveData
     * already holding a value, which LiveData replays to a newly registered observer.
     */
    private var mIsIgnoreStateCallBack: Boolean = true
    private var mStepMatching: Int = 1
    private var mStepFastMatching: Int = 2
    /**
     * Background scroll speeds for MATCHING and FAST_MATCHING; matchComplete later slows down from
     * whichever of them is current.
     */
    private val mSpeedMatch: Int = 4
    private val mSpeedFastMatch: Int = 12
    /**
     * The key is gender followed by step: "1" pairs with the male drawables and "2" with the
     * female ones. For example, gender 2 in FAST_MATCHING looks up "22". A gender other than 1 or
     * 2 finds no entry, so every lookup returns null.
     */
    private val mActionMap: Map<String, Int> = mapOf(
        "1" + mStepStand.toString() to R.drawable.random_match_male_stand,
        "1" + mStepMatching.toString() to R.drawable.random_match_male_match,
        "1" + mStepFastMatching.toString() to R.drawable.random_match_male_fast_match,
        "2" + mStepStand.toString() to R.drawable.random_match_female_stand,
        "2" + mStepMatching.toString() to R.drawable.random_match_female_match,
        "2" + mStepFastMatching.toString() to R.drawable.random_match_female_fast_match
    )

    /**
     * Tears down the tip timer and the danmaku view and stops the background scroll. The
     * matchComplete coroutine runs in lifecycleScope, so it is cancelled with the activity and
     * does not reach exitActivity after this.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopDanmuku()
        mDanmakuTimer?.shutdownExecutor()
        DanmakuPlugin.destory(mBinding.singleDanmaku)
        mBinding.scrollImageView.stopScroll()
    }

    override fun onBackPressed() {
        // exitActivity runs after the default back handling, so a back press in the MATCHED state
        // still opens the chat screen.
        super.onBackPressed()
        exitActivity()
    }

    override fun handleMessage(message: Message): Boolean {
        return false
    }

    override fun setStatusBar() {
        setStatusBarDarkFont(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setContentView must leave mBinding assigned through onInflateContentView, because every
        // sync call below reads mBinding.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_random_match_text)

        // A stored value of 0 means no selection has been saved yet, so the manager's current
        // targetGender is used instead.
        val selectedGender = if (UserSettings.getRandomMatchSelectSex() != 0) {
            UserSettings.getRandomMatchSelectSex() // 缓存性别
        } else {
            RandomMatchTextManager.targetGender
        }
        // The gender is synced first because it writes RandomMatchTextManager.targetGender, which
        // syncMatchButton reads. checkGuide runs before initDanmaku and checkAutoMatch so that
        // mIsAutoMatch is settled before any info callback can call checkFirstAutoMatch.
        syncSelectGenderUI(selectedGender)
        syncStepUI()
        syncBGScrollSpeed()
        syncMatchButton()
        syncGenderAndCloseUI()
        checkGuide()
        initDanmaku()
        checkAutoMatch()
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        mBinding = UiRandomMatchTextBinding.bind(contentView)
    }

    private fun checkAutoMatch() {
        // Starts a match only when the AUTO_MATCH extra is true and the manager is IDLE. MATCHING
        // is posted before startMatch so the observers move the screen into its matching layout.
        if (intent.getBooleanExtra(AUTO_MATCH, false)) {
            if (RandomMatchTextManager.statusLiveData.value == RandomMatchTextManager.MatchStatus.IDLE) {
                RandomMatchTextManager.statusLiveData.postValue(RandomMatchTextManager.MatchStatus.MATCHING)
                RandomMatchTextManager.startMatch()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        DanmakuPlugin.pause(mBinding.singleDanmaku)
    }

    override fun onResume() {
        super.onResume()
        DanmakuPlugin.resume(mBinding.singleDanmaku)
    }

    private fun initDanmaku() {
        mDanmakuDirector = RandomMatchDirector(context)
        mBinding.singleDanmaku.setDirector(mDanmakuDirector)
        startDanmuku()
    }

    override fun onInitData() {

        // All three observers are bound to this activity's lifecycle.
        // RandomMatchTextManager.init() is called only after they are registered.
        RandomMatchTextManager.statusLiveData.observe(this, Observer {
            onMatchStateChanged(it)
        })

        RandomMatchTextManager.infoLD.observe(this, Observer {
            onMatchInfoChanged(it)
        })

        RandomMatchTextManager.orderChangeLD.observe(this, Observer {
            onOrderChanged(it)
        })

        RandomMatchTextManager.init()
    }

    private fun onMatchStateChanged(it: RandomMatchTextManager.MatchStatus?) {
        Logger2.log(TAG, "stateLiveData = $it")
        // The first delivery is skipped because onCreate has already synced the UI for the current
        // status. Without this, entering the screen would also play the light mask from
        // displayMask.
        if (mIsIgnoreStateCallBack) {
            //不处理Activity进入时无意义的回调
            mIsIgnoreStateCallBack = false
            return
        }
        // MATCHED skips the regular sync calls: matchComplete hides the bottom controls itself and
        // lets the background keep its current speed so it can slow it down.
        if (it == RandomMatchTextManager.MatchStatus.MATCHED) {
            matchComplete()
            return
        }
        // Any other status plays the one-shot light mask on the left figure and then re-syncs the
        // figure, the background speed, the button and the gender and close controls.
        displayMask()
        syncStepUI()
        syncBGScrollSpeed()
        syncMatchButton()
        syncGenderAndCloseUI()
    }

    private fun onMatchInfoChanged(it: RandomMatchTextInfo?) {
        Logger2.log(TAG, "mRandomMatchTextInfo = ${GsonUtils.gson.toJson(it)}")
        // The info is cached here because the click handler and syncMatchButton read free counts
        // and coin prices from it. It is checked for auto-match before the button text is
        // refreshed.
        randomMatchTextInfo = it
        checkFirstAutoMatch()
        syncMatchButton()
    }

    private fun onOrderChanged(it: RandomMatchTextOrderChange?) {
        Logger2.log(TAG, "mRandomMatchTextOrderChange = ${GsonUtils.gson.toJson(it)}")
        // The value is asserted non-null, so a null order change throws here.
        syncMatchInfo(it!!)
    }

    override fun onInitView() {
        super.onInitView()

        // Leaves without touching the match state, unlike randomMatchTextExit below, which asks
        // for confirmation first.
        mBinding.btnExit.setOnClickListener {
            exitActivity()
        }

        mBinding.randomMatchTextExit.setOnClickListener {
            YWAlertDialog.Builder()
                .setMessageRes(R.string.vst_string_random_match_exit2)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
                    if (RandomMatchTextManager.statusLiveData.value == RandomMatchTextManager.MatchStatus.MATCHING
                        || RandomMatchTextManager.statusLiveData.value == RandomMatchTextManager.MatchStatus.FAST_MATCHING
                    ) {
                        RandomMatchTextManager.refreshStatus()
                    }
                    exitActivity()
                }
                .create(true)
                .show(this, "RandomTextMatchExit")
        }

        // The second argument, 800, is the interval passed to setOnSingleClickListener. Nothing
        // happens when the info is still null, apart from the IDLE report.
        mBinding.llAction.setOnSingleClickListener({
            when (RandomMatchTextManager.statusLiveData.value) {
                RandomMatchTextManager.MatchStatus.IDLE -> {
                    StatisticsReporter.report(43)
                    if (randomMatchTextInfo != null) {
                        // A match is free when free matches remain or the price is not positive.
                        // Otherwise the coin balance is checked first: for example, a matchCoin of
                        // 10 with a totalCoinCount of 5 opens the buy-coin dialog and returns.
                        if (randomMatchTextInfo!!.freeMatchCount > 0 || randomMatchTextInfo!!.matchCoin <= 0) {
                            RandomMatchTextManager.startMatch()
                        } else {
                            //如果是彩币匹配，先判断自己是否够钱
                            if (MasterManager.getMaster().totalCoinCount < randomMatchTextInfo!!.matchCoin) {
                                CoinShop.showBuyCoinDialog(this)
                                return@setOnSingleClickListener
                            }

                            // The stored flag is cleared before the dialog is shown, so the coin
                            // confirmation appears only once, even if the user cancels it.
                            if (PrefsStore.isRandomMatchTextMatchTag()) {
                                PrefsStore.setRandomMatchTextMatchTag(false)
                                YWAlertDialog.Builder()
                                    .setMessageText(getString(R.string.vst_string_random_match_confirm, randomMatchTextInfo!!.matchCoin.toString()))
                                    .setNegativeButton(R.string.common_cancel, null)
                                    .setPositiveButton(R.string.vst_string_common_ok) { _, _ -> RandomMatchTextManager.startMatch() }
                                    .create(true)
                                    .show(this, "RandomTextMatchSpeedMatchUseCoin")
                            } else {
                                RandomMatchTextManager.startMatch()
                            }
                        }
                    }
                }
                // While MATCHING the button is the speed-up action. It uses freeSpeedUpCount and
                // speedUpCoin under the same free, balance and one-time-confirmation rules as
                // starting a match, and each path ends in cancelMatch.
                RandomMatchTextManager.MatchStatus.MATCHING -> {
                    if (randomMatchTextInfo != null) {
                        if (randomMatchTextInfo!!.freeSpeedUpCount > 0 || randomMatchTextInfo!!.speedUpCoin <= 0) {
                            RandomMatchTextManager.cancelMatch()
                        } else {
                            //如果是彩币匹配，先判断自己是否够钱
                            if (MasterManager.getMaster().totalCoinCount < randomMatchTextInfo!!.speedUpCoin) {
                                CoinShop.showBuyCoinDialog(this)
                                return@setOnSingleClickListener
                            }

                            // The separate speed-up flag gives the speed-up confirmation its own
                            // one-time showing, independent of the match confirmation.
                            if (PrefsStore.isRandomMatchTextSpeedMatchTag()) {
                                PrefsStore.setRandomMatchTextSpeedMatchTag(false)
                                YWAlertDialog.Builder()
                                    .setMessageText(getString(R.string.vst_string_random_match_speed_confirm, randomMatchTextInfo!!.speedUpCoin.toString()))
                                    .setNegativeButton(R.string.common_cancel, null)
                                    .setPositiveButton(R.string.vst_string_common_ok) { _, _ -> RandomMatchTextManager.cancelMatch() }
                                    .create(true)
                                    .show(this, "RandomTextMatchSpeedMatchUseCoin")
                            } else {
                                RandomMatchTextManager.cancelMatch()
                            }
                        }
                    }
                }

                else -> {}
            }

        }, 800)

        mBinding.btnCancel.setOnClickListener {
            // The wait panel is hidden right away; the status refresh then drives the rest of the
            // UI through the status observer.
            mBinding.llMatchDesc.visibility = View.GONE
            RandomMatchTextManager.refreshStatus()
        }

        // Gender 1 selects male and 2 selects female; only the male choice sends report 42.
        mBinding.llMale.setOnClickListener {
            StatisticsReporter.report(42)
            syncSelectGenderUI(1)
        }

        mBinding.llFemale.setOnClickListener {
            syncSelectGenderUI(2)
        }

        mBinding.tvRule.setOnClickListener {
            RandomMatchRuleDialog.showDialog(this)
        }
    }

    private fun matchComplete() {
        Logger2.log("matchComplete", "do match anim")
        //如果进入匹配完成状态时，有可能还处于静态状态，则将它转化为匹配中状态在走动画
        if (mBinding.webpLeftPerson.tag is Int) {
            val matchState = mActionMap.get("${RandomMatchTextManager.gender}$mStepMatching")
            if (matchState != null && (mBinding.webpLeftPerson.tag as Int) != matchState) {
                //切换成匹配状态的webp
                mBinding.webpLeftPerson.tag = matchState
                // The lamp belongs only to the standing pose, so it is hidden together with the
                // switch.
                mBinding.webpRightLampIv.visibility = View.GONE
                WebImageManager.getPresenter()
                    .displayResource(matchState, mBinding.webpLeftPerson, DisplayOptions().apply {
                        fadeDuration = 100
                        autoPlayAnimation = true
                        scaleType = DisplayScaleType.CENTER_CROP
                    })
            }
        }

        //隐藏底部View
        mBinding.llBottomController.visibility = View.GONE

        //两个人物向中间滑动
        val leftCenterOffsetX = ViewHelper.dp2px(30f)
        ViewCompat.animate(mBinding.webpLeftPerson).x(mBinding.webpLeftPerson.x - mBinding.webpLeftPerson.width / 2 + leftCenterOffsetX)
            .setDuration(2000).setInterpolator(DecelerateInterpolator()).start()
        ViewCompat.animate(mBinding.webpRightPerson).x(mBinding.webpRightPerson.x - resources.displayMetrics.widthPixels / 2 - leftCenterOffsetX)
            .setDuration(2000).setInterpolator(DecelerateInterpolator()).start()
        val uiTag = "matchComplete"
        //背景逐步减速直至停止，然后退出页面
        lifecycleScope.launch {
            // The step is one tenth of the current speed, with a minimum of 1. At 12 the step is
            // 1, which gives 12 decrements of 200ms after an initial 200ms wait, about 2.4s in
            // all; at 4 it also gives a step of 1 and 4 decrements.
            val stepSpeed = (mBinding.scrollImageView.speed / 10).coerceAtLeast(1)
            Logger2.log(uiTag, "background decelerate stepSpeed:$stepSpeed")
            delay(200)
            while (true) {
                var speed = mBinding.scrollImageView.speed - stepSpeed
                // The loop ends on the step that reaches or passes zero. Clamping to 0 keeps the
                // view from getting a negative speed, so a speed of 0 on entry ends after a single
                // pass.
                val isLast = speed <= 0
                if (speed < 0) {
                    speed = 0
                }
                Logger2.log(uiTag, "setSpeed$speed")
                mBinding.scrollImageView.speed = speed
                if (isLast) {
                    break
                }
                delay(200)
            }
            mBinding.scrollImageView.stopScroll()
            // The status is MATCHED at this point, so exitActivity takes the chat branch.
            exitActivity()
        }
    }

    private fun exitActivity() {
        Logger2.log("exitActivity", "mStateLiveData" + RandomMatchTextManager.statusLiveData.value)
        // Only MATCHED opens the chat screen. The transition is overridden after finish so the
        // exit animation applies to leaving this screen.
        if (RandomMatchTextManager.statusLiveData.value == RandomMatchTextManager.MatchStatus.MATCHED) {
            RandomMatchChatActivity.startActivity(this, true)

            finish()

            overridePendingTransition(
                R.anim.anim_random_match_chat_top_to_bottom,
                R.anim.anim_random_match_ui_exit
            )
        } else {
            finish()
        }
    }

    private fun syncSelectGenderUI(selectedGender: Int) {
        // 存储选择的匹配性别
        UserSettings.setRandomMatchSelectSex(selectedGender)
        RandomMatchTextManager.targetGender = selectedGender
        // Any value other than 1 shows the female icons as selected.
        if (RandomMatchTextManager.targetGender == 1) {
            mBinding.ivMale.setBackgroundResource(R.drawable.ic_random_match_male_select)
            mBinding.ivFemale.setBackgroundResource(R.drawable.ic_random_match_female_default)
        } else {
            mBinding.ivMale.setBackgroundResource(R.drawable.ic_random_match_male_default)
            mBinding.ivFemale.setBackgroundResource(R.drawable.ic_random_match_female_select)
        }
        // The right figure shows the target gender's standing pose. If the lookup fails, the
        // previous image stays.
        mActionMap.get(RandomMatchTextManager.targetGender.toString() + mStepStand)?.let {
            WebImageManager.getPresenter()
                .displayResource(it, mBinding.webpRightPerson, DisplayOptions().apply {
                    autoPlayAnimation = true
                    scaleType = DisplayScaleType.CENTER_CROP
                })
        }
    }

    private fun syncMatchInfo(it: RandomMatchTextOrderChange) {
        when (RandomMatchTextManager.statusLiveData.value) {
            // While a match is running, the wait panel shows the target gender's icon and title
            // and the queue position from the order change.
            RandomMatchTextManager.MatchStatus.MATCHING, RandomMatchTextManager.MatchStatus.FAST_MATCHING -> {
                mBinding.llMatchDesc.visibility = View.VISIBLE
                mBinding.ivGender.setBackgroundResource(if (RandomMatchTextManager.targetGender == 1)
                    R.drawable.ic_random_match_small_male
                else
                    R.drawable.ic_random_match_small_female)
                mBinding.tvMatchTitle.text = getString(if (RandomMatchTextManager.targetGender == 1)
                    R.string.vst_string_matching_male
                else
                    R.string.vst_string_matching_female)
                mBinding.tvMatchWait.text = getString(R.string.vst_string_random_match_wait_count, "${it.order}")
            }

            // In IDLE the panel is hidden. Other statuses, including MATCHED, leave it unchanged.
            RandomMatchTextManager.MatchStatus.IDLE -> {
                mBinding.llMatchDesc.visibility = View.GONE
            }

            else -> {}
        }
    }

    private fun syncMatchButton() {
        // The coin row is visible only when the user's own gender is 1.
        mBinding.llMatchCoin.visibility = if (RandomMatchTextManager.gender == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        when (RandomMatchTextManager.statusLiveData.value) {
            RandomMatchTextManager.MatchStatus.IDLE -> {
                mBinding.llAction.visibility = View.VISIBLE
                mBinding.action.text = getString(R.string.vst_string_start_match)
                mBinding.llAction.setBackgroundResource(R.drawable.bg_random_match_start)

                when {
                    // With no info yet, the price text keeps whatever it showed before.
                    randomMatchTextInfo == null -> {
                        // Do nothing
                    }

                    // A positive free count takes priority over the coin price. For example,
                    // freeMatchCount 2 shows the free text with 2 and hides the coin icon.
                    randomMatchTextInfo!!.freeMatchCount > 0 -> {
                        mBinding.ivMatchCoin.visibility = View.GONE
                        mBinding.actionCoin.text = getString(R.string.vst_string_match_free_price, "${randomMatchTextInfo!!.freeMatchCount}")
                    }

                    else -> {
                        mBinding.ivMatchCoin.visibility = View.VISIBLE
                        mBinding.actionCoin.text = getString(R.string.vst_string_match_price, "${randomMatchTextInfo!!.matchCoin}")
                    }
                }

                mBinding.llMatchDesc.visibility = View.GONE
            }

            // The speed-up button is hidden when matching the user's own gender or when the user's
            // gender is 2. In the remaining case this branch does not set llAction to visible; it
            // stays as the IDLE branch left it.
            RandomMatchTextManager.MatchStatus.MATCHING -> {
                if (RandomMatchTextManager.gender == RandomMatchTextManager.targetGender) {
                    // 匹配同性时不显示加速匹配按钮
                    mBinding.llAction.visibility = View.GONE
                    return
                }

                if (RandomMatchTextManager.gender == 2) {
                    // 女性用户不显示加速匹配按钮
                    mBinding.llAction.visibility = View.GONE
                    return
                }

                mBinding.action.text = getString(R.string.vst_string_start_match_speed)
                mBinding.llAction.setBackgroundResource(R.drawable.bg_random_match_speed)

                when {
                    randomMatchTextInfo == null -> {
                        // Do nothing
                    }

                    randomMatchTextInfo!!.freeSpeedUpCount > 0 -> {
                        mBinding.ivMatchCoin.visibility = View.GONE
                        mBinding.actionCoin.text = getString(R.string.vst_string_match_free_price, "${randomMatchTextInfo!!.freeSpeedUpCount}")
                    }

                    else -> {
                        mBinding.ivMatchCoin.visibility = View.VISIBLE
                        mBinding.actionCoin.text = getString(R.string.vst_string_match_price, "${randomMatchTextInfo!!.speedUpCoin}")
                    }
                }
            }

            // During a fast match the button is hidden, but its text, background and price are
            // still updated from the current info.
            RandomMatchTextManager.MatchStatus.FAST_MATCHING -> {
                mBinding.llAction.visibility = View.GONE
                mBinding.action.text = getString(R.string.vst_string_start_match_speed)
                mBinding.llAction.setBackgroundResource(R.drawable.bg_random_match_speed)

                when {
                    randomMatchTextInfo == null -> {
                        // Do nothing
                    }

                    randomMatchTextInfo!!.freeSpeedUpCount > 0 -> {
                        mBinding.ivMatchCoin.visibility = View.GONE
                        mBinding.actionCoin.text = getString(R.string.vst_string_match_free_price, "${randomMatchTextInfo!!.freeSpeedUpCount}")
                    }

                    else -> {
                        mBinding.ivMatchCoin.visibility = View.VISIBLE
                        mBinding.actionCoin.text = getString(R.string.vst_string_match_price, "${randomMatchTextInfo!!.speedUpCoin}")
                    }
                }
            }
            else -> {}
        }
    }

    private fun checkFirstAutoMatch() {
        // An EXIT extra of 1 turns off the automatic start. So does an explicit AUTO_MATCH
        // request, which checkAutoMatch handles instead.
        if (intent.getIntExtra(EXIT, 0) != 1) {
            // 首次进入且未要求自动匹配时，满足条件则自动开始匹配
            if (randomMatchTextInfo != null && mIsAutoMatch && !intent.getBooleanExtra(AUTO_MATCH, false)) {
                if (RandomMatchTextManager.statusLiveData.value == RandomMatchTextManager.MatchStatus.IDLE) {
                    // Users of gender 2 start automatically even without free matches. Otherwise a
                    // free match is required, and mIsAutoMatch stays true so that a later info
                    // update can still trigger the start.
                    if (randomMatchTextInfo!!.freeMatchCount > 0 || RandomMatchTextManager.gender == 2) {
                        // Cleared before starting so later info updates cannot start a second
                        // match.
                        mIsAutoMatch = false
                        RandomMatchTextManager.statusLiveData.postValue(RandomMatchTextManager.MatchStatus.MATCHING)
                        RandomMatchTextManager.startMatch()
                    }
                }
            }
        }
    }

    private fun syncGenderAndCloseUI() {
        // IDLE shows the gender chooser and hides both the cancel button and the confirm-exit
        // button; every other status, MATCHED included, shows the opposite set.
        mBinding.btnCancel.visibility = if (RandomMatchTextManager.statusLiveData.value != RandomMatchTextManager.MatchStatus.IDLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mBinding.llChoseGender.visibility = if (RandomMatchTextManager.statusLiveData.value == RandomMatchTextManager.MatchStatus.IDLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mBinding.randomMatchTextExit.visibility = if (RandomMatchTextManager.statusLiveData.value == RandomMatchTextManager.MatchStatus.IDLE) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    //体验引导
    private fun checkGuide() {
        // On the first visit the guide dialog is shown and the automatic start is not enabled; on
        // every later visit mIsAutoMatch is set to true.
        if (AppCache.isRandomMatchGuide()) {
            AppCache.setRandomMatchGuide(false)
            RandomMatchGuideDialog.showDialog(this)
        } else {
            mIsAutoMatch = true
        }
    }

    private fun syncBGScrollSpeed() {
        // MATCHED and null leave the scroll running at its current speed, which matchComplete then
        // slows down.
        when (RandomMatchTextManager.statusLiveData.value) {
            RandomMatchTextManager.MatchStatus.IDLE -> {
                mBinding.scrollImageView.stopScroll()
            }

            RandomMatchTextManager.MatchStatus.MATCHING -> {
                mBinding.scrollImageView.setSpeed(mSpeedMatch)
                mBinding.scrollImageView.startScroll()
            }

            RandomMatchTextManager.MatchStatus.FAST_MATCHING -> {
                mBinding.scrollImageView.setSpeed(mSpeedFastMatch)
                mBinding.scrollImageView.startScroll()
            }

            else -> {}
        }
    }

    private fun syncStepUI() {
        lifecycleScope.launch {
            var webpId: Int? = null
            // MATCHED and null select no drawable, so the left figure, its tag and the lamp keep
            // their previous state.
            when (RandomMatchTextManager.statusLiveData.value) {
                RandomMatchTextManager.MatchStatus.IDLE -> webpId = mActionMap.get("${RandomMatchTextManager.gender}$mStepStand")
                RandomMatchTextManager.MatchStatus.MATCHING -> webpId = mActionMap.get("${RandomMatchTextManager.gender}$mStepMatching")
                RandomMatchTextManager.MatchStatus.FAST_MATCHING -> webpId = mActionMap.get("${RandomMatchTextManager.gender}$mStepFastMatching")
                else -> {}
            }
            webpId?.let {
                // The drawable id is stored in the tag so that matchComplete can tell whether the
                // figure is still in a non-matching pose.
                mBinding.webpLeftPerson.tag = it
                val matchStandId = mActionMap.get("${RandomMatchTextManager.gender}$mStepStand")
                //仅在站立状态显示光波
                mBinding.webpRightLampIv.visibility = if (matchStandId == null || it != matchStandId) View.GONE else View.VISIBLE
                WebImageManager.getPresenter()
                    .displayResource(it, mBinding.webpLeftPerson, DisplayOptions().apply {
                        fadeDuration = 100
                        autoPlayAnimation = true
                        scaleType = DisplayScaleType.CENTER_CROP
                    })
            }
        }
    }

    /**
     * 播放一次人物光效遮罩，结束后隐藏
     */
    private fun displayMask() {
        // The mask is made visible before loading. The animation listener hides it again after its
        // single loop (loopCount 1) stops.
        mBinding.webpLeftPersonLight.visibility = View.VISIBLE
        val controllerListener = object : ControllerListenerImp() {}
        val animationListener: BaseAnimationListener = object : BaseAnimationListener() {
            override fun onAnimationStop(drawable: Drawable) {
                super.onAnimationStop(drawable)
                mBinding.webpLeftPersonLight.visibility = View.GONE
            }
        }
        controllerListener.loopCount = 1
        controllerListener.animationListener = animationListener
        // The mask follows the user's own gender: 1 gives the male mask and any other value the
        // female one.
        val resId = if (RandomMatchTextManager.gender == 1) {
            R.drawable.mask_random_match_male_light
        } else {
            R.drawable.mask_random_match_female_light
        }
        WebImageManager.getPresenter().displayResource(
            resId,
            mBinding.webpLeftPersonLight,
            DisplayOptions().apply {
                autoPlayAnimation = true
                scaleType = DisplayScaleType.CENTER_CROP
                this.controllerListener = controllerListener
            }
        )
    }

    // 弹幕
    fun stopDanmuku() {
        // Safe to call more than once: the timer is shut down only while it is non-null and is
        // then set to null.
        mBinding.danmakuLayout.visibility = View.GONE
        mBinding.singleDanmaku.visibility = View.GONE
        if (null != mDanmakuTimer) {
            mDanmakuTimer!!.shutdownExecutor()
            mDanmakuTimer = null
        }
    }

    private fun startDanmuku() {
        mBinding.danmakuLayout.visibility = View.VISIBLE
        DanmakuPlugin.initView(this@RandomMatchTextUI.context, mBinding.singleDanmaku)
        val danmakuView = mBinding.singleDanmaku
        danmakuView.setDanmakuDuration(6500L)
        danmakuView.visibility = View.VISIBLE
        mDanmakuTimer = TaskScheduler()
        // Both counters are reset so that every start begins with the first tip and the
        // first-three-ticks pattern.
        mLastIndex = 0
        mDanmukuLimit = 0
        val tipsTable = ConfigTableManager.getTable(RandomTextMatchTipsParser::class.java) as RandomTextMatchTipsParser?
        if (tipsTable != null) {
            // Entries that are not RandomMatchTextTipsModel are dropped. If the table or the list
            // is missing or empty, the timer is created but nothing is scheduled.
            val tips = tipsTable.textTips?.filterIsInstance<RandomMatchTextTipsModel>()
            if (tips != null && tips.size > mLastIndex) {
                // The first tip is added right away, and the task is scheduled with no initial
                // delay and an 800ms period.
                mDanmakuDirector.add2(tips[mLastIndex].tipsName)
                mDanmakuTimer!!.schedulePeriodic(TipsTimerTask(tips, this), 0L, 800L)
            }
        }
    }

    /**
     * The three startActivity overloads differ only in the extra they put on the intent: none,
     * EXIT, or AUTO_MATCH.
     */
    companion object {

        private const val AUTO_MATCH = "AutoMatch"
        private const val EXIT = "EXIT"

        @JvmStatic
        fun startActivity(context: Context?) {
            launch(context)
        }

        @JvmStatic
        fun startActivity(context: Context?, exit: Int) {
            launchWithExit(context, exit)
        }

        @JvmStatic
        fun startActivity(context: Context?, autoMatch: Boolean) {
            launchAutoMatch(context, autoMatch)
        }

        /**
         * Each launcher queries the user's card with type 2 and hands the result to a UI-thread
         * starter, which checks the gender before opening the screen.
         */
        fun launch(context: Context?) {
            UserDisplayUtils.queryUserCardByType(
                MasterManager.getMasterId(),
                { userCard: UserCard?, userHonor: UserHonor? ->
                    startActivityOnUiThread(
                        context,
                        userCard,
                        userHonor
                    )
                }, 2
            )
        }

        fun launchWithExit(context: Context?, exit: Int) {
            UserDisplayUtils.queryUserCardByType(
                MasterManager.getMasterId(),
                { userCard: UserCard?, userHonor: UserHonor? ->
                    startExitOnUiThread(
                        context,
                        exit,
                        userCard,
                        userHonor
                    )
                }, 2
            )
        }

        fun launchAutoMatch(context: Context?, autoMatch: Boolean) {
            UserDisplayUtils.queryUserCardByType(
                MasterManager.getMasterId(),
                { userCard: UserCard?, userHonor: UserHonor? ->
                    startAutoMatchOnUiThread(
                        context,
                        autoMatch,
                        userCard,
                        userHonor
                    )
                }, 2
            )
        }

        private fun startAutoMatchOnUiThread(
            context: Context?,
            autoMatch: Boolean,
            userCard: UserCard?,
            userHonor: UserHonor?
        ) {
            Dispatcher.runOnUiThread(Runnable {
                startAutoMatchNow(
                    userCard,
                    context,
                    autoMatch
                )
            })
        }

        private fun startAutoMatchNow(userCard: UserCard?, context: Context?, autoMatch: Boolean) {
            // A null card ends here silently, with no toast and no screen.
            userCard?.let {
                // The gender must be showable. It is stored in the manager before launch because
                // the screen reads RandomMatchTextManager.gender for its figures and buttons.
                if (GenderManager.canShowGender(it.genderType)) {
                    //存储当前性别
                    RandomMatchTextManager.gender = GenderManager.getGenderByGender(it.genderType)
                    context?.startActivity(Intent(context, RandomMatchTextUI::class.java).putExtra(AUTO_MATCH, autoMatch))
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_random_call_need_set_gender_tip)
                }
            }
        }

        private fun startActivityOnUiThread(context: Context?, userCard: UserCard?, userHonor: UserHonor?) {
            Dispatcher.runOnUiThread(Runnable { startActivityNow(userCard, context) })
        }

        private fun startActivityNow(userCard: UserCard?, context: Context?) {
            // A null card does nothing. A card whose gender cannot be shown gets the set-gender
            // toast instead of the screen.
            userCard?.let {
                if (GenderManager.canShowGender(it.genderType)) {
                    //存储当前性别
                    RandomMatchTextManager.gender = GenderManager.getGenderByGender(it.genderType)
                    context?.startActivity(Intent(context, RandomMatchTextUI::class.java))
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_random_call_need_set_gender_tip)
                }
            }
        }

        private fun startExitOnUiThread(context: Context?, exit: Int, userCard: UserCard?, userHonor: UserHonor?) {
            Dispatcher.runOnUiThread(Runnable { startExitNow(userCard, context, exit) })
        }

        private fun startExitNow(userCard: UserCard?, context: Context?, exit: Int) {
            // Same gender check as the other starters; the exit value is passed through unchanged
            // as the EXIT extra.
            userCard?.let {
                if (GenderManager.canShowGender(it.genderType)) {
                    // 存储当前性别
                    RandomMatchTextManager.gender = GenderManager.getGenderByGender(it.genderType)
                    context?.startActivity(Intent(context, RandomMatchTextUI::class.java).putExtra(EXIT, exit))
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_random_call_need_set_gender_tip)
                }
            }
        }
    }

    /**
     * Each tick advances mLastIndex by one and wraps it to 0 at the end of the list. With three
     * tips: the first tick shows tips[0], the second skips tips[1], the third shows tips[2] and
     * wraps, and every tick after that shows a tip.
     */
    private class TipsTimerTask(private val list: List<RandomMatchTextTipsModel>, private val ui: RandomMatchTextUI) : TimerTask() {
        override fun run() {
            // The size check keeps an empty list from being indexed.
            if (list.size > ui.mLastIndex) {
                if (ui.mDanmukuLimit <= 2) {
                    if (ui.mDanmukuLimit % 2 == 0) {
                        ui.mDanmakuDirector.add2(list[ui.mLastIndex].tipsName)
                    }
                    ui.mDanmukuLimit++
                } else {
                    ui.mDanmakuDirector.add2(list[ui.mLastIndex].tipsName)
                }
                ui.mLastIndex++
                if (ui.mLastIndex == list.size) {
                    ui.mLastIndex = 0
                }
            }
        }
    }
}
