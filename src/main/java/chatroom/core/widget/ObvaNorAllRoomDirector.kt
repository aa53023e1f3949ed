package chatroom.core.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.get
import chatroom.core.model.AllRoomReceiveGiftModel
import cn.velmeria.pengpeng.R
import common.widget.danmaku.DanmakuDirector
import message.widget.MessageObvaNorDanmakuLayout

/**
 * 全服里家族战大乱斗弹幕管理器
 */
class ObvaNorAllRoomDirector(context: Context) : DanmakuDirector<AllRoomReceiveGiftModel>(context) {

    /**
     * A null item yields no view. cacheView is reused when it is a RelativeLayout; otherwise a new
     * layout is inflated. The first child must be a MessageObvaNorDanmakuLayout, or the cast
     * throws.
     */
    override fun obtainView(itemObj: AllRoomReceiveGiftModel?, cacheView: View?): View? {
        if (itemObj == null) return null

        val view = if (cacheView == null) {
            LayoutInflater.from(context).inflate(R.layout.item_chat_room_danmaku_family_war, null) as RelativeLayout
        } else {
            cacheView as? RelativeLayout
        }

        val infoLayout = view?.get(0) as MessageObvaNorDanmakuLayout

        infoLayout.showGiftMessage(itemObj)

        // Stores the item on the view so the shown view can be tied back to its model.
        view?.setTag(R.id.tag_danmaku_item_obj, itemObj)
        return view
    }
}
