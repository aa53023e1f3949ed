/*
 * Binds one rank row from a pair whose first value is a user id and whose second is a points
 * value. The id drives the name lookup and the avatar load, and the points go straight into the
 * text.
 */
package chatroom.obvanor.adapter

import android.content.Context
import android.graphics.Color
import app.context.AppContext
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.recyclerview.feature.AbsFeatureRVItemView
import cn.velmeria.pengpeng.databinding.ItemObvaNorRankBinding
import com.torvedor.smallest_width.R
import app.gift.ImageManagerHolder
import app.analytics.UserCardManager

class ObvaNorRankListItemView(context: Context) : AbsFeatureRVItemView<Pair<Int, Int>?>(context) {

    private val binding: ItemObvaNorRankBinding = ItemObvaNorRankBinding.inflate(layoutInflater)

    init {
        // Fills the row width and wraps its height.
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun onBindData() {
        data?.let {
            binding.obvaNorRankItemName.text = UserCardManager.getUserName4(it.first)
        }
        binding.obvaNorRankItemPoints.text = data?.second.toString()

        // The round, white-bordered avatar style is applied on every bind, before the avatar
        // loads, with the border width taken from a dimension resource.
        val roundParams = RoundParams(true).also {
            it.borderColor = Color.WHITE
            it.borderWidth = AppContext.getContext().dimensPo(R.dimen.dimenResLowerA).toFloat()
        }
        binding.obvaNorRankItemAvatar.setRoundParams(roundParams)
        data?.let {
            ImageManagerHolder.avatarLoader().displayAvatarDefault(it.first, binding.obvaNorRankItemAvatar)
        }
    }
}
