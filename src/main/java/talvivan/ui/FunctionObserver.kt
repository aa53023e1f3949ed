/*
 * Wraps a Kotlin function as a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers of one lambda count as the same observer.
 */
package talvivan.ui

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(private val function: (T?) -> Unit) :
    Observer<T>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(t: T?) = function.invoke(t)

    override fun equals(other: Any?): Boolean {
        // Any other Observer that exposes an equal function delegate is equal, whatever its class.
        return other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter
                && this.getFunctionDelegate() == (other as kotlin.jvm.internal.FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
    override fun getFunctionDelegate() = function
}
