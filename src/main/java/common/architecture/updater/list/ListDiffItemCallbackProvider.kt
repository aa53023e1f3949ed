/*
 * Builds a DiffUtil.ItemCallback from two hooks the implementer supplies: item identity comes from
 * areItemsTheSame2, while content equality and the change payload both come from the RuleSet
 * returned by getContentComparator.
 */
package common.architecture.updater.list

import androidx.recyclerview.widget.DiffUtil
import rules.RuleSet

interface ListDiffItemCallbackProvider {
    fun getContentComparator(): RuleSet
    fun areItemsTheSame2(oldData: Any, newData: Any?): Boolean

    /**
     * Each call returns a new callback, and getContentComparator is called again on every
     * comparison rather than being cached.
     */
    fun getItemCallback(): DiffUtil.ItemCallback<Any> {
        return object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return areItemsTheSame2(oldItem, newItem)
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return getContentComparator().matches(oldItem, newItem)
            }

            override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
                // DiffUtil asks for this payload only for items that are the same but whose
                // contents differ; a null result means no payload.
                return getContentComparator().evaluate(oldItem, newItem)
            }
        }
    }

}
