/*
 * Multi-view-type adapter whose list is held and diffed by an AsyncListDiffer. Registration maps
 * each tag to a fresh viewType and each viewType to an item view class; when a row is laid out,
 * the Callback turns the item into a tag, the tag into a viewType, and the viewType into a class
 * built by reflection. Unknown tags, missing classes and failed construction all fall back to
 * EmptyRVItemView. Either one single-view registration or any number of tagged registrations is
 * allowed, never both.
 */
package cn.velmeria.rvadapter.adapter

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup

import androidx.annotation.UiThread
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil

import cn.velmeria.rvadapter.itemview.AbsRVItemView
import cn.velmeria.rvadapter.itemview.EmptyRVItemView
import cn.velmeria.rvadapter.viewholder.SimpleViewHolder

import java.util.concurrent.atomic.AtomicInteger

/**
 *
 * Describe : RecyclerView的适配器，支持多个View复用场景
 *
 */
class RVAdapter<T : Any>(ctx: Context) : AbsFeatureRVAdapter<T, SimpleViewHolder<T>>(ctx) {
    companion object {
        private const val TAG = "RVAdapter"

        // 单布局注册时使用的固定tag
        const val SINGLE_VIEW_TAG = "RVAdapter_SingleViewTAG"

        /**
         * Reserved for rows without a registered class; registered types start at 1 because the
         * counter is incremented before use.
         */
        const val EMPTY_VIEW_TYPE = 0
    }

    private var adapterCallback: Callback<T>? = null
    private val viewTypeAutoIncrement = AtomicInteger(0)
    private val itemViewTagMap: MutableMap<String, Int> = LinkedHashMap()// tag与viewType的映射
    private val itemViewClazzArray = SparseArray<Class<out AbsRVItemView<*>>>()// viewType与条目View类的映射
    private var diffCallback: DiffUtil.ItemCallback<T>? = null
    /**
     * The differ is built with this proxy at construction, so setDiffCallback can swap the real
     * callback later; while none is set, every pair compares as different, so each update becomes
     * removals and insertions.
     */
    private val diffCallbackProxy: DiffUtil.ItemCallback<T> by lazy {
        object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
                return diffCallback?.areItemsTheSame(oldItem, newItem) ?: false
            }

            override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
                return diffCallback?.areContentsTheSame(oldItem, newItem) ?: false
            }

            override fun getChangePayload(oldItem: T, newItem: T): Any? {
                return diffCallback?.getChangePayload(oldItem, newItem) ?: super.getChangePayload(
                    oldItem,
                    newItem
                )
            }
        }
    }
    private val differ = AsyncListDiffer(this, diffCallbackProxy)

    /**
     * Needs a public constructor taking only a Context; any reflection failure yields a blank
     * EmptyRVItemView instead of a crash.
     */
    private fun createView(group: ViewGroup, c: Class<out AbsRVItemView<*>>): AbsRVItemView<T> {
        @Suppress("UNCHECKED_CAST")
        return try {
            (c.getConstructor(Context::class.java)
                .newInstance(ctx) as AbsRVItemView<T>).also { view -> view.bindAdapter(this) }
        } catch (e: Exception) {
            e.printStackTrace()
            return EmptyRVItemView(ctx)
        }
    }

    /**
     * An out-of-range position gives null, so getItemViewType falls back to EMPTY_VIEW_TYPE and
     * the full bind is skipped.
     */
    private fun getItem(position: Int): T? {
        return try {
            differ.currentList[position]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    private fun getViewClazz(viewType: Int): Class<out AbsRVItemView<*>> {
        val clazz = itemViewClazzArray[viewType]
        return clazz ?: EmptyRVItemView::class.java
    }

    /**
     * 根据tag获取viewType，未注册时返回EMPTY_VIEW_TYPE
     */
    private fun getViewType(tag: String): Int {
        return itemViewTagMap[tag] ?: EMPTY_VIEW_TYPE
    }

    /**
     * Example: with "text" registered first and "image" second, an item tagged "image" gets
     * viewType 2; a null or unregistered tag, or no callback, gives 0, which getViewClazz maps to
     * EmptyRVItemView.
     */
    override fun getItemViewType(position: Int): Int {
        val callback = adapterCallback
        val data = getItem(position)
        if (null != callback && null != data) {
            val tag = callback.getItemViewTag(data)
            tag?.also {
                return getViewType(it)
            }
        }
        return EMPTY_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder<T> {
        return SimpleViewHolder(createView(parent, getViewClazz(viewType)))
    }

    override fun onBindViewHolder(holder: SimpleViewHolder<T>, position: Int) {
        val data = getItem(position) ?: return
        holder.bindView(position, data)
    }

    override fun onBindViewHolder(
        holder: SimpleViewHolder<T>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind of the current item; otherwise only the payloads
        // are passed on, without item data.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.bindView(position, payloads)
        }
    }

    /**
     * 单布局注册，不能与registerView同时使用
     */
    @UiThread
    fun registerSingleView(clazz: Class<out AbsRVItemView<*>>) {
        // Any earlier registration, including a previous single-view one, makes this throw, so it
        // succeeds at most once per adapter.
        if (itemViewTagMap.isNotEmpty()) throw UnsupportedOperationException("RVAdapter registerSingleView and registerView cannot be called together")
        innerRegisterView(SINGLE_VIEW_TAG, clazz)
        // Replaces any callback set earlier so every item resolves to the single tag.
        setAdapterCallback(object : Callback<T> {
            override fun getItemViewTag(item: T): String? = SINGLE_VIEW_TAG
        })
    }

    /**
     * 多布局注册：为每种条目指定唯一的tag，不能与registerSingleView同时使用
     * 如果tag已注册过，则覆盖并返回true
     */
    @UiThread
    fun registerView(tag: String, clazz: Class<out AbsRVItemView<*>>): Boolean {
        if (SINGLE_VIEW_TAG == tag) throw IllegalArgumentException("RVAdapter registerView tag can not is: $SINGLE_VIEW_TAG")
        return if (itemViewTagMap.containsKey(SINGLE_VIEW_TAG)) throw UnsupportedOperationException("RVAdapter registerView and registerSingleView cannot be called together") else innerRegisterView(
            tag,
            clazz
        )
    }

    private fun innerRegisterView(
        tag: String,
        clazz: Class<out AbsRVItemView<*>>
    ): Boolean {
        // Re-registering a tag gives it a new viewType; the old viewType keeps its class entry, so
        // holders already of that type still resolve.
        val contains = itemViewTagMap.containsKey(tag)
        val viewTypeValue = viewTypeAutoIncrement.incrementAndGet()
        itemViewTagMap[tag] = viewTypeValue
        itemViewClazzArray.put(viewTypeValue, clazz)
        return contains
    }

    @UiThread
    fun setAdapterCallback(adapterCallback: Callback<T>?) {
        this.adapterCallback = adapterCallback
    }

    @UiThread
    fun setDiffCallback(diffCallback: DiffUtil.ItemCallback<T>?) {
        this.diffCallback = diffCallback
    }

    /**
     * The diff is computed off the main thread and the runnable runs after the new list is
     * committed.
     */
    @UiThread
    fun submitList(newList: List<T>, runnable: Runnable? = null) {
        differ.submitList(newList, runnable)
    }

    /**
     * 回调，用于获取条目所注册的tag
     */
    interface Callback<T> {
        /**
         * 根据条目数据返回其注册的tag
         */
        fun getItemViewTag(item: T): String?
    }
}
