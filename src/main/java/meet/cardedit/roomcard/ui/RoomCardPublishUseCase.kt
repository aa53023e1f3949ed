/*
 * Drives the room-card publish screen: it binds the topic input, the publish button, the
 * remaining-count label and the character counter to RoomCardViewModel, MeetViewModel and
 * CardEditMultipleViewModel. A publish tap runs local checks in validateAndPublish, then asks the
 * view model for the room switch through queryRoomSwitch. The answer on queryResult either sends
 * the card or opens a dialog whose positive button calls updateRoomCard(1), and a true
 * updateResult then sends the card. The save result on expectSaveResult ends the flow. The typed
 * text round-trips through MeetViewModel.inviteCode: it is written on stop and read back when the
 * input is set up.
 */
package meet.cardedit.roomcard.ui

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.colorX
import cn.velmeria.lmkit.extend.string
import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutRoomCardPublishBinding
import common.architecture.usecase.UseCase
import common.widget.dialog.YWAlertDialog
import app.events2.OnceHolder
import flicker.PermissionConstants
import home.manager.TextWatcherBinder
import home.widget.TextLimitFilter
import app.text.NewlineFilter
import meet.cardedit.CardEditMultipleViewModel
import meet.cardedit.CardEditMultipleViewModelProducer
import meet.cardedit.roomcard.viewmodel.RoomCardViewModel
import meet.manager.MeetManager
import meet.model.ExpectSetting
import meet.viewmodel.MeetViewModel
import permission.PermissionHelper
import app.context.AppContext
import app.roomlabel.RoomLabelWrap
import theme.ThemeHelper
import toast.ToastUtils

