/*
 * Wraps a lambda as a LiveData Observer whose identity is the wrapped function.
 */
package call

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallUIObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Two wrappers around the same lambda compare equal. This lets removeObserver with a new
     * wrapper find the one registered earlier.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes by the delegate, to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
