/*
 * Forwards each emitted value to the wrapped collector inside the given context without a
 * dispatch. It computes the context's thread-context elements once, when the collector is built,
 * and reuses them on every emit. The file-level suppression is what lets it call
 * kotlinx.coroutines internal helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collect

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

/**
 * Wrapper around the [collector] that emits each value to it inside [context] without dispatching.
 */
internal class ContextCollector(
    collector: FlowCollector<Any?>,
    private val context: CoroutineContext
) : FlowCollector<Any?> {
    private val sharedState = threadContextElements(context)

    private val collectBlock: suspend (Any?) -> Unit = { value ->
        collector.emit(value)
    }

    override suspend fun emit(value: Any?) {
        withContextUndispatched(context, value, sharedState, collectBlock)
    }
}
