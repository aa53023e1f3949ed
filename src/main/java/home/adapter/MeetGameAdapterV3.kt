/*
 * Binds MeetGameItemData to game entrance cells through BaseQuickAdapter's convert callback. Each
 * call sets the entrance background and title, and shows the icon in either the small or the big
 * image view depending on heightStyle. When farmState is positive it shows a farm tip badge in one
 * of two positions, and it toggles a red dot from isRedShow. Each view's visibility is set in both
 * directions, so a recycled cell does not keep the previous item's state.
 */
package home.adapter

import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.LinearLayoutCompat

import cn.velmeria.pengpeng.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import home.bean.MeetGameItemData

class MeetGameAdapterV3 protected constructor() : BaseQuickAdapter<MeetGameItemData, BaseViewHolder>(0) {
    override fun convert(helper: BaseViewHolder, item: MeetGameItemData) {
        val entranceLayout: LinearLayoutCompat = helper.getView(R.id.entranceLayout)
        val ivFarmTipNormal: ImageView = helper.getView(R.id.ivFarmTipNormal)
        val constellation_red_view: ImageView = helper.getView(R.id.constellationRedView)
        val ivFarmTipAR: ImageView = helper.getView(R.id.ivFarmTipAR)
        val ivBgEntranceBig: ImageView = helper.getView(R.id.ivBgEntranceBig)
        val ivBgEntranceSmall: ImageView = helper.getView(R.id.ivBgEntranceSmall)

        entranceLayout.setBackgroundResource(item.gameBg)
        // heightStyle 1 uses the small icon view. Any other value, for example 0 or 2, uses the
        // big one.
        if (item.heightStyle == 1) {
            ivBgEntranceBig.visibility = View.GONE
            ivBgEntranceSmall.visibility = View.VISIBLE
            ivBgEntranceSmall.setImageResource(item.gameIcon)
        } else {
            ivBgEntranceBig.visibility = View.VISIBLE
            ivBgEntranceSmall.visibility = View.GONE
            ivBgEntranceBig.setImageResource(item.gameIcon)
        }
        helper.setText(R.id.titleNameTv, item.gameTitle)

        // A farmState of zero or below hides both tip views.
        if (item.farmState > 0) {
            // isFarmStatusTopTip chooses which tip view is shown and hides the other; both
            // positions pick the drawable the same way.
            if (item.isFarmStatusTopTip) {
                ivFarmTipNormal.visibility = View.GONE
                ivFarmTipAR.visibility = View.VISIBLE
                // State 1 gives the harvest tip and 2 the whack-mole tip. Any other positive
                // value, for example 3, gives the pest tip.
                when (item.farmState) {
                    1 -> ivFarmTipAR.setImageResource(R.drawable.farm_harvest_tip)
                    2 -> ivFarmTipAR.setImageResource(R.drawable.farm_whack_mole_tip)
                    else -> ivFarmTipAR.setImageResource(R.drawable.farm_pest_tip)
                }
            } else {
                ivFarmTipNormal.visibility = View.VISIBLE
                ivFarmTipAR.visibility = View.GONE
                when (item.farmState) {
                    1 -> ivFarmTipNormal.setImageResource(R.drawable.farm_harvest_tip)
                    2 -> ivFarmTipNormal.setImageResource(R.drawable.farm_whack_mole_tip)
                    else -> ivFarmTipNormal.setImageResource(R.drawable.farm_pest_tip)
                }
            }

        } else {
            ivFarmTipNormal.visibility = View.GONE
            ivFarmTipAR.visibility = View.GONE
        }
        if(item.isRedShow){
            constellation_red_view.visibility = View.VISIBLE
        }else{
            constellation_red_view.visibility = View.GONE
        }
    }
}
