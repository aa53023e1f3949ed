/*
 * Shows a full-screen invitation into a room: the owner's avatar and name, up to five member
 * avatars, a member count, an invite message with a vertical gradient, a looping animated tag and
 * a join button that counts down from 30 seconds before the dialog closes itself. The companion
 * show() fills the private fields on a new instance before showing it, and onViewCreated reads
 * them, so they must be set first. Tapping join hands the owner id to the sure listener and
 * dismisses. The timer and animation are stopped when the view is destroyed.
 */
package undertake

import analytics2.StatisticsReporter
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.gift.ImageLoader2
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogRoomInviteNewPersonBinding
import com.opensource.svgaplayer.SVGAParser
import common.ui.UserDisplayUtils
import common.widget.dialog.YWDialogFragment
import com.opensource.svgaplayer.SVGAVideoEntity
import android.content.DialogInterface

class NewPersonRoomInviteDialog : YWDialogFragment() {

    companion object  {
        /**
         * Starting value for the join-button countdown; the dialog dismisses when it reaches the
         * end.
         */
        const val COUNT_DOWN_SECONDS = 30

        fun show(
            activity: FragmentActivity?,
            roomOwnerId: Int,
            inviteContent: String?,
            memberId1: Int,
            memberId2: Int,
            memberId3: Int,
            memberId4: Int,
            memberId5: Int,
            memberCount: Int,
            onSureButtonClickListener: (Int) -> Unit,
            dismissListener: (() -> Unit)?
        ) {
            // Values are assigned straight to the instance's fields rather than passed through a
            // Bundle, and onViewCreated reads these fields.
            val dialog = NewPersonRoomInviteDialog()
            dialog.roomOwnerId = roomOwnerId
            dialog.inviteContent = inviteContent
            dialog.memberId1 = memberId1
            dialog.memberId2 = memberId2
            dialog.memberId3 = memberId3
            dialog.memberId4 = memberId4
            dialog.memberId5 = memberId5
            dialog.memberCount = memberCount
            dialog.onSureButtonClickListener = onSureButtonClickListener
            dialog.onDismissAction = dismissListener
            dialog.showAllowingStateLoss(activity?.supportFragmentManager, "NewPersonRoomInviteDialog")
        }
    }

    private lateinit var binding: DialogRoomInviteNewPersonBinding
    //房主的id
    private var roomOwnerId = 0
    /**
     * A member id of 0 means that avatar slot is left as laid out and nothing is loaded into it.
     */
    private var memberId1 = 0
    private var memberId2 = 0
    private var memberId3 = 0
    private var memberId4 = 0
    private var memberId5 = 0
    private var memberCount = 0
    /**
     * Receives roomOwnerId when the join button is tapped.
     */
    var onSureButtonClickListener: (Int) -> Unit = {}
    /**
     * Cleared after its first call in onDismiss, so it runs at most once per dialog.
     */
    var onDismissAction: (() -> Unit)? = null
    private var inviteContent: String? = ""
    /**
     * Non-null only while a countdown is running; cancelCountDown resets it to null.
     */
    private var countDownTimer: CountDownTimer? = null

