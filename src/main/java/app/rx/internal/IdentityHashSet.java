/*
 * A hash set with linear probing over a power-of-two table, where "& mask" takes the place of a
 * modulo. It grows by doubling whenever size reaches threshold, and deletes by shifting entries
 * back, not by leaving markers. Membership uses equals and hashCode, and a null value throws at
 * hashCode.
 */
package app.rx.internal;

public final class IdentityHashSet {
    final float loadFactor;
    int mask;
    int size;
    Object[] table;
    int threshold;

    public IdentityHashSet() {
        this(16, 0.75f);
    }

    static int spread(int x) {
        // Multiplies to mix the bits, then folds the high half into the low half, because the mask
        // keeps only the low bits.
        int i = -1640531527 * x;
        return i ^ (i >>> 16);
    }

    public boolean add(Object value) {
        Object[] a = this.table;
        int mask = this.mask;
        int pos = spread(value.hashCode()) & mask;
        Object curr = a[pos];
        Object curr2;
        if (curr != null) {
            if (curr.equals(value)) {
                return false;
            }
            // Probing walks right until an empty slot or an equal entry, so a duplicate returns
            // false and changes nothing.
            while (true) {
                pos = (pos + 1) & mask;
                curr2 = a[pos];
                if (curr2 == null) {
                    break;
                }
                if (curr2.equals(value)) {
                    return false;
                }
            }
        }
        a[pos] = value;
        int s = this.size + 1;
        this.size = s;
        // With the defaults, the twelfth entry reaches the threshold of 12 and doubles the table
        // to 32 with a threshold of 24, so the table always keeps empty slots and probe loops end.
        if (s >= this.threshold) {
            resize();
        }
        return true;
    }

    /**
     * Returns the live internal array, gaps included, so callers must skip null slots.
     */
    public Object[] getTable() {
        return this.table;
    }

    void resize() {
        Object[] a = this.table;
        int n = a.length;
        int newCapacity = n << 1;
        int newMask = newCapacity - 1;
        Object[] dst = new Object[newCapacity];
        int c = this.size;
        n--;
        Object curr;
        int pos;
        // c counts the entries left to move, so the scan from the top index down stops once all
        // size entries are placed.
        while (true) {
            int c2 = c - 1;
            if (c == 0) {
                break;
            }
            do {
                curr = a[n];
                n--;
            } while (curr == null);
            pos = spread(curr.hashCode()) & newMask;
            if (dst[pos] != null) {
                do {
                    pos = (pos + 1) & newMask;
                } while (dst[pos] != null);
            }
            // n was already decremented past the entry just read, so a[n + 1] is curr.
            dst[pos] = a[n + 1];
            c = c2;
        }
        this.mask = newMask;
        this.threshold = (int) (((float) newCapacity) * this.loadFactor);
        this.table = dst;
    }

    public boolean remove(Object value) {
        Object[] a = this.table;
        int mask = this.mask;
        int pos = spread(value.hashCode()) & mask;
        Object curr = a[pos];
        if (curr == null) {
            return false;
        }
        if (curr.equals(value)) {
            return backShiftDelete(pos, a, mask);
        }
        while (true) {
            pos = (pos + 1) & mask;
            Object curr2 = a[pos];
            // An empty slot ends the probe chain, so the value is not present.
            if (curr2 == null) {
                return false;
            }
            if (curr2.equals(value)) {
                return backShiftDelete(pos, a, mask);
            }
        }
    }

    // Clears the slot and moves later entries of the same probe chain back into the gap.
    boolean backShiftDelete(int pos, Object[] a, int mask) {
        int last = pos;
        this.size--;
        while (true) {
            int pos2 = (last + 1) & mask;
            while (true) {
                Object curr = a[pos2];
                if (curr == null) {
                    a[last] = null;
                    return true;
                }
                int slot = spread(curr.hashCode()) & mask;
                // An entry may move back into the gap only if its home slot does not lie in the
                // wrap-around range from last (exclusive) to pos2 (inclusive). With mask 7 and a
                // gap at 2, an entry at 3 whose home is 2 moves, but one whose home is 3 stays.
                if (last <= pos2 ? last >= slot || slot > pos2 : last >= slot && slot > pos2) {
                    a[last] = curr;
                    last = pos2;
                    break;
                } else {
                    pos2 = (pos2 + 1) & mask;
                }
            }
        }
    }

    public IdentityHashSet(int expectedSize, float loadFactor) {
        this.loadFactor = loadFactor;
        // Rounding up keeps the mask arithmetic valid, so an expected size of 10 gives a table of
        // 16 and a threshold of 12 at 0.75.
        int c = Pow2.roundToPowerOfTwo(expectedSize);
        this.mask = c - 1;
        this.threshold = (int) (((float) c) * loadFactor);
        this.table = new Object[c];
    }
}