class RoomCardPublishUseCase(
    viewBinding: LayoutRoomCardPublishBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner,
) : UseCase<LayoutRoomCardPublishBinding>(
    viewBinding,
    viewModelStoreOwner,
    viewLifecycleOwner
) {
    /**
     * These property initializers must stay above the init block, because setup() runs from init
     * and reads them; a property declared after init would still be null when setup runs.
     */
    private val roomCardViewModelLazy: Lazy<RoomCardViewModel> = lazy { createRoomCardViewModel() }
    private val meetViewModelLazy: Lazy<MeetViewModel> = lazy { createMeetViewModel() }
    private val cardEditViewModelLazy: Lazy<CardEditMultipleViewModel> = lazy { createCardEditViewModel() }
    private val inputLimiter: TextWatcherBinder = TextWatcherBinder()
    init {
        setup()
    }

    private fun createCardEditViewModel(): CardEditMultipleViewModel {
        // Uses viewModelStoreOwner as the lifecycle owner when it is one, otherwise falls back to
        // the view lifecycle owner.
        return CardEditMultipleViewModelProducer.produceCardEditMultipleViewModel((viewModelStoreOwner as? LifecycleOwner) ?: viewLifecycleOwner)
    }

    private fun createMeetViewModel(): MeetViewModel {
        return MeetManager.fetchViewModel(viewLifecycleOwner)
    }

    private fun createRoomCardViewModel(): RoomCardViewModel {
        return viewModelProvider[RoomCardViewModel::class.java]
    }

    private val cardEditViewModel: CardEditMultipleViewModel
        get() = cardEditViewModelLazy.value
    private val meetViewModel: MeetViewModel
        get() = meetViewModelLazy.value
    private val roomCardViewModel: RoomCardViewModel
        get() = roomCardViewModelLazy.value
    /**
     * The counter is refreshed here as well as in the watcher, so it is right even if the
     * text-change callback has not fired.
     */
    private fun initViews() {
        initInput()
        initPublishButton()
        updateTextCountFromInput()
        // Reads the holder's value directly instead of calling take() as onExpectSettingChanged
        // does; a missing holder or setting hides the remaining-count label.
        val h: OnceHolder<ExpectSetting>? = roomCardViewModel.expectSetting.value
        val expectSetting: ExpectSetting? =
            if (h != null) {
                h.value as? ExpectSetting
            } else {
                null
            }
        val remain: Int? = expectSetting?.leftRoomCardCnt
        updateLeftTimes(remain)
    }

    private fun setup() {
        initViews()
        observeViewModels()
    }

    /**
     * The name is picked in order: the draft stored in MeetViewModel.inviteCode first, then
     * currentRoomName, which replaces it only when it is not blank.
     */
    private fun initInput() {
        restoreInputFromMeet()
        val roomName: String = roomCardViewModel.currentRoomName
        if (!roomName.isBlank()) {
            roomCardViewModel.roomName = roomName
        }
        // NewlineFilter stops line breaks from being typed, and the editor-action listener
        // consumes Enter so it only hides the keyboard.
        binding.etInputContent.setFilters(arrayOf(NewlineFilter.create()))
        binding.etInputContent.setOnEditorActionListener({ v: TextView?, actionId: Int, event: KeyEvent? ->
            onEditorAction(event)
        })
        // The watcher is bound before the text is set below, so filling the field already updates
        // the counter and the button state.
        inputLimiter.bindWatcherWithAction(binding.etInputContent, TEXT_LIMIT, null, object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val length = inputLength
                updateTextCount(length)
                updatePublishButton(length)
            }
        })
        // Clearing first and then appending leaves the cursor at the end of the restored name.
        binding.etInputContent.setText("")
        binding.etInputContent.append(roomCardViewModel.roomName)
        // A save result of 1 moves focus back into the input; any other value is ignored.
        cardEditViewModel.cardSaveResult.observe(viewLifecycleOwner, { integer: Int? ->
            onEditStateChanged(integer)
        })
    }

    private fun initPublishButton() {
        binding.btnPublish.setOnClickListener({ v: View? ->
            validateAndPublish()
        })
        updatePublishButton(inputLength)
    }

    /**
     * Each observer handles one stage of the publish flow. The holders are read with take(), so
     * each handler ignores a holder that returns null.
     */
    private fun observeViewModels() {
        roomCardViewModel.expectSetting.observe(viewLifecycleOwner, { holder: OnceHolder<ExpectSetting> ->
            onExpectSettingChanged(holder)
        })
        roomCardViewModel.expectSaveResult.observe(viewLifecycleOwner, { holder: OnceHolder<Int> ->
            onPublishResult(holder)
        })
        roomCardViewModel.queryResult.observe(viewLifecycleOwner, { holder: OnceHolder<Boolean> ->
            onPermissionResult(holder)
        })
        roomCardViewModel.updateResult.observe(viewLifecycleOwner, { holder: OnceHolder<Boolean> ->
            onAutoPublish(holder)
        })
        roomCardViewModel.labelState.observe(viewLifecycleOwner, { data: RoomLabelWrap? ->
            onLabelChanged(data)
        })
    }

    /**
     * Loading the expect setting here fills the remaining count and the limit state that
     * validateAndPublish checks later.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        loadRoomCardData()
    }

    /**
     * Saves the typed text as a draft each time the owner stops, so it can be restored the next
     * time the input is set up.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        saveDraft()
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: network,
     * online state, remaining count (a missing setting counts as 0), limit state 1, a blank label
     * name and blank text. Only when PermissionHelper.checkPermission returns false does it go on
     * to query the room switch.
     */
    private fun validateAndPublish() {
        if (NetworkHelper.showNetworkUnavailableIfNeed(binding.root.context)) {
            return
        }
        if (!MasterManager.isUserOnline()) {
            ToastUtils.showResourceIfNotEmpty(R.string.common_network_error)
            return
        }
        val h: OnceHolder<ExpectSetting>? = roomCardViewModel.expectSetting.value
        val expectSetting: ExpectSetting? =
            if (h != null) {
                (h.value as? ExpectSetting)
            } else {
                null
            }
        if ((if (expectSetting != null) expectSetting.leftRoomCardCnt else 0) <= 0) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_room_max_count_tips)
            return
        }
        val h2: OnceHolder<ExpectSetting>? = roomCardViewModel.expectSetting.value
        val expectSetting2: ExpectSetting? =
            if (h2 != null) {
                (h2.value as? ExpectSetting)
            } else {
                null
            }
        val limited: Boolean = expectSetting2 != null && expectSetting2.roomLimitState == 1
        if (limited) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_room_limit_state_tips)
            return
        }
        val labelState: RoomLabelWrap? = roomCardViewModel.labelState.value
        if (labelState == null || labelState.actualLabel.labelName.isBlank()) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_room_no_label_tips)
            return
        }
        if (binding.etInputContent.getText().isNullOrBlank()) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_room_no_topic_tips)
            return
        }
        if (!PermissionHelper.checkPermission(
                PermissionConstants.requiredPermission,
                true
            )
        ) {
            submitRoomCard()
        }
    }

    private fun loadRoomCardData() {
        roomCardViewModel.loadExpectSetting()
    }

    private fun submitRoomCard() {
        roomCardViewModel.queryRoomSwitch()
    }

    /**
     * The final send step, reached from both the permission result and the auto-publish result. It
     * re-reads the label, repeats the network check and submits the text, the label name and 0.
     */
    private fun sendCard() {
        val labelState: RoomLabelWrap? = roomCardViewModel.labelState.value
        if (labelState == null) {
            return
        }
        if (NetworkHelper.showNetworkUnavailableIfNeed(binding.root.context)) {
            return
        }
        roomCardViewModel.saveRoomCard(
            binding.etInputContent.getText()?.toString() ?: "",
            labelState.actualLabel.labelName,
            0
        )
    }

    private fun focusInput() {
        binding.etInputContent.setFocusable(true)
        binding.etInputContent.setFocusableInTouchMode(true)
        binding.etInputContent.requestFocus()
    }

    private fun hideKeyboard() {
        ActivityHelper.hideSoftInput(binding.root)
    }

    /**
     * Copies the stored draft into the view model; initInput may then replace it with
     * currentRoomName.
     */
    private fun restoreInputFromMeet() {
        roomCardViewModel.roomName = meetViewModel.inviteCode
    }

    /**
     * The dialog needs the root view's context to be a FragmentActivity, because the cast would
     * fail for any other context. Cancel has no listener and only closes the dialog.
     */
    private fun showOpenMeetDialog() {
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_meet_open_meet_title)
        builder.setPositiveButton(
            R.string.vst_string_common_go_setting,
            YWAlertDialog.OnDialogClickListener { v: View?, isChecked: Boolean ->
                onOpenSettingsClicked(isChecked)
            })
        builder.setNegativeButton(R.string.common_cancel, null)
        builder.create(false)
            .show(binding.root.context as FragmentActivity, "meet_switch_state")
    }

    /**
     * The tip shows only when expectGender is -1 or 0; any other value returns without a toast.
     */
    private fun showSendSuccessTip() {
        val expectGender: Int = roomCardViewModel.expectGender
        if (expectGender != -1 && expectGender != 0) {
            return
        }
        ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_send_room_card_success_tips_an)
    }

    private fun refreshMeet() {
        meetViewModel.clearSessionRoom()
    }

    /**
     * The length comes from TextLimitFilter.getTextLengthLegacy rather than from String.length,
     * and both the counter and the button use it.
     */
    private val inputLength: Int
        get() {
            val text: CharSequence? = binding.etInputContent.getText()
            val textContent: String = text?.toString() ?: ""
            return TextLimitFilter.getTextLengthLegacy(textContent)
        }
    /**
     * The button is enabled only when the length is above 0 and a label state exists. It checks
     * only that the label is not null, so validateAndPublish still rejects a blank label name.
     */
    private fun updatePublishButton(length: Int) {
        val labelAvailable: Boolean = roomCardViewModel.labelState.value != null
        val context: Context? = binding.btnPublish.context
        if (context == null) {
            return
        }
        if (length > 0 && labelAvailable) {
            binding.btnPublish.isEnabled = true
            binding.btnPublish.setBackgroundResource(R.drawable.meet_confirm_button)
            binding.btnPublish.setTextColor(binding.root.context.colorX(R.color.common_text_black))
            return
        }
        binding.btnPublish.isEnabled = false
        binding.btnPublish.setBackgroundResource(R.drawable.shape_rectangle_f5f6f7_r23dp)
        binding.btnPublish.setTextColor(Color.parseColor("#999999"))
    }

    /**
     * The counter is capped at TEXT_LIMIT. For example, a length of 12 shows 10 of 10 in the limit
     * color, while 7 shows 7 of 10 in a theme-dependent color.
     */
    private fun updateTextCount(length: Int) {
        val context: Context = binding.tvTextNumLimit.context ?: return
        val fixedLength: Int =
            if (length > TEXT_LIMIT) TEXT_LIMIT else length
        val textCount: String = String.format(
            context.string(R.string.vst_string_text_num_limit),
            fixedLength,
            TEXT_LIMIT
        )
        binding.tvTextNumLimit.text = textCount
        if (fixedLength < TEXT_LIMIT) {
            val color: Int =
                if (ThemeHelper.checkDarkMode(context)) Color.parseColor("#4D4D4D") else Color.parseColor(
                    "#BEBEBE"
                )
            binding.tvTextNumLimit.setTextColor(color)
            return
        }
        binding.tvTextNumLimit.setTextColor(Color.parseColor("#D82008"))
    }

    private fun updateTextCountFromInput() {
        val text: CharSequence? = binding.etInputContent.getText()
        val textContent: String = text?.toString() ?: ""
        updateTextCount(TextLimitFilter.getTextLengthLegacy(textContent))
    }

    /**
     * The label is shown only for a positive count; a null count, 0 or a negative count hides it.
     */
    private fun updateLeftTimes(remain: Int?) {
        if (remain != null) {
            if (remain > 0) {
                binding.tvLeftNumOfTimes.visibility = View.VISIBLE
                binding.tvLeftNumOfTimes.text = String.format(
                    AppContext.getString(R.string.vst_string_meet_msg_remain_count),
                    remain
                )
                return
            }
            binding.tvLeftNumOfTimes.visibility = View.GONE
            return
        }
        binding.tvLeftNumOfTimes.visibility = View.GONE
    }

    private fun saveDraft() {
        meetViewModel.inviteCode = binding.etInputContent.getText()?.toString() ?: ""
    }

    /**
     * Requests updateRoomCard(1); a true updateResult then sends the card through onAutoPublish.
     */
    private fun onOpenSettingsClicked(isChecked: Boolean) {
        if (NetworkHelper.showNetworkUnavailableIfNeed(binding.root.context)) {
            return
        }
        roomCardViewModel.updateRoomCard(1)
    }

    private fun onExpectSettingChanged(h: OnceHolder<ExpectSetting>?) {
        if (h == null) {
            return
        }
        val setting: ExpectSetting? = h.take()
        if (setting == null) {
            return
        }
        updateLeftTimes(setting.leftRoomCardCnt)
    }

    /**
     * A code of 0 is success: it shows the tip and saves the topic when a label exists. For
     * expectGender -1 or 1 it also enables meet, then it clears the session room and marks the
     * card edit state true. Code 1020058 has its own toast, and any other code shows the generic
     * failure toast.
     */
    private fun onPublishResult(h: OnceHolder<Int>?) {
        if (h == null) {
            return
        }
        val code: Int? = h.take()
        if (code == null) {
            return
        }
        when (code) {
            0 -> {
                showSendSuccessTip()
                val labelState: RoomLabelWrap? = roomCardViewModel.labelState.value
                if (labelState != null) {
                    roomCardViewModel.saveRoomTopic(
                        binding.etInputContent.getText()?.toString() ?: "",
                        labelState
                    )
                }
                val expectGender: Int = roomCardViewModel.expectGender
                if (expectGender == -1 || expectGender == 1) {
                    roomCardViewModel.setMeetEnabled(true)
                }
                refreshMeet()
                cardEditViewModel.cardEditState.setValue(OnceHolder<Boolean>(true))
            }

            1020058 -> {
                ToastUtils.showResourceDefault(R.string.vst_string_meet_prologue_send_forbidden_tip)
            }

            else -> {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_string_meet_msg_pub_failed)
            }
        }
    }

    /**
     * A false answer opens the settings dialog instead of sending; true sends the card.
     */
    private fun onPermissionResult(h: OnceHolder<Boolean>?) {
        if (h == null) {
            return
        }
        val allowed: Boolean? = h.take()
        if (allowed == null) {
            return
        }
        if (!allowed) {
            showOpenMeetDialog()
            return
        }
        sendCard()
    }

    /**
     * Only an Enter key-down is consumed. Returning false for other events, including a null
     * event, leaves the default editor handling in place.
     */
    private fun onEditorAction(event: KeyEvent?): Boolean {
        if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
            && event.getAction() == KeyEvent.ACTION_DOWN
        ) {
            hideKeyboard()
            return true
        }
        return false
    }

    /**
     * The card is sent only when the holder yields true; false or null does nothing.
     */
    private fun onAutoPublish(h: OnceHolder<Boolean>?) {
        if (h == null) {
            return
        }
        val expectGender: Boolean = h.take() ?: return
        if (expectGender) {
            sendCard()
        }
    }

    private fun onEditStateChanged(editState: Int?) {
        if (editState != null && editState == 1) {
            focusInput()
        }
    }

    /**
     * The label itself is not used here; a label change only re-evaluates the button against the
     * current input length.
     */
    private fun onLabelChanged(data: RoomLabelWrap?) {
        updatePublishButton(inputLength)
    }

    private companion object {
        // Maximum topic length shown in the counter
        const val TEXT_LIMIT = 10
    }
}
