/*
 * Uses setValue on the main thread and postValue elsewhere, so callers can update LiveData from
 * any thread.
 */
@file:JvmName("LiveDataExtKt")

package cn.velmeria.lmkit.extend

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**在主线程设置[LiveData]的值，内部自动处理当前线程*/
fun <T> MutableLiveData<T>.setOrPostValue(value: T) {
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        setValue(value)
    } else {
        postValue(value)
    }
}
