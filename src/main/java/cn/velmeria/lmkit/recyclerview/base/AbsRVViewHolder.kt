package cn.velmeria.lmkit.recyclerview.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Describe: 所有ViewHolder的基类
 */
abstract class AbsRVViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * 绑定数据
     */
    abstract fun bindData(position: Int, data: T)
}
