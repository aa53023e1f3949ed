/*
 * Implements a bounded ring queue over an AtomicReferenceArray whose length is the capacity
 * rounded up to a power of two, so indexes wrap with a mask. A null slot means free, and any other
 * value means occupied. The producer avoids checking every slot by peeking lookAheadStep slots
 * ahead. The consumer clears each slot after it reads it.
 */
package queue;

import app.rx.internal.Pow2;

import task.queue.PollableQueue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscRingQueue extends AtomicReferenceArray implements PollableQueue {

    /**
     * Read from a system property, with a default of 4096.
     */
    private static final Integer maxLookaheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    final int lookAheadStep;
    final int mask;
    final AtomicLong consumerIndex;
    final AtomicLong producerIndex;
    /**
     * Indexes below this limit are known to be free, so offer skips its slot check for them; it
     * starts at 0, so the first offer always checks.
     */
    long producerLimit;

    public SpscRingQueue(int capacity) {
        // For example, a capacity of 10 gives length 16, mask 15 and lookAheadStep min(2, 4096) =
        // 2.
        super(Pow2.roundToPowerOfTwo(capacity));
        this.mask = this.length() - 1;
        this.producerIndex = new AtomicLong();
        this.consumerIndex = new AtomicLong();
        this.lookAheadStep = Math.min(capacity / 4, maxLookaheadStep);
    }

    int calcArrayIndex(long index) {
        return (int) index & mask;
    }

    @SuppressWarnings("all")
    int calcIndex(long index, int indexMask) {
        return (int) index & indexMask;
    }

    Object getElement(int index) {
        return get(index);
    }

    @Override
    public void clear() {
        // Keeps polling while polls still return elements or the indexes still differ.
        while ((this.poll() != null) || (!this.isEmpty())) {
            // keep polling
        }
    }

    void setConsumerIndex(long index) {
        consumerIndex.lazySet(index);
    }

    void setElement(int index, Object value) {
        this.lazySet(index, value);
    }

    void setProducerIndex(long index) {
        this.producerIndex.lazySet(index);
    }

    /**
     * Test for emptiness. Note that in the midst of an offer operation concurrent poller or drain may witness the
     * queue as empty.
     */
    @Override
    public boolean isEmpty() {
        return this.producerIndex.get() == this.consumerIndex.get();
    }

    @Override
    public boolean offer(Object e) {
        if (e == null) {
            throw new NullPointerException("Null is not a valid element");
        }

        final int mask = this.mask;
        final var producerIndex = this.producerIndex.get();
        final var offset = calcIndex(producerIndex, mask);

        // If the slot lookAheadStep ahead is free, every slot up to it is free as well, so the
        // limit jumps there; otherwise only the current slot decides, and an occupied slot means
        // full.
        if (producerIndex >= this.producerLimit) {
            final var lookAheadElementOffset = calcIndex(producerIndex + this.lookAheadStep, mask);
            if (null == getElement(lookAheadElementOffset)) {
                this.producerLimit = producerIndex + this.lookAheadStep;
            } else if (null != getElement(offset)) {
                return false;
            }
        }

        // The element is written before the index is published, so a poller that finds a non-null
        // slot sees a complete element.
        setElement(offset, e);
        setProducerIndex(producerIndex + 1);

        return true;
    }

    /**
     * @see PollableQueue#poll()
     */
    @Override
    public Object poll() {
        final var consumerIndex = this.consumerIndex.get();
        final var offset = calcArrayIndex(consumerIndex);
        final var e = getElement(offset);
        // A null slot at the consumer index means nothing is available to read.
        if (null == e) {
            return null;
        }
        setConsumerIndex(consumerIndex + 1);
        // Clearing the slot is what lets the producer reuse it.
        setElement(offset, null);
        return e;
    }
}
