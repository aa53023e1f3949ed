package chatroom.game

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.widget.FrameLayout
import app.device.StatusBarPadding
import chatroom.core.RoomInfoUI
import cn.velmeria.pengpeng.R
import common.ui.BaseActivity

class GameRoomInfoActivity : BaseActivity() {
    private lateinit var flController: FrameLayout

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, GameRoomInfoActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_room_info)
        flController = `$`(R.id.flContainer) as FrameLayout
        StatusBarPadding.addStatusBarMargin(flController)
    }

    override fun onInitData() {
        super.onInitData()
        val roomInfoUi = RoomInfoUI()
        val bundle = Bundle()
        bundle.putBoolean("isGameRoom", true)
        roomInfoUi.arguments = bundle
        supportFragmentManager.beginTransaction().replace(R.id.flContainer, roomInfoUi).commit()
    }

    override fun setStatusBar() {
        setStatusBarDarkFont(false)
    }

    override fun handleMessage(msg: Message?): Boolean {
        return false
    }
}
