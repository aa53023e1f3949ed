package provider

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import common.widget.dialog.YWDialogFragment

/**
 * Finds the activity a view belongs to, for the parts (use cases, widgets) that only hold views.
 */
object ActivityProvider {

    /**
     * The FragmentActivity behind [context], unwrapping context wrappers; null when there is none.
     */
    @JvmStatic
    fun findActivity(context: Context?): FragmentActivity? {
        var current = context
        while (current != null) {
            if (current is FragmentActivity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }

    /**
     * Shows [dialog] over the activity of [binding]'s views, tagged with [owner]'s class name.
     */
    @JvmStatic
    fun show(dialog: YWDialogFragment, owner: Any, binding: ViewBinding) {
        dialog.show(findActivity(binding.root.context), owner.javaClass.simpleName)
    }
}
