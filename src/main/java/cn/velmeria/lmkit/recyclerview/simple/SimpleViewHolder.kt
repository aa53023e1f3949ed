/*
 * Holds an AbsFeatureRVItemView and passes each bindData call, with its position and item,
 * straight to that view.
 */
package cn.velmeria.lmkit.recyclerview.simple

import cn.velmeria.lmkit.recyclerview.base.AbsRVViewHolder
import cn.velmeria.lmkit.recyclerview.feature.AbsFeatureRVItemView

class SimpleViewHolder<T>(private val rvItemView: AbsFeatureRVItemView<T>) : AbsRVViewHolder<T>(rvItemView) {

    override fun bindData(position: Int, item: T) {
        this.rvItemView.bindData(position, item)
    }
}
