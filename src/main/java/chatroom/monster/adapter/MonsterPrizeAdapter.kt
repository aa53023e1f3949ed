/*
 * Binds each configured monster reward to a prize row with its title and price. Its image is
 * loaded from the URL that MonsterApi builds from the reward's file name. The image uses a center
 * crop, and the same fallback drawable is passed in two of the option slots.
 */
package chatroom.monster.adapter

import api.web.MonsterApi
import app.gift.ImageLoader2
import chatroom.monster.model.MonsterConfigReward
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.fresco.view.FrescoImageView
import cn.velmeria.pengpeng.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MonsterPrizeAdapter(list: List<MonsterConfigReward>) :
        BaseQuickAdapter<MonsterConfigReward, BaseViewHolder>(R.layout.item_monster_prize, list) {
    override fun convert(helper: BaseViewHolder, item: MonsterConfigReward) {
        // The visibility of ivCold and the text of tvCount depend on the same test, a positive
        // price. A price of 0 or less leaves tvCount empty.
        helper.setGone(R.id.ivCold, item.rewardPrice > 0)
        ImageLoader2.getImageDisplayHelper().displayUrl(
                MonsterApi.monsterRewardUrlOf(item.rewardFilename),
                helper.getView<FrescoImageView>(R.id.ivImage),
                DisplayOptions(
                        DisplayScaleType.CENTER_CROP,
                        false,
                        0,
                        R.drawable.default_avatar_failed,
                        null,
                        R.drawable.default_avatar_failed
                )
        )
        helper.setText(R.id.tvName, item.rewardTitle)
        helper.setText(R.id.tvCount, if (item.rewardPrice > 0) "${item.rewardPrice}" else "")
    }
}
