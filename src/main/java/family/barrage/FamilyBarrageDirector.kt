/*
 * Turns each BarrageBean into a FamilyBarrageLayout for the danmaku director. It reuses the
 * passed-in view when that view is already this layout, and otherwise inflates
 * item_family_barrage.
 */
package family.barrage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.velmeria.pengpeng.R
import common.widget.danmaku.DanmakuDirector
import barrage.BarrageBean

/**
 * 家族弹幕导播
 *
 */
class FamilyBarrageDirector(context: Context) : DanmakuDirector<BarrageBean>(context) {

    override fun obtainView(item: BarrageBean?, convertView: View?): View? {
        item ?: return null
        val barrageLayout = if (convertView == null) {
            val view: View = LayoutInflater.from(context).inflate(R.layout.item_family_barrage, null)
            // If the inflated root or convertView is not a FamilyBarrageLayout, null is returned
            // and no bean is bound or tagged.
            if (view is FamilyBarrageLayout) view else null
        }else{
            if (convertView is FamilyBarrageLayout) convertView else null
        }
        barrageLayout?.bind(item)
        barrageLayout?.setTag(R.id.tag_danmaku_item_obj, item)
        return barrageLayout
    }
}
