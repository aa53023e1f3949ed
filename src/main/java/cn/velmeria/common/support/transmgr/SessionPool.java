package cn.velmeria.common.support.transmgr;

/**
 * A fixed number of slots. Adding takes a free slot and gives back a sequence number that names
 * both the slot (seq % capacity) and this use of it, so a stale sequence never reaches a later
 * occupant.
 */
public class SessionPool<T> {

    private final int capacity;
    private final Object[] values;
    private final int[] sequences;
    private int nextIdx = 0;
    private int generation = 0;

    public SessionPool(int capacity) {
        this.capacity = Math.max(1, capacity);
        this.values = new Object[this.capacity];
        this.sequences = new int[this.capacity];
    }

    /**
     * @return the sequence of the slot taken, or -1 when every slot is in use
     */
    public synchronized int add(T value) {
        for (int i = 0; i < capacity; i++) {
            int idx = (nextIdx + i) % capacity;
            if (values[idx] == null) {
                if (idx < nextIdx) {
                    // wrapped past the end: a new round of sequences
                    generation = (generation + 1) & 0xFFFF;
                }
                values[idx] = value;
                int seq = generation * capacity + idx;
                if (seq < 0) {
                    generation = 0;
                    seq = idx;
                }
                sequences[idx] = seq;
                nextIdx = (idx + 1) % capacity;
                if (nextIdx == 0) {
                    // the next search starts a new round at slot zero
                    generation = (generation + 1) & 0xFFFF;
                }
                return seq;
            }
        }
        return -1;
    }

    public int seq2idx(int seq) {
        return seq < 0 ? -1 : seq % capacity;
    }

    @SuppressWarnings("unchecked")
    public synchronized T valueAtIdx(int idx) {
        if (idx < 0 || idx >= capacity) {
            return null;
        }
        return (T) values[idx];
    }

    public synchronized int sequenceAtIdx(int idx) {
        return idx < 0 || idx >= capacity ? -1 : sequences[idx];
    }

    /**
     * Frees the slot if it still holds this value.
     *
     * @return whether this call freed it
     */
    public synchronized boolean removeByIdx(int idx, T value) {
        if (idx < 0 || idx >= capacity || values[idx] == null || values[idx] != value) {
            return false;
        }
        values[idx] = null;
        return true;
    }
}
