package listener

import android.view.View
import beauty.model.TxBeautyAllBean

/**
 * A beauty item tapped in a panel page: the item (null when only the page changed) and the group
 * it belongs to.
 */
interface BeanListener {
    fun onItemClick(view: View, bean: TxBeautyAllBean?, parentBean: TxBeautyAllBean?)
}
