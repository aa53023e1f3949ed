package chatroom.core.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.FunRoomManager
import app.chatroom.room.RoomEntryManager
import app.context.AppContext
import chatroom.core.model.JoinRoom
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogRoomMusicTypeSelectBinding
import common.ui.BaseActivity
import common.widget.dialog.YWDialogFragment
import navigation.RoomNavigator

/**
 * Bottom sheet for choosing the kind of music room (room type 1), the music counterpart of
 * RoomNormalTypeSelectDialog: item 1 is the plain music room, item 3 the themed scene room (the
 * fun-room scenes of room type 1, shown while one is active). The "type" argument selects the flow:
 * FORM_CHANGE_ROOM (switch the current room), FORM_CHAT (before entering joinRoom), or any other
 * value (open the master's own room).
 */
class RoomMusicTypeSelectDialog : YWDialogFragment() {
    private var joinRoom: JoinRoom? = null
    private var type = 0
    private var viewBinding: DialogRoomMusicTypeSelectBinding? = null

    companion object {
        const val DATA_KEY = "data_key"
        const val DATA_TYPE = "data_type"
        const val FORM_CHANGE_ROOM = 1
        const val FORM_CHAT = 2

        /** The room type of the music room. */
        private const val MUSIC_ROOM = 1

        /** The themed scene choice, kept apart from the real room type. */
        const val SCENE_ROOM = 1000

        @JvmStatic
        fun showDialog(
            activity: FragmentActivity,
            joinRoom: JoinRoom?,
            type: Int,
        ) {
            val dialog = RoomMusicTypeSelectDialog()
            val bundle = Bundle()
            if (joinRoom != null) {
                bundle.putSerializable(DATA_KEY, joinRoom)
            }
            bundle.putInt(DATA_TYPE, type)
            dialog.arguments = bundle
            dialog.show(activity, "RoomMusicTypeSelectDialog")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.SendGiftDialogStyle)
        joinRoom = arguments?.getSerializable(DATA_KEY) as JoinRoom?
        type = arguments?.getInt(DATA_TYPE) ?: 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setWindowAnimations(R.style.SendGiftDialogStyle)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        viewBinding = DialogRoomMusicTypeSelectBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onStart() {
        super.onStart()
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        // Full width, content height, pinned to the bottom.
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            tvRoomName1.text = AppContext.getString(R.string.vst_string_jp_room_title_music)
            tvRoomName3.text = AppContext.getString(R.string.vst_string_jp_room_title_fun)
            // The scene item is offered only while a type-1 scene is active.
            if (FunRoomManager.containsSceneResource()) {
                changeItemview3.visibility = View.VISIBLE
                FunRoomManager.refreshRoomTypes()
            } else {
                changeItemview3.visibility = View.GONE
            }
            // In the change-room flow the item of the current room is highlighted and not
            // clickable.
            if (type == FORM_CHANGE_ROOM && ChatRoomManager.isSceneRoomActive()) {
                changeItemview3.setBackgroundResource(R.drawable.change_room_bg)
                tvRoomName3.setTextColor(AppContext.getColorOfTop(R.color.v5_font_level_1_color))
                changeItemview1.setOnClickListener { handleRoomChange(MUSIC_ROOM) }
            } else if (type == FORM_CHANGE_ROOM && ChatRoomManager.isRoomTypeOne()) {
                changeItemview1.setBackgroundResource(R.drawable.change_room_bg)
                tvRoomName1.setTextColor(AppContext.getColorOfTop(R.color.v5_font_level_1_color))
                changeItemview3.setOnClickListener { handleRoomChange(SCENE_ROOM) }
            } else {
                changeItemview1.setOnClickListener { handleRoomChange(MUSIC_ROOM) }
                changeItemview3.setOnClickListener { handleRoomChange(SCENE_ROOM) }
            }
        }
    }

    private fun handleRoomChange(roomType: Int) {
        val context = context
        if (context == null) {
            dismissAllowingStateLoss()
            return
        }
        if (roomType == SCENE_ROOM) {
            if (FunRoomManager.hasMultipleSceneTypes()) {
                // Several scenes: the scene picker (the fun-room picker over type 1) chooses.
                val activity = context as? BaseActivity
                if (activity != null) {
                    RoomFunTypeSelectDialog.showDialog(activity, MUSIC_ROOM, type, null, joinRoom)
                }
            } else if (type == FORM_CHANGE_ROOM) {
                val sceneId = FunRoomManager.getFirstSceneTypeId()
                FunRoomManager.showChangeRoomDialog(
                    MUSIC_ROOM,
                    AppContext.getString(R.string.vst_string_jp_room_title_fun),
                    sceneId,
                    FunRoomManager.getRoomTypeName(sceneId),
                ) {
                    AppContext.getTopActivity()?.let { activity ->
                        RoomNavigator.openFunRoom(activity, MUSIC_ROOM, sceneId)
                    }
                }
            } else if (type == FORM_CHAT && joinRoom != null) {
                // The caller's JoinRoom enters with the only scene, as the scene picker does on the
                // multi-scene path.
                val room = joinRoom!!
                room.setRoomType(MUSIC_ROOM)
                room.getRoom().setSceneId(FunRoomManager.getFirstSceneTypeId())
                (context as? BaseActivity)?.let { activity ->
                    RoomEntryManager.enterRoom(activity, room)
                }
            } else {
                AppContext.getTopActivity()?.let { activity ->
                    RoomNavigator.openFunRoom(activity, MUSIC_ROOM, FunRoomManager.getFirstSceneTypeId())
                }
            }
            dismissAllowingStateLoss()
            return
        }
        when (type) {
            FORM_CHANGE_ROOM -> {
                FunRoomManager.showChangeRoomDialog(
                    MUSIC_ROOM,
                    AppContext.getString(R.string.vst_string_jp_room_title_music),
                    0,
                    "",
                ) {
                    AppContext.getTopActivity()?.let { activity ->
                        RoomNavigator.openRoom(activity, MUSIC_ROOM)
                    }
                }
            }
            FORM_CHAT -> {
                val room = joinRoom
                if (room != null) {
                    // The caller's JoinRoom enters as a music room.
                    room.setRoomType(MUSIC_ROOM)
                    (context as? BaseActivity)?.let { activity ->
                        RoomEntryManager.enterRoom(activity, room)
                    }
                } else {
                    AppContext.getTopActivity()?.let { activity ->
                        RoomNavigator.openRoom(activity, MUSIC_ROOM)
                    }
                }
            }
            else -> {
                AppContext.getTopActivity()?.let { activity ->
                    RoomNavigator.openRoom(activity, MUSIC_ROOM)
                }
            }
        }
        dismissAllowingStateLoss()
    }
}
