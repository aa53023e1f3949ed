/*
 * Shows a screen where the user writes a short expect text and publishes it, with suggested texts
 * from a recommend list, a free-count or gold-cost label and a record progress bar. Publishing
 * runs in steps: publishExpect() makes local checks and asks ExpectCardViewModel to check the
 * card. The check and send results come back through LiveData observers registered in
 * onInitData(), which call publishExpectImpl() or show a switch dialog, and the update result goes
 * to handlePublishResult(). MeetViewModel holds counts that roomLive and a successful publish
 * write and that initGold() and publishExpectImpl() read. finish() is overridden so that closing
 * goes through showFinishDialog().
 */
package meet

import analytics2.StatisticsReporter
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import callback3.RefreshCallback
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.ui.SimpleAnimatorListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityExpectPaperBinding
import numberformat.CoinShop
import common.ui.BaseActivity
import common.widget.dialog.YWAlertDialog
import expect.PublishExpectRecordUIJP
import expect.dialog.ExpectExplainDialog
import home.manager.TextWatcherBinder
import home.widget.TextLimitFilter
import app.gift.ImageLoader2
import logging.Logger2
import meet.cardedit.expectcard.ExpectCardViewModel
import meet.manager.MeetManager
import meet.model.ExpectSetting
import meet.model.SendExpectBean
import meet.viewmodel.MeetRecommendViewModel
import meet.viewmodel.MeetViewModel
import app.context.AppContext as ResourceUtils
import app.device.StatusBarPadding
import app.text.NewlineFilter
import app.common.util.TimeFormatter
import toast.ToastUtils

class ExpectPaperActivity : BaseActivity() {

