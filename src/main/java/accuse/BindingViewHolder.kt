/*
 * Wraps a view binding in a ViewHolder whose item view is its root.
 */
package accuse

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingViewHolder<T : ViewBinding>(viewBinding: T) :
    RecyclerView.ViewHolder(viewBinding.root) {
    val binding: T = viewBinding
}
