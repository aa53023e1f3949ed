/*
 * An append-only queue stored as linked fixed-size chunks, each an array of chunkSize plus one.
 * size counts the filled slots of the tail chunk only, not the whole queue. forEachWhile replays
 * entries in order to an Observer.
 */
package app.rx.internal;

import io.reactivex.Observer;

public class ChunkedQueue {
    final int chunkSize;
    final Object[] head;
    int size;
    Object[] tail;

    public ChunkedQueue(int chunkSize) {
        this.chunkSize = chunkSize;
        Object[] n = new Object[chunkSize + 1];
        this.head = n;
        this.tail = n;
    }

    // The last slot of each chunk links to the next chunk.
    public boolean forEachWhile(Observer downloadSubscriber) {
        Object[] pageId = head;
        int chunkSize = this.chunkSize;
        while (pageId != null) {
            // A null slot ends the chunk's filled part, so an empty queue returns false at once.
            for (int i = 0; i < chunkSize; i++) {
                Object o = pageId[i];
                if (o == null) {
                    break;
                }
                // Replay stops early with true once a completion or error has been delivered.
                if (NotificationLite.accept(o, downloadSubscriber)) {
                    return true;
                }
            }
            pageId = (Object[]) pageId[chunkSize];
        }
        return false;
    }

    public void offer(Object v) {
        int chunkSize = this.chunkSize;
        int cIdx = this.size;
        // A full tail chunk gets a new chunk linked in its last slot, so with chunkSize 4 the
        // fifth offer goes to index 0 of a second chunk.
        if (cIdx == chunkSize) {
            Object[] a = new Object[chunkSize + 1];
            this.tail[chunkSize] = a;
            this.tail = a;
            cIdx = 0;
        }
        this.tail[cIdx] = v;
        this.size = cIdx + 1;
    }

    public void setFirst(Object value) {
        // Writes head slot 0 directly, without touching size or tail.
        this.head[0] = value;
    }
}
