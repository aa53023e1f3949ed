/*
 * Supplies the pages of a trophy banner, each using the item_game_card_trophy layout, whose
 * trophyIv image is loaded from a URL built from the model's trophy file name.
 */
package game.adapter

import android.view.View
import api.web.GameBoxWebApi
import app.gift.ImageLoader2
import cn.velmeria.pengpeng.R
import game.model.GameTrophyModel
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import image.view.WebImageProxyView

class GameTrophyBannerAdapter : BaseBannerAdapter<GameTrophyModel>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_game_card_trophy
    }

    override fun bindData(holder: BaseViewHolder<GameTrophyModel>, data: GameTrophyModel, position: Int, size: Int) {
        val trophyIv: View = holder.findViewById<View>(R.id.trophyIv)
        // The cast expects trophyIv in the layout to be a WebImageProxyView; any other view type
        // throws ClassCastException.
        loadTrophyImage(trophyIv as WebImageProxyView, data)
    }

    private fun loadTrophyImage(view: WebImageProxyView, data: GameTrophyModel?) {
        // A null model or file name becomes an empty name, so buildTrophyUrl always gets a
        // non-null string.
        val name = data?.levelTrophyFilename ?: ""
        ImageLoader2.ImageManagerHolder.imageDisplayHelper()
            .displayProxyUrl(
                GameBoxWebApi.buildTrophyUrl(name),
                view
            )
    }
}
