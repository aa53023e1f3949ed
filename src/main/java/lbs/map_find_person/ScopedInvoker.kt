package lbs.map_find_person

import kotlinx.coroutines.CoroutineScope

// Runs the given suspending block with the coroutine scope it is invoked in
internal class ScopedInvoker(private val block: suspend (CoroutineScope) -> Any?) {
    /**
     * Returns the block's result untyped; callers must cast it themselves.
     */
    suspend fun invoke(scope: CoroutineScope) = block(scope)
}
