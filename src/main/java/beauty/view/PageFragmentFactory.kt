package beauty.view

import androidx.fragment.app.Fragment
import beauty.fragment.TxBeautyFragment
import beauty.fragment.TxBeautyTabFragment
import beauty.model.TxBeautyAllBean
import fragment.ListFragmentAdapter
import listener.BeanListener
import listener.Refreshable
import java.lang.ref.WeakReference

/**
 * One pager page per beauty group, titled with the group's name: a group whose items have items
 * of their own gets a tabbed page, any other group a page of its items.
 */
class PageFragmentFactory(
    private val beans: List<TxBeautyAllBean>,
    private val listener: BeanListener?,
    private val from: String
) : ListFragmentAdapter(beans.map { it.displayName }) {

    // The type of the group these pages belong to; 0 means each page uses its own group's type.
    private var beautyType = 0

    // The pages made so far, to redraw them; a page the pager has dropped is gone from here too.
    private val pages = ArrayList<WeakReference<Refreshable>>()

    fun setBeautyType(type: Int) {
        beautyType = type
    }

    override fun createFragment(position: Int): Fragment {
        val bean = beans[position]
        val page = if (bean.hasChildChild()) {
            TxBeautyTabFragment.create(bean, from).also { fragment ->
                listener?.let { fragment.setListener(WeakReference(it)) }
            }
        } else {
            val type = if (beautyType != 0) beautyType else bean.type
            TxBeautyFragment.create(bean, type, from).also { fragment ->
                listener?.let { fragment.setListener(WeakReference(it)) }
            }
        }
        pages.removeAll { it.get() == null }
        pages.add(WeakReference(page))
        return page
    }

    /**
     * Redraws every page that is showing.
     */
    fun refresh() {
        pages.removeAll { it.get() == null }
        pages.forEach { ref ->
            val page = ref.get()
            if (page is Fragment && page.isAdded && page.view != null) {
                page.refresh()
            }
        }
    }
}
