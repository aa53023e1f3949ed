/*
 * Hosts a ViewPager with one page per entry of the bean's propertyList, with a title tab strip
 * bound to it. The bean and source string come from the arguments bundle written by create, with
 * defaults when absent. onViewCreated builds a PageFragmentFactory from the list, the listener and
 * the source, and gives it to the pager adapter. refresh is forwarded to that factory. The
 * listener is read once for the factory, so setListener must come before onViewCreated for pages
 * to get it, while page selection reads it afresh.
 */
package beauty.fragment

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import beauty.model.TxBeautyAllBean
import beauty.view.PageFragmentFactory
import cn.velmeria.pengpeng.databinding.LayoutTxbeautyTabFragmentBinding
import common.adapters.YWFragmentPagerAdapter
import common.ui.BaseFragment
import listener.BeanListener
import listener.Refreshable
import java.lang.ref.WeakReference

class TxBeautyTabFragment : BaseFragment(), Refreshable {

    private lateinit var mViewBinding: LayoutTxbeautyTabFragmentBinding

    private lateinit var pageFragmentFactory: PageFragmentFactory
    lateinit var bean: TxBeautyAllBean
    var beanListener: WeakReference<BeanListener>? = null
    var from: String = "liveBeautyFrom"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = LayoutTxbeautyTabFragmentBinding.inflate(inflater, container, false)
        bean = (arguments?.getSerializable(TxBeautyBeanKey) as? TxBeautyAllBean) ?: TxBeautyAllBean()
        from = arguments?.getString(BeautyFromKey) ?: "liveBeautyFrom"
        return mViewBinding.root
    }

    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val beanList = bean.propertyList
        // Dereferenced once here; the factory gets a strong reference, or null if none was set or
        // it was already collected.
        val listener = beanListener?.get()
        pageFragmentFactory = PageFragmentFactory(beanList, listener, from)
        pageFragmentFactory.setBeautyType(bean.type)

        val adapter = YWFragmentPagerAdapter(childFragmentManager, pageFragmentFactory)
        mViewBinding.txbeautyViewPagerFragment.adapter = adapter

        mViewBinding.txbeautyViewPagerFragment.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Passes the pager as the view and a null item, so the receiver gets the whole
                // bean but no single entry.
                beanListener?.get()?.onItemClick(mViewBinding.txbeautyViewPagerFragment, null, bean)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // The limit equals the page count, so created pages stay built; with 4 properties all 4
        // pages are kept rather than only the neighbours of the current one.
        mViewBinding.txbeautyViewPagerFragment.offscreenPageLimit = bean.propertyList.size

        mViewBinding.txfragmentTitleTabLayout.setViewPager(mViewBinding.txbeautyViewPagerFragment)
    }

    override fun refresh() {
        // Needs onViewCreated to have run, since the factory is lateinit.
        pageFragmentFactory.refresh()
    }

    fun setListener(listener: WeakReference<BeanListener>) {
        this.beanListener = listener
    }

    companion object {
        const val TxBeautyBeanKey = "TxBeautyBeanKey"
        const val BeautyFromKey = "BeautyFromKey"
        fun create(bean: TxBeautyAllBean, from: String): TxBeautyTabFragment {
            return TxBeautyTabFragment().apply {
                this.arguments = Bundle().apply {
                    putString(BeautyFromKey, from)
                    putSerializable(TxBeautyBeanKey, bean)
                }
            }
        }
    }
}
