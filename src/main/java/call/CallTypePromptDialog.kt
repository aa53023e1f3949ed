/*
 * Shows a full-width dialog at the bottom of the screen that asks whether to start a video call or
 * a voice call with one user, or to cancel. newInstance stores the user id in the arguments.
 * onCreate closes the dialog when that id resolves to 0. onCreateView inflates the binding,
 * onStart styles the window, and onViewCreated widens the touch areas and wires the three buttons.
 * Either call button first checks that the user is a friend. If not, it shows a toast and closes.
 * If so, it closes only once CallLauncher reports that the call launched. The binding is valid
 * only between onCreateView and onDestroyView.
 */
package call

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.call.CallLauncher
import app.friend.manager.FriendManager
import app.screen.ScreenUtils
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogCallTypePromptBinding
import common.widget.dialog.YWDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import toast.ToastUtils

class CallTypePromptDialog : YWDialogFragment() {

    /**
     * Backing field for the view binding; it is non-null only while the view exists.
     */
    private var _binding: DialogCallTypePromptBinding? = null
    private val binding: DialogCallTypePromptBinding
        get() {
            val current = _binding
            // Throws IllegalArgumentException if the binding is read before onCreateView or after
            // onDestroyView.
            require(current != null)
            return current
        }

    /**
     * Runs on the main thread; the SupervisorJob keeps one failing child from cancelling the
     * others, and the scope is cancelled in onDestroy.
     */
    private val coroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Read once on first access; missing arguments or a missing key both give 0, which onCreate
     * treats as having no target user.
     */
    private val userId: Int by lazy { arguments?.getInt(EXTRA_USER_ID, 0) ?: 0 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The allowing-state-loss variant lets the dismiss go through even after the fragment's
        // state has been saved.
        if (userId == 0) dismissAllowingStateLoss()
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requestFeature must run before the window gets its content, so it comes here, before the
        // layout is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogCallTypePromptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // A transparent window background lets the layout's own background and shape show,
            // with no default dialog frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params: WindowManager.LayoutParams = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            // Assigning the attributes back is what makes the window apply the new size and
            // gravity.
            attributes = params
            setWindowAnimations(R.style.share_dialog_anim)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val screenWidth = ScreenUtils.getScreenWidth(activity)
        listOf(
            binding.videoCallTv, binding.audioCallTv, binding.cancelTv
        ).forEach {
            // Widens the tap area of each button, so a tap beside a narrow label still hits it.
            expandViewTouch(it, screenWidth)
        }

        binding.videoCallTv.setOnClickListener {
            // If the user is not a friend, checkFriend has already shown a toast, and the dialog
            // just closes.
            if (checkFriend()) {
                CallLauncher.startVideoCall(7, userId) { launched ->
                    if (launched) dismissAllowingStateLoss()
                }
            } else dismissAllowingStateLoss()
        }
        binding.audioCallTv.setOnClickListener {
            if (checkFriend()) {
                CallLauncher.startVoiceCall(activity, 7, userId) { launched ->
                    if (launched) dismissAllowingStateLoss()
                }
            } else dismissAllowingStateLoss()
        }
        binding.cancelTv.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (coroutineScope.coroutineContext[Job] != null) {
            coroutineScope.cancel()
        }
    }

    private fun checkFriend(): Boolean {
        // The friendship check runs on every tap, not once at creation, so it always uses the
        // current friend list.
        if (!FriendManager.isFriend(userId)) {
            ToastUtils.showResourceDefault(R.string.vst_string_message_call_no_strangeness)
            return false
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the dialog holds no views after they are destroyed; the
        // binding getter then throws.
        _binding = null
    }

    private fun expandViewTouch(view: View, screenWidth: Int) {
        // Posted so the view is already laid out; before layout its width would still be 0.
        view.post {
            // Half the width left over on screen, e.g. (1080 − 400) / 2 = 340; it is passed as the
            // last two amounts, with zero for the first two.
            val value: Int = (screenWidth - view.width) / 2
            ViewHelper.expandViewTouchDelegateComposite(view, 0, 0, value, value)
        }
    }

    companion object {
        private const val EXTRA_USER_ID = "EXTRA_USER_ID"

        @JvmStatic
        fun newInstance(uid: Int): CallTypePromptDialog {
            val args = Bundle()
            args.putInt(EXTRA_USER_ID, uid)
            val dialog = CallTypePromptDialog()
            dialog.arguments = args
            return dialog
        }
    }

}
