/*
 * Shows the backpack list through BackpackDelegate and ties it to the activity-scoped
 * SellViewModel, which receives the chosen item and drives the list's edit mode and selection
 * back.
 */
package trading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import backpack.BackpackDelegate
import gift.model.GiftLocker

class BackpackFragment : Fragment(), BackpackDelegate.Action {

    /**
     * Scoped to the activity, so sibling fragments share the same selection and dialog state.
     */
    val viewModel: SellViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SellViewModel::class.java)
    }

    val delegate by lazy { BackpackDelegate.create(this,4) }

    override fun onChooseItem(v: View, product: GiftLocker) {
        viewModel.sellItem(product)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return delegate.createView(inflater,container,savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        delegate.onViewCreated(view, savedInstanceState)
        viewModel.dialogLive.observe(viewLifecycleOwner, Observer {
            // The holder's value toggles edit mode: sellItem posts false, the dialog click posts
            // true.
            delegate.setEditMode(it.value)
        })
        viewModel.selectedItemLive.observe(viewLifecycleOwner, Observer {
            // Clears the list's selection only when the selection becomes null, such as after a
            // successful sale or the clear button.
            it ?: delegate.clearSelection()
        })
    }
}
