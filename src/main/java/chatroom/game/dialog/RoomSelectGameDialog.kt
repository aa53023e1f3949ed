/*
 * Bottom sheet that shows on-shop game configs in a four-column grid and reports the tapped one.
 * showDialog returns the instance so the caller can attach an OnGameSelectListener. The list
 * starts empty and is filled when GameRoomConfigCache.getOnShopConfigs calls back. A tap notifies
 * the listener, if one is set, and then dismisses the dialog.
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
import app.game.GameRoomConfigCache
import chatroom.game.adapter.SelectGameAdapter
import chatroom.game.model.GameRoomConfigDetail
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogRoomSelectGameBinding
import common.widget.YWAnimationDialogFragment
import gameselect.OnGameSelectListener

class RoomSelectGameDialog : YWAnimationDialogFragment() {

    private var viewBinding: DialogRoomSelectGameBinding? = null
    private var mAdapter: SelectGameAdapter? = null

    /**
     * Null until setOnGameSelectListener is called; with no listener a tap only dismisses.
     */
    private var mListener: OnGameSelectListener<GameRoomConfigDetail>? = null

    companion object {

        @JvmStatic
        fun showDialog(activity: FragmentActivity?): RoomSelectGameDialog {
            val roomSelectGameDialog = RoomSelectGameDialog()
            roomSelectGameDialog.show(activity, "RoomSelectGameDialog")
            return roomSelectGameDialog
        }

        /**
         * Companion-level flag set to true whenever a dialog's view is created; nothing here
         * resets it to false.
         */
        @JvmStatic
        var DEFAULT_SHOW_SELECT_GAME = false
    }

    override val windowAnimationStyle: Int get() {
        return R.style.BottomDialogAnimation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DialogRoomSelectGameBinding.inflate(inflater, container, false)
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
                // Zero dim leaves the room behind undarkened; the other settings make a full-width
                // transparent sheet anchored to the bottom.
                lp.dimAmount = 0f
                window.attributes = lp
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DEFAULT_SHOW_SELECT_GAME = true
        mAdapter = SelectGameAdapter(ArrayList<GameRoomConfigDetail>())
        viewBinding?.rvGameList?.let {
            it.adapter = mAdapter
            it.layoutManager = GridLayoutManager(context, 4)
        }
        mAdapter?.setOnItemClickListener { _, _, position ->
            val item = mAdapter?.getItem(position)
            if (item != null) {
                mListener?.onGameSelect(position, item)
            }
            dismissAllowingStateLoss()
        }
        // A null result becomes an empty list, so the grid simply shows no games.
        GameRoomConfigCache.getOnShopConfigs { list ->
            mAdapter?.setNewData(list ?: ArrayList())
        }
    }

    /**
     * Must be called before the user taps a game for the selection to be delivered; a later call
     * replaces the earlier listener.
     */
    fun setOnGameSelectListener(listener: OnGameSelectListener<GameRoomConfigDetail>?) {
        mListener = listener
    }
}
