/*
 * Shows a bottom-anchored dialog where the user picks a room type (0, 4 or FUN_ROOM) and then
 * switches to, re-enters or opens a room of that type. show packs an optional JoinRoom and a mode
 * into the fragment arguments, and onCreate reads them back. onViewCreated shows or hides rows
 * using capability checks and attaches click listeners. Each listener calls handleRoomChange,
 * which branches first on the mode (FORM_CHANGE_ROOM, FORM_CHAT or anything else) and then on the
 * picked type. The window is stretched to full width at the bottom in onStart, and the root's
 * bottom padding tracks the navigation bar inset.
 */
package chatroom.core.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import app.context.AppContext
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.FunRoomManager
import app.chatroom.room.PrisePowerHelper
import app.chatroom.room.RoomEntryManager
import chatroom.core.model.JoinRoom
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogRoomNormalTypeSelectBinding
import common.ui.BaseActivity
import common.widget.dialog.YWDialogFragment
import navigation.RoomNavigator

class RoomNormalTypeSelectDialog : YWDialogFragment() {
    /**
     * Room to re-enter in FORM_CHAT mode. It is null when show received none, and FORM_CHAT then
     * falls back to RoomNavigator.openRoom.
     */
    private var joinRoom: JoinRoom? = null
    /**
     * Mode read from arguments. 0, the default, matches neither FORM_CHANGE_ROOM nor FORM_CHAT and
     * takes the else branches in handleRoomChange.
     */
    private var type = 0
    /**
     * Set in onCreateView. Every use is a safe call, so code reached before inflation does
     * nothing.
     */
    private var viewBinding: DialogRoomNormalTypeSelectBinding? = null
    /**
     * Int.MIN_VALUE is never a real inset, so the first insets callback always applies padding.
     * Later callbacks with an unchanged bottom inset skip setPadding.
     */
    private var lastAppliedBottomInset = Int.MIN_VALUE

    companion object {
        const val DATA_KEY = "data_key"
        const val DATA_TYPE = "data_type"
        const val FORM_CHANGE_ROOM = 1
        const val FORM_CHAT = 2
        private const val DELAY_TIME_MS: Long = 1000

        /**
         * Room-type code for the fun room, handled in its own branch apart from the normal types 0
         * and 4.
         */
        const val FUN_ROOM = 1000

        /**
         * JvmStatic exposes this as a static method to Java callers. It only forwards to show.
         */
        @JvmStatic
        fun showDialog(
            activity: FragmentActivity,
            joinRoom: JoinRoom?,
            type: Int,
        ) {
            show(activity, joinRoom, type)
        }

        fun show(
            activity: FragmentActivity,
            joinRoom: JoinRoom? = null,
            type: Int = 0,
        ) {
            val dialog = RoomNormalTypeSelectDialog()
            val bundle = Bundle()
            // JoinRoom is stored only when present, so onCreate's getSerializable yields null
            // otherwise.
            if (joinRoom != null) {
                bundle.putSerializable(DATA_KEY, joinRoom)
            }
            bundle.putInt(DATA_TYPE, type)
            dialog.arguments = bundle
            dialog.show(activity, "RoomNormalTypeSelectDialog")
        }
    }

    private fun applyBottomInsets() {
        val rootView = viewBinding?.root ?: return

        // Padding is captured once, before the listener exists, so each callback adds the inset to
        // the original value instead of stacking. For example, bottom 16 with inset 48 gives 64,
        // and a later inset of 0 gives 16 again, not 64.
        val initialPaddingLeft = rootView.paddingLeft
        val initialPaddingTop = rootView.paddingTop
        val initialPaddingRight = rootView.paddingRight
        val initialPaddingBottom = rootView.paddingBottom

        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val typeMask = WindowInsetsCompat.Type.navigationBars()
            val bottomInset = insets.getInsets(typeMask).bottom

            if (lastAppliedBottomInset != bottomInset) {
                lastAppliedBottomInset = bottomInset

                view.setPadding(
                    initialPaddingLeft,
                    initialPaddingTop,
                    initialPaddingRight,
                    initialPaddingBottom + bottomInset,
                )
            }

            // Insets are returned unconsumed so child views still receive them.
            insets
        }

