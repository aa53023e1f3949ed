/*
 * Runs slow work off the main thread and hands the result back on the main thread, in two ways.
 * runAsync uses a coroutine: it launches on Dispatchers.Main, switches to Dispatchers.IO for the
 * work, then calls uiTask back on Main; onError defaults to ignoreError. runInBackground starts a
 * thread through Dispatcher, then posts only a successful result to the UI thread through
 * notifyComplete. Its errors reach listener.onError on the background thread.
 */
package async

import cn.velmeria.common.torvedor.thread.Dispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object AsyncTasks {

    /**
     * 在 IO 线程执行耗时任务，完成后在主线程回调结果
     *
     * @param backgroundTask 耗时任务
     * @param uiTask         主线程
     * @param onError        报错
     */
    @JvmStatic
    fun runAsync(
        backgroundTask: suspend () -> Any?,
        uiTask: (Any?) -> Unit,
        onError: (Throwable) -> Unit = ::ignoreError
    ) {
        // Failures that escape the try below, such as a Throwable that is not an Exception, reach
        // this handler and are forwarded to onError.
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
               onError.invoke(exception)
            }
        }

        // A new scope is made for each call and the Job is not returned, so callers cannot cancel
        // the work.
        CoroutineScope(Dispatchers.Main+exceptionHandler).launch{
            try {
                val result: Any? = withContext(Dispatchers.IO) {
                    backgroundTask()
                }

                // This runs on Main because withContext resumes in the launch's Main context.
                uiTask.invoke(result)
            } catch (e: Exception) {
                // This catches failures from both backgroundTask and uiTask, so an exception
                // thrown by the UI callback also goes to onError.
                onError.invoke(e)
            }

        }
    }

    /**
     * 在新线程执行耗时任务，完成后在主线程回调结果
     *
     * @param backgroundTask 耗时任务放入子线程执行
     */
    @JvmStatic
    fun runInBackground(backgroundTask: Callable<Any?>, listener: CompletionCallback) {
        Dispatcher.runOnNewThread{
            executeBackground(backgroundTask, listener)
        }
    }

    /**
     * 错误信息直接忽略
     */
    private fun ignoreError(throwable: Throwable) {}


    private fun executeBackground(backgroundTask: Callable<Any?>, listener: CompletionCallback){
        try {
            // 异步操作直接执行，然后在主线程携同结果回调
            val result: Any? = backgroundTask.call()

            Dispatcher.runOnUiThread {
                notifyComplete(listener, result)
            }

        } catch (e: Exception) {
            // 直接在当前线程回调错误
            listener.onError(e)
        }
    }

    private fun notifyComplete(listener: CompletionCallback, result: Any?) {
        listener.onComplete(result)
    }
}
