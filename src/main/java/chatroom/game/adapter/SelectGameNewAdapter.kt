/*
 * Binds each GameRoomConfigDetail to a grid cell with its title, a URL-loaded icon and a red dot.
 * The dot is visible only while GameRoomConfigCache.needsUpdate reports true for the item's
 * gameId. Otherwise it is set to GONE, so a recycled cell never keeps a dot from an earlier item.
 */
package chatroom.game.adapter

import android.view.View
import app.game.GameRoomConfigCache
import app.gift.ImageLoader2
import chatroom.game.model.GameRoomConfigDetail
import cn.velmeria.pengpeng.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import game.web.GameRoomWebApi
import image.view.WebImageProxyView

class SelectGameNewAdapter(list: List<GameRoomConfigDetail>) : BaseQuickAdapter<GameRoomConfigDetail, BaseViewHolder>(R.layout.item_room_select_game_new, list) {

    override fun convert(helper: BaseViewHolder, item: GameRoomConfigDetail) {
        helper.setText(R.id.tvRoomGameName, item.gameTitle)
        val gameIcon = helper.getView<WebImageProxyView>(R.id.ivRoomGameLogo)
        // The icon goes through the same URL builder and image manager as the plain select-game
        // grid.
        ImageLoader2.ImageManagerHolder.getImageManager().displayUrl(GameRoomWebApi.getRoomGameUrl2(item.gameIcon), gameIcon)
        // 增加红点
        helper.getView<View>(R.id.vRoomGameRedDot).visibility = if (GameRoomConfigCache.needsUpdate(item.gameId)) View.VISIBLE else View.GONE
    }
}