    fun showDialog(fragmentManager: FragmentManager?, tag: String?) {
        // Throws if fragmentManager is null because of the non-null assertion.
        super.show(fragmentManager!!, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = View.inflate(context, R.layout.dialog_room_invite_new_person, null)
        binding = DialogRoomInviteNewPersonBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here keeps onTick from writing into the binding after the view is gone.
        cancelCountDown()
        // Stops the SVGA tag and clears its frame whether or not decoding ever finished.
        binding.vRoomTag.stopAnimation(true)

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissAction?.let{ it() }
        // Dropping the reference means a later onDismiss call does nothing more.
        onDismissAction = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog can be closed with back and by touching outside; the second setCancelable
        // call reapplies the value set here.
        setCancelable(true)
        val window = dialog!!.window
        setCancelable(isCancelable)
        dialog!!.setCanceledOnTouchOutside(true)
        if (window != null) {
            // A transparent background with a full-screen size and 50% dim lets the layout draw
            // its own card over the dimmed screen.
            window.setBackgroundDrawable(ColorDrawable(0))
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            lp.dimAmount = 0.5f
            window.setWindowAnimations(R.style.share_dialog_anim)
            window.attributes = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports event 323 with the owner id each time the view is created.
        StatisticsReporter.report(323, roomOwnerId)
        binding.ivClose.setOnSingleClickListener({ dismissAllowingStateLoss() })
        // Passing a listener makes the mask clickable, so taps on it are consumed without any
        // action.
        binding.rootMask.setOnClickListener(null)

        ImageLoader2.avatarLoader().displayAvatarDefaults(roomOwnerId, binding.ownerAvatar)
        if (memberId1 != 0) ImageLoader2.avatarLoader().displayAvatarDefaults(memberId1, binding.memberAvatar1)
        if (memberId2 != 0) ImageLoader2.avatarLoader().displayAvatarDefaults(memberId2, binding.memberAvatar2)
        if (memberId3 != 0) ImageLoader2.avatarLoader().displayAvatarDefaults(memberId3, binding.memberAvatar3)
        if (memberId4 != 0) ImageLoader2.avatarLoader().displayAvatarDefaults(memberId4, binding.memberAvatar4)
        if (memberId5 != 0) ImageLoader2.avatarLoader().displayAvatarDefaults(memberId5, binding.memberAvatar5)
        // The asset is decoded off the UI thread; SvgaLoadCallback starts playback or clears the
        // view.
        Dispatcher.runOnNewThread {
            val parser = SVGAParser(binding.vRoomTag.context)
            parser.decodeFromAssets("svga/in_room.svga", SvgaLoadCallback(binding))
        }

        // For example 150 shows "99+", while 99 shows "99".
        binding.tvMemberCount.text = if (memberCount > 99) "99+" else memberCount.toString()
        // A null or empty message falls back to the default guide text.
        binding.tvInviteContent.text = if (TextUtils.isEmpty(inviteContent)) getString(R.string.vst_string_user_room_guide_desc) else inviteContent
        binding.tvJoinText.setOnSingleClickListener({
            onSureButtonClickListener.invoke(roomOwnerId)
            dismissAllowingStateLoss()
        })

        // The name is written on the UI thread; if no user info comes back, the name view keeps
        // its layout text.
        UserDisplayUtils.queryUserCardByType(roomOwnerId, { userInfo, _ ->
            Dispatcher.runOnUiThread {
                if (userInfo != null){
                    binding.tvRoomOwnerName.text = userInfo.getUserName()
                }
            }
        }, 2)

        startCountDown(COUNT_DOWN_SECONDS)
        setContentColor()
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * The gradient runs from y=0 down one text-size height; CLAMP paints everything below that in
     * the end color.
     */
    private fun setContentColor() {
        val textView = binding.tvInviteContent
        val startColor = Color.parseColor("#FFF4526D")
        val endColor = Color.parseColor("#FFFF9941")
        val colors = intArrayOf(startColor, endColor)
        val position = floatArrayOf(0f, 1f)

        val mLinearGradient =
            LinearGradient(0f, 0f, 0f, textView.textSize, colors, position, Shader.TileMode.CLAMP)

        textView.paint?.shader = mLinearGradient
        textView.invalidate()
    }

    /**
     * Holds only the binding rather than the fragment, which is all the callbacks need.
     */
    private class SvgaLoadCallback(private val binding: DialogRoomInviteNewPersonBinding) : SVGAParser.ParseCompletion {

        override fun onComplete(videoItem: SVGAVideoEntity) {
            binding.vRoomTag.setVideoItem(videoItem)
            // A loop count of 0 makes the SVGA player repeat the animation indefinitely.
            binding.vRoomTag.setLoops(0)
            binding.vRoomTag.setClearsAfterStop(false)
            binding.vRoomTag.startAnimation()
        }

        override fun onError() {
            binding.vRoomTag.stopAnimation(true)
        }
    }

    private fun startCountDown(totalSeconds: Int) {
        // Writes the full count at once so the button reads "30s" before the first tick, then
        // replaces any running timer.
        updateCountDown(totalSeconds)
        cancelCountDown()
        countDownTimer = object : CountDownTimer(totalSeconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 30000 ms left gives 30; a final tick with e.g. 999 ms left gives 0, which is
                // raised to 1 so the button never reads "0s".
                val seconds = (millisUntilFinished / 1000).toInt().coerceAtLeast(1)
                updateCountDown(seconds)
            }

            override fun onFinish() {
                // Dismisses only while the fragment is still attached to its manager.
                if (isAdded) {
                    dismissAllowingStateLoss()
                }
            }
        }.apply { start() }
    }

    private fun updateCountDown(totalSeconds: Int) {
        // The countdown string receives the seconds with an "s" suffix, for example "12s".
        binding.tvJoinText.text = getString(R.string.vst_string_user_room_guide_join_countdown, "${totalSeconds}s")
    }
}
