/*
 * Forwards each LiveData value to a lambda that accepts a nullable parameter.
 */
package backpack

import androidx.lifecycle.Observer

internal class ObserverWrapper<T>(private val function: (T?) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