    companion object {
        /**
         * Limit handed to the text watcher binder and used by updateEditCountTv() for the counter
         * text and its colour switch.
         */
        private const val CONTENT_MAX_LENGTH = 120

        @JvmStatic
        fun start(context: Context, position: IntArray?) {
            val intent = Intent(context, ExpectPaperActivity::class.java)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityExpectPaperBinding
    private val editTextProxy = TextWatcherBinder()
    /**
     * True while the record progress image is shown; the statusMediator observer skips showing the
     * bar again while it is set, and showDefaultExpectImage() clears it.
     */
    private var isEditExpectUIAnimating = false
    /**
     * Set once the close animation starts, so a second finishUI() call returns early instead of
     * stacking another animation.
     */
    private var isPlayingFinishAnim = false
    private val viewModel: MeetViewModel by lazy {
        return@lazy MeetManager.fetchViewModel(this)
    }
    private val recommendViewModel: MeetRecommendViewModel by lazy {
        ViewModelProvider(this).get(MeetRecommendViewModel::class.java)
    }
    private val mViewModel: ExpectCardViewModel by lazy {
        ViewModelProvider(this).get(ExpectCardViewModel::class.java)
    }

    private fun checkMeetSwitchState() {
        // Result arrives through the getCheckResult() observer, where only true goes on to
        // publishExpectImpl().
        mViewModel.checkExpectCard()
    }

    private fun showMeetSwitchTipsDialog() {
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_meet_open_meet_title)
        builder.setPositiveButton(R.string.vst_string_common_go_setting) { _, _ ->
            if (!NetworkHelper.showNetworkUnavailableIfNeed(binding.root.context)) {
                mViewModel.updateExpect(1)
            }
        }
        builder.setNegativeButton(R.string.common_cancel, null)
        val dialog = builder.create(false)
        dialog.show(binding.root.context as FragmentActivity, "meet_switch_state")
    }

    override fun finish() {
        // Every finish() call in this class, including the one at the end of finishUI()'s
        // animation, is routed here; only super.finish() actually closes the activity.
        showFinishDialog()
    }

    private fun finishUI() {
        if (isPlayingFinishAnim) {
            return
        }
        viewModel.recordingLive.postValue(true)
        this.intent.getIntArrayExtra("position")?.also {
            // Example: if the root is at (0,0) and 1080x1920, its centre is (540,960); a target of
            // (100,200) gives translations of -440 and -760 while both scales run from 1 to 0 over
            // 700 ms.
            if (it[0] != -1) {
                // Shrink the page towards the position it was opened from
                val contentLocation = intArrayOf(0, 0)
                val contentView = binding.root
                contentView.getLocationInWindow(contentLocation)
                val curX = contentLocation[0] + contentView.width / 2
                val curY = contentLocation[1] + contentView.height / 2
                val xDiff = it[0] - curX
                val yDiff = it[1] - curY

                val animX = ObjectAnimator.ofFloat(contentView, "translationX", 0f, xDiff.toFloat())
                val animY = ObjectAnimator.ofFloat(contentView, "translationY", 0f, yDiff.toFloat())
                val animScaleX = ObjectAnimator.ofFloat(contentView, "scaleX", 1f, 0f)
                val animScaleY = ObjectAnimator.ofFloat(contentView, "scaleY", 1f, 0f)
                val animSet = AnimatorSet()
                animSet.duration = 700
                animSet.playTogether(animX, animY, animScaleX, animScaleY)
                animSet.addListener(object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        // This finish() goes to showFinishDialog(); after a successful publish the
                        // text is already cleared, so it closes without a prompt. Listeners are
                        // removed afterwards so the end callback cannot run again.
                        finish()
                        animSet.removeAllListeners()
                    }
                })
                animSet.start()
                isPlayingFinishAnim = true
            } else {
                finish()
            }
        } ?: finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expect_paper)
    }

    override fun setStatusBar() {
        setStatusBarDarkFont(false)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        // The title bar gets a status bar margin because the screen draws under the status bar
        // with light status bar text.
        binding = ActivityExpectPaperBinding.bind(contentView).apply {
            StatusBarPadding.addStatusBarMargin(this.rlExpectPaperTitle)
        }
    }

    override fun onInitData() {
        super.onInitData()
        // take() delivers each result once, so re-subscribing after recreation
        // does not replay a dialog or a publish.
        mViewModel.getSendExpectResult().observe(this) { value->
            value?.take()?.also {
                if (!it) {
                    showMeetSwitchTipsDialog()
                } else {
                    publishExpectImpl()
                }
            }
        }
        // A false check result does nothing here; only true continues to publishExpectImpl().
        mViewModel.getCheckResult().observe(this) {
            it?.take()?.also {
                if (it) {
                    publishExpectImpl()
                }
            }
        }
        // The pair is an error code and the response bean, handled in handlePublishResult().
        mViewModel.getUpdateResult().observe(this) {it?.take()
            ?.also {
                handlePublishResult(it)
            }
        }
        recommendViewModel.recommendListLd.observe(this) {
            // Both a null and an empty list show the empty state.
            if (it.isNullOrEmpty()) {
                binding.meetRecommendView.showEmptyState()
            } else {
                binding.meetRecommendView.setRecommendList(it)
            }
        }
        viewModel.roomLive.observe(this) {
            if (it != null) {
                // The fields are reused under these names. curCardIndex holds freeCount, and
                // elapsedSeconds holds todayCount. initGold() subtracts one from the other.
                viewModel.curCardIndex = (it.freeCount)
                viewModel.elapsedSeconds = (it.todayCount)
                viewModel.selectedIndex = (it.limitState)
                initGold(it.gold)
            }
        }
        viewModel.statusMediator.observe(this) {
            // The bar is shown only when there are record cards and curProgress is above zero;
            // otherwise it is hidden and showDefaultExpectImage() also resets
            // isEditExpectUIAnimating.
            if (!it.recordCards.isEmpty() && it.curProgress > 0) {
                binding.recordProcess.setMaxProgress(it.totalProgress)
                binding.recordProcess.setProgress(it.curProgress)
                if(!isEditExpectUIAnimating) {
                    binding.recordProcess.visibility = View.VISIBLE
                    showExpectRecordProcessBar()
                }
            } else {
                binding.recordProcess.visibility = View.GONE
                showDefaultExpectImage()
            }
        }
        getRecommendData()
        viewModel.leaveMeeting()
    }

    private fun getRecommendData() {
        recommendViewModel.fetchRecommend(1)
    }

    private fun handlePublishResult(p: Pair<Int, SendExpectBean>) {
        val errorCode = p.first
        val sendExpectBean = p.second
        when (errorCode) {
            0-> {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_msg_pub_success)
                // The text is cleared before finishUI() because its closing finish() goes through
                // showFinishDialog(), which closes at once only when the text is blank.
                viewModel.recordId = ("")
                binding.etExpectPaper.text?.clear()
                // The response's counts replace the roomLive ones, so the remaining free count
                // stays in step after a send.
                viewModel.curCardIndex = (sendExpectBean.freeCount)
                viewModel.elapsedSeconds = (sendExpectBean.todayCount)
                finishUI()
            }
            1100021-> {
                // forbitLeft is converted to days by TimeFormatter and placed into the formatted
                // toast.
                val days = TimeFormatter.toDays(sendExpectBean.forbitLeft).toString()
                ToastUtils.showFormattedResource(R.string.vst_string_meet_forbidden_left_text, days)
            }
            1020047-> ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_forbidden_text)
            1020058-> ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_prologue_send_forbidden_tip)
            else -> ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_msg_pub_failed)
        }
    }

    private fun initGold(goldCost: Int) {
        // Remaining free sends are curCardIndex minus elapsedSeconds: 3 and 1 give 2, so the free
        // label shows and the gold label hides; 3 and 3 give 0, so the gold cost shows. A negative
        // result is displayed as 0.
        val freeCount = viewModel.curCardIndex - viewModel.elapsedSeconds
        binding.tvFreeCount.text = ResourceUtils.getFormattedString(R.string.vst_string_drift_bottle_alert_free_count, freeCount.coerceAtLeast(0).toString())

        if (freeCount > 0) {
            binding.tvFreeCount.visibility = View.VISIBLE
            binding.tvGold.visibility = View.GONE
        } else {
            binding.tvFreeCount.visibility = View.GONE
            val goldTxt = ResourceUtils.getFormattedString(R.string.vst_string_meet_msg_gold_cost_an, goldCost.toString())
            binding.tvGold.text = goldTxt
            binding.tvGold.visibility = View.VISIBLE
        }
        // The hint shows the total free count in curCardIndex, not the remaining count computed
        // above.
        binding.etExpectPaper.hint= ResourceUtils.getFormattedString(R.string.vst_string_drift_bottle_new_placeholder, viewModel.curCardIndex.toString())
    }

    override fun onInitView() {
        super.onInitView()
        showDefaultExpectImage()
        binding.ivExpectParerBack.setOnSingleClickListener({
            showFinishDialog()
        })
        // The filter stops typed or pasted line breaks, and the Enter handler below only closes
        // the keyboard.
        binding.etExpectPaper.filters = arrayOf(NewlineFilter.create())
        editTextProxy.bindWatcherWithAction(binding.etExpectPaper, CONTENT_MAX_LENGTH, null,
            object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable) {
                    val msg = binding.etExpectPaper.text?.toString() ?: ""
                    // Length comes from TextLimitFilter's legacy measure rather than
                    // String.length, and the same value drives both the counter and the publish
                    // button look.
                    val length  = TextLimitFilter.getTextLengthLegacy(msg)
                    updateEditCountTv(length)
                    updatePublishState(length)
                }
            })

        // Only an Enter key-down is consumed; every other editor action returns false and keeps
        // its default handling.
        binding.etExpectPaper.setOnEditorActionListener { _, _, pEvent ->
            if (pEvent != null
                && KeyEvent.KEYCODE_ENTER == pEvent.keyCode
                && pEvent.action == KeyEvent.ACTION_DOWN) {
                hideSoftKeyBoard()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.meetRecommendView.setMeetRecommendListener(object : RefreshCallback {
            override fun onResult(value: String) {
                // A picked suggestion replaces the whole text and is remembered in the field's
                // tag.
                setEditContent(value)
            }

            override fun onRefresh() {
                getRecommendData()
            }
        })

        binding.flExpectPaperPublish.setOnSingleClickListener({ publishExpect()}, 500)

        binding.ivExpectParerEnter.setOnSingleClickListener({ view->
            PublishExpectRecordUIJP.start(view.context)
        })

        binding.ivExpectParerAsk.setOnSingleClickListener({
            ExpectExplainDialog().show(supportFragmentManager, "ExpectExplainDialog")
        })
    }

    private fun publishExpect() {
        // Checks run in this order, and each failure shows a toast except empty text, which
        // returns silently.
        if (!NetworkHelper.isConnected(this.context)) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_common_network_unavailable)
            return
        }
        if (!MasterManager.isUserOnline()) {
            ToastUtils.showResourceIfNotEmpty(R.string.common_network_error)
            return
        }
        val paperText = binding.etExpectPaper.text.toString()
        if (paperText.isEmpty()) {
            return
        }
        // selectedIndex holds limitState copied from roomLive; the value 1 blocks publishing with
        // the forbidden toast.
        if (viewModel.selectedIndex == 1) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_prologue_send_forbidden_tip)
            return
        }
        // Publishing is not done here; it continues only when the card check result arrives.
        checkMeetSwitchState()
    }

    private fun publishExpectImpl() {
        val paperText = binding.etExpectPaper.text.toString()
        // The text is checked again because this runs later from an observer and may have changed
        // since publishExpect().
        if (paperText.isEmpty()) {
            return
        }
        // A null or missing setting stops publishing silently; component4() is the fourth property
        // of ExpectSetting, read here as the user's gold.
        val expectSetting = MeetManager.roomMemberList.value as ExpectSetting? ?: return
        val userGold = expectSetting.component4()
        // Coins are checked only when no free sends remain: with 3 free and 3 used, the gap is 0,
        // so insufficient coins show the gold toast.
        if (viewModel.curCardIndex - viewModel.elapsedSeconds <= 0 && !CoinShop.hasEnoughTotalCoins(userGold)) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_gold_leak_tips)
            return
        }
        StatisticsReporter.report(182)
        // The flag is 1 only when the sent text still equals the suggestion stored in the tag by
        // setEditContent(); any edit to it sends 0.
        val isAutoEdit = binding.etExpectPaper.tag != null && binding.etExpectPaper.tag is String
                && TextUtils.equals(paperText, binding.etExpectPaper.tag.toString())
        mViewModel.sendExpect(paperText, if (isAutoEdit) 1 else 0)
    }

    private fun setEditContent(content: String) {
        binding.etExpectPaper.tag = content
        binding.etExpectPaper.setText(content)
        // The cursor is moved to the end of the inserted text before the keyboard is shown.
        val position = binding.etExpectPaper.text.length
        binding.etExpectPaper.setSelection(position)
        ActivityHelper.showSoftInput(context, binding.etExpectPaper)
    }

    private fun showDefaultExpectImage() {
        isEditExpectUIAnimating = false
        ImageLoader2.getImageDisplayer().displayDrawableWithOptions(
            binding.ivExpectParerEnter.context.getDrawable(R.drawable.icon_publish_meet_pager_jp)
            , binding.ivExpectParerEnter, DisplayOptions(disableMemoryCache = false))
        // Logged whenever the default image is restored, whether from onInitView() or the
        // statusMediator observer.
        Logger2.log("=========showDefaultExpectImage")
    }

    private fun showExpectRecordProcessBar() {
        ImageLoader2.getImageDisplayer().displayResourceDirect(R.drawable.icon_publish_meet_gift_night_jp,
            binding.ivExpectParerEnter, DisplayOptions(disableMemoryCache = false))
        // The flag is set after the image swap so later progress updates skip showing the bar
        // again.
        isEditExpectUIAnimating = true
        Logger2.log("=========showExpectRecordProcessBar")
    }

    private fun showFinishDialog() {
        // Blank text, after trimming, closes at once via super.finish() to bypass the overridden
        // finish(); otherwise the user must confirm.
        if (binding.etExpectPaper.text.toString().trim().isEmpty()) {
            super.finish()
            return
        }
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_bottle_exit_msg)
        builder.setPositiveButton(R.string.vst_string_new_common_confirmation) { _, _ ->
            super.finish()
        }
        builder.setNegativeButton(R.string.common_cancel, null)
        builder.create(false)
            .show(binding.root.context as FragmentActivity, "showFinishDialog")
    }

    private fun updateEditCountTv(count: Int) {
        // The shown count is capped: a measured length of 130 displays as 120 of 120, and any
        // count of 120 or more switches to the warning colour.
        val countText = Math.min(count, CONTENT_MAX_LENGTH).let {
            ResourceUtils.getFormattedString(R.string.vst_string_text_num_limit, it, CONTENT_MAX_LENGTH)
        }

        binding.tvCount.text = countText
        if (count < CONTENT_MAX_LENGTH) {
            binding.tvCount.setTextColor(Color.parseColor("#99FFFFFF"))
        } else {
            binding.tvCount.setTextColor(Color.parseColor("#D82008"))
        }
    }

    private fun updatePublishState(count: Int) {
        // Only the look changes; an empty field is still clickable, but publishExpect() returns
        // early on empty text.
        if (count>0) {
            binding.flExpectPaperPublish.background = ResourceUtils.getDrawable(R.drawable.icon_expect_paper_send)
            binding.tvPublishText.alpha = 1f
            binding.tvGold.alpha = 1f
        } else {
            binding.flExpectPaperPublish.background = ResourceUtils.getDrawable(R.drawable.icon_expect_paper_send_un)
            binding.tvPublishText.alpha = 0.6f
            binding.tvGold.alpha = 0.6f
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Returning false reports that this activity handles no messages itself.
        return false
    }
}