        // Forces a dispatch so the listener runs even if the view already got its insets before
        // the listener was attached.
        ViewCompat.requestApplyInsets(rootView)
    }

    private fun setStyle() {
        isCancelable = true
        // Both back press and a touch outside the dialog dismiss it.
        dialog?.setCanceledOnTouchOutside(true)
        // Runs from onStart after super.onStart, when the dialog's window exists, so the layout
        // params reach the shown window.
        setupWindow()
    }

    private fun setupWindow() {
        val window = dialog?.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            // Reassigning attributes is what pushes the modified params to the window.
            window.attributes = layoutParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The two-argument DialogFragment.setStyle must run before onCreateDialog, which is why it
        // is called here. It differs from the private no-argument setStyle used in onStart.
        setStyle(STYLE_NO_TITLE, R.style.SendGiftDialogStyle)
        // getInt returns 0 for a missing key, and the elvis operator covers null arguments, so
        // type defaults to 0.
        joinRoom = arguments?.getSerializable(DATA_KEY) as JoinRoom?
        type = arguments?.getInt(DATA_TYPE) ?: 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // The same style resource also supplies the window animations.
        window?.setWindowAnimations(R.style.SendGiftDialogStyle)
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        viewBinding = DialogRoomNormalTypeSelectBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onStart() {
        super.onStart()
        setStyle()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        applyBottomInsets()
        viewBinding?.apply {
            // The row for type 4 appears only with prise power. The FUN_ROOM row appears only when
            // a mgc scene resource exists, and that case also refreshes the room types.
            if (PrisePowerHelper.hasPrisePower()) {
                changeItemview2.visibility = View.VISIBLE
            } else {
                changeItemview2.visibility = View.GONE
            }

            if (FunRoomManager.containsMgcSceneResource()) {
                changeItemview3.visibility = View.VISIBLE
                FunRoomManager.refreshRoomTypes()
            } else {
                changeItemview3.visibility = View.GONE
            }

            // Labels for types 0 and 4 use the same format string with 10 and 14. handleRoomChange
            // builds the same names for its confirmation, so the two must stay in sync.
            tvRoomName1.text =
                AppContext.getFormattedString(
                    R.string.vst_string_normal_chat_room_entrance_text,
                    10,
                )
            tvRoomName2.text =
                AppContext.getFormattedString(
                    R.string.vst_string_normal_chat_room_entrance_text,
                    14,
                )
            // In change-room mode the row for the current room gets change_room_bg and a top-level
            // text color. For room type four or the zero-or-four case, the highlighted row gets no
            // listener, so tapping it does nothing. With an active scene all three rows stay
            // clickable.
            if (type == FORM_CHANGE_ROOM) {
                if (ChatRoomManager.hasActiveScene()) {
                    changeItemview3.setBackgroundResource(R.drawable.change_room_bg)
                    tvRoomName3.setTextColor(
                        AppContext.getColorOfTop(R.color.v5_font_level_1_color),
                    )
                    changeItemview1.setOnClickListener { handleRoomChange(0) }
                    changeItemview2.setOnClickListener { handleRoomChange(4) }
                    changeItemview3.setOnClickListener { handleRoomChange(FUN_ROOM) }
                } else if (ChatRoomManager.isRoomTypeFour()) {
                    changeItemview2.setBackgroundResource(R.drawable.change_room_bg)
                    tvRoomName2.setTextColor(AppContext.getColorOfTop(R.color.v5_font_level_1_color))
                    changeItemview1.setOnClickListener { handleRoomChange(0) }
                    changeItemview3.setOnClickListener { handleRoomChange(FUN_ROOM) }
                } else if (ChatRoomManager.isRoomTypeZeroOrFour()) {
                    changeItemview1.setBackgroundResource(R.drawable.change_room_bg)
                    tvRoomName1.setTextColor(AppContext.getColorOfTop(R.color.v5_font_level_1_color))
                    changeItemview2.setOnClickListener { handleRoomChange(4) }
                    changeItemview3.setOnClickListener { handleRoomChange(FUN_ROOM) }
                } else {
                    // Pairs rows with room types by capability. A row with no entry gets no
                    // listener. For example, with prise power but no mgc resource, rows 1 and 2
                    // get 0 and 4, and row 3 stays hidden with no listener.
                    val clicks = if (FunRoomManager.containsMgcSceneResource() && PrisePowerHelper.hasPrisePower()) {
                        mapOf(
                            changeItemview1 to 0,
                            changeItemview2 to 4,
                            changeItemview3 to FUN_ROOM,
                        )
                    } else if (PrisePowerHelper.hasPrisePower()) {
                        mapOf(
                            changeItemview1 to 0,
                            changeItemview2 to 4,
                        )
                    } else {
                        mapOf(
                            changeItemview1 to 0,
                            changeItemview3 to FUN_ROOM,
                        )
                    }
                    for ((view, roomType) in clicks) {
                        view.setOnClickListener { handleRoomChange(roomType) }
                    }
                }
            } else {
                // Outside change-room mode, listeners come from the same capability map, with no
                // highlighting.
                val clicks = if (FunRoomManager.containsMgcSceneResource() && PrisePowerHelper.hasPrisePower()) {
                    mapOf(
                        changeItemview1 to 0,
                        changeItemview2 to 4,
                        changeItemview3 to FUN_ROOM,
                    )
                } else if (PrisePowerHelper.hasPrisePower()) {
                    mapOf(
                        changeItemview1 to 0,
                        changeItemview2 to 4,
                    )
                } else {
                    mapOf(
                        changeItemview1 to 0,
                        changeItemview3 to FUN_ROOM,
                    )
                }
                for ((view, roomType) in clicks) {
                    view.setOnClickListener { handleRoomChange(roomType) }
                }
            }
        }
    }

    /**
     * 处理房间类型切换
     */
    private fun handleRoomChange(roomType: Int) {
        // The local copy shadows the property. It is null once the fragment is detached, and the
        // dialog is then just dismissed.
        val context = context
        if (context == null) {
            dismissAllowingStateLoss()
            return
        }
        when (type) {
            FORM_CHANGE_ROOM -> {
                when (roomType) {
                    FUN_ROOM -> {
                        // climax is 4 with prise power, otherwise 0. It is passed on as the first
                        // argument to the fun-room dialogs and to navigation.
                        val climax = if (PrisePowerHelper.hasPrisePower()) 4 else 0
                        // With several mgc types a second dialog lets the user choose one. This
                        // needs a BaseActivity context; otherwise nothing opens, but this dialog
                        // is still dismissed at the end.
                        if (FunRoomManager.hasMultipleMgcTypes()) {
                            val activity = context as? BaseActivity
                            if (activity != null) {
                                RoomFunTypeSelectDialog.showDialog(activity, climax, FORM_CHANGE_ROOM)
                            }
                        } else {
                            // 直接返回，不关闭弹窗
                            if (ChatRoomManager.hasActiveScene()) {
                                return
                            }
                            // With one mgc type a confirmation is shown using the first type id
                            // and its name. On confirm, the fun room opens on whichever activity
                            // is on top at that moment.
                            FunRoomManager.showChangeRoomDialog(
                                climax,
                                AppContext.getString(R.string.vst_string_jp_room_title_fun),
                                FunRoomManager.getFirstMgcTypeId(),
                                FunRoomManager.getRoomTypeName(FunRoomManager.getFirstMgcTypeId()),
                            ) {
                                val activity = AppContext.getTopActivity()
                                if (activity != null) {
                                    RoomNavigator.openFunRoom(
                                        activity,
                                        climax,
                                        FunRoomManager.getFirstMgcTypeId(),
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                        // Types 0 and 4 get the same names as their row labels. Any other type
                        // gets an empty name.
                        val name =
                            when (roomType) {
                                0 ->
                                    AppContext.getFormattedString(
                                        R.string.vst_string_normal_chat_room_entrance_text,
                                        10,
                                    )
                                4 ->
                                    AppContext.getFormattedString(
                                        R.string.vst_string_normal_chat_room_entrance_text,
                                        14,
                                    )
                                else -> ""
                            }
                        // Normal rooms pass 0 and an empty string in the fun-type id and name
                        // slots. On confirm, the room of the chosen type opens on the top
                        // activity.
                        FunRoomManager.showChangeRoomDialog(
                            roomType,
                            name!!,
                            0,
                            "",
                        ) {
                            val activity = AppContext.getTopActivity()
                            if (activity != null) {
                                RoomNavigator.openRoom(activity, roomType)
                            }
                        }
                    }
                }
            }
            FORM_CHAT -> {
                when (roomType) {
                    // Chat mode opens the fun room directly with no confirmation dialog.
                    FUN_ROOM -> {
                        if (FunRoomManager.hasMultipleMgcTypes()) {
                            val activity = context as? BaseActivity
                            if (activity != null) {
                                val climax = if (PrisePowerHelper.hasPrisePower()) 4 else 0
                                RoomFunTypeSelectDialog.showDialog(activity, climax, FORM_CHAT)
                            }
                        } else {
                            val activity = AppContext.getTopActivity()
                            if (activity != null) {
                                RoomNavigator.openFunRoom(
                                    activity,
                                    if (PrisePowerHelper.hasPrisePower()) 4 else 0,
                                    FunRoomManager.getFirstMgcTypeId(),
                                )
                            }
                        }
                        // Dismissing here and returning keeps the shared dismissal below from
                        // running a second time.
                        dismissAllowingStateLoss()
                        return
                    }
                    else -> {
                        // The property is copied to a local for a smart cast. The chosen type is
                        // written into the passed JoinRoom before entry, and nothing is entered
                        // unless the context is a BaseActivity.
                        val room = joinRoom
                        if (room != null) {
                            room.setRoomType(roomType)
                            (context as? BaseActivity)?.let { activity ->
                                RoomEntryManager.enterRoom(activity, room)
                            }
                        } else {
                            val activity = AppContext.getTopActivity()
                            if (activity != null) {
                                RoomNavigator.openRoom(activity, roomType)
                            }
                        }
                    }
                }
            }
            else -> {
                // Any other mode acts like chat mode, but the type dialog gets no mode argument
                // and no JoinRoom is used.
                when (roomType) {
                    FUN_ROOM -> {
                        if (FunRoomManager.hasMultipleMgcTypes()) {
                            val activity = context as? BaseActivity
                            if (activity != null) {
                                val climax = if (PrisePowerHelper.hasPrisePower()) 4 else 0
                                RoomFunTypeSelectDialog.showDialog(activity, climax)
                            }
                        } else {
                            val activity = AppContext.getTopActivity()
                            if (activity != null) {
                                RoomNavigator.openFunRoom(
                                    activity,
                                    if (PrisePowerHelper.hasPrisePower()) 4 else 0,
                                    FunRoomManager.getFirstMgcTypeId(),
                                )
                            }
                        }
                        dismissAllowingStateLoss()
                        return
                    }
                    else -> {
                        val activity = AppContext.getTopActivity()
                        if (activity != null) {
                            RoomNavigator.openRoom(activity, roomType)
                        }
                    }
                }
            }
        }
        // Shared dismissal for every path that did not return early, including the change-room
        // paths that only showed a confirmation.
        dismissAllowingStateLoss()
    }
}
