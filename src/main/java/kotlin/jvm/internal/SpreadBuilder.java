/*
 * Collects the slots of a vararg call, where some slots are plain values and others are arrays to
 * be spread, and flattens them into one array. addSpread stores a spread array in the slot at
 * position and advances it. totalSize gives the flattened length, and f fills a result array in
 * slot order. In values, a null slot means the element at the same index of the source array is
 * used, and a non-null slot contributes as many elements as c returns for it.
 */
package kotlin.jvm.internal;

public abstract class SpreadBuilder {
    private int position;
    private final int size;
    private final Object[] values;

    public SpreadBuilder(int size) {
        this.size = size;
        this.values = new Object[size];
    }

    /**
     * No bounds check is made beyond the array's own, so adding more than size entries throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void addSpread(Object spreadArgument) {
        Intrinsics.checkNotNullParameter(spreadArgument, "spreadArgument");
        Object[] slots = this.values;
        int index = this.position;
        slots[index] = spreadArgument;
        this.position = index + 1;
    }

    protected abstract int c(Object spread);

    protected final int getPosition() {
        return this.position;
    }

    protected final void setPosition(int position) {
        this.position = position;
    }

    protected final int totalSize() {
        // Each null slot counts 1 and each filled slot counts c's result. For example, size 3 with
        // slots [null, arr, null] and c(arr) = 4 gives 1 + 4 + 1 = 6. A size of 0 skips the loop
        // and returns 0.
        int count = 0;
        int lastIndex = this.size - 1;
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                int nextIndex = index + 1;
                Object arg = this.values[index];
                count += arg != null ? c(arg) : 1;
                if (index == lastIndex) {
                    break;
                }
                index = nextIndex;
            }
        }
        return count;
    }

    // Copies the plain values from source and the collected spread arrays into result, in order.
    protected final Object f(Object source, Object result) {
        Intrinsics.checkNotNullParameter(source, "values");
        Intrinsics.checkNotNullParameter(result, "result");
        // Example: slots [null, arr, null] with c(arr) = 2 copy source[0] to result[0] and
        // arr[0..1] to result[1..2], and after the loop the trailing source[2] goes to result[3].
        int lastIndex = this.size - 1;
        int sourceIndex = 0;
        int dstIndex = 0;
        if (lastIndex >= 0) {
            sourceIndex = 0;
            dstIndex = 0;
            int index = 0;
            while (true) {
                int nextIndex = index + 1;
                Object value = this.values[index];
                if (value != null) {
                    // Plain values between the previous spread slot and this one are copied in a
                    // single run before the spread array.
                    if (sourceIndex < index) {
                        int chunkSize = index - sourceIndex;
                        System.arraycopy(source, sourceIndex, result, dstIndex, chunkSize);
                        dstIndex += chunkSize;
                    }
                    int spreadLen = c(value);
                    System.arraycopy(value, 0, result, dstIndex, spreadLen);
                    dstIndex += spreadLen;
                    sourceIndex = index + 1;
                }
                if (index == lastIndex) {
                    break;
                }
                index = nextIndex;
            }
        }
        // Plain values after the last spread slot are copied here, or all of them if no slot was
        // filled. The result array must hold at least totalSize elements.
        int remaining = this.size - sourceIndex;
        if (remaining > 0) {
            System.arraycopy(source, sourceIndex, result, dstIndex, remaining);
        }
        return result;
    }
}
