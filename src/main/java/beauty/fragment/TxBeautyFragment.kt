/*
 * Shows one list of beauty items in a custom recycler view and passes item taps to a weakly held
 * listener. `create` packs the bean, parent type and source string into the arguments bundle.
 * onCreateView unpacks them, falling back to an empty bean, 0 and "liveBeautyFrom", and
 * onViewCreated hands them to the recycler view before wiring the click callback. Without
 * setListener, taps are only logged. refresh goes to the recycler view and needs the view to
 * exist, since the binding is lateinit.
 */
package beauty.fragment

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import beauty.model.TxBeautyAllBean
import cn.velmeria.pengpeng.databinding.LayoutTxbeautyFragmentBinding
import common.ui.BaseFragment
import listener.BeanListener
import listener.Refreshable
import logging.Logger2
import java.lang.ref.WeakReference

class TxBeautyFragment : BaseFragment(), Refreshable {

    private lateinit var mViewBinding: LayoutTxbeautyFragmentBinding
    lateinit var bean: TxBeautyAllBean
    /**
     * Held weakly so this fragment does not keep the listener alive; once it is collected, taps
     * fall through to the log branch.
     */
    var beanListener: WeakReference<BeanListener>? = null

    var parentType: Int = 0
    var from: String = "liveBeautyFrom"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = LayoutTxbeautyFragmentBinding.inflate(inflater, container, false)
        // A missing or wrongly typed argument gives a fresh default bean rather than a crash.
        bean = (arguments?.getSerializable(beanKey) as? TxBeautyAllBean) ?: TxBeautyAllBean()

        parentType = arguments?.getInt(parentTypeKey) ?: 0
        from = arguments?.getString(fromKey) ?: "liveBeautyFrom"

        return mViewBinding.root
    }

    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.beautyRecyclerView.setParentType(parentType)
        mViewBinding.beautyRecyclerView.setFrom(from)
        mViewBinding.beautyRecyclerView.setDataBean(bean)
        mViewBinding.beautyRecyclerView.setListener { itemView, pos ->
            val item = mViewBinding.beautyRecyclerView.getItem(pos)

            // Resolved on every tap, so a listener set after the view is created is still reached.
            val listener = beanListener?.get()
            if (listener != null) {
                listener.onItemClick(itemView, item, bean)
            } else {
                Logger2.log("TxBeautyFragment beanListener is null $item ")
            }
        }
    }

    override fun refresh() {
        mViewBinding.beautyRecyclerView.refresh()
    }

    fun setListener(listener: WeakReference<BeanListener>) {
        this.beanListener = listener
    }

    companion object {
        const val beanKey = "beanKey"
        const val parentTypeKey = "parentTypeKey"
        const val fromKey = "fromKey"

        /**
         * The returned fragment carries its inputs only in arguments, which onCreateView reads
         * back.
         */
        fun create(bean: TxBeautyAllBean, parentType: Int, from: String): TxBeautyFragment {
            return TxBeautyFragment().apply {

                this.arguments = Bundle().apply {
                   putSerializable(beanKey, bean)
                   putInt(parentTypeKey, parentType)
                   putSerializable(fromKey, from)
                }
            }
        }
    }
}
