/*
 * Holds a shared integer state flow starting at 1 and a LiveData view of it, built once on first
 * read.
 */
package app.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow

object EventHub {
    @JvmStatic
    val events = MutableStateFlow(1)
    private val lazyLiveData = lazy { createLiveData() }

    private fun createLiveData(): LiveData<Int> = events.asLiveData()

    @JvmStatic
    val liveData: LiveData<Int> get() = lazyLiveData.value
}
