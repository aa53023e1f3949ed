package kotlin.jvm.internal;

/**
 * Collects the arguments of a call with spread arguments. A non-null slot in values holds a spread
 * array; a null slot stands for the plain value at the same index in the source passed to f.
 */
public abstract class SpreadBuilder {
    private int position;
    private final int size;
    private final Object[] values;

    public SpreadBuilder(int size) {
        this.size = size;
        this.values = new Object[size];
    }

    public final void addSpread(Object spreadArgument) {
        Intrinsics.checkNotNullParameter(spreadArgument, "spreadArgument");
        Object[] objArr = this.values;
        int i = this.position;
        // No bounds check of its own: a call past size slots throws
        // ArrayIndexOutOfBoundsException.
        objArr[i] = spreadArgument;
        this.position = i + 1;
    }

    /**
     * Returns the element count of one spread array. totalSize and f both rely on it.
     */
    protected abstract int c(Object spread);

    protected final int getPosition() {
        return this.position;
    }

    protected final void setPosition(int i) {
        this.position = i;
    }

    protected final int totalSize() {
        int count = 0;
        int i = this.size - 1;
        if (i >= 0) {
            int i2 = 0;
            while (true) {
                int i3 = i2 + 1;
                Object arg = this.values[i2];
                // A spread counts as its element count and a null slot counts as one element. For
                // example, size 3 with slots [null, array of 2, null] gives 4.
                count += arg != null ? c(arg) : 1;
                if (i2 == i) {
                    break;
                }
                i2 = i3;
            }
        }
        return count;
    }

    // Copies the plain values from source and the collected spread arrays into result, in order.
    protected final Object f(Object source, Object result) {
        Intrinsics.checkNotNullParameter(source, "values");
        Intrinsics.checkNotNullParameter(result, "result");
        int i = this.size - 1;
        int sourceIndex = 0;
        int dstIndex = 0;
        if (i >= 0) {
            sourceIndex = 0;
            dstIndex = 0;
            int i2 = 0;
            while (true) {
                int i3 = i2 + 1;
                Object value = this.values[i2];
                if (value != null) {
                    // First copy the run of plain values that sit before this spread, taking them
                    // from the same indices in source.
                    if (sourceIndex < i2) {
                        int chunkSize = i2 - sourceIndex;
                        System.arraycopy(source, sourceIndex, result, dstIndex, chunkSize);
                        dstIndex += chunkSize;
                    }
                    int spreadLen = c(value);
                    System.arraycopy(value, 0, result, dstIndex, spreadLen);
                    dstIndex += spreadLen;
                    // Skip the spread's own index in source, since its slot held no plain value.
                    sourceIndex = i2 + 1;
                }
                if (i2 == i) {
                    break;
                }
                i2 = i3;
            }
        }
        // Plain values after the last spread. Example: source [x, _, y] with slot 1 = [a, b] gives
        // [x, a, b, y].
        int remaining = this.size - sourceIndex;
        if (remaining > 0) {
            System.arraycopy(source, sourceIndex, result, dstIndex, remaining);
        }
        return result;
    }
}
