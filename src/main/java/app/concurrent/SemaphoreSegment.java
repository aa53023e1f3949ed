/*
 * A Segment whose slots are held in an AtomicReferenceArray sized by SemaphoreKt.segmentSize.
 * getSegmentSize reports that same value, so the slot count and the reported size stay equal.
 */
package app.concurrent;

import app.continuation.CoroutineContext;

import coroutine.dispatch.Segment;
import coroutine.dispatch.Symbol;

import java.util.concurrent.atomic.AtomicReferenceArray;

final class SemaphoreSegment extends Segment {

    private final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        slots = new AtomicReferenceArray<>(SemaphoreKt.segmentSize());
    }

    @Override
    public int getSegmentSize() {
        return SemaphoreKt.segmentSize();
    }

    @Override
    public void onCancellation(int index, Throwable cause, CoroutineContext context) {
        Symbol taken = SemaphoreKt.takenSymbol();
        getSlots().set(index, taken);
        markCleaned();
    }

    public final AtomicReferenceArray getSlots() {
        return slots;
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + ']';
    }

}
