/*
 * Lets the user write a short expect-card text of up to 50 characters and publish it. The publish
 * button runs local checks, then asks ExpectCardViewModel to check the card. Its LiveData results
 * come back through observers that call publishExpectImpl, and the outcome of sendExpect is routed
 * to handlePublishResult. The parent MeetViewModel holds state shared with other screens: the
 * draft text in recordId and the counters curCardIndex, elapsedSeconds and selectedIndex. Those
 * counters are written by the roomLive observer and by a successful publish, and read by initGold
 * and publishExpectImpl. The draft is saved in onStop and put back into the input when the view is
 * created again.
 */
package meet.cardedit.expectcard

import analytics2.StatisticsReporter
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.common.util.TimeFormatter
import app.events2.OnceHolder
import app.text.NewlineFilter
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.colorX
import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentEditMeetExpectBinding
import common.ui.BaseFragment
import common.widget.dialog.YWAlertDialog
import home.manager.TextWatcherBinder
import home.widget.TextLimitFilter
import meet.cardedit.CardEditMultipleViewModel
import meet.cardedit.CardEditMultipleViewModelProducer
import meet.manager.MeetManager
import meet.model.ExpectSetting
import meet.model.SendExpectBean
import meet.viewmodel.MeetViewModel
import numberformat.CoinShop
import theme.ThemeHelper
import toast.ToastUtils
import kotlin.math.min

/**
 * 期待卡免费模式和收费模式
 */
class MeetExpectFragment : BaseFragment() {
    companion object {
        /**
         * Caps the input and the counter: it is passed to the text watcher binder, and
         * updateEditCountTv clamps the shown length to it.
         */
        const val CONTENT_MAX_LENGTH = 50

        fun newInstance(): MeetExpectFragment = MeetExpectFragment()
    }

    // view
    private var _binding: FragmentEditMeetExpectBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, so every view access must happen
     * in that span; onStop runs before onDestroyView, which keeps storeContent valid.
     */
    private val mBinding: FragmentEditMeetExpectBinding
        get() = _binding!!
    private val mTextWatcher = TextWatcherBinder()

    // 父级 ViewModel
    private val mParentViewModel: MeetViewModel by lazy { MeetManager.fetchViewModel(this) }

    // 期待卡
    private val mViewModel by lazy {
        ViewModelProvider(this).get(ExpectCardViewModel::class.java)
    }
    private val mActionViewMode: CardEditMultipleViewModel by lazy {
        CardEditMultipleViewModelProducer.produceCardEditMultipleViewModel(this)
    }

    override fun handleMessage(msg: Message?): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEditMeetExpectBinding.inflate(inflater)
        val root: ConstraintLayout = mBinding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStop() {
        super.onStop()
        // Saves the unsent text to the parent view model whenever the fragment stops, so
        // initExceptEditConfig can restore it when the view is rebuilt.
        storeContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept by the fragment.
        _binding = null
    }

    /**
     * 保存记录内容
     */
    private fun storeContent() {
        // just commit data.
        mParentViewModel.recordId = mBinding.editView.text.toString()
    }

    /**
     * 检查派对的开关状态是否正确
     */
    private fun checkMeetSwitchState() {
        mViewModel.checkExpectCard()
    }

    private fun initView() {
        initClickEvent()
        showInputManager()
        initExceptEditConfig()
        // Observers are registered before queryMeetExpectSetting runs, so data posted in response
        // reaches them.
        registerObserverExpectData()
        queryMeetExpectSetting()
    }

    private fun initClickEvent() {
        mBinding.publishTv.setOnClickListener {
            publishExpect()
        }
    }

