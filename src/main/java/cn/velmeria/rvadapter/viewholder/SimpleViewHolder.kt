/*
 * Holder that hands both full and payload binds straight to the wrapped AbsRVItemView, which is
 * also its item view.
 */
package cn.velmeria.rvadapter.viewholder

import cn.velmeria.rvadapter.itemview.AbsRVItemView

class SimpleViewHolder<T>(
    private val rvItemView: AbsRVItemView<T>
) : AbsRVViewHolder<T>(rvItemView) {

    override fun bindView(position: Int, item: T) {
        rvItemView.bindView(position, item)
    }

    override fun bindView(position: Int, payloads: List<Any>) {
        rvItemView.bindView(position, payloads)
    }

}
