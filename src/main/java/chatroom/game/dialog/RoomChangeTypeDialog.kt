/*
 * Bottom sheet that lets the user switch the current room's type. onViewCreated builds three fixed
 * options (normal, music, accompany), each flagged by ChatRoomManager as current or not, and shows
 * them in a grid through ChangeRoomAdapter. A click is vetted in order: a foreground game blocks
 * it with a toast, some normal or music choices hand off to a dedicated selection dialog, and any
 * other not-current choice goes through FunRoomManager's confirm dialog before RoomNavigator
 * switches the type.
 */
package chatroom.game.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.FunRoomManager
import app.chatroom.room.PrisePowerHelper
import app.context.AppContext
import app.game.GameRoomManager
import chatroom.core.dialog.RoomMusicTypeSelectDialog
import chatroom.core.dialog.RoomNormalTypeSelectDialog
import chatroom.game.adapter.ChangeRoomAdapter
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogRoomChangeTypeBinding
import common.widget.YWAnimationDialogFragment
import navigation.RoomNavigator
import toast.ToastUtils

class RoomChangeTypeDialog : YWAnimationDialogFragment() {
    /**
     * Null until onCreateView inflates it, hence the safe calls.
     */
    private var viewBinding: DialogRoomChangeTypeBinding? = null
    private var mAdapter: ChangeRoomAdapter? = null

    companion object {

        @JvmStatic
        fun showDialog(activity: FragmentActivity?) {
            val roomChangeTypeDialog = RoomChangeTypeDialog()
            roomChangeTypeDialog.show(activity, "RoomChangeTypeDialog")
        }
    }

    override val windowAnimationStyle: Int get() {
        return R.style.BottomDialogAnimation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DialogRoomChangeTypeBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog!!.window
            dialog!!.setCancelable(true)
            dialog!!.setCanceledOnTouchOutside(true)
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val lp = window.attributes
                // 设置dialog宽度全屏
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                // 设置dialog高度为包裹内容
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                // 设置dialog到屏幕底部
                lp.gravity = Gravity.BOTTOM
                // Zero dim keeps the room behind undarkened; with the transparent background and
                // bottom gravity the dialog shows as a full-width sheet hugging the screen bottom.
                lp.dimAmount = 0f
                window.attributes = lp
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mAdapter = ChangeRoomAdapter(list = ArrayList())
        // Option 0 counts as current for room type zero or four, so both map to the single normal
        // entry.
        val data = listOf(
            Triple(0, AppContext.getString2(R.string.vst_string_jp_room_title_normal), ChatRoomManager.isRoomTypeZeroOrFour()),
            Triple(1, AppContext.getString2(R.string.vst_string_jp_room_title_music), ChatRoomManager.isRoomTypeOne()),
            Triple(2, AppContext.getString2(R.string.vst_string_jp_room_title_accompany), ChatRoomManager.isRoomTypeTwo()),
        )

        // With the three entries below, the span count is 3, giving one row of three cells.
        val layoutParams = GridLayoutManager(context, if (data.size <= 3) 3 else 2)
        viewBinding?.rvTypeList?.let {
            it.adapter = mAdapter
            it.layoutManager = layoutParams
        }

        mAdapter?.setNewData(data)
        mAdapter!!.setOnItemClickListener { _, _, position ->
            val item = mAdapter!!.data[position]
            // 正在游戏中的派对到不支持切换类型
            if (GameRoomManager.isInForeground) {
                ToastUtils.showResourceDefault(R.string.vst_string_game_match_processing_tip)
                return@setOnItemClickListener
            }
            // Checked before the current-type test, so tapping normal or music can reopen their
            // sub-type dialogs even when that type is already active.
            if (item.first == 0 && (PrisePowerHelper.hasPrisePower() || FunRoomManager.containsMgcScene())) {
                dismissAllowingStateLoss()
                RoomNormalTypeSelectDialog.showDialog(requireActivity(), null, 1)
                return@setOnItemClickListener
            }
            if (item.first == 1 && FunRoomManager.containsType1Scene()) {
                dismissAllowingStateLoss()
                RoomMusicTypeSelectDialog.showDialog(requireActivity(), null, 1)
                return@setOnItemClickListener
            }
            // Tapping the current option with no hand-off does nothing and leaves the dialog open.
            // Otherwise the dialog closes right after the confirm dialog is shown, without waiting
            // for its callback, whose value goes straight to switchRoomType with the chosen type
            // code.
            if (!item.third) {
                FunRoomManager.showChangeRoomDialog(item.first, item.second, 0, "") {
                    RoomNavigator.switchRoomType(it, item.first)
                }
                dismissAllowingStateLoss()
            }
        }
    }
}
