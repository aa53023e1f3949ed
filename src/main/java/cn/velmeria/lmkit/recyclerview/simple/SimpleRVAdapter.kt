/*
 * Adapter that shows every item with one fixed RVViewType. getItemViewType always reports that
 * type's value. onCreateViewHolder builds the type's class by reflection through its Context
 * constructor, and the SimpleViewHolder it returns forwards each bind to the built view.
 */
package cn.velmeria.lmkit.recyclerview.simple

import android.content.Context
import android.view.ViewGroup
import cn.velmeria.lmkit.recyclerview.EmptyRVItemView
import cn.velmeria.lmkit.recyclerview.RVViewType
import cn.velmeria.lmkit.recyclerview.feature.AbsFeatureRVAdapter
import cn.velmeria.lmkit.recyclerview.feature.AbsFeatureRVItemView

class SimpleRVAdapter<T>(ctx: Context, private val viewType: RVViewType) : AbsFeatureRVAdapter<T, SimpleViewHolder<T>>(ctx) {

    override fun getItemViewType(position: Int): Int {
        return this.viewType.typeValue
    }

    override fun onBindViewHolder(holder: SimpleViewHolder<T>, position: Int) {
        this.getItem(position)?.also { holder.bindData(position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder<T> {
        return this.createView(parent, viewType).let { SimpleViewHolder(it) }
    }

    private fun createView(parent: ViewGroup, viewType: Int): AbsFeatureRVItemView<T> {
        // Any other viewType value, or a reflective build that fails, falls through to an
        // EmptyRVItemView.
        if (viewType == this.viewType.typeValue) {
            try {
                return (this.viewType.clazz.getConstructor(Context::class.java)
                        .newInstance(ctx) as AbsFeatureRVItemView<T>)
                        .apply { bindAdapter(this@SimpleRVAdapter) }
            } catch (e: Exception) {
                // The error is only logged, and control continues to the empty fallback below.
                e.printStackTrace()
            }
        }
        return EmptyRVItemView(ctx)
    }

}
