/*
 * Bundles an item callback with main and background dispatchers, defaulting to
 * Dispatchers.Main.immediate and Dispatchers.Default.
 */
package diff2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

data class AsyncDifferConfig(
    val diffItemCallback: DiffItemCallback,
    val mainDispatcher: CoroutineContext = Dispatchers.Main.immediate,
    val backgroundDispatcher: CoroutineContext = Dispatchers.Default
)
