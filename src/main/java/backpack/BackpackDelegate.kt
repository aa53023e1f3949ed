/*
 * Defines what a fragment uses to host a backpack grid: creating and wiring its view, clearing
 * selection and toggling edit mode, with create always returning the default implementation bound
 * to that fragment.
 */
package backpack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import gift.model.GiftLocker

abstract class BackpackDelegate(val flags: Int) {
    interface Action {
        fun onChooseItem(view: View, locker: GiftLocker)
    }

    companion object {
        fun create(fragment: Fragment, flags: Int): BackpackDelegate {
            return DefaultBackpackDelegateImpl(fragment, flags)
        }
    }

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    abstract fun onViewCreated(view: View, savedInstanceState: Bundle?)
    abstract fun clearSelection()
    abstract fun setEditMode(status: Boolean)
}
