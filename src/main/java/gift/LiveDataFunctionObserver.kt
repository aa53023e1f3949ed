/*
 * Turns a one-argument function into a LiveData Observer. Equality and hash follow the wrapped
 * function, so two wrappers of one function count as the same observer.
 */
package gift

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataFunctionObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate() = function
    override fun equals(other: Any?) = other is Observer<*> &&
            other is FunctionAdapter &&
            functionDelegate  == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
