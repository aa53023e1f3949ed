package range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
public final class IntProgressionIterator extends IntIterator {
    private final int step;

    private final int end;
    private boolean hasNext;
    private int next;

    /**
     * When the range is empty, next is set to end with hasNext false, so nextInt then throws. A
     * step of 0 counts as descending.
     */
    public IntProgressionIterator(int start,int end,int step) {

        this.step = step;
        this.end = end;
        boolean hasNext;
        if (step > 0) hasNext = start <= end; else hasNext = start >= end;
        this.hasNext = hasNext;
        this.next = hasNext ? start : end;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    /** Returns the next value in the sequence without boxing. */
    @Override
    public int nextInt() {
        // The sequence stops only when next equals end exactly. End should lie on the step grid:
        // start 0, step 3, end 9 yields 0, 3, 6, 9.
        int value = next;
        if (value == end) {
            if (!hasNext) throw new NoSuchElementException();
            hasNext = false;
        }
        else {
            next += step;
        }
        return value;
    }
}
