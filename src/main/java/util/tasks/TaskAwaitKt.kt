/*
 * Turns a Play services Task into a suspending call. A task that has already finished is settled
 * at once. Otherwise the coroutine suspends until a completion listener, run inline by
 * CallbackExecutor, resumes it. In both paths a task's exception is checked before its cancelled
 * flag.
 */
package util.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Passing null means cancelling the awaiting coroutine leaves the task running.
 */
suspend fun <T> Task<T?>.await(): T? {
    return awaitTask(this, null)
}

private suspend fun <T> awaitTask(task: Task<T?>, cancellationTokenSource: CancellationTokenSource?): T? {
    if (task.isComplete()) {
        val e = task.getException()
        if (e == null) {
            // A cancelled task with no exception becomes a CancellationException for the caller.
            if (task.isCanceled()) {
                throw CancellationException("Task $task was cancelled normally.")
            } else {
                return task.getResult()
            }
        } else {
            throw e
        }
    } else {
        // Suspends until the task completes, then resumes with its result, failure or cancellation.
        return suspendCancellableCoroutine { cont ->
            task.addOnCompleteListener(
                CallbackExecutor,
                object : OnCompleteListener<T?> {
                    override fun onComplete(ta: Task<T?>) {
                        val e = ta.getException()
                        if (e == null) {
                            if (ta.isCanceled()) {
                                // Cancelling the continuation makes the suspended caller throw
                                // CancellationException.
                                cont.cancel()
                            } else {
                                cont.resume(ta.getResult())
                            }
                        } else {
                            cont.resumeWithException(e)
                        }
                    }
                })
            // Only a supplied token source lets coroutine cancellation reach the task.
            if (cancellationTokenSource != null) {
                cont.invokeOnCancellation(object : Function1<Throwable?, Unit> {
                    override fun invoke(cause: Throwable?) {
                        cancellationTokenSource.cancel()
                    }
                })
            }
        }
    }
}

/** Runs the completion listener on the thread that completes the task. */
private object CallbackExecutor : Executor {
    override fun execute(command: Runnable) {
        // The command runs on the calling thread, with no hop to another thread.
        command.run()
    }
}
