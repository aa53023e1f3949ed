/*
 * Full-screen dialog for editing a user's nameplate, with a live counter against maxNameLength.
 * The user id travels in the fragment arguments, set by show(activity, userId), and each
 * user-specific step is skipped when that id is 0 or less. Once the view exists, listeners are
 * attached, the avatar and nickname are shown, and the view model loads the current nameplate into
 * the field. Saving rejects text containing emoji, then asks the view model to save and dismisses
 * only in its callback. showIfPowerEnough opens the dialog only when
 * ChatRoomManager.findPrisePower(9) has reached its threshold, and otherwise shows an alert that
 * links to the help page.
 */
package chatroom.core.widget

import binding.BindingAdapters
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import chatroom.core.viewmodels.NameplateEditDialogViewModel
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.text.TextHelper
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.NameplateEditDialogBinding
import common.widget.dialog.YWAlertDialog
import app.context.AppContext
import farm.dialog.FarmBaseDialog
import app.common.util.HelpPages
import home.manager.TextWatcherBinder
import app.gift.ImageLoader2
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomHelper
import toast.ToastUtils

class NameplateEditDialog : FarmBaseDialog() {

    private var _binding: NameplateEditDialogBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding: NameplateEditDialogBinding
        get() = _binding!!

    /**
     * This is 0 when no arguments are set, which makes every step guarded by mUserId > 0 do
     * nothing.
     */
    private val mUserId: Int
        get() = arguments?.getInt("userId") ?: 0

    private val viewModel by lazy {
        ViewModelProvider(this)[NameplateEditDialogViewModel::class.java]
    }

    /**
     * CountingTextWatcher reads this value for the counter, and TextWatcherBinder receives it as
     * the limit.
     */
    val maxNameLength = 8

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NameplateEditDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setStyle()
    }

    /**
     * The soft keyboard is hidden first, and this needs the binding, so dismissing before the view
     * exists throws.
     */
    override fun dismissAllowingStateLoss() {
        ActivityHelper.hideSoftInput(activity, binding.etNameplate)
        super.dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListener()
        initDialogView()
        getNameplate()
    }

    /**
     * The window is set to full width and full height here, after the dialog window exists, and
     * this is applied again on each resume.
     */
    override fun onResume() {
        super.onResume()

        initWindow()
    }

    private fun initWindow() {
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            initWindowLayoutParam(this)
        }
    }

    private fun initWindowLayoutParam(window: Window) {
        val layoutParams = window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
        }
        window.attributes = layoutParams
    }

    fun show(activity: FragmentActivity, userId: Int) {
        // The id is kept in the arguments, so an instance the system recreates still has it.
        arguments = Bundle().apply { putInt("userId", userId) }
        show(activity, "NameplateEditDialog")
    }

    private fun initDialogView() {
        val tvNameLimit = binding.tvNameLimit
        // The counter starts at 0 before any text is entered; the watcher updates it after every
        // change, including the setText in getNameplate.
        tvNameLimit.text = String.format(getString(R.string.vst_string_text_num_limit), 0, maxNameLength)

        // The watcher receives this dialog so it can read maxNameLength and the format string.
        TextWatcherBinder().bindWatcherWithAction(binding.etNameplate, maxNameLength, null, CountingTextWatcher(tvNameLimit, this))

        // The avatar gets a round crop with a white border, and the avatar and nickname are loaded
        // only for a positive user id.
        if (mUserId > 0) {
            val roundParams: RoundParams = RoundParams(true).apply {
                this.borderColor = Color.WHITE
                this.borderWidth = AppContext.getContext().dimensPo(com.torvedor.smallest_width.R.dimen.dimenResLowerA).toFloat()
            }
            binding.ivDialogEditNameplateAvatar.setRoundParams(roundParams)
            ImageLoader2.getAvatarImageLoader().displayAvatarDefault(mUserId, binding.ivDialogEditNameplateAvatar)

            BindingAdapters.bindUserNickname(binding.tvDialogEditNameplateName, mUserId)
        }
    }

    /**
     * Runs from onStart: the back key and outside touches do nothing, so only the close button or
     * a successful save closes the dialog.
     */
    private fun setStyle() {
        isCancelable = false
        setCanceledOnTouchOutside(false)
    }

    private fun initListener() {
        binding.ivDialogNameplateEditClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.tvNameplateSave.setOnClickListener {
            saveNameplate()
        }
    }

    private fun getNameplate() {
        if (mUserId > 0) {
            // A null result leaves the field empty; otherwise the third element of the result
            // becomes the text, which also triggers the counter.
            viewModel.resetNameplate(mUserId) {
                if (it == null) {
                    return@resetNameplate
                }

                binding.etNameplate.setText(it.third)
            }
        }
    }

    private fun saveNameplate() {
        if (mUserId > 0) {
            // The text is trimmed, and a null text becomes an empty string, which is still sent
            // when it has no emoji.
            val nameplate = binding.etNameplate.text?.toString()?.trim().orEmpty()
            if (TextHelper.isContainsEmoji(nameplate)) {
                ToastUtils.showResourceDefault(R.string.profile_my_custom_label_emoji)
                return
            }

            // The dialog closes only when the view model invokes this callback; if it never does,
            // the dialog stays open.
            viewModel.saveNameplate(mUserId, nameplate) {
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {

        fun showIfPowerEnough(activity: FragmentActivity, userId: Int) {
            val ntfBean = ChatRoomManager.findPrisePower(9)
            // A missing record or too low a count shows the alert. For example, priseCount 4 with
            // threshold 5 shows the alert, while 5 with threshold 5 opens the dialog.
            if (ntfBean != null && ntfBean.priseCount >= ntfBean.threshold) {
                NameplateEditDialog().show(activity, userId)
            } else {
                // The alert is shown on AppContext.getTopActivity() rather than on the activity
                // passed in.
                YWAlertDialog.Builder().apply {
                    setTitleRes(R.string.vst_string_profile_my_custom_label_no_power_an)
                    setPositiveButton(R.string.vst_string_room_expression_power_more) { _, _ ->
                        HelpPages.openRoomCommendHelp()
                    }
                    setNegativeButton(R.string.vst_string_common_new_close, null)
                }
                        .create(false)
                        .show(AppContext.getTopActivity(), "alert_room_like_count_not_enough")
            }
        }
    }
}
