package app.events2

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * App-wide events by name: each key has one LiveData that posters write and screens observe. An
 * observer added after a post still gets the last value, as LiveData does.
 */
class LiveEventBus private constructor() {

    private val channels = ConcurrentHashMap<String, MutableLiveData<Any?>>()

    fun with(key: String): MutableLiveData<Any?> =
        channels.getOrPut(key) { MutableLiveData<Any?>() }

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> = with(key) as MutableLiveData<T>

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String): MutableLiveData<T> = with(key) as MutableLiveData<T>

    fun channel(key: String): MutableLiveData<Any?> = with(key)

    fun getChannel(key: String): MutableLiveData<Any?> = with(key)

    companion object {
        private val INSTANCE = LiveEventBus()

        @JvmStatic
        fun get(): LiveEventBus = INSTANCE

        @JvmStatic
        fun getInstance(): LiveEventBus = INSTANCE
    }
}
