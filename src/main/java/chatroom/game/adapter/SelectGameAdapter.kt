/*
 * Binds each GameRoomConfigDetail to a grid cell showing its title and an icon loaded from a URL.
 */
package chatroom.game.adapter

import app.gift.ImageLoader2
import chatroom.game.model.GameRoomConfigDetail
import cn.velmeria.pengpeng.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import game.web.GameRoomWebApi
import image.view.WebImageProxyView

class SelectGameAdapter(list: List<GameRoomConfigDetail>) : BaseQuickAdapter<GameRoomConfigDetail, BaseViewHolder>(R.layout.item_room_select_game, list) {

    override fun convert(helper: BaseViewHolder, item: GameRoomConfigDetail) {
        helper.setText(R.id.tvRoomGameName, item.gameTitle)
        val gameIcon = helper.getView<WebImageProxyView>(R.id.ivRoomGameLogo)
        // The raw gameIcon value is turned into a full address by GameRoomWebApi.getRoomGameUrl2
        // before the shared image manager displays it.
        ImageLoader2.ImageManagerHolder.getImageManager().displayUrl(GameRoomWebApi.getRoomGameUrl2(item.gameIcon), gameIcon)
    }
}