    /**
     * 发布期待卡
     */
    private fun publishExpect() {
        if (!NetworkHelper.isConnected(context)) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_common_network_unavailable)
            return
        }
        if (!MasterManager.isUserOnline()) {
            ToastUtils.showResourceIfNotEmpty(R.string.common_network_error)
            return
        }
        // Empty input is ignored without a toast; the watcher also disables the button while the
        // length is zero.
        if (mBinding.editView.text.toString().isEmpty()) {
            return
        }

        // 是否可发派对前言
        if (mParentViewModel.selectedIndex == 1) {
            // selectedIndex holds limitState from the last ExpectSetting; the value 1 blocks
            // sending here, before any request is made.
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_prologue_send_forbidden_tip)
            return
        }

        // Publishing continues asynchronously: the check result arrives through getCheckResult,
        // whose observer calls publishExpectImpl only on true.
        checkMeetSwitchState()
    }

    private fun publishExpectImpl() {
        // Reads the text again because it may have changed while the check was pending.
        val s = mBinding.editView.text.toString()
        if (s.isEmpty()) {
            return
        }
        // Without room data nothing is sent and no message is shown; the fourth component of that
        // data is the coin amount used below.
        val lastData = MeetManager.roomMemberList.value ?: return

        // 检查是否有足够的金币
        val (_, _, _, coins) = lastData
        // Remaining free sends, e.g. curCardIndex 3 and elapsedSeconds 1 give 2, so coins are not
        // checked; 3 and 3 give 0, so the user must have enough coins.
        val freeCount = mParentViewModel.curCardIndex - mParentViewModel.elapsedSeconds
        if (freeCount <= 0 && !CoinShop.hasEnoughTotalCoins(coins)) {
             ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_gold_leak_tips)
            return
        }

        StatisticsReporter.report(182)
        mViewModel.sendExpect(s, 0)
    }

    private fun queryMeetExpectSetting() {
        mParentViewModel.leaveMeeting()
    }

    private fun registerObserverExpectData() {
        // Copies freeCount, todayCount and limitState into the parent view model, then refreshes
        // the free-count or gold-cost label from them; a null setting changes nothing.
        mParentViewModel.roomLive.observe(viewLifecycleOwner) { setting: ExpectSetting? ->
            if (setting != null) {
                mParentViewModel.curCardIndex = setting.freeCount
                mParentViewModel.elapsedSeconds = setting.todayCount
                mParentViewModel.selectedIndex = setting.limitState
                initGold(setting.gold)
            }
        }

        mViewModel.getSendExpectResult().observe(viewLifecycleOwner) {
            // A null holder or a null take() result ends the callback; false opens the dialog
            // instead of publishing.
            val enabled = it?.take() ?: return@observe
            if (!enabled) {
                showMeetSwitchTipsDialog()
                return@observe
            }
            publishExpectImpl()
        }

        mViewModel.getCheckResult().observe(viewLifecycleOwner) {
            // A false check result is dropped silently, so the publish simply stops.
            val enabled = it?.take() ?: return@observe
            if (!enabled) {
                return@observe
            }
            publishExpectImpl()
        }

        mViewModel.getUpdateResult().observe(viewLifecycleOwner) {
            val result = it?.take() ?: return@observe
            handlePublishResult(result)
        }
    }

    private fun showMeetSwitchTipsDialog() {
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_meet_open_meet_title)
        builder.setPositiveButton(R.string.vst_string_common_go_setting) { _, _ ->
            if (!NetworkHelper.showNetworkUnavailableIfNeed(mBinding.root.context)) {
                mViewModel.updateExpect(1)
            }
        }
        builder.setNegativeButton(R.string.common_cancel, null)
        builder.create(false)
            .show(mBinding.root.context as FragmentActivity, "meet_switch_state")
    }

    private fun handlePublishResult(code: Pair<Int, SendExpectBean>) {
        when (code.first) {
            // Success clears both the saved draft and the input, so onStop will not restore sent
            // text, and takes the new counters from the response.
            0 -> {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_msg_pub_success)
                // 发送成功，清空内存文本
                mParentViewModel.recordId = ""
                mBinding.editView.text?.clear()
                mParentViewModel.curCardIndex = code.second.freeCount
                mParentViewModel.elapsedSeconds = code.second.todayCount
                // Posts a one-shot true so observers of cardsLive react once to the new card.
                mParentViewModel.cardsLive.value = OnceHolder(true)
            }
            // This server code shows the same message as the local selectedIndex check in
            // publishExpect.
            1020058 -> ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_prologue_send_forbidden_tip)
            1100021 -> {
                // forbitLeft from the response is turned into days by TimeFormatter and inserted
                // into the formatted message.
                val msg = TimeFormatter.toDays(code.second.forbitLeft).toString()
                ToastUtils.showFormattedResource(R.string.vst_string_meet_forbidden_left_text, msg)
            }
            1020047 -> ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_forbidden_text)
            else -> ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_msg_pub_failed)
        }
    }

    private fun initExceptEditConfig() {
        mActionViewMode.cardSaveResult.observe(viewLifecycleOwner) {
            // Only a save result of 0 moves focus back to the input; other values are ignored.
            if (it != 0) {
                return@observe
            }
            requestInputBoxFocus()
        }

        mBinding.editView.setOnEditorActionListener { _, _, event ->
            if (event == null) { return@setOnEditorActionListener false }
            if (KeyEvent.KEYCODE_ENTER == event.keyCode && event.action == KeyEvent.ACTION_DOWN) {
                hideSoftKeyBoard()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        mBinding.editView.filters = arrayOf(NewlineFilter.create())

        mTextWatcher.bindWatcherWithAction(mBinding.editView, CONTENT_MAX_LENGTH, null, object :
            SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val content = mBinding.editView.text?.toString() ?: ""
                val textLength = TextLimitFilter.getTextLengthLegacy(content)
                updateEditCountTv(textLength)
                val context = mBinding.publishTv.context ?: return
                // With no text the button is disabled and given the inactive background and
                // colour; any text re-enables it with the confirm style.
                if (textLength <= 0) {
                    mBinding.publishTv.isEnabled = false
                    mBinding.publishTv.setBackgroundResource(R.drawable.shape_rectangle_f5f6f7_r23dp)
                    mBinding.publishTv.setTextColor(Color.parseColor("#999999"))
                }else{
                    mBinding.publishTv.isEnabled = true
                    mBinding.publishTv.setBackgroundResource(R.drawable.meet_confirm_button)
                    mBinding.publishTv.setTextColor(colorX(R.color.common_text_black))
                }
            }
        })

        // The watcher is bound first, so clearing and then appending the saved draft triggers
        // afterTextChanged and sets the counter and button state for the restored text; append
        // also leaves the cursor at its end.
        val content = mParentViewModel.recordId
        mBinding.editView.setText("")
        mBinding.editView.append(content)
    }

    private fun updateEditCountTv(textLength: Int) {
        // Clamps the shown count, e.g. a length of 60 displays as 50 of 50, which also reaches the
        // else branch that paints the counter in the limit colour.
        val internalLength = min(textLength, CONTENT_MAX_LENGTH)
        val formatString = resources.getString(R.string.vst_string_text_num_limit)
        val formatResult = String.format(formatString, internalLength, CONTENT_MAX_LENGTH)
        mBinding.editCountTv.text = formatResult
        if (internalLength < CONTENT_MAX_LENGTH) {
            mBinding.editCountTv.setTextColor(
                if (ThemeHelper.checkDarkMode(requireContext())) Color.parseColor("#4D4D4D") else Color.parseColor(
                    "#BEBEBE"
                )
            )
        } else {
            mBinding.editCountTv.setTextColor(Color.parseColor("#D82008"))
        }
    }

    private fun showInputManager() {
        requestInputBoxFocus()
        // Asks the window to show the soft keyboard once the focused input is ready.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    private fun requestInputBoxFocus() {
        // Both focusable flags are set first because requestFocus fails on a view that cannot take
        // focus.
        mBinding.editView.isFocusable = true
        mBinding.editView.isFocusableInTouchMode = true
        mBinding.editView.requestFocus()
    }

    private fun hideSoftKeyBoard() {
        ActivityHelper.hideSoftInput(activity)
    }

    private fun initGold(coin: Int) {
        // Same difference as in publishExpectImpl; e.g. 3 minus 3 gives 0, so the gold cost with
        // the given coin value is shown. INVISIBLE keeps the hidden label's layout space.
        val freeCount = mParentViewModel.curCardIndex - mParentViewModel.elapsedSeconds
        if (freeCount > 0) {
            mBinding.goldTv.visibility = View.INVISIBLE
            mBinding.freeCountTv.visibility = View.VISIBLE
            var text = resources.getString(R.string.vst_string_meet_msg_remain_count)
            text = String.format(text, freeCount)
            mBinding.freeCountTv.text = text
        } else {
            mBinding.freeCountTv.visibility = View.INVISIBLE
            var text = resources.getString(R.string.vst_string_meet_msg_gold_cost_an)
            text = String.format(text, coin)
            mBinding.goldTv.text = text
            mBinding.goldTv.visibility = View.VISIBLE
        }
    }
}
