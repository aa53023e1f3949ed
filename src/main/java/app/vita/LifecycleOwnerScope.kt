/*
 * Tags a lifecycle owner as belonging to either an activity or a fragment.
 */
package app.vita

import androidx.lifecycle.LifecycleOwner

sealed class LifecycleOwnerScope {
    class ActivityOwnerScope(val lifecycleOwner: LifecycleOwner): LifecycleOwnerScope()
    class FragmentOwnerScope(val lifecycleOwner: LifecycleOwner): LifecycleOwnerScope()
}
