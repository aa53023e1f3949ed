/*
 * Binds a ranked damage list where each row shows its rank number, the user's avatar and name, a
 * medal for the top three, and the damage figure. How the damage area looks depends on the state
 * set through setState. In standby the damage sits alone in tvGold. Otherwise it moves under the
 * name, and the row's reward icons are rebuilt in a flexbox from MonsterConfigManager entries.
 * Clicks on the avatar and name areas are registered for the adapter's child click handling.
 */
package chatroom.monster.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import api.web.MonsterApi
import app.context.AppContext
import app.gift.ImageLoader2
import app.monster.MonsterConfigManager
import chatroom.monster.model.MonsterDamage
import chatroom.monster.model.MonsterState
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemMonsterRankingRewardBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import common.ui.UserDisplayUtils
import image.view.WebImageProxyView

class MonsterRankingAdapter(list: List<MonsterDamage>) : BaseQuickAdapter<MonsterDamage, BaseViewHolder>(R.layout.item_monster_ranking, list) {

    /**
     * This is compared with MonsterState.STATE_STANDBY in bindDamage and starts at 0.
     */
    private var state = 0

    private fun bindUserName(holder: BaseViewHolder, card: UserCard?, honor: UserHonor?) {
        holder.setText(R.id.tvName, card?.userName)
    }

    private fun bindDamage(holder: BaseViewHolder, damage: MonsterDamage) {
        val tvGold = holder.getView<TextView>(R.id.tvGold)
        val tvNameBelowGold = holder.getView<TextView>(R.id.tvNameBelowGold)
        val flexBoxLayout = holder.getView<FlexboxLayout>(R.id.flexBoxLayout)
        // Standby rows hide the reward area and return early, so no reward icons are built for
        // them.
        if (state == MonsterState.STATE_STANDBY) {
            flexBoxLayout.isVisible = false
            tvNameBelowGold.isVisible = false

            tvGold.isVisible = true
            tvGold.text = "${damage.damage}"
            return
        }
        flexBoxLayout.isVisible = true
        tvGold.isVisible = false
        tvNameBelowGold.isVisible = true
        tvNameBelowGold.text = "${damage.damage}"
        // Rows are recycled, so icons from an earlier binding are removed before this damage's
        // rewards are added.
        if (flexBoxLayout.childCount > 0) flexBoxLayout.removeAllViews()
        val inflater = LayoutInflater.from(flexBoxLayout.context)
        // A null rewardList leaves the flexbox empty. Rewards with no config entry are skipped and
        // get no placeholder.
        damage.rewardList?.forEach { bean ->
            MonsterConfigManager.findMonsterReward(bean.rewardID, bean.rewardType)?.let {
                val itemView = ItemMonsterRankingRewardBinding.bind(inflater.inflate(R.layout.item_monster_ranking_reward, flexBoxLayout, false))
                itemView.apply {
                    ImageLoader2.getImageDisplayHelper().displayUrl(
                            MonsterApi.monsterRewardUrlOf(it.rewardFilename),
                            ivReward,
                            DisplayOptions(
                                    DisplayScaleType.CENTER_CROP,
                                    false,
                                    0,
                                    R.drawable.default_avatar_failed,
                                    null,
                                    R.drawable.default_avatar_failed
                            )
                    )
                    // Each icon view is freshly inflated, so these labels are only switched on
                    // here. A count of 2 shows "x2", and a duration of 3 passes 3 to the day
                    // string.
                    if (bean.rewardCnt > 1) {
                        tvNum.visibility = View.VISIBLE
                        tvNum.text = "x${bean.rewardCnt}"
                    }
                    if (bean.rewardDuration > 0) {
                        dateTv.visibility = View.VISIBLE
                        dateTv.text = AppContext.getFormattedString(R.string.vst_string_number_day, bean.rewardDuration)
                    }
                }
                flexBoxLayout.addView(itemView.root)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: MonsterDamage) {
        // layoutPosition is zero based, so the first row shows "1" and is the only one treated as
        // rank one below.
        val position = helper.layoutPosition
        helper.addOnClickListener(R.id.avatarParent)
        helper.addOnClickListener(R.id.llNameParent)
        helper.setGone(R.id.viewLine, position != 0)
        helper.setText(R.id.tvNumber, "${position + 1}")
        // The name is filled in through this callback rather than directly in convert.
        UserDisplayUtils.queryUserCardByType(item.userID, { card, honor -> bindUserName(helper, card, honor) }, 2)
        ImageLoader2.getAvatarImageLoader().displayAvatarWithCard(item.userID, helper.getView<WebImageProxyView>(R.id.iconAvatar))
        // ivRank is toggled by position < 3, the same positions that get a medal drawable below.
        // Rows beyond rank three set no image.
        helper.setGone(R.id.ivRank, position < 3)
        when (position) {
            0 -> helper.setImageResource(R.id.ivRank, R.drawable.answer_rank_1_img)
            1 -> helper.setImageResource(R.id.ivRank, R.drawable.answer_rank_2_img)
            2 -> helper.setImageResource(R.id.ivRank, R.drawable.answer_rank_3_img)
        }
        bindDamage(helper, item)
    }

    /**
     * This only stores the value. Rows that are already bound keep their damage layout until the
     * adapter binds them again.
     */
    fun setState(state: Int) {
        this.state = state
    }
}
