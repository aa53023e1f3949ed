/*
 * Shows a full-width, undimmed bottom dialog that lists game configs in a four-column grid and
 * hands a tapped game either to a registered listener or straight to GameRoomJoiner.enterGameRoom.
 * onCreateView inflates the binding, and onViewCreated then builds the adapter, wires the click
 * handler and requests the list. The grid starts empty and fills when
 * GameRoomConfigCache.getOnShopConfigs calls back. onStart sets the window layout, because the
 * dialog and its window exist by then.
 */
package chatroom.game.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.game.GameRoomConfigCache
import app.game.GameRoomJoiner
import gameselect.OnGameSelectListener
import chatroom.game.adapter.SelectGameNewAdapter
import chatroom.game.model.GameRoomConfigDetail
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogRoomSelectGameNewBinding
import common.widget.YWAnimationDialogFragment

/**
 * 房间内游戏选择弹窗
 */
class RoomSelectGameNewDialog : YWAnimationDialogFragment() {
    /**
     * Created in onViewCreated; it is null before then, so both the click handler and the data
     * callback reach it through safe calls.
     */
    private var mAdapter: SelectGameNewAdapter? = null

    private var viewBinding: DialogRoomSelectGameNewBinding? = null

    /**
     * Optional; while it is null, a selection goes straight to GameRoomJoiner.enterGameRoom
     * instead.
     */
    private var mListener: OnGameSelectListener<GameRoomConfigDetail>? = null

    override val windowAnimationStyle: Int get() = R.style.BottomDialogAnimation


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DialogRoomSelectGameNewBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            if (window != null) {
                // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
                // background is visible.
                window.setBackgroundDrawable(ColorDrawable(0))
                val lp = window.attributes
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.gravity = Gravity.BOTTOM
                lp.dimAmount = 0f
                window.attributes = lp
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = SelectGameNewAdapter(mutableListOf())
        mAdapter = adapter
        viewBinding?.let {
            it.rvGameList.adapter = adapter
            // Four columns per row, so ten configs lay out as rows of 4, 4 and 2.
            it.rvGameList.layoutManager = GridLayoutManager(context, 4)
        }

        // The tapped item's update time is synced with GameRoomConfigCache before the game is
        // routed, so that call happens for either branch.
        mAdapter?.setOnItemClickListener { _, _, position ->
            val gameConfig: GameRoomConfigDetail? = mAdapter?.getItem(position)
            gameConfig?.let {
                GameRoomConfigCache.syncUpdateTime(gameConfig.gameId)
                if (mListener != null) {
                    mListener!!.onGameSelect(position, gameConfig)
                } else {
                    GameRoomJoiner.enterGameRoom(gameConfig)
                }
            }
            // Dismisses on every tap, even when getItem returns null and nothing was selected.
            dismissAllowingStateLoss()
        }
        GameRoomConfigCache.getOnShopConfigs {
            // A null result is turned into an empty list, so the grid is cleared rather than left
            // as it was.
            val getOnShopConfigs = it ?: mutableListOf<GameRoomConfigDetail>()
            mAdapter?.setNewData(getOnShopConfigs)
        }
    }

    /**
     * Only taps made after this call see the listener, and showDialog returns the instance so
     * callers can set it right after showing.
     */
    fun setOnGameSelectListener(listener: OnGameSelectListener<GameRoomConfigDetail>?) {
        mListener = listener
    }

    companion object {
        @JvmStatic
        fun showDialog(activity: FragmentActivity): RoomSelectGameNewDialog {
            val dialog = RoomSelectGameNewDialog()
            dialog.show(activity,"RoomSelectGameDialog")
            return dialog
        }
    }
}
