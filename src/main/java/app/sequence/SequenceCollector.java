/*
 * Base for collectors that drain a SourceIterable through a suspendable emit step, using the
 * Kotlin continuation-passing convention. collectAll gets the iterator and hands it to the
 * subclass's collectFrom; any result other than COROUTINE_SUSPENDED becomes Unit.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class SequenceCollector {

    /**
     * Under the continuation convention, returning COROUTINE_SUSPENDED means the result will
     * arrive later through the continuation.
     */
    public abstract Object emit(Object value, Continuation continuation);

    public final Object collectAll(SourceIterable source, Continuation continuation) {
        Object collectResult = this.collectFrom(source.iterator(), continuation);
        // Returns the collectFrom result only when it is COROUTINE_SUSPENDED; otherwise Unit.INSTANCE.
        return collectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collectResult : Unit.INSTANCE;
    }

    public abstract Object collectFrom(Iterator iterator, Continuation continuation);
}
