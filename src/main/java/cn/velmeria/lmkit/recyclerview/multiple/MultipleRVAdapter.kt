/*
 * Lets a RecyclerView adapter show several item layouts. The subclass maps each position to an
 * RVViewType, and that type's int typeValue goes to RecyclerView. When a holder is needed, the int
 * is looked up again in getViewTypes(), and the type's class is built by reflection and wrapped in
 * a SimpleViewHolder. That holder forwards each bind to the built item view.
 */
package cn.velmeria.lmkit.recyclerview.multiple

import android.content.Context
import android.view.ViewGroup
import cn.velmeria.lmkit.recyclerview.EmptyRVItemView
import cn.velmeria.lmkit.recyclerview.RVViewType
import cn.velmeria.lmkit.recyclerview.feature.AbsFeatureRVAdapter
import cn.velmeria.lmkit.recyclerview.feature.AbsFeatureRVItemView
import cn.velmeria.lmkit.recyclerview.simple.SimpleViewHolder

/**
 * 支持多种view type的adapter约束类。
 * 该抽象类实现了会在任何时候都从#getItemViewType(position, item)方法和{@link RVViewType}中取值的方法，
 * 包括：
 * onCreateViewHolder、getItemViewType。
 *
 * 如果不希望该adapter创建预设的{@link androidx.recyclerview.widget.RecyclerView.ViewHolder ViewHolder}，并使用预设
 * 的{@link cn.velmeria.lmkit.recyclerview.feature.AbsFeatureRVItemView AbsFeatureRVItemView}作为item的view实现类，
 * 锁死SimpleViewHolder、AbsFeatureRVItemView类的修改，则不推荐使用该类。
 * 如有特殊功能需求染需自定义ViewHolder，建议另起一下抽象类开发，参考该类，可以减少大量工作，参见
 * {@link cn.velmeria.lmkit.recyclerview.simple.SimpleRVAdapter SimpleRVAdapter}
 */
abstract class MultipleRVAdapter<T>(ctx: Context) : AbsFeatureRVAdapter<T, SimpleViewHolder<T>>(ctx) {


    override fun getItemViewType(position: Int): Int {
        // If getItem returns null for this position, the typeValue of RVViewType.Empty is reported
        // instead of asking the subclass.
        return getItem(position)
            ?.let { getItemViewType(position, it) }
            .let { it ?: RVViewType.Empty }.typeValue
    }

    /**
     * 根据指定的位置以及数据对象，提供item的view类型值。
     * 请确保所提供的值与{@link #getViewTypes()}方法所提供的集合中的值相匹配，否则将提供一个空白的item view。
     */
    protected abstract fun getItemViewType(position: Int, item: T): RVViewType

    /**
     * 提供void type与他们反射实现类的对应数据，请注意确保你所指定的数据可以找到并实例化它的实现类。
     */
    protected abstract fun getViewTypes(): Collection<RVViewType>

    /**
     * 根据携带的type值，定位到对应的type对象
     */
    protected fun getRVViewType(position: Int): RVViewType {
        // The int parameter is compared with typeValue and the first match wins, so of two entries
        // sharing a typeValue only the earlier one is used. A value not in the collection gives
        // RVViewType.Empty.
        return this.getViewTypes().firstOrNull { it.typeValue == position } ?: RVViewType.Empty
    }

    override fun onBindViewHolder(holder: SimpleViewHolder<T>, position: Int) {
        // A position whose item is null is left unbound, so the recycled view keeps what it showed
        // before.
        this.getItem(position)?.also { holder.bindData(position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder<T> {
        return this.createView(parent, getRVViewType(viewType)).let { SimpleViewHolder(it) }
    }

    private fun createView(parent: ViewGroup, type: RVViewType): AbsFeatureRVItemView<T> {
        // The class needs a public constructor that takes only a Context, and the new view is
        // bound to this adapter before it is returned.
        return try {
            (type.clazz.getConstructor(Context::class.java)
                .newInstance(ctx) as AbsFeatureRVItemView<T>)
                .apply { bindAdapter(this@MultipleRVAdapter) }
        } catch (e: Exception) {
            // A missing constructor, a failed instantiation or a class that is not an
            // AbsFeatureRVItemView is only logged here. An EmptyRVItemView is returned in its
            // place.
            e.printStackTrace()
            EmptyRVItemView(ctx)
        }
    }


}
