/*
 * Lets the user write a short expect card and publish it, showing under the input either the
 * remaining free count or the gold price. A tap on publish passes the local checks in
 * publishExpect and then calls checkExpectCard on ExpectCardViewModel. That view model's LiveData
 * results either lead to publishExpectImpl, which checks the coin balance and calls sendExpect, or
 * open a dialog that offers updateExpect(1). The send result comes back through getUpdateResult
 * into handlePublishResult, which on success writes the new counts into the parent MeetViewModel
 * and clears the draft. The draft is kept in the parent's recordId in onStop and put back into the
 * edit box when the view is set up.
 */
package meet.cardedit.expectcard

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import analytics2.StatisticsReporter
import app.common.util.TimeFormatter
import app.events2.OnceHolder
import app.text.NewlineFilter
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.colorX
import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentEditMeetExpectJpBinding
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
import toast.ToastUtils

class MeetExpectFragmentJP : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if it is read
     * outside that window.
     */
    private var _binding: FragmentEditMeetExpectJpBinding? = null
    private val binding: FragmentEditMeetExpectJpBinding
        get() = _binding!!

    /**
     * Binds the edit box to CONTENT_MAX_LENGTH and the text watcher in initExceptEditConfig.
     */
    private val editTextProxy = TextWatcherBinder()

    /**
     * Holds the shared counts, the limit state and the draft (recordId) that this fragment reads
     * and writes.
     */
    private val mParentViewModel: MeetViewModel by lazy {
        MeetManager.fetchViewModel(this)
    }
    private val mViewModel: ExpectCardViewModel by lazy { ViewModelProvider(this).get(ExpectCardViewModel::class.java) }
    /**
     * Used only for its cardSaveResult, which puts focus back on the input.
     */
    private val mActionViewMode: CardEditMultipleViewModel by lazy {
        CardEditMultipleViewModelProducer.produceCardEditMultipleViewModel(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEditMeetExpectJpBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    /**
     * Runs before onDestroyView, so the binding is still valid while the draft is saved.
     */
    override fun onStop() {
        super.onStop()
        storeContent()
    }

    /**
     * Handles no messages.
     */
    override fun handleMessage(msg: Message?): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun checkMeetSwitchState() {
        mViewModel.checkExpectCard()
    }

    /**
     * The first when handles success and two fixed forbidden codes, returning from each; any other
     * code falls through to the second when. For example, 1100021 shows the days left from
     * forbitLeft, and every other code shows the generic failure toast.
     */
    private fun handlePublishResult(result: Pair<Int, SendExpectBean>) {
        when (val code: Int = result.first) {
            0 -> {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_msg_pub_success)
                // Clearing the stored draft here keeps the sent text from being restored the next
                // time the view is set up.
                mParentViewModel.recordId = ""
                binding.editView.text?.clear()

                val response: SendExpectBean = result.second
                // The counts from the response replace those that initGold and publishExpectImpl
                // read.
                mParentViewModel.curCardIndex = response.freeCount
                mParentViewModel.elapsedSeconds = response.todayCount
                mParentViewModel.cardsLive.setValue(OnceHolder(true))
                return
            }
            1020047 -> {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_forbidden_text)
                return
            }
            1020058 -> {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_prologue_send_forbidden_tip)
                return
            }
        }
        when (result.first) {
            1100021 -> {
                val response: SendExpectBean = result.second
                ToastUtils.showFormattedResource(
                    R.string.vst_string_meet_forbidden_left_text,
                    TimeFormatter.toDays(response.forbitLeft).toString()
                )
                return
            }
            else -> {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_msg_pub_failed)
            }
        }
    }

    private fun hideSoftKeyBoard() {
        ActivityHelper.hideSoftInput(activity)
    }

    private fun initClickEvent() {
        binding.publishTv.setOnClickListener { publishExpect() }
    }

    private fun initExceptEditConfig() {
        mActionViewMode.cardSaveResult.observe(viewLifecycleOwner) { status ->
            status?.let {
                if (it == 0) {
                    requestInputBoxFocus()
                }
            }
        }
        // Only an Enter key-down event is consumed, and it just hides the keyboard. A null event,
        // as from an IME action, returns false.
        binding.editView.setOnEditorActionListener { _, _, event ->
            if (event != null && KeyEvent.KEYCODE_ENTER == event.keyCode && event.action == KeyEvent.ACTION_DOWN) {
                hideSoftKeyBoard()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.editView.filters = arrayOf(NewlineFilter.create())
        // The watcher drives the counter and the publish button, so an empty box leaves publish
        // disabled and styled grey.
        editTextProxy.bindWatcherWithAction(binding.editView, CONTENT_MAX_LENGTH, null, object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val text = binding.editView.text?.toString() ?: ""
                val length = TextLimitFilter.getTextLengthLegacy(text)
                updateEditCountTv(length)
                binding.publishTv.context?.run {
                    if (length > 0) {
                        with(binding.publishTv) {
                            this.isEnabled = true
                            setBackgroundResource(R.drawable.meet_confirm_button)
                            setTextColor(colorX(R.color.common_text_black))
                        }
                    } else {
                        with(binding.publishTv) {
                            this.isEnabled = false
                            setBackgroundResource(R.drawable.shape_rectangle_f5f6f7_r23dp_jp)
                            setTextColor(Color.parseColor("#323232"))
                        }
                    }
                }
            }
        })
        // The watcher is attached before this, so restoring the draft also refreshes the counter
        // and the button. Clearing and then appending leaves the cursor after the restored text.
        val recordId: String = mParentViewModel.recordId.orEmpty()
        binding.editView.setText("")
        binding.editView.append(recordId)
    }

    private fun initGold(price: Int) {
        // Same difference as in publishExpectImpl. For example, freeCount 3 and todayCount 1 give
        // 2, so "remaining 2" is shown and the gold label hides; at 0 or below, the price from
        // roomLive is shown instead.
        val cardRest = mParentViewModel.curCardIndex - mParentViewModel.elapsedSeconds
        if (cardRest > 0) {
            binding.goldTv.visibility = View.INVISIBLE
            binding.freeCountTv.visibility = View.VISIBLE
            val template = resources.getString(R.string.vst_string_meet_msg_remain_count)
            binding.freeCountTv.text = String.format(template, cardRest)
        } else {
            binding.freeCountTv.visibility = View.INVISIBLE
            val template = resources.getString(R.string.vst_string_meet_msg_gold_cost_an)
            binding.goldTv.text = String.format(template, price)
            binding.goldTv.visibility = View.VISIBLE
        }
    }

    /**
     * The observers are registered before queryMeetExpectSetting, so a roomLive value it produces
     * is observed.
     */
    private fun initView() {
        initClickEvent()
        showInputManager()
        initExceptEditConfig()
        registerObserverExpectData()
        queryMeetExpectSetting()
    }

    /**
     * These checks run in order, and each failure returns after at most a toast. Empty text does
     * nothing, and it is checked again in publishExpectImpl.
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
        val expectCard: String = binding.editView.text.toString()
        if (expectCard.isEmpty()) {
            return
        }

        // selectedIndex holds limitState from roomLive; the value 1 blocks publishing with the
        // same tip as result code 1020058.
        if (mParentViewModel.selectedIndex == 1) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_prologue_send_forbidden_tip)
            return
        }
        // The actual send starts only from the view model's results observed in
        // registerObserverExpectData.
        checkMeetSwitchState()
    }

    private fun publishExpectImpl() {
        val attr: String = binding.editView.text.toString()
        if (attr.isEmpty()) {
            return
        }
        // Without a current ExpectSetting, the publish stops silently.
        val setting: ExpectSetting = MeetManager.roomMemberList.value ?: return
        val gold: Int = setting.component4()
        val cardRest: Int = mParentViewModel.curCardIndex - mParentViewModel.elapsedSeconds
        // Coins are checked only when no free cards remain (cardRest of 0 or below). With free
        // cards left, the send goes ahead whatever the balance.
        if (cardRest <= 0 && !CoinShop.hasEnoughTotalCoins(gold)) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_gold_leak_tips)
            return
        }
        StatisticsReporter.report(182)
        mViewModel.sendExpect(attr, 0)
    }

    private fun queryMeetExpectSetting() {
        mParentViewModel.leaveMeeting()
    }

    private fun registerObserverExpectData() {
        // Each room info overwrites the counts and the limit state, then redraws the free-count or
        // gold label.
        mParentViewModel.roomLive.observe(viewLifecycleOwner) { info ->
            info?.let {
                mParentViewModel.curCardIndex = it.freeCount
                mParentViewModel.elapsedSeconds = it.todayCount
                mParentViewModel.selectedIndex = it.limitState
                initGold(info.gold);
            }
        }
        // A false result opens the switch dialog and a true one publishes. Both paths end in
        // publishExpectImpl, so its checks run again.
        mViewModel.getSendExpectResult().observe(viewLifecycleOwner) { holder ->
            holder?.take()?.let {
                if (!it) {
                    showMeetSwitchTipsDialog()
                } else {
                    publishExpectImpl()
                }
            }
        }
        // Only true is acted on here; false does nothing.
        mViewModel.getCheckResult().observe(viewLifecycleOwner) { holder ->
            holder?.take()?.let {
                if (it) {
                    publishExpectImpl()
                }
            }
        }
        mViewModel.getUpdateResult().observe(viewLifecycleOwner) { holder ->
            holder?.take()?.let {
                handlePublishResult(it)
            }
        }
    }

    private fun requestInputBoxFocus() {
        binding.editView.isFocusable = true
        binding.editView.isFocusableInTouchMode = true
        binding.editView.requestFocus()
    }

    private fun showInputManager() {
        requestInputBoxFocus()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    /**
     * The positive button calls updateExpect(1) only when showNetworkUnavailableIfNeed returns
     * false. Cancel just closes the dialog.
     */
    private fun showMeetSwitchTipsDialog() {
        val builder: YWAlertDialog.Builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_meet_open_meet_title)
        builder.setPositiveButton(R.string.vst_string_common_go_setting) { view, which ->
            val context: Context = binding.root.context
            if (!NetworkHelper.showNetworkUnavailableIfNeed(context)) {
                mViewModel.updateExpect(1)
            }
        }
        builder.setNegativeButton(R.string.common_cancel, null)
        builder.create(false).show(binding.root.context as FragmentActivity, "meet_switch_state")
    }


    private fun storeContent() {
        mParentViewModel.recordId = binding.editView.text.toString()
    }

    private fun updateEditCountTv(count: Int) {
        // The shown count is capped, so a length of 63 is shown as 50 of 50.
        val realCount = count.coerceAtMost(CONTENT_MAX_LENGTH)
        val template: String = resources.getString(R.string.vst_string_text_num_limit)
        binding.editCountTv.text = String.format(template, realCount, CONTENT_MAX_LENGTH)
        when {
            realCount < CONTENT_MAX_LENGTH -> {
                binding.editCountTv.setTextColor(Color.parseColor("#CE9949"))
            }
            else -> {
                binding.editCountTv.setTextColor(Color.parseColor("#CE9949"))
            }
        }
    }


    companion object {

        /**
         * Shared by the watcher binding and the counter text.
         */
        const val CONTENT_MAX_LENGTH = 50

        fun newInstance(): MeetExpectFragmentJP {
            return MeetExpectFragmentJP()
        }
    }
}
