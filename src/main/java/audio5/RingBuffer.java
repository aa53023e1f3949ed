/*
 * Fixed-size circular byte buffer guarded by its own monitor. Writes overwrite the oldest data
 * once it is full. Reads either demand the full requested count or take whatever is there. readPos
 * and writePos wrap at limit, which always equals capacity, and available counts the unread bytes.
 */
package audio5;

public class RingBuffer {
    private final byte[] buffer;
    private final int capacity;
    private int readPos, writePos, limit;
    private int available = 0;

    public RingBuffer(int size) {
        capacity = size;
        buffer = new byte[size];
        limit = size;
        readPos = writePos = 0;
    }

    /**
     * Example with capacity 10, readPos 8, available 5 and size 4: len0 is 2 up to the end,
     * readPos wraps to 0, len1 is 2 from the start, readPos becomes 2, available 1, and 4 is
     * returned. When all is true and fewer bytes exist, it returns what it has and the buffer
     * resets to empty.
     */
    public int read(byte[] dst, int dst_off, int size, boolean all) {
        synchronized (this) {
            if (available < size && !all) return 0;

            int len0 = Math.min(limit - readPos, available);
            len0 = Math.min(len0, size);
            System.arraycopy(buffer, readPos, dst, dst_off, len0);
            readPos += len0;
            if (readPos == limit) readPos = 0;

            int len1 = size - len0;
            if (len1 > 0) {
                len1 = Math.min(available > len0 ? available - len0 : 0, len1);
                System.arraycopy(buffer, readPos, dst, dst_off + len0, len1);
                readPos += len1;
            }

            available -= size;
            // Emptying also rewinds both positions to 0.
            if (available <= 0) available = readPos = writePos = 0;
            return len0 + len1;
        }
    }

    public int write(byte[] src, int src_off, int size) {
        synchronized (this) {
            if (size == 0) return available;
            // A write larger than the whole buffer keeps only its last capacity bytes; for
            // example, 15 bytes into capacity 10 skips the first 5.
            if (size > capacity) {
                src_off += size - capacity;
                size = capacity;
            }

            int len0 = Math.min(limit - writePos, size);
            System.arraycopy(src, src_off, buffer, writePos, len0);
            writePos += len0;
            src_off += len0;
            if (writePos == limit) writePos = 0;

            int len1 = size > len0 ? size - len0 : 0;
            if (len1 > 0) {
                System.arraycopy(src, src_off, buffer, writePos, len1);
                writePos += len1;
            }

            available += size;
            // Once full, the read position jumps to the write position, so the next read starts at
            // the oldest surviving byte.
            if (available >= capacity) {
                //The data in the buffer had been covered
                available = capacity;
                readPos = writePos;
            }

            return available;
        }
    }

    public void clear() {
        synchronized (this) {
            available = 0;
            limit = capacity;
            readPos = writePos = 0;
        }
    }
}
