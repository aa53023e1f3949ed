/*
 * Produces the barrage item view for one leave message, either by inflating a fresh
 * CpHouseBarrageLayout or by rebinding the view it is handed.
 */
package couple.cphouse.house.barrage

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import cn.velmeria.pengpeng.R

import common.widget.danmaku.DanmakuDirector

import couple.model.CpHouseLeaveMsg

class CpHouseBarrageDirector(context: Context) : DanmakuDirector<CpHouseLeaveMsg>(context) {
    override fun obtainView(msg: CpHouseLeaveMsg?, view: View?): View? {
        // A null message yields no view at all.
        val itemView = msg ?: return null

        val baseView = if (view == null) {
            LayoutInflater.from(context).inflate(R.layout.item_cp_house_barrage, null) as? CpHouseBarrageLayout
        } else {
            // A recycled view of any other type casts to null, so nothing is bound and null is
            // returned.
            view as? CpHouseBarrageLayout
        }
        baseView?.bindLeaveMsg(itemView)

        // The message is stored on the view under tag_danmaku_item_obj so it can be read back from
        // the view later.
        baseView?.setTag(R.id.tag_danmaku_item_obj, msg)

        return baseView
    }
}
